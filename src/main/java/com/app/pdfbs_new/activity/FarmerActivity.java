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

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

/**
 * Activity offering the add farmer and search farmer options.
 *
 */
public class FarmerActivity extends AppCompatActivity implements View.OnClickListener, AlertButtonClickListener {

    private Button addFarmerButton, searchFarmerButton;

    /** Called when the activity is first created. */

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_farmer);
            // Creating Action bar Custom.
            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Farmer Management");
            customActionBar.show();
            UIInitialize();         // UI components are initialize
        }catch (Exception e){
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),getResources().getString(R.string.exception),this,false,100,this);
        }
    }

    /* create Option Menu  */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.farmer_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /*on click option item click*/
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.action_myProfile2:
                Utils.logMsg("my profile", "yes");
                Settings setting=new Settings(this);
                setting.setLaunched(true);
                callMyProfile();            // call my profile page.
                return true;

            case R.id.action_signOut2:
                Utils.logMsg("correct logout", "yes");
                Settings setLog= new Settings(this);
                setLog.setLaunched(false);
                callLoginPage();            // call to login page
                return true;

            case android.R.id.home:
                // Up button: close this screen and open the dashboard, then fall through.
                callBack();
                dashBoardActivity();
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * This method is use for call back.
     */
    private void callBack(){
        finish();
    }

    /**
     * This method is use for call back when key back press.
     */
    public void onBackPressed() {
        callBack();
    }

    /**
     * This method is used for initialization purpose like UI component creation.
     */
    private void UIInitialize(){
        try{
            /** add Farmer Button */
            addFarmerButton =(Button)findViewById(R.id.addFarmerButton);
            addFarmerButton.setOnClickListener(this);

            /** search Farmer Button */
            searchFarmerButton=(Button)findViewById(R.id.searchFarmerButton);
            searchFarmerButton.setOnClickListener(this);


        }
        catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onAlertButtonClick(int pos, boolean flag) {
        if (flag)// Alert Back press click
        {
            this.finish();
        }
    }

    /**On click listener**/
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                /** on click search farmer button **/
                case R.id.searchFarmerButton:
                    Intent callSearchFarmer =new Intent(this,SearchFarmerActivity.class);
                    startActivity(callSearchFarmer);
                    break;

                /** on click add farmer button **/
                case R.id.addFarmerButton:
                    Intent callFarmer =new Intent(this,AddFarmerActivity.class);
                    startActivity(callFarmer);
                    break;

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     This method is use for loading login page and destroy token
     */
    private void callLoginPage()
    {
        try
        {
            Settings settingLogout =new Settings(this);
            settingLogout.destroyToken(); // token destroy
            settingLogout.destroyUserName();
            settingLogout.destroyUserType();
            Intent callLogOut =new Intent(this,MainActivity.class);
            startActivity(callLogOut);
            finish();// finish the farmer activity.
        }
        catch(Exception e) {
            throw e;
        }
    }

    /**
     This method is use for loading my profile page
     */
    private void callMyProfile()
    {
        try
        {
            Intent callMyProf =new Intent(this,MyProfileActivity.class);
            startActivity(callMyProf);
        }
        catch(Exception e) {
            throw e;
        }
    }
    private void dashBoardActivity()
    {
        try
        {
            Intent dashBoardIntent =new Intent(this,DashBoardActivity.class);
            startActivity(dashBoardIntent);
            finish();// finish the current activity.
        }
        catch(Exception e) {
            throw e;
        }
    }
}
