/*
 * Holds one notification: type, title, body, time, img and notificid can be read back. sender and
 * receiver can be set but not read through this class.
 */
package com.velvarex.emirinfotech.evm.models;

public class Notifications {

    String type;
    String title;
    String body;
    String time;
    String img;
    String notificid;
    String sender;
    String receiver;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNotificid() {
        return notificid;
    }

    public void setNotificid(String notificid) {
        this.notificid = notificid;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
