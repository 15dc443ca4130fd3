/*
 * Holds a centre list reply: a status text and CenterBean items. Both are null until set, and the
 * getter hands back the stored list itself.
 */
package com.app.pdfbs_new.bean;

import java.util.ArrayList;

public class CenterListResponseBean {

    private String Status;
    private ArrayList<CenterBean> CenterList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<CenterBean> getCenterList() {
        return CenterList;
    }

    public void setCenterList(ArrayList<CenterBean> centerList) {
        CenterList = centerList;
    }
}
