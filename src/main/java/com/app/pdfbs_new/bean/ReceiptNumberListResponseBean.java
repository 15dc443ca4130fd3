/*
 * Holds an issue list reply: status, a more-results flag and ReceiptNumberListBean items stored
 * under the name IssueList; all are null until set.
 */
package com.app.pdfbs_new.bean;

import java.util.ArrayList;

public class ReceiptNumberListResponseBean {

    private String Status;
    /**
     * Text, not a boolean, as in the farmer list reply.
     */
    private String MoreResultsExist;
    private ArrayList<ReceiptNumberListBean> IssueList;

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

    public ArrayList<ReceiptNumberListBean> getIssueList() {
        return IssueList;
    }

    public void setIssueList(ArrayList<ReceiptNumberListBean> issueList) {
        IssueList = issueList;
    }
}
