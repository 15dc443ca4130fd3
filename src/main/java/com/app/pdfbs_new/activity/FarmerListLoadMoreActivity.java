/*
 * Shows the full list of farmers that match the id, name and NIC search criteria passed in as
 * intent extras, and lets the user view, edit or delete each row. onCreate reads the extras,
 * inflates the layout, binds the list view and then posts the search request. onAPIComplete
 * handles both requests this screen makes by checking the response URL: search results fill the
 * adapter, and a delete result decides where to navigate. The tapped row is stored in
 * application.selectedFarmerItem, which the delete request and the detail and edit screens read. A
 * true answer passed to onFinishYesNoDialog sends the delete request.
 */
package com.app.pdfbs_new.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.Toast;

import com.app.pdfbs_new.MainApplication;
import com.app.pdfbs_new.R;
import com.app.pdfbs_new.adapter.FarmerListAdapter;
import com.app.pdfbs_new.api.API;
import com.app.pdfbs_new.api.APICaller;
import com.app.pdfbs_new.api.APIRequestBean;
import com.app.pdfbs_new.api.APIResponseBean;
import com.app.pdfbs_new.api.APIResponseListener;
import com.app.pdfbs_new.bean.FarmerListBean;
import com.app.pdfbs_new.bean.FarmerListResponseBean;
import com.app.pdfbs_new.bean.LoginResponseBean;
import com.app.pdfbs_new.enumclass.Action;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.listeners.FarmerDeleteListener;
import com.app.pdfbs_new.listeners.FarmerListClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.ui.CustomFarmerDeleteDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class FarmerListLoadMoreActivity extends AppCompatActivity implements AlertButtonClickListener, APIResponseListener, FarmerListClickListener, FarmerDeleteListener {

    /**
     * Null until the first successful search response; the delete handling reads its size, so a
     * delete result arriving before any list has loaded would fail inside the try block.
     */
    private ArrayList<FarmerListBean> farmerList;
    private ListView farmerLoadMoreListView;
    private ProgressDialog dialog;
    private FarmerListAdapter farmerListAdapter;
    private FarmerListBean itemBean;
    private MainApplication application;
    private int i;
    /**
     * listToken is fixed to "withoutLimit" and forwarded as the list_token extra to the detail and
     * edit screens.
     */
    private String farmerId, farmerName, farmerNic, listToken;
    /**
     * Holds the most recently created instance, set in onCreate and returned by getInstance.
     */
    static FarmerListLoadMoreActivity activityFinishA;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            activityFinishA=this;
            application=(MainApplication) getApplication();
            itemBean=application.selectedFarmerItem;

            ActionBar customActionBar=getSupportActionBar();

            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Search Farmers Details");
            customActionBar.show();

           // getExtras() must be non-null here; a NullPointerException falls to the catch, which
           // shows the generic error alert with the finish flag set to true.
           farmerId=getIntent().getExtras().getString("farmer_id");
            farmerName=getIntent().getExtras().getString("farmer_name");
            farmerNic=getIntent().getExtras().getString("farmer_nic");

            listToken="withoutLimit";
            setContentView(R.layout.activity_farmer_load_more_list);

            // UIInitialize has to run after setContentView because findViewById only finds views
            // in the inflated layout, and the search runs last because its response is shown in
            // that list view.
            UIInitialize();

            getFarmerSearchWithoutLImit();

        } catch (Exception ex) {
            // dialog may still be null if the failure happened before the progress dialog was
            // shown.
            CustomDialog.hideProgressDialog(dialog);
            ex.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, true, 100, this);
        }
    }


    /**
     * Builds the request JSON from the three criteria, shows the progress dialog and posts with
     * the stored token; the result comes back through onAPIComplete, matched on
     * API.SEARCH_FARMER_WITHOUT_LIMIT.
     */
    private void getFarmerSearchWithoutLImit() throws Exception {
        try {
            Settings settings = new Settings(this);

            JSONObject farmerListJson = JsonValueParser.getIntance().getFarmerSearchJson(farmerId,farmerName,farmerNic);
            dialog=CustomDialog.showProgressDialog(dialog,this);
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(farmerListJson);
            requestBean.setURL(API.SEARCH_FARMER_WITHOUT_LIMIT);
            requestBean.setMethod(APICaller.method.POST);
            APICaller.getInstance(FarmerListLoadMoreActivity.this).startHttpConnection(this, requestBean,settings.getToken());
        } catch (Exception ex) {
            throw ex;
        }
    }
    /**
     * Sends the number of application.selectedFarmerItem, so a row must have been chosen through
     * the DELETE action first; no progress dialog is shown for this request.
     */
    private void RequestForFarmerDelete() throws Exception {
        try{

            Settings settings = new Settings(this);

            JSONObject farmerDeleteJson=JsonValueParser.getIntance().farmerDeleteJsonRequest(application.selectedFarmerItem.getNumber());
            Log.e("selected farmer id :",application.selectedFarmerItem.getNumber());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(farmerDeleteJson);
            requestBean.setURL(API.DELETE_FARMER);
            requestBean.setMethod(APICaller.method.POST);
            APICaller.getInstance(FarmerListLoadMoreActivity.this).startHttpConnection(this, requestBean,settings.getToken());

        }catch(Exception ex) {
            throw ex;
        }
    }

    /**
     * Returns null until some instance has run onCreate.
     */
    public static FarmerListLoadMoreActivity getInstance(){
        return  activityFinishA;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.farmer_list_load_more_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Sign-out clears the launched flag, whereas the profile case sets it to true.
            case R.id.action_signOut20:

                Utils.logMsg("correct logout", "yes");

                Settings settings = new Settings(this);
                settings.setLaunched(false);

                callLoginPage();
                return true;

            case R.id.action_myProfile20:

                Utils.logMsg("my profile", "yes");

                Settings settings2 = new Settings(this);
                settings2.setLaunched(true);
                callMyProfile();
                return true;

            // Finishes this screen and opens the search screen; there is no return, so control
            // falls through to super.onOptionsItemSelected.
            case android.R.id.home:

                callBack();
                callSearchFarmerActivity();
        }

        return super.onOptionsItemSelected(item);
    }

    private void callBack() {
        this.finish();
    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {

        if (isFinish) {

            callBack();
        }

    }

    /**
     * The back button only finishes this screen, unlike the toolbar home button, which also starts
     * the search screen.
     */
    @Override
    public void onBackPressed() {
        callBack();
    }

    private void UIInitialize() {
        try {

            farmerLoadMoreListView = (ListView) findViewById(R.id.farmerLoadMoreListView);

        } catch (Exception ex) {
            throw ex;
        }

    }

    /**
     * Builds a new adapter over the current farmerList each time, with this activity as the row
     * click listener.
     */
    private void farmerListDataAdapter() throws Exception {

        try {
            farmerListAdapter = new FarmerListAdapter(FarmerListLoadMoreActivity.this, farmerList, this);
            farmerLoadMoreListView.setAdapter(farmerListAdapter);

        } catch (Exception ex) {
            throw ex;
        }
    }


    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {

        // Runs for every response, including delete responses, for which no dialog was shown.
        CustomDialog.hideProgressDialog(dialog);

        try {

            FarmerListResponseBean dataBean;
            LoginResponseBean dataBean2;
            if (isSuccess) {

                // One listener serves both requests, so the request URL decides how the result is
                // parsed.
                if (responseBean.getUrl().equals(API.SEARCH_FARMER_WITHOUT_LIMIT)) {

                    dataBean = JsonValueParser.getIntance().getFarmerListResponseData(responseBean.getResult());
                    responseBean.getResult();
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW ", ": " + dataBean.getStatus());
                    // Search status is compared as the string "200", while the delete status below
                    // is compared as an int.
                    if (dataBean.getStatus().equals("200")) {

                        farmerList = dataBean.getFarmerList();
                        farmerListDataAdapter();

                        Utils.logMsg("trrrrrrrrrrrryyyyyyyyyy ", ": " + farmerList.size());
                    }

                } else if (responseBean.getUrl().equals(API.DELETE_FARMER)) {

                    dataBean2=JsonValueParser.getIntance().getDeleteFarmerResponseData(responseBean.getResult().toString());

                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean2.getStatus());
                    Utils.logMsg("Msg : ", dataBean2.getMessage());
                    Utils.logMsg("==", "==============");

                    if(dataBean2.getStatus()==200){

                        Toast.makeText(getApplicationContext(),"Deleted Successfully.",Toast.LENGTH_SHORT).show();

                        // farmerList still holds the rows from before the delete, so its size
                        // picks the route: 51 or more restarts this screen with the same intent to
                        // search again, 1 to 50 opens FarmerListActivity, and 0 shows the
                        // not-found layout and finishes. For example, a list of 30 rows goes to
                        // FarmerListActivity.
                        if(farmerList.size()>=51){

                            this.finish();
                            startActivity(getIntent());

                        } else if(farmerList.size()>0 && farmerList.size()<51){

                            callFarmerListActivity();

                        } else if(farmerList.size()==0){

                            setContentView(R.layout.farmers_not_found);
                            this.finish();
                        }


                    }else {

                        // A non-200 delete status shows the server message with finish false, so
                        // the screen stays open.
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), dataBean2.getMessage(), this, false, 101, this);
                    }


                }

            } else {
                //The API Failure Identification...!
                if (responseBean.getError() != null) {
                    // Failures use the error object's title and message when there is one, and
                    // otherwise the apiError text; both cases leave the screen open.
                    CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), this, false, 101, this);
                } else {
                    CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), responseBean.getApiError(), this, false, 101, this);
                }
            }
        } catch (Exception ex) {
            // Parsing or adapter errors show the generic alert without finishing.
            ex.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }


    @Override
    public void onFarmerListClick(FarmerListBean bean, Action action) {

        try {


            Intent callFarmerDetails,callListEdit;
            // Each action stores the row in application.selectedFarmerItem before acting, because
            // the delete request and the next screens read it from there.
            if (action == Action.DELETE) {

                application.selectedFarmerItem = bean;
                farmerDeleteDialog();
            }

            if (action == Action.VIEW) {

                application.selectedFarmerItem = bean;

                // Forwards the original search criteria plus the list token to the detail screen.
                callFarmerDetails=new Intent(this,FarmerDetailsViewActivity.class);
                callFarmerDetails.putExtra("farmer_id",farmerId);
                callFarmerDetails.putExtra("farmer_name",farmerName);
                callFarmerDetails.putExtra("farmer_nic",farmerNic);
                callFarmerDetails.putExtra("list_token",listToken);
                startActivity(callFarmerDetails);


            }
            if (action == Action.EDIT) {

                application.selectedFarmerItem = bean;

                callListEdit=new Intent(this,EditFarmerActivity.class);
                callListEdit.putExtra("farmer_id",farmerId);
                callListEdit.putExtra("farmer_name",farmerName);
                callListEdit.putExtra("farmer_nic",farmerNic);
                callListEdit.putExtra("list_token",listToken);
                startActivity(callListEdit);

            }
        } catch (Exception ex) {
            ex.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }


    private void farmerDeleteDialog() {

        FragmentManager fm = getSupportFragmentManager();
        CustomFarmerDeleteDialog yesnoDialog = new CustomFarmerDeleteDialog();
        // Not cancelable, so the dialog stays until the user picks an answer.
        yesnoDialog.setCancelable(false);
        yesnoDialog.setDialogTitle("Select One");
        yesnoDialog.show(fm, "Yes/No Dialog");

    }

    @Override
    public void onFinishYesNoDialog(boolean state) throws Exception {
        // A false answer does nothing; any exception from the request propagates to the caller.
        if(state){

            RequestForFarmerDelete();
        }
    }


    /**
     * Clears the stored token, user name and user type, then opens MainActivity and finishes this
     * screen.
     */
    private void callLoginPage() {
        try {

            Settings settings=new Settings(this);

            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();

            Intent callLogout = new Intent(this, MainActivity.class);
            startActivity(callLogout);
            finish();

        } catch (Exception e) {
            throw e;
        }
    }

    private void callMyProfile() {
        try {
            Intent callMyProf = new Intent(this, MyProfileActivity.class);
            startActivity(callMyProf);

        } catch (Exception e) {
            throw e;
        }

    }
    private void callSearchFarmerActivity() {
        try {
            Intent SearchFarmer = new Intent(this, SearchFarmerActivity.class);
            startActivity(SearchFarmer);
            this.finish();

        } catch (Exception e) {
            throw e;
        }

    }


    /**
     * Passes the search criteria but no list_token, then finishes this screen.
     */
    private void callFarmerListActivity(){

        try{
            Intent callFarmerList = new Intent(this, FarmerListActivity.class);
            callFarmerList.putExtra("farmer_id",farmerId);
            callFarmerList.putExtra("farmer_name",farmerName);
            callFarmerList.putExtra("farmer_nic",farmerNic);
            startActivity(callFarmerList);
            finish();

        }catch(Exception ex){
            throw ex;
        }
    }
}
