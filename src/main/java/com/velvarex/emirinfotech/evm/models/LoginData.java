/*
 * Holds the values read from a login reply. The response string has only a setter. The other
 * fields can be read back.
 */
package com.velvarex.emirinfotech.evm.models;

public class LoginData {

    String response;
    String message;
    /**
     * An int, so it reads 0 until setUser_id is called.
     */
    int user_id;
    String reference_id;
    String status;
    String userName;
    String profileStatus;

    public void setResponse(String response) {
        this.response = response;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getReference_id() {
        return reference_id;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfileStatus() {
        return profileStatus;
    }

    public void setProfileStatus(String profileStatus) {
        this.profileStatus = profileStatus;
    }
}
