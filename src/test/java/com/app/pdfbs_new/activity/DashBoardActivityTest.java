/*
 * Checks the dashboard's navigation and the options menu shared by five screens, with Settings
 * filled in before each test as a signed-in supervisor. After each click the next started activity
 * is read from Robolectric's shadow. Sign-out is judged by what it leaves in Settings.
 */
package com.app.pdfbs_new.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.app.pdfbs_new.R;
import com.app.pdfbs_new.utils.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class DashBoardActivityTest {

    private Settings settings;

    @Before
    public void signIn() {
        settings = new Settings(RuntimeEnvironment.getApplication());
        settings.setLaunched(true);
        settings.setToken("token");
        settings.setUserName("officer");
        settings.setUserType("Supervisor");
    }

    /**
     * Robolectric hands out each started intent once, so each call reports the activity started
     * since the previous call; null means none was started.
     */
    private static String nextStarted(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheThreeAreas() {
        DashBoardActivity dashboard = Robolectric.setupActivity(DashBoardActivity.class);
        dashboard.findViewById(R.id.itemIssueButton).performClick();
        assertEquals(IssueActivity.class.getName(), nextStarted(dashboard));
        dashboard.findViewById(R.id.farmerButton).performClick();
        assertEquals(FarmerActivity.class.getName(), nextStarted(dashboard));
        dashboard.findViewById(R.id.cropCollectionButton).performClick();
        assertEquals(CropCollectionActivity.class.getName(), nextStarted(dashboard));
    }

    @Test
    public void eachMenuOpensTheProfileAndSignsOut() {
        Class<?>[] screens = {DashBoardActivity.class, FarmerActivity.class, IssueActivity.class,
                CropCollectionActivity.class, MyProfileActivity.class};
        // Each screen has its own menu ids, so row i holds the profile and sign-out items for
        // screens[i].
        int[][] items = {{R.id.action_myProfile1, R.id.action_signOut1}, {R.id.action_myProfile2, R.id.action_signOut2},
                {R.id.action_myProfile4, R.id.action_signOut4}, {R.id.action_myProfile6, R.id.action_signOut6},
                {R.id.action_myProfile7, R.id.action_signOut7}};
        for (int i = 0; i < screens.length; i++) {
            // Signs in again on every pass, because the previous pass's sign-out cleared the
            // token, user name and launched flag.
            signIn();
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.setupActivity((Class<Activity>) screens[i]);
            screen.onOptionsItemSelected(new RoboMenuItem(items[i][0]));
            assertEquals(MyProfileActivity.class.getName(), nextStarted(screen));
            screen.onOptionsItemSelected(new RoboMenuItem(items[i][1]));
            // Sign-out returns to MainActivity, finishes the current screen and empties the stored
            // session.
            assertEquals(MainActivity.class.getName(), nextStarted(screen));
            assertTrue(screen.isFinishing());
            assertEquals("", settings.getToken());
            assertEquals("", settings.getUserName());
            assertTrue(!settings.isLaunched());
        }
    }

    @Test
    public void profileShowsTheSignedInUser() {
        MyProfileActivity profile = Robolectric.setupActivity(MyProfileActivity.class);
        assertEquals("officer", ((TextView) profile.findViewById(R.id.myProfileUserNameTextView)).getText().toString());
        assertEquals("Supervisor", ((TextView) profile.findViewById(R.id.myProfileUserTypeTextView)).getText().toString());
    }
}
