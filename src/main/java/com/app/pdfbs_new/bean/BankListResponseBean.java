package com.app.pdfbs_new.bean;

import java.util.ArrayList;

/**
 * Parsed reply of the bank list endpoint, holding the status and the banks.
 */
public class BankListResponseBean {

    private String Status;
    private ArrayList<BankBean> BankList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<BankBean> getBankList() {
        return BankList;
    }

    public void setBankList(ArrayList<BankBean> bankList) {
        BankList = bankList;
    }
}
