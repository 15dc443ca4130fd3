/*
 * Shows one stored issue receipt and lets the user delete it, edit it, open their profile or sign
 * out. onCreate fills the header fields from the issue bean held on MainApplication, then posts a
 * search by receipt number. onAPIComplete routes each response by its URL: the search reply fills
 * up to five item rows, and the delete reply reopens the issue list. The delete button opens a
 * yes/no dialog, and a yes answer arrives through onFinishYesOrNoDialog, which sends the delete
 * request. Edit and delete are shown only when the user type, the issue's owner and its processed
 * flag allow it.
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
import com.app.pdfbs_new.bean.LoginResponseBean;
import com.app.pdfbs_new.bean.ReceiptNumberItemListBean;
import com.app.pdfbs_new.bean.ReceiptNumberListBean;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.listeners.IssueDeleteListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.ui.CustomIssueDeleteDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class IssueDetailsViewActivity extends AppCompatActivity implements AlertButtonClickListener,
        View.OnClickListener, IssueDeleteListener ,APIResponseListener{
    /**
     * Holds the most recently created instance, assigned in onCreate, so other classes can reach
     * it through getInstance; it is a static field and is never cleared here.
     */
    static IssueDetailsViewActivity activityEditIssueFinishMethod;
    private TextView recnoViewTextView,dateViewTextView,seasonViewTextView,farmerNumberViewTextView;
    private TextView farmerNameViewTextView,farmerAreaViewTextView,farmerCentreViewTextView,totalViewTextView;
    private TextView itemNameViewTextView1,itemNameViewTextView2,itemNameViewTextView3,itemNameViewTextView4,itemNameViewTextView5;
    private TextView itemCodeViewTextView1,itemCodeViewTextView2,itemCodeViewTextView3,itemCodeViewTextView4,itemCodeViewTextView5;
    private TextView unitViewTextView1,unitViewTextView2,unitViewTextView3,unitViewTextView4,unitViewTextView5;
    private TextView quantityViewTextView1,quantityViewTextView2,quantityViewTextView3,quantityViewTextView4,quantityViewTextView5;
    private TextView rateViewTextView1,rateViewTextView2,rateViewTextView3,rateViewTextView4,rateViewTextView5;
    private TextView valuesViewTextView1,valuesViewTextView2,valuesViewTextView3,valuesViewTextView4,valuesViewTextView5;
    private ImageView issuerDetailDeleteImageView,issueDetailEditImageView;
    /**
     * receiptNo and receiptNumber both come from intent extras and are used for different things:
     * receiptNumber drives the item search and edit screen, receiptNo is passed back to the list
     * screens; listToken picks which list screen to return to after a delete.
     */
    private String receiptNo,receiptNumber,listToken;
    /**
     * Snapshot of application.selectedIssueItem taken in onCreate; header text and button
     * visibility are read from it, while the delete request rereads the application field
     * directly.
     */
    private ReceiptNumberListBean itemBean;
    private  ArrayList<ReceiptNumberItemListBean> itemList;
    private Settings settings;
    private MainApplication application;
    private ArrayList descArray = new ArrayList();
    private ArrayList<ReceiptNumberListBean> issueList;
    /**
     * Shared by getItemsSearch, which shows it, and onAPIComplete, which hides it for every
     * response, including delete responses that never showed it.
     */
    private ProgressDialog dialog;
    /**
     * Everything is inside one try, so a missing extras bundle (getExtras returning null) or a
     * null selected issue ends in the generic exception alert instead of a crash.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try
        {
            application = (MainApplication) getApplication();
            itemBean = application.selectedIssueItem;
            // Assigned before any call that might throw, so getInstance returns this screen even
            // if later setup fails.
            activityEditIssueFinishMethod = this;
            receiptNo = getIntent().getExtras().getString("Receipt_No");
            receiptNumber = getIntent().getExtras().getString("Receipt_Number");
            listToken = getIntent().getExtras().getString("list_token");

            // The bar is hidden while it is reconfigured and shown again at the end;
            // setDisplayHomeAsUpEnabled makes the home arrow send android.R.id.home, handled in
            // onOptionsItemSelected.
            final ActionBar customActionBar = this.getSupportActionBar();
            customActionBar.hide();
            this.getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("View Issue Details");
            customActionBar.show();
            // settings must exist before UIInitialize and getItemsSearch, which read the user
            // type, user name and token from it.
            settings = new Settings(this);
            // The layout must be set before UIInitialize, because every findViewById there would
            // otherwise return null and the setText calls would throw.
            setContentView(R.layout.activity_issue_details_view);
            UIInitialize();
            // Started last, so the text views it fills in onAPIComplete already exist when the
            // asynchronous reply arrives.
            getItemsSearch();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(
                    R.string.exception),this,true,100,this);
        }
    }

    //==========Get current activity method========
    public static IssueDetailsViewActivity getInstance() {

        // Can return null if no instance has been created yet, or a finished instance, since the
        // field is never reset.
        return activityEditIssueFinishMethod;
    }

    //=====API CAll=========
    private void getItemsSearch() throws Exception{
        try {
            // The limit is sent as the string "1", built from the int 1.
            String limit = String.valueOf(1);
            JSONObject farmerListJson = JsonValueParser.getIntance().searchIssueByReceiptNoRequestJsonWithLimit(limit, receiptNumber);
            // The returned dialog is kept in the field so onAPIComplete can hide it.
            dialog = CustomDialog.showProgressDialog(dialog, this);
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(farmerListJson);
            requestBean.setURL(API.SEARCH_ISSUE_BY_ID_WITH_LIMIT);
            requestBean.setMethod(APICaller.method.POST);
            // The call carries the stored login token; this activity is the response listener.
            APICaller.getInstance(IssueDetailsViewActivity.this).startHttpConnection(IssueDetailsViewActivity.this, requestBean, settings.getToken());
        } catch (Exception e)
        {
            // Rethrown to onCreate, whose catch shows the exception alert.
            throw e;
        }
    }

    /**
     * Sends a delete for the selected issue's recno, the same value shown in recnoViewTextView;
     * the reply comes back in onAPIComplete under API.DELETE_ISSUE. No progress dialog is shown
     * for it.
     */
    private void RequestForIssueDelete() throws Exception {
        try {

            JSONObject issueDeleteJson = JsonValueParser.getIntance().issueDeleteJsonRequest(application.selectedIssueItem.getRecno());
            Log.e("selected receipt no :", application.selectedIssueItem.getRecno());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(issueDeleteJson);
            requestBean.setURL(API.DELETE_ISSUE);
            requestBean.setMethod(APICaller.method.POST);
            APICaller.getInstance(IssueDetailsViewActivity.this).startHttpConnection(IssueDetailsViewActivity.this, requestBean, settings.getToken());
        }catch (Exception e)
        {
           throw e;
        }
    }
    //=========Create menu for profile and logout=======
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_issue_details_view_activity_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Both profile and sign-out return true at once; the home arrow breaks out of the switch,
     * finishes this screen and still passes the item to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_myProfile14:
                Utils.logMsg("my profile", "yes");
                // Profile sets the launched flag to true and sign-out sets it to false, each on a
                // fresh Settings instance, before navigating.
                Settings settingsLogout = new Settings(IssueDetailsViewActivity.this);
                settingsLogout.setLaunched(true);
                callMyProfile();
                return true;
            case R.id.action_signOut14:
                Utils.logMsg("correct logout", "yes");
                Settings logout = new Settings(IssueDetailsViewActivity.this);
                logout.setLaunched(false);
                callLoginPage();
                return true;
            case android.R.id.home:
                callBack();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    //===========Go Back to previous Activity========
    private void callBack() {
        finish();
    }

    /**
     * Only alerts raised with the finish flag set, as in the onCreate exception path, close the
     * screen; the 101 alerts leave it open.
     */
    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        if (isFinish)
            callBack();
    }

    @Override
    public void onBackPressed() {
        callBack();
    }

    /**
     * Header values come from the locally held issue bean, so they appear at once; the item rows
     * stay at their layout defaults until the search reply fills them.
     */
    private void UIInitialize() throws  Exception{
        try {
            //======= Text View===
            recnoViewTextView = (TextView) findViewById(R.id.recnoViewTextView);
            recnoViewTextView.setText(itemBean.getRecno());
            dateViewTextView = (TextView) findViewById(R.id.dateViewTextView);
            dateViewTextView.setText(itemBean.getDate());
            seasonViewTextView = (TextView) findViewById(R.id.seasonViewTextView);
            seasonViewTextView.setText(itemBean.getSeason());
            farmerNumberViewTextView = (TextView) findViewById(R.id.farmerNumberViewTextView);
            farmerNumberViewTextView.setText(itemBean.getFarmerno());
            farmerNameViewTextView = (TextView) findViewById(R.id.farmerNameViewTextView);
            farmerNameViewTextView.setText(itemBean.getName());
            farmerAreaViewTextView = (TextView) findViewById(R.id.farmerAreaViewTextView);
            farmerAreaViewTextView.setText(itemBean.getArea());
            farmerCentreViewTextView = (TextView) findViewById(R.id.farmerCentreViewTextView);
            farmerCentreViewTextView.setText(itemBean.getCentre());
            totalViewTextView = (TextView) findViewById(R.id.totalViewTextView);
            totalViewTextView.setText(itemBean.getTotal());

            //=========UI initialization for Item Details========
            itemNameViewTextView1 = (TextView) findViewById(R.id.itemNameViewTextView1);
            itemNameViewTextView2 = (TextView) findViewById(R.id.itemNameViewTextView2);
            itemNameViewTextView3 = (TextView) findViewById(R.id.itemNameViewTextView3);
            itemNameViewTextView4 = (TextView) findViewById(R.id.itemNameViewTextView4);
            itemNameViewTextView5 = (TextView) findViewById(R.id.itemNameViewTextView5);

            itemCodeViewTextView1 = (TextView) findViewById(R.id.itemCodeViewTextView1);
            itemCodeViewTextView2 = (TextView) findViewById(R.id.itemCodeViewTextView2);
            itemCodeViewTextView3 = (TextView) findViewById(R.id.itemCodeViewTextView3);
            itemCodeViewTextView4 = (TextView) findViewById(R.id.itemCodeViewTextView4);
            itemCodeViewTextView5 = (TextView) findViewById(R.id.itemCodeViewTextView5);

            unitViewTextView1 = (TextView) findViewById(R.id.unitViewTextView1);
            unitViewTextView2 = (TextView) findViewById(R.id.unitViewTextView2);
            unitViewTextView3 = (TextView) findViewById(R.id.unitViewTextView3);
            unitViewTextView4 = (TextView) findViewById(R.id.unitViewTextView4);
            unitViewTextView5 = (TextView) findViewById(R.id.unitViewTextView5);

            quantityViewTextView1 = (TextView) findViewById(R.id.quantityViewTextView1);
            quantityViewTextView2 = (TextView) findViewById(R.id.quantityViewTextView2);
            quantityViewTextView3 = (TextView) findViewById(R.id.quantityViewTextView3);
            quantityViewTextView4 = (TextView) findViewById(R.id.quantityViewTextView4);
            quantityViewTextView5 = (TextView) findViewById(R.id.quantityViewTextView5);

            rateViewTextView1 = (TextView) findViewById(R.id.rateViewTextView1);
            rateViewTextView2 = (TextView) findViewById(R.id.rateViewTextView2);
            rateViewTextView3 = (TextView) findViewById(R.id.rateViewTextView3);
            rateViewTextView4 = (TextView) findViewById(R.id.rateViewTextView4);
            rateViewTextView5 = (TextView) findViewById(R.id.rateViewTextView5);

            valuesViewTextView1 = (TextView) findViewById(R.id.valuesViewTextView1);
            valuesViewTextView2 = (TextView) findViewById(R.id.valuesViewTextView2);
            valuesViewTextView3 = (TextView) findViewById(R.id.valuesViewTextView3);
            valuesViewTextView4 = (TextView) findViewById(R.id.valuesViewTextView4);
            valuesViewTextView5 = (TextView) findViewById(R.id.valuesViewTextView5);

            issuerDetailDeleteImageView = (ImageView) findViewById(R.id.issuerDetailDeleteImageView);
            issuerDetailDeleteImageView.setOnClickListener(this);
            issueDetailEditImageView = (ImageView) findViewById(R.id.issueDetailEditImageView);
            issueDetailEditImageView.setOnClickListener(this);


            Utils.logMsg("ppppp","Type : "+settings.getUserType());
            Utils.logMsg("ppppp","Name : "+settings.getUserName());
            // User type and user name are compared ignoring case. A Supervisor sees edit and
            // delete only on their own issue with processed "0"; an Executive sees them on any
            // issue with processed "0"; every other type never does. For example, a Supervisor
            // named A viewing an issue created by B with processed "0" gets both buttons hidden.
            if(settings.getUserType().equalsIgnoreCase("Supervisor"))
            {
                if(itemBean.getUsername().equalsIgnoreCase(settings.getUserName())
                        && itemBean.getProcessed().equalsIgnoreCase("0"))
                {
                    issuerDetailDeleteImageView.setVisibility(View.VISIBLE);
                    issueDetailEditImageView.setVisibility(View.VISIBLE);
                }
                else
                {
                    issuerDetailDeleteImageView.setVisibility(View.GONE);
                    issueDetailEditImageView.setVisibility(View.GONE);
                }
            }
            else if(settings.getUserType().equalsIgnoreCase("Executive")
                    && itemBean.getProcessed().equalsIgnoreCase("0"))
            {
                issuerDetailDeleteImageView.setVisibility(View.VISIBLE);
                issueDetailEditImageView.setVisibility(View.VISIBLE);
            }
            else
            {
                issuerDetailDeleteImageView.setVisibility(View.GONE);
                issueDetailEditImageView.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Rethrown so onCreate shows a single exception alert for any setup failure.
            throw e;
        }
    }

    /**
     * Clicks come only from the two image buttons, registered as listeners in UIInitialize; any
     * other id falls through the switch without effect.
     */
    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.issuerDetailDeleteImageView:
                issueDeleteDialog();
                break;
            case R.id.issueDetailEditImageView:

                callEditIssueActivity();
                break;
        }
    }

    /**
     * The progress dialog is hidden before anything else, so it closes even when parsing below
     * throws.
     */
    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {
        CustomDialog.hideProgressDialog(dialog);
        try {
            if (isSuccess) {

                // Responses are told apart by the URL they were sent to; a success from any other
                // URL is ignored.
                if (responseBean.getUrl().equals(API.SEARCH_ISSUE_BY_ID_WITH_LIMIT)) {
                    ReceiptNumberListBean dataBean = JsonValueParser.getIntance().getItemIssueDetailsListResponseDataWithLimit(responseBean.getResult());
                    itemList = dataBean.getItem();
                    // Rows are filled in list order, item 0 into row 1 and so on; a list of 3
                    // fills rows 1 to 3 and leaves rows 4 and 5 as laid out. An empty list or one
                    // with more than five items fills no row at all, and a null item list throws
                    // into the catch below.
                    if (itemList.size() == 1) {
                        itemNameViewTextView1.setText(itemList.get(0).getDesc());
                        itemCodeViewTextView1.setText(itemList.get(0).getItem());
                        unitViewTextView1.setText(itemList.get(0).getUnit());
                        quantityViewTextView1.setText(itemList.get(0).getQty());
                        rateViewTextView1.setText(itemList.get(0).getRate());
                        valuesViewTextView1.setText(itemList.get(0).getVal());
                    } else if (itemList.size() == 2) {

                        itemNameViewTextView1.setText(itemList.get(0).getDesc());
                        itemCodeViewTextView1.setText(itemList.get(0).getItem());
                        unitViewTextView1.setText(itemList.get(0).getUnit());
                        quantityViewTextView1.setText(itemList.get(0).getQty());
                        rateViewTextView1.setText(itemList.get(0).getRate());
                        valuesViewTextView1.setText(itemList.get(0).getVal());

                        itemNameViewTextView2.setText(itemList.get(1).getDesc());
                        itemCodeViewTextView2.setText(itemList.get(1).getItem());
                        unitViewTextView2.setText(itemList.get(1).getUnit());
                        quantityViewTextView2.setText(itemList.get(1).getQty());
                        rateViewTextView2.setText(itemList.get(1).getRate());
                        valuesViewTextView2.setText(itemList.get(1).getVal());

                    } else if (itemList.size() == 3) {

                        itemNameViewTextView1.setText(itemList.get(0).getDesc());
                        itemCodeViewTextView1.setText(itemList.get(0).getItem());
                        unitViewTextView1.setText(itemList.get(0).getUnit());
                        quantityViewTextView1.setText(itemList.get(0).getQty());
                        rateViewTextView1.setText(itemList.get(0).getRate());
                        valuesViewTextView1.setText(itemList.get(0).getVal());

                        itemNameViewTextView2.setText(itemList.get(1).getDesc());
                        itemCodeViewTextView2.setText(itemList.get(1).getItem());
                        unitViewTextView2.setText(itemList.get(1).getUnit());
                        quantityViewTextView2.setText(itemList.get(1).getQty());
                        rateViewTextView2.setText(itemList.get(1).getRate());
                        valuesViewTextView2.setText(itemList.get(1).getVal());

                        itemNameViewTextView3.setText(itemList.get(2).getDesc());
                        itemCodeViewTextView3.setText(itemList.get(2).getItem());
                        unitViewTextView3.setText(itemList.get(2).getUnit());
                        quantityViewTextView3.setText(itemList.get(2).getQty());
                        rateViewTextView3.setText(itemList.get(2).getRate());
                        valuesViewTextView3.setText(itemList.get(2).getVal());

                    } else if (itemList.size() == 4) {

                        itemNameViewTextView1.setText(itemList.get(0).getDesc());
                        itemCodeViewTextView1.setText(itemList.get(0).getItem());
                        unitViewTextView1.setText(itemList.get(0).getUnit());
                        quantityViewTextView1.setText(itemList.get(0).getQty());
                        rateViewTextView1.setText(itemList.get(0).getRate());
                        valuesViewTextView1.setText(itemList.get(0).getVal());

                        itemNameViewTextView2.setText(itemList.get(1).getDesc());
                        itemCodeViewTextView2.setText(itemList.get(1).getItem());
                        unitViewTextView2.setText(itemList.get(1).getUnit());
                        quantityViewTextView2.setText(itemList.get(1).getQty());
                        rateViewTextView2.setText(itemList.get(1).getRate());
                        valuesViewTextView2.setText(itemList.get(1).getVal());

                        itemNameViewTextView3.setText(itemList.get(2).getDesc());
                        itemCodeViewTextView3.setText(itemList.get(2).getItem());
                        unitViewTextView3.setText(itemList.get(2).getUnit());
                        quantityViewTextView3.setText(itemList.get(2).getQty());
                        rateViewTextView3.setText(itemList.get(2).getRate());
                        valuesViewTextView3.setText(itemList.get(2).getVal());

                        itemNameViewTextView4.setText(itemList.get(3).getDesc());
                        itemCodeViewTextView4.setText(itemList.get(3).getItem());
                        unitViewTextView4.setText(itemList.get(3).getUnit());
                        quantityViewTextView4.setText(itemList.get(3).getQty());
                        rateViewTextView4.setText(itemList.get(3).getRate());
                        valuesViewTextView4.setText(itemList.get(3).getVal());

                    } else if (itemList.size() == 5) {

                        itemNameViewTextView1.setText(itemList.get(0).getDesc());
                        itemCodeViewTextView1.setText(itemList.get(0).getItem());
                        unitViewTextView1.setText(itemList.get(0).getUnit());
                        quantityViewTextView1.setText(itemList.get(0).getQty());
                        rateViewTextView1.setText(itemList.get(0).getRate());
                        valuesViewTextView1.setText(itemList.get(0).getVal());

                        itemNameViewTextView2.setText(itemList.get(1).getDesc());
                        itemCodeViewTextView2.setText(itemList.get(1).getItem());
                        unitViewTextView2.setText(itemList.get(1).getUnit());
                        quantityViewTextView2.setText(itemList.get(1).getQty());
                        rateViewTextView2.setText(itemList.get(1).getRate());
                        valuesViewTextView2.setText(itemList.get(1).getVal());

                        itemNameViewTextView3.setText(itemList.get(2).getDesc());
                        itemCodeViewTextView3.setText(itemList.get(2).getItem());
                        unitViewTextView3.setText(itemList.get(2).getUnit());
                        quantityViewTextView3.setText(itemList.get(2).getQty());
                        rateViewTextView3.setText(itemList.get(2).getRate());
                        valuesViewTextView3.setText(itemList.get(2).getVal());

                        itemNameViewTextView4.setText(itemList.get(3).getDesc());
                        itemCodeViewTextView4.setText(itemList.get(3).getItem());
                        unitViewTextView4.setText(itemList.get(3).getUnit());
                        quantityViewTextView4.setText(itemList.get(3).getQty());
                        rateViewTextView4.setText(itemList.get(3).getRate());
                        valuesViewTextView4.setText(itemList.get(3).getVal());

                        itemNameViewTextView5.setText(itemList.get(4).getDesc());
                        itemCodeViewTextView5.setText(itemList.get(4).getItem());
                        unitViewTextView5.setText(itemList.get(4).getUnit());
                        quantityViewTextView5.setText(itemList.get(4).getQty());
                        rateViewTextView5.setText(itemList.get(4).getRate());
                        valuesViewTextView5.setText(itemList.get(4).getVal());
                    }
                }
                else if (responseBean.getUrl().equals(API.DELETE_ISSUE)) {
                    // The delete reply is parsed from the result's string form into a bean whose
                    // status and message decide the outcome.
                    LoginResponseBean dataBean = JsonValueParser.getIntance().getDeleteissueResponseData(responseBean.getResult().toString());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());
                    Utils.logMsg("Msg : ", dataBean.getMessage());
                    Utils.logMsg("==", "==============");
                    // Only status 200 counts as success; a success whose listToken is neither
                    // "withLimit" nor "withoutLimit" shows no toast and leaves this screen open. A
                    // null listToken throws here and lands in the generic alert.
                    if (dataBean.getStatus() == 200) {
                        if(listToken.equals("withLimit"))
                        {
                            Toast.makeText(getApplicationContext(), "Deleted Successfully.", Toast.LENGTH_SHORT).show();
                            callIssueListView();
                        }
                        else if(listToken.equals("withoutLimit"))
                        {
                            Toast.makeText(getApplicationContext(), "Deleted Successfully.", Toast.LENGTH_SHORT).show();
                            callIssueLoadMoreListView();

                        }

                    } else {
                        // The server's own message is shown; the false flag keeps this screen open
                        // so the user can retry.
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), dataBean.getMessage(), this, false, 101, this);
                    }
                }
            } else {
                // A structured error supplies its own title and message; without one, the plain
                // API error text goes under the generic title.
                if (responseBean.getError() != null)
                    CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), this, false, 101, this);
                else
                    CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), responseBean.getApiError(), this, false, 101, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse or view failure while handling a reply ends here; unlike the same alert in
            // onCreate, this one passes false and keeps the screen open.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }


    /**
     * Function for issue delete dialog
     */
    private void issueDeleteDialog()
    {
        // The dialog cannot be dismissed by back or outside touch, so the user must choose an
        // option; the choice is delivered through onFinishYesOrNoDialog.
        FragmentManager fragmentManager = getSupportFragmentManager();
        CustomIssueDeleteDialog yesnoDialog = new CustomIssueDeleteDialog();
        yesnoDialog.setCancelable(false);
        yesnoDialog.setDialogTitle("Select One");
        yesnoDialog.show(fragmentManager, "YES/NO Dialog");
    }
    /**
     * Only a yes answer, state true, sends the delete; a no answer does nothing, and exceptions
     * from the request propagate to the caller.
     */
    @Override
    public void onFinishYesOrNoDialog(boolean state) throws  Exception {
        if (state)
        {
            RequestForIssueDelete();
        }
    }


    //=========Call Login activity
    private void callLoginPage()
    {
        // The token, user name and user type are cleared before MainActivity starts, and this
        // screen is finished; other activities still in the back stack are not closed here.
        try
        {
            //=====Destroy all preferences======
            Settings settings = new Settings(IssueDetailsViewActivity.this);
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();

            Intent callLogout = new Intent(IssueDetailsViewActivity.this,MainActivity.class);
            startActivity(callLogout);
            finish();
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //=====Calling profile activity======
    private void callMyProfile()
    {
        try
        {
            // Opens the profile screen on top of this one without finishing it, so back returns
            // here.
            Intent callMyProf = new Intent(IssueDetailsViewActivity.this,MyProfileActivity.class);
            startActivity(callMyProf);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    //=========Call next list activity after successful delete operation.

    private void callIssueListView()
    {
        try
        {
            // The open list screen is finished through its static instance and a new one is
            // started with this screen's extras plus Receipt_No, so the list reloads without the
            // deleted issue; a null instance there throws and ends in onAPIComplete's exception
            // alert.
            IssueListActivity.getInstance().finish();
            Intent callList = new Intent(IssueDetailsViewActivity.this,IssueListActivity.class);
            callList.putExtras(getIntent());
            callList.putExtra("Receipt_No", receiptNo);
            startActivity(callList);
            finish();
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Same reload as callIssueListView, but for the list reached with listToken "withoutLimit".
     */
    private void callIssueLoadMoreListView()
    {
        try
        {
            // As above, a null instance from getInstance throws before anything is started.
            IssueListLoadMoreActivity.getInstance().finish();
            Intent callList = new Intent(IssueDetailsViewActivity.this,IssueListLoadMoreActivity.class);
            callList.putExtras(getIntent());
            callList.putExtra("Receipt_No", receiptNo);
            startActivity(callList);
            finish();
        }
        catch (Exception e)
        {
            throw e;
        }
    }


    /**
     * Call edit issue activity from here
     * THROW if any exception is raised.
     */
    private void callEditIssueActivity()
    {
        try
        {
            // All incoming extras are copied, then the three keys are put again from the fields;
            // this screen stays open beneath the edit screen, where getInstance can still reach
            // it.
            Intent callListEdit = new Intent(IssueDetailsViewActivity.this,EditIssueActivity.class);
            callListEdit.putExtras(getIntent());
            callListEdit.putExtra("Receipt_Number", receiptNumber);
            callListEdit.putExtra("Receipt_No", receiptNo);
            callListEdit.putExtra("list_token", listToken);
            startActivity(callListEdit);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

}
