/*
 * Holds an item's code, name, cost and selling prices and unit as strings. code and sprice can be
 * set but not read back through this class, while name, cprice and unit have both a getter and a
 * setter.
 */
package com.app.pdfbs_new.bean;

/**
 * An item found by its code, with its cost and selling prices.
 */
public class ItemBean {

    private String code;
    private String name;
    private String cprice;
    private String sprice;
    private String unit;

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCprice() {
        return cprice;
    }

    public void setCprice(String cprice) {
        this.cprice = cprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
