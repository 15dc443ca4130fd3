package com.app.pdfbs_new.bean;

/**
 * A bank as the bank list endpoint names it; Gson fills it by JSON name.
 */
public class BankBean {

    private String name;

    public String getName() {
        return name;
    }
}
