/*
 * Runs a screen that records one item issue: a receipt number, date, season and farmer, plus up to
 * five item rows of code, name, unit, quantity, rate and value. onCreate sends a season-list
 * request and a next-receipt-number request, binds the views and attaches focus listeners to every
 * item code and quantity field. Every server answer comes back through onAPIComplete, which picks
 * its branch by comparing the response URL with the same endpoint strings used to build the
 * requests. Leaving an item code field looks the item up, and its answer fills name, rate and unit
 * into one row. Rate and quantity edits recompute row values through afterTextChanged and
 * getValues. Calculate adds the values into the total, and Add checks the header fields and posts
 * everything; focus changes blank the total, so Calculate must run again after any edit before Add
 * will accept it.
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
import com.app.pdfbs_new.bean.SeasonBean;
import com.app.pdfbs_new.bean.SeasonListResponseBean;
import com.app.pdfbs_new.enumclass.Action;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.listeners.FarmerListClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Implements five listener interfaces so the activity itself receives alert button presses, view
 * clicks, API results, farmer list clicks and text changes; one TextWatcher instance is shared by
 * ten fields.
 */
public class AddIssueActivity extends AppCompatActivity implements AlertButtonClickListener, View.OnClickListener, APIResponseListener, FarmerListClickListener, TextWatcher
{
    private ArrayList<FarmerListBean> farmerListForIssue;
    private TextView nameTextView,centreTextView,areaTextView,totalTextView,dateEditTextView;
    private TextView itemNameTextView1,itemNameTextView2,itemNameTextView3,itemNameTextView4,itemNameTextView5;
    private TextView rateTextView1,rateTextView2,rateTextView3,rateTextView4,rateTextView5,recnoTextView;
    private TextView valuesTextView1,valuesTextView2,valuesTextView3,valuesTextView4,valuesTextView5;
    private TextView unitTextView1,unitTextView2,unitTextView3,unitTextView4,unitTextView5;
    private EditText farmernoEditText,itemCodeEditText1,itemCodeEditText2,itemCodeEditText3,itemCodeEditText4,itemCodeEditText5;
    private EditText quantityEditText1,quantityEditText2,quantityEditText3,quantityEditText4,quantityEditText5;
    private Spinner seasonSpinner;
    /**
     * Raw list of season names that backs the spinner adapter; the season response branch only
     * ever appends to it.
     */
    private ArrayList seasonArray = new ArrayList();
    /**
     * Result of the latest farmer lookup, or null after a failed lookup has been acknowledged;
     * setFarmerDetailsToView reads it to fill or blank the farmer fields.
     */
    private FarmerBean selectedFamerBean;
    /**
     * One bean shared by all five item rows, holding only the most recent lookup answer; it lands
     * in the row whose lookup was sent last, kept in itemLookupRow.
     */
    private ItemBean selectedItemBean;
    private int itemLookupRow;
    /**
     * Assigned only when the season response carries status "200"; the loop that copies names into
     * seasonArray reads whatever it holds at that point.
     */
    private ArrayList<SeasonBean> seasonList;
    /**
     * Passed to CustomDialog.hideProgressDialog when any API answer arrives and when setup fails.
     */
    private ProgressDialog dialog;
    private Button getFarmerDetailButton,addItemIssueCalculateButton,addItemIssueButton,addItemIssueResetButton;
    private MainApplication application;

    /**
     * year, month and day hold the date picker state; month is zero-based as Calendar.MONTH and
     * DatePickerDialog use it, and only onDateSet adds 1 for display.
     */
    private int year;
    private int month;
    private int day ;
    /**
     * Request code handed to showDialog and matched in onCreateDialog to build the date picker.
     */
    private static final int DATE_PICKER_ID = 1111;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try
        {
            // The layout must be inflated before UIInitialize, because every findViewById there
            // searches this content view.
            setContentView(R.layout.activity_add_issue);
            // The action bar is hidden while its icon, up arrow and title are set, then shown
            // again; the up arrow reaches onOptionsItemSelected as android.R.id.home.
            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();

            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);

            customActionBar.setTitle("Add Item Issue");
            customActionBar.show();

            // The season answer is handled in onAPIComplete, which fills seasonArray and binds it
            // to seasonSpinner through addSeasonListOnSpinner.
            GetDropDownSeasonList();

            // The answer lands in recnoTextView, and Add refuses to submit while that field is
            // empty.
            GetNextReceipNo();

            // Must run before the listeners below, which are attached to fields it assigns; if a
            // view is missing, the exception goes to the catch at the end of onCreate.
            UIInitialize();
            // On blur, this row's item code either clears the row or starts a lookup; on focus, a
            // filled code blanks the total so a stale sum cannot be submitted.
            itemCodeEditText1.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override

