/*
 * Holds a branch list reply: a status text and BranchBean items. Both are null until set, and the
 * getter hands back the stored list itself.
 */
package com.app.pdfbs_new.bean;

import java.util.ArrayList;

public class BranchesListResponseBean {

    private String Status;
    private ArrayList<BranchBean> BranchList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<BranchBean> getBranchList() {
        return BranchList;
    }

    public void setBranchList(ArrayList<BranchBean> branchList) {
        BranchList = branchList;
    }
}
