package com.app.pdfbs_new.bean;

/**
 * One item line of an issue receipt; Gson fills it by JSON name.
 */
public class ReceiptNumberItemListBean {

    private String item;
    private String desc;
    private String unit;
    private String qty;
    private String rate;
    private String val;

    public String getItem() {
        return item;
    }

    public String getDesc() {
        return desc;
    }

    public String getUnit() {
        return unit;
    }

    public String getQty() {
        return qty;
    }

    public String getRate() {
        return rate;
    }

    public String getVal() {
        return val;
    }
}
