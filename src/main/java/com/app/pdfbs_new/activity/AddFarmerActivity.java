/*
 * Registers a new farmer. On creation the screen requests the bank list, the area list and the
 * next farmer number. Each reply comes back through onAPIComplete, which picks a branch by request
 * URL and fills the matching spinner or the number field. Choosing an area requests that area's
 * centres, and choosing a bank requests its branches, so the dependent spinners are refilled from
 * the parent's selected text. Submit reads every field, stops at the first failed check with an
 * alert, and otherwise posts the farmer as JSON. A 200 status then restarts this screen with a
 * fresh form.
 */
package com.app.pdfbs_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.api.API;
import com.app.pdfbs_new.api.APICaller;
import com.app.pdfbs_new.api.APIRequestBean;
import com.app.pdfbs_new.api.APIResponseBean;
import com.app.pdfbs_new.api.APIResponseListener;
import com.app.pdfbs_new.bean.AreaBean;
import com.app.pdfbs_new.bean.AreaListResponseBean;
import com.app.pdfbs_new.bean.BankBean;
import com.app.pdfbs_new.bean.BankListResponseBean;
import com.app.pdfbs_new.bean.BranchBean;
import com.app.pdfbs_new.bean.BranchesListResponseBean;
import com.app.pdfbs_new.bean.CenterBean;
import com.app.pdfbs_new.bean.CenterListResponseBean;
import com.app.pdfbs_new.bean.FarmerBean;
import com.app.pdfbs_new.bean.LoginResponseBean;
import com.app.pdfbs_new.bean.NextFarmerIdResponseBean;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own alert, click and API response listener, so the dialogs, the submit button and
 * every request started here report back to methods on this instance.
 */
public class AddFarmerActivity extends AppCompatActivity implements AlertButtonClickListener, View.OnClickListener, APIResponseListener{

    private Button buttonSubmit;
    private TextView numberED;
    private EditText nameED;
    private EditText surnameED;
    private EditText addressED;
    private EditText telephoneED;
    private EditText nicED;
    private EditText acherageED;
    private EditText categoryED;
    private EditText accNumberED;
    private EditText accHolderED;
    public RadioGroup radioMaleFemale;
    private RadioButton radioButtonMale;
    private RadioButton radioButtonFemale;
    /**
     * Reassigned on each submit to whichever gender button is checked at that moment.
     */
    private RadioButton radiob;
    private Spinner bankSpinner;
    private Spinner branchSpinner;
    private Spinner centreSpinner;
    private Spinner areaSpinner;
    private Spinner nationalitySpinner;

    /**
     * Parsed beans from the last successful list reply; only their names are copied into the
     * string lists below.
     */
    private ArrayList<BankBean> bankList;
    private ArrayList<BranchBean> branchList;
    private ArrayList<CenterBean> centerList;
    private ArrayList<AreaBean> areaList;

    /**
     * Farmer object from the next-id reply; only its "number" key is read.
     */
    private JSONObject nextFarmer;

