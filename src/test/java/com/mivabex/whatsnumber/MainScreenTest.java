/*
 * Robolectric tests of the main-screen activity nextclasso, which is opened with a user name in
 * the "User" extra. open runs the activity through setup, and page looks up one of its tab
 * fragments by class; the other test classes reuse both helpers. The tests check the title, the
 * tab titles and tab switching, and the tab fragment types. They also check that the user's
 * presence entry appears while the screen is open and goes away after stop, and what each toolbar
 * context-menu item starts.
 */
package com.mivabex.whatsnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * setup runs create, start, resume and visible, so the returned controller's activity is on
     * screen with its fragments attached.
     */
    static ActivityController<nextclasso> open(String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), nextclasso.class).putExtra("User", name);
        return Robolectric.buildActivity(nextclasso.class, intent).setup();
    }

    /**
     * Returns the first attached fragment of that class; it throws instead of returning null, so a
     * missing tab fails with its class name.
     */
    static <T extends Fragment> T page(nextclasso activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void showsTitleTabsAndPresence() {
        // The timestamped name keeps each run's presence entry apart from those of earlier runs.
        String name = "main_" + System.currentTimeMillis();
        ActivityController<nextclasso> controller = open(name);
        nextclasso activity = controller.get();
        assertEquals("WhatsNumber", activity.getSupportActionBar().getTitle().toString());

        // The tab layout's only child is the strip of tab TextViews.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        String[] titles = {"POST", "ONLINE", "NUMBERS", "Rooms"};
        assertEquals(titles.length, strip.getChildCount());
        // Going from the last tab back to the first makes every click change the page, including
        // position 0, where the pager starts. Each selected tab must then show full white, not the
        // dimmed 0x99-alpha variant.
        for (int i = titles.length - 1; i >= 0; i--) {
            TextView tab = (TextView) strip.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            tab.performClick();
            assertEquals(i, pager.getCurrentItem());
            assertEquals(Color.WHITE, tab.getCurrentTextColor());
        }
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            pages.add(fragment.getClass());
        }
        assertTrue(pages.containsAll(Arrays.asList(post_s.class, list.class, number_s.class, rooms.class)));

        // The presence node is keyed by the user name. It must exist while the activity runs and
        // be gone once the activity is paused and stopped.
        String presence = "https://chatroom-db.example/users/" + name;
        Server.await("presence of " + name, () -> Server.read(presence) != null);
        controller.pause().stop();
        Server.await("presence of " + name + " removed", () -> Server.read(presence) == null);
    }

    @Test
    public void menuSharesRatesAndCloses() {
        nextclasso activity = open("menu_" + System.currentTimeMillis()).get();
        Intent[] started = new Intent[3];
        // Items are clicked in the order 1, 2, 0, and the menu is reopened each time. Every click
        // must close the dialog, and the intent it starts is stored by position.
        for (int position : new int[] {1, 2, 0}) {
            ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu, 0);
            // Idling the main looper lets the pending transaction that shows the menu dialog run
            // before the fragment is looked up by tag.
            shadowOf(activity.getMainLooper()).idle();
            ContextMenuDialogFragment menu = (ContextMenuDialogFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(ContextMenuDialogFragment.TAG);
            ((ViewGroup) menu.getView()).getChildAt(position).performClick();
            shadowOf(activity.getMainLooper()).idle();
            assertNull(activity.getSupportFragmentManager().findFragmentByTag(ContextMenuDialogFragment.TAG));
            started[position] = shadowOf(activity).getNextStartedActivity();
        }
        // Item 1 shares a plain-text message through a chooser, item 2 opens the store listing,
        // and item 0 only closes the menu without starting anything.
        assertEquals(Intent.ACTION_CHOOSER, started[1].getAction());
        Intent send = started[1].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://apps.example/details?id=example.app"));
        assertEquals(Intent.ACTION_VIEW, started[2].getAction());
        assertEquals("https://apps.example/details?id=example.app", started[2].getDataString());
        assertNull(started[0]);
    }
}
