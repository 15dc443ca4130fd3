package com.app.pdfbs_new.bean;

/**
 * Failures that APICaller reports before a request is sent, each with the alert's title and text.
 */
public enum ERROR {
    INTERNET_CONNECTION("No connection", "No internet connection. Please check your network.");

    private final String title;
    private final String msg;

    ERROR(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
