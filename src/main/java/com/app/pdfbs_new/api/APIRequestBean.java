/*
 * Holds what APICaller needs for one request: method, full URL, optional JSON body and whether it
 * is a JSON object request. isJsonObj starts false, so setIsJsonObj(true) is needed to take the
 * JsonObjectRequest path.
 */
package com.app.pdfbs_new.api;

import org.json.JSONObject;

public class APIRequestBean {

    private APICaller.method method;
    private String URL;
    private boolean isJsonObj = false;
    private JSONObject requestJson = null;

    public boolean isJsonObj() {
        return isJsonObj;
    }

    public void setIsJsonObj(boolean isJsonObj) {
        this.isJsonObj = isJsonObj;
    }

    public String getURL() {
        return URL;
    }

    public void setURL(String URL) {
        this.URL = URL;
    }

    public APICaller.method getMethod() {
        return method;
    }

    public void setMethod(APICaller.method method) {
        this.method = method;
    }

    public JSONObject getRequestJson() {
        return requestJson;
    }

    public void setRequestJson(JSONObject requestJson) {
        this.requestJson = requestJson;
    }

}
