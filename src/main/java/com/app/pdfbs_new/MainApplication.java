package com.app.pdfbs_new;

import android.app.Application;

import java.io.File;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.app.pdfbs_new.bean.CropItemBean;
import com.app.pdfbs_new.bean.FarmerListBean;
import com.app.pdfbs_new.bean.ReceiptNumberListBean;

/**
 * The application: holds the one Volley queue that APICaller sends through, and the farmer, crop
 * slip and issue receipt that a list hands on to the screen it opens.
 */
public class MainApplication extends Application {

    private static MainApplication instance;
    private RequestQueue requestQueue;

    public FarmerListBean selectedFarmerItem;
    public CropItemBean selectedCropItem;
    public ReceiptNumberListBean selectedIssueItem;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized MainApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")),
                    new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        request.setTag(tag);
        getRequestQueue().add(request);
    }
}
