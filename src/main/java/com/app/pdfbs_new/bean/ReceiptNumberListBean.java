/*
 * Holds one issue receipt as strings plus its item lines. Only the item list has a setter; every
 * other field comes solely from parsing, and total is stored as given, not summed from the lines'
 * val values. MainApplication.selectedIssueItem carries one to the screen it opens.
 */
package com.app.pdfbs_new.bean;

import java.util.ArrayList;

/**
 * One issue receipt; Gson fills it by JSON name, and its item lines are set apart.
 */
public class ReceiptNumberListBean {

    private String recno;
    private String date;
    private String season;
    private String farmerno;
    private String name;
    private String area;
    private String centre;
    private String username;
    private String total;
    private String processed;
    private ArrayList<ReceiptNumberItemListBean> item;

    public String getRecno() {
        return recno;
    }

    public String getDate() {
        return date;
    }

    public String getSeason() {
        return season;
    }

    public String getFarmerno() {
        return farmerno;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getCentre() {
        return centre;
    }

    public String getUsername() {
        return username;
    }

    public String getTotal() {
        return total;
    }

    public String getProcessed() {
        return processed;
    }

    public ArrayList<ReceiptNumberItemListBean> getItem() {
        return item;
    }

    /**
     * Replaces the list reference; if it is set to null, getItem returns null, so callers should
     * check before iterating.
     */
    public void setItem(ArrayList<ReceiptNumberItemListBean> item) {
        this.item = item;
    }
}
