/*
 * Holds a status text and the farmer data as a raw JSONObject, which the caller reads field by
 * field; both are null until set.
 */
package com.app.pdfbs_new.bean;

import org.json.JSONObject;

public class NextFarmerIdResponseBean {

    private String Status;
    private JSONObject Farmer;

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public JSONObject getFarmer() {
        return Farmer;
    }

    public void setFarmer(JSONObject farmer) {
        Farmer = farmer;
    }
}
