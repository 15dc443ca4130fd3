package com.app.pdfbs_new.bean;

/**
 * A branch of a bank; Gson fills it by JSON name.
 */
public class BranchBean {

    private String name;

    public String getName() {
        return name;
    }
}
