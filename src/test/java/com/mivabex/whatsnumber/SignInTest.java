/*
 * Robolectric tests of the sign-in screen, opened the way a launcher opens it. launch resolves the
 * package's launcher intent, loads that activity class and requires it to be a MainActivity. The
 * tests cover the first layout, and a valid name that starts nextclasso and creates the user's
 * presence entry. They also cover a name that is too short, a name the validator refuses, and the
 * two-step back handling that first shows a panel of app links.
 */
package com.mivabex.whatsnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private MainActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivabex.whatsnumber");
        // asSubclass fails at once if the manifest's launcher activity is not a MainActivity.
        Class<?> type = Class.forName(launcher.getComponent().getClassName());
        return (MainActivity) Robolectric.buildActivity(type.asSubclass(MainActivity.class), launcher)
                .setup().get();
    }

    @Test
    public void launcherShowsSignInScreen() throws Exception {
        MainActivity activity = launch();
        assertTrue(activity.getApplication() instanceof app);
        assertEquals("Sign in", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edittext).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.enter_button).getVisibility());
        // The link panel starts invisible, and the first back press reveals it.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.linear).getVisibility());
    }

    private Intent signIn(MainActivity activity, String name) {
        ((EditText) activity.findViewById(R.id.edittext)).setText(name);
        activity.findViewById(R.id.enter_button).performClick();
        // Returns null when the click starts no activity, which is how the rejection test shows
        // nothing opened.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void validNameGoesOnlineAndOpensMainScreen() throws Exception {
        String name = "ann_" + System.currentTimeMillis();
        Intent started = signIn(launch(), name);
        assertEquals(nextclasso.class.getName(), started.getComponent().getClassName());
        assertEquals(name, started.getStringExtra("User"));
        // read through another of the app's addresses, so the value comes from the server
        Server.await("users/" + name, () -> Server.read("https://chat-store.example/users/" + name) != null);
        Map<?, ?> entries = (Map<?, ?>) Server.read("https://chat-store.example/users/" + name);
        // The presence node holds pushed children, so the first child's name field is compared.
        assertEquals(name, ((Map<?, ?>) entries.values().iterator().next()).get("name"));
    }

    @Test
    public void shortOrInvalidNameOpensNothing() throws Exception {
        MainActivity activity = launch();
        // "abc" has three characters, so it is rejected with a toast and no screen opens.
        assertNull(signIn(activity, "abc"));
        assertEquals("Enter Username More Than 4 Characters", ShadowToast.getTextOfLatestToast());

        // This name is long enough but the validator rejects it; that shows as the field's text
        // turning red.
        assertNull(signIn(activity, "bob smith!"));
        assertEquals(Color.RED, ((EditText) activity.findViewById(R.id.edittext)).getCurrentTextColor());
    }

    @Test
    public void backShowsPanelThenLeaves() throws Exception {
        MainActivity activity = launch();
        // The first back press shows the panel instead of finishing the activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear).getVisibility());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.pixelone).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.appone", view.getDataString());
        activity.findViewById(R.id.friendlyonw).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.apptwo",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // With the panel showing, a second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
