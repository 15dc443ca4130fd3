/*
 * Edits a saved issue receipt of up to five item rows. The header comes from the application's
 * selected issue, and the season list and the receipt's item lines are loaded from the server. The
 * user can change farmer, date, season, item codes and quantities, then post the whole form back.
 * Every request goes through APICaller with this activity as listener, and onAPIComplete tells the
 * replies apart by request URL. Item-code lookups share one row field, and text watchers recompute
 * each row's value as rate times quantity. Calculate must refill the total before Update will
 * send, and a successful save reopens the issue list named by the list token extra.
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
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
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
import com.app.pdfbs_new.bean.FarmerBean;
import com.app.pdfbs_new.bean.FarmerListBean;
import com.app.pdfbs_new.bean.ItemBean;
import com.app.pdfbs_new.bean.LoginResponseBean;
import com.app.pdfbs_new.bean.ReceiptNumberItemListBean;
import com.app.pdfbs_new.bean.ReceiptNumberListBean;
import com.app.pdfbs_new.bean.SeasonBean;
import com.app.pdfbs_new.bean.SeasonListResponseBean;
import com.app.pdfbs_new.enumclass.Action;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.listeners.FarmerListClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * Acts as its own listener for alert buttons, API replies, button clicks, farmer list clicks and
 * text changes. Most work is therefore dispatched from onClick, onAPIComplete and afterTextChanged
 * rather than from separate listener objects.
 */
public class EditIssueActivity extends AppCompatActivity implements AlertButtonClickListener,APIResponseListener,View.OnClickListener,FarmerListClickListener,TextWatcher {

    /**
     * Progress dialog shown only while the receipt item search runs; onAPIComplete hides it on
     * every reply, whichever request that reply answers.
     */
    private ProgressDialog dialog;
    /**
     * Season names handed to the spinner adapter, with the issue's own season at index 0; filled
     * only by the season-list reply.
     */
    private ArrayList seasonArray = new ArrayList();
    /**
     * Seasons parsed from the server reply; assigned only when that reply's status equals the
     * string 200.
     */
    private ArrayList<SeasonBean> seasonList;

    /**
     * Item lines of the receipt from the search reply; only lists holding one to five entries are
     * copied into the form rows.
     */
    private ArrayList<ReceiptNumberItemListBean> itemList;
    /**
     * Issue picked on the previous screen, read from the application object in onCreate; it
     * supplies the header fields, date, stored total and the season placed first in the spinner.
     */
    private ReceiptNumberListBean itemBean;
    /**
     * Item from the latest successful item-code lookup, or null after a failed one; the
     * setItemDetailsToView methods read it to fill or blank a row.
     */
    private ItemBean selectedItemBean;
    /**
     * Row number (1 to 5) of the last item-code lookup sent. Each request method sets it just
     * before sending and the reply handler reads it, so a reply is written into whichever row was
     * requested most recently.
     */
    private int itemLookupRow;
    /**
     * Farmer from the latest farmer lookup, or null after a failed one; setFarmerDetailsToView
     * shows or blanks the farmer fields from it.
     */
    private FarmerBean selectedFamerBean;
    private MainApplication application;

    /**
     * Update sends the edit, Calculate refills the total, the farmer button looks up the typed
     * farmer number and Reset reloads this screen; each uses this activity as click listener.
     */
    private Button updateItemIssueButton,updateItemIssueCalculateButton,getUpdateFarmerDetailButton,updateItemIssueResetButton;
    private Spinner spUpdateIssueSeason;
    /**
     * Editable item codes and quantities for rows 1 to 5, plus the farmer number; all views of one
     * row share the same trailing digit.
     */
    private EditText itemCodeUpdateText1,itemCodeUpdateText2,itemCodeUpdateText3,itemCodeUpdateText4,itemCodeUpdateText5,
            quantityUpdateText1,quantityUpdateText2,quantityUpdateText3,quantityUpdateText4,quantityUpdateText5,farmernumberUpdateText;
    /**
     * Read-only displays: rates, names and units per row come from item lookups, values from rate
     * times quantity, and the total from the loaded issue or the Calculate button.
     */
    private TextView dateUpdateTextView,rateUpdateText1,rateUpdateText2, rateUpdateText3, rateUpdateText4, rateUpdateText5,
            valuesUpdateTextView1, valuesUpdateTextView2, valuesUpdateTextView3, valuesUpdateTextView4,valuesUpdateTextView5,
            totalUpdateTextView,recnoUpdateTextView,   itemNameUpdateText1,itemNameUpdateText2,itemNameUpdateText3, itemNameUpdateText4
            ,itemNameUpdateText5,nameUpdateTextView, areaUpdateTextView,centreUpdateTextView, unitUpdateText1, unitUpdateText2, unitUpdateText3, unitUpdateText4, unitUpdateText5;



    /**
     * Date the picker dialog first opens on; set to today in onCreate and updated by each pick,
     * with the month zero-based as in Calendar.
     */
    private int year;
    private int month;
    private int day;
    /**
     * receiptNumber is sent in the item search request; receiptNo is passed on to the list
     * screens. Both are handed over again when Reset relaunches this screen.
     */
    private String receiptNo ;
    private String receiptNumber ;
    /**
     * Picks the list screen to open after a successful save: withLimit opens IssueListActivity,
     * withoutLimit opens IssueListLoadMoreActivity, and any other value leaves this screen open.
     */
    private String listToken ;

