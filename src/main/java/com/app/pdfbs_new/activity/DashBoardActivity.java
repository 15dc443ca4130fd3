/*
 * Presents the home screen after sign-in: three buttons, each opening one work area (item issue,
 * farmers, crop collection), and an options menu for the profile and for signing out. UIInitialize
 * wires all buttons to this activity's onClick, which dispatches on the view id. Signing out
 * clears the saved credentials in Settings and returns to MainActivity, while the profile entry
 * sets the launched flag and opens MyProfileActivity.
 */
package com.app.pdfbs_new.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

/***
 *
 * DashBoardActivity with buttons that open the item issue, farmer and crop collection screens.
 *
 * List of overridden method :
 * 1. Activity life cycle
 * 2. AlertButtonClickListener
 * 3. View.OnClickListener
 *
 */


public class DashBoardActivity extends AppCompatActivity implements View.OnClickListener , AlertButtonClickListener {

    private Button itemIssueButton;
    private Button farmerButton;
    private Button cropCollectionButton;

    /**
     * A setup failure shows an alert with isFinish false, so onAlertButtonClick keeps the
     * dashboard open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try{
            setContentView(R.layout.activity_dash_board);
            UIInitialize();
        }catch (Exception e){
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), DashBoardActivity.this, false, 100,this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.dashboard_activity_menu,menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * status starts as true, so the two handled items report the event as consumed without calling
     * super. Only unknown items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean status = true;
        switch (item.getItemId()) {
            case R.id.action_myProfile1 :
                Utils.logMsg("my profile","yes");
                Settings setting = new Settings(DashBoardActivity.this);
                setting.setLaunched(true);
                callMyProfile();
                break;
            case R.id.action_signOut1 :
                Utils.logMsg("correct logout","yes");
                Settings settings = new Settings(DashBoardActivity.this);
                settings.setLaunched(false);
                callLoginPage();
                break;
            default:
                status = super.onOptionsItemSelected(item);
                break;
        }
        return status;
    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        if (isFinish)
            finish();
    }

    private void UIInitialize() {
        try{
            itemIssueButton = (Button)findViewById(R.id.itemIssueButton);
            itemIssueButton.setOnClickListener(this);

            farmerButton = (Button)findViewById(R.id.farmerButton);
            farmerButton.setOnClickListener(this);

            cropCollectionButton = (Button)findViewById(R.id.cropCollectionButton);
            cropCollectionButton.setOnClickListener(this);
        }catch (Exception e){
            throw e;
        }
    }


    /**
     * A click on any view id other than the three buttons does nothing. A failure to start an
     * activity is only printed.
     */
    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()){
                case R.id.itemIssueButton:
                    Intent callItemIssue = new Intent(DashBoardActivity.this,IssueActivity.class);
                    startActivity(callItemIssue);
                    break;
                case R.id.farmerButton:
                    Intent callFarmer = new Intent(DashBoardActivity.this,FarmerActivity.class);
                    startActivity(callFarmer);
                    break;
                case R.id.cropCollectionButton:
                    Intent callCrop = new Intent(DashBoardActivity.this,CropCollectionActivity.class);
                    startActivity(callCrop);
                    break;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Logs the stored user name and type before destroying the token, user name and user type. It
     * then opens MainActivity and finishes, so back cannot return to the dashboard.
     */
    private void callLoginPage(){
        try{

            Settings settings = new Settings(DashBoardActivity.this);
            Log.e("username logout before:",settings.getUserName());
            Log.e("usertype logout before:",settings.getUserType());
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();

            Intent callLogOut = new Intent(DashBoardActivity.this,MainActivity.class);
            startActivity(callLogOut);
            finish();

        }catch (Exception e){
            throw e;
        }
    }

    private void callMyProfile(){
        try{
            Intent callMyProf = new Intent(DashBoardActivity.this,MyProfileActivity.class);
            startActivity(callMyProf);
        }catch (Exception e){
            throw e;
        }
    }

}
