/*
 * Shows a full, unpaged list of issues: either the search results for one receipt number or the
 * signed-in user's own issues, depending on the "is_search_list" intent extra. onCreate sends one
 * of two requests through APICaller with the stored token. onAPIComplete parses the reply with the
 * parser that matches isSearchList and binds the rows to the ListView through IssueItemAdapter.
 * Row actions come back through onIssueListClick: view and edit open other screens, while delete
 * asks for confirmation, posts a delete request and, on success, restarts this activity so the
 * list is fetched again. The dialog field is shared between the request methods and onAPIComplete,
 * which hides it.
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
import com.app.pdfbs_new.adapter.IssueItemAdapter;
import com.app.pdfbs_new.api.API;
import com.app.pdfbs_new.api.APICaller;
import com.app.pdfbs_new.api.APIRequestBean;
import com.app.pdfbs_new.api.APIResponseBean;
import com.app.pdfbs_new.api.APIResponseListener;
import com.app.pdfbs_new.bean.LoginResponseBean;
import com.app.pdfbs_new.bean.ReceiptNumberListBean;
import com.app.pdfbs_new.bean.ReceiptNumberListResponseBean;
import com.app.pdfbs_new.enumclass.Action;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.listeners.IssueDeleteListener;
import com.app.pdfbs_new.listeners.IssueListClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.ui.CustomIssueDeleteDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class IssueListLoadMoreActivity extends AppCompatActivity implements AlertButtonClickListener, APIResponseListener, IssueListClickListener, IssueDeleteListener {

    private ProgressDialog dialog;

    private ListView issueListLoadMoreView;

    private ReceiptNumberListBean itemBean;

    private IssueItemAdapter issueListAdapter;

    private MainApplication application;

    /**
     * Decides both which request onCreate sends and which parser onAPIComplete applies to the list
     * reply, so the two always agree for one screen instance.
     */
    private boolean isSearchList;

    /**
     * Read from the "back_Button_Token" extra only when Up is pressed: "RequestFromSearch" returns
     * to SearchIssueActivity, and any other value returns to IssueActivity.
     */
    private String backButtonToken;

    private Settings settings;

    /**
     * receiptNo comes from the "Receipt_No" extra only in search mode and stays null otherwise.
     * receiptNumber holds the recno of the last viewed or edited row. listToken is fixed to
     * "withoutLimit" and forwarded to the detail and edit screens.
     */
    private String receiptNumber,receiptNo,listToken;
    private ArrayList<ReceiptNumberListBean> issueList;

    /**
     * Set in onCreate to the most recently created instance and returned by getInstance, so other
     * code can reach this screen without holding a reference to it.
     */
    static IssueListLoadMoreActivity activityFinishB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            activityFinishB = this;
            application = (MainApplication) getApplication();
            itemBean = application.selectedIssueItem;
            // If the activity is started without extras, getExtras() returns null and the call
            // throws; the catch below then shows the generic exception alert with true as its
            // finish argument.
            isSearchList = getIntent().getExtras().getBoolean("is_search_list");
            ActionBar customActionBar = getSupportActionBar();
            // The bar is hidden while its icon, Up button and title are changed, and is shown
            // again once the title for the current mode is set.
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            if (isSearchList){
                receiptNo = getIntent().getExtras().getString("Receipt_No");
                customActionBar.setTitle("Search Issue Item Details");
            }else{
                customActionBar.setTitle("My Issue List");
            }
            customActionBar.show();

            listToken = "withoutLimit";

            settings = new Settings(this);
            // The layout must be inflated before UIInitialize looks up the ListView, and the
            // request goes out last so the view exists when the reply is bound.
            setContentView(R.layout.activity_issue_load_more_list);
            UIInitialize();
            if (isSearchList) {
                getRequestWithoutLimitIssueList();
            } else {
                getRequestWithoutLimitMyIssueList();
            }
        } catch (Exception e) {
            // Hides any progress dialog that a request method opened before the failure.
            CustomDialog.hideProgressDialog(dialog);
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, true, 100, this);
        }
    }

    private void getRequestWithoutLimitIssueList() throws Exception {
        try {
            // The body is built from receiptNo, so this is only called in search mode. The reply
            // arrives later in onAPIComplete, which recognises it by this request's URL.
            JSONObject issueListJson = JsonValueParser.getIntance().searchIssueByReceiptNoRequestJson(receiptNo);
            // The returned dialog is kept in the field so onAPIComplete can hide it when the reply
            // arrives.
            dialog = CustomDialog.showProgressDialog(dialog, this);
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(issueListJson);
            requestBean.setURL(API.SEARCH_ISSUE_BY_ID_WITHOUT_LIMIT);
            requestBean.setMethod(APICaller.method.POST);
            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());
        } catch (Exception e) {
            // Rethrown so that onCreate's catch shows the alert and hides the dialog.
            throw e;
        }
    }

    /**
     * Fetches the signed-in user's issues; the request is identified only by the saved token,
     * since no receipt number is passed in.
     */
    private void getRequestWithoutLimitMyIssueList() throws Exception {
        try {
            JSONObject myIssueListJson = JsonValueParser.getIntance().getMyIssueListRequestJsonWithoutLimit();
            dialog = CustomDialog.showProgressDialog(dialog, this);
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(myIssueListJson);
            requestBean.setURL(API.GET_MY_ISSUE_LIST_WITHOUT_LIMIT);
            requestBean.setMethod(APICaller.method.GET);
            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Reads application.selectedIssueItem, which onIssueListClick sets before opening the
     * confirmation dialog; unlike the list requests, no progress dialog is opened here.
     */
    private void RequestForIssueDelete() throws Exception {
        try {
            JSONObject issueDeleteJson = JsonValueParser.getIntance().issueDeleteJsonRequest(application.selectedIssueItem.getRecno());
            Log.e("selected receipt no :",application.selectedIssueItem.getRecno());

            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(issueDeleteJson);
            requestBean.setURL(API.DELETE_ISSUE);
            requestBean.setMethod(APICaller.method.POST);
            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.issue_list_load_more_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays true for the profile and sign-out items; Up and unknown items take the value
        // returned by the superclass.
        boolean isHandled = true;
        switch (item.getItemId()){
            case R.id.action_myProfile21:
                Utils.logMsg("my profile","yes");
                Settings callMyprofileSettings = new Settings(this);
                callMyprofileSettings.setLaunched(true);
                callMyProfile();
                break;
            case R.id.action_signOut21:
                Utils.logMsg("correct logout","yes");
                Settings settings = new Settings(this);
                // Clearing the launched flag stops MainActivity from skipping straight to the
                // dashboard; callLoginPage then wipes the token, the user name and the user type.
                settings.setLaunched(false);
                callLoginPage();
                break;
            case android.R.id.home:
                backButtonToken = getIntent().getExtras().getString("back_Button_Token");
                if (backButtonToken.equals("RequestFromSearch")) {
                    // callBack finishes this screen first, and the navigation helper then starts
                    // the previous screen and calls finish again.
                    callBack();
                    callSearchIssueActivity();
                } else {
                    callBack();
                    callIssueActivity();
                }
                isHandled = super.onOptionsItemSelected(item);
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }
    /**
     * Single exit point shared by Back, Up and the alerts that carry a finish request.
     */
    private void callBack() {
        finish();
    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        if (isFinish) {
            callBack();
        }
    }

    @Override
    public void onBackPressed() {
        callBack();
    }

    /**
     * Views initialize
     */
    private void UIInitialize() {
        try {
            issueListLoadMoreView = (ListView) findViewById(R.id.issueListLoadMoreView);

        } catch (Exception e) {
            throw e;
        }
    }
    public static IssueListLoadMoreActivity getInstance(){
        return activityFinishB;
    }

    /**
     * A new adapter is built from the current issueList on each call, together with the stored
     * user type and name, and replaces any earlier adapter on the ListView.
     */
    private void itemsListDataAdapter() throws Exception {
        try{
            Utils.logMsg("USER TYPE ",settings.getUserType() );
            Utils.logMsg("USER Name ",settings.getUserName() );
            issueListAdapter = new IssueItemAdapter(this, issueList,this,settings.getUserType(), settings.getUserName());
            issueListLoadMoreView.setAdapter(issueListAdapter);
        }catch(Exception e){
            throw e;
        }
    }

    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {
        // Hidden before any branch runs, so the dialog closes on success, on failure and on parse
        // errors alike.
        CustomDialog.hideProgressDialog(dialog);

        try {
            if (isSuccess) {
                // Replies from both list endpoints go to the same branch. The parser is chosen by
                // isSearchList rather than by the URL.
                if (responseBean.getUrl().equals(API.SEARCH_ISSUE_BY_ID_WITHOUT_LIMIT) || responseBean.getUrl().equalsIgnoreCase(API.GET_MY_ISSUE_LIST_WITHOUT_LIMIT)) {
                    ReceiptNumberListResponseBean dataBean;
                    if (isSearchList) {
                        dataBean = JsonValueParser.getIntance().getItemIssueListResponseData(responseBean.getResult());

                    } else {
                        dataBean = JsonValueParser.getIntance().getMyIssueListResponseJsonWithoutLimit(responseBean.getResult());

                    }
                    // The list bean's status is a string, so it is compared with "200". Any other
                    // status leaves the list unbound and shows no alert.
                    if (dataBean.getStatus().equals("200")) {
                        issueList = dataBean.getIssueList();
                        itemsListDataAdapter();
                        Utils.logMsg("trrrrrrrrrrrryyyyyyyyyy ", ": " + issueList.size());
                    }
                } else if (responseBean.getUrl().equals(API.DELETE_ISSUE)) {
                    LoginResponseBean dataBean = JsonValueParser.getIntance().getDeleteissueResponseData(responseBean.getResult().toString());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());
                    Utils.logMsg("Msg : ", dataBean.getMessage());
                    Utils.logMsg("==", "==============");

                    // The delete reply is parsed into a LoginResponseBean, whose status is
                    // numeric, so here it is compared with the int 200.
                    if (dataBean.getStatus() == 200) {

                        Toast.makeText(getApplicationContext(), "Deleted Successfully.", Toast.LENGTH_SHORT).show();

                        // issueList still holds the rows loaded before the delete. With three rows
                        // loaded, deleting one gives a size of 3, so the activity restarts with
                        // the same intent and onCreate fetches the remaining two. A loaded list of
                        // size 0 switches to the not-found layout and closes.
                        if (issueList.size() >= 1) {
                            finish();
                            startActivity(getIntent());
                        } else if (issueList.size() == 0){
                            setContentView(R.layout.issues_not_found);
                            finish();
                        }
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), dataBean.getMessage(), this, false, 101, this);
                    }
                }
            } else {
                // Prefers the structured error's title and message; otherwise shows the raw API
                // error text under the generic title.
                if (responseBean.getError() != null) {
                    CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), this, false, 101, this);
                } else {

                    CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), responseBean.getApiError() , this, false, 101, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parse and binding failures show the generic alert with false as its finish argument,
            // so the screen stays open.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }



    @Override
    public void onIssueListClick(ReceiptNumberListBean bean, Action action) {
        try {
            if (action == Action.DELETE) {
                application.selectedIssueItem = bean;
                issueDeleteDialog();
            }

            if (action == Action.VIEW) {
                application.selectedIssueItem = bean;
                Log.e("request receipt no:", bean.getRecno());
                receiptNumber = bean.getRecno();
                Intent callIssueDetails = new Intent(this, IssueDetailsViewActivity.class);
                // Copies this screen's own extras forward, including is_search_list and
                // back_Button_Token, then adds the clicked row's recno, the searched receipt
                // number and the list token.
                callIssueDetails.putExtras(getIntent());
                callIssueDetails.putExtra("Receipt_Number", receiptNumber);
                callIssueDetails.putExtra("Receipt_No", receiptNo);
                callIssueDetails.putExtra("list_token", listToken);
                startActivity(callIssueDetails);
            }

            if (action == Action.EDIT) {
                application.selectedIssueItem = bean;
                receiptNumber = bean.getRecno();
                Intent callListEdit = new Intent(this, EditIssueActivity.class);
                callListEdit.putExtras(getIntent());
                callListEdit.putExtra("Receipt_Number", receiptNumber);
                callListEdit.putExtra("Receipt_No", receiptNo);
                callListEdit.putExtra("list_token", listToken);
                startActivity(callListEdit);
            }

        } catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);

        }
    }
    /**
     * Only opens the dialog. onFinishYesOrNoDialog, the IssueDeleteListener callback, sends the
     * delete request only when its state is true.
     */
    private void issueDeleteDialog(){
        FragmentManager fragmentManager= getSupportFragmentManager();

        CustomIssueDeleteDialog yesnoDialog= new CustomIssueDeleteDialog();
        yesnoDialog.setCancelable(true);

        yesnoDialog.setDialogTitle("Select One");
        yesnoDialog.show(fragmentManager, "Yes/No Dialog");

    }

    @Override
    public void onFinishYesOrNoDialog(boolean state) throws Exception {
        if (state){
            RequestForIssueDelete();
        }
    }
    /**
     * Stored credentials are wiped before MainActivity opens, and this screen finishes so Back
     * cannot return to it.
     */
    private void callLoginPage() {
        try {
            Settings settings = new Settings(this);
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

    /**
     * Called after callBack has already finished this screen, so finish runs a second time here.
     */
    private void callSearchIssueActivity() {
        try {
            Intent GoIssue = new Intent(this, SearchIssueActivity.class);
            startActivity(GoIssue);
            finish();
        } catch (Exception e) {
            throw e;
        }
    }
    private void callIssueActivity() {
        try {
            Intent callIssue = new Intent(this, IssueActivity.class);
            startActivity(callIssue);
            finish();
        } catch (Exception e) {
            throw e;
        }
    }
}
