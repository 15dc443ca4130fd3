package com.app.pdfbs_new.api;

import com.app.pdfbs_new.bean.ERROR;

import org.json.JSONObject;

/**
 * The result of one call as APICaller hands it to its listener: the server's JSON on success,
 * Volley's message or an ERROR on failure, and the URL that tells the listener which call it was.
 */
public class APIResponseBean {

    private boolean isSuccess;
    private APICaller.method method;
    private JSONObject result;
    private String url;
    private String apiError;
    private ERROR error;

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public APICaller.method getMethod() {
        return method;
    }

    public void setMethod(APICaller.method method) {
        this.method = method;
    }

    public JSONObject getResult() {
        return result;
    }

    public void setResult(JSONObject result) {
        this.result = result;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getApiError() {
        return apiError;
    }

    public void setApiError(String apiError) {
        this.apiError = apiError;
    }

    public ERROR getError() {
        return error;
    }

    public void setError(ERROR error) {
        this.error = error;
    }
}
