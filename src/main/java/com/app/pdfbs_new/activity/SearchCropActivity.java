/*
 * Lets the user type a receipt number and opens CropListActivity in search mode for it, rejecting
 * an empty entry with an alert. onCreate sets up the action bar and layout, then UIInitialize
 * binds the button and text field. Any failure in that chain lands in one catch that shows an
 * alert whose button closes the screen. The options menu offers back, sign-out (clearing stored
 * session values and going to MainActivity) and the profile screen.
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

/**
 * Acts as its own click listener for the search button and its own alert listener, so every
 * CustomDialog shown here reports back to onAlertButtonClick.
 */
public class SearchCropActivity extends AppCompatActivity implements AlertButtonClickListener, View.OnClickListener {

    private EditText cropSearchEditText;
    private Button cropSearchButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Search Crop");
            customActionBar.show();


            // initialize layout
            setContentView(R.layout.activity_search_crop);

            // initialize UI property
            UIInitialize();

        } catch (Exception ex) {
            ex.printStackTrace();
            // Passing true as the finish flag makes onAlertButtonClick close the activity once the
            // alert button is pressed, since the screen may be only partly built at this point.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), SearchCropActivity.this, true, 100, this);
        }
    }

    /**
     * UI property initialize process
     */
    private void UIInitialize() throws Exception {
        // Failures are rethrown so that onCreate's catch shows the closing alert; the throws
        // clause lets checked exceptions pass as well.
        try {
            cropSearchButton = (Button) findViewById(R.id.cropSearchButton);
            cropSearchButton.setOnClickListener(this);
            cropSearchEditText = (EditText) findViewById(R.id.cropSearchEditText);
        } catch (Exception exc) {
            throw exc;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_crop_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the home case reports the item as handled without asking the superclass;
        // the other cases return the superclass result.
        boolean stats = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                callBack();
                break;

            case R.id.action_signOut17:
                Utils.logMsg("correct logout", "yes");
                Settings settings = new Settings(SearchCropActivity.this);
                // The launched flag is cleared before callLoginPage wipes the stored token, user
                // name and user type.
                settings.setLaunched(false);
                callLoginPage();
                // finish has already been requested inside callLoginPage; this call still runs and
                // its result is what the menu returns.
                stats = super.onOptionsItemSelected(item);
                break;

            case R.id.action_myProfile17:
                Utils.logMsg("my profile", "yes");
                Settings settings2 = new Settings(SearchCropActivity.this);
                settings2.setLaunched(true);
                callMyProfile();
                stats = super.onOptionsItemSelected(item);
                break;

            default:
                stats = super.onOptionsItemSelected(item);
        }
        return stats;
    }

    @Override
    public void onBackPressed() {
        // The back key and the home arrow share callBack, so both only finish and return to the
        // screen that started this one.
        callBack();
    }

    /**
     * Call back
     */
    private void callBack() {
        finish();
    }


    @Override
    public void onAlertButtonClick(int which, boolean isFinish) {
        // Only alerts raised with the finish flag set, as from the onCreate failure, close the
        // screen; validation alerts leave the user on the form.
        if (isFinish) {
            callBack();
        }
    }


    @Override
    public void onClick(View v) {

        try {

            switch (v.getId()) {

                case R.id.cropSearchButton:
                    // Only a truly empty field is rejected; the text is not trimmed, so "  "
                    // passes and is sent as the receipt number.
                    String rNo = cropSearchEditText.getText().toString();
                    if (rNo.isEmpty()) {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.receipt_no_empty), SearchCropActivity.this, false, 100, this);
                        return;
                    }
                    Intent input_data = new Intent(SearchCropActivity.this, CropListActivity.class);
                    // This screen stays on the back stack underneath CropListActivity, so backing
                    // out of the list returns here.
                    input_data.putExtra("is_search_list", true);
                    input_data.putExtra("receipt_no", rNo);
                    startActivity(input_data);

                    break;

            }

        } catch (Exception exc) {
            exc.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), SearchCropActivity.this, false, 100, this);
        }
    }


    /**
     * call logout access page
     */
    private void callLoginPage() {

        try {

            // Session values are cleared before MainActivity starts, and finish removes this
            // screen so back does not return to it.
            Settings settings = new Settings(SearchCropActivity.this);
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();
            Intent callLogout = new Intent(SearchCropActivity.this, MainActivity.class);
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

            // This screen is not finished, so back from the profile returns here.
            Intent callMyProf = new Intent(SearchCropActivity.this, MyProfileActivity.class);
            startActivity(callMyProf);

        } catch (Exception exc) {
            throw exc;
        }
    }
}
