package com.app.pdfbs_new.bean;

/**
 * A season of the season list; Gson fills it by JSON name.
 */
public class SeasonBean {

    private String name;

    public String getName() {
        return name;
    }
}
