package com.app.pdfbs_new.bean;

/**
 * A centre of an area; Gson fills it by JSON name.
 */
public class CenterBean {

    private String name;

    public String getName() {
        return name;
    }
}
