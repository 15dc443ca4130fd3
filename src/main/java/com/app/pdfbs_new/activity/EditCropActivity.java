/*
 * Lets the user edit one crop record that the application object already holds, then send the
 * changes to the server. onCreate fills the form from that record, and then a chain of requests
 * runs: the season list loads first, and only when it succeeds does the area list load. Each list
 * preselects the record's current value. Any edit to a grade or reject field recalculates gross
 * and net and shows a notice when net differs from the In weight. The farmer lookup and the update
 * button each send a request, and every reply comes back through onAPIComplete, which picks its
 * branch by the request URL.
 */
package com.app.pdfbs_new.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.app.pdfbs_new.MainApplication;
import com.app.pdfbs_new.R;
import com.app.pdfbs_new.adapter.AreaSpinnerAdapter;
import com.app.pdfbs_new.adapter.SeasonSpinnerAdapter;
import com.app.pdfbs_new.api.API;
import com.app.pdfbs_new.api.APICaller;
import com.app.pdfbs_new.api.APIRequestBean;
import com.app.pdfbs_new.api.APIResponseBean;
import com.app.pdfbs_new.api.APIResponseListener;
import com.app.pdfbs_new.bean.AreaBean;
import com.app.pdfbs_new.bean.CropItemBean;
import com.app.pdfbs_new.bean.FarmerBean;
import com.app.pdfbs_new.bean.SeasonDataBean;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.InternetConnection;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/*
 * This class is used to edit the created crop.
 * */

public class EditCropActivity extends AppCompatActivity implements AlertButtonClickListener, APIResponseListener, View.OnClickListener, TextWatcher {
    /**
     * Date shown when the picker opens. It starts as today, not as the crop's stored date, and
     * onDateSet overwrites it with whatever the user picks, so reopening the picker starts from
     * the last choice.
     */
    private int year, month, day;
    /**
     * Id passed to showDialog and matched in onCreateDialog. Because the dialog is a managed one,
     * Android builds it once for this id and then reuses that instance.
     */
    private static final int DATE_PICKER_ID = 1111;
    private Settings settings;
    private ProgressDialog dialog;
    /**
     * Filled from the season and area responses in onAPIComplete. They are null until those
     * replies arrive, so the spinner adapters are only built inside those branches.
     */
    private ArrayList<SeasonDataBean> seasonList;
    private ArrayList<AreaBean> areaList;
    private SeasonSpinnerAdapter seasonSpinnerAdapter;
    private AreaSpinnerAdapter areaSpinnerAdapter;
    private Button updateCropButton;

    private RadioButton goodRadioButton, badRadioButton;

    private TextView framerNameEditTextView, centerEditTextView, dateEditTextView, slipNoEditTextView;
    private EditText farmerNoEditEditText, inEditEditText, grade01EditEditText, grade02EditEditText, grade03EditEditText, grade04EditEditText,
            grade05EditEditText, grade06EditEditText, rejectEditEditText, grossEditEditText, netEditEditText;
    /**
     * Crop record taken from the application object. It supplies the initial form values and the
     * season and area names that the spinners try to match.
     */
    private CropItemBean dataBean;
    private MainApplication application;

    private TextView notEqualTextView;
    private Button getFarmerDetailsButton;
    private Spinner seasonEditSpinner, areaEditSpinner;

    /**
     * Raw text of the In, grade and reject fields, copied on each recalculation; only
     * calculateGrossValues reads them.
     */
    private String inText, grade01, grade02, grade03, grade04, grade05, grade06, rejected;
    /**
     * Farmer the update will be sent for. It starts as a copy of the record's farmer, is replaced
     * by a successful lookup, and is set to null by a failed lookup or after a successful save;
     * while it is null, the update is refused.
     */
    private FarmerBean selectedFramerBean;

/*
* This method is used to initialize the view of this class.
* */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The work below runs inside a try block. If the application holds no selected crop,
        // reading the slip number throws, and the catch shows the failure alert built with true as
        // its fourth argument, which is the case onAlertButtonClick uses to finish the screen.
        super.onCreate(savedInstanceState);
        try {
            application = (MainApplication) getApplication();

            dataBean=application.selectedCropItem;

            ActionBar customActionBar =getSupportActionBar();

            // The bar is hidden while its icon, home button and title are changed, then shown
            // again. The title carries the slip number, for example "Edit Crop : 42".
            customActionBar.hide();

            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Edit Crop : "+ dataBean.getSlipno());
            customActionBar.show();

            settings = new Settings(this);
            // The layout must be inflated before uiInitialize, because every findViewById call
            // there would otherwise return null.
            setContentView(R.layout.activity_edit_crop);
            final Calendar c = Calendar.getInstance();
            day = c.get(Calendar.DAY_OF_MONTH);
            month = c.get(Calendar.MONTH);
            year = c.get(Calendar.YEAR);
            uiInitialize();
        } catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, true, 100, this);
        }
    }

