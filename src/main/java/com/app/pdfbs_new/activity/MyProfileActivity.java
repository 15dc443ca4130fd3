/*
 * Shows the user name and user type that MainActivity stored in Settings after login, and offers
 * menu items to reopen this profile or sign out. Sign-out clears the launched flag and the stored
 * token, name and type, then opens the login screen.
 */
package com.app.pdfbs_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

public class MyProfileActivity extends AppCompatActivity implements AlertButtonClickListener{

    private TextView myProfileUserNameTextView;
    private TextView myProfileUserTypeTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_my_profile);
            ActionBar customActionBar = getSupportActionBar();
            // The bar is hidden while the icon, Up button and title are set, then shown again.
            customActionBar.hide();
            getSupportActionBar().setIcon(null);


            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("My Profile");
            customActionBar.show();
            UIInitialize();
        } catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, true, 100, this);
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.my_profile_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                callBack();
                isHandled = super.onOptionsItemSelected(item);
                break;

            case R.id.action_myProfile7:
                Utils.logMsg("my profile","yes");
                Settings callMyprofileSettings = new Settings(this);
                // Reopening the profile starts a new instance of this screen and finishes the
                // current one, so the values are read from Settings again.
                callMyprofileSettings.setLaunched(true);
                callMyProfile();
                break;
            case R.id.action_signOut7:
                Utils.logMsg("correct logout","yes");
                Settings settings = new Settings(this);
                // Clearing the flag stops MainActivity from skipping to the dashboard;
                // callLoginPage then removes the stored credentials.
                settings.setLaunched(false);
                callLoginPage();
                break;
            default:
                isHandled = super.onOptionsItemSelected(item);
                break;
        }
        return isHandled;
    }

    private void callBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        callBack();
    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        if (isFinish) {
            callBack();
        }
    }
    /**
     * Values are read from Settings once, during onCreate, so they do not change until the screen
     * is created again.
     */
    private void UIInitialize() {
        try {
            Settings setting = new Settings(this);
            myProfileUserNameTextView = (TextView) findViewById(R.id.myProfileUserNameTextView);
            myProfileUserNameTextView.setText(setting.getUserName());

            myProfileUserTypeTextView = (TextView) findViewById(R.id.myProfileUserTypeTextView);
            myProfileUserTypeTextView.setText(setting.getUserType());

        } catch (Exception e) {
            throw e;
        }
    }
    /**
     * The stored token, name and type are removed before MainActivity opens, and this screen
     * finishes so Back cannot return to it.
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
    private void callMyProfile() {
        try {
            Intent callMyProf = new Intent(this, MyProfileActivity.class);
            startActivity(callMyProf);
            finish();
        } catch (Exception e) {
            throw e;
        }
    }
}
