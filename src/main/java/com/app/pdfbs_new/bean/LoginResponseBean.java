package com.app.pdfbs_new.bean;

/**
 * Status, message, token and number of a reply; Gson fills it by JSON name.
 */
public class LoginResponseBean {

    private int Status;
    private String Message;
    private String Token;
    private String Number;

    public int getStatus() {
        return Status;
    }

    public String getMessage() {
        return Message;
    }

    public String getToken() {
        return Token;
    }

    public String getNumber() {
        return Number;
    }
}
