/*
 * Receives one request's outcome from APICaller; isComplete always equals the bean's success flag.
 */
package com.app.pdfbs_new.api;

public interface APIResponseListener{
    void onAPIComplete(APIResponseBean responseBean, boolean isComplete);
}
