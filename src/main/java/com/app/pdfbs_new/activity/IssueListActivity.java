/*
 * Shows a list of issue receipts fetched from the server, either for a receipt-number search or
 * for the user's own issues, as chosen by the "is_search_list" extra. onCreate sends one of two
 * POST requests limited to 50 rows, and APICaller reports back through onAPIComplete. That method
 * branches on the response URL to fill the ListView through IssueItemAdapter, add a "Load All"
 * footer, or handle a delete result. Adapter clicks reach onIssueListClick, which stores the
 * chosen row in MainApplication.selectedIssueItem before opening details or edit, or asking to
 * delete. A confirmed delete reads that same shared field.
 */
package com.app.pdfbs_new.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.app.pdfbs_new.MainApplication;
import com.app.pdfbs_new.R;
import com.app.pdfbs_new.adapter.IssueItemAdapter;
import com.app.pdfbs_new.api.API;
import com.app.pdfbs_new.api.APICaller;
import com.app.pdfbs_new.api.APIRequestBean;
import com.app.pdfbs_new.api.APIResponseBean;
import com.app.pdfbs_new.api.APIResponseListener;
import com.app.pdfbs_new.bean.LoginResponseBean;
import com.app.pdfbs_new.bean.ReceiptNumberItemListBean;
import com.app.pdfbs_new.bean.ReceiptNumberListBean;
import com.app.pdfbs_new.bean.ReceiptNumberListResponseBean;
import com.app.pdfbs_new.enumclass.Action;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.listeners.IssueDeleteListener;
import com.app.pdfbs_new.listeners.IssueItemDetailsListClickListener;
import com.app.pdfbs_new.listeners.IssueListClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.ui.CustomIssueDeleteDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

