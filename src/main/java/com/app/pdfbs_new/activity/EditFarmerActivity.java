/*
 * Shows one farmer's saved details in editable fields, fills the bank, branch, area and centre
 * drop-downs from the server, and posts the edited record back. onCreate reads the intent extras
 * and the farmer held on MainApplication, builds the form, then starts the bank and area list
 * requests. Picking a bank or an area starts the dependent branch or centre request. Every request
 * reports to onAPIComplete, which tells responses apart by URL and rebuilds the matching spinner
 * list with the farmer's saved value first. After a successful edit it opens a farmer list screen
 * chosen by the list token and closes both this screen and the details screen.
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

import com.app.pdfbs_new.MainApplication;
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
import com.app.pdfbs_new.bean.FarmerListBean;
import com.app.pdfbs_new.bean.LoginResponseBean;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class EditFarmerActivity extends AppCompatActivity implements AlertButtonClickListener, APIResponseListener, View.OnClickListener {

    /**
     * Form inputs; UIInitialize fills each one from the selected farmer and onClick reads each
     * back as text on submit.
     */
    private EditText nameED, surnameED, addressED, telephoneED, nicED, acherageED, categoryED, accNumberED, accHolderED;
    /**
     * The farmer number sits in a TextView rather than an EditText, so the user can't change it,
     * yet it is still sent in the edit request.
     */
    private TextView numberED;
    public RadioGroup radioMaleFemale;
    /**
     * Set at submit time to whichever gender button is checked; that button's label text becomes
     * the gender value that is sent.
     */
    private RadioButton radiob;
    private Spinner nationalitySpinner, bankSpinner, branchSpinner, areaSpinner, centreSpinner;
    private Button buttonSubmit;

    private MainApplication application;
    /**
     * The farmer being edited, taken from MainApplication.selectedFarmerItem. Its bank, branch,
     * area and centre also become the first entry of each drop-down.
     */
    private FarmerListBean itemBean;

    /**
     * Parsed server lists. Only their names are copied into the string arrays below, which back
     * the spinners.
     */
    private ArrayList <BankBean> bankList;
    private ArrayList <BranchBean> branchList;
    private ArrayList <AreaBean> areaList;
    private ArrayList <CenterBean> centerList;

    /**
     * Raw-typed name lists handed to the spinner adapters. The branch and centre lists are cleared
     * before each rebuild; the bank and area lists are only appended to.
     */
    private ArrayList bankArray = new ArrayList();
    private ArrayList branchArray = new ArrayList();
    private ArrayList areaArray = new ArrayList();
    private ArrayList centerArray = new ArrayList();

    /**
     * Taken from the incoming intent and passed unchanged to whichever farmer list screen opens
     * after a successful save.
     */
    private String farmerId, farmerName, farmerNic;
    /**
     * Compared with "withLimit" and "withoutLimit" after a save to pick the list screen; any other
     * value shows no toast and leaves this screen open.
     */
    private String listToken;
    private String genderStr;

    /**
     * Reads four extras, so the starting intent must carry an extras bundle; without one
     * getExtras() returns null and the call throws into the catch below. That alert passes true
     * for finishing, so dismissing it closes the screen through onAlertButtonClick.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            farmerId = getIntent().getExtras().getString("farmer_id");
            farmerName = getIntent().getExtras().getString("farmer_name");
            farmerNic = getIntent().getExtras().getString("farmer_nic");
            listToken = getIntent().getExtras().getString("list_token");

            application = (MainApplication) getApplication();
            // Must be set before UIInitialize runs, because UIInitialize reads every form value
            // from it.
            itemBean = application.selectedFarmerItem;

            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();

            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Edit Farmer Details");
            customActionBar.show();

            // The layout has to be set before UIInitialize looks up views, and the spinners must
            // exist before the listeners below are attached.
            setContentView(R.layout.activity_edit_farmer);
            UIInitialize();

            // Both requests are asynchronous. Their results come back through onAPIComplete in
            // whatever order the server answers.
            GetDropDownBankList();
            GetDropDownAreaList();

            // Android also reports a selection when a newly set adapter first selects position 0.
            // So after addBankListOnSpinner runs, the branch list loads for the farmer's saved
            // bank without any user action.
            bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                           long id) {
                    try {
                        GetDropDownBranchList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

            // Same chain as for banks: each area selection, including the first one after the
            // adapter is set, fetches that area's centres.
            areaSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                           long id) {
                    try {
                        GetDropDownCenterList();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // The generic exception alert is the one alert in this class that asks to finish the
            // screen when dismissed.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, true, 100, this);
        }
    }

    /**
     * Builds a GET request for all banks, using the request body from JsonValueParser and the
     * saved session token, and hands it to APICaller. Nothing comes back here; the result arrives
     * in onAPIComplete under API.ADD_BANK_LIST. The catch only rethrows, so the caller's handler
     * deals with any failure.
     */
    private void GetDropDownBankList() throws Exception {
        try {
            Settings settings = new Settings(this);
            JSONObject requestData = JsonValueParser.getIntance().getBankListJson();

            APIRequestBean apiRequestBean = new APIRequestBean();
            apiRequestBean.setIsJsonObj(true);
            apiRequestBean.setRequestJson(requestData);
            apiRequestBean.setURL(API.ADD_BANK_LIST);
            apiRequestBean.setMethod(APICaller.method.GET);

            APICaller.getInstance(this).startHttpConnection(this, apiRequestBean, settings.getToken());
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Posts the selected bank's visible name to fetch its branches. It needs bankSpinner to have
     * an adapter and a selection; otherwise getSelectedItem() is null and toString throws.
     */
    private void GetDropDownBranchList() throws Exception {
        try {
            Settings settings = new Settings(this);
            JSONObject requestData = JsonValueParser.getIntance().getBranchesListJson(bankSpinner.getSelectedItem().toString());

            Log.e("branches list bank req:", bankSpinner.getSelectedItem().toString());

            APIRequestBean apiRequestBean = new APIRequestBean();
            apiRequestBean.setIsJsonObj(true);
            apiRequestBean.setRequestJson(requestData);
            apiRequestBean.setURL(API.ADD_BRANCHES_LIST);
            apiRequestBean.setMethod(APICaller.method.POST);

            APICaller.getInstance(this).startHttpConnection(this, apiRequestBean, settings.getToken());
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * GET request for all areas; the response is handled in onAPIComplete under
     * API.GET_AREA_LIST_JSON.
     */
    private void GetDropDownAreaList() throws Exception {
        try {
            Settings settings = new Settings(this);
            JSONObject requestData = JsonValueParser.getIntance().getAreaListJson();

            APIRequestBean apiRequestBean = new APIRequestBean();
            apiRequestBean.setIsJsonObj(true);
            apiRequestBean.setRequestJson(requestData);
            apiRequestBean.setURL(API.GET_AREA_LIST_JSON);
            apiRequestBean.setMethod(APICaller.method.GET);

            APICaller.getInstance(this).startHttpConnection(this, apiRequestBean, settings.getToken());
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Posts the selected area's visible name to fetch its centres. Like the branch request, it
     * needs the area spinner to already have a selection.
     */
    private void GetDropDownCenterList() throws Exception {
        try {
            Settings settings = new Settings(this);
            JSONObject requestData = JsonValueParser.getIntance().getCenterListJson(areaSpinner.getSelectedItem().toString());

            Log.e("request area list:", areaSpinner.getSelectedItem().toString());

            APIRequestBean apiRequestBean = new APIRequestBean();
            apiRequestBean.setIsJsonObj(true);
            apiRequestBean.setRequestJson(requestData);
            apiRequestBean.setURL(API.ADD_CENTERS_LIST);
            apiRequestBean.setMethod(APICaller.method.POST);

            APICaller.getInstance(this).startHttpConnection(this, apiRequestBean, settings.getToken());
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_farmer_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The profile and sign-out items change the launched flag in Settings before leaving. The home
     * item closes the screen and then goes on to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handle;
        switch (item.getItemId()) {
            case R.id.action_myProfile11:
                Utils.logMsg("my profile", "yes");
                Settings settings = new Settings(this);
                // Keeps the launched flag set before opening the profile; sign-out below clears it
                // instead.
                settings.setLaunched(true);

                callMyProfile();
                handle = true;
                break;

            case R.id.action_signOut11:
                Utils.logMsg("correct logout", "yes");
                Settings settings2 = new Settings(this);
                settings2.setLaunched(false);

                // callLoginPage also deletes the stored token, user name and user type.
                callLoginPage();
                handle = true;
                break;
            case android.R.id.home:
                callBack();
                // falls through to the default handling
            default:
                handle = super.onOptionsItemSelected(item);
                break;
        }

        return handle;
    }

    /**
     * The single exit path, shared by back press, the home arrow and alerts that ask to finish.
     */
    private void callBack() {
        finish();
    }

    /**
     * Only alerts created with isFinish true close the screen. Validation and server-error alerts
     * in this class pass false, so the form stays open for correction.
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
     * Looks up every form view and copies the farmer's values into it. The bank, branch, area and
     * centre spinners are only looked up here, because their entries arrive later from the server.
     */
    private void UIInitialize() throws Exception {
        try {
            buttonSubmit = (Button) findViewById(R.id.editFarmerReSubmitButton);
            buttonSubmit.setOnClickListener(this);

            numberED = (TextView) findViewById(R.id.EDnumber);
            numberED.setText(itemBean.getNumber());

            nameED = (EditText) findViewById(R.id.EDname);
            nameED.setText(itemBean.getName());

            surnameED = (EditText) findViewById(R.id.EDsurname);
            surnameED.setText(itemBean.getSurname());

            addressED = (EditText) findViewById(R.id.EDaddress);
            addressED.setText(itemBean.getAddress());

            telephoneED = (EditText) findViewById(R.id.EDtelephone);
            telephoneED.setText(itemBean.getTelephone());

            radioMaleFemale = (RadioGroup) findViewById(R.id.radioMaleFemaleEdit);
            genderStr = itemBean.getGender();

            // Only the exact string "Male" selects the male button. Any other value, including a
            // different case or an empty string, selects female. A null gender throws here and
            // sends onCreate to its exception alert.
            if (genderStr.equals("Male")) {
                radioMaleFemale.check(R.id.radioButtonMale);
            } else {
                radioMaleFemale.check(R.id.radioButtonFemale);
            }

            nicED = (EditText) findViewById(R.id.EDnic);
            nicED.setText(itemBean.getNic());

            nationalitySpinner = (Spinner) findViewById(R.id.SPnationality);
            ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.nationality_array, android.R.layout.simple_spinner_item);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            nationalitySpinner.setAdapter(adapter);

            // A null nationality is skipped, so the spinner keeps its first entry from
            // nationality_array.
            if (itemBean.getNationality() != null) {
                int spinnerPosition = adapter.getPosition(itemBean.getNationality());
                nationalitySpinner.setSelection(spinnerPosition);
            }

            acherageED = (EditText) findViewById(R.id.EDacherage);
            acherageED.setText(itemBean.getAcherage());

            categoryED = (EditText) findViewById(R.id.EDcategory);
            categoryED.setText(itemBean.getCategory());

            // These spinners stay without an adapter until their list responses arrive in
            // onAPIComplete.
            bankSpinner = (Spinner) findViewById(R.id.SPbank);
            branchSpinner = (Spinner) findViewById(R.id.SPbranch);
            areaSpinner = (Spinner) findViewById(R.id.SParea);
            centreSpinner = (Spinner) findViewById(R.id.SPcentre);

            accNumberED = (EditText) findViewById(R.id.EDaccNumber);
            accNumberED.setText(itemBean.getAcno());

            accHolderED = (EditText) findViewById(R.id.EDaccHolder);
            accHolderED.setText(itemBean.getAcholder());

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Reads every field as text, checks the three required ones, then posts the rest as a
     * FarmerBean. The server's answer arrives in onAPIComplete under API.EDIT_FARMER.
     */
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.editFarmerReSubmitButton:
                    String number = numberED.getText().toString();
                    String name = nameED.getText().toString();
                    String surname = surnameED.getText().toString();
                    String address = addressED.getText().toString();
                    String telephone = telephoneED.getText().toString();

                    int selected_id = radioMaleFemale.getCheckedRadioButtonId();
                    // UIInitialize always checks one of the two buttons, and tapping can't uncheck
                    // a RadioGroup, so selected_id refers to a real button here.
                    radiob = (RadioButton) findViewById(selected_id);
                    String gender = radiob.getText().toString();

                    String nic = nicED.getText().toString();
                    String nationality = nationalitySpinner.getSelectedItem().toString();
                    String acherage = acherageED.getText().toString();
                    String category = categoryED.getText().toString();
                    // A spinner without an adapter yet, such as the branch or centre spinner
                    // before its list arrives, returns a null selected item. toString then throws,
                    // and the catch below shows the generic alert.
                    String bank = bankSpinner.getSelectedItem().toString();
                    String branch = branchSpinner.getSelectedItem().toString();
                    String centre = centreSpinner.getSelectedItem().toString();
                    String acno = accNumberED.getText().toString();
                    String acholder = accHolderED.getText().toString();

                    // Only name, surname and acherage are required. They are checked in that
                    // order, so only the first empty one is reported, and each alert passes false
                    // so the form stays open.
                    if (name.isEmpty()) {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.name2_empty), this, false, 100, this);
                    } else if (surname.isEmpty()) {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.surname_empty), this, false, 100, this);
                    } else if (acherage.isEmpty()) {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.acherage_empty), this, false, 100, this);
                    } else {
                        FarmerBean farmerBean = new FarmerBean();

                        // The number comes from the read-only TextView, so it identifies which
                        // farmer record the edit applies to.
                        farmerBean.setNumber(number);
                        farmerBean.setName(name);
                        farmerBean.setSurname(surname);
                        farmerBean.setAddress(address);
                        farmerBean.setTelephone(telephone);
                        farmerBean.setGender(gender);
                        farmerBean.setNic(nic);
                        farmerBean.setNationality(nationality);
                        farmerBean.setAcherage(acherage);
                        farmerBean.setCategory(category);
                        farmerBean.setBank(bank);
                        farmerBean.setBranch(branch);
                        farmerBean.setCentre(centre);
                        farmerBean.setAcno(acno);
                        farmerBean.setAcholder(acholder);

                        Settings settings = new Settings(this);

                        // JsonValueParser turns the bean into the request body; the same session
                        // token as the list requests goes with it.
                        JSONObject requestData = JsonValueParser.getIntance().getEditAddFarmerJson(farmerBean);

                        Utils.logMsg("EDIT FARMER JSON", requestData.toString());

                        APIRequestBean apiRequestBean = new APIRequestBean();
                        apiRequestBean.setIsJsonObj(true);
                        apiRequestBean.setRequestJson(requestData);
                        apiRequestBean.setURL(API.EDIT_FARMER);
                        apiRequestBean.setMethod(APICaller.method.POST);

                        APICaller.getInstance(this).startHttpConnection(this, apiRequestBean, settings.getToken());
                    }
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while reading fields or building the request shows the generic alert
            // without closing the screen.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }

    /**
     * One callback serves every request. The branch on response.getUrl() must match the URL set on
     * each APIRequestBean. Any exception while parsing or building lists is only printed, and the
     * spinners keep their previous lists.
     */
    @Override
    public void onAPIComplete(APIResponseBean response, boolean success) {
        BankListResponseBean bankListBean;
        BranchesListResponseBean branchesListBean;
        AreaListResponseBean areaListBean;
        CenterListResponseBean centerListBean;
        LoginResponseBean loginResponseBean;
        try {
            if (success) {
                if (response.getUrl().equals(API.ADD_BANK_LIST)) {
                    bankListBean = JsonValueParser.getIntance().getBankListResponseData(response.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + bankListBean.getStatus());

                    // List responses compare the status as the string "200", while the edit
                    // response below compares an int.
                    if (bankListBean.getStatus().equals("200")) {
                        bankList = bankListBean.getBankList();
                    }

                    // The farmer's saved bank goes first, so the spinner, which selects position
                    // 0, shows it. The loop then skips any server entry with the same name.
                    // Example: saved bank "B" and server banks A, B, C give the list B, A, C.
                    bankArray.add(0, itemBean.getBank());

                    for (int i = 0; i < bankList.size(); i++) {
                        if (!itemBean.getBank().equals(bankList.get(i).getName())) {
                            bankArray.add(bankList.get(i).getName());
                        }
                    }

                    Utils.logMsg("bank array ", ": " + bankArray);
                    addBankListOnSpinner();
                } else if (response.getUrl().equals(API.ADD_BRANCHES_LIST)) {
                    // Cleared because each bank selection starts a new fetch; without clearing,
                    // branches from earlier banks would pile up in the list.
                    branchArray.clear();

                    branchesListBean = JsonValueParser.getIntance().getBranchesListResponseData(response.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + branchesListBean.getStatus());

                    if (branchesListBean.getStatus().equals("200")) {
                        branchList = branchesListBean.getBranchList();
                    } else {
                        // A non-200 status gives an empty list, so the loop adds nothing and only
                        // the farmer's saved branch stays at the front.
                        branchList = new ArrayList<>();
                    }

                    branchArray.add(0, itemBean.getBranch());

                    for (int i = 0; i < branchList.size(); i++) {
                        if (!itemBean.getBranch().equals(branchList.get(i).getName())) {
                            branchArray.add(branchList.get(i).getName());
                        }
                    }

                    // When the chosen bank isn't the farmer's saved bank, the saved branch belongs
                    // to a different bank, so the leading entry is dropped. Example: saved bank B
                    // with branch X, user picks bank A with branches P and Q; the list X, P, Q
                    // becomes P, Q.
                    if (!bankSpinner.getSelectedItem().equals(itemBean.getBank())) {
                        branchArray.remove(0);
                    }

                    Utils.logMsg("branch array ", ": " + branchArray);
                    addBranchListOnSpinner();
                } else if (response.getUrl().equals(API.GET_AREA_LIST_JSON)) {
                    areaListBean = JsonValueParser.getIntance().getAreaListResponseData(response.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + areaListBean.getStatus());

                    if (areaListBean.getStatus().equals("200")) {
                        areaList = areaListBean.getAreaList();
                    }

                    // Same ordering as for banks: the farmer's saved area first, followed by every
                    // other area name from the server.
                    areaArray.add(0, itemBean.getArea());

                    for (int i = 0; i < areaList.size(); i++) {
                        if (!itemBean.getArea().equals(areaList.get(i).getName())) {
                            areaArray.add(areaList.get(i).getName());
                        }
                    }

                    Utils.logMsg("area array ", ": " + areaArray);
                    addAreaListOnSpinner();
                } else if (response.getUrl().equals(API.ADD_CENTERS_LIST)) {
                    // Cleared for the same reason as the branch list, because each area selection
                    // starts a new centre fetch.
                    centerArray.clear();

                    centerListBean = JsonValueParser.getIntance().getCenterListResponseData(response.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + centerListBean.getStatus());

                    if (centerListBean.getStatus().equals("200")) {
                        centerList = centerListBean.getCenterList();
                    }

                    centerArray.add(0, itemBean.getCentre());

                    for (int i = 0; i < centerList.size(); i++) {
                        if (!itemBean.getCentre().equals(centerList.get(i).getName())) {
                            centerArray.add(centerList.get(i).getName());
                        }
                    }

                    // When the chosen area isn't the farmer's saved area, the saved centre is
                    // removed, just as the saved branch is dropped for a different bank.
                    if (!areaSpinner.getSelectedItem().equals(itemBean.getArea())) {
                        centerArray.remove(0);
                    }

                    Utils.logMsg("center array ", ": " + centerArray);
                    addCenterListOnSpinner();
                } else if (response.getUrl().equals(API.EDIT_FARMER)) {
                    // The edit response is parsed into a LoginResponseBean, which carries an int
                    // status and a message.
                    loginResponseBean = JsonValueParser.getIntance().getEditFarmerResponseData(response.getResult().toString());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + loginResponseBean.getStatus());
                    Utils.logMsg("Msg : ", loginResponseBean.getMessage());
                    Utils.logMsg("==", "==============");

                    // On success the toast is shown and the list screen named by listToken opens.
                    if (loginResponseBean.getStatus() == 200) {
                        if (listToken.equals("withLimit")) {
                            Toast.makeText(getApplicationContext(), "Farmer details successfully updated!", Toast.LENGTH_SHORT).show();
                            callFarmerList();
                        } else if (listToken.equals("withoutLimit")) {
                            Toast.makeText(getApplicationContext(), "Farmer details successfully updated!", Toast.LENGTH_SHORT).show();
                            callFarmerLoadMoreList();
                        }
                    } else {
                        // A non-200 status shows the server's own message under the generic title,
                        // and the form stays open.
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), loginResponseBean.getMessage(), this, false, 101, this);
                    }
                }
            } else {
                // On a failed call, a structured error supplies its own title and message.
                // Otherwise the raw API error string is shown under the generic title.
                if (response.getError() != null) {
                    CustomDialog.generalInfoAlert(response.getError().getTitle(), response.getError().getMsg(), this, false, 101, this);

                } else {
                    CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), response.getApiError(), this, false, 101, this);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the token, user name and user type from Settings, then opens MainActivity and
     * finishes this screen.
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
     * Opens the profile without finishing, so back returns to this form.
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
     * Opens the limited farmer list with the same identity extras. It then finishes the details
     * screen, through the instance FarmerDetailsViewActivity exposes, and this screen, so going
     * back doesn't land on the old details.
     */
    private void callFarmerList() {
        try {
            Intent callListEdit = new Intent(this, FarmerListActivity.class);
            callListEdit.putExtra("farmer_id", farmerId);
            callListEdit.putExtra("farmer_name", farmerName);
            callListEdit.putExtra("farmer_nic", farmerNic);
            startActivity(callListEdit);
            FarmerDetailsViewActivity.getInstance().finish();
            finish();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Same as callFarmerList, but opens the load-more farmer list for callers that passed
     * "withoutLimit".
     */
    private void callFarmerLoadMoreList() {
        try {
            Intent callListEdit = new Intent(this, FarmerListLoadMoreActivity.class);
            callListEdit.putExtra("farmer_id", farmerId);
            callListEdit.putExtra("farmer_name", farmerName);
            callListEdit.putExtra("farmer_nic", farmerNic);
            startActivity(callListEdit);
            FarmerDetailsViewActivity.getInstance().finish();
            finish();
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * A new adapter over bankArray resets the selection to the first entry, which is the farmer's
     * saved bank when present. That selection fires the listener from onCreate, which requests
     * branches.
     */
    public void addBankListOnSpinner() {
        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, bankArray);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            bankSpinner.setAdapter(dataAdapter);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Shows the rebuilt branch list. Nothing depends on the branch selection, so no further
     * request follows.
     */
    public void addBranchListOnSpinner() {
        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, branchArray);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            branchSpinner.setAdapter(dataAdapter);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Setting this adapter fires the area listener from onCreate, which requests centres for the
     * first area.
     */
    public void addAreaListOnSpinner() {
        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, areaArray);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            areaSpinner.setAdapter(dataAdapter);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * Shows the rebuilt centre list. It is read only at submit time, when the selected centre's
     * name is sent.
     */
    public void addCenterListOnSpinner() {
        try {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, centerArray);

            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            centreSpinner.setAdapter(dataAdapter);
        } catch (Exception e) {
            throw e;
        }
    }

}
