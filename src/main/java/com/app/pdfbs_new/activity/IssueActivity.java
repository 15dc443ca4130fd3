/*
 * Shows the Item Issue menu screen, whose three buttons open item search, item add, and the list
 * of items added by the current user. The options menu offers sign-out, which clears the session
 * and opens MainActivity, and the user's profile. The toolbar home button finishes this screen and
 * returns to the dashboard. Search and add replace this screen, while the "added by me" list is
 * opened on top of it.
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

public class IssueActivity extends AppCompatActivity implements View.OnClickListener,AlertButtonClickListener {

    /**
     * Set to "RequestFromAddedMyMe" just before opening the list and passed as the
     * back_Button_Token extra.
     */
    private String backButtonToken;
    private Button searchIssueButton,addIssueButton,itemAddedByMeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // The layout is set before UIInitialize because the button lookups need the inflated
            // views.
            setContentView(R.layout.activity_issue);

            ActionBar customActionBar=getSupportActionBar();

            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Item Issue");
            customActionBar.show();

            UIInitialize();

        }catch(Exception ex){

            ex.printStackTrace();
            // Uses finish false, so the screen stays open after a setup error.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.item_issue_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.action_signOut4:

                Utils.logMsg("correct logout", "yes");

                Settings settings = new Settings(this);
                settings.setLaunched(false);

                callLoginPage();
                return true;

            case R.id.action_myProfile4:

                Utils.logMsg("my profile", "yes");

                Settings settings2 = new Settings(this);
                settings2.setLaunched(true);
                callMyProfile();
                return true;

            // Finishes this screen and opens the dashboard, then falls through to
            // super.onOptionsItemSelected because there is no return.
            case android.R.id.home:

                callBack();
                callDashBoardActivity();
        }

        return super.onOptionsItemSelected(item);
    }


    private void callBack() {
        this.finish();
    }


    /**
     * Each button lookup must succeed; a missing id throws NullPointerException, which the
     * caller's catch turns into the error alert.
     */
    private void UIInitialize() {

        try{

            searchIssueButton= (Button) findViewById(R.id.searchIssueButton);
            searchIssueButton.setOnClickListener(this);

            addIssueButton= (Button) findViewById(R.id.addIssueButton);
            addIssueButton.setOnClickListener(this);

            itemAddedByMeButton= (Button) findViewById(R.id.itemAddedByMeButton);
            itemAddedByMeButton.setOnClickListener(this);

        }catch(Exception ex){
            throw ex;
        }
    }


    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        // Only a true finish flag closes the screen; every alert raised here passes false.
        if (isFinish) {

            this.finish();
        }

    }


    @Override
    public void onClick(View v) {

        try{

            Intent callItemSearch,callItemAdd,callList;

            // Search and add finish this screen after starting the next one, while the "added by
            // me" list leaves it on the back stack.
            switch (v.getId()){

                case R.id.searchIssueButton:

                    callItemSearch = new Intent(this, SearchIssueActivity.class);
                    startActivity(callItemSearch);
                    finish();
                    break;

                case R.id.addIssueButton:

                    // The launched flag is cleared before opening the add screen.
                    Settings settings = new Settings(this);
                    settings.setLaunched(false);

                    callItemAdd= new Intent(this, AddIssueActivity.class);
                    startActivity(callItemAdd);
                    finish();
                    break;

                case R.id.itemAddedByMeButton:
                    backButtonToken="RequestFromAddedMyMe";
                    callList= new Intent(this, IssueListActivity.class);
                    // is_search_list false tells the list screen this is not a search result.
                    callList.putExtra("is_search_list",false);
                    callList.putExtra("back_Button_Token",backButtonToken);
                    startActivity(callList);
                    break;

            }


        }catch(Exception ex) {

            // Errors here are only printed and no alert is shown.
            ex.printStackTrace();
        }
    }


    /**
     * Clears the stored token, user name and user type before returning to MainActivity and
     * finishing this screen.
     */
    private void callLoginPage() {
        try {

            Settings settings=new Settings(this);

            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();

            Intent callLoout = new Intent(this, MainActivity.class);
            startActivity(callLoout);
            finish();

        } catch (Exception e) {
            throw e;
        }
    }

    private void callMyProfile() {
        try {
            Intent callMyProf = new Intent(this, MyProfileActivity.class);
            startActivity(callMyProf);

        } catch (Exception e) {
            throw e;
        }

    }

    private void callDashBoardActivity() {

        try{
            // Opens the dashboard and finishes this screen, so it is not left on the back stack.
            Intent CallDash=new Intent(this,DashBoardActivity.class);
            startActivity(CallDash);
            this.finish();

        }catch (Exception ex){
            throw ex;
        }
    }

}
