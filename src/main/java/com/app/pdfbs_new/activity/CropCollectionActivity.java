/*
 * Shows a menu screen with three buttons that each open a crop screen, plus an options menu for
 * the profile and for signing out. onCreate loads the layout, sets up the action bar and calls
 * UIInitialize to wire the buttons to onClick. Any failure there is caught and reported through
 * CustomDialog, whose button callback comes back to onAlertButtonClick. The "added by me" button
 * opens CropListActivity with is_search_list set to false, which makes that screen load the user's
 * own crops. Sign-out clears the stored token, user name and user type before returning to
 * MainActivity.
 */
package com.app.pdfbs_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

public class CropCollectionActivity extends AppCompatActivity implements View.OnClickListener, AlertButtonClickListener {

    private Button searchCollectionButton;
    private Button addCollectionButton;
    private Button cropAddedByMeButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The layout must be set before UIInitialize looks up the buttons; otherwise
            // findViewById returns null and setup fails into the catch below.
            setContentView(R.layout.activity_crop_collection);
            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Crop Collection");
            customActionBar.show();
            UIInitialize();
        } catch (Exception e) {
            e.printStackTrace();
            // The finish flag passed here is false, so onAlertButtonClick leaves this screen open
            // if the alert reports that flag back.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_collection_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Marks the app as launched before opening the profile screen; this activity stays in
            // the back stack underneath it.
            case R.id.action_myProfile6:
                Utils.logMsg("my profile", "yes");
                Settings settings1 = new Settings(this);
                settings1.setLaunched(true);
                callMyProfile();
                break;
            // The launched flag is cleared before callLoginPage, which also wipes the saved
            // credentials.
            case R.id.action_signOut6:
                Utils.logMsg("correct logout", "yes");
                Settings settings = new Settings(this);
                settings.setLaunched(false);
                callLoginPage();
                break;
            // With no break, the home case falls into default after callBack, so the result comes
            // from the superclass rather than the true returned below.
            case android.R.id.home:
                callBack();
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void callBack() {
        finish();
    }

    private void UIInitialize() {
        try {
            searchCollectionButton = (Button) findViewById(R.id.searchCollectionButton);
            searchCollectionButton.setOnClickListener(this);
            addCollectionButton = (Button) findViewById(R.id.addCollectionButton);
            addCollectionButton.setOnClickListener(this);
            cropAddedByMeButton = (Button) findViewById(R.id.cropAddedByMeButton);
            cropAddedByMeButton.setOnClickListener(this);
        } catch (Exception e) {
            // Rethrowing lets the catch in onCreate show the error alert.
            throw e;
        }
    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        // Only an alert that reports isFinish as true closes this screen; the position value is
        // not used.
        if (isFinish) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.searchCollectionButton:
                    // Only the search path resets the launched flag; the other two buttons leave
                    // it unchanged.
                    Settings settings = new Settings(this);
                    settings.setLaunched(false);
                    Intent callSearchCrop = new Intent(this, SearchCropActivity.class);
                    startActivity(callSearchCrop);
                    break;
                case R.id.addCollectionButton:
                    Intent callAddCrop = new Intent(this, AddCropActivity.class);
                    startActivity(callAddCrop);
                    break;
                case R.id.cropAddedByMeButton:
                    Intent callList = new Intent(this, CropListActivity.class);
                    // The value false selects the "My Crop List" mode in CropListActivity, which
                    // then posts to MY_CROP_LIMIT and reads no receipt number.
                    callList.putExtra("is_search_list",false);
                    startActivity(callList);
                    break;
            }

        } catch (Exception e) {
            // A failed navigation is only logged, and the user sees no alert.
            e.printStackTrace();
        }
    }

    private void callLoginPage() {
        try {
            Settings settings = new Settings(this);
            // Token, user name and user type are removed before MainActivity starts, and finish
            // drops this screen so back does not return to it.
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
            startActivity(callMyProf);
        } catch (Exception e) {
            throw e;
        }
    }
}
