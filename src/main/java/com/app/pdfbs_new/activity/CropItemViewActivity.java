/*
 * Displays the details of one crop record: slip number, date, quality, farmer number and name,
 * area, centre, the G1 to G6 values, reject, gross and net totals. The record does not travel in
 * the intent; onCreate reads it from MainApplication.selectedCropItem, which CropListActivity sets
 * just before starting this screen, so that field must be filled first. UIInitialize looks up each
 * TextView and copies the matching bean getter into it. Any setup failure is caught in onCreate
 * and reported with an alert that asks for the screen to finish. Back, the home arrow and a
 * finishing alert all lead to callBack, which calls finish.
 */
package com.app.pdfbs_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.app.pdfbs_new.MainApplication;
import com.app.pdfbs_new.R;
import com.app.pdfbs_new.bean.CropItemBean;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

public class CropItemViewActivity extends AppCompatActivity implements AlertButtonClickListener {


    private TextView slipNoViewTextView;
    private TextView cropDateViewTextView;
    private TextView cropQualityViewTextView;
    private TextView cropFramerNoViewTextView;
    private TextView cropFarmerNameTextView;
    private TextView cropAreaViewTextView;
    private TextView cropCenterViewTextView;
    private TextView viewG1TextView;
    private TextView viewG2TextView;
    private TextView viewG3TextView;
    private TextView viewG4TextView;
    private TextView viewG5TextView;
    private TextView viewG6TextView;
    private TextView viewRejTextView;
    private TextView viewGrossTextView;
    private TextView viewNetTextView;

    /**
     * The record being shown; it is the same object CropListActivity stored in the application,
     * assigned by reference here.
     */
    private CropItemBean itemBean;

    private MainApplication application;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            application = (MainApplication) getApplication();
            // If nothing has been selected this is null, and the title line below throws, landing
            // in the catch that shows the finishing alert.
            itemBean = application.selectedCropItem;

            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            // The title embeds the record id; for an id of 17 it reads "View Crop : 17".
            customActionBar.setTitle("View Crop : "+itemBean.getId());
            customActionBar.show();

            // The action bar is configured before the layout is set, but the content view still
            // has to be in place before UIInitialize calls findViewById.
            setContentView(R.layout.activity_crop_item_view);
            UIInitialize();
        } catch (Exception e) {
            e.printStackTrace();
            // Passes true as the finish flag so that a setup failure closes the screen once the
            // alert reports back through onAlertButtonClick.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, true, 100, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_details_view_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            // The home arrow is consumed here with true, while the two menu cases below break out
            // to the superclass result.
            case android.R.id.home:
                callBack();
                return true;

            case R.id.action_myProfile19:
                Utils.logMsg("my profile", "yes");
                Settings settings1 = new Settings(this);
                // Sets the launched flag before opening the profile; this screen stays underneath.
                settings1.setLaunched(true);
                callMyProfile();
                break;
            case R.id.action_signOut19:
                Utils.logMsg("correct logout", "yes");
                Settings settings = new Settings(this);
                // Clears the launched flag; callLoginPage then wipes the stored credentials and
                // finishes this screen.
                settings.setLaunched(false);
                callLoginPage();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back is overridden only to call finish, the same path as the home arrow.
        callBack();
    }

    private void callBack() {
        finish();
    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        if (isFinish){
            callBack();
        }
    }

    /**
     * Each view is looked up after setContentView and filled from itemBean; a null view or bean
     * throws, and the exception reaches the catch in onCreate.
     */
    private void UIInitialize()throws Exception {
        try{
            slipNoViewTextView = (TextView) findViewById(R.id.slipNoViewTextView);
            slipNoViewTextView.setText(itemBean.getSlipno());

            cropDateViewTextView = (TextView) findViewById(R.id.cropDateViewTextView);
            cropDateViewTextView.setText(itemBean.getDate());

            cropQualityViewTextView = (TextView) findViewById(R.id.cropQualityViewTextView);
            cropQualityViewTextView.setText(itemBean.getQuality());

            cropFramerNoViewTextView = (TextView) findViewById(R.id.cropFramerNoViewTextView) ;
            cropFramerNoViewTextView.setText(itemBean.getFarmerno());

            cropFarmerNameTextView = (TextView) findViewById(R.id.cropFarmerNameTextView);
            cropFarmerNameTextView.setText(itemBean.getName());

            cropAreaViewTextView = (TextView) findViewById(R.id.cropAreaViewTextView);
            cropAreaViewTextView.setText(itemBean.getArea());

            cropCenterViewTextView = (TextView) findViewById(R.id.cropCenterViewTextView);
            cropCenterViewTextView.setText(itemBean.getCentre());

            // The nine figure fields are all looked up first and filled afterwards; the order only
            // needs the layout to be loaded.
            viewG1TextView = (TextView) findViewById(R.id.viewG1TextView);
            viewG2TextView = (TextView) findViewById(R.id.viewG2TextView);
            viewG3TextView = (TextView) findViewById(R.id.viewG3TextView);
            viewG4TextView = (TextView) findViewById(R.id.viewG4TextView);
            viewG5TextView = (TextView) findViewById(R.id.viewG5TextView);
            viewG6TextView = (TextView) findViewById(R.id.viewG6TextView);
            viewRejTextView = (TextView) findViewById(R.id.viewRejTextView);
            viewGrossTextView = (TextView) findViewById(R.id.viewGrossTextView);
            viewNetTextView = (TextView) findViewById(R.id.viewNetTextView);

            viewG1TextView.setText(itemBean.getG1());
            viewG2TextView.setText(itemBean.getG2());
            viewG3TextView.setText(itemBean.getG3());
            viewG4TextView.setText(itemBean.getG4());
            viewG5TextView.setText(itemBean.getG5());
            viewG6TextView.setText(itemBean.getG6());
            viewRejTextView.setText(itemBean.getReject());
            viewGrossTextView.setText(itemBean.getGrosstot());
            viewNetTextView.setText(itemBean.getNettot());

        } catch (Exception e) {
            // Rethrowing hands the error to onCreate, which shows the alert.
            throw e;
        }
    }

    private void callLoginPage() {
        try {
            Settings settings = new Settings(this);
            // Token, user name and user type are removed before MainActivity starts, so none of
            // them remain stored when it opens.
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();
            Intent callLogout = new Intent(this, MainActivity.class);
            startActivity(callLogout);
            finish();
        } catch(Exception e) {
            throw e;
        }
    }

    private void callMyProfile() {
        try{
            Intent callMyProf = new Intent(this, MyProfileActivity.class);
            // No finish here, so back from the profile returns to this record.
            startActivity(callMyProf);
        } catch (Exception e) {
            throw e;
        }
    }
}