    /**
     * Id that links showDialog in onClick to onCreateDialog; it only has to differ from any other
     * dialog id of this activity.
     */
    private static final int DATE_PICKER_ID = 2222;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must run first so the support action bar and layout calls below work.
        super.onCreate(savedInstanceState);
        try {
            application = (MainApplication) getApplication();
            // Set by the calling screen before launch; a null value makes the header setters in
            // UIInitialize throw, which ends in the catch below.
            itemBean = application.selectedIssueItem;
            // getExtras() must be non-null; a launch without extras throws here and the catch
            // shows the general error alert.
            receiptNo = getIntent().getExtras().getString("Receipt_No");
            receiptNumber = getIntent().getExtras().getString("Receipt_Number");
            listToken = getIntent().getExtras().getString("list_token");
            // Must come before UIInitialize and every findViewById call, which look up views in
            // this layout.
            setContentView(R.layout.activity_edit_issue);
            // The bar is hidden, reconfigured with an up arrow and title, then shown; the up arrow
            // arrives in onOptionsItemSelected as android.R.id.home.
            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Edit Issue Details");
            customActionBar.show();
            // Season list request; its reply is handled in onAPIComplete and fills the spinner
            // that UIInitialize binds.
            GetDropDownSeasonList();
            // Binds views and shows the issue header; the focus listeners below refer to these
            // views, so binding has to come before them.
            UIInitialize();
            // Requests the receipt's item lines and shows the progress dialog; the reply fills as
            // many of rows 1 to 5 as it has entries.
            getItemsSearch();

            // Row 1 code focus rules, repeated for rows 2 to 5 with more rows to compare. Gaining
            // focus with a code present clears the total; losing focus blanks the row when the
            // code is empty, or starts a lookup when the code differs from row 2's code.
            itemCodeUpdateText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((!itemCodeUpdateText1.getText().toString().isEmpty())) {
                            totalUpdateTextView.setText("");
                        }
                    } else {
                        try {
                            // An emptied code blanks name, unit, rate, quantity and value so the
                            // row is not sent with details of the previous item.
                            if (itemCodeUpdateText1.getText().toString().isEmpty()) {
                                itemNameUpdateText1.setText("");
                                unitUpdateText1.setText("");
                                rateUpdateText1.setText("");
                                quantityUpdateText1.setText("");
                                valuesUpdateTextView1.setText("");
                            } else if (!itemCodeUpdateText1.getText().toString().isEmpty() && !(itemCodeUpdateText1.getText().toString().equals(itemCodeUpdateText2.getText().toString()))) {
                                // The lookup reply later fills name, rate and unit of row 1
                                // through setItemDetailsToView1.
                                GetRequestItemDetails1();
                            }
                            // The total is cleared after any code change; Update refuses an empty
                            // total, so the user has to press Calculate again before saving.
                            totalUpdateTextView.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Row 1 quantity: focusing a filled field or leaving it clears the total, while the
            // row value itself is recomputed by afterTextChanged as the text changes.
            quantityUpdateText1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((!quantityUpdateText1.getText().toString().isEmpty())) {
                            totalUpdateTextView.setText("");
                        }
                    } else {
                        try {
                            totalUpdateTextView.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Row 2 compares only with row 1: a different code is looked up, while the same code
            // with row 1 filled shows the duplicate message and blanks the row's details but keeps
            // the typed code.
            itemCodeUpdateText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((!itemCodeUpdateText2.getText().toString().isEmpty())) {
                            totalUpdateTextView.setText("");
                        }
                    } else {
                        try {
                            if (itemCodeUpdateText2.getText().toString().isEmpty()) {
                                itemNameUpdateText2.setText("");
                                unitUpdateText2.setText("");
                                rateUpdateText2.setText("");
                                quantityUpdateText2.setText("");
                                valuesUpdateTextView2.setText("");
                            } else if (!itemCodeUpdateText2.getText().toString().isEmpty() && !(itemCodeUpdateText1.getText().toString().equals(itemCodeUpdateText2.getText().toString()))) {
                                GetRequestItemDetails2();
                            } else if (!itemCodeUpdateText2.getText().toString().isEmpty() && !itemCodeUpdateText1.getText().toString().isEmpty() && itemCodeUpdateText1.getText().toString().equals(itemCodeUpdateText2.getText().toString())) {
                                // The row's rate and value are blanked as well, so the repeated
                                // code is not saved with the earlier item's price.
                                sameItemCodeErrorMsg();
                                itemNameUpdateText2.setText("");
                                unitUpdateText2.setText("");
                                rateUpdateText2.setText("");
                                quantityUpdateText2.setText("");
                                valuesUpdateTextView2.setText("");

                            }
                            totalUpdateTextView.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Same total-clearing rule as the row 1 quantity field.
            quantityUpdateText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((!quantityUpdateText2.getText().toString().isEmpty())) {
                            totalUpdateTextView.setText("");
                        }
                    } else {
                        try {
                            totalUpdateTextView.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Row 3 is looked up only when its code differs from both rows 1 and 2; the duplicate
            // message appears when rows 1 and 2 are both filled and row 3 repeats either of them.
            itemCodeUpdateText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((!itemCodeUpdateText3.getText().toString().isEmpty())) {
                            totalUpdateTextView.setText("");
                        }
                    } else {
                        try {
                            if (itemCodeUpdateText3.getText().toString().isEmpty()) {
                                itemNameUpdateText3.setText("");
                                unitUpdateText3.setText("");
                                rateUpdateText3.setText("");
                                quantityUpdateText3.setText("");
                                valuesUpdateTextView3.setText("");
                            } else if (!itemCodeUpdateText3.getText().toString().isEmpty() && !(itemCodeUpdateText3.getText().toString().equals(itemCodeUpdateText1.getText().toString())) && !(itemCodeUpdateText3.getText().toString().equals(itemCodeUpdateText2.getText().toString()))) {
                                GetRequestItemDetails3();
                            } else if (!itemCodeUpdateText3.getText().toString().isEmpty() && !itemCodeUpdateText2.getText().toString().isEmpty() && !itemCodeUpdateText1.getText().toString().isEmpty() && ((itemCodeUpdateText3.getText().toString().equals(itemCodeUpdateText2.getText().toString())) || (itemCodeUpdateText3.getText().toString().equals(itemCodeUpdateText1.getText().toString())))) {
                                sameItemCodeErrorMsg();
                                itemNameUpdateText3.setText("");
                                unitUpdateText3.setText("");
                                rateUpdateText3.setText("");
                                quantityUpdateText3.setText("");
                                valuesUpdateTextView3.setText("");

                            }
                            totalUpdateTextView.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Same total-clearing rule as the other quantity fields.
            quantityUpdateText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((!quantityUpdateText3.getText().toString().isEmpty())) {
                            totalUpdateTextView.setText("");
                        }
                    } else {
                        try {
                            totalUpdateTextView.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Row 4 follows the same pattern against rows 1 to 3; the duplicate message needs rows
            // 1 to 3 all filled and a match with any of them.
            itemCodeUpdateText4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((!itemCodeUpdateText4.getText().toString().isEmpty())) {
                            totalUpdateTextView.setText("");
                        }
                    } else {
                        try {
                            if (itemCodeUpdateText4.getText().toString().isEmpty()) {
                                itemNameUpdateText4.setText("");
                                unitUpdateText4.setText("");
                                rateUpdateText4.setText("");
                                quantityUpdateText4.setText("");
                                valuesUpdateTextView4.setText("");
                            } else if (!itemCodeUpdateText4.getText().toString().isEmpty() && !(itemCodeUpdateText4.getText().toString().equals(itemCodeUpdateText1.getText().toString())) && !(itemCodeUpdateText4.getText().toString().equals(itemCodeUpdateText2.getText().toString()))&& !(itemCodeUpdateText4.getText().toString().equals(itemCodeUpdateText3.getText().toString()))) {
                                GetRequestItemDetails4();
                            } else if (!itemCodeUpdateText4.getText().toString().isEmpty() && !itemCodeUpdateText3.getText().toString().isEmpty() && !itemCodeUpdateText2.getText().toString().isEmpty() && !itemCodeUpdateText1.getText().toString().isEmpty() && ((itemCodeUpdateText4.getText().toString().equals(itemCodeUpdateText1.getText().toString())) || (itemCodeUpdateText4.getText().toString().equals(itemCodeUpdateText2.getText().toString())) || itemCodeUpdateText4.getText().toString().equals(itemCodeUpdateText3.getText().toString()))) {
                                sameItemCodeErrorMsg();
                                itemNameUpdateText4.setText("");
                                unitUpdateText4.setText("");
                                rateUpdateText4.setText("");
                                quantityUpdateText4.setText("");
                                valuesUpdateTextView4.setText("");

                            }
                            totalUpdateTextView.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Same total-clearing rule as the other quantity fields.
            quantityUpdateText4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((!quantityUpdateText4.getText().toString().isEmpty())) {
                            totalUpdateTextView.setText("");
                        }
                    } else {
                        try {
                            totalUpdateTextView.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Row 5 follows the same pattern against rows 1 to 4; the duplicate message needs rows
            // 1 to 4 all filled and a match with any of them.
            itemCodeUpdateText5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((!itemCodeUpdateText5.getText().toString().isEmpty())) {
                            totalUpdateTextView.setText("");
                        }
                    } else {
                        try {
                            if (itemCodeUpdateText5.getText().toString().isEmpty()) {
                                itemNameUpdateText5.setText("");
                                unitUpdateText5.setText("");
                                rateUpdateText5.setText("");
                                quantityUpdateText5.setText("");
                                valuesUpdateTextView5.setText("");
                            } else if (!itemCodeUpdateText5.getText().toString().isEmpty() && !(itemCodeUpdateText5.getText().toString().equals(itemCodeUpdateText1.getText().toString())) && !(itemCodeUpdateText5.getText().toString().equals(itemCodeUpdateText2.getText().toString()))&& !(itemCodeUpdateText5.getText().toString().equals(itemCodeUpdateText3.getText().toString()))&& !(itemCodeUpdateText5.getText().toString().equals(itemCodeUpdateText4.getText().toString()))) {
                                GetRequestItemDetails5();
                            } else if (!itemCodeUpdateText5.getText().toString().isEmpty() && !itemCodeUpdateText4.getText().toString().isEmpty() && !itemCodeUpdateText3.getText().toString().isEmpty() && !itemCodeUpdateText2.getText().toString().isEmpty() && !itemCodeUpdateText1.getText().toString().isEmpty() && ((itemCodeUpdateText5.getText().toString().equals(itemCodeUpdateText1.getText().toString())) || (itemCodeUpdateText5.getText().toString().equals(itemCodeUpdateText2.getText().toString())) || itemCodeUpdateText5.getText().toString().equals(itemCodeUpdateText3.getText().toString())||itemCodeUpdateText5.getText().toString().equals(itemCodeUpdateText4.getText().toString()))) {
                                sameItemCodeErrorMsg();
                                itemNameUpdateText5.setText("");
                                unitUpdateText5.setText("");
                                rateUpdateText5.setText("");
                                quantityUpdateText5.setText("");
                                valuesUpdateTextView5.setText("");

                            }
                            totalUpdateTextView.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Same total-clearing rule as the other quantity fields.
            quantityUpdateText5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        if ((!quantityUpdateText5.getText().toString().isEmpty())) {
                            totalUpdateTextView.setText("");
                        }
                    } else {
                        try {
                            totalUpdateTextView.setText("");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });



            // The date view is bound here rather than in UIInitialize; it starts with the issue's
            // stored date, and a click on it opens the picker through onClick.
            dateUpdateTextView = (TextView) findViewById(R.id.dateUpdateTextView);
            dateUpdateTextView.setText(itemBean.getDate());
            dateUpdateTextView.setOnClickListener(this);
            // The picker's starting fields are today's date, not the date shown for the issue.
            final Calendar cal = Calendar.getInstance();
            day = cal.get(Calendar.DAY_OF_MONTH);
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);
        }catch (Exception e){
            // Any failure during setup, including missing extras or a null selected issue, is
            // printed and reported with the general error alert using this activity as listener.
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.exception),this,true,100,this);
        }

    }

    /**
     * Shows the duplicate-item alert; the catch only rethrows, so each focus listener's own catch
     * decides what happens on failure.
     */
    private void sameItemCodeErrorMsg() throws Exception{
        try {
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.item_code_same),this,false,101,this);

        }catch (Exception e){
            throw e;
        }
    }


    /**
     * Posts the row 1 code to the item-details endpoint with the stored token. The reply arrives
     * in onAPIComplete under API.GET_ITEM_DETAILS, where itemLookupRow picks the row to fill.
     */
    private void GetRequestItemDetails1() throws Exception{
        try {
            final Settings settings = new Settings(this);
            JSONObject ItemJson = JsonValueParser.getIntance().getItemByItemIDRequestJson(itemCodeUpdateText1.getText().toString());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(ItemJson);
            requestBean.setURL(API.GET_ITEM_DETAILS);
            requestBean.setMethod(APICaller.method.POST);

            // Set before sending so the reply handler routes the result to row 1; a later lookup
            // for another row replaces the value.
            itemLookupRow = 1;
            APICaller.getInstance(this).startHttpConnection(this, requestBean,settings.getToken());

        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Row 2 counterpart of GetRequestItemDetails1, recording row 2 for the reply handler.
     */
    private void GetRequestItemDetails2() throws Exception{
        try {
            final Settings settings = new Settings(this);
            JSONObject ItemJson = JsonValueParser.getIntance().getItemByItemIDRequestJson(itemCodeUpdateText2.getText().toString());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(ItemJson);
            requestBean.setURL(API.GET_ITEM_DETAILS);
            requestBean.setMethod(APICaller.method.POST);

            itemLookupRow = 2;
            APICaller.getInstance(this).startHttpConnection(this, requestBean,settings.getToken());

        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Row 3 counterpart of GetRequestItemDetails1, recording row 3 for the reply handler.
     */
    private void GetRequestItemDetails3() throws Exception{
        try {
            final Settings settings = new Settings(this);
            JSONObject ItemJson = JsonValueParser.getIntance().getItemByItemIDRequestJson(itemCodeUpdateText3.getText().toString());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(ItemJson);
            requestBean.setURL(API.GET_ITEM_DETAILS);
            requestBean.setMethod(APICaller.method.POST);

            itemLookupRow = 3;
            APICaller.getInstance(this).startHttpConnection(this, requestBean,settings.getToken());

        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Row 4 counterpart of GetRequestItemDetails1, recording row 4 for the reply handler.
     */
    private void GetRequestItemDetails4() throws Exception{
        try {
            final Settings settings = new Settings(this);
            JSONObject ItemJson = JsonValueParser.getIntance().getItemByItemIDRequestJson(itemCodeUpdateText4.getText().toString());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(ItemJson);
            requestBean.setURL(API.GET_ITEM_DETAILS);
            requestBean.setMethod(APICaller.method.POST);

            itemLookupRow = 4;
            APICaller.getInstance(this).startHttpConnection(this, requestBean,settings.getToken());

        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Row 5 counterpart of GetRequestItemDetails1, recording row 5 for the reply handler.
     */
    private void GetRequestItemDetails5() throws Exception{
        try {
            final Settings settings = new Settings(this);
            JSONObject ItemJson = JsonValueParser.getIntance().getItemByItemIDRequestJson(itemCodeUpdateText5.getText().toString());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(ItemJson);
            requestBean.setURL(API.GET_ITEM_DETAILS);
            requestBean.setMethod(APICaller.method.POST);

            itemLookupRow = 5;
            APICaller.getInstance(this).startHttpConnection(this, requestBean,settings.getToken());

        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Posts receiptNumber with a limit to the issue search endpoint under the stored token; the
     * reply fills the item rows in onAPIComplete.
     */
    private void getItemsSearch() throws Exception {
        try {
            // The limit goes to the request builder as a string, here the text 1.
            String limit = String.valueOf(1);
            final Settings settings = new Settings(this);
            JSONObject farmerListJson = JsonValueParser.getIntance().searchIssueByReceiptNoRequestJsonWithLimit(limit,receiptNumber);
            // Keeps the returned dialog in the field so onAPIComplete can hide this same instance.
            dialog = CustomDialog.showProgressDialog(dialog, this);
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(farmerListJson);
            requestBean.setURL(API.SEARCH_ISSUE_BY_ID_WITH_LIMIT);
            requestBean.setMethod(APICaller.method.POST);

            APICaller.getInstance(this).startHttpConnection(this, requestBean,settings.getToken());

        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * GET request for seasons, built like the other calls with a JSON body attached; the reply is
     * handled under API.GET_SEASON_LIST.
     */
    private void GetDropDownSeasonList() throws Exception{
        try {
            final Settings settings = new Settings(this);
            JSONObject seasonListJson = JsonValueParser.getIntance().getSeasonListJson();
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(seasonListJson);
            requestBean.setURL(API.GET_SEASON_LIST);
            requestBean.setMethod(APICaller.method.GET);

            APICaller.getInstance(this).startHttpConnection(this, requestBean,settings.getToken());

        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Looks up the farmer number exactly as typed, with no trimming; onClick calls it only when
     * the field is non-empty, and the reply is read from its GetFarmerByIdResponse object.
     */
    private void getFarmerDetailsRequest() throws Exception{
        try {
            Log.e("request farmer detail:",farmernumberUpdateText.getText().toString());
            String farmerId = farmernumberUpdateText.getText().toString();
            final Settings settings = new Settings(this);
            JSONObject farmerListJson = JsonValueParser.getIntance().getFarmerSearchByIDRequestJson(farmerId);
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(farmerListJson);
            requestBean.setURL(API.FARMER_SEARCH_JSON);
            requestBean.setMethod(APICaller.method.POST);

            APICaller.getInstance(this).startHttpConnection(this, requestBean,settings.getToken());

        }catch (Exception e){
            throw  e;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.edit_issue_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Profile and sign-out return true after their action; home and any other item return the
        // base class's answer.
        boolean result = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.action_myProfile15: {
                    Utils.logMsg("my profile", "yes");
                    Settings settings = new Settings(this);
                    // The launched flag is set true before opening the profile and false on
                    // sign-out, before callLoginPage clears the stored session values.
                    settings.setLaunched(true);
                    callMyProfile();

                    break;
                }

            case R.id.action_signOut15: {
                    Utils.logMsg("correct logout", "yes");
                    Settings settings = new Settings(this);
                    settings.setLaunched(false);
                    callLoginPage();

                    break;
                }

            case android.R.id.home: {
                    callBack();
                    // falls through to the default handling
                }
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    /**
     * Single exit path used by home, back and finishing alerts; it only finishes, so edits not yet
     * sent are dropped.
     */
    private void callBack(){
        finish();
    }

    /**
     * Alerts shown with this activity as listener end here; only those reporting isFinish close
     * the screen, the rest just dismiss.
     */
    @Override
    public void onAlertButtonClick(int pos,boolean isFinish) {
        if(isFinish){
            callBack();
        }
    }


    /**
     * Back closes the screen through callBack instead of the default handling.
     */
    @Override
    public void onBackPressed() {
        callBack();
    }

    /**
     * Binds every view except the date view, copies the header fields from itemBean and attaches
     * this activity as text watcher on each rate and quantity view. Item rows are not filled here;
     * the search reply fills them later.
     */
    private void UIInitialize() throws Exception{
        try {
            updateItemIssueButton = (Button)findViewById(R.id.updateItemIssueButton);
            updateItemIssueButton.setOnClickListener(this);

            updateItemIssueCalculateButton = (Button)findViewById(R.id.updateItemIssueCalculateButton);
            updateItemIssueCalculateButton.setOnClickListener(this);

            getUpdateFarmerDetailButton = (Button)findViewById(R.id.getUpdateFarmerDetailButton);
            getUpdateFarmerDetailButton.setOnClickListener(this);

            updateItemIssueResetButton = (Button)findViewById(R.id.updateItemIssueResetButton);
            updateItemIssueResetButton.setOnClickListener(this);

            recnoUpdateTextView = (TextView) findViewById(R.id.recnoUpdateTextView);
            // Header values come from the issue chosen on the previous screen, not from the server
            // reply.
            recnoUpdateTextView.setText(itemBean.getRecno());

            farmernumberUpdateText = (EditText)findViewById(R.id.farmernumberUpdateText);
            farmernumberUpdateText.setText(itemBean.getFarmerno());

            nameUpdateTextView = (TextView) findViewById(R.id.nameUpdateTextView);
            nameUpdateTextView.setText(itemBean.getName());

            areaUpdateTextView = (TextView) findViewById(R.id.areaUpdateTextView);
            areaUpdateTextView.setText(itemBean.getArea());

            centreUpdateTextView = (TextView) findViewById(R.id.centreUpdateTextView);
            centreUpdateTextView.setText(itemBean.getCentre());


            // The spinner has no adapter until the season reply calls addSeasonListOnSpinner.
            spUpdateIssueSeason = (Spinner)findViewById(R.id.spUpdateIssueSeason);

            totalUpdateTextView = (TextView) findViewById(R.id.totalUpdateTextView);
            // Starts with the issue's stored total; focus changes in item-code and quantity fields
            // clear it.
            totalUpdateTextView.setText(itemBean.getTotal());


            itemNameUpdateText1 = (TextView) findViewById(R.id.itemNameUpdateText1);
            itemNameUpdateText2 = (TextView) findViewById(R.id.itemNameUpdateText2);
            itemNameUpdateText3 = (TextView) findViewById(R.id.itemNameUpdateText3);
            itemNameUpdateText4 = (TextView) findViewById(R.id.itemNameUpdateText4);
            itemNameUpdateText5 = (TextView) findViewById(R.id.itemNameUpdateText5);

            itemCodeUpdateText1 = (EditText) findViewById(R.id.itemCodeUpdateText1);
            itemCodeUpdateText2 = (EditText) findViewById(R.id.itemCodeUpdateText2);
            itemCodeUpdateText3 = (EditText) findViewById(R.id.itemCodeUpdateText3);
            itemCodeUpdateText4 = (EditText) findViewById(R.id.itemCodeUpdateText4);
            itemCodeUpdateText5 = (EditText) findViewById(R.id.itemCodeUpdateText5);


            unitUpdateText1 = (TextView) findViewById(R.id.unitUpdateText1);
            unitUpdateText2 = (TextView) findViewById(R.id.unitUpdateText2);
            unitUpdateText3 = (TextView) findViewById(R.id.unitUpdateText3);
            unitUpdateText4 = (TextView) findViewById(R.id.unitUpdateText4);
            unitUpdateText5 = (TextView) findViewById(R.id.unitUpdateText5);

            quantityUpdateText1 = (EditText) findViewById(R.id.quantityUpdateText1);
            quantityUpdateText2 = (EditText) findViewById(R.id.quantityUpdateText2);
            quantityUpdateText3 = (EditText) findViewById(R.id.quantityUpdateText3);
            quantityUpdateText4 = (EditText) findViewById(R.id.quantityUpdateText4);
            quantityUpdateText5 = (EditText) findViewById(R.id.quantityUpdateText5);

            rateUpdateText1 = (TextView) findViewById(R.id.rateUpdateText1);
            rateUpdateText2 = (TextView) findViewById(R.id.rateUpdateText2);
            rateUpdateText3 = (TextView) findViewById(R.id.rateUpdateText3);
            rateUpdateText4 = (TextView) findViewById(R.id.rateUpdateText4);
            rateUpdateText5 = (TextView) findViewById(R.id.rateUpdateText5);

            valuesUpdateTextView1 = (TextView) findViewById(R.id.valuesUpdateTextView1);
            valuesUpdateTextView2 = (TextView) findViewById(R.id.valuesUpdateTextView2);
            valuesUpdateTextView3 = (TextView) findViewById(R.id.valuesUpdateTextView3);
            valuesUpdateTextView4 = (TextView) findViewById(R.id.valuesUpdateTextView4);
            valuesUpdateTextView5 = (TextView) findViewById(R.id.valuesUpdateTextView5);


            // Rate views are watched too, because lookups write rates from code; each change
            // reruns getValue across all five rows.
            rateUpdateText1.addTextChangedListener(this);
            rateUpdateText2.addTextChangedListener(this);
            rateUpdateText3.addTextChangedListener(this);
            rateUpdateText4.addTextChangedListener(this);
            rateUpdateText5.addTextChangedListener(this);

            // Quantity edits recompute the row value as the user types.
            quantityUpdateText1.addTextChangedListener(this);
            quantityUpdateText2.addTextChangedListener(this);
            quantityUpdateText3.addTextChangedListener(this);
            quantityUpdateText4.addTextChangedListener(this);
            quantityUpdateText5.addTextChangedListener(this);

        }catch (Exception e){
            throw  e;
        }

    }


    @Override
    public void onClick(View v) {
        // Reads every form field before branching, so each click sees the current screen.
        // Exceptions, such as value text that is not a number during Calculate, are printed and
        // the click otherwise has no effect.
        try {
            final Settings settings = new Settings(this);
            String userName = settings.getUserName();
            String recNo = recnoUpdateTextView.getText().toString();
            String date = dateUpdateTextView.getText().toString();
            // A spinner with no adapter or no items has no selection, so the season is then sent
            // as an empty string.
            String season = spUpdateIssueSeason.getSelectedItem() == null ? "" : spUpdateIssueSeason.getSelectedItem().toString();
            String farmerNo = farmernumberUpdateText.getText().toString();
            String farmerName = nameUpdateTextView.getText().toString();
            String centre = centreUpdateTextView.getText().toString();
            String total = totalUpdateTextView.getText().toString();
            // The receipt number is read again for each row so every line item is sent under the
            // same receipt.
            String recNumber = recnoUpdateTextView.getText().toString();
            String itemCode1 = itemCodeUpdateText1.getText().toString();
            String itemDesc1 = itemNameUpdateText1.getText().toString();
            String unit1 = unitUpdateText1.getText().toString();
            String quantity1 = quantityUpdateText1.getText().toString();
            String rate1 = rateUpdateText1.getText().toString();
            String value1 = valuesUpdateTextView1.getText().toString();
            String recNumber2 = recnoUpdateTextView.getText().toString();
            String itemCode2 = itemCodeUpdateText2.getText().toString();
            String itemDesc2 = itemNameUpdateText2.getText().toString();
            String unit2 = unitUpdateText2.getText().toString();
            String quantity2 = quantityUpdateText2.getText().toString();
            String rate2 = rateUpdateText2.getText().toString();
            String value2 = valuesUpdateTextView2.getText().toString();
            String recNumber3 = recnoUpdateTextView.getText().toString();
            String itemCode3 = itemCodeUpdateText3.getText().toString();
            String itemDesc3 = itemNameUpdateText3.getText().toString();
            String unit3 = unitUpdateText3.getText().toString();
            String quantity3 = quantityUpdateText3.getText().toString();
            String rate3 = rateUpdateText3.getText().toString();
            String value3 = valuesUpdateTextView3.getText().toString();
            String recNumber4 = recnoUpdateTextView.getText().toString();
            String itemCode4 = itemCodeUpdateText4.getText().toString();
            String itemDesc4 = itemNameUpdateText4.getText().toString();
            String unit4 = unitUpdateText4.getText().toString();
            String quantity4 = quantityUpdateText4.getText().toString();
            String rate4 = rateUpdateText4.getText().toString();
            String value4 = valuesUpdateTextView4.getText().toString();
            String recNumber5 = recnoUpdateTextView.getText().toString();
            String itemCode5 = itemCodeUpdateText5.getText().toString();
            String itemDesc5 = itemNameUpdateText5.getText().toString();
            String unit5 = unitUpdateText5.getText().toString();
            String quantity5 = quantityUpdateText5.getText().toString();
            String rate5 = rateUpdateText5.getText().toString();
            String value5 = valuesUpdateTextView5.getText().toString();

            // Running total for Calculate; the per-row locals hold each parsed value.
            double totalValues = 0.0;
            double values1 = 0.0;
            double values2 = 0.0;
            double values3 = 0.0;
            double values4 = 0.0;
            double values5 = 0.0;

            switch(v.getId()){
                case  R.id.updateItemIssueButton:
                         // Header checks run in this order and stop at the first empty field, each
                         // with its own message; item rows are not checked before sending.
                         if(recNo.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.rec_no_empty),this,false,101,this);
                        }else if(date.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.date_empty),this,false,101,this);
                        }else if(farmerNo.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.farmer_no_empty),this,false,101,this);
                        }else if(farmerName.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.name_empty),this,false,101,this);
                        }else if(centre.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.centre_empty),this,false,101,this);
                        }else if(total.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.total_empty),this,false,101,this);
                        }else{
                            // All five rows are sent whether or not they are filled, with empty
                            // rows as empty strings; the reply is handled under API.EDIT_ISSUE.
                            final Settings settings0 = new Settings(this);
                            JSONObject editIssueJson = JsonValueParser.getIntance().getEditIssueJson(userName,recNo,season, farmerNo,farmerName,centre,date,
                                    total,
                                    recNumber , itemCode1, itemDesc1 ,unit1,quantity1,rate1 ,value1 , recNumber2, itemCode2,itemDesc2 ,unit2,quantity2, rate2, value2, recNumber3, itemCode3, itemDesc3 ,unit3,quantity3, rate3,value3, recNumber4, itemCode4, itemDesc4 ,unit4, quantity4, rate4, value4,recNumber5, itemCode5,itemDesc5,unit5, quantity5, rate5,value5);
                            APIRequestBean requestBean = new APIRequestBean();
                            requestBean.setIsJsonObj(true);
                            requestBean.setRequestJson(editIssueJson);
                            requestBean.setURL(API.EDIT_ISSUE);
                            requestBean.setMethod(APICaller.method.POST);

                            APICaller.getInstance(this).startHttpConnection(this, requestBean, settings0.getToken());
                        }
                    break;

                case  R.id.updateItemIssueCalculateButton:
                    // Each filled row is checked on its own: a missing quantity, rate or value
                    // shows an alert and adds nothing, while the other rows still add. The total
                    // is rewritten after each row, so the last write holds the sum of the valid
                    // rows; values 50.0 and 20 give 70.0.
                    if (itemCode1.isEmpty() && itemCode2.isEmpty() && itemCode3.isEmpty() && itemCode4.isEmpty() && itemCode5.isEmpty()) {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.item_code_empty), this, false, 101, this);
                    }if (!(itemCode1.isEmpty())) {
                        if(quantity1.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.qty_empty),this,false,101,this);
                        }else if(rate1.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.rate_empty),this,false,101,this);
                        }else if(value1.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.value_empty),this,false,101,this);
                        }else{
                            // Parses the value text rather than multiplying rate and quantity; the
                            // watchers keep them in step, but a value loaded from the server stays
                            // as sent until its rate or quantity changes.
                            values1 = Double.parseDouble(valuesUpdateTextView1.getText().toString());
                            totalValues = totalValues + values1;

                            double values = totalValues;
                            String str;
                            // Double.toString writes forms such as 70.0, or 1.0E7 for sums of ten
                            // million and above.
                            str = Double.toString(values);
                            totalUpdateTextView.setText(str);
                        }
                    }if (!(itemCode2.isEmpty())) {
                        if(quantity2.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.qty_empty),this,false,101,this);
                        }else if(rate2.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.rate_empty),this,false,101,this);
                        }else if(value2.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.value_empty),this,false,101,this);
                        }else{
                            values2 = Double.parseDouble(valuesUpdateTextView2.getText().toString());
                            totalValues = totalValues + values2;

                            double values = totalValues;
                            String str;
                            str = Double.toString(values);
                            totalUpdateTextView.setText(str);
                        }
                    }if (!(itemCode3.isEmpty())) {
                        if(quantity3.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.qty_empty),this,false,101,this);
                        }else if(rate3.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.rate_empty),this,false,101,this);
                        }else if(value3.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.value_empty),this,false,101,this);
                        }else{
                            values3 = Double.parseDouble(valuesUpdateTextView3.getText().toString());
                            totalValues = totalValues + values3;

                            double values = totalValues;
                            String str;
                            str = Double.toString(values);
                            totalUpdateTextView.setText(str);
                        }
                    }if (!(itemCode4.isEmpty())) {
                        if(quantity4.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.qty_empty),this,false,101,this);
                        }else if(rate4.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.rate_empty),this,false,101,this);
                        }else if(value4.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.value_empty),this,false,101,this);
                        }else{
                            values4 = Double.parseDouble(valuesUpdateTextView4.getText().toString());
                            totalValues = totalValues + values4;

                            double values = totalValues;
                            String str;
                            str = Double.toString(values);
                            totalUpdateTextView.setText(str);
                        }


                    }if (!(itemCode5.isEmpty())) {
                        if(quantity5.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.qty_empty),this,false,101,this);

                        }else if(rate5.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.rate_empty),this,false,101,this);

                        }else if(value5.isEmpty()){
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.value_empty),this,false,101,this);

                        }else{
                            values5 = Double.parseDouble(valuesUpdateTextView5.getText().toString());
                            totalValues = totalValues + values5;

                            double values = totalValues;
                            String str;
                            str = Double.toString(values);
                            totalUpdateTextView.setText(str);
                        }
                    }
                    break;
                case  R.id.getUpdateFarmerDetailButton:
                    // The lookup needs a farmer number; a successful reply replaces name, centre
                    // and area.
                    if(farmerNo.isEmpty()){
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.farmer_no_empty),this,false,101,this);
                    }else {
                        getFarmerDetailsRequest();
                    }
                    break;
                case  R.id.updateItemIssueResetButton:
                    // Relaunches this screen with the same extras and finishes this one, so unsent
                    // edits are dropped and the issue is reloaded from the server.
                    callEditIssue();
                    break;
                case  R.id.dateUpdateTextView:
                    // Opens the managed dialog that onCreateDialog builds for this id.
                    showDialog(DATE_PICKER_ID);
                    break;
                default:
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {
        // Hidden for every reply, whichever request it answers.
        CustomDialog.hideProgressDialog(dialog);
        try{
            // Every request reports here and the request URL chooses the branch. Failures show the
            // error's title and message when present, else the plain API error text; exceptions
            // while parsing are printed and leave the form as it was.
            if(isSuccess) {
                if(responseBean.getUrl().equals(API.SEARCH_ISSUE_BY_ID_WITH_LIMIT)) {
                    // Only the one-to-five-entry cases below touch the form; an empty list or more
                    // than five entries leave the rows unchanged.
                    ReceiptNumberListBean dataBean = JsonValueParser.getIntance().getItemIssueDetailsListResponseDataWithLimit(responseBean.getResult());
                    itemList = dataBean.getItem();

                    if(itemList.size() == 1){
                        // In every case the setters run in this order: quantity then rate fire
                        // afterTextChanged, which writes rate times quantity into the value, and
                        // the value setter after them restores the server's value.
                        itemNameUpdateText1.setText(itemList.get(0).getDesc());
                        itemCodeUpdateText1.setText(itemList.get(0).getItem());
                        unitUpdateText1.setText(itemList.get(0).getUnit());
                        quantityUpdateText1.setText(itemList.get(0).getQty());
                        rateUpdateText1.setText(itemList.get(0).getRate());
                        valuesUpdateTextView1.setText(itemList.get(0).getVal());
                    }else if(itemList.size() == 2){
                        itemNameUpdateText1.setText(itemList.get(0).getDesc());
                        itemCodeUpdateText1.setText(itemList.get(0).getItem());
                        unitUpdateText1.setText(itemList.get(0).getUnit());
                        quantityUpdateText1.setText(itemList.get(0).getQty());
                        rateUpdateText1.setText(itemList.get(0).getRate());
                        valuesUpdateTextView1.setText(itemList.get(0).getVal());

                        itemNameUpdateText2.setText(itemList.get(1).getDesc());
                        itemCodeUpdateText2.setText(itemList.get(1).getItem());
                        unitUpdateText2.setText(itemList.get(1).getUnit());
                        quantityUpdateText2.setText(itemList.get(1).getQty());
                        rateUpdateText2.setText(itemList.get(1).getRate());
                        valuesUpdateTextView2.setText(itemList.get(1).getVal());
                    }else if(itemList.size() == 3) {
                        itemNameUpdateText1.setText(itemList.get(0).getDesc());
                        itemCodeUpdateText1.setText(itemList.get(0).getItem());
                        unitUpdateText1.setText(itemList.get(0).getUnit());
                        quantityUpdateText1.setText(itemList.get(0).getQty());
                        rateUpdateText1.setText(itemList.get(0).getRate());
                        valuesUpdateTextView1.setText(itemList.get(0).getVal());

                        itemNameUpdateText2.setText(itemList.get(1).getDesc());
                        itemCodeUpdateText2.setText(itemList.get(1).getItem());
                        unitUpdateText2.setText(itemList.get(1).getUnit());
                        quantityUpdateText2.setText(itemList.get(1).getQty());
                        rateUpdateText2.setText(itemList.get(1).getRate());
                        valuesUpdateTextView2.setText(itemList.get(1).getVal());

                        itemNameUpdateText3.setText(itemList.get(2).getDesc());
                        itemCodeUpdateText3.setText(itemList.get(2).getItem());
                        unitUpdateText3.setText(itemList.get(2).getUnit());
                        quantityUpdateText3.setText(itemList.get(2).getQty());
                        rateUpdateText3.setText(itemList.get(2).getRate());
                        valuesUpdateTextView3.setText(itemList.get(2).getVal());
                    }else if(itemList.size() == 4){
                        itemNameUpdateText1.setText(itemList.get(0).getDesc());
                        itemCodeUpdateText1.setText(itemList.get(0).getItem());
                        unitUpdateText1.setText(itemList.get(0).getUnit());
                        quantityUpdateText1.setText(itemList.get(0).getQty());
                        rateUpdateText1.setText(itemList.get(0).getRate());
                        valuesUpdateTextView1.setText(itemList.get(0).getVal());

                        itemNameUpdateText2.setText(itemList.get(1).getDesc());
                        itemCodeUpdateText2.setText(itemList.get(1).getItem());
                        unitUpdateText2.setText(itemList.get(1).getUnit());
                        quantityUpdateText2.setText(itemList.get(1).getQty());
                        rateUpdateText2.setText(itemList.get(1).getRate());
                        valuesUpdateTextView2.setText(itemList.get(1).getVal());

                        itemNameUpdateText3.setText(itemList.get(2).getDesc());
                        itemCodeUpdateText3.setText(itemList.get(2).getItem());
                        unitUpdateText3.setText(itemList.get(2).getUnit());
                        quantityUpdateText3.setText(itemList.get(2).getQty());
                        rateUpdateText3.setText(itemList.get(2).getRate());
                        valuesUpdateTextView3.setText(itemList.get(2).getVal());

                        itemNameUpdateText4.setText(itemList.get(3).getDesc());
                        itemCodeUpdateText4.setText(itemList.get(3).getItem());
                        unitUpdateText4.setText(itemList.get(3).getUnit());
                        quantityUpdateText4.setText(itemList.get(3).getQty());
                        rateUpdateText4.setText(itemList.get(3).getRate());
                        valuesUpdateTextView4.setText(itemList.get(3).getVal());
                    }else if(itemList.size() == 5){
                        itemNameUpdateText1.setText(itemList.get(0).getDesc());
                        itemCodeUpdateText1.setText(itemList.get(0).getItem());
                        unitUpdateText1.setText(itemList.get(0).getUnit());
                        quantityUpdateText1.setText(itemList.get(0).getQty());
                        rateUpdateText1.setText(itemList.get(0).getRate());
                        valuesUpdateTextView1.setText(itemList.get(0).getVal());

                        itemNameUpdateText2.setText(itemList.get(1).getDesc());
                        itemCodeUpdateText2.setText(itemList.get(1).getItem());
                        unitUpdateText2.setText(itemList.get(1).getUnit());
                        quantityUpdateText2.setText(itemList.get(1).getQty());
                        rateUpdateText2.setText(itemList.get(1).getRate());
                        valuesUpdateTextView2.setText(itemList.get(1).getVal());

                        itemNameUpdateText3.setText(itemList.get(2).getDesc());
                        itemCodeUpdateText3.setText(itemList.get(2).getItem());
                        unitUpdateText3.setText(itemList.get(2).getUnit());
                        quantityUpdateText3.setText(itemList.get(2).getQty());
                        rateUpdateText3.setText(itemList.get(2).getRate());
                        valuesUpdateTextView3.setText(itemList.get(2).getVal());

                        itemNameUpdateText4.setText(itemList.get(3).getDesc());
                        itemCodeUpdateText4.setText(itemList.get(3).getItem());
                        unitUpdateText4.setText(itemList.get(3).getUnit());
                        quantityUpdateText4.setText(itemList.get(3).getQty());
                        rateUpdateText4.setText(itemList.get(3).getRate());
                        valuesUpdateTextView4.setText(itemList.get(3).getVal());

                        itemNameUpdateText5.setText(itemList.get(4).getDesc());
                        itemCodeUpdateText5.setText(itemList.get(4).getItem());
                        unitUpdateText5.setText(itemList.get(4).getUnit());
                        quantityUpdateText5.setText(itemList.get(4).getQty());
                        rateUpdateText5.setText(itemList.get(4).getRate());
                        valuesUpdateTextView5.setText(itemList.get(4).getVal());
                    }

                }else if(responseBean.getUrl().equals(API.EDIT_ISSUE)) {
                    // The edit reply is parsed as a LoginResponseBean whose status is an int,
                    // unlike the season reply's string status.
                    LoginResponseBean dataBean = JsonValueParser.getIntance().getEditIssueResponseData(responseBean.getResult().toString());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());
                    Utils.logMsg("Msg : ", dataBean.getMessage());
                    Utils.logMsg("==", "==============");

                    // Only status 200 counts as saved; any other status shows the server message
                    // and keeps the screen open for correction.
                    if (dataBean.getStatus() == 200) {
                        // equals is called on listToken, so the extra has to be present at launch.
                        if(listToken.equals("withLimit")) {
                            Toast.makeText(getApplicationContext(), "Issue details successfully updated!", Toast.LENGTH_SHORT).show();
                            // Opens the issue list, then closes both this screen and the issue
                            // details screen beneath it.
                            callIssueList();
                        }else if(listToken.equals("withoutLimit")){
                            Toast.makeText(getApplicationContext(), "Issue details successfully updated!", Toast.LENGTH_SHORT).show();
                            callIssueLoadMoreList();
                        }
                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), dataBean.getMessage(), this, false,101, this);
                    }
                }else if(responseBean.getUrl().equals(API.GET_SEASON_LIST)){
                    SeasonListResponseBean dataBean = JsonValueParser.getIntance().getSeasonListResponseData(responseBean.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());
                    // The season status is compared as a string here.
                    if(dataBean.getStatus().equals("200")){
                        seasonList = dataBean.getSeasonList();
                    }
                    // The issue's season goes first so the spinner selects it by default; the
                    // others follow in server order with that name skipped. With issue season B
                    // and a list of A, B, C the spinner shows B, A, C.
                    seasonArray.add(0,itemBean.getSeason());
                    for(int i=0;i<seasonList.size();i++){
                        if(!(itemBean.getSeason().equals(seasonList.get(i).getName()))){
                            seasonArray.add(seasonList.get(i).getName());
                        }
                    }
                    Utils.logMsg("season array ", ": " + seasonArray);
                    addSeasonListOnSpinner();

                }else if(responseBean.getUrl().equals(API.FARMER_SEARCH_JSON)){
                    // The farmer reply is nested in a GetFarmerByIdResponse object, whose status
                    // decides between showing the farmer and showing the server message.
                    int statusCode = JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("GetFarmerByIdResponse"));
                    if(statusCode == 200){
                        selectedFamerBean = JsonValueParser.getIntance().getFamerSearchByIDJson(responseBean.getResult().getJSONObject("GetFarmerByIdResponse"));
                        setFarmerDetailsToView();
                    }else{
                        // After a failed lookup the old farmer details stay until the alert button
                        // is pressed; then the farmer is cleared and name, centre and area are
                        // blanked.
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().getMessage(responseBean.getResult().getJSONObject("GetFarmerByIdResponse")), this, false,101, new AlertButtonClickListener() {
                            @Override
                            public void onAlertButtonClick(int pos, boolean isFinish) {
                                selectedFamerBean = null;
                                try {
                                    setFarmerDetailsToView();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }else if(responseBean.getUrl().equals(API.GET_ITEM_DETAILS)){
                    // The item reply is nested in a GetItemByIdResponse object, whose status
                    // decides between filling the row and showing the server message.
                    int statusCode = JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("GetItemByIdResponse"));
                    if(statusCode == 200){
                        selectedItemBean = JsonValueParser.getIntance().getItemByItemIdResponseJson(responseBean.getResult().getJSONObject("GetItemByIdResponse"));
                        // The row is chosen by itemLookupRow as it stands when the reply arrives;
                        // any value other than 1 to 4 goes to row 5.
                        if(itemLookupRow == 1){
                            setItemDetailsToView1();

                        }else if(itemLookupRow == 2){
                            setItemDetailsToView2();

                        }else if(itemLookupRow == 3){
                            setItemDetailsToView3();

                        }else if(itemLookupRow == 4){
                            setItemDetailsToView4();

                        }else{
                            setItemDetailsToView5();

                        }
                    }else{
                        // After a failed lookup the row keeps its details until the alert is
                        // dismissed; then the row and the total are blanked, leaving only the
                        // typed code.
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().getMessage(responseBean.getResult().getJSONObject("GetItemByIdResponse")), this, false,101, new AlertButtonClickListener() {
                            @Override
                            public void onAlertButtonClick(int pos, boolean isFinish) {
                                selectedItemBean = null;
                                try {
                                    if (itemLookupRow == 1) {
                                        setItemDetailsToView1();

                                    }else if (itemLookupRow == 2) {
                                        setItemDetailsToView2();

                                    } else if (itemLookupRow == 3) {
                                        setItemDetailsToView3();

                                    }else if (itemLookupRow == 4) {
                                        setItemDetailsToView4();

                                    }else if (itemLookupRow == 5) {
                                        setItemDetailsToView5();

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                }
            }else{
                // Failed calls carry either a structured error with title and message, or plain
                // API error text shown under the generic title.
                if(responseBean.getError() != null){
                    CustomDialog.generalInfoAlert(responseBean.getError().getTitle(),responseBean.getError().getMsg(),this,false,101,this);
                }else{
                    CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),responseBean.getApiError(),this,false,101,this);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Writes the looked-up name, cost price and unit into row 1, or blanks the row and total when
     * the lookup failed. Setting the rate fires afterTextChanged, so with quantity 3 already typed
     * a rate of 10 gives a row value of 30.0.
     */
    private void setItemDetailsToView1() throws Exception{
        try{

            if(selectedItemBean != null){
                // Skips the fill when the code was emptied while the lookup was pending, so a late
                // reply does not refill a cleared row.
                if(!itemCodeUpdateText1.getText().toString().isEmpty()) {
                    itemNameUpdateText1.setText(selectedItemBean.getName());
                    rateUpdateText1.setText(selectedItemBean.getCprice());
                    unitUpdateText1.setText(selectedItemBean.getUnit());
                }
            }else{
                itemNameUpdateText1.setText("");
                rateUpdateText1.setText("");
                unitUpdateText1.setText("");
                quantityUpdateText1.setText("");
                valuesUpdateTextView1.setText("");
                totalUpdateTextView.setText("");
            }
        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Row 2 counterpart of setItemDetailsToView1, with the same code check and the same blanking
     * on failure.
     */
    private void setItemDetailsToView2() throws Exception{
        try{

            if(selectedItemBean != null){
                if(!itemCodeUpdateText2.getText().toString().isEmpty()) {
                    itemNameUpdateText2.setText(selectedItemBean.getName());
                    rateUpdateText2.setText(selectedItemBean.getCprice());
                    unitUpdateText2.setText(selectedItemBean.getUnit());
                }
            }else{
                itemNameUpdateText2.setText("");
                rateUpdateText2.setText("");
                unitUpdateText2.setText("");
                quantityUpdateText2.setText("");
                valuesUpdateTextView2.setText("");
                totalUpdateTextView.setText("");
            }
        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Row 3 counterpart of setItemDetailsToView1, with the same code check and the same blanking
     * on failure.
     */
    private void setItemDetailsToView3() throws Exception{
        try{

            if(selectedItemBean != null){
                if(!itemCodeUpdateText3.getText().toString().isEmpty()) {
                    itemNameUpdateText3.setText(selectedItemBean.getName());
                    rateUpdateText3.setText(selectedItemBean.getCprice());
                    unitUpdateText3.setText(selectedItemBean.getUnit());
                }
            }else{
                itemNameUpdateText3.setText("");
                rateUpdateText3.setText("");
                unitUpdateText3.setText("");
                quantityUpdateText3.setText("");
                valuesUpdateTextView3.setText("");
                totalUpdateTextView.setText("");
            }
        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Row 4 counterpart of setItemDetailsToView1, with the same code check and the same blanking
     * on failure.
     */
    private void setItemDetailsToView4() throws Exception{
        try{

            if(selectedItemBean != null){
                if(!itemCodeUpdateText4.getText().toString().isEmpty()) {
                    itemNameUpdateText4.setText(selectedItemBean.getName());
                    rateUpdateText4.setText(selectedItemBean.getCprice());
                    unitUpdateText4.setText(selectedItemBean.getUnit());
                }
            }else{
                itemNameUpdateText4.setText("");
                rateUpdateText4.setText("");
                unitUpdateText4.setText("");
                quantityUpdateText4.setText("");
                valuesUpdateTextView4.setText("");
                totalUpdateTextView.setText("");
            }
        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Row 5 counterpart of setItemDetailsToView1, with the same code check and the same blanking
     * on failure.
     */
    private void setItemDetailsToView5() throws Exception{
        try{

            if(selectedItemBean != null){
                if(!itemCodeUpdateText5.getText().toString().isEmpty()) {
                    itemNameUpdateText5.setText(selectedItemBean.getName());
                    rateUpdateText5.setText(selectedItemBean.getCprice());
                    unitUpdateText5.setText(selectedItemBean.getUnit());
                }
            }else{
                itemNameUpdateText5.setText("");
                rateUpdateText5.setText("");
                unitUpdateText5.setText("");
                quantityUpdateText5.setText("");
                valuesUpdateTextView5.setText("");
                totalUpdateTextView.setText("");
            }
        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Shows name and surname joined by one space, plus centre and area. A null farmer blanks all
     * three, so Update's name and centre checks fail until a farmer lookup succeeds.
     */
    private void setFarmerDetailsToView() throws Exception{
        try{

            if(selectedFamerBean != null){
                nameUpdateTextView.setText(selectedFamerBean.getName()+ " "+selectedFamerBean.getSurname());
                centreUpdateTextView.setText(selectedFamerBean.getCentre());
                areaUpdateTextView.setText(selectedFamerBean.getArea());
            }else{
                nameUpdateTextView.setText("");
                centreUpdateTextView.setText("");
                areaUpdateTextView.setText("");
            }
        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Required by FarmerListClickListener; nothing in this class hands the activity to a farmer
     * list, so the method is left empty.
     */
    @Override
    public void onFarmerListClick(FarmerListBean bean, Action action) {

    }




    @Override
    protected Dialog onCreateDialog(int id) {
        // Activity's managed dialogs call this the first time an id is shown and reuse that dialog
        // afterwards, so year, month and day only set the first opening. Unknown ids return null.
        Dialog returnDialog = null;
        switch (id) {

            case DATE_PICKER_ID:
                returnDialog = new DatePickerDialog(this, pickerListener, year, month, day);
                break;
            default:
                break;



        }
        return returnDialog;
    }

    /**
     * Stores the picked date and writes it as year/month/day without zero padding. DatePicker
     * months are zero-based, hence the plus one, so a pick in January shows month 1.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
            dateUpdateTextView.setText(new StringBuilder().append(year)
                    .append("/").append(month + 1).append("/").append(day));
        }
    };

    /**
     * Wraps seasonArray in a standard spinner adapter; the spinner shows entry 0, the issue's own
     * season, until the user picks another.
     */
    public void addSeasonListOnSpinner() {
        try {
            ArrayAdapter<String> dataAdapter;
            dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, seasonArray);
            dataAdapter
                    .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spUpdateIssueSeason.setAdapter(dataAdapter);


        }catch (Exception e){
            throw  e;
        }
    }

    /**
     * Recomputes every row that has a code, rate and quantity as rate times quantity and writes
     * the result into its value view; rows missing any of the three keep their current value. Rate
     * 12.5 and quantity 4 give 50.0. A rate or quantity that is not a number throws
     * NumberFormatException, which afterTextChanged prints.
     */
    private void getValue() throws Exception {
        try{
            double value01 = 0.0;
            double value02 = 0.0;
            double value03 = 0.0;
            double value04 = 0.0;
            double value05 = 0.0;
            String rate01 = rateUpdateText1.getText().toString();
            String rate02 = rateUpdateText2.getText().toString();
            String rate03 = rateUpdateText3.getText().toString();
            String rate04 = rateUpdateText4.getText().toString();
            String rate05 = rateUpdateText5.getText().toString();
            String quantity01 = quantityUpdateText1.getText().toString();
            String quantity02 = quantityUpdateText2.getText().toString();
            String quantity03 = quantityUpdateText3.getText().toString();
            String quantity04 = quantityUpdateText4.getText().toString();
            String quantity05 = quantityUpdateText5.getText().toString();

            // Without a code the row produces no value, even if rate and quantity are present.
            if(!(itemCodeUpdateText1.getText().toString().isEmpty()) && !rate01.isEmpty() && !quantity01.isEmpty()){
                value01 = Double.parseDouble(rate01) * Double.parseDouble(quantity01);
                String val1 = String.valueOf(value01);
                valuesUpdateTextView1.setText(val1);
            }
            if(!(itemCodeUpdateText2.getText().toString().isEmpty()) && !rate02.isEmpty() && !quantity02.isEmpty()){
                value02 = Double.parseDouble(rate02) * Double.parseDouble(quantity02);
                String val2 = String.valueOf(value02);
                valuesUpdateTextView2.setText(val2);
            }
            if(!(itemCodeUpdateText3.getText().toString().isEmpty()) && !rate03.isEmpty() && !quantity03.isEmpty()){
                value03 = Double.parseDouble(rate03) * Double.parseDouble(quantity03);
                String val3 = String.valueOf(value03);
                valuesUpdateTextView3.setText(val3);
            }
            if(!(itemCodeUpdateText4.getText().toString().isEmpty()) && !rate04.isEmpty() && !quantity04.isEmpty()){
                value04 = Double.parseDouble(rate04) * Double.parseDouble(quantity04);
                String val4 = String.valueOf(value04);
                valuesUpdateTextView4.setText(val4);
            }
            if(!(itemCodeUpdateText5.getText().toString().isEmpty()) && !rate05.isEmpty() && !quantity05.isEmpty()){
                value05 = Double.parseDouble(rate05) * Double.parseDouble(quantity05);
                String val5 = String.valueOf(value05);
                valuesUpdateTextView5.setText(val5);
            }


        }catch (Exception e){
            throw  e;
        }

    }

    /**
     * Only afterTextChanged does work; the other two watcher callbacks stay empty.
     */
    @Override
    public void beforeTextChanged(CharSequence c, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence c, int start, int before, int count) {

    }

    /**
     * Fires for any watched rate or quantity view. One watcher serves all ten, so it recomputes
     * every row instead of only the changed one; value views are not watched, so writing them does
     * not trigger it again.
     */
    @Override
    public void afterTextChanged(Editable c) {
        try {
            getValue();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /** Calls the login page when the user clicks the sign out button. **/
    private void callLoginPage(){
        try {
            // Clears the stored token, user name and user type before opening MainActivity and
            // closing this screen.
            Settings settings = new Settings(this);
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();
            Intent callLogout = new Intent(this, MainActivity.class);
            startActivity(callLogout);
            finish();

        }catch (Exception e){
            throw  e;
        }
    }

    /** Opens the profile screen when the user clicks the my profile menu item. **/
    private void callMyProfile(){
        try {
            // Opens the profile on top; this screen stays beneath it.
            Intent callMyProf = new Intent(this, MyProfileActivity.class);
            startActivity(callMyProf);

        }catch (Exception e){
            throw  e;
        }
    }

    private void callIssueDetailsActivity(){
        try {
            Intent callIssueDetails = new Intent(this, IssueDetailsViewActivity.class);
            startActivity(callIssueDetails);
            finish();

        }catch (Exception e){
            throw  e;
        }
    }

    private void callEditIssue(){
        try {
            // Passes the same three extras a fresh launch reads; itemBean needs no extra because
            // onCreate reads it from the application object again.
            Intent callEditIssue = new Intent(this, EditIssueActivity.class);
            callEditIssue.putExtra("Receipt_Number",receiptNumber);
            callEditIssue.putExtra("Receipt_No",receiptNo);
            callEditIssue.putExtra("list_token",listToken);
            startActivity(callEditIssue);
            finish();

        }catch (Exception e){
            throw  e;
        }
    }

    private void callIssueList(){
        try {
            // Copies every extra of this screen's intent, then sets Receipt_No again. It finishes
            // the issue details screen through its static instance and then this one, so neither
            // stays beneath the new list.
            Intent callListEdit = new Intent(this, IssueListActivity.class);
            callListEdit.putExtras(getIntent());
            callListEdit.putExtra("Receipt_No",receiptNo);
            startActivity(callListEdit);
            IssueDetailsViewActivity.getInstance().finish();
            finish();

        }catch (Exception e){
            throw  e;
        }
    }

    private void callIssueLoadMoreList(){
        try {
            // Same steps as callIssueList but opens the load-more list, chosen when listToken is
            // withoutLimit.
            Intent callListEdit = new Intent(this, IssueListLoadMoreActivity.class);
            callListEdit.putExtras(getIntent());
            callListEdit.putExtra("Receipt_No",receiptNo);
            startActivity(callListEdit);
            IssueDetailsViewActivity.getInstance().finish();
            finish();

        }catch (Exception e){
            throw  e;
        }
    }
}
