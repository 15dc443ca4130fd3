package com.app.pdfbs_new.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.widget.EditText;

import com.app.pdfbs_new.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsAtLoginScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.userNameEditText));
        assertNotNull(activity.findViewById(R.id.passwordEditText));
    }

    @Test
    public void emptyUserNameIsRefused() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText("secret");
        activity.findViewById(R.id.loginButton).performClick();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.user_name_empty), shadowOf(alert).getMessage().toString());
    }
}
