/*
 * Sends JSON requests to the server with Volley and reports each outcome through an
 * APIResponseListener. A caller takes the shared instance, fills an APIRequestBean and calls
 * startHttpConnection with a listener and token. When the bean is a JSON object request and the
 * device is online, a request carrying the token as a header is queued on the application's queue.
 * Success, a Volley error or no connection each produce an APIResponseBean, which is passed to the
 * listener that was current when the request was built.
 */
package com.app.pdfbs_new.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.pdfbs_new.MainApplication;
import com.app.pdfbs_new.bean.ERROR;
import com.app.pdfbs_new.utils.InternetConnection;
import com.app.pdfbs_new.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class APICaller
{
    private Context context = null;
    /**
     * The listener of the latest request; each request keeps its own listener for its answer.
     */
    private APIResponseListener resposeListener = null;
    private static APICaller instance;


    /**
     * Creates the one instance lazily with the Context of the first call; later calls return that
     * instance and do not use their own context argument.
     */
    public static APICaller getInstance(Context context)
    {
        if(instance==null)
            instance = new APICaller(context);

        return instance;
    }


    private APICaller() {
    }

    private APICaller(Context context) {
        this.context = context;
    }



    /**
     * Stores the listener in the shared field, then chooses the path by isJsonObj(); only the JSON
     * object path uses the token. Any exception is rethrown unchanged.
     */
    public void startHttpConnection(APIResponseListener listener, APIRequestBean requestBean, String token)
            throws Exception
    {
        try{
            resposeListener = listener;

            if(requestBean.isJsonObj()){
                callAPIJsonObJRequest(requestBean,token);

            }
            else{
                callAPIJsonArrayRequest(requestBean);
            }
        }catch (Exception ee){
            throw ee;
        }
    }

    private void callAPIJsonArrayRequest(final APIRequestBean requestBean) throws Exception {
    }

    private void callAPIJsonObJRequest(final APIRequestBean requestBean, final String token) throws Exception {
        try{
                // Kept for this request, so that its answer reaches the caller that sent it.
                final APIResponseListener requestListener = resposeListener;
                // When offline, the listener is called right away, before this method returns,
                // with isSuccess false and ERROR.INTERNET_CONNECTION, and nothing is queued.
                if(InternetConnection.getInstance(context).isConnectingToInternet() == true)
                {
                    // Uses GET only when the bean's method is method.GET; any other value, null
                    // included, sends POST. The bean's JSON, which may be null, becomes the body.
                    JsonObjectRequest jsonObjReq = new JsonObjectRequest((requestBean.getMethod() == method.GET ? Request.Method.GET : Request.Method.POST),
                                requestBean.getURL(),
                            ( requestBean.getRequestJson()),
                                new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    //Callback Receiver
                                    Utils.logMsg("API SUCCESS JSON", response.toString());

                                    // Method and URL are copied from the request so that a
                                    // listener handling several requests can tell which one
                                    // answered.
                                    APIResponseBean responseBean = new APIResponseBean();
                                    responseBean.setIsSuccess(true);
                                    responseBean.setMethod(requestBean.getMethod());
                                    responseBean.setResult( response);
                                    responseBean.setUrl(requestBean.getURL());

                                    // The second argument matches isSuccess: true here, false on
                                    // both failure paths.
                                    requestListener.onAPIComplete(responseBean, true);
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    //Only Gets Triggered when the request fails
                                    Utils.logMsg("ERROR ", ""+error.getMessage()+" <<---->>");

                                    APIResponseBean responseBean = new APIResponseBean();
                                    responseBean.setIsSuccess(false);
                                    responseBean.setMethod(requestBean.getMethod());
                                    // Volley's message may be null. This path sets apiError, while
                                    // the offline path sets error instead.
                                    responseBean.setApiError(error.getMessage());
                                    responseBean.setUrl(requestBean.getURL());

                                    requestListener.onAPIComplete(responseBean, false);

                                }
                            })
                            {
                                @Override
                                public Map<String, String> getHeaders() throws AuthFailureError {
                                    HashMap<String, String> headers = new HashMap<String, String>();
                                    // The token is sent as given, null included, on every queued
                                    // request.
                                    headers.put("TOKEN",token);
                                    return headers;
                                }

                            };

                    Utils.logMsg("TAG","==================");
                    MainApplication.getInstance().addToRequestQueue(jsonObjReq, "json_obj_req");
                }
                else
                {
                    APIResponseBean responseBean = new APIResponseBean();
                    responseBean.setIsSuccess(false);
                    responseBean.setMethod(requestBean.getMethod());
                    responseBean.setError(ERROR.INTERNET_CONNECTION);
                    responseBean.setUrl(requestBean.getURL());
                    requestListener.onAPIComplete(responseBean, false);
                }

        }catch(Exception e){
            throw e;
        }
    }


    public enum method{
        GET,
        POST
    }

}
