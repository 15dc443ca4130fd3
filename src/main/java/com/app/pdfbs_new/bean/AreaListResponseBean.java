/*
 * Holds an area list reply: a status text and AreaBean items. Both are null until set, and the
 * getter hands back the stored list itself.
 */
package com.app.pdfbs_new.bean;

import java.util.ArrayList;

public class AreaListResponseBean {

    private String Status;
    private ArrayList<AreaBean> AreaList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<AreaBean> getAreaList() {
        return AreaList;
    }

    public void setAreaList(ArrayList<AreaBean> areaList) {
        AreaList = areaList;
    }
}
