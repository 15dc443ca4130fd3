/*
 * Plain id and name pair; AreaSpinnerAdapter shows only the name, and the id rides along in the
 * selected bean.
 */
package com.app.pdfbs_new.bean;

/**
 * An area as the server lists it.
 */
public class AreaBean {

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
