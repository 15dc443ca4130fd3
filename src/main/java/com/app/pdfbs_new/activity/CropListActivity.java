/*
 * Lists crop records in one of two modes chosen by the is_search_list extra: search results for a
 * receipt number, or the user's own crops. onCreate builds a JSON body with a limit of 50, shows a
 * progress dialog and posts it with the stored token; onAPIComplete parses the reply into
 * cropItemList and binds CropItemListAdapter. Edit, delete and view taps reach onCropItemClick,
 * which stores the tapped bean in MainApplication.selectedCropItem for the next screen or the
 * delete request. A confirmed delete posts to CROP_DELETE and, once the reply alert is
 * acknowledged, removes that item from the list.
 */
package com.app.pdfbs_new.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.app.pdfbs_new.MainApplication;
import com.app.pdfbs_new.R;
import com.app.pdfbs_new.adapter.CropItemListAdapter;
import com.app.pdfbs_new.api.API;
import com.app.pdfbs_new.api.APICaller;
import com.app.pdfbs_new.api.APIRequestBean;
import com.app.pdfbs_new.api.APIResponseBean;
import com.app.pdfbs_new.api.APIResponseListener;
import com.app.pdfbs_new.bean.CropDataBean;
import com.app.pdfbs_new.bean.CropItemBean;
import com.app.pdfbs_new.enumclass.Action;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.listeners.CropItemClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class CropListActivity extends AppCompatActivity implements AlertButtonClickListener,APIResponseListener, CropItemClickListener,View.OnClickListener {


    private ListView cropItemListView;
    private Button loadMoreButtonClick;

    /**
     * Stays null until a successful list response arrives; the adapter and the delete branch both
     * work on this list.
     */
    private ArrayList<CropItemBean> cropItemList;
    private CropItemListAdapter cropItemListAdapter ;

    /**
     * Read once in onCreate and reused to pick the request, the parser flag and the extra sent by
     * load more.
     */
    private boolean isSearchList;
    /**
     * Set only in search mode; in My Crop List mode it stays null and is passed on as null by load
     * more.
     */
    private String receiptNo;

    /**
     * One progress dialog shared by every request: showProgressDialog receives the current value
     * and its result replaces it, and onAPIComplete hides it before handling any outcome.
     */
    private ProgressDialog dialog;
    private Settings settings;

    private MainApplication application;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // getExtras returns null when the intent carries no extras, and the resulting
            // exception ends up in the catch below, which shows an alert marked to finish the
            // screen.
            isSearchList = getIntent().getExtras().getBoolean("is_search_list");

            application = (MainApplication) getApplication();
            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            if (isSearchList){
                // In search mode the receipt number comes from the intent and appears in the
                // title, for example "Search results for Receipt No : R12" when receipt_no is R12.
                receiptNo = getIntent().getExtras().getString("receipt_no");
                customActionBar.setTitle("Search results for Receipt No : "+receiptNo);

            }
            else {
                customActionBar.setTitle("My Crop List");
            }
            customActionBar.show();
            settings = new Settings(this);

            setContentView(R.layout.activity_crop_list);
            UIInitialize();

            // In My Crop List mode this logs "null [[[" because receiptNo was never set.
            Utils.logMsg("Receipt Number",receiptNo+" [[[");


            if (isSearchList){

                // The 50 is the limit passed to the JSON builder, the same value the My Crop List
                // request uses.
                JSONObject searchJson = JsonValueParser.getIntance().getCropLimitSearchJson(receiptNo,50);
                Utils.logMsg("Receipt Limit JSOn",searchJson.toString());

                // The dialog is shown before the request starts so it covers the whole call;
                // onAPIComplete hides it.
                dialog = CustomDialog.showProgressDialog(dialog,this);
                APIRequestBean requestBean = new APIRequestBean();
                requestBean.setIsJsonObj(true);
                requestBean.setRequestJson(searchJson);
                requestBean.setURL(API.SEARCH_CROP_LIMIT);
                requestBean.setMethod(APICaller.method.POST);

                // This activity is passed as the listener, so the result comes back through
                // onAPIComplete.
                APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());
            }
            else{

                // Same request shape as the search branch, but with no receipt number and posted
                // to MY_CROP_LIMIT.
                JSONObject myJson = JsonValueParser.getIntance().getMyCropSearchJsonByLimit(50);
                Utils.logMsg("My json",myJson.toString());

                dialog = CustomDialog.showProgressDialog(dialog,this);
                APIRequestBean requestBean = new APIRequestBean();
                requestBean.setIsJsonObj(true);
                requestBean.setRequestJson(myJson);
                requestBean.setURL(API.MY_CROP_LIMIT);
                requestBean.setMethod(APICaller.method.POST);

                APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

            }
        } catch (Exception e) {
            // Hides any dialog already shown, since a failure after showProgressDialog would
            // otherwise leave it on screen.
            CustomDialog.hideProgressDialog(dialog);
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, true, 100, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_list_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case android.R.id.home:
                callBack();
                return true;
            case R.id.action_myProfile18:
                Utils.logMsg("my profile", "yes");
                Settings settings1 = new Settings(this);
                settings1.setLaunched(true);
                callMyProfile();
                break;
            case R.id.action_signOut18:
                Utils.logMsg("correct logout", "yes");
                Settings settings = new Settings(this);
                settings.setLaunched(false);
                callLoginPage();
                break;
        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        if (isFinish){
            callBack();
        }
    }

    private void callBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        callBack();
    }

    private void UIInitialize() {
        try{
            cropItemListView = (ListView)findViewById(R.id.cropItemListView);
            loadMoreButtonClick = (Button)findViewById(R.id.loadMoreButtonClick);
            loadMoreButtonClick.setOnClickListener(this);


        } catch (Exception e) {
            throw e;
        }
    }

    private void listDataAdapter() throws Exception{
        try{

            Utils.logMsg("USER TYPE ", " : "+settings.getUserType());
            Utils.logMsg("USER Name ", " : "+settings.getUserName());
            // The adapter gets the list, the user type and name, and this activity as its click
            // listener, so row taps reach onCropItemClick.
            cropItemListAdapter = new CropItemListAdapter(this,cropItemList,this,settings.getUserType(),settings.getUserName());
            cropItemListView.setAdapter(cropItemListAdapter);

        } catch (Exception e ) {
            throw e;
        }
    }

    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {
        // Hidden first so the dialog does not stay up, whichever branch or exception follows.
        CustomDialog.hideProgressDialog(dialog);
        try {
            if (isSuccess){


                // Accepts SEARCH_CROP as well as both limit endpoints; SEARCH_CROP is compared
                // exactly, the limit URLs ignoring case.
                if (responseBean.getUrl().equals(API.SEARCH_CROP)||responseBean.getUrl().equalsIgnoreCase(API.SEARCH_CROP_LIMIT)||responseBean.getUrl().equalsIgnoreCase(API.MY_CROP_LIMIT)){
                    CropDataBean dataBean ;
                    if (isSearchList){
                        // The boolean tells the parser which response to read and mirrors the mode
                        // chosen in onCreate.
                        dataBean = JsonValueParser.getIntance().getCropList(responseBean.getResult(),true);
                    }
                    else{
                        dataBean = JsonValueParser.getIntance().getCropList(responseBean.getResult(),false);
                    }

                    // Only status "200" fills the list; any other status leaves the screen
                    // unchanged with no message.
                    if (dataBean.getStatus().equals("200")){
                        cropItemList = dataBean.getCropList();
                        listDataAdapter();
                    }

                }
                else if (responseBean.getUrl().equals(API.CROP_DELETE)){
                    String msg = JsonValueParser.getIntance().getCropDeleteMessage(responseBean.getResult());
                    // The server message is shown first, and the list changes only after the user
                    // presses the alert button.
                    CustomDialog.generalInfoAlert("Response", msg, this, false, 100, new AlertButtonClickListener() {
                        @Override
                        public void onAlertButtonClick(int pos, boolean isFinish) {
                        // Rechecks the numeric Status inside DeleteCropResponse, so a failed
                        // delete leaves the list as it is; remove drops the first element equal to
                        // the bean stored when delete was tapped.
                        if (responseBean.getResult().optJSONObject("DeleteCropResponse").optInt("Status") == 200) {
                            cropItemList.remove(application.selectedCropItem);
                            cropItemListAdapter.notifyDataSetChanged();
                        }
                        }
                    });
                }

            }
            else {
                // Failures show the structured error title and message when present, else the raw
                // API error text; both use position 101 and pass false as the finish flag.
                if (responseBean.getError()!=null){
                    CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), this, false, 101, this);
                }
                else {
                    CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), responseBean.getApiError(), this, false, 101, this);
                }
            }

        }
        catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);

        }

    }

    @Override
    public void onCropItemClick(CropItemBean bean,Action action) {
        try {
            // The three checks are separate ifs, and each stores the tapped bean in the
            // application first, since CropItemViewActivity and the delete request read it from
            // there.
            if (action == Action.EDIT){
                application.selectedCropItem = bean;
                Intent call = new Intent(this, EditCropActivity.class);
                startActivity(call);
            }
            if (action == Action.DELETE){
                application.selectedCropItem = bean;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Delete");
                builder.setMessage("Do you want to delete this?")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {

                                try{

                                    // The delete body is keyed by the slip number of the bean
                                    // saved on tap.
                                    JSONObject deleteJson = JsonValueParser.getIntance().getCropDeleteJson(application.selectedCropItem.getSlipno());
                                    Utils.logMsg("Receipt delete",deleteJson.toString());

                                    // CropListActivity.this is needed because inside this listener
                                    // plain this refers to the anonymous class.
                                    dialog = CustomDialog.showProgressDialog(dialog,CropListActivity.this);
                                    APIRequestBean requestBean = new APIRequestBean();
                                    requestBean.setIsJsonObj(true);
                                    requestBean.setRequestJson(deleteJson);
                                    requestBean.setURL(API.CROP_DELETE);
                                    requestBean.setMethod(APICaller.method.POST);

                                    // The reply comes back to the CROP_DELETE branch of
                                    // onAPIComplete.
                                    APICaller.getInstance(CropListActivity.this).startHttpConnection(CropListActivity.this, requestBean, settings.getToken());

                                } catch (Exception e){
                                    e.printStackTrace();
                                }

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                // Here dialog is the listener's parameter, which hides the
                                // progress-dialog field of the same name; "No" only closes the
                                // confirmation.
                                dialog.dismiss();
                            }
                        }).show();
            }
            if (action == Action.VIEW){
                application.selectedCropItem = bean;
                Intent call = new Intent(this,CropItemViewActivity.class);
                startActivity(call);
            }


        } catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }

    private void callLoginPage() {
        try {
            Settings settings = new Settings(this);
            settings.destroyToken();
            // Token, user name and user type are removed before MainActivity starts, and finish
            // keeps back from returning to this list.
            settings.destroyUserName();
            settings.destroyUserType();
            Intent callLogout = new Intent(this, MainActivity.class);
            startActivity(callLogout);
            finish();
        } catch(Exception e) {
            throw e;
        }
    }

    private void callMyProfile() {
        try{
            Intent callMyProf = new Intent(this, MyProfileActivity.class);
            startActivity(callMyProf);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()){
                case R.id.loadMoreButtonClick:
                    // Passes the current mode and receipt number on, so the next screen receives
                    // the same search or My Crop List setting; receiptNo is null outside search
                    // mode.
                    Intent callList = new Intent(this,CropListLoadMoreActivity.class);
                    callList.putExtra("receipt_no",receiptNo);
                    callList.putExtra("is_search_list",isSearchList);
                    startActivity(callList);
                    break;
            }

        } catch (Exception e ){
            // A failed navigation here is only logged.
            e.printStackTrace();
        }
    }
}