/*
* This method is used to initialize the view of this class.
* */
    private void uiInitialize() throws Exception {
        // Binds the views, copies the record into them and starts the season request. It rethrows
        // any failure so that onCreate's catch shows the alert.
        try {

            notEqualTextView = (TextView) findViewById(R.id.notEqualTextView);
            dateEditTextView = (TextView) findViewById(R.id.dateEditTextView);
            slipNoEditTextView = (TextView) findViewById(R.id.slipNoEditTextView);
            framerNameEditTextView = (TextView) findViewById(R.id.framerNameEditTextView);
            centerEditTextView = (TextView) findViewById(R.id.centerEditTextView);
            dateEditTextView.setOnClickListener(this);

            slipNoEditTextView.setText(dataBean.getSlipno());
            dateEditTextView.setText(dataBean.getDate());

            framerNameEditTextView.setText(dataBean.getName());
            centerEditTextView.setText(dataBean.getCentre());

            // Builds the farmer from the stored record rather than from a lookup. That way the
            // update check passes without pressing the details button, as long as the farmer
            // number field still matches the record.
            selectedFramerBean=new FarmerBean();
            selectedFramerBean.setName(dataBean.getName());
            selectedFramerBean.setNumber(dataBean.getFarmerno());
            selectedFramerBean.setCentre(dataBean.getCentre());


            goodRadioButton = (RadioButton) findViewById(R.id.goodRadioButton);
            badRadioButton = (RadioButton) findViewById(R.id.badRadioButton);

            // Any quality other than "Good", in any case, selects Bad. If the record has no
            // quality, this line throws.
            if(dataBean.getQuality().equalsIgnoreCase("Good")){
                goodRadioButton.setChecked(true);
                badRadioButton.setChecked(false);
            }else {
                goodRadioButton.setChecked(false);
                badRadioButton.setChecked(true);
            }

            inEditEditText = (EditText) findViewById(R.id.inEditEditText);
            grade01EditEditText = (EditText) findViewById(R.id.grade01EditEditText);
            grade02EditEditText = (EditText) findViewById(R.id.grade02EditEditText);
            grade03EditEditText = (EditText) findViewById(R.id.grade03EditEditText);
            grade04EditEditText = (EditText) findViewById(R.id.grade04EditEditText);
            grade05EditEditText = (EditText) findViewById(R.id.grade05EditEditText);
            grade06EditEditText = (EditText) findViewById(R.id.grade06EditEditText);
            rejectEditEditText = (EditText) findViewById(R.id.rejectEditEditText);
            grossEditEditText = (EditText) findViewById(R.id.grossEditEditText);
            netEditEditText = (EditText) findViewById(R.id.netEditEditText);
            farmerNoEditEditText = (EditText) findViewById(R.id.farmerNoEditEditText);

            // The In weight field is not filled from the record, so it starts empty. The update
            // check later requires it to be entered.
            farmerNoEditEditText.setText(dataBean.getFarmerno());

            getFarmerDetailsButton = (Button) findViewById(R.id.getFarmerDetailsButton);
            getFarmerDetailsButton.setOnClickListener(this);

            updateCropButton = (Button) findViewById(R.id.updateCropButton);
            updateCropButton.setOnClickListener(this);

            // Gross and net are copied from the record before the watchers are attached below.
            // Setting these texts therefore does not trigger a recalculation, and the stored
            // totals stay visible until a grade or reject field is edited.
            grade01EditEditText.setText(dataBean.getG1());
            grade02EditEditText.setText(dataBean.getG2());
            grade03EditEditText.setText(dataBean.getG3());
            grade04EditEditText.setText(dataBean.getG4());
            grade05EditEditText.setText(dataBean.getG5());
            grade06EditEditText.setText(dataBean.getG6());
            rejectEditEditText.setText(dataBean.getReject());
            grossEditEditText.setText(dataBean.getGrosstot());
            netEditEditText.setText(dataBean.getNettot());

            // Only the six grade fields and the reject field are watched. Editing In alone does
            // not refresh the totals or the mismatch notice.
            grade01EditEditText.addTextChangedListener(this);
            grade02EditEditText.addTextChangedListener(this);
            grade03EditEditText.addTextChangedListener(this);
            grade04EditEditText.addTextChangedListener(this);
            grade05EditEditText.addTextChangedListener(this);
            grade06EditEditText.addTextChangedListener(this);
            rejectEditEditText.addTextChangedListener(this);

            seasonEditSpinner = (Spinner) findViewById(R.id.seasonEditSpinner);
            areaEditSpinner = (Spinner) findViewById(R.id.areaEditSpinner);
            // The area spinner stays disabled. Its value can only come from the preselection done
            // in setAreaAdapter.
            areaEditSpinner.setEnabled(false);
            // Starts the request chain. The area list is requested only after this season request
            // succeeds.
            getSessionList();

        } catch (Exception e) {
            throw e;
        }
    }

