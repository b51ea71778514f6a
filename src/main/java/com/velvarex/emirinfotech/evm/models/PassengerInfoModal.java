/*
 * Holds one passenger's form values as Strings. The defaults are set so that checks can run before
 * any setter has been called.
 */
package com.velvarex.emirinfotech.evm.models;

/** One passenger as typed in PassengerDetails; fields start empty so the form check can compare with "". */
public class PassengerInfoModal {

    /**
     * primary is the String "false", not a boolean, so compare it with equals. A null passed to
     * any setter replaces the "" default, and then comparisons with "" no longer match.
     */
    String name = "", age = "", mob = "", email = "", gender = "", primary = "false";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }
}
