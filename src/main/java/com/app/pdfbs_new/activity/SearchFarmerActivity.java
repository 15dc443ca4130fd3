/*
 * Collects a farmer ID, name and NIC and opens FarmerListActivity with all three as extras, as
 * long as at least one field is filled. Setup runs layout, action bar, then UIInitialize, with any
 * failure routed to an alert that closes the screen. The action-bar home item does not just close
 * this screen like the back key does; it also starts FarmerActivity in its place. The profile and
 * sign-out menu items clear or keep the same stored session values as the other search screens.
 */
package com.app.pdfbs_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

public class SearchFarmerActivity extends AppCompatActivity implements AlertButtonClickListener, View.OnClickListener {

    /**
     * Three independent search fields; any non-empty one is enough to search, and all three are
     * always forwarded.
     */
    private EditText farmerIdSearchEditText, farmerNameSearchEditText, farmerNICSearchEditText;
    private Button farmerSearchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_search_farmer);

            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Search Farmer");
            customActionBar.show();

            // initialize UI property
            UIInitialize();


        } catch (Exception ex) {
            ex.printStackTrace();
            // The finish flag is true here, so pressing the alert button closes a screen whose
            // setup failed.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), SearchFarmerActivity.this, true, 100, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_farmer_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Profile and sign-out leave this true without calling the superclass; home and unknown
        // items return the superclass result.
        boolean stats = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // callBack only requests finish, so execution continues and FarmerActivity is
                // started, replacing this screen with FarmerActivity.
                callBack();
                callFarmerActivity();
                stats = super.onOptionsItemSelected(item);
                break;

            case R.id.action_myProfile8:
                Utils.logMsg("my profile", "yes");
                Settings settings2 = new Settings(SearchFarmerActivity.this);
                settings2.setLaunched(true);
                callMyProfile();
                break;

            case R.id.action_signOut8:
                Utils.logMsg("correct logout", "yes");
                Settings settings = new Settings(SearchFarmerActivity.this);
                settings.setLaunched(false);
                callLoginPage();

                break;

            default:
                stats = super.onOptionsItemSelected(item);
        }
        return stats;
    }

    /**
     * UI property initialize process
     */
    private void UIInitialize() throws Exception {
        // Rethrown so onCreate's catch turns any lookup or binding failure into the closing alert.
        try {
            farmerSearchButton = (Button) findViewById(R.id.farmerSearchButton);
            farmerSearchButton.setOnClickListener(this);
            farmerIdSearchEditText = (EditText) findViewById(R.id.farmerIdSearchEditText);
            farmerNameSearchEditText = (EditText) findViewById(R.id.farmerNameSearchEditText);
            farmerNICSearchEditText = (EditText) findViewById(R.id.farmerNICSearchEditText);
        } catch (Exception exc) {
            throw exc;
        }
    }

    /**
     * Call back
     */
    private void callBack() {
        finish();
    }

    @Override
    public void onAlertButtonClick(int which, boolean isFinish) {
        // Validation alerts pass false and keep the form open; only the onCreate failure alert
        // closes it.
        if (isFinish) {
            callBack();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key only finishes, without starting FarmerActivity as the home item does.
        callBack();
    }

    @Override
    public void onClick(View view) {

        try {

            switch (view.getId()) {

                case R.id.farmerSearchButton:

                    // Text is read untrimmed, so a field holding only spaces counts as filled.
                    String farmerSearchId = farmerIdSearchEditText.getText().toString();
                    String farmerSearchName = farmerNameSearchEditText.getText().toString();
                    String farmerSearchNic = farmerNICSearchEditText.getText().toString();

                    // With a non-empty ID the other fields are not checked. Example: ID empty,
                    // name "A", NIC empty passes; all three empty shows farmer_field_empty and
                    // returns without starting anything.
                    if (farmerSearchId.isEmpty()) {

                        if(farmerSearchName.isEmpty() && farmerSearchNic.isEmpty())
                        {
                            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.farmer_field_empty), SearchFarmerActivity.this, false, 100, this);
                            return;
                        }
                        // Empty fields are still sent as empty strings, so FarmerListActivity
                        // always receives all three keys.
                        Intent call_farmer_list = new Intent(SearchFarmerActivity.this, FarmerListActivity.class);
                        call_farmer_list.putExtra("farmer_id", farmerSearchId);
                        call_farmer_list.putExtra("farmer_name", farmerSearchName);
                        call_farmer_list.putExtra("farmer_nic", farmerSearchNic);
                        startActivity(call_farmer_list);
                    }
                    else
                    {
                        // Same intent as above, reached whenever the ID field is non-empty.
                        Intent call_farmer_list = new Intent(SearchFarmerActivity.this, FarmerListActivity.class);
                        call_farmer_list.putExtra("farmer_id", farmerSearchId);
                        call_farmer_list.putExtra("farmer_name", farmerSearchName);
                        call_farmer_list.putExtra("farmer_nic", farmerSearchNic);
                        startActivity(call_farmer_list);
                    }

            }

        } catch (Exception exc) {
            exc.printStackTrace();
            // The finish flag is false, so a failure while launching the search leaves the form
            // open for another try.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), SearchFarmerActivity.this, false, 100, this);
        }

    }

    /**
     * call logout access page
     */
    private void callLoginPage() {

        try {

            // Token, user name and user type are cleared before MainActivity starts; finish keeps
            // back from returning here.
            Settings settings = new Settings(SearchFarmerActivity.this);
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();
            Intent callLogout = new Intent(SearchFarmerActivity.this, MainActivity.class);
            startActivity(callLogout);
            finish();

        } catch (Exception exc) {
            throw exc;
        }
    }

    /**
     * call user profile page
     */
    private void callMyProfile() {

        try {

            // Not followed by finish, so back from the profile returns to this form.
            Intent callMyProf = new Intent(SearchFarmerActivity.this, MyProfileActivity.class);
            startActivity(callMyProf);

        } catch (Exception exc) {
            throw exc;
        }
    }


    /**
     * Starts FarmerActivity and finishes this screen; reached from the home item after finish was
     * already requested once, so the second request has no further effect.
     */
    private void callFarmerActivity(){
        try {

            Intent callFarmer = new Intent(SearchFarmerActivity.this, FarmerActivity.class);
            startActivity(callFarmer);
            finish();

        } catch (Exception exc) {
            throw exc;
        }
    }

}