/*
* This method is used to calculate the gross and net weight from the grade01 to grade06
* */
    private void calculateGrossValues() throws Exception {
        // Each field is parsed on its own, and empty or non-numeric text leaves that value at 0
        // instead of failing. For example, grades 10, 20, "", 5, "abc" and 0 give a gross of 35.0,
        // and a reject of 3 gives a net of 32.0. With In at 32 the notice is hidden; with In at 30
        // it is shown.
        try {
            grade01 = grade01EditEditText.getText().toString();
            grade02 = grade02EditEditText.getText().toString();
            grade03 = grade03EditEditText.getText().toString();
            grade04 = grade04EditEditText.getText().toString();
            grade05 = grade05EditEditText.getText().toString();
            grade06 = grade06EditEditText.getText().toString();
            rejected = rejectEditEditText.getText().toString();

            inText = inEditEditText.getText().toString();
            double grossTotal, netTotal;
            double inText1 = 0, grade011 = 0, rejected1 = 0, grade022 = 0, grade033 = 0, grade044 = 0, grade055 = 0, grade066 = 0;
            try {
                // When In is empty this throws and prints a stack trace. The In value stays 0, so
                // any non-zero net shows the notice.
                inText1 = Double.parseDouble(inText);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                grade011 = Double.parseDouble(grade01);
            } catch (Exception e) {

            }
            try {
                grade022 = Double.parseDouble(grade02);
            } catch (Exception e) {
            }
            try {
                grade033 = Double.parseDouble(grade03);
            } catch (Exception e) {
            }
            try {
                grade044 = Double.parseDouble(grade04);
            } catch (Exception e) {
            }
            try {
                grade055 = Double.parseDouble(grade05);
            } catch (Exception e) {
            }
            try {
                grade066 = Double.parseDouble(grade06);
            } catch (Exception e) {
            }
            try {
                rejected1 = Double.parseDouble(rejected);
            } catch (Exception e) {
            }
            grossTotal = grade011 + grade022 + grade033 + grade044 + grade055 + grade066;

            try {
                // Totals are written with String.valueOf on a double, so 35 appears as "35.0".
                // This is the text later sent as grosstot and nettot.
                grossEditEditText.setText(String.valueOf(grossTotal));
            } catch (Exception e) {
            }

            // Net can go negative when reject exceeds the grade total. No lower bound is applied.
            netTotal = grossTotal - rejected1;

            try {
                netEditEditText.setText(String.valueOf(netTotal));
            } catch (Exception e) {
            }
            // A tolerance is used instead of exact equality, so that sums of decimal parts such as
            // 0.1 + 0.2 still count as equal to an In of 0.3.
            if (Math.abs(netTotal - inText1) > 0.0001) {
                notEqualTextView.setVisibility(View.VISIBLE);
            } else {
                notEqualTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            throw e;
        }
    }

/*
* This method is used to get the season list from the server
* */
    private void getSessionList() throws Exception {
        // Shows the progress dialog and sends a GET to the season endpoint with the stored token.
        // The dialog is dismissed at the start of onAPIComplete.
        try {
            dialog = CustomDialog.showProgressDialog(dialog, this);
            JSONObject seasonListJson = JsonValueParser.getIntance().getSeasonListJson2();
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(seasonListJson);
            requestBean.setURL(API.GET_SEASON_LIST);
            requestBean.setMethod(APICaller.method.GET);
            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());


        } catch (Exception e) {
            throw e;
        }
    }

/*
* This method is called to create the menu items in action bar.
* */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.edit_crop_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

