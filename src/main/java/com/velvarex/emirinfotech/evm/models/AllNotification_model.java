/*
 * Plain holder for a notification's title and body, both null until set.
 */
package com.velvarex.emirinfotech.evm.models;

public class AllNotification_model {

    String title;
    String body;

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
}
