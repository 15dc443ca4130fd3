/*
 * Shows one farmer's saved details and lets the user open the edit screen or delete the farmer.
 * onCreate reads the farmer from MainApplication.selectedFarmerItem and the intent extras, then
 * UIInitialize copies the farmer's fields into the text views. The delete icon opens a yes/no
 * dialog; a yes answer comes back through onFinishYesNoDialog, which posts a delete request, and
 * the reply arrives in onAPIComplete. On success the list screen named by list_token is finished
 * and started again with the same extras, and this screen closes. The static instance field lets
 * other screens reach this activity through getInstance.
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
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.pdfbs_new.MainApplication;
import com.app.pdfbs_new.R;
import com.app.pdfbs_new.api.API;
import com.app.pdfbs_new.api.APICaller;
import com.app.pdfbs_new.api.APIRequestBean;
import com.app.pdfbs_new.api.APIResponseBean;
import com.app.pdfbs_new.api.APIResponseListener;
import com.app.pdfbs_new.bean.FarmerListBean;
import com.app.pdfbs_new.bean.LoginResponseBean;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.listeners.FarmerDeleteListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.ui.CustomFarmerDeleteDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import org.json.JSONObject;

/**
 * Activity showing the details of the selected farmer.
 *
 */
public class FarmerDetailsViewActivity extends AppCompatActivity implements AlertButtonClickListener,
        View.OnClickListener, FarmerDeleteListener, APIResponseListener {

    /**
     * Shared application object; it holds the farmer picked on the list screen.
     */
    private MainApplication application;
    /**
     * Farmer shown on screen. The text views are filled from it, and its number is the id sent in
     * the delete request.
     */
    private FarmerListBean itemBean;

    private TextView farmerNameViewTextView,
            farmerSurnameViewTextView,
            farmerAddressViewTextView,
            farmerTelephoneViewTextView,
            farmerGenderViewTextView,
            farmerNicViewTextView,
            farmerNationalityViewTextView,
            farmerAcherageViewTextView,
            farmerCategoryViewTextView,
            farmerBankViewTextView,
            farmerBranchViewTextView,
            farmerAreaViewTextView,
            farmerCenterViewTextView,
            farmerAccNumberViewTextView, farmerAccHolderViewTextView,
            farmerNumbetViewTextView;
    /**
     * Values read from the intent extras. They are passed on to the edit screen and to the
     * refreshed list screen. listToken chooses which list screen is refreshed after a delete.
     */
    private String farmerId,farmerName,farmerNic,listToken;
    private ImageView farmerEditImageView,farmerDeleteImageView;

    /**
     * Holds the most recently created instance so that other screens can finish it through
     * getInstance(). This class reaches its list screens the same way.
     */
    static FarmerDetailsViewActivity activityFinishMethod;

    private ProgressDialog dialog;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            // The bean must already be set on the application before this activity starts. If it
            // is null, UIInitialize throws, and the catch below shows the exception alert.
            application=(MainApplication)getApplication();
            itemBean=application.selectedFarmerItem;

            activityFinishMethod=this;

            // getExtras() returns null when the intent has no extras; the resulting exception
            // lands in the catch below. A missing key gives a null string. For list_token that
            // means the delete reply later fails inside onAPIComplete, where its catch shows the
            // generic exception alert.
            farmerId =getIntent().getExtras().getString("farmer_id");
            farmerName =getIntent().getExtras().getString("farmer_name");
            farmerNic =getIntent().getExtras().getString("farmer_nic");
            listToken=getIntent().getExtras().getString("list_token");

            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("View Farmer Detail");
            customActionBar.show();
            setContentView(R.layout.activity_farmer_details_view);
            UIInitialize();
        } catch (Exception e) {
            e.printStackTrace();
            // This alert passes true as its flag argument, while the alerts raised later pass
            // false. Only a true flag makes onAlertButtonClick close the screen.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.exception),this,true,100,this);
        }
    }
    public static FarmerDetailsViewActivity getInstance()
    {
        return activityFinishMethod;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.farmer_details_view_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }
    /*on click option item click*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            // Marks the launched setting as true before opening the profile screen. This screen is
            // not finished, so pressing back returns here.
            case R.id.action_myProfile10:
                Utils.logMsg("my profile", "yes");
                Settings setting=new Settings(this);
                setting.setLaunched(true);
                callMyProfile();            // call my profile page.
                return true;

            // Sign-out marks the launched setting as false. callLoginPage then clears the stored
            // token, user name and user type before going back to MainActivity.
            case R.id.action_signOut10:
                Utils.logMsg("correct logout", "yes");
                Settings setLog= new Settings(this);
                setLog.setLaunched(false);
                callLoginPage();            // call to login page
                return true;

            case android.R.id.home:
                // Up button: close this screen, then fall through.
                callBack();
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * This method is use for call back.
     */
    private void callBack(){
        finish();
    }

    /**
     * This method is use for closing the screen when an alert asks to finish.
     */
    public void onAlertButtonClick(int pos, boolean flag)
    {
        // A false flag leaves the screen open, so the user can stay after an API error alert.
        if (flag)
            this.callBack();
    }
    @Override
    public void onBackPressed() {
        callBack();
    }

    /**
     * This method is used for initialization purpose like UI component creation.
     */
    private void UIInitialize() throws Exception {
        try{
            farmerEditImageView=(ImageView)findViewById(R.id.farmerDetailEditImageView);

            farmerDeleteImageView=(ImageView)findViewById(R.id.farmerDetailDeleteImageView);
            farmerEditImageView.setOnClickListener(this);
            farmerDeleteImageView.setOnClickListener(this);

            farmerNumbetViewTextView=(TextView)findViewById(R.id.farmerNumbetViewTextView);
            // Each view is filled from itemBean right after lookup. If any id is missing from the
            // layout, findViewById returns null and the exception is rethrown to onCreate.
            farmerNumbetViewTextView.setText(itemBean.getNumber());

            farmerNameViewTextView=(TextView)findViewById(R.id.farmerNameViewTextView);
            farmerNameViewTextView.setText(itemBean.getName());

            farmerSurnameViewTextView=(TextView)findViewById(R.id.farmerSurnameViewTextView);
            farmerSurnameViewTextView.setText(itemBean.getSurname());

            farmerAddressViewTextView=(TextView)findViewById(R.id.farmerAddressViewTextView);
            farmerAddressViewTextView.setText(itemBean.getAddress());

            farmerTelephoneViewTextView=(TextView)findViewById(R.id.farmerTelephoneViewTextView);
            farmerTelephoneViewTextView.setText(itemBean.getTelephone());

            farmerGenderViewTextView=(TextView)findViewById(R.id.farmerGenderViewTextView);
            farmerGenderViewTextView.setText(itemBean.getGender());

            farmerNicViewTextView=(TextView)findViewById(R.id.farmerNicViewTextView);
            farmerNicViewTextView.setText(itemBean.getNic());

            farmerNationalityViewTextView=(TextView)findViewById(R.id.farmerNationalityViewTextView);
            farmerNationalityViewTextView.setText(itemBean.getNationality());

            farmerAcherageViewTextView=(TextView)findViewById(R.id.farmerAcherageViewTextView);
            farmerAcherageViewTextView.setText(itemBean.getAcherage());

            farmerCategoryViewTextView=(TextView)findViewById(R.id.farmerCategoryViewTextView);
            farmerCategoryViewTextView.setText(itemBean.getCategory());

            farmerBankViewTextView=(TextView)findViewById(R.id.farmerBankViewTextView);
            farmerBankViewTextView.setText(itemBean.getBank());

            farmerBranchViewTextView=(TextView)findViewById(R.id.farmerBranchViewTextView);
            farmerBranchViewTextView.setText(itemBean.getBranch());

            farmerAreaViewTextView=(TextView)findViewById(R.id.farmerAreaViewTextView);
            farmerAreaViewTextView.setText(itemBean.getArea());

            farmerCenterViewTextView=(TextView)findViewById(R.id.farmerCenterViewTextView);
            farmerCenterViewTextView.setText(itemBean.getCentre());

            farmerAccNumberViewTextView=(TextView)findViewById(R.id.farmerAccNumberViewTextView);
            farmerAccNumberViewTextView.setText(itemBean.getAcno());

            farmerAccHolderViewTextView=(TextView)findViewById(R.id.farmerAccHolderViewTextView);
            farmerAccHolderViewTextView.setText(itemBean.getAcholder());

        }
        catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.farmerDetailEditImageView:
                callEditFarmerActivity();
                break;
            case R.id.farmerDetailDeleteImageView:
                farmerDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the confirmation as a fragment dialog. The answer is not returned here; it comes back
     * through onFinishYesNoDialog.
     */
    private void farmerDeleteDialog()
    {
        FragmentManager fm= getSupportFragmentManager();
        CustomFarmerDeleteDialog yesnoDialog = new CustomFarmerDeleteDialog();
        // A non-cancelable dialog can't be dismissed by back or an outside tap, so the user must
        // pick yes or no.
        yesnoDialog.setCancelable(false);
        yesnoDialog.setDialogTitle("Select One");
        yesnoDialog.show(fm, "Yes/No Dialog");
    }

    /**
     * A no answer does nothing and leaves the farmer shown. Only yes sends the delete request.
     */
    @Override
    public void onFinishYesNoDialog(boolean yesNo) throws Exception {
        if(yesNo){
            RequestForFarmerDelete();
        }
    }

    private void RequestForFarmerDelete() throws Exception {
        try {
            Settings settings=new Settings(this);
            // The request body is built from the bean's number, not from the farmer_id extra.
            JSONObject farmerDeleteJson= JsonValueParser.getIntance().farmerDeleteJsonRequest(itemBean.getNumber());
            Log.e("selected farmer id :", itemBean.getNumber());

            // Sent request for API server
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(farmerDeleteJson);
            requestBean.setURL(API.DELETE_FARMER);
            requestBean.setMethod(APICaller.method.POST);
            // The call is asynchronous and carries the stored login token. Because this activity
            // is passed as the listener, the result is delivered to onAPIComplete.
            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {
        // Hides the progress dialog first, so it never stays open on the success, error or
        // exception path.
        CustomDialog.hideProgressDialog(dialog);
            try {
                // The URL check makes sure only a reply to the delete call is treated as a delete
                // result. Any failed or other reply goes to the error branch.
                if(isSuccess && responseBean.getUrl().equals(API.DELETE_FARMER))
                {
                    // The status and message checked next come from the parsed response body, not
                    // from the HTTP layer.
                    LoginResponseBean dataBean=JsonValueParser.getIntance().getDeleteFarmerResponseData(responseBean.getResult().toString());

                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());
                    Utils.logMsg("Msg : ", dataBean.getMessage());
                    Utils.logMsg("==", "==============");

                    // Only a body status of 200 counts as deleted. Any other status shows the
                    // server's message in an alert with request code 101.
                    if (dataBean.getStatus() == 200) {

                        // withLimit refreshes FarmerListActivity and withoutLimit refreshes
                        // FarmerListLoadMoreActivity. Any other token shows no toast and leaves
                        // this screen open.
                        if(listToken.equals("withLimit")){
                            Toast.makeText(getApplicationContext(), "Deleted Successfully.", Toast.LENGTH_SHORT).show();
                            callFarmerListView();
                        }
                        else  if(listToken.equals("withoutLimit")){
                            Toast.makeText(getApplicationContext(), "Deleted Successfully.", Toast.LENGTH_SHORT).show();
                            callFarmerLoadMoreListView();
                        }

                    } else {
                        // The false flag keeps this screen open after the alert is closed.
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), dataBean.getMessage(), this, false, 101, this);
                    }
                }
                else {
                    // A structured error supplies its own title and message. Otherwise the generic
                    // title is used with the plain API error text.
                    if (responseBean.getError() != null) {
                        CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), this, false, 101, this);
                    } else {
                        CustomDialog.generalInfoAlert(
                                getResources().getString(R.string.opz),
                                responseBean.getApiError(), this, false, 101, this);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.exception),this,false,100,this);
            }
    }

    /**
     This method is use for loading login page and destroy token
     */
    private void callLoginPage()
    {
        try
        {
            // Clears all three stored values before leaving, so MainActivity starts with no saved
            // session data.
            Settings settingLogout =new Settings(this);
            settingLogout.destroyToken(); // token destroy
            settingLogout.destroyUserName();
            settingLogout.destroyUserType();
            Intent callLogout =new Intent(this,MainActivity.class);
            startActivity(callLogout);
            finish();// finish the current activity.
        }
        catch(Exception e) {
            throw e;
        }
    }

    /**
     This method is use for loading my profile page
     */
    private void callMyProfile()
    {
        try
        {
            Intent callMyProf =new Intent(this,MyProfileActivity.class);
            startActivity(callMyProf);
        }
        catch(Exception e) {
            throw e;
        }
    }
    /**
     * Finishes the list screen that is already open and starts a fresh one with the same extras,
     * so the list is loaded again without the deleted farmer. If getInstance() returns null, the
     * exception reaches onAPIComplete's catch.
     */
    private void callFarmerListView()
    {
        try
        {
            FarmerListActivity.getInstance().finish();
            Intent callList =new Intent(this,FarmerListActivity.class);
            callList.putExtra("farmer_id",farmerId);
            callList.putExtra("farmer_name",farmerName);
            callList.putExtra("farmer_nic",farmerNic);
            startActivity(callList);
            finish();
        }
        catch(Exception e) {
            throw e;
        }
    }
    /**
     * Same refresh as callFarmerListView, but for the load-more list screen chosen when list_token
     * is withoutLimit.
     */
    private void callFarmerLoadMoreListView()
    {
        try
        {
            FarmerListLoadMoreActivity.getInstance().finish();
            Intent callList =new Intent(this,FarmerListLoadMoreActivity.class);
            callList.putExtra("farmer_id",farmerId);
            callList.putExtra("farmer_name",farmerName);
            callList.putExtra("farmer_nic",farmerNic);
            startActivity(callList);
            finish();
        }
        catch(Exception e) {
            throw e;
        }
    }
    /**
     * Forwards all four extras, including list_token, and does not finish this screen, so back
     * from the edit screen returns here.
     */
    private void callEditFarmerActivity()
    {
        try
        {
            Intent callListEdit =new Intent(this,EditFarmerActivity.class);
            callListEdit.putExtra("farmer_id",farmerId);
            callListEdit.putExtra("farmer_name",farmerName);
            callListEdit.putExtra("farmer_nic",farmerNic);
            callListEdit.putExtra("list_token",listToken);
            startActivity(callListEdit);
        }
        catch(Exception e) {
            throw e;
        }
    }

}
