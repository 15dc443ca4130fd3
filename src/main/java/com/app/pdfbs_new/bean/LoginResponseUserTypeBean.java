package com.app.pdfbs_new.bean;

import org.json.JSONObject;

/**
 * Status of the login reply and its raw User object.
 */
public class LoginResponseUserTypeBean {

    private String Status;
    private JSONObject User;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public JSONObject getUser() {
        return User;
    }

    public void setUser(JSONObject user) {
        User = user;
    }
}
