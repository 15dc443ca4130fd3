/*
 * Holds a farmer list reply: status, a more-results flag and FarmerListBean items; all three are
 * null until set.
 */
package com.app.pdfbs_new.bean;

import java.util.ArrayList;

public class FarmerListResponseBean {
    private String Status;
    /**
     * Kept as a string, not a boolean, so callers must compare its text.
     */
    private String MoreResultsExist;
    private ArrayList<FarmerListBean> FarmerList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMoreResultsExist() {
        return MoreResultsExist;
    }

    public void setMoreResultsExist(String moreResultsExist) {
        MoreResultsExist = moreResultsExist;
    }

    public ArrayList<FarmerListBean> getFarmerList() {
        return FarmerList;
    }

    public void setFarmerList(ArrayList<FarmerListBean> farmerList) {
        FarmerList = farmerList;
    }
}
