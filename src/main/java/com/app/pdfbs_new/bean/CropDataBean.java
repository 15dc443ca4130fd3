package com.app.pdfbs_new.bean;

import java.util.ArrayList;

/**
 * Parsed reply of a crop search, holding the status and the crop slips.
 */
public class CropDataBean {

    private String Status;
    private ArrayList<CropItemBean> CropList;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public ArrayList<CropItemBean> getCropList() {
        return CropList;
    }

    public void setCropList(ArrayList<CropItemBean> cropList) {
        CropList = cropList;
    }
}
