package com.app.pdfbs_new.bean;

/**
 * A season as the crop screens list it.
 */
public class SeasonDataBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
