/*
 * Takes an item-issue receipt number and opens IssueListActivity in search mode, tagging the
 * request with a back-button token for that screen. Setup mirrors the other search screens: any
 * failure during it shows an alert that finishes this activity. After each click on the search
 * button the field is cleared, whether or not a search was started. The home item swaps this
 * screen for IssueActivity while the back key only closes it, and profile and sign-out behave as
 * on the other search screens.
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

public class SearchIssueActivity extends AppCompatActivity implements AlertButtonClickListener, View.OnClickListener {

    private EditText IssueReceiptNoSearchEditText;
    private Button IssueReceiptNoSearchButton;
    /**
     * Set only just before launching a search and sent as back_Button_Token; it stays null until
     * the first search.
     */
    private String backButtonToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_search_issue);

            ActionBar customActionBar = getSupportActionBar();
            customActionBar.hide();
            getSupportActionBar().setIcon(null);
            customActionBar.setDisplayHomeAsUpEnabled(true);
            customActionBar.setDisplayShowHomeEnabled(true);
            customActionBar.setTitle("Search Item Issues");
            customActionBar.show();

            // initialize UI property
            UIInitialize();


        } catch (Exception ex) {
            ex.printStackTrace();
            // The finish flag is true, so pressing the alert button closes a screen whose setup
            // failed.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), SearchIssueActivity.this, true, 100, this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.search_issue_activity_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Profile and sign-out keep this true without calling the superclass; home and unknown
        // items return the superclass result.
        boolean stats = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish is only a request, so IssueActivity is still started and ends up in this
                // screen's place.
                callBack();
                callIssueActivity();
                stats = super.onOptionsItemSelected(item);
                break;

            case R.id.action_myProfile12:
                Utils.logMsg("my profile", "yes");
                Settings settings2 = new Settings(SearchIssueActivity.this);
                settings2.setLaunched(true);
                callMyProfile();
                break;

            case R.id.action_signOut12:
                Utils.logMsg("correct logout", "yes");
                Settings settings = new Settings(SearchIssueActivity.this);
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
            IssueReceiptNoSearchButton = (Button) findViewById(R.id.IssueReceiptNoSearchButton);
            IssueReceiptNoSearchButton.setOnClickListener(this);

            IssueReceiptNoSearchEditText = (EditText) findViewById(R.id.IssueReceiptNoSearchEditText);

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
        // Only the onCreate failure alert carries the finish flag; the empty-receipt alert leaves
        // the form open.
        if (isFinish) {
            callBack();
        }
    }


    @Override
    public void onBackPressed() {
        callBack();
    }

    @Override
    public void onClick(View view) {

        try {

            switch (view.getId()) {

                case R.id.IssueReceiptNoSearchButton:
                    String ReceiptNo = IssueReceiptNoSearchEditText.getText().toString();
                    // An empty field shows an alert and breaks out of the switch instead of
                    // returning, so the clearing step below still runs; untrimmed spaces count as
                    // input.
                    if (ReceiptNo.isEmpty()) {

                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.receipt_no_empty), SearchIssueActivity.this, false, 100, this);


                        break;
                    } else {
                        backButtonToken = "RequestFromSearch";
                        // IssueListActivity receives the search flag, the receipt number under
                        // Receipt_No, and this token; this screen stays on the back stack beneath
                        // it.
                        Intent searchIssueList = new Intent(SearchIssueActivity.this, IssueListActivity.class);
                        searchIssueList.putExtra("is_search_list", true);
                        searchIssueList.putExtra("Receipt_No", ReceiptNo);
                        searchIssueList.putExtra("back_Button_Token", backButtonToken);
                        startActivity(searchIssueList);
                    }
            }

            // startActivity returns at once, so this clears the field while the list is still
            // opening; when the user comes back the field is already blank.
            IssueReceiptNoSearchEditText.getText().clear();

        } catch (Exception exc) {
            exc.printStackTrace();
            // The finish flag is false, so a failure while searching keeps the form open.
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), SearchIssueActivity.this, false, 100, this);
        }

    }

    /**
     * call logout access page
     */
    private void callLoginPage() {

        try {

            // Session values are cleared before MainActivity starts, and finish stops back from
            // returning here.
            Settings settings = new Settings(SearchIssueActivity.this);
            settings.destroyToken();
            settings.destroyUserName();
            settings.destroyUserType();
            Intent callLogout = new Intent(SearchIssueActivity.this, MainActivity.class);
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
            Intent callMyProf = new Intent(SearchIssueActivity.this, MyProfileActivity.class);
            startActivity(callMyProf);

        } catch (Exception exc) {
            throw exc;
        }
    }

    /**
     * Starts IssueActivity and finishes this screen; used only by the home item, after callBack
     * has already requested finish.
     */
    private void callIssueActivity() {
        try {

            Intent GoIssue = new Intent(SearchIssueActivity.this, IssueActivity.class);
            startActivity(GoIssue);
            finish();

        } catch (Exception exc) {
            throw exc;
        }
    }

}