/*
* It is used for perform click action on the menu items.
* */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For sign-out and profile, the case breaks and falls through to the final super call.
        // Only the home arrow returns true directly.
        switch (item.getItemId()) {
            case R.id.action_signOut23:
                Utils.logMsg("correct logout", "yes");
                Settings settings = new Settings(this);
                // Clears the launched flag before callLoginPage also removes the token, user name
                // and user type. Opening the profile sets the same flag to true and keeps the
                // session.
                settings.setLaunched(false);
                callLoginPage();
                break;
            case R.id.action_myProfile23:
                Utils.logMsg("my profile", "yes");
                Settings settings2 = new Settings(this);
                settings2.setLaunched(true);
                callMyProfile();
                break;


            case android.R.id.home:
                callBack();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        // Finishes only when the alert reports isFinish. The alerts in the response and click
        // handlers here are built with false, so they leave the screen open.
        if (isFinish)
            callBack();
    }

    private void callBack(){
       finish();
    }
/*
* After the response from server this method is called for further processing.
* */

    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {
        // Runs for every reply to this activity's requests. It hides the progress dialog first,
        // then branches on which URL answered; each branch reads its own named wrapper object from
        // the result.
        try {
            CustomDialog.hideProgressDialog(dialog);
            if (isSuccess) {
                Utils.logMsg("isSuccess", "YES");
                if (responseBean.getUrl().equalsIgnoreCase(API.EDIT_CROP)) {
                    if (JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("EditCropResponse")) == 200) {
                        // After a successful save, dismissing the message clears the farmer and
                        // closes the screen. A non-200 status shows the server's message and keeps
                        // the form open for correction.
                        CustomDialog.generalInfoAlert("Response", JsonValueParser.getIntance().getMessage(responseBean.getResult().getJSONObject("EditCropResponse")), this, false, 101, new AlertButtonClickListener() {
                            @Override
                            public void onAlertButtonClick(int pos, boolean isFinish) {
                                selectedFramerBean=null;
                                callBack();
                            }
                        });

                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().getMessage(responseBean.getResult().getJSONObject("EditCropResponse")), this, false, 101, this);
                    }
                } else if (responseBean.getUrl().equalsIgnoreCase(API.FARMER_SEARCH_JSON)) {

                    if (JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("GetFarmerByIdResponse")) == 200) {
                        // Replaces the farmer with the lookup result. From then on, the update
                        // check compares the number field with this farmer's number.
                        selectedFramerBean = JsonValueParser.getIntance().getFamerSearchByIDJson(responseBean.getResult().getJSONObject("GetFarmerByIdResponse"));
                        setFarmerDetailsToView();
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().getMessage(responseBean.getResult().getJSONObject("GetFarmerByIdResponse")), this, false, 101, new AlertButtonClickListener() {
                            @Override
                            public void onAlertButtonClick(int pos, boolean isFinish) {
                                // A failed lookup clears the farmer and blanks the name and
                                // centre. An update is then refused until a lookup succeeds.
                                selectedFramerBean = null;
                                try {
                                    setFarmerDetailsToView();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else if (responseBean.getUrl().equalsIgnoreCase(API.GET_AREA_LIST_JSON)) {
                    if (JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("GetAreaResponse")) == 200) {
                        areaList = JsonValueParser.getIntance().getAreaList(responseBean.getResult());
                        setAreaAdapter(true);
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().getMessage(responseBean.getResult().getJSONObject("GetAreaResponse")), this, false, 101, this);
                    }

                } else if (responseBean.getUrl().equalsIgnoreCase(API.GET_SEASON_LIST)) {

                    if (JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("GetSeasonListResponse")) == 200) {
                        seasonList = JsonValueParser.getIntance().getSeasonList(responseBean.getResult());
                        // Passing true preselects the record's season by name. The area request is
                        // started only from here, so a failed season reply leaves the area spinner
                        // empty.
                        setSeasonAdapter(true);

                        dialog = CustomDialog.showProgressDialog(dialog, this);
                        JsonValueParser.getIntance().getAreaListJson2();
                        APIRequestBean requestBean = new APIRequestBean();
                        requestBean.setIsJsonObj(true);
                        // The area request is sent as a GET with no request JSON, only the URL and
                        // the token.
                        requestBean.setRequestJson(null);
                        requestBean.setURL(API.GET_AREA_LIST_JSON);
                        requestBean.setMethod(APICaller.method.GET);
                        APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().getMessage(responseBean.getResult().getJSONObject("GetSeasonListResponse")), this, false, 101, this);
                    }

                }
            } else {
                // A structured error supplies both the title and the message. Otherwise a generic
                // title is used with the raw error text.
                if (responseBean.getError() != null) {
                    CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), this, false, 101, this);
                } else {
                    CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), responseBean.getApiError(), this, false, 101, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }

    /**
     * Builds a new adapter on each call. When isFirstTime is set, it selects the first season
     * whose name matches the record's season, ignoring case. If nothing matches, the spinner keeps
     * its default first item.
     */
    private void setSeasonAdapter(boolean isFirstTime) {
        try {
            seasonSpinnerAdapter = new SeasonSpinnerAdapter(this, seasonList);
            seasonEditSpinner.setAdapter(seasonSpinnerAdapter);

            if (isFirstTime) {
                for (int i = 0; i < seasonList.size(); i++) {
                    if (seasonList.get(i).getName().equalsIgnoreCase(dataBean.getSeason())) {
                        seasonEditSpinner.setSelection(i);
                        break;
                    }
                }

            }


        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Works the same way as setSeasonAdapter, matching the record's area by name. Because the
     * spinner is disabled, this preselection decides which area id the update sends.
     */
    private void setAreaAdapter(boolean isFirstTime) throws Exception {
        try {
            areaSpinnerAdapter = new AreaSpinnerAdapter(this, areaList);
            areaEditSpinner.setAdapter(areaSpinnerAdapter);

            if (isFirstTime) {
                for (int i = 0; i < areaList.size(); i++) {
                    if (areaList.get(i).getName().equalsIgnoreCase(dataBean.getArea())) {
                        areaEditSpinner.setSelection(i);
                        break;
                    }
                }

            }
        } catch (Exception e) {
            throw e;
        }
    }

    private void setFarmerDetailsToView() throws Exception {
        try {

            if (selectedFramerBean != null) {
                // Shows the name and surname joined by a space. For the initial farmer built from
                // the record, no surname is set, so that part comes from the bean's default.
                framerNameEditTextView.setText(selectedFramerBean.getName() + " " + selectedFramerBean.getSurname());
                centerEditTextView.setText(selectedFramerBean.getCentre());
            } else {
                framerNameEditTextView.setText("");
                centerEditTextView.setText("");
            }

        } catch (Exception e) {
            throw e;
        }
    }
/*
* This method is used for perform click operation
* */
    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {


                case R.id.getFarmerDetailsButton:
                    // An empty farmer number is refused before any request is sent. Any other text
                    // is posted as is to the farmer search.
                    String farmerNo = farmerNoEditEditText.getText().toString();
                    if (farmerNo.isEmpty()) {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.farmer_no_empty), this, false, 100, this);
                    } else {
                        JSONObject farmerSearchJson = JsonValueParser.getIntance().getFarmerSearchByIDRequestJson(farmerNo);
                        dialog = CustomDialog.showProgressDialog(dialog, this);
                        Utils.logMsg("farmerSearchJson", farmerSearchJson.toString());
                        APIRequestBean requestBean = new APIRequestBean();
                        requestBean.setIsJsonObj(true);
                        requestBean.setRequestJson(farmerSearchJson);
                        requestBean.setURL(API.FARMER_SEARCH_JSON);
                        requestBean.setMethod(APICaller.method.POST);
                        APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

                    }

                    break;

                case R.id.dateEditTextView:
                    showDialog(DATE_PICKER_ID);
                    break;
                case R.id.updateCropButton:
                    // Connectivity is checked before any validation. The checks then run in order
                    // (farmer, In weight, net weight), and only the first failure is reported.
                    if (InternetConnection.getInstance(this).isConnectingToInternet()) {
                        String inTextValue = inEditEditText.getText().toString();

                        String netValue = netEditEditText.getText().toString();

                        // The farmer number field must still equal the selected farmer's number.
                        // This stops an edited number from being saved with the old farmer's name
                        // and centre.
                        if (selectedFramerBean == null || !farmerNoEditEditText.getText().toString().equals(selectedFramerBean.getNumber()))
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), "Please enter farmer details", this, false, 100, this);
                        else if (inTextValue.isEmpty())
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), "Please enter In weight", this, false, 100, this);
                        else if (netValue.isEmpty())
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), "Please calculate net weight", this, false, 100, this);
                        else {


                            // Slip number and date are read from the views, so a date picked in
                            // the dialog replaces the stored one.
                            String finalSlipNo = slipNoEditTextView.getText().toString();
                            String finalDate = dateEditTextView.getText().toString();
                            Utils.logMsg("PP", "Upload okkkkkkk");
                            Utils.logMsg("SE ID", "p : " + ((SeasonDataBean) seasonEditSpinner.getSelectedItem()).getId());
                            Utils.logMsg("AREA ID", "p : " + ((AreaBean) areaEditSpinner.getSelectedItem()).getId());
                            Utils.logMsg("slipNo1", "p : " + finalSlipNo);
                            CropItemBean cropItemBean = new CropItemBean();
                            cropItemBean.setSlipno(finalSlipNo);
                            cropItemBean.setFarmerno(selectedFramerBean.getNumber());
                            cropItemBean.setName(selectedFramerBean.getName());
                            // The spinners were matched by name but send ids. Season and area go
                            // to the server as the selected beans' ids.
                            cropItemBean.setSeason(((SeasonDataBean) seasonEditSpinner.getSelectedItem()).getId());
                            cropItemBean.setArea(((AreaBean) areaEditSpinner.getSelectedItem()).getId());
                            cropItemBean.setCentre(selectedFramerBean.getCentre());
                            cropItemBean.setDate(finalDate);
                            cropItemBean.setG1(grade01EditEditText.getText().toString());
                            cropItemBean.setG2(grade02EditEditText.getText().toString());
                            cropItemBean.setG3(grade03EditEditText.getText().toString());
                            cropItemBean.setG4(grade04EditEditText.getText().toString());
                            cropItemBean.setG5(grade05EditEditText.getText().toString());
                            cropItemBean.setG6(grade06EditEditText.getText().toString());
                            cropItemBean.setReject(rejectEditEditText.getText().toString());
                            cropItemBean.setNettot(netEditEditText.getText().toString());
                            cropItemBean.setGrosstot(grossEditEditText.getText().toString());

                            // Quality is always sent in lower case, "good" or "bad", even though
                            // the record was read without regard to case.
                            if(goodRadioButton.isChecked()){
                                cropItemBean.setQuality("good");
                            }else {
                                cropItemBean.setQuality("bad");
                            }



                            JSONObject cropJson = JsonValueParser.getIntance().getCropEditJson(cropItemBean);
                            Utils.logMsg("crop json ", "ff : " + cropJson.toString());
                            dialog = CustomDialog.showProgressDialog(dialog, this);
                            APIRequestBean requestBean = new APIRequestBean();
                            requestBean.setIsJsonObj(true);
                            requestBean.setRequestJson(cropJson);
                            requestBean.setURL(API.EDIT_CROP);
                            requestBean.setMethod(APICaller.method.POST);
                            // Posts the edited crop. The reply arrives in onAPIComplete under the
                            // edit URL branch.
                            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

                        }
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.no_internet), this, false, 100, this);
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }

