/*
 * Robolectric tests that drive MainActivity's sign-in screen against ReplacementServer, which
 * setUp starts before each test builds a fresh activity. Most tests fill the two fields and click
 * login through the helper. They then wait with ReplacementServer.await on a condition, and only
 * afterwards check the value of alertMessage(), the values stored in Settings, or the activities
 * the shadow recorded as started.
 */
package com.app.pdfbs_new.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static com.app.pdfbs_new.ReplacementServer.alertMessage;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.ReplacementServer;
import com.app.pdfbs_new.bean.ERROR;
import com.app.pdfbs_new.utils.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ReplacementServer.start();
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Sets both fields before the click, so the login handler reads the values just given; an
     * empty string is passed as it stands.
     */
    private void login(String userName, String password) {
        ((EditText) activity.findViewById(R.id.userNameEditText)).setText(userName);
        ((EditText) activity.findViewById(R.id.passwordEditText)).setText(password);
        activity.findViewById(R.id.loginButton).performClick();
    }

    @Test
    public void startsAtLoginScreen() {
        assertNotNull(activity.findViewById(R.id.userNameEditText));
        assertNotNull(activity.findViewById(R.id.passwordEditText));
    }

    @Test
    public void emptyUserNameIsRefused() throws Exception {
        login("", "secret");
        // The assertion comes only after the await on a non-null alertMessage(), so it compares
        // the text once one is present.
        ReplacementServer.await(() -> alertMessage() != null);
        assertEquals(activity.getString(R.string.user_name_empty), alertMessage());
    }

    @Test
    public void signInStoresTheUserAndOpensTheDashboardOnce() throws Exception {
        login("officer", "officer123");
        Robolectric.setupActivity(AddCropActivity.class);
        Settings settings = new Settings(activity);
        // Waits for a non-empty user type before checking the name, the type and the token. A
        // token of 36 characters matches the hyphenated string form of a UUID.
        ReplacementServer.await(() -> !settings.getUserType().isEmpty());
        assertEquals("officer", settings.getUserName());
        assertEquals("Supervisor", settings.getUserType());
        assertEquals(36, settings.getToken().length());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), started.getComponent().getClassName());
        // Both intent extras are joined with a space and compared in one assertion.
        assertEquals("officer Supervisor", started.getStringExtra("user_name") + " " + started.getStringExtra("user_type"));
        // A second poll of started activities that gives null shows the dashboard was started
        // exactly once.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        login("officer", "wrong");
        ReplacementServer.await(() -> alertMessage() != null);
        assertEquals("Invalid user name or password.", alertMessage());
        // A refused login must leave the stored token empty.
        assertEquals("", new Settings(activity).getToken());
    }

    @Test
    public void startWhenSignedInGoesToTheDashboard() {
        // Sets the launched flag on the application's Settings before a second MainActivity is
        // built, whose startup is expected to go straight to the dashboard.
        new Settings(RuntimeEnvironment.getApplication()).setLaunched(true);
        MainActivity started = Robolectric.setupActivity(MainActivity.class);
        Intent next = shadowOf(started).getNextStartedActivity();
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void noNetworkShowsTheConnectionAlert() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection, so the login is
        // expected to end in the connection alert.
        shadowOf(manager).setActiveNetworkInfo(null);
        login("officer", "officer123");
        ReplacementServer.await(() -> alertMessage() != null);
        assertEquals(ERROR.INTERNET_CONNECTION.getMsg(), alertMessage());
    }
}