                public void onFocusChange(View v, boolean hasFocus)
                {
                    if(hasFocus)
                    {
                        if(!(itemCodeEditText1.getText().toString().isEmpty()))
                        {
                            totalTextView.setText("");
                        }
                    }
                    else
                    {
                        try
                        {
                            // An emptied code wipes the derived fields; clearing the quantity
                            // fires afterTextChanged, and getValues then skips this row because
                            // its code is empty.
                            if (itemCodeEditText1.getText().toString().isEmpty())
                            {
                                itemNameTextView1.setText("");
                                unitTextView1.setText("");
                                rateTextView1.setText("");
                                quantityEditText1.setText("");
                                valuesTextView1.setText("");
                            }
                            else if (!itemCodeEditText1.getText().toString().isEmpty()&&(!itemCodeEditText1.getText().toString().equals(itemCodeEditText2.getText().toString())))
                            {
                                GetRequestItemDetails1();
                            }

                            // Runs on every blur whatever branch was taken, so any edit to a code
                            // means Calculate must be pressed again before Add passes its total
                            // check.
                            totalTextView.setText("");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Quantity listeners only blank the total; the row value itself is recomputed by the
            // TextWatcher as each character is typed.
            quantityEditText1.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {

                    if(hasFocus)
                    {
                        if(!(quantityEditText1.getText().toString().isEmpty()))
                        {
                            totalTextView.setText("");
                        }
                    }
                    else
                    {
                        try
                        {

                            totalTextView.setText("");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Same pattern as row 1, but row 2's code is checked against row 1 and a match raises
            // the duplicate-code alert.
            itemCodeEditText2.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if(hasFocus)
                    {
                        if(!(itemCodeEditText2.getText().toString().isEmpty()))
                        {
                            totalTextView.setText("");
                        }
                    }
                    else
                    {
                        try
                        {
                            if (itemCodeEditText2.getText().toString().isEmpty())
                            {
                                itemNameTextView2.setText("");
                                unitTextView2.setText("");
                                rateTextView2.setText("");
                                quantityEditText2.setText("");
                                valuesTextView2.setText("");
                            }
                            else if (!itemCodeEditText2.getText().toString().isEmpty()&&(!itemCodeEditText1.getText().toString().equals(itemCodeEditText2.getText().toString())))
                            {
                                GetRequestItemDetails2();
                            }

                            else if (!itemCodeEditText2.getText().toString().isEmpty()&&(!itemCodeEditText1.getText().toString().isEmpty()) && (itemCodeEditText1.getText().toString().equals(itemCodeEditText2.getText().toString())))
                            {
                                sameItemCodeErrorMsg();
                                itemNameTextView2.setText("");
                                unitTextView2.setText("");
                                rateTextView2.setText("");
                                quantityEditText2.setText("");
                                valuesTextView2.setText("");

                            }

                            totalTextView.setText("");



                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }

                }
            });
            // Like the row 1 quantity listener: entering or leaving a filled quantity blanks the
            // total.
            quantityEditText2.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if(hasFocus)
                    {
                        if(!(quantityEditText2.getText().toString().isEmpty()))
                        {
                            totalTextView.setText("");
                        }
                    }
                    else
                    {
                        try
                        {
                            totalTextView.setText("");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Row 3 must differ from both rows 1 and 2 before a lookup is sent.
            itemCodeEditText3.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if(hasFocus)
                    {
                        if(!(itemCodeEditText3.getText().toString().isEmpty()))
                        {
                            totalTextView.setText("");
                        }
                    }
                    else
                    {
                        try
                        {
                            if (itemCodeEditText3.getText().toString().isEmpty())
                            {
                                itemNameTextView3.setText("");
                                unitTextView3.setText("");
                                rateTextView3.setText("");
                                quantityEditText3.setText("");
                                valuesTextView3.setText("");
                            }
                            else if(!itemCodeEditText3.getText().toString().isEmpty()&&(!itemCodeEditText3.getText().toString().equals(itemCodeEditText1.getText().toString()))&& (!itemCodeEditText3.getText().toString().equals(itemCodeEditText2.getText().toString())))
                            {
                                GetRequestItemDetails3();
                            }
                            else if(!itemCodeEditText3.getText().toString().isEmpty()&& !itemCodeEditText2.getText().toString().isEmpty()&&(!itemCodeEditText1.getText().toString().isEmpty()) && ((itemCodeEditText3.getText().toString().equals(itemCodeEditText2.getText().toString())) || (itemCodeEditText3.getText().toString().equals(itemCodeEditText1.getText().toString()))))
                            {
                                sameItemCodeErrorMsg();
                                itemNameTextView3.setText("");
                                unitTextView3.setText("");
                                rateTextView3.setText("");
                                quantityEditText3.setText("");
                                valuesTextView3.setText("");

                            }

                            totalTextView.setText("");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Quantity focus handling for row 3; any edit leaves the total blank until Calculate
            // runs.
            quantityEditText3.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if(hasFocus)
                    {
                        if(!(quantityEditText3.getText().toString().isEmpty()))
                        {
                            totalTextView.setText("");
                        }
                    }
                    else
                    {
                        try
                        {
                            totalTextView.setText("");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Row 4 must differ from rows 1, 2 and 3 before a lookup is sent.
            itemCodeEditText4.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if(hasFocus)
                    {
                        if(!(itemCodeEditText4.getText().toString().isEmpty()))
                        {
                            totalTextView.setText("");
                        }
                    }
                    else
                    {
                        try
                        {
                            if (itemCodeEditText4.getText().toString().isEmpty())
                            {
                                itemNameTextView4.setText("");
                                unitTextView4.setText("");
                                rateTextView4.setText("");
                                quantityEditText4.setText("");
                                valuesTextView4.setText("");
                            }
                            else if (!itemCodeEditText4.getText().toString().isEmpty()&&(!itemCodeEditText4.getText().toString().equals(itemCodeEditText1.getText().toString()))&&(!itemCodeEditText4.getText().toString().equals(itemCodeEditText2.getText().toString()))&&(!itemCodeEditText4.getText().toString().equals(itemCodeEditText3.getText().toString())))
                            {
                                GetRequestItemDetails4();
                            }

                            else if(!itemCodeEditText4.getText().toString().isEmpty()&& !itemCodeEditText3.getText().toString().isEmpty()&&!itemCodeEditText2.getText().toString().isEmpty()&&(!itemCodeEditText1.getText().toString().isEmpty()) && ((itemCodeEditText4.getText().toString().equals(itemCodeEditText1.getText().toString())) || (itemCodeEditText4.getText().toString().equals(itemCodeEditText2.getText().toString())) || (itemCodeEditText4.getText().toString().equals(itemCodeEditText3.getText().toString()))) )
                            {
                                sameItemCodeErrorMsg();
                                itemNameTextView4.setText("");
                                unitTextView4.setText("");
                                rateTextView4.setText("");
                                quantityEditText4.setText("");
                                valuesTextView4.setText("");

                            }

                            totalTextView.setText("");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Quantity focus handling for row 4, identical to the other rows.
            quantityEditText4.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if(hasFocus)
                    {
                        if(!(quantityEditText4.getText().toString().isEmpty()))
                        {
                            totalTextView.setText("");
                        }
                    }
                    else
                    {
                        try
                        {

                            totalTextView.setText("");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
            // Row 5 repeats the pattern against all four earlier codes.
            itemCodeEditText5.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if(hasFocus)
                    {
                        if(!(itemCodeEditText5.getText().toString().isEmpty()))
                        {
                            totalTextView.setText("");
                        }
                    }
                    else
                    {
                        try
                        {
                            if (itemCodeEditText5.getText().toString().isEmpty())
                            {
                                itemNameTextView5.setText("");
                                unitTextView5.setText("");
                                rateTextView5.setText("");
                                quantityEditText5.setText("");
                                valuesTextView5.setText("");
                            }
                            else if (!itemCodeEditText5.getText().toString().isEmpty()&&(!itemCodeEditText5.getText().toString().equals(itemCodeEditText1.getText().toString()))&&(!itemCodeEditText5.getText().toString().equals(itemCodeEditText2.getText().toString()))&& (!itemCodeEditText5.getText().toString().equals(itemCodeEditText3.getText().toString()))&& (!itemCodeEditText5.getText().toString().equals(itemCodeEditText4.getText().toString())))
                            {
                                GetRequestItemDetails5();
                            }

                            else if(!itemCodeEditText5.getText().toString().isEmpty()&& !itemCodeEditText4.getText().toString().isEmpty()&& !itemCodeEditText3.getText().toString().isEmpty()&&!itemCodeEditText2.getText().toString().isEmpty()&&(!itemCodeEditText1.getText().toString().isEmpty()) && ((itemCodeEditText5.getText().toString().equals(itemCodeEditText1.getText().toString())) || (itemCodeEditText5.getText().toString().equals(itemCodeEditText2.getText().toString())) || (itemCodeEditText5.getText().toString().equals(itemCodeEditText3.getText().toString())) || (itemCodeEditText5.getText().toString().equals(itemCodeEditText4.getText().toString()))) )
                            {
                                sameItemCodeErrorMsg();
                                itemNameTextView5.setText("");
                                unitTextView5.setText("");
                                rateTextView5.setText("");
                                quantityEditText5.setText("");
                                valuesTextView5.setText("");

                            }

                            totalTextView.setText("");

                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }


                }

            });
            // Quantity focus handling for row 5; blanks the total on entry when filled and always
            // on exit.
            quantityEditText5.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if(hasFocus)
                    {
                        if(!(quantityEditText5.getText().toString().isEmpty()))
                        {
                            totalTextView.setText("");
                        }
                    }
                    else
                    {
                        try
                        {

                            totalTextView.setText("");
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });



            // Replaces the text UIInitialize wrote with today's date as zero-padded yyyy/MM/dd,
            // and this is the form Add submits unless the picker is used.
            Date cDate = new Date();
            String fDate = new SimpleDateFormat("yyyy/MM/dd").format(cDate);
            dateEditTextView.setText(fDate);

            // Seeds the picker state so the first dialog opens on today; month stays zero-based,
            // so March is stored as 2.
            final Calendar cal = Calendar.getInstance();
            day = cal.get(Calendar.DATE);
            month = cal.get(Calendar.MONTH);
            year = cal.get(Calendar.YEAR);



        }
        catch (Exception e)
        {
            // Any failure during setup lands here, including exceptions rethrown by the request
            // builders and UIInitialize; the alert uses code 100 and this activity as its
            // listener.
            CustomDialog.hideProgressDialog(dialog);
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), AddIssueActivity.this, false, 100, AddIssueActivity.this);
        }
    }


    /**
     * Shows the duplicate-code alert with this activity as listener; exceptions go back to the
     * focus listener's catch, which only prints them.
     */
    private void sameItemCodeErrorMsg() throws Exception
    {
        try
        {

            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.item_code_same), AddIssueActivity.this, false, 101, AddIssueActivity.this);

        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Posts row 1's item code with the stored token and keeps the row in itemLookupRow, which
     * onAPIComplete reads to fill that row when the answer arrives.
     */
    private void GetRequestItemDetails1() throws Exception
    {
        try
        {
            Settings settings = new Settings(this);
            JSONObject ItemJson = JsonValueParser.getIntance().getItemByItemIDRequestJson(itemCodeEditText1.getText().toString());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(ItemJson);
            requestBean.setURL(API.GET_ITEM_DETAILS);
            requestBean.setMethod(APICaller.method.POST);
            itemLookupRow = 1;
            APICaller.getInstance(AddIssueActivity.this).startHttpConnection(AddIssueActivity.this, requestBean, settings.getToken());
        }
        catch (Exception e)
        {
            throw  e;
        }
    }
    /**
     * Same as GetRequestItemDetails1 but reads row 2's code; the answer goes through the same item
     * branch of onAPIComplete.
     */
    private void GetRequestItemDetails2() throws Exception
    {
        try
        {
            Settings settings = new Settings(this);
            JSONObject ItemJson = JsonValueParser.getIntance().getItemByItemIDRequestJson(itemCodeEditText2.getText().toString());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(ItemJson);
            requestBean.setURL(API.GET_ITEM_DETAILS);
            requestBean.setMethod(APICaller.method.POST);
            itemLookupRow = 2;
            APICaller.getInstance(AddIssueActivity.this).startHttpConnection(AddIssueActivity.this, requestBean, settings.getToken());
        }
        catch (Exception e)
        {
            throw  e;
        }
    }

    /**
     * Builds the item lookup for row 3; the answer fills row 3, kept in itemLookupRow.
     */
    private void GetRequestItemDetails3() throws Exception
    {
        try
        {
            Settings settings = new Settings(this);
            JSONObject ItemJson = JsonValueParser.getIntance().getItemByItemIDRequestJson(itemCodeEditText3.getText().toString());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(ItemJson);
            requestBean.setURL(API.GET_ITEM_DETAILS);
            requestBean.setMethod(APICaller.method.POST);
            itemLookupRow = 3;
            APICaller.getInstance(AddIssueActivity.this).startHttpConnection(AddIssueActivity.this, requestBean, settings.getToken());
        }
        catch (Exception e)
        {
            throw  e;
        }
    }

    /**
     * Builds the item lookup for row 4's code, using the same endpoint and token as the other
     * rows.
     */
    private void GetRequestItemDetails4() throws Exception
    {
        try
        {
            Settings settings = new Settings(this);
            JSONObject ItemJson = JsonValueParser.getIntance().getItemByItemIDRequestJson(itemCodeEditText4.getText().toString());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(ItemJson);
            requestBean.setURL(API.GET_ITEM_DETAILS);
            requestBean.setMethod(APICaller.method.POST);
            itemLookupRow = 4;
            APICaller.getInstance(AddIssueActivity.this).startHttpConnection(AddIssueActivity.this, requestBean, settings.getToken());
        }
        catch (Exception e)
        {
            throw  e;
        }
    }

    /**
     * Builds the item lookup for row 5's code; the response branch sends the answer to row 5 by its
     * final else.
     */
    private void GetRequestItemDetails5() throws Exception
    {
        try
        {
            Settings settings = new Settings(this);
            JSONObject ItemJson = JsonValueParser.getIntance().getItemByItemIDRequestJson(itemCodeEditText5.getText().toString());
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(ItemJson);
            requestBean.setURL(API.GET_ITEM_DETAILS);
            requestBean.setMethod(APICaller.method.POST);
            itemLookupRow = 5;
            APICaller.getInstance(AddIssueActivity.this).startHttpConnection(AddIssueActivity.this, requestBean, settings.getToken());
        }
        catch (Exception e)
        {
            throw  e;
        }
    }

    /**
     * Sent as GET while still carrying the JSON from getSeasonListJson; the result fills
     * seasonArray and the spinner.
     */
    private void GetDropDownSeasonList() throws Exception
    {
        try
        {
            Settings settings= new Settings(this);
            JSONObject seasonListJson = JsonValueParser.getIntance().getSeasonListJson();
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(seasonListJson);
            requestBean.setURL(API.GET_SEASON_LIST);
            requestBean.setMethod(APICaller.method.GET);
            APICaller.getInstance(AddIssueActivity.this).startHttpConnection(AddIssueActivity.this, requestBean, settings.getToken());
        }
        catch (Exception e)
        {
            throw  e;
        }
    }

    /**
     * Asks the server for the next receipt number; on status 200, onAPIComplete writes it into
     * recnoTextView.
     */
    private void GetNextReceipNo() throws Exception
    {
        try
        {
            Settings settings= new Settings(this);
            JSONObject receiptNoJson = JsonValueParser.getIntance().getNextReceiptNoJson();
            Log.e("request next receipt:", "request sending");
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(receiptNoJson);
            requestBean.setURL(API.GET_NEXT_RECEIPT_NO);
            requestBean.setMethod(APICaller.method.POST);
            APICaller.getInstance(AddIssueActivity.this).startHttpConnection(AddIssueActivity.this, requestBean, settings.getToken());
        }
        catch (Exception e)
        {
            throw  e;
        }
    }


    /**
     * Sends the farmer number exactly as typed; onClick calls this only after checking that it is
     * not empty.
     */
    private void getFarmerDetailsRequest() throws Exception
    {
        try
        {
            Log.e("request farmer detail:" , farmernoEditText.getText().toString());
            String farmerId = farmernoEditText.getText().toString();
            Settings settings = new Settings(this);
            JSONObject farmerListJson = JsonValueParser.getIntance().getFarmerSearchByIDRequestJson(farmerId);
            APIRequestBean requestBean = new APIRequestBean();
            requestBean.setIsJsonObj(true);
            requestBean.setRequestJson(farmerListJson);
            requestBean.setURL(API.FARMER_SEARCH_JSON);
            requestBean.setMethod(APICaller.method.POST);
            APICaller.getInstance(AddIssueActivity.this).startHttpConnection(AddIssueActivity.this, requestBean, settings.getToken());
        }
        catch (Exception e)
        {
            throw  e;
        }
    }


    /**
     * Inflates the menu that holds the profile and sign-out entries handled in
     * onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.add_issue_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home, profile and sign-out each open a different screen; profile and sign-out also store a
     * launched flag in Settings before navigating.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // This screen is finished first, then IssueActivity is started; callIssueActivity
                // also calls finish again.
                callBack();
                callIssueActivity();
                return super.onOptionsItemSelected(item);

            // Stores launched as true and opens the profile without finishing, so back returns to
            // this form with its entries intact.
            case R.id.action_myProfile5:
                Utils.logMsg("my profile","yes");
                Settings settings2 = new Settings(this);
                settings2.setLaunched(true);
                callMyProfile();
                return true;
            // Stores launched as false; callLoginPage then wipes the token, user name and user
            // type before opening MainActivity.
            case R.id.action_signOut5 :
                Utils.logMsg("correct logout","yes");
                Settings settings = new Settings(AddIssueActivity.this);
                settings.setLaunched(false);
                callLoginPage();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Every exit from this screen goes through here; it only finishes the activity.
     */
    private void callBack()
    {
        finish();
    }

    /**
     * Overrides the default back handling to finish only, without opening IssueActivity as the
     * home arrow does.
     */
    @Override
    public void onBackPressed()
    {
        callBack();
    }

    /**
     * Closes the screen only when the alert reports isFinish; every alert raised in this activity
     * passes false as its fourth argument.
     */
    @Override
    public void onAlertButtonClick(int pos, boolean isFinish)
    {
        if(isFinish)
        {
            callBack();
        }
    }

    /**
     * Binds every view, makes this activity the click listener for the four buttons and the date
     * field, and attaches the shared TextWatcher to the rates and quantities.
     */
    private void UIInitialize() throws  Exception
    {
        try
        {
            addItemIssueButton = (Button)findViewById(R.id.addItemIssueButton);
            addItemIssueButton.setOnClickListener(this);

            addItemIssueCalculateButton = (Button)findViewById(R.id.addItemIssueCalculateButton);
            addItemIssueCalculateButton.setOnClickListener(this);

            getFarmerDetailButton = (Button)findViewById(R.id.getFarmerDetailButton);
            getFarmerDetailButton.setOnClickListener(this);

            addItemIssueResetButton = (Button)findViewById(R.id.addItemIssueResetButton);
            addItemIssueResetButton.setOnClickListener(this);

            recnoTextView = (TextView)findViewById(R.id.recnoTextView);

            dateEditTextView = (TextView)findViewById(R.id.dateEditTextView);
            dateEditTextView.setOnClickListener(this);
            // Writes the current picker fields; onCreate sets them and then overwrites this text
            // with the formatted current date.
            dateEditTextView.setText(year + "/" + month + "/" + day);

            farmernoEditText = (EditText)findViewById(R.id.farmernoEditText);

            nameTextView = (TextView)findViewById(R.id.nameTextView);
            seasonSpinner = (Spinner)findViewById(R.id.SPAddIssueSeason);
            areaTextView = (TextView)findViewById(R.id.areaTextView);
            centreTextView = (TextView)findViewById(R.id.centreTextView);
            totalTextView = (TextView)findViewById(R.id.totalTextView);

            itemNameTextView1 = (TextView)findViewById(R.id.itemNameTextView1);
            itemCodeEditText1 = (EditText)findViewById(R.id.itemCodeEditText1);
            unitTextView1 = (TextView)findViewById(R.id.unitTextView1);
            quantityEditText1 = (EditText)findViewById(R.id.quantityEditText1);
            rateTextView1 = (TextView)findViewById(R.id.rateTextView1);
            valuesTextView1 = (TextView)findViewById(R.id.valuesTextView1);

            itemNameTextView2 = (TextView)findViewById(R.id.itemNameTextView2);
            itemCodeEditText2 = (EditText)findViewById(R.id.itemCodeEditText2);
            unitTextView2 = (TextView)findViewById(R.id.unitTextView2);
            quantityEditText2 = (EditText)findViewById(R.id.quantityEditText2);
            rateTextView2 = (TextView)findViewById(R.id.rateTextView2);
            valuesTextView2 = (TextView)findViewById(R.id.valuesTextView2);

            itemNameTextView3 = (TextView)findViewById(R.id.itemNameTextView3);
            itemCodeEditText3 = (EditText)findViewById(R.id.itemCodeEditText3);
            unitTextView3 = (TextView)findViewById(R.id.unitTextView3);
            quantityEditText3 = (EditText)findViewById(R.id.quantityEditText3);
            rateTextView3 = (TextView)findViewById(R.id.rateTextView3);
            valuesTextView3 = (TextView)findViewById(R.id.valuesTextView3);

            itemNameTextView4 = (TextView)findViewById(R.id.itemNameTextView4);
            // The row 4 code field's ID is spelled ItemCodeEditText4 with a capital I, unlike the
            // other rows.
            itemCodeEditText4 = (EditText)findViewById(R.id.ItemCodeEditText4);
            unitTextView4 = (TextView)findViewById(R.id.unitTextView4);
            quantityEditText4 = (EditText)findViewById(R.id.quantityEditText4);
            rateTextView4 = (TextView)findViewById(R.id.rateTextView4);
            valuesTextView4 = (TextView)findViewById(R.id.valuesTextView4);

            itemNameTextView5 = (TextView)findViewById(R.id.itemNameTextView5);
            itemCodeEditText5 = (EditText)findViewById(R.id.itemCodeEditText5);
            unitTextView5 = (TextView)findViewById(R.id.unitTextView5);
            quantityEditText5 = (EditText)findViewById(R.id.quantityEditText5);
            rateTextView5= (TextView)findViewById(R.id.rateTextView5);
            valuesTextView5 = (TextView)findViewById(R.id.valuesTextView5);

            // Rates are watched as well as quantities, because setItemDetailsToViewN writes the
            // rate; that write triggers getValues, which fills the row's value once a quantity is
            // present.
            rateTextView1.addTextChangedListener(this);
            rateTextView2.addTextChangedListener(this);
            rateTextView3.addTextChangedListener(this);
            rateTextView4.addTextChangedListener(this);
            rateTextView5.addTextChangedListener(this);

            // Each keystroke in a quantity reruns getValues for all five rows, not only the one
            // edited.
            quantityEditText1.addTextChangedListener(this);
            quantityEditText2.addTextChangedListener(this);
            quantityEditText3.addTextChangedListener(this);
            quantityEditText4.addTextChangedListener(this);
            quantityEditText5.addTextChangedListener(this);


        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Every field is read before the switch on every click, even a tap on the date; if the spinner
     * has no items, the season reads as empty.
     */
    @Override
    public void onClick(View v)
    {
        try
        {
            Settings settings = new Settings(this);
            String username = settings.getUserName();
            String recNo = recnoTextView.getText().toString();
            String date = dateEditTextView.getText().toString();
            String season = seasonSpinner.getSelectedItem() == null ? "" : seasonSpinner.getSelectedItem().toString();
            String farmerNo = farmernoEditText.getText().toString();
            String name=nameTextView.getText().toString();
            String centre = centreTextView.getText().toString();
            String total = totalTextView.getText().toString();


            // The same receipt number is read once per row and passed as a row-level field beside
            // that row's item data.
            String recNum = recnoTextView.getText().toString();
            String item = itemCodeEditText1.getText().toString();
            String desc = itemNameTextView1.getText().toString();
            String unit = unitTextView1.getText().toString();
            String qty = quantityEditText1.getText().toString();
            String rate = rateTextView1.getText().toString();
            String val= valuesTextView1.getText().toString();

            String recNum2 = recnoTextView.getText().toString();
            String item2 = itemCodeEditText2.getText().toString();
            String desc2 = itemNameTextView2.getText().toString();
            String unit2 = unitTextView2.getText().toString();
            String qty2 = quantityEditText2.getText().toString();
            String rate2 = rateTextView2.getText().toString();
            String val2= valuesTextView2.getText().toString();

            String recNum3 = recnoTextView.getText().toString();
            String item3 = itemCodeEditText3.getText().toString();
            String desc3 = itemNameTextView3.getText().toString();
            String unit3 = unitTextView3.getText().toString();
            String qty3 = quantityEditText3.getText().toString();
            String rate3 = rateTextView3.getText().toString();
            String val3= valuesTextView3.getText().toString();

            String recNum4 = recnoTextView.getText().toString();
            String item4 = itemCodeEditText4.getText().toString();
            String desc4 = itemNameTextView4.getText().toString();
            String unit4 = unitTextView4.getText().toString();
            String qty4 = quantityEditText4.getText().toString();
            String rate4 = rateTextView4.getText().toString();
            String val4= valuesTextView4.getText().toString();

            String recNum5 = recnoTextView.getText().toString();
            String item5 = itemCodeEditText5.getText().toString();
            String desc5 = itemNameTextView5.getText().toString();
            String unit5 = unitTextView5.getText().toString();
            String qty5 = quantityEditText5.getText().toString();
            String rate5 = rateTextView5.getText().toString();
            String val5= valuesTextView5.getText().toString();




            switch(v.getId())
            {
                // Goes through the Activity's managed-dialog mechanism to onCreateDialog, which
                // builds the DatePickerDialog.
                case R.id.dateEditTextView:
                    showDialog(DATE_PICKER_ID);
                    break;
                //Get Farmer Details
                case R.id.getFarmerDetailButton:
                    // An empty farmer number raises an alert; otherwise the lookup answer fills
                    // name, centre and area through setFarmerDetailsToView.
                    if(farmerNo.isEmpty())
                    {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.farmer_no_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                    }
                    else
                    {
                        getFarmerDetailsRequest();
                    }
                    break;

                case R.id.addItemIssueCalculateButton:

                    // running sum of the values of all complete rows
                    double totalV = 0.0d;
                    // This alert does not stop the method, but with every code empty all five row
                    // blocks below are skipped and the total keeps its current text.
                    if(item.isEmpty() && item2.isEmpty() && item3.isEmpty() && item4.isEmpty() && item5.isEmpty())
                    {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.item_code_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                    }

                    // A filled row needs a quantity, rate and value; if one is missing, that row
                    // raises its alert and is left out, while later rows are still added. For
                    // example, row 1 value 20.0, row 2 without a quantity and row 3 value 5.5 give
                    // a total of 25.5 plus one alert.
                    if(!item.isEmpty())
                    {
                        if(qty.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.qty_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }
                        else if(rate.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.rate_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }

                        else if(val.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.value_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }
                        else
                        {
                            // Parses the value view that getValues wrote with String.valueOf, so
                            // its text is always a double literal such as "50.0".
                            double values = Double.parseDouble(valuesTextView1.getText().toString());
                            totalV = totalV + values;
                            String total01String = Double.toString(totalV);

                            // The total is rewritten after each complete row; only the last write
                            // remains, and it holds the sum of every complete row.
                            totalTextView.setText(total01String);
                        }

                    }
                    // Row 2 follows the same checks; its value is added to the running totalV.
                    if(!item2.isEmpty())
                    {
                        if(qty2.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.qty_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);

                        }
                        else if(rate2.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.rate_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);

                        }

                        else if(val2.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.value_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);

                        }
                        else
                        {
                            double values2 = Double.parseDouble(valuesTextView2.getText().toString());
                            totalV = totalV + values2;
                            String total02String = Double.toString(totalV);

                            totalTextView.setText(total02String);
                        }

                    }
                    // Row 3 adds to the same running total only when quantity, rate and value are
                    // all present.
                    if(!item3.isEmpty())
                    {
                        if(qty3.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.qty_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }
                        else if(rate3.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.rate_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }

                        else if(val3.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.value_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }
                        else
                        {
                            double values3 = Double.parseDouble(valuesTextView3.getText().toString());
                            totalV = totalV + values3;
                            String total03String = Double.toString(totalV);

                            totalTextView.setText(total03String);
                        }
                    }

                    // Row 4 is checked and added the same way.
                    if(!item4.isEmpty())
                    {
                        if(qty4.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.qty_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }
                        else if(rate4.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.rate_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }
                        else if(val4.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.value_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }
                        else
                        {
                            double values4 = Double.parseDouble(valuesTextView4.getText().toString());
                            totalV = totalV + values4;
                            String total04String = Double.toString(totalV);

                            totalTextView.setText(total04String);
                        }
                    }

                    // Row 5 is the last addition; its write to totalTextView, if any, is the final
                    // total.
                    if(!item5.isEmpty())
                    {
                        if(qty5.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.qty_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }
                        else if(rate5.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.rate_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }
                        else if(val5.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.value_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                        }
                        else
                        {
                            double values5 = Double.parseDouble(valuesTextView5.getText().toString());
                            totalV = totalV + values5;
                            String total05String = Double.toString(totalV);

                            totalTextView.setText(total05String);
                        }
                    }

                    break;

                // Reset restarts the activity, which clears every field and requests a fresh
                // season list and receipt number.
                case R.id.addItemIssueResetButton:
                    callAddIssue();
                    break;

                case R.id.addItemIssueButton:
                    // Header fields are checked in order and only the first empty one is reported;
                    // area, season and the item rows themselves are not checked, and empty row
                    // fields are sent as empty strings.
                    if(recNo.isEmpty())
                    {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.rec_no_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                    }
                    else if(date.isEmpty())
                    {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.date_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                    }
                    else if(farmerNo.isEmpty())
                    {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.farmer_no_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                    }
                    else if(name.isEmpty())
                    {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.name_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                    }
                    else if(centre.isEmpty())
                    {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.centre_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                    }
                    else if(total.isEmpty())
                    {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.total_empty), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                    }

                    else
                    {
                        Settings settings2 = new Settings(this);
                        // Argument order matters: eight header values, then five groups of seven
                        // row values, each group starting with the receipt number.
                        JSONObject addIssueJson = JsonValueParser.getIntance().getAddIssueJson(username,recNo,season,farmerNo,name,centre,date,total,  recNum,item,desc,unit,qty,rate,val, recNum2,item2,desc2,unit2,qty2,rate2,val2,  recNum3,item3,desc3,unit3,qty3,rate3,val3,   recNum4,item4,desc4,unit4,qty4,rate4,val4,   recNum5,item5,desc5,unit5,qty5,rate5,val5);
                        APIRequestBean requestBean = new APIRequestBean();
                        requestBean.setIsJsonObj(true);
                        requestBean.setRequestJson(addIssueJson);
                        requestBean.setURL(API.ADDISSUE);
                        requestBean.setMethod(APICaller.method.POST);
                        // The answer returns to the addissue branch of onAPIComplete, which on
                        // success restarts the form for the next receipt.
                        APICaller.getInstance(AddIssueActivity.this).startHttpConnection(AddIssueActivity.this, requestBean, settings2.getToken());

                    }
                    break;

                default:
                    break;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The progress dialog is hidden first whatever the outcome; branches then match the response
     * URL exactly against the request endpoints, so a changed endpoint must be changed in both
     * places.
     */
    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess)
    {
        CustomDialog.hideProgressDialog(dialog);
        try
        {
            if(isSuccess)
            {
                // Status here is compared as an int; 200 shows a toast and restarts the form, and
                // anything else shows the server's message.
                if(responseBean.getUrl().equals(API.ADDISSUE))
                {
                    LoginResponseBean dataBean = JsonValueParser.getIntance().getAddIssueResponseData(responseBean.getResult().toString());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());
                    Utils.logMsg("Msg : ", dataBean.getMessage());
                    Utils.logMsg("==", "==============");
                    if (dataBean.getStatus() == 200)
                    {

                        Toast.makeText(getApplicationContext(), "Items added Successfully!", Toast.LENGTH_SHORT).show();
                        callAddIssue();
                    }
                    else
                    {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), dataBean.getMessage(), AddIssueActivity.this, false, 101, AddIssueActivity.this);

                    }
                }
                else if(responseBean.getUrl().equals(API.GET_SEASON_LIST))
                {
                    // Unlike the other branches, the season status is compared with the string
                    // "200".
                    SeasonListResponseBean dataBean = JsonValueParser.getIntance().getSeasonListResponseData(responseBean.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());


                    if (dataBean.getStatus().equals("200"))
                    {
                        seasonList = dataBean.getSeasonList();
                    }
                    // The copy runs outside the status check and only appends, so names from every
                    // season response handled during this screen's life build up in seasonArray.
                    for (int i = 0; i < seasonList.size(); i++)
                    {
                        seasonArray.add(seasonList.get(i).getName());

                    }
                    Utils.logMsg("season array ", ": " + seasonArray);
                    // Rebuilds the spinner adapter over seasonArray so the new names become
                    // selectable.
                    addSeasonListOnSpinner();
                }

                else if(responseBean.getUrl().equals(API.GET_NEXT_RECEIPT_NO))
                {
                    // On status 200 the number is shown in recnoTextView; otherwise the server's
                    // message is shown and the field stays empty, which blocks Add.
                    LoginResponseBean dataBean = JsonValueParser.getIntance().getNextReceiptNoResponseData(responseBean.getResult().toString());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());
                    Utils.logMsg("next receipt no : ",dataBean.getNumber());

                    Utils.logMsg("==", "==============");
                    if (dataBean.getStatus() == 200)
                    {
                        recnoTextView.setText(dataBean.getNumber());

                    }
                    else
                    {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), dataBean.getMessage(), AddIssueActivity.this, false, 101, AddIssueActivity.this);

                    }
                }
                else if(responseBean.getUrl().equals(API.FARMER_SEARCH_JSON))
                {
                    // The farmer payload is nested under GetFarmerByIdResponse; its status and the
                    // bean are both read from that inner object.
                    if(JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("GetFarmerByIdResponse")) == 200)
                    {
                        selectedFamerBean = JsonValueParser.getIntance().getFamerSearchByIDJson(responseBean.getResult().getJSONObject("GetFarmerByIdResponse"));
                        setFarmerDetailsToView();
                    }
                    else
                    {
                        // After the failure alert is acknowledged, the farmer is set to null so
                        // the name, centre and area left from an earlier successful lookup are
                        // blanked.
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().getMessage(responseBean.getResult().getJSONObject("GetFarmerByIdResponse")), AddIssueActivity.this, false, 101, new AlertButtonClickListener()
                        {
                            @Override
                            public void onAlertButtonClick(int pos, boolean isFinish)
                            {
                                selectedFamerBean = null;
                                try {
                                    setFarmerDetailsToView();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }

                else if(responseBean.getUrl().equals(API.GET_ITEM_DETAILS))
                {
                    // Item answers are nested under GetItemByIdResponse, and a status of 200
                    // selects the fill path.
                    if(JsonValueParser.getIntance().statusCode(responseBean.getResult().getJSONObject("GetItemByIdResponse")) == 200)
                    {
                        // The chain below fills the row whose lookup was sent, kept in
                        // itemLookupRow; row 5 falls to the else.
                        selectedItemBean  = JsonValueParser.getIntance().getItemByItemIdResponseJson(responseBean.getResult().getJSONObject("GetItemByIdResponse"));
                        if(itemLookupRow == 1)
                        {
                            setItemDetailsToView1();
                        }
                        else if(itemLookupRow == 2)
                        {
                            setItemDetailsToView2();
                        }
                        else if(itemLookupRow == 3)
                        {
                            setItemDetailsToView3();
                        }
                        else if(itemLookupRow == 4)
                        {
                            setItemDetailsToView4();
                        }
                        else
                        {
                            setItemDetailsToView5();
                        }
                    }
                    else
                    {
                        // When the alert is acknowledged, the bean is nulled and the row whose
                        // lookup was sent, kept in itemLookupRow, is cleared.
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), JsonValueParser.getIntance().getMessage(responseBean.getResult().getJSONObject("GetItemByIdResponse")), AddIssueActivity.this, false, 101, new AlertButtonClickListener()
                        {
                            @Override
                            public void onAlertButtonClick(int pos, boolean isFinish)
                            {
                                selectedItemBean = null;
                                try
                                {

                                    if(itemLookupRow == 1)
                                    {
                                        setItemDetailsToView1();
                                    }
                                    else if(itemLookupRow == 2)
                                    {
                                        setItemDetailsToView2();
                                    }
                                    else if(itemLookupRow == 3)
                                    {
                                        setItemDetailsToView3();
                                    }
                                    else if(itemLookupRow == 4)
                                    {
                                        setItemDetailsToView4();
                                    }


                                    else if(itemLookupRow == 5)
                                    {
                                        setItemDetailsToView5();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }


            }
            else
            {
                // Failed calls show the title and message from the error object when there is one,
                // otherwise the plain API error text under the R.string.opz title.
                if (responseBean.getError() != null)
                {
                    CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), AddIssueActivity.this, false, 101, AddIssueActivity.this);
                }
                else
                {
                    CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), responseBean.getApiError(), AddIssueActivity.this, false, 101, AddIssueActivity.this);

                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter over seasonArray on each call; the selected name is what onClick sends
     * as the season.
     */
    public void addSeasonListOnSpinner()
    {
        try
        {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, seasonArray);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seasonSpinner.setAdapter(dataAdapter);
        }
        catch (Exception e)
        {
            throw e;
        }

    }

    /**
     * Required by FarmerListClickListener; it has no effect on this screen.
     */
    @Override
    public void onFarmerListClick(FarmerListBean bean, Action action)
    {

    }

    /**
     * Under the managed-dialog API the Activity calls this the first time an id is shown and
     * reuses that dialog afterwards, so year, month and day here are their values at the first
     * opening.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {

        switch (id)
        {
            case DATE_PICKER_ID:
                DatePickerDialog newDate;

                newDate = new DatePickerDialog(this, pickerListener, year, month, day);
                return newDate;
        }
        // Any id other than DATE_PICKER_ID has no dialog.
        return null;
    }

    /**
     * Created as a field initializer, so it exists before onCreate and before the first showDialog
     * call.
     */
    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener()
    {

        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay)
        {
            // The zero-based month is stored as given, matching the form DatePickerDialog expects.
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;

            // Adds 1 to the month for display and does not zero-pad; picking the fifth day of
            // March shows day 5 and month 3 without the leading zeros that the yyyy/MM/dd text
            // from onCreate uses.
            dateEditTextView.setText(new StringBuilder().append(year).append("/")
                    .append(month + 1).append("/").append(day));

        }

    };

    /**
     * Fills the farmer fields from selectedFamerBean, or blanks all three when it is null, as
     * after a failed lookup.
     */
    private void setFarmerDetailsToView() throws Exception
    {
        try
        {
            if(selectedFamerBean != null)
            {
                // Name and surname are joined with one space; by Java string concatenation, a null
                // part appears as the text "null".
                nameTextView.setText(selectedFamerBean.getName() + " " + selectedFamerBean.getSurname());
                centreTextView.setText(selectedFamerBean.getCentre());
                areaTextView.setText(selectedFamerBean.getArea());
            }
            else
            {
                nameTextView.setText("");
                centreTextView.setText("");
                areaTextView.setText("");
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * A non-null bean fills name, rate and unit only while row 1's code is still filled; writing
     * the rate fires the TextWatcher, so getValues recomputes the row value. A null bean clears
     * the row's derived fields, its quantity and the total.
     */
    private void setItemDetailsToView1() throws Exception
    {
        try
        {
            if(selectedItemBean != null)
            {
                if (!(itemCodeEditText1.getText().toString().isEmpty()))
                {
                    itemNameTextView1.setText(selectedItemBean.getName());
                    rateTextView1.setText(selectedItemBean.getCprice());
                    unitTextView1.setText(selectedItemBean.getUnit());
                }
            }
            else
            {
                itemNameTextView1.setText("");
                rateTextView1.setText("");
                unitTextView1.setText("");
                quantityEditText1.setText("");
                valuesTextView1.setText("");
                totalTextView.setText("");
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    /**
     * Row 2 version of setItemDetailsToView1: it fills from the shared bean, or clears the row and
     * the total when the bean is null.
     */
    private void setItemDetailsToView2() throws Exception
    {
        try
        {
            if(selectedItemBean != null)
            {
                if (!(itemCodeEditText2.getText().toString().isEmpty()))
                {
                    itemNameTextView2.setText(selectedItemBean.getName());
                    rateTextView2.setText(selectedItemBean.getCprice());
                    unitTextView2.setText(selectedItemBean.getUnit());
                }
            }
            else
            {
                itemNameTextView2.setText("");
                rateTextView2.setText("");
                unitTextView2.setText("");
                quantityEditText2.setText("");
                valuesTextView2.setText("");
                totalTextView.setText("");
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Row 3 version: the rate write triggers getValues to recompute row 3's value.
     */
    private void setItemDetailsToView3() throws Exception
    {
        try
        {
            if(selectedItemBean != null)
            {
                if (!(itemCodeEditText3.getText().toString().isEmpty()))
                {
                    itemNameTextView3.setText(selectedItemBean.getName());
                    rateTextView3.setText(selectedItemBean.getCprice());
                    unitTextView3.setText(selectedItemBean.getUnit());
                }
            }
            else
            {
                itemNameTextView3.setText("");
                rateTextView3.setText("");
                unitTextView3.setText("");
                quantityEditText3.setText("");
                valuesTextView3.setText("");
                totalTextView.setText("");
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    /**
     * Row 4 version; a null bean blanks the row and forces a new Calculate by blanking the total.
     */
    private void setItemDetailsToView4() throws Exception
    {
        try
        {
            if(selectedItemBean != null)
            {
                if (!(itemCodeEditText4.getText().toString().isEmpty()))
                {
                    itemNameTextView4.setText(selectedItemBean.getName());
                    rateTextView4.setText(selectedItemBean.getCprice());
                    unitTextView4.setText(selectedItemBean.getUnit());
                }
            }
            else
            {
                itemNameTextView4.setText("");
                rateTextView4.setText("");
                unitTextView4.setText("");
                quantityEditText4.setText("");
                valuesTextView4.setText("");
                totalTextView.setText("");
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }
    /**
     * Row 5 version, reached by the final branch in onAPIComplete whenever earlier rows do not
     * match.
     */
    private void setItemDetailsToView5() throws Exception
    {
        try
        {
            if(selectedItemBean != null)
            {
                if (!(itemCodeEditText5.getText().toString().isEmpty()))
                {
                    itemNameTextView5.setText(selectedItemBean.getName());
                    rateTextView5.setText(selectedItemBean.getCprice());
                    unitTextView5.setText(selectedItemBean.getUnit());
                }
            }
            else
            {
                itemNameTextView5.setText("");
                rateTextView5.setText("");
                unitTextView5.setText("");
                quantityEditText5.setText("");
                valuesTextView5.setText("");
                totalTextView.setText("");
            }
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Recomputes value as rate times quantity for every row whose code is filled, writing
     * String.valueOf of the product; a rate of 12.5 and a quantity of 4 give "50.0". A row whose
     * rate or quantity is empty is skipped; a non-numeric one makes parseDouble throw, which stops
     * at that row and leaves later rows stale until the next change.
     */
    private void getValues() throws Exception
    {
        try
        {
            // These locals start at 0 but are always overwritten before use; each row's product is
            // written straight to its value view.
            double value01 = 0.0d;
            double value02 = 0.0d;
            double value03 = 0.0d;
            double value04 = 0.0d;
            double value05 = 0.0d;


            String rate01 = rateTextView1.getText().toString();
            String rate02 = rateTextView2.getText().toString();
            String rate03 = rateTextView3.getText().toString();
            String rate04 = rateTextView4.getText().toString();
            String rate05 = rateTextView5.getText().toString();

            String quantity01 = quantityEditText1.getText().toString();
            String quantity02 = quantityEditText2.getText().toString();
            String quantity03 = quantityEditText3.getText().toString();
            String quantity04 = quantityEditText4.getText().toString();
            String quantity05 = quantityEditText5.getText().toString();


            // A row is computed when its item code, rate and quantity are filled.
            if (!(itemCodeEditText1.getText().toString().isEmpty()) && !rate01.isEmpty() && !quantity01.isEmpty())
            {
                value01 = Double.parseDouble(rate01) * Double.parseDouble(quantity01);
                String val1 = String.valueOf(value01);
                valuesTextView1.setText(val1);
            }
            if (!(itemCodeEditText2.getText().toString().isEmpty()) && !rate02.isEmpty() && !quantity02.isEmpty())
            {
                value02 = Double.parseDouble(rate02) * Double.parseDouble(quantity02);
                String val2 = String.valueOf(value02);
                valuesTextView2.setText(val2);
            }
            if (!(itemCodeEditText3.getText().toString().isEmpty()) && !rate03.isEmpty() && !quantity03.isEmpty())
            {
                value03 = Double.parseDouble(rate03) * Double.parseDouble(quantity03);
                String val3 = String.valueOf(value03);
                valuesTextView3.setText(val3);
            }

            if (!(itemCodeEditText4.getText().toString().isEmpty()) && !rate04.isEmpty() && !quantity04.isEmpty())
            {
                value04 = Double.parseDouble(rate04) * Double.parseDouble(quantity04);
                String val4 = String.valueOf(value04);
                valuesTextView4.setText(val4);
            }

            if (!(itemCodeEditText5.getText().toString().isEmpty()) && !rate05.isEmpty() && !quantity05.isEmpty())
            {
                value05 = Double.parseDouble(rate05) * Double.parseDouble(quantity05);
                String val5 = String.valueOf(value05);
                valuesTextView5.setText(val5);
            }

        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * Required by TextWatcher but unused; all work happens after the text has changed.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {}

    /**
     * Also required by TextWatcher and left empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
    }

    /**
     * The same watcher serves ten fields and does not check which one changed; it recomputes all
     * rows, only prints the exceptions getValues raises, and blanks the total so that Calculate
     * must be pressed again before Add.
     */
    @Override
    public void afterTextChanged(Editable s)
    {

        try
        {
            getValues();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        totalTextView.setText("");

    }

    /**
     * Starts a fresh instance of this screen and finishes the current one, which empties the form
     * and sends the season and receipt requests again.
     */
    private void callAddIssue()
    {
        try
        {

            Intent callAddIssue = new Intent(this, AddIssueActivity.class);
            startActivity(callAddIssue);
            finish();
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    /**
     * The token, user name and user type are wiped before MainActivity opens, and this screen is
     * finished so back cannot return to it.
     */
    private void callLoginPage()
    {
        try
        {
            Settings settings = new Settings(this);
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();

            Intent callLogout = new Intent(this, MainActivity.class);
            startActivity(callLogout);
            finish();
        }
        catch (Exception e)
        {
            throw e;
        }

    }

    /**
     * The profile screen opens on top without finishing this one, so back returns to the form with
     * its entries intact.
     */
    private void callMyProfile()
    {
        try
        {
            Intent callMyProf = new Intent(this, MyProfileActivity.class);
            startActivity(callMyProf);

        }
        catch (Exception e)
        {
            throw e;
        }

    }

    /**
     * Opens IssueActivity and finishes this screen; the home arrow path reaches here after
     * callBack.
     */
    private void callIssueActivity()
    {
        try
        {
            Intent GoIssue = new Intent(this, IssueActivity.class);
            startActivity(GoIssue);
            finish();

        }
        catch (Exception e)
        {
            throw e;
        }

    }


}
