package com.mivabex.whatsnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private MainActivity launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.mivabex.whatsnumber");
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
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.linear).getVisibility());
    }
}