    /**
     * Name lists that back the spinner adapters. Bank and area names are only appended, while
     * centre and branch lists are cleared on each reply because those lists are refetched whenever
     * the parent selection changes.
     */
    private ArrayList bankArray = new ArrayList();
    private ArrayList areaArray = new ArrayList();
    private ArrayList centerArray = new ArrayList();
    private ArrayList branchArray = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {


        // Must come before UIInitialize, which looks up views in this layout.
        setContentView(R.layout.activity_add_farmer);

        ActionBar customActionBar = getSupportActionBar();
        // The bar is hidden, given an Up arrow and the title, then shown again.
        customActionBar.hide();
        getSupportActionBar().setIcon(null);
        customActionBar.setDisplayHomeAsUpEnabled(true);
        customActionBar.setDisplayShowHomeEnabled(true);
        customActionBar.setTitle("Add Farmer");
        customActionBar.show();


        // The three startup requests are started before UIInitialize binds the views, and their
        // replies in onAPIComplete write to those view fields.
        GetDropDownBankList();

        /** Populating Area list*/

        GetDropDownAreaList();

        /** Get next farmer id*/

        GetNextFarmerId();

        // Must run before the listeners below are attached, since it assigns areaSpinner and
        // bankSpinner.
        UIInitialize();

        /** Populating Centre list*/

        areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each area selection, including the placeholder entry, refetches centres for the
                // selected text. Failures are only printed, so the previous centre list stays
                // until a reply arrives.
                try {
                    GetDropDownCenterList();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        /** Populating Branch list*/

        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each bank selection refetches branches for the selected bank name; failures are
                // only printed.
                try {
                    GetDropDownBranchList();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure shows the generic exception alert with request code 100; the
            // finish flag is false, so the screen stays open.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.exception),this,false,100,this);

        }
    }

    private void GetDropDownBankList() throws Exception {
        try {

            // A Settings instance is made per request only to read the current token sent with it.
            Settings settings = new Settings(this);
            // The body comes from JsonValueParser; the reply is matched in onAPIComplete by
            // API.ADD_BANK_LIST and fills bankSpinner.
            JSONObject searchJson = JsonValueParser.getIntance().getBankListJson();

            APIRequestBean requestBean = new APIRequestBean();

            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(searchJson);
            requestBean.setURL(API.ADD_BANK_LIST);
            requestBean.setMethod(APICaller.method.GET);

            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Filters by the selected bank's display name, not an id. If bankSpinner has no items,
     * getSelectedItem gives null and toString throws to the caller.
     */
    private void GetDropDownBranchList() throws Exception {
        try {

            Settings settings = new Settings(this);
            JSONObject searchJson = JsonValueParser.getIntance().getBranchesListJson (bankSpinner.getSelectedItem().toString());
            Log.e("request branches list:" , bankSpinner.getSelectedItem().toString() );

            APIRequestBean requestBean = new APIRequestBean();

            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(searchJson);
            requestBean.setURL(API.ADD_BRANCHES_LIST);
            // Unlike the bank and area lists, which use GET, the filtered lookups are sent as
            // POST.
            requestBean.setMethod(APICaller.method.POST);

            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Its reply is matched by API.GET_AREA_LIST_JSON; the handler puts the placeholder first and
     * then the area names.
     */
    private void GetDropDownAreaList() throws Exception {
        try {

            Settings settings = new Settings(this);
            JSONObject searchJson = JsonValueParser.getIntance().getAreaListJson();

            APIRequestBean requestBean = new APIRequestBean();

            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(searchJson);
            requestBean.setURL(API.GET_AREA_LIST_JSON);
            requestBean.setMethod(APICaller.method.GET);

            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Filters by the selected area's display text, which may be the placeholder entry itself.
     */
    private void GetDropDownCenterList() throws Exception {
        try {

            Settings settings = new Settings(this);
            JSONObject searchJson = JsonValueParser.getIntance().getCenterListJson(areaSpinner.getSelectedItem().toString());
            Log.e("request area list:" , areaSpinner.getSelectedItem().toString() );

            APIRequestBean requestBean = new APIRequestBean();

            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(searchJson);
            requestBean.setURL(API.ADD_CENTERS_LIST);
            requestBean.setMethod(APICaller.method.POST);

            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The submit check rejects an empty number, so the form relies on this reply to fill numberED.
     */
    private void GetNextFarmerId() throws Exception {
        try {

            Settings settings = new Settings(this);
            JSONObject searchJson = JsonValueParser.getIntance().getNextFarmerIdJson();
            Log.e("request next farmer id:" , "request sending" );

            APIRequestBean requestBean = new APIRequestBean();

            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(searchJson);
            requestBean.setURL(API.GET_NEXT_FARMER_ID);
            requestBean.setMethod(APICaller.method.POST);

            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());

        } catch (Exception e) {
            throw e;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_farmer_activity_menu, menu);


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // val stays true for handled items; only the home case replaces it.
        int id = item.getItemId();
        boolean val = true;
        switch (id) {
            // Marks the app as launched and opens the profile on top, leaving this screen in the
            // back stack.
            case R.id.action_myProfile3:
                Utils.logMsg("my profile", "yes");
                Settings settings2 = new Settings(this);
                settings2.setLaunched(true);
                callMyProfile();
                break;

            // Marks the app as not launched, then clears the session and returns to login.
            case R.id.action_signOut3:
                Utils.logMsg("correct logout", "yes");
                Settings settings = new Settings(this);
                settings.setLaunched(false);
                callLoginPage();
                break;

            case android.R.id.home:
                // Finishes this screen and opens FarmerActivity. The returned value then comes
                // from the superclass rather than staying true.
                callBack();
                farmerActivity();
                // falls through to the default handling

            default:

                val = super.onOptionsItemSelected(item);
                break;
        }
        return val;
    }

    /**
     * Back presses and the alert listener both close the screen through this plain finish.
     */
    private void callBack() {
        finish();
    }


    @Override
    public void onBackPressed() {
        callBack();
    }

    /**
     * Binds each view field by id. onClick and onAPIComplete use fields assigned only here, so
     * this must run after setContentView.
     */
    private void UIInitialize() {
        try {

        buttonSubmit = (Button) findViewById(R.id.addFarmerSubmitButton);
        buttonSubmit.setOnClickListener(this);

        numberED = (TextView) findViewById(R.id.EDaddFarmerNumber);
        nameED =  (EditText) findViewById(R.id.EDaddFarmerName);
        surnameED=  (EditText) findViewById(R.id.EDaddFarmerSurname);
        addressED=  (EditText) findViewById(R.id.EDaddFarmerAddress);
        telephoneED=  (EditText) findViewById(R.id.EDaddFarmerTelephone);
        radioMaleFemale = (RadioGroup) findViewById(R.id.malefemaleRadio);
        radioButtonMale = (RadioButton) findViewById(R.id.radioButtonMale);
        radioButtonFemale = (RadioButton) findViewById(R.id.radioButtonFemale);
        nicED=  (EditText) findViewById(R.id.EDaddFarmerNic);
        nationalitySpinner = (Spinner) findViewById(R.id.SPaddFarmerNationality);
        acherageED=  (EditText) findViewById(R.id.EDaddFarmerAcherage);
        categoryED=  (EditText) findViewById(R.id.EDaddFarmerCategory);
        bankSpinner = (Spinner) findViewById(R.id.SPaddFarmerBank);
        areaSpinner = (Spinner) findViewById(R.id.SPaddFarmerArea);
        branchSpinner = (Spinner) findViewById(R.id.SPaddFarmerBranch);
        centreSpinner = (Spinner) findViewById(R.id.SPaddFarmerCentre);
        accNumberED=(EditText)findViewById(R.id.EDaddFarmerAccNumber);
        accHolderED=(EditText)findViewById(R.id.EDaddFarmerAccHolder);

        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        if (isFinish)
            callBack();
    }

    @Override
    public void onClick(View v) {

            try {
                switch (v.getId()) {

                    case R.id.addFarmerSubmitButton:

                        // All values, spinner selections included, are read before any check. An
                        // empty spinner, such as a bank with no branches, throws here, and the
                        // catch below shows the generic alert.
                        String number         = numberED.getText().toString();
                        String name           = nameED.getText().toString();
                        String surname        = surnameED.getText().toString();
                        String address        = addressED.getText().toString();
                        String telephone      = telephoneED.getText().toString();

                        // With no gender checked the id is -1, no view is found, and reading its
                        // text throws into the catch below.
                        int selected_id = radioMaleFemale.getCheckedRadioButtonId();
                        radiob = (RadioButton) findViewById(selected_id);
                        String gender	      = radiob.getText().toString();


                        String nic            = nicED.getText().toString();
                        String nationality    = nationalitySpinner.getSelectedItem().toString();
                        String acherage       = acherageED.getText().toString();
                        String category       = categoryED.getText().toString();
                        String bank           = bankSpinner.getSelectedItem().toString();
                        String branch         = branchSpinner.getSelectedItem().toString();
                        String centre         = centreSpinner.getSelectedItem().toString();
                        String area           = areaSpinner.getSelectedItem().toString();
                        String acno           = accNumberED.getText().toString();
                        String acholder       = accHolderED.getText().toString();

                        // Checks run in this order and only the first failure is shown; address,
                        // telephone, NIC, category and the account fields may be empty. Area and
                        // centre are rejected while they show the placeholder text inserted by the
                        // reply handlers.
                        if (number.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.number_empty),this,false,100,this);
                        } else if (name.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.name2_empty),this,false,100,this);
                        } else if (surname.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.surname_empty),this,false,100,this);
                        } else if (acherage.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.acherage_empty),this,false,100,this);
                        }  else if (area.equals("-- Please Select --")){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.area_empty),this,false,100,this);
                        }  else if (centre.equals("-- Please Select --")){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.centre2_empty),this,false,100,this);
                        }  else {


                    // Values are copied as raw strings; JsonValueParser turns the bean into the
                    // request body.
                    FarmerBean farmer = new FarmerBean();

                            farmer.setNumber(number);
                            farmer.setName(name);
                            farmer.setSurname(surname);
                            farmer.setAddress(address);
                            farmer.setTelephone(telephone);
                            farmer.setGender(gender);
                            farmer.setNic(nic);
                            farmer.setNationality(nationality);
                            farmer.setAcherage(acherage);
                            farmer.setCategory(category);
                            farmer.setBank(bank);
                            farmer.setBranch(branch);
                            farmer.setCentre(centre);
                            farmer.setAcno(acno);
                            farmer.setAcholder(acholder);

                    Settings settings = new Settings(this);


                    JSONObject farmerJson = JsonValueParser.getIntance().getAddFarmerJson(farmer);
                            Utils.logMsg("Farmer request json", farmerJson.toString());

                    APIRequestBean requestBean = new APIRequestBean();

                    requestBean.setIsJsonObj(true);
                            requestBean.setRequestJson(farmerJson);
                    requestBean.setURL(API.ADD_FARMER);
                    requestBean.setMethod(APICaller.method.POST);

                    // The reply returns to onAPIComplete under API.ADD_FARMER.
                    APICaller.getInstance(this).startHttpConnection(this, requestBean, settings.getToken());
                }
                        break;
                    default:
                        break;
                }
            } catch (Exception x) {
                x.printStackTrace();
                // Any exception while reading or sending shows the generic alert, and the form
                // keeps its values.
                CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
            }
    }



    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {

        try {

            // Replies are told apart only by URL, so each request type needs its own API constant.
            if (isSuccess) {
                if (responseBean.getUrl().equals(API.ADD_FARMER)) {

                    // The add-farmer status is compared as an int, whereas the list replies
                    // compare their status with the string "200".
                    LoginResponseBean dataBean = JsonValueParser.getIntance().getAddFarmerResponseData(responseBean.getResult().toString());

                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());
                    Utils.logMsg("Msg : ", dataBean.getMessage());
                    Utils.logMsg("==", "==============");

                    if (dataBean.getStatus() == 200) {
                        Toast.makeText(getApplicationContext(), "Farmer added Successfully!", Toast.LENGTH_SHORT).show();
                        // Restarting the screen clears the form and reruns the startup requests,
                        // including a fresh next-number fetch.
                        callFarmer();
                    } else {
                        // A non-200 status shows the server's message with request code 101.
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), dataBean.getMessage(), this, false, 101, this);
                    }

                } else if (responseBean.getUrl().equals(API.ADD_BANK_LIST)) {
                    BankListResponseBean dataBean = JsonValueParser.getIntance().getBankListResponseData(responseBean.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());

                // Names are appended in server order with no placeholder, so the first bank
                // becomes the selection. That selection makes the bank listener request branches
                // for that first bank.
                if ( dataBean.getStatus().equals("200")){
                        bankList = dataBean.getBankList();
                    }

                    for(int i=0; i< bankList.size(); i++){

                        bankArray.add(bankList.get(i).getName());


                    }

                    Utils.logMsg("bank array ", ": " + bankArray);

                    addBankListOnSpinner();

                } else if (responseBean.getUrl().equals(API.GET_AREA_LIST_JSON)) {

                    // Index 0 holds the placeholder, so it is the initial selection; the submit
                    // check compares against this exact text.
                    areaArray.add(0,"-- Please Select --");

                    AreaListResponseBean dataBean = JsonValueParser.getIntance().getAreaListResponseData(responseBean.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());

                    if (dataBean.getStatus().equals("200")) {
                        areaList = dataBean.getAreaList();
                    }

                    for(int i=0; i< areaList.size(); i++){

                        areaArray.add(areaList.get(i).getName());

                    }

                    Utils.logMsg("area array ", ": " + areaArray);

                    addAreaListOnSpinner();

                } else if (responseBean.getUrl().equals(API.ADD_CENTERS_LIST)) {

                    // Cleared because centres are refetched on each area selection. For example,
                    // an area with two centres yields three entries: the placeholder, then both
                    // names.
                    centerArray.clear();
                    centerArray.add(0,"-- Please Select --");

                    CenterListResponseBean dataBean = JsonValueParser.getIntance().getCenterListResponseData(responseBean.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());

                    if (dataBean.getStatus().equals("200")) {
                        centerList = dataBean.getCenterList();
                    }

                    for(int i=0; i< centerList.size(); i++){

                        centerArray.add(centerList.get(i).getName());

                    }

                    Utils.logMsg("center array ", ": " + centerArray);

                    addCenterListOnSpinner();

                } else if (responseBean.getUrl().equals(API.ADD_BRANCHES_LIST)) {

                    // Branches get no placeholder. A non-200 reply swaps in an empty list, so the
                    // branch spinner is emptied and reading it on submit throws.
                    branchArray.clear();
                    BranchesListResponseBean dataBean = JsonValueParser.getIntance().getBranchesListResponseData(responseBean.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());

                    if (dataBean.getStatus().equals("200")) {
                        branchList = dataBean.getBranchList();
                    } else {
                        branchList = new ArrayList<>();
                    }

                    for(int i=0; i< branchList.size(); i++){

                        branchArray.add(branchList.get(i).getName());

                    }

                    Utils.logMsg("branch array ", ": " + branchArray);

                    addBranchListOnSpinner();

                } else if (responseBean.getUrl().equals(API.GET_NEXT_FARMER_ID)) {

                    // The status is a string here; only a "200" reply writes the number field.
                    NextFarmerIdResponseBean dataBean = JsonValueParser.getIntance().getNextFarmerIdResponseData(responseBean.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Statussssss ", ": " + dataBean.getStatus());

                    if (dataBean.getStatus().equals("200")) {
                        nextFarmer = dataBean.getFarmer();
                        Utils.logMsg("iddddddddddd ", ": " + nextFarmer);
                        // getString throws if "number" is absent; that reaches the catch below and
                        // is only printed.
                        String idd = nextFarmer.getString("number");
                        Utils.logMsg("sssssssssss ", ": " + idd);
                        numberED.setText(idd);


                    }

                }


            } else {

             // On failure the error object's title and message are preferred; otherwise the raw
             // API error text is shown under the generic title.
             if (responseBean.getError() != null) {

                 CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), this, false, 101, this);
             } else {
                 CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), responseBean.getApiError(), this, false, 101, this);
             }
            }

        } catch (Exception e) {
            // Exceptions while handling a reply are only printed, and no alert is shown.
            e.printStackTrace();
        }


    }

    /**
     * Starts a new instance of this same screen and finishes the current one, which resets the
     * form.
     */
    private void callFarmer() {
        try {
            Intent callFarmer = new Intent(this, AddFarmerActivity.class);
            startActivity(callFarmer);
            finish();

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Clears the stored token, user name and user type, then opens MainActivity and finishes this
     * screen.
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



    /**
     * Unlike the other navigation helpers this does not finish, so back returns to this form.
     */
    private void callMyProfile() {
        try {
            Intent callMyProf = new Intent(this, MyProfileActivity.class);
            startActivity(callMyProf);

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Called after callBack has already finished this screen; finish is called again here.
     */
    private void farmerActivity() {
        try {

            Intent callFarmer = new Intent(this, FarmerActivity.class);
            startActivity(callFarmer);
            finish();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The adapter wraps bankArray itself. Setting it on bankSpinner leads the bank listener to
     * request branches.
     */
    public void addBankListOnSpinner( ) {
        try {


                ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                        android.R.layout.simple_spinner_item, bankArray);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            bankSpinner.setAdapter(dataAdapter);

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Setting this adapter leads the area listener to request centres for the placeholder entry
     * first.
     */
    public void addAreaListOnSpinner( ) {
        try {


            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, areaArray);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            areaSpinner.setAdapter(dataAdapter);

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * The centre spinner has no listener, so replacing its adapter starts no further request.
     */
    public void addCenterListOnSpinner( ) {
        try {


            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, centerArray);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            centreSpinner.setAdapter(dataAdapter);

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Called after every branch reply, including an empty one, so the spinner always mirrors the
     * latest branchArray.
     */
    public void addBranchListOnSpinner( ) {
        try {


            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, branchArray);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            branchSpinner.setAdapter(dataAdapter);

        } catch (Exception e) {
            throw e;
        }
    }
}