public class IssueListActivity extends AppCompatActivity implements
		AlertButtonClickListener, APIResponseListener, IssueListClickListener,
		IssueItemDetailsListClickListener, IssueDeleteListener {
	/**
	 * Holds the most recently created instance, set in onCreate and returned by getInstance.
	 */
	static IssueListActivity activityFinishB;
	/**
	 * Stays null until a list response with status "200" arrives; the delete handler reads its
	 * size to decide whether to reload.
	 */
	private ArrayList<ReceiptNumberListBean> issueList;
	private ListView issueListView;
	private IssueItemAdapter issueListAdapter;
	private ProgressDialog dialog;
	private MainApplication application;
	private ReceiptNumberListBean itemBean;
	private String backButtonToken;
	/**
	 * Set only in search mode and null otherwise, yet it is still forwarded as the "Receipt_No"
	 * extra to the details, edit and load-more screens.
	 */
	private String receiptNo;
	private String receiptNumber;
	private boolean isSearchList;
	/**
	 * Always "withLimit"; it is forwarded as "list_token" to the details and edit screens.
	 */
	private String listToken;
	private Settings settings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {

			activityFinishB = this;
			application = (MainApplication) getApplication();
			itemBean = application.selectedIssueItem;

			// getExtras() yields null if the activity was started without extras, so the resulting
			// exception lands in the catch below. That alert passes true where every other alert
			// here passes false.
			isSearchList = getIntent().getExtras().getBoolean("is_search_list");

			// The bar is hidden while its title is set and shown again once the title matches the
			// mode.
			ActionBar customActionBar = getSupportActionBar();
			customActionBar.hide();
			getSupportActionBar().setIcon(null);
			customActionBar.setDisplayHomeAsUpEnabled(true);
			customActionBar.setDisplayShowHomeEnabled(true);

			if (isSearchList) {
				receiptNo = getIntent().getExtras().getString("Receipt_No");
				customActionBar.setTitle("Search Issue Item Details");
			} else {
				customActionBar.setTitle("My Issue List");
			}

			customActionBar.show();

			listToken = "withLimit";

			settings = new Settings(this);
			// The layout must be inflated before UIInitialize, because findViewById needs it to
			// locate the list view.
			setContentView(R.layout.activity_issue_list);

			UIInitialize();
			if (isSearchList) {
				getRequestWithLimitIssueList();
			} else {
				getRequestWithLimitMyIssueList();
			}
		} catch (Exception e) {
			// dialog is still null if the failure happened before a request began.
			CustomDialog.hideProgressDialog(dialog);
			e.printStackTrace();
			CustomDialog.generalInfoAlert(
					getResources().getString(R.string.opz),
					getResources().getString(R.string.exception), this, true,
					100, this);
		}
	}

	/**
	 * Builds a search request for receiptNo with a limit of 50 and starts it; the reply arrives
	 * later in onAPIComplete. Exceptions are rethrown to onCreate's handler.
	 */
	private void getRequestWithLimitIssueList() throws Exception {
		try {

			String limit = String.valueOf(50);

			JSONObject json = JsonValueParser.getIntance()
					.searchIssueByReceiptNoRequestJsonWithLimit(limit,
							receiptNo);
			// Kept in a field so onAPIComplete can hide it when the response comes back.
			dialog = CustomDialog.showProgressDialog(dialog, this);
			APIRequestBean requestBean = new APIRequestBean();
			requestBean.setIsJsonObj(true);
			requestBean.setRequestJson(json);
			requestBean
					.setURL(API.SEARCH_ISSUE_BY_ID_WITH_LIMIT);
			requestBean.setMethod(APICaller.method.POST);
			APICaller.getInstance(this).startHttpConnection(this,
					requestBean, settings.getToken());
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * Same flow as the search request, but for the signed-in user's own issues, with no receipt
	 * number.
	 */
	private void getRequestWithLimitMyIssueList() throws Exception {
		try {

			String limit = String.valueOf(50);

			JSONObject json = JsonValueParser.getIntance()
					.getMyIssueListRequestJsonWithLimit(limit);
			dialog = CustomDialog.showProgressDialog(dialog, this);
			APIRequestBean requestBean = new APIRequestBean();
			requestBean.setIsJsonObj(true);
			requestBean.setRequestJson(json);
			requestBean
					.setURL(API.GET_MY_ISSUE_LIST_WITH_LIMIT);
			requestBean.setMethod(APICaller.method.POST);
			APICaller.getInstance(this).startHttpConnection(this,
					requestBean, settings.getToken());
		} catch (Exception e) {
			throw e;
		}

	}

	/**
	 * Deletes application.selectedIssueItem, which onIssueListClick set before the confirmation
	 * dialog opened. No progress dialog is shown for this request.
	 */
	private void RequestForIssueDelete() throws Exception {
		try {
			JSONObject json = JsonValueParser.getIntance()
					.issueDeleteJsonRequest(
							application.selectedIssueItem.getRecno());
			Log.e("selected receipt no :",
					application.selectedIssueItem.getRecno());
			APIRequestBean requestBean = new APIRequestBean();
			requestBean.setIsJsonObj(true);
			requestBean.setRequestJson(json);
			requestBean.setURL(API.DELETE_ISSUE);
			requestBean.setMethod(APICaller.method.POST);
			APICaller.getInstance(this).startHttpConnection(this,
					requestBean, settings.getToken());
		} catch (Exception e) {
			throw e;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.issue_list_activity_menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Profile marks the app as launched; sign out clears that flag and then the stored session
		// through callLoginPage.
		case R.id.action_myProfile13:
			Utils.logMsg("my profile", "yes");
			Settings settings = new Settings(this);
			settings.setLaunched(true);
			callMyProfile();
			return true;
		case R.id.action_signOut13:
			Utils.logMsg("correct logout", "yes");
			settings = new Settings(this);
			settings.setLaunched(false);
			callLoginPage();
			return true;
		// The "back_Button_Token" extra chooses the destination: "RequestFromSearch" returns to
		// SearchIssueActivity, and any other value returns to IssueActivity. finish() only
		// schedules closing, so the following startActivity still runs.
		case android.R.id.home:
			backButtonToken = getIntent().getExtras().getString(
					"back_Button_Token");
			if (backButtonToken.equals("RequestFromSearch")) {
				callBack();
				callSearchIssueActivity();
			} else {
				callBack();
				callIssueActivity();
			}

			break;

		default:
			break;
		}
		// Home breaks out of the switch, so it also reaches the superclass handler.
		return super.onOptionsItemSelected(item);
	}

	private void callBack() {
		finish();
	}

	/**
	 * Only alerts raised with the finish flag set close this screen; the others just dismiss.
	 */
	@Override
	public void onAlertButtonClick(int pos, boolean isFinish) {
		if (isFinish) {
			callBack();
		}
	}

	/**
	 * Unlike the action-bar home, back only closes this screen and starts nothing.
	 */
	@Override
	public void onBackPressed() {
		callBack();
	}

	private void UIInitialize() {
		try {
			issueListView = (ListView) findViewById(R.id.issueListView);

		} catch (Exception e) {
			throw e;
		}
	}

	public static IssueListActivity getInstance() {
		return activityFinishB;
	}

	/**
	 * Creates a new adapter on each call, passing the user type and name from Settings, and
	 * registers this activity as the adapter's click listener.
	 */
	private void itemsListDataAdapter() throws Exception {
		try {
			Utils.logMsg("USER TYPE ", settings.getUserType());
			Utils.logMsg("USER Name ", settings.getUserName());
			issueListAdapter = new IssueItemAdapter(this, issueList, this,
					settings.getUserType(), settings.getUserName());
			issueListView.setAdapter(issueListAdapter);
		} catch (Exception e) {
			throw e;
		}
	}

	@Override
	public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {
		// Called for delete responses too, although no dialog was shown for those.
		CustomDialog.hideProgressDialog(dialog);
		try {
			if (isSuccess) {
				// The first URL is compared exactly and the second ignoring case.
				if (responseBean
						.getUrl()
						.equals(API.SEARCH_ISSUE_BY_ID_WITH_LIMIT)
						|| responseBean
								.getUrl()
								.equalsIgnoreCase(
										API.GET_MY_ISSUE_LIST_WITH_LIMIT)) {
					ReceiptNumberListResponseBean dataBean = null;
					// The parser is chosen by the mode flag, not by which URL answered.
					if (isSearchList) {
						dataBean = JsonValueParser.getIntance()
								.getItemIssueListResponseDataWithLimit(
										responseBean.getResult());
					} else {
						dataBean = JsonValueParser.getIntance()
								.getMyIssueListResponseJsonWithLimit(
										responseBean.getResult());
					}
					Utils.logMsg("==", "==============");
					Utils.logMsg("WWWWWWWWWWWWWWWWWWWWWWWWWWWWWWW",
							": " + dataBean.getStatus());
					Utils.logMsg("mmmmmmmmmmmmmmmmmmmmmmmmmmmmmmm ",
							": " + dataBean.getMoreResultsExist());

					// An empty list replaces the whole layout and is checked before the status, so
					// an empty result never reaches the status test.
					if (dataBean.getIssueList().isEmpty()) {
						setContentView(R.layout.issues_not_found);
					} else {
						// Status is compared as the string "200" here, while the delete branch
						// compares the integer 200.
						if (dataBean.getStatus().equals("200")) {
							issueList = dataBean.getIssueList();
							itemsListDataAdapter();
							Utils.logMsg("trrrrrrrrrrrryyyyyyyyyy ", ": "
									+ issueList.size());
							// "Y" adds a footer button that opens the load-more screen. "N", or
							// any other value, adds nothing.
							if (dataBean.getMoreResultsExist().equals("Y")) {
								Button btnLoadMore = new Button(this);
								btnLoadMore.setText("Load All");
								issueListView.addFooterView(btnLoadMore);

								btnLoadMore
										.setOnClickListener(new View.OnClickListener() {

											@Override
											public void onClick(View v) {
												try {
													callIssueLoadMoreActivity();
												} catch (Exception e) {
													e.printStackTrace();
												}
											}
										});
							} else if (dataBean.getMoreResultsExist().equals(
									"N")) {

							}
						}
					}
				} else if (responseBean.getUrl().equals(
						API.DELETE_ISSUE)) {
					LoginResponseBean dataBean = JsonValueParser.getIntance()
							.getDeleteissueResponseData(
									responseBean.getResult().toString());

					Utils.logMsg("==", "==============");
					Utils.logMsg("Status ", ": " + dataBean.getStatus());
					Utils.logMsg("Msg : ", dataBean.getMessage());
					Utils.logMsg("==", "==============");
					if (dataBean.getStatus() == 200) {
						Toast.makeText(getApplicationContext(),
								"Deleted Successfully.", Toast.LENGTH_SHORT)
								.show();
						// For example, with 3 rows loaded, a successful delete finishes and
						// restarts this activity with the same intent, so the list is fetched
						// again.
						if (issueList.size() >= 1) {

							finish();
							startActivity(getIntent());
						} else if (issueList.size() == 0) {
							setContentView(R.layout.issues_not_found);
							finish();
						}

					} else {
						CustomDialog.generalInfoAlert(
								getResources().getString(R.string.opz),
								dataBean.getMessage(), this, false, 101, this);
					}
				}

			} else {
				// Prefers the server's own error title and message, and falls back to the generic
				// API error text.
				if (responseBean.getError() != null) {
					CustomDialog.generalInfoAlert(responseBean.getError()
							.getTitle(), responseBean.getError().getMsg(),
							this, false, 101, this);
				} else {
					CustomDialog.generalInfoAlert(
							getResources().getString(R.string.opz),
							responseBean.getApiError(), this, false, 101, this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			CustomDialog.generalInfoAlert(
					getResources().getString(R.string.opz),
					getResources().getString(R.string.exception), this, false,
					100, this);
		}
	}

	/**
	 * The actions are tested separately, and each stores obj in the shared field first. VIEW and
	 * EDIT copy all current extras and then add the row's receipt number, the search receipt
	 * number and the list token.
	 */
	@Override
	public void onIssueListClick(ReceiptNumberListBean obj, Action action) {
		try {
			if (action == Action.DELETE) {
				application.selectedIssueItem = obj;

				issueDeleteDialog();
			}
			if (action == Action.VIEW) {

				application.selectedIssueItem = obj;
				Log.e("request receipt no:", obj.getRecno());
				receiptNumber = obj.getRecno();

				Intent callIssueDetails = new Intent(this,
						IssueDetailsViewActivity.class);
				callIssueDetails.putExtras(getIntent());
				callIssueDetails.putExtra("Receipt_Number", receiptNumber);
				callIssueDetails.putExtra("Receipt_No", receiptNo);
				callIssueDetails.putExtra("list_token", listToken);
				startActivity(callIssueDetails);
			}
			if (action == Action.EDIT) {

				application.selectedIssueItem = obj;
				receiptNumber = obj.getRecno();

				Intent callListEdit = new Intent(this, EditIssueActivity.class);
				callListEdit.putExtras(getIntent());
				callListEdit.putExtra("Receipt_Number", receiptNumber);
				callListEdit.putExtra("Receipt_No", receiptNo);
				callListEdit.putExtra("list_token", listToken);
				startActivity(callListEdit);
			}
		} catch (Exception e) {
			e.printStackTrace();
			CustomDialog.generalInfoAlert(
					getResources().getString(R.string.opz),
					getResources().getString(R.string.exception), this, false,
					100, this);
		}
	}

	/**
	 * Cannot be dismissed by tapping outside. A yes answer reaches onFinishYesOrNoDialog, which
	 * starts the delete request.
	 */
	private void issueDeleteDialog() {

		FragmentManager fragmentManager = getSupportFragmentManager();
		CustomIssueDeleteDialog yesnoDialog = new CustomIssueDeleteDialog();
		yesnoDialog.setCancelable(false);
		yesnoDialog.setDialogTitle("Select One");
		yesnoDialog.show(fragmentManager, "Yes/No Dialog");
	}

	@Override
	public void onFinishYesOrNoDialog(boolean isYes) throws Exception {
		if (isYes) {
			RequestForIssueDelete();
		}

	}

	/**
	 * Clears the stored token, user name and user type before returning to MainActivity and
	 * closing this screen.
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
		} catch (Exception e) {
			throw e;
		}
	}

	private void callSearchIssueActivity() {
		try {
			Intent callSearch = new Intent(this, SearchIssueActivity.class);
			startActivity(callSearch);
			finish();

		} catch (Exception e) {
			throw e;
		}
	}

	private void callIssueActivity() {
		try {
			Intent callIssue = new Intent(this, IssueActivity.class);
			startActivity(callIssue);
			finish();

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Passes the receipt number, mode flag and back token so the load-more screen can repeat the
	 * same query. This activity stays open beneath it.
	 */
	private void callIssueLoadMoreActivity() {
		try {
			backButtonToken = getIntent().getExtras().getString(
					"back_Button_Token");
			Intent callIssueLoadMore = new Intent(this,
					IssueListLoadMoreActivity.class);
			callIssueLoadMore.putExtra("Receipt_No", receiptNo);
			callIssueLoadMore.putExtra("is_search_list", isSearchList);
			callIssueLoadMore.putExtra("back_Button_Token", backButtonToken);
			startActivity(callIssueLoadMore);

		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Row-detail clicks are accepted but ignored on this screen.
	 */
	@Override
	public void onIssueItemDetailsListClick(ReceiptNumberItemListBean obj,
			Action action) {
	}
}
