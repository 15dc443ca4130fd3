/*
 * Shows a list of crop entries, either the signed-in user's full crop list or the search results
 * for one receipt number, and lets the user view, edit or delete each entry. onCreate reads the
 * intent extras, binds the ListView and calls loadList, which sends one request through APICaller.
 * The reply comes back in onAPIComplete, which routes on the response URL, rebuilds the adapter
 * and attaches it. The chosen item is shared with other screens through
 * application.selectedCropItem. The progress dialog field is shared across calls: each request
 * shows it, and every reply hides it first.
 */
package com.app.pdfbs_new.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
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
import com.app.pdfbs_new.utils.InternetConnection;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

/***
 *
 * Activity for Crop List. This will handle the List of CropItem
 *
 * List of overridden method :
 * 1. Activity life cycle
 * 2. APIResponseListener
 * 3. CropItemClickListener
 * 4. AlertButtonClickListener
 *
 */

public class CropListLoadMoreActivity extends AppCompatActivity implements AlertButtonClickListener,APIResponseListener,CropItemClickListener {

    /**
     * Filled only in UIInitialize, so it must be set before any reply reaches listDataAdapter.
     */
    private ListView cropItemMoreListView;

    private CropItemListAdapter cropItemListAdapter;

    /**
     * Replaced wholesale by each successful load, and shrunk in place when a delete is confirmed.
     */
    private ArrayList<CropItemBean> cropItemList;

    /**
     * Reused by every request, including the delete request from the confirmation dialog, and
     * hidden at the start of onAPIComplete.
     */
    private ProgressDialog dialog;

    private MainApplication application;
    /**
     * Set only when isSearchList is true; otherwise it stays null and is never sent.
     */
    private String receiptNo;
    private boolean isSearchList;
    private Settings settings;

