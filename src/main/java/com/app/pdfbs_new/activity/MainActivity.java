/*
 * Login screen. When Settings reports an earlier successful login, onCreate goes straight to the
 * dashboard. Otherwise onClick checks the fields and posts the credentials with an empty token.
 * onAPIComplete parses the same reply twice: first for the status and token, which set the
 * launched flag and store the token on 200, then for the user object, whose username and type are
 * stored before the dashboard opens. callDashBoard passes user_name and user_type as extras, so
 * these are only filled on the login path.
 */
package com.app.pdfbs_new.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.api.API;
import com.app.pdfbs_new.api.APICaller;
import com.app.pdfbs_new.api.APIRequestBean;
import com.app.pdfbs_new.api.APIResponseBean;
import com.app.pdfbs_new.api.APIResponseListener;
import com.app.pdfbs_new.bean.LoginResponseBean;
import com.app.pdfbs_new.bean.LoginResponseUserTypeBean;
import com.app.pdfbs_new.json.JsonValueParser;
import com.app.pdfbs_new.listeners.AlertButtonClickListener;
import com.app.pdfbs_new.ui.CustomDialog;
import com.app.pdfbs_new.utils.Settings;
import com.app.pdfbs_new.utils.Utils;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements AlertButtonClickListener, View.OnClickListener, APIResponseListener {

    private ProgressDialog dialog;

    private EditText userNameEditText;

    private EditText passwordEditText;

    private Button loginButton;

    /**
     * Filled only from a login reply; when onCreate skips to the dashboard they are still null, so
     * the extras it passes are null.
     */
    String user_name,user_type;

    private JSONObject userRole ;

    String userName, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Settings checkSettings = new Settings(this);
            // The flag is set by a successful login and by the profile menu items, and cleared by
            // sign-out.
            if (checkSettings.isLaunched()) {
                // callDashBoard finishes this activity, but onCreate keeps running and still
                // inflates the login layout.
                callDashBoard();
            }
            setContentView(R.layout.activity_main);
            UIInitialize();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ERRORERROR:",e.toString());
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }

    }

    private void UIInitialize() {
        try {
            userNameEditText = (EditText) findViewById(R.id.userNameEditText);
            passwordEditText = (EditText) findViewById(R.id.passwordEditText);

            loginButton = (Button) findViewById(R.id.loginButton);
            loginButton.setOnClickListener(this);
        } catch (Exception e) {
            throw e;
        }
    }

    @Override
    public void onAlertButtonClick(int pos, boolean isFinish) {
        if (isFinish) {
            callBack();
        }
    }
    private void callBack() {
        finish();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {

                case R.id.loginButton:
                    userName = userNameEditText.getText().toString();
                    password = passwordEditText.getText().toString();
                    // The user name is checked first and only one alert is shown at a time.
                    // Whitespace-only input counts as not empty and is sent.
                    if (userName.isEmpty()) {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),
                                getResources().getString(R.string.user_name_empty), this, false, 100, this);
                    } else if (password.isEmpty()) {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz),
                                getResources().getString(R.string.password_empty), this, false, 100, this);

                    } else {

                        JSONObject loginJson = JsonValueParser.getIntance().getLoginJson(userName, password);
                        dialog = CustomDialog.showProgressDialog(dialog, this);
                        APIRequestBean requestBean = new APIRequestBean();
                        requestBean.setIsJsonObj(true);
                        requestBean.setRequestJson(loginJson);
                        requestBean.setURL(API.LOGIN);
                        requestBean.setMethod(APICaller.method.POST);
                        // No token exists before login, so an empty one is passed.
                        APICaller.getInstance(this).startHttpConnection(this, requestBean, "");
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), getResources().getString(R.string.exception), this, false, 100, this);
        }
    }

    @Override
    public void onAPIComplete(APIResponseBean responseBean, boolean isSuccess) {

        CustomDialog.hideProgressDialog(dialog);

        try {

            if (isSuccess) {
                if (responseBean.getUrl().equals(API.LOGIN)) {
                    LoginResponseBean dataBean = JsonValueParser.getIntance().getLoginResponseData(responseBean.getResult().toString());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Status ", ": " + dataBean.getStatus());
                    Utils.logMsg("Meskkk : ", dataBean.getMessage());
                    Utils.logMsg("==", "==============");

                    // Only status 200 stores the token and the launched flag. Any other status
                    // shows the server's message, but execution still moves on to the second parse
                    // below.
                    if (dataBean.getStatus() == 200) {
                        Utils.logMsg("oooo", "pppppppp");
                        Settings setting = new Settings(this);
                        setting.setLaunched(true);
                        setting.setToken(dataBean.getToken());

                    } else {
                        CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), dataBean.getMessage(), this, false, 101, this);

                    }
                    // The same result is parsed again as a user-type bean whose status is a
                    // string; this is the only place that opens the dashboard after login.
                    LoginResponseUserTypeBean dataBean2 = JsonValueParser.getIntance().getLoginResponseUserTypeData(responseBean.getResult());
                    Utils.logMsg("==", "==============");
                    Utils.logMsg("Statussssss ", ": " + dataBean2.getStatus());
                    if (dataBean2.getStatus().equals("200")) {
                        userRole = dataBean2.getUser();
                        Utils.logMsg("iddddddddddd ", ": " + userRole);
                        // getString throws when a key is missing; the catch then only prints the
                        // trace, so no dashboard opens and no alert appears.
                        user_name = userRole.getString("username");
                        user_type = userRole.getString("type");

                        Settings setting = new Settings(this);
                        setting.setUserName(user_name);
                        setting.setUserType(user_type);

                        callDashBoard();
                    }

                }
            } else {
                if (responseBean.getError() != null) {
                    CustomDialog.generalInfoAlert(responseBean.getError().getTitle(), responseBean.getError().getMsg(), this, false, 101, this);
                } else {
                    CustomDialog.generalInfoAlert(getResources().getString(R.string.opz), responseBean.getApiError(), this, false, 101, this);
                }
            }
        } catch (Exception e) {
            // Unlike the other handlers, parse failures here show no alert.
            e.printStackTrace();

        }

    }

    /**
     * Intent to dashboard
     */
    private void callDashBoard() {
        try {
            // Runs both from onCreate and after a successful login, and finishes this screen so
            // Back does not return to the login form.
            Intent callLogin = new Intent(this, DashBoardActivity.class);
            callLogin.putExtra("user_name",user_name);
            callLogin.putExtra("user_type",user_type);
            startActivity(callLogin);
            finish();
        } catch (Exception e) {
            throw e;
        }
    }
}
