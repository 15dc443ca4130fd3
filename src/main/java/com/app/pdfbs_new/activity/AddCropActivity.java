/*
 * Records one crop delivery: the screen loads a slip number, then the season list, then the area
 * list from the server, and it also looks up a farmer by number and uploads the weighed grades for
 * that farmer. Each request is sent through APICaller with this activity as listener, and
 * onAPIComplete routes every reply by its URL, starting the next request in the load chain from
 * inside the previous reply's handler. Grade and reject fields feed calculateGrossValues on every
 * edit, which fills the gross and net totals that the upload then reads back from the screen.
 * Upload is accepted only after a farmer lookup whose number still matches the field.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * The activity is its own listener for alert buttons, API replies, button and date-label clicks,
 * and text edits in the grade fields, so every callback lands in one of the methods below.
 */
public class AddCropActivity extends AppCompatActivity implements AlertButtonClickListener, APIResponseListener, View.OnClickListener,
        TextWatcher {

    /**
     * Holds the session token that is passed with every API request.
     */
    private Settings settings;
    private TextView framerNameAddTextView, centerAddTextView, slipNoAddTextView, dateAddTextView;
    private EditText inAddEditText, farmerNoAddEditText, grade01AddEditText, grade02AddEditText, grade03AddEditText,
            grade04AddEditText, grade05AddEditText, grade06AddEditText, rejectAddEditText, grossAddEditText, netAddEditText;
    private Spinner seasonSpinner, areaSpinner;
    private Button getFarmerDetailsButton, addCropCalculateNetButton, addCropResetButton, addCropButton;
    private RadioButton goodRadioButton;

    private SeasonSpinnerAdapter seasonSpinnerAdapter;
    private ArrayList<SeasonDataBean> seasonList;

    private AreaSpinnerAdapter areaSpinnerAdapter;
    private ArrayList<AreaBean> areaList;

    /**
     * One progress dialog shared by all requests; it is hidden at the start of each reply and
     * shown again before each new request is sent.
     */
    private ProgressDialog dialog;
    /**
     * Farmer returned by the last successful lookup; null before any lookup, after a failed
     * lookup, and after a successful upload.
     */
    private FarmerBean selectedFramerBean;

    /**
     * Raw text of the grade, reject and In fields as last read by calculateGrossValues.
     */
    private String grade01, grade02, grade03, grade04, grade05, grade06, rejected, inText;

    /**
     * Dialog id passed to showDialog and matched in onCreateDialog.
     */
    private static final int DATE_PICKER_ID = 1111;
    /**
     * Shown when the calculated net weight differs from the entered In weight.
     */
    private TextView notEqualTextView;

    /**
     * Only ever false in the shown code, so the reset button restarts the screen and the add
     * button runs the upload branch.
     */
    private boolean isEdit = false;


    /**
     * Date used to seed the date picker; month is zero-based as in Calendar, so a value of 2 means
     * the third month.
     */
    private int year;
    private int month;
    private int day;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The action bar is hidden, configured with an up arrow and a title, then shown again
        // before the layout is set.
        super.onCreate(savedInstanceState);
        try {
            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Add Crop");
            customActionBar.show();
            settings = new Settings(this);
            // The layout must be set before UIInitialize, since every findViewById there depends
            // on it.
            setContentView(R.layout.activity_add_crop);
            UIInitialize();
            // This replaces the text UIInitialize put in the date label with today's date,
            // zero-padded as yyyy/MM/dd.
            Date cDate = new Date();
            String fDate = new SimpleDateFormat("yyyy/MM/dd").format(cDate);
            dateAddTextView.setText(fDate);

            // Stores today's date so the date picker opens on it; Calendar.MONTH is zero-based.
            final Calendar cal = Calendar.getInstance();
            day = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);

            // Starts the slip number, then season, then area load chain that continues in
            // onAPIComplete.
            getSlipNo();
        } catch (Exception e) {
            e.printStackTrace();
            // The true flag makes onAlertButtonClick finish the activity once the user dismisses
            // this alert.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, true, 100, this);
        }
    }

    /**
     * Handles the four buttons and the date label; any exception thrown by a branch is caught at
     * the end and shown as a generic alert that leaves the screen open.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.getFarmerDetailsButton:
                    String farmerNo = farmerNoAddEditText.getText().toString();
                    // An empty farmer number is rejected locally, with no request sent.
                    if (farmerNo.isEmpty()) {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.farmer_no_empty), this, false, 100, this);
                    } else {
                        JSONObject farmerSearchJson = JsonValueParser.getIntance().getFarmerSearchByIDRequestJson(farmerNo);
                        // The reply arrives in onAPIComplete under the farmer search URL, where
                        // selectedFramerBean is set or cleared.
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
                case R.id.addCropCalculateNetButton:
                    calculateGrossValues();
                    break;

                case R.id.addCropResetButton:
                    // Reset needs a connection because the restarted screen immediately reloads
                    // its slip number and lists from the server.
                    if (InternetConnection.getInstance(this).isConnectingToInternet()) {
                        if (isEdit) {
                            callBack();
                        } else {
                            // Opens a fresh copy of this activity and finishes the current one,
                            // which clears every field and fetches a new slip number.
                            Intent callReset = new Intent(this, AddCropActivity.class);
                            startActivity(callReset);
                            finish();
                        }
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.no_internet), this, false, 100, this);
                    }
                    break;

                case R.id.addCropButton:
                    if (InternetConnection.getInstance(this).isConnectingToInternet()) {
                        if (isEdit) {
                        } else {
                            String inValue = inAddEditText.getText().toString();
                            String netValue = netAddEditText.getText().toString();
                            // The number in the field must still equal the number of the looked-up
                            // farmer, so editing it after a lookup forces a new lookup before
                            // upload.
                            if (selectedFramerBean == null || !farmerNoAddEditText.getText().toString().equals(selectedFramerBean.getNumber())) {
                                CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),
                                        "Please enter farmer details", this, false, 100, this);
                            } else if (inValue.isEmpty()) {
                                CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),
                                        "Please enter In weight", this, false, 100, this);
                            } else if (netValue.isEmpty()) {
                                CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),
                                        "Please calculate net weight", this, false, 100, this);
                            } else {
                                String slipNo1 = slipNoAddTextView.getText().toString();
                                String date = dateAddTextView.getText().toString();

                                Utils.logMsg("PP", "Upload okkkkkkk");
                                // If the season or area list has not loaded, getSelectedItem
                                // returns null and the cast call throws, which the outer catch
                                // turns into the generic exception alert.
                                Utils.logMsg("SE ID", "p : " + ((SeasonDataBean) seasonSpinner.getSelectedItem()).getId());
                                Utils.logMsg("AREA ID", "p : " + ((AreaBean) areaSpinner.getSelectedItem()).getId());
                                Utils.logMsg("slipNo1", "p : " + slipNo1);

                                CropItemBean itemBean = new CropItemBean();
                                itemBean.setSlipno(slipNo1);
                                itemBean.setFarmerno(selectedFramerBean.getNumber());
                                itemBean.setName(selectedFramerBean.getName());
                                itemBean.setSeason(((SeasonDataBean) seasonSpinner.getSelectedItem()).getId());
                                itemBean.setArea(((AreaBean) areaSpinner.getSelectedItem()).getId());
                                itemBean.setCentre(selectedFramerBean.getCentre());
                                itemBean.setDate(date);
                                itemBean.setG1(grade01AddEditText.getText().toString());
                                itemBean.setG2(grade02AddEditText.getText().toString());
                                itemBean.setG3(grade03AddEditText.getText().toString());
                                itemBean.setG4(grade04AddEditText.getText().toString());
                                itemBean.setG5(grade05AddEditText.getText().toString());
                                itemBean.setG6(grade06AddEditText.getText().toString());
                                itemBean.setReject(rejectAddEditText.getText().toString());
                                itemBean.setNettot(netAddEditText.getText().toString());
                                itemBean.setGrosstot(grossAddEditText.getText().toString());
                                // Quality is sent as the word good when the good radio button is
                                // checked and as bad in every other case.
                                if (goodRadioButton.isChecked()) {
                                    itemBean.setQuality("good");
                                } else {
                                    itemBean.setQuality("bad");
                                }

                                JSONObject json = JsonValueParser.getIntance().getCropUploadJson(itemBean);
                                Utils.logMsg("crop json ", "ff : " + json.toString());

                                // The upload reply is handled in onAPIComplete under the add crop
                                // URL.
                                dialog = CustomDialog.showProgressDialog(dialog, this);
                                APIRequestBean requestBean = new APIRequestBean();
                                requestBean.setIsJsonObj(true);
                                requestBean.setRequestJson(json);
                                requestBean.setURL(API.ADD_CROP);
                                requestBean.setMethod(APICaller.method.POST);
                                APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());
                            }
                        }
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.no_internet), this, false, 100, this);
                    }
                    break;
                case R.id.dateAddTextView:
                    showDialog(DATE_PICKER_ID);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }

    /**
     * Reads the six grade fields and the reject field, writes gross as the sum of the grades and
     * net as gross minus reject, then shows or hides the mismatch label by comparing net with the
     * In weight. Empty or unparseable fields count as 0.0. Writing into the gross and net fields
     * does not re-enter this method, because those two fields have no text watcher.
     */
    private void calculateGrossValues() throws Exception {
        try {
            double inValue, grossValue, netValue, grade01Value, grade02Value, grade03Value, grade04Value, grade05Value, grade06Value, rejectedValue;
            grade01 = grade01AddEditText.getText().toString();
            grade02 = grade02AddEditText.getText().toString();
            grade03 = grade03AddEditText.getText().toString();
            grade04 = grade04AddEditText.getText().toString();
            grade05 = grade05AddEditText.getText().toString();
            grade06 = grade06AddEditText.getText().toString();
            rejected = rejectAddEditText.getText().toString();

            inText = inAddEditText.getText().toString();
            // Any text Double.parseDouble rejects, including an empty field, becomes 0.0 rather
            // than stopping the calculation.
            try {
                inValue = Double.parseDouble(inText);
            }catch (Exception e){
                e.printStackTrace();
                inValue = 0.0;
            }

            try {
                grade01Value = Double.parseDouble(grade01);
            } catch (Exception e) {
                grade01Value = 0.0;
            }

            try {
                grade02Value = Double.parseDouble(grade02);
            } catch (Exception e) {
                grade02Value = 0.0;
            }

            try {
                grade03Value = Double.parseDouble(grade03);
            } catch (Exception e) {
                grade03Value = 0.0;
            }

            try {
                grade04Value = Double.parseDouble(grade04);
            } catch (Exception e) {
                grade04Value = 0.0;
            }

            try {
                grade05Value = Double.parseDouble(grade05);
            } catch (Exception e) {
                grade05Value = 0.0;
            }

            try {
                grade06Value = Double.parseDouble(grade06);
            } catch (Exception e) {
                grade06Value = 0.0;
            }

            try {
                rejectedValue = Double.parseDouble(rejected);
            } catch (Exception e) {
                rejectedValue = 0.0;
            }

            // For grades 10, 20, 0, empty, 5 and 5 the gross is 40.0, and String.valueOf writes it
            // as 40.0.
            grossValue = grade01Value + grade02Value + grade03Value + grade04Value + grade05Value + grade06Value;
            try {
                grossAddEditText.setText(String.valueOf(grossValue));
            } catch (Exception e) {
                grossAddEditText.setText("0");
            }

            // With reject 2 the net is 38.0; a reject larger than the gross gives a negative net.
            netValue = grossValue - rejectedValue;
            try {
                netAddEditText.setText(String.valueOf(netValue));
            } catch (Exception e) {
                netAddEditText.setText("0");
            }

            // The small tolerance absorbs double rounding; in the example an In weight of 40
            // differs from 38.0 by 2, so the label is shown. Editing the In field alone does not
            // re-run this check.
            if (Math.abs(netValue - inValue) > 0.0001) {
                notEqualTextView.setVisibility(View.VISIBLE);
            } else {
                notEqualTextView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Binds every view and attaches listeners; it must run after setContentView and before any
     * method that reads the views.
     */
    private void UIInitialize() throws Exception {
        try {
            framerNameAddTextView = (TextView) findViewById(R.id.framerNameAddTextView);
            notEqualTextView = (TextView) findViewById(R.id.notEqualTextView);
            centerAddTextView = (TextView) findViewById(R.id.centerAddTextView);
            slipNoAddTextView = (TextView) findViewById(R.id.slipNoAddTextView);
            dateAddTextView = (TextView) findViewById(R.id.dateAddTextView);
            dateAddTextView.setOnClickListener(this);
            // year, month and day are still 0 here, and onCreate overwrites this text right after
            // this method returns.
            dateAddTextView.setText(year+"/"+month+"/"+day);
            inAddEditText = (EditText) findViewById(R.id.inAddEditText);
            farmerNoAddEditText = (EditText) findViewById(R.id.farmerNoAddEditText);
            grade01AddEditText = (EditText) findViewById(R.id.grade01AddEditText);
            grade02AddEditText = (EditText) findViewById(R.id.grade02AddEditText);
            grade03AddEditText = (EditText) findViewById(R.id.grade03AddEditText);
            grade04AddEditText = (EditText) findViewById(R.id.grade04AddEditText);
            grade05AddEditText = (EditText) findViewById(R.id.grade05AddEditText);
            grade06AddEditText = (EditText) findViewById(R.id.grade06AddEditText);
            rejectAddEditText = (EditText) findViewById(R.id.rejectAddEditText);
            grossAddEditText = (EditText) findViewById(R.id.grossAddEditText);
            netAddEditText = (EditText) findViewById(R.id.netAddEditText);

            // Only the grade and reject fields are watched, so totals recalculate as those are
            // typed; the In field is not watched.
            grade01AddEditText.addTextChangedListener(this);
            grade02AddEditText.addTextChangedListener(this);
            grade03AddEditText.addTextChangedListener(this);
            grade04AddEditText.addTextChangedListener(this);
            grade05AddEditText.addTextChangedListener(this);
            grade06AddEditText.addTextChangedListener(this);
            rejectAddEditText.addTextChangedListener(this);

            goodRadioButton = (RadioButton) findViewById(R.id.goodRadioButton);

            getFarmerDetailsButton = (Button) findViewById(R.id.getFarmerDetailsButton);
            getFarmerDetailsButton.setOnClickListener(this);

            seasonSpinner = (Spinner) findViewById(R.id.seasonSpinner);
            areaSpinner = (Spinner) findViewById(R.id.areaSpinner);

            addCropCalculateNetButton = (Button) findViewById(R.id.addCropCalculateNetButton);
            addCropCalculateNetButton.setOnClickListener(this);

            addCropResetButton = (Button) findViewById(R.id.addCropResetButton);
            addCropResetButton.setOnClickListener(this);

            addCropButton = (Button) findViewById(R.id.addCropButton);
            addCropButton.setOnClickListener(this);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Builds a new adapter over the season list from the latest reply, replacing any earlier one.
     */
    private void setSeasonAdapter() {
        try {
            seasonSpinnerAdapter = new SeasonSpinnerAdapter(AddCropActivity.this, seasonList);
            seasonSpinner.setAdapter(seasonSpinnerAdapter);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_crop_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Up arrow finishes the screen; my profile sets the launched flag and opens the profile over
     * this screen; sign out clears the launched flag and the session through callLoginPage.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    callBack();
                    break;

                case R.id.action_myProfile16:
                    Utils.logMsg("my profile", "yes");
                    Settings settings2 = new Settings(this);
                    settings2.setLaunched(true);
                    callMyProfile();
                    break;

                case R.id.action_signOut16:
                    Utils.logMsg("correct logout", "yes");
                    Settings settings3 = new Settings(this);
                    settings3.setLaunched(false);
                    callLoginPage();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
        // The superclass result is returned for every item, whether or not a case above handled
        // it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The pos code is ignored; only alerts raised with isFinish true close the screen.
     */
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
     * Single exit point used by back, the up arrow, finishing alerts and a successful upload.
     */
    private void callBack() {
        finish();
    }

    /**
     * Sends the slip number request when connected; without a connection it shows an alert whose
     * dismissal finishes the activity, because the screen cannot work without the loaded data.
     */
    public void getSlipNo() throws Exception {
        try {
            if (InternetConnection.getInstance(this).isConnectingToInternet()) {
                dialog = CustomDialog.showProgressDialog(dialog, this);
                JSONObject slpJson = JsonValueParser.getIntance().getSlipNoJson();

                APIRequestBean requestBean = new APIRequestBean();
                requestBean.setIsJsonObj(true);
                requestBean.setRequestJson(slpJson);
                requestBean.setURL(API.GET_CROP_SLIP_NO);
                requestBean.setMethod(APICaller.method.POST);
                APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());
            } else {
                CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.no_internet), this, true, 100, this);
            }
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Receives every reply: it hides the progress dialog, then picks the handler by comparing the
     * reply URL with each API constant, ignoring case. Each successful reply wraps its data in a
     * named JSON object whose status code must be 200; any other code shows that object's message.
     * Failed calls show either the structured error or the raw API error text.
     */
    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {
        try {
            CustomDialog.hideProgressDialog(dialog);
            if (isSuccess) {
                Utils.logMsg("isSuccess", "YES");
                // The slip number reply shows the number, then requests the season list.
                if (responseBean.getUrl().equalsIgnoreCase(API.GET_CROP_SLIP_NO)) {
                    if (JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("GetNextCropSlipNooResponse")) == 200) {
                        String slipNo = JsonValueParser.getIntance().getSlipNumberFromResponse(responseBean.getResult());
                        slipNoAddTextView.setText(slipNo);
                        dialog = CustomDialog.showProgressDialog(dialog, this);
                        JSONObject seasonListJson = JsonValueParser.getIntance().getSeasonListJson2();
                        APIRequestBean requestBean = new APIRequestBean();
                        requestBean.setIsJsonObj(true);
                        requestBean.setRequestJson(seasonListJson);
                        requestBean.setURL(API.GET_SEASON_LIST);
                        requestBean.setMethod(APICaller.method.GET);
                        APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().
                                getMessage(responseBean.getResult().getJSONObject("GetNextCropSlipNooResponse")), this, false, 101, this);
                    }
                } else if (responseBean.getUrl().equalsIgnoreCase(API.ADD_CROP)) {
                    if (JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("AddCropResponse")) == 200) {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().
                                getMessage(responseBean.getResult().getJSONObject("AddCropResponse")), this, false, 101, new AlertButtonClickListener() {
                            @Override
                            public void onAlertButtonClick(int pos, boolean isFinish) {
                                selectedFramerBean = null;
                                callBack();
                            }
                        });
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().
                                getMessage(responseBean.getResult().getJSONObject("AddCropResponse")), this, false, 101, this);
                    }
                } else if (responseBean.getUrl().equalsIgnoreCase(API.FARMER_SEARCH_JSON)) {
                    if (JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("GetFarmerByIdResponse")) == 200) {
                        // Stores the returned farmer and shows the name, surname and centre from
                        // it.
                        selectedFramerBean = JsonValueParser.getIntance().getFamerSearchByIDJson(responseBean.getResult().
                                getJSONObject("GetFarmerByIdResponse"));
                        setFarmerDetailsToView();
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().
                                getMessage(responseBean.getResult().getJSONObject("GetFarmerByIdResponse")), this, false, 101, new AlertButtonClickListener() {
                            @Override
                            public void onAlertButtonClick(int pos, boolean isFinish) {
                                // After a failed lookup the farmer is cleared and the name and
                                // centre labels are blanked once the alert is dismissed, so upload
                                // is refused until a new lookup succeeds.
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
                        // Last step of the load chain; the area spinner is filled and no further
                        // request follows.
                        areaList = JsonValueParser.getIntance().getAreaList(responseBean.getResult());
                        setAreaAdapter();
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().
                                getMessage(responseBean.getResult().getJSONObject("GetAreaResponse")), this, false, 101, this);
                    }
                } else if (responseBean.getUrl().equalsIgnoreCase(API.GET_SEASON_LIST)) {
                    if (JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("GetSeasonListResponse")) == 200) {
                        // Fills the season spinner, then sends the area list request, whose reply
                        // is handled in the branch above.
                        seasonList = JsonValueParser.getIntance().getSeasonList(responseBean.getResult());
                        setSeasonAdapter();
                        dialog = CustomDialog.showProgressDialog(dialog, this);
                        JsonValueParser.getIntance().getAreaListJson2();
                        APIRequestBean requestBean = new APIRequestBean();
                        requestBean.setIsJsonObj(true);
                        // The area request is sent as a GET with a null request JSON.
                        requestBean.setRequestJson(null);
                        requestBean.setURL(API.GET_AREA_LIST_JSON);
                        requestBean.setMethod(APICaller.method.GET);
                        APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().
                                getMessage(responseBean.getResult().getJSONObject("GetSeasonListResponse")), this, false, 101, this);
                    }
                }
            } else {
                // When the call itself fails, a structured error supplies both title and message;
                // otherwise only the API error text is shown under the generic title.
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
     * Builds a new adapter over the area list from the latest reply, replacing any earlier one.
     */
    private void setAreaAdapter() throws Exception {
        try {
            areaSpinnerAdapter = new AreaSpinnerAdapter(AddCropActivity.this, areaList);
            areaSpinner.setAdapter(areaSpinnerAdapter);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Shows the current farmer's full name and centre, or blanks both labels when no farmer is
     * selected.
     */
    private void setFarmerDetailsToView() throws Exception {
        try {
            if (selectedFramerBean != null) {
                framerNameAddTextView.setText(selectedFramerBean.getName() + " " + selectedFramerBean.getSurname());
                centerAddTextView.setText(selectedFramerBean.getCentre());
            } else {
                framerNameAddTextView.setText("");
                centerAddTextView.setText("");
            }
        } catch (Exception e) {
            throw e;
        }
    }


    /**
     * Stores the picked date for the next picker opening and writes it to the date label, which is
     * the value the upload sends.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            // The picker gives a zero-based month, so 1 is added; unlike the onCreate format,
            // month and day are not zero-padded here.
            dateAddTextView.setText(new StringBuilder().append(year)
                    .append("/").append(month + 1).append("/").append(day));

        }
    };

    /**
     * Called through showDialog the first time the id is requested; the activity then reuses that
     * dialog, so later openings keep the picker state instead of rebuilding from the fields.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DATE_PICKER_ID:
                return new DatePickerDialog(this, pickerListener, year, month, day);
        }
        return null;
    }

    /**
     * Required by TextWatcher; the recalculation runs only after the text has changed.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs on every change to a watched grade or reject field; errors are only logged so typing
     * continues.
     */
    @Override
    public void afterTextChanged(Editable s) {
        try{
            calculateGrossValues();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Clears the stored token, user name and user type, opens the start screen and finishes this
     * one.
     */
    private void callLoginPage() {
        Intent callLogout;
        try {
            Settings settings = new Settings(this);
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();
            callLogout = new Intent(this, MainActivity.class);
            startActivity(callLogout);
            finish();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Opens the profile screen without finishing this one, so back returns here with the form
     * intact.
     */
    private void callMyProfile() {
        Intent callMyProf;
        try {
            callMyProf = new Intent(this, MyProfileActivity.class);
            startActivity(callMyProf);

        } catch (Exception e) {
            throw e;
        }
    }

}