    /**
     * Any exception during setup shows an alert with isFinish true, so onAlertButtonClick closes
     * the screen rather than leaving it half built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try{

            application = (MainApplication) getApplication();
            isSearchList = getIntent().getExtras().getBoolean("is_search_list");

            // The action bar is hidden, retitled and shown again; the title depends on whether the
            // "is_search_list" extra asked for a receipt search.
            android.support.v7.app.ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon( null );
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            if (isSearchList){
                receiptNo = getIntent().getExtras().getString("receipt_no");
                customActionBar.setTitle("Search results for Receipt No : "+receiptNo);
            }else
                customActionBar.setTitle("My Crop List");
            customActionBar.show();

            settings = new Settings(CropListLoadMoreActivity.this);

            setContentView(R.layout.activity_crop_load_more_list);

            // Must run before loadList so the ListView exists when the asynchronous reply builds
            // the adapter.
            UIInitialize();

            loadList();

        }catch (Exception e){
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), CropListLoadMoreActivity.this, true, 100,this);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_list_load_more_activity_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home acts like back. Both profile and sign-out write the launched flag before leaving, true
     * for profile and false for sign-out.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                callBack();
                status = true;
                break;
            case R.id.action_myProfile22 :
                Utils.logMsg("my profile","yes");
                Settings setting = new Settings(CropListLoadMoreActivity.this);
                setting.setLaunched(true);
                callMyProfile();
                status = super.onOptionsItemSelected(item);
                break;
            case R.id.action_signOut22 :
                Utils.logMsg("correct logout","yes");
                Settings settings = new Settings(CropListLoadMoreActivity.this);
                settings.setLaunched(false);
                callLoginPage();
                status = super.onOptionsItemSelected(item);
                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;
        }
        return status;
    }

    /**
     * Only alerts raised with isFinish true close the screen. The onCreate failure path does; the
     * API error and item-click alerts pass false, so they leave the screen open.
     */
    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        if (isFinish)
            callBack();
    }

    private void callBack(){
        finish();
    }

    @Override
    public void onBackPressed() {
        callBack();
    }

    /**
     * Chooses the request from isSearchList. A search POSTs the receipt number, while the own list
     * is a GET built from getMyCropSearchJson. Both requests carry the saved token. Offline, no
     * request is sent, and the alert's listener closes the screen whatever isFinish says.
     */
    private void loadList() throws Exception{
        try{
            InternetConnection internetConnection = InternetConnection.getInstance(CropListLoadMoreActivity.this);
            if (internetConnection.isConnectingToInternet()){
                if (isSearchList){
                    JSONObject myJson = JsonValueParser.getIntance().getCropSearchJson(receiptNo);
                    Utils.logMsg("My json",myJson.toString());
                    dialog = CustomDialog.showProgressDialog(dialog,CropListLoadMoreActivity.this);
                    APIRequestBean requestBean = new APIRequestBean();
                    requestBean.setIsJsonObj(true);
                    requestBean.setRequestJson(myJson);
                    requestBean.setURL(API.SEARCH_CROP);
                    requestBean.setMethod(APICaller.method.POST);
                    // The reply arrives later in onAPIComplete, which tells the two requests apart
                    // only by URL. These strings must stay identical to the ones compared there.
                    APICaller.getInstance(CropListLoadMoreActivity.this).startHttpConnection(CropListLoadMoreActivity.this, requestBean,settings.getToken());
                }else {
                    JSONObject myJson = JsonValueParser.getIntance().getMyCropSearchJson();
                    Utils.logMsg("My json",myJson.toString());
                    dialog = CustomDialog.showProgressDialog(dialog,CropListLoadMoreActivity.this);
                    APIRequestBean requestBean = new APIRequestBean();
                    requestBean.setIsJsonObj(true);
                    requestBean.setRequestJson(myJson);
                    requestBean.setURL(API.MY_CROP);
                    requestBean.setMethod(APICaller.method.GET);
                    APICaller.getInstance(CropListLoadMoreActivity.this).startHttpConnection(CropListLoadMoreActivity.this, requestBean,settings.getToken());
                }
            }else {
                CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.no_internet) , CropListLoadMoreActivity.this, false, 100,new AlertButtonClickListener() {
                    @Override
                    public void onAlertButtonClick(int pos, boolean isFinish) {
                        callBack();
                    }
                });
            }
        }catch (Exception e){
            throw e;
        }
    }


    private void UIInitialize() {
        try{
            cropItemMoreListView = (ListView)findViewById(R.id.cropItemMoreListView);

        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Hides the progress dialog before anything else, so it is cleared on success, failure and
     * parse exceptions alike. On success, the response URL picks the handler. A status other than
     * "200" leaves the current list as it is and shows nothing.
     */
    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {
        CustomDialog.hideProgressDialog(dialog);
        try{
            if (isSuccess) {
                if (responseBean.getUrl().equals(API.MY_CROP)){
                    // The second argument is false for the own-list reply and true for search
                    // results, which selects how getCropList reads the result.
                    CropDataBean dataBean = JsonValueParser.getIntance().getCropList(responseBean.getResult(),false);
                    if (dataBean.getStatus().equals("200")){
                        cropItemList = dataBean.getCropList();
                        listDataAdapter();
                    }
                }else if (responseBean.getUrl().equals(API.SEARCH_CROP)){
                    CropDataBean dataBean = JsonValueParser.getIntance().getCropList(responseBean.getResult(),true);
                    if (dataBean.getStatus().equals("200")){
                        cropItemList = dataBean.getCropList();
                        listDataAdapter();
                    }
                }else if (responseBean.getUrl().equals(API.CROP_DELETE)){
                    String msg = JsonValueParser.getIntance().getCropDeleteMessage(responseBean.getResult());
                    CustomDialog.generalInfoAlert("Response",msg,CropListLoadMoreActivity.this,false,100, new AlertButtonClickListener() {
                        @Override
                        public void onAlertButtonClick(int pos, boolean isFinish) {
                            if (responseBean.getResult().optJSONObject("DeleteCropResponse").optInt("Status") == 200) {
                                cropItemList.remove(application.selectedCropItem);
                                cropItemListAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            }else{
                if(responseBean.getError() != null){
                    CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), CropListLoadMoreActivity.this, false, 101, CropListLoadMoreActivity.this);
                }else{
                    CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),responseBean.getApiError(), CropListLoadMoreActivity.this, false, 101,CropListLoadMoreActivity.this);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), CropListLoadMoreActivity.this, false, 100,CropListLoadMoreActivity.this);
        }
    }

    /**
     * Builds a fresh adapter on every load instead of updating the old one. This activity is
     * passed in as the row click listener, together with the saved user type and name.
     */
    private void listDataAdapter() throws Exception{
        try{
            Utils.logMsg("USER TYPE "," : "+settings.getUserType());
            Utils.logMsg("USER Name "," : "+settings.getUserName());
            cropItemListAdapter = new CropItemListAdapter(CropListLoadMoreActivity.this,cropItemList,this,settings.getUserType(),settings.getUserName());
            cropItemMoreListView.setAdapter(cropItemListAdapter);
        }catch (Exception e){
            throw e;
        }
    }

    /**
     * Every action first stores the item in application.selectedCropItem. The edit and view
     * screens are started without extras, so that shared field is how the item is passed on.
     */
    @Override
    public void onCropItemClick(CropItemBean bean, Action action) {
        try{
            if (action == Action.EDIT){
                application.selectedCropItem = bean;
                Intent call = new Intent(CropListLoadMoreActivity.this,EditCropActivity.class);
                startActivity(call);
            }
            if (action == Action.DELETE){
                application.selectedCropItem = bean;
                // Delete asks for confirmation first. Only "Yes" sends the request, and its
                // outcome arrives in onAPIComplete under the delete URL.
                final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(CropListLoadMoreActivity.this);
                builder.setTitle("Delete");
                builder.setMessage("Do you want to delete this?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        try{
                            // Reads application.selectedCropItem when "Yes" is pressed, not when
                            // the dialog opened, and sends its slip number. An exception here is
                            // only printed, so the user sees no error.
                            JSONObject deleteJson = JsonValueParser.getIntance().getCropDeleteJson(application.selectedCropItem.getSlipno());
                            Utils.logMsg("Receipt delete",deleteJson.toString());
                            dialog = CustomDialog.showProgressDialog(dialog,CropListLoadMoreActivity.this);
                            APIRequestBean requestBean = new APIRequestBean();
                            requestBean.setIsJsonObj(true);
                            requestBean.setRequestJson(deleteJson);
                            requestBean.setURL(API.CROP_DELETE);
                            requestBean.setMethod(APICaller.method.POST);
                            APICaller.getInstance(CropListLoadMoreActivity.this).startHttpConnection(CropListLoadMoreActivity.this, requestBean,settings.getToken());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
            }

            if (action == Action.VIEW){
                application.selectedCropItem = bean;
                Intent call = new Intent(CropListLoadMoreActivity.this,CropItemViewActivity.class);
                startActivity(call);
            }
        }catch (Exception e){
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), CropListLoadMoreActivity.this, false, 100,CropListLoadMoreActivity.this);
        }
    }

    /**
     * Clears the token, user name and user type before opening MainActivity. finish() removes this
     * screen so back does not return to the list.
     */
    private void callLoginPage(){
        try{

            Settings settings = new Settings(CropListLoadMoreActivity.this);
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();

            Intent callLogout = new Intent(CropListLoadMoreActivity.this,MainActivity.class);
            startActivity(callLogout);
            finish();

        }catch (Exception e){
            throw e;
        }
    }

    private void callMyProfile(){
        try{
            Intent callMyProf = new Intent(CropListLoadMoreActivity.this,MyProfileActivity.class);
            startActivity(callMyProf);
        }catch (Exception e){
            throw e;
        }
    }

}
