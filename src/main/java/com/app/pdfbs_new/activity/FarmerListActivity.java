/*
 * Shows the farmers that match the id, name and NIC criteria passed in the launching intent.
 * onCreate reads those criteria and posts a search limited to 50 results. onAPIComplete tells
 * replies apart by their request URL: a search reply fills the ListView through FarmerListAdapter
 * and adds a "Load All" footer when the server reports more results, and a delete reply reloads
 * the screen. Row delete, view and edit actions store the chosen bean in
 * application.selectedFarmerItem, which the delete request and the next screens read.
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
import android.widget.Button;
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

public class FarmerListActivity extends AppCompatActivity implements AlertButtonClickListener, APIResponseListener, FarmerListClickListener, FarmerDeleteListener {

    private ProgressDialog dialog;

    private ListView farmerListView;

    private String farmerId;
    private String farmerName;
    private String farmerNic;
    private String listToken;

    private FarmerListAdapter farmerListAdapter;
    private ArrayList<FarmerListBean> farmerList;
    private MainApplication application;
    private FarmerListBean itemBean;
    /**
     * Holds the most recently created instance so other code can reach it through getInstance; it
     * is assigned in onCreate and never cleared here.
     */
    static FarmerListActivity activityFinishA;
    private int i;
    private Button btn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Assigned first, so getInstance returns this activity even if later setup throws.
            activityFinishA = this;
            application = (MainApplication) getApplication();
            itemBean = application.selectedFarmerItem;

            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Search Farmers Details");
            customActionBar.show();
            // The three criteria are read once here, reused for every request and forwarded to
            // every screen started from this list; a missing extras bundle throws and lands in the
            // catch below.
            farmerId = getIntent().getExtras().getString("farmer_id");
            farmerName = getIntent().getExtras().getString("farmer_name");
            farmerNic = getIntent().getExtras().getString("farmer_nic");


            // Never changed in this class; it is only forwarded as the list_token extra to the
            // detail and edit screens.
            listToken="withLimit";

            // The layout must be set before UIInitialize, because findViewById returns nothing
            // until the content view exists.
            setContentView(R.layout.activity_farmer_list);
            UIInitialize();
            getFarmerSearchWithLImit();

        } catch (Exception e) {
            CustomDialog.hideProgressDialog(dialog);
            e.printStackTrace();
            // The alert is raised with the finish flag set to true; if that flag comes back as
            // isFinish in onAlertButtonClick, the screen closes instead of staying empty.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, true, 100, this);
        }
    }

    //request for farmer search with limit
    private void getFarmerSearchWithLImit() throws Exception {
        try {
            // The limit travels as a string; whether more rows exist beyond these 50 comes back as
            // the moreResultsExist flag read in onAPIComplete.
            String limit=String.valueOf(50);
            Settings settings = new Settings(this);
            JSONObject farmerListJson = JsonValueParser.getIntance().getFarmerSearchJsonWithLimit(limit,farmerId,farmerName,farmerNic);
            // The progress dialog shown here is hidden at the top of onAPIComplete, whatever the
            // outcome of the request.
            dialog = CustomDialog.showProgressDialog(dialog, this);
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(farmerListJson);
            requestBean.setURL(API.SEARCH_FARMER_WITH_LIMIT);
            requestBean.setMethod(APICaller.method.POST);
            // Passing this activity as the listener routes the reply to onAPIComplete; the stored
            // session token from Settings goes with the request.
            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

        } catch (Exception e) {
            throw e;
        }
    }

    //request to delete the selected farmer
    private void RequestForFarmerDelete() throws Exception {
        try {

            Settings settings = new Settings(this);
            // Relies on onFarmerListClick having set selectedFarmerItem before the yes/no dialog
            // was shown, so the id sent is the number of the row the user chose.
            JSONObject farmerDeleteJson = JsonValueParser.getIntance().farmerDeleteJsonRequest(application.selectedFarmerItem.getNumber());

            Log.e("selected farmer id :", application.selectedFarmerItem.getNumber());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(farmerDeleteJson);
            requestBean.setURL(API.DELETE_FARMER);
            requestBean.setMethod(APICaller.method.POST);
            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Returns null until onCreate has run at least once.
     */
    public static FarmerListActivity getInstance() {
        return activityFinishA;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.farmer_list_activity_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flg = true;
        // Home finishes this screen, opens the search screen and then also goes to the superclass
        // handler. The profile item sets the launched flag to true, and sign-out sets it to false
        // before clearing the session.
        switch (item.getItemId()) {
            case android.R.id.home:
                callBack();
                callSearchFarmerActivity();
                // falls through to the default handling
            default:
                flg = super.onOptionsItemSelected(item);
                break;
            case R.id.action_myProfile9:
                Utils.logMsg("my profile", "yes");
                Settings settings2 = new Settings(this);
                settings2.setLaunched(true);
                callMyProfile();
                break;
            case R.id.action_signOut9:
                Utils.logMsg("correct logout", "yes");
                Settings settings = new Settings(this);
                settings.setLaunched(false);
                callLoginPage();

                break;
        }
        return flg;
    }

    /**
     * The single exit path, shared by back press, the home item and alerts raised with the finish
     * flag.
     */
    private void callBack() {
        finish();
    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        // Alerts raised with false, such as API errors, only close the dialog and leave the list
        // open.
        if (isFinish)
            callBack();
    }

    @Override
    public void onBackPressed() {
        callBack();
    }
    //relevant view initialising

    private void UIInitialize() {
        try {
            farmerListView = (ListView) findViewById(R.id.farmerListView);

        } catch (Exception e) {
            throw e;
        }
    }

    //generating FarmerListAdapter when calling
    private void farmerListDataAdapter() throws Exception {
        try {
            // The activity is passed as the click listener, so row actions in the adapter call
            // back into onFarmerListClick.
            farmerListAdapter = new FarmerListAdapter(this, farmerList, this);
            farmerListView.setAdapter(farmerListAdapter);

        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {
        // Hidden before parsing, so a parse failure in the try block still leaves no spinner on
        // screen.
        CustomDialog.hideProgressDialog(dialog);
        try {
            if (isSuccess) {

                // Replies are matched by exact URL string, so these literals must stay identical
                // to the ones set in getFarmerSearchWithLImit and RequestForFarmerDelete, or the
                // reply is silently ignored.
                if (responseBean.getUrl().equals(API.SEARCH_FARMER_WITH_LIMIT)) {
                    FarmerListResponseBean dataBean = JsonValueParser.getIntance().getFarmerListResponseDataWithLimit(responseBean.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW ", ": "+dataBean.getStatus());
                    Utils.logMsg("mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm ", ": "+dataBean.getMoreResultsExist());




                        // An empty result replaces the whole layout with the not-found view. Rows
                        // are shown only when the list is non-empty and the status is the string
                        // "200"; any other status shows nothing.
                        if(dataBean.getFarmerList().isEmpty()){
                            setContentView(R.layout.farmers_not_found);
                        }else if(dataBean.getStatus().equals("200")){

                            farmerList = dataBean.getFarmerList();

                            farmerListDataAdapter();

                        // The logging and the footer logic below sit inside the "200" branch, so
                        // they run only after the adapter has been set.
                        Utils.logMsg("trrrrrrrrrrrryyyyyyyyyy ", ": "+farmerList.size());
                        //set FooterView on list
                        if(dataBean.getMoreResultsExist().equals("Y")) {
                            //generate a Button to load more results when list have more results

                            Button btnLoadMore = new Button(this);
                            btnLoadMore.setText("Load All");

                            // The footer appears only when the flag is exactly "Y"; "N" or any
                            // other value leaves the list without a button.
                            farmerListView.addFooterView(btnLoadMore);

                            //button loadmore click event  -> start FarmerListLoadMoreActivity


                            btnLoadMore.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Starting new intent
                                    try {
                                        // Opens the unlimited listing with the same criteria, and
                                        // this limited list stays below it on the back stack.
                                        callFarmerLoadMoreActivity();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }else if(dataBean.getMoreResultsExist().equals("N")){

                        }

                    }


                } else if (responseBean.getUrl().equals(API.DELETE_FARMER)) {

                    // Unlike the search reply, the delete reply's status is an int, compared
                    // numerically below.
                    LoginResponseBean dataBean = JsonValueParser.getIntance().getDeleteFarmerResponseData(responseBean.getResult().toString());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": "+dataBean.getStatus());
                    Utils.logMsg("Msg : ", dataBean.getMessage());
                    Utils.logMsg("==", "==============");


                    if (dataBean.getStatus() == 200) {
                        Toast.makeText(getApplicationContext(), "Deleted Successfully.", Toast.LENGTH_SHORT).show();

                        // With rows still loaded, the activity finishes and restarts with its own
                        // intent, so onCreate reads the same extras and runs the limited search
                        // again. This refreshes the list without the deleted farmer.
                        if(farmerList.size()>=1){
                            finish();
                            startActivity(getIntent());
                        }else if(farmerList.size()==0){

                            setContentView(R.layout.farmers_not_found);
                            finish();
                        }


                    } else {
                        // The server's own message is shown, with the finish flag false, so the
                        // list stays as it was.
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), dataBean.getMessage(), this, false, 101, this);

                    }
                }

            } else if (responseBean.getError() != null) {
                // A transport-level error carries its own title and message; otherwise the generic
                // title is used with the API error text.
                CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), this, false, 101, this);
            } else
                CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), responseBean.getApiError(), this, false, 101, this);
        } catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }

    @Override
    public void onFarmerListClick(FarmerListBean bean, Action action) {
        try {
            // Every action first stores the bean in the application object; the delete request and
            // the detail and edit screens read the farmer from there, not from intent extras.
            if (action == Action.DELETE) {
                application.selectedFarmerItem = bean;
                farmerDeleteDialog();

            }

            if (action == Action.VIEW) {

                application.selectedFarmerItem = bean;
                Intent callFarmerDetails = new Intent(this, FarmerDetailsViewActivity.class);
                // The search criteria and list token go with the selected farmer, so the next
                // screen gets the same search context.
                callFarmerDetails.putExtra("farmer_id",farmerId);
                callFarmerDetails.putExtra("farmer_name",farmerName);
                callFarmerDetails.putExtra("farmer_nic",farmerNic);
                callFarmerDetails.putExtra("list_token",listToken);
                startActivity(callFarmerDetails);

            }
            if (action == Action.EDIT) {

                application.selectedFarmerItem = bean;
                Intent callListEdit = new Intent(this, EditFarmerActivity.class);
                callListEdit.putExtra("farmer_id",farmerId);
                callListEdit.putExtra("farmer_name",farmerName);
                callListEdit.putExtra("farmer_nic",farmerNic);
                callListEdit.putExtra("list_token",listToken);
                startActivity(callListEdit);

            }

        } catch (Exception e) {
            e.printStackTrace();
           CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),
                    getResources().getString(R.string.exception), this, false, 100, this);

        }
    }



    private void  farmerDeleteDialog() {

        //show the yes/no dialog for deleting a farmer
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Made non-cancelable so the user must choose Yes or No; the choice comes back through
        // onFinishYesNoDialog.
        CustomFarmerDeleteDialog yesnoDialog = new CustomFarmerDeleteDialog();
        yesnoDialog.setCancelable(false);
        yesnoDialog.setDialogTitle("Select One");
        yesnoDialog.show(fragmentManager, "Yes/No Dialog");


    }

    //get yes/no button click

    @Override
    public void onFinishYesNoDialog(boolean state) throws Exception {

        // Choosing No does nothing; the selected farmer stays in application.selectedFarmerItem
        // until the next row action replaces it.
        if (state) {
            RequestForFarmerDelete();

        }
    }

    //calling login activity----------------------------------------------------------------
    private void callLoginPage() {

        try {
            // The token, user name and user type are all cleared before returning to MainActivity,
            // and this screen finishes so back does not return to the list.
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

    //calling SearchFarmerActivity
    private void callSearchFarmerActivity() {
        // The search screen is started before finishing, so back from it does not return to this
        // result list.
        try {
            Intent SearchFarmer = new Intent(this, SearchFarmerActivity.class);

            startActivity(SearchFarmer);
            finish();

        } catch (Exception e) {
            throw e;
        }
    }

    //calling FarmerListLoadMoreActivity for load more
    private void callFarmerLoadMoreActivity() {
        try {
            // No list_token is sent here, unlike the view and edit intents; the current screen is
            // not finished.
            Intent callFarmerDetails = new Intent(this, FarmerListLoadMoreActivity.class);
            callFarmerDetails.putExtra("farmer_id",farmerId);
            callFarmerDetails.putExtra("farmer_name",farmerName);
            callFarmerDetails.putExtra("farmer_nic",farmerNic);
            startActivity(callFarmerDetails);

        } catch (Exception e) {
            throw e;
        }
    }
}