/*
* This method is used to display the date picker.
* */
    @Override
    protected Dialog onCreateDialog(int id) {
        // Only the date picker id builds a dialog. Any other id returns null.
        switch (id) {
            case DATE_PICKER_ID:

                // Open the datepicker dialog
                return new DatePickerDialog(this, pickerListener, year, month, day);
        }
        return null;
    }

/*
* This method is used to process the date when chosen by the user from date picker dialog.
* */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        // Called when the user sets a date in the dialog.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            // Stores the choice so that a later opening of the picker starts from it.
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            // Show selected date
            dateEditTextView.setText(new StringBuilder().append(year)
                    .append("/").append(month + 1).append("/").append(day));

        }
    };
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

/*
* It is used to perform action after the text changed in the editText
* */
    @Override
    public void afterTextChanged(Editable editable) {
        try {
            calculateGrossValues();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

/*
* Signs the user out and opens the login page
* */
    private void callLoginPage() {
        // Removes the stored token, user name and user type, opens MainActivity and finishes this
        // screen, so pressing back does not return to the edit form.
        try {
            Settings settings = new Settings(this);
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();

            Intent callLogout = new Intent(this, MainActivity.class);
            startActivity(callLogout);
            this.finish();
        } catch (Exception e) {
            throw e;

        }

    }
/*
* This method is used to call the MyProfile Activity
* */
    private void callMyProfile() {
        // Opens the profile screen without finishing this one, so pressing back returns to the
        // form with its edits intact.
        try {
            Intent callMyProf = new Intent(this, MyProfileActivity.class);
            startActivity(callMyProf);
        } catch (Exception e) {
            throw e;
        }

    }
}
