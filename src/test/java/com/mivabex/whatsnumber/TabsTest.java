/*
 * Robolectric tests of the main screen's post, online-users and numbers tabs against server data.
 * Each test writes entries directly with Server.set, opens nextclasso, and polls the tab's
 * ListView through its adapter, so the results do not depend on layout. The post and number tabs
 * are checked for newest-first order, for ignoring an empty submission, and for storing one entry
 * under the user's name. They are also checked for following new entries after a stop and restart.
 * The online tab must follow other users but never list the user, and the tabs must keep the user
 * name after the activity is recreated.
 */
package com.mivabex.whatsnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.client.Firebase;
import com.nhaarman.listviewanimations.BaseAdapterDecorator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /** The texts of the first rows that the list's adapter draws, top first. */
    private static List<String> rows(ListView list, int count) {
        List<String> rows = new ArrayList<>();
        // Reads at most count rows, fewer if the adapter has fewer; each row gives its name and
        // data text views joined by a space.
        for (int i = 0; i < Math.min(count, list.getAdapter().getCount()); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.data)).getText());
        }
        return rows;
    }

    /** Opens the page's dialog with its button, types text and submits it. */
    private static void submit(View page, String text) {
        // The fab opens a dialog, and its text field and submit button are found on the most
        // recently shown dialog.
        page.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.poste)).setText(text);
        dialog.findViewById(R.id.submitpost).performClick();
        // Submitting must close the dialog, even for empty text.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void postsShowNewestFirstAndPostOnlyText() throws Exception {
        String me = "poster_" + System.currentTimeMillis();
        Firebase posts = new Firebase("https://chat-store.example/POST");
        Server.set(posts.push(), new PostMessage("kim", "first " + me));
        Server.set(posts.push(), new PostMessage("lee", "second " + me));

        ActivityController<nextclasso> controller = MainScreenTest.open(me);
        post_s page = MainScreenTest.page(controller.get(), post_s.class);
        ListView list = (ListView) page.getView().findViewById(R.id.listvie);
        // Newest first: lee's post, pushed second, is row 0. The expected "lee : second" shows
        // that the name view holds the name followed by " :".
        Server.await("the stored posts", () -> rows(list, 2).equals(List.of("lee : second " + me, "kim : first " + me)));
        // The private dmake dialog of the unwrapped postAdapter is read by reflection, and it must
        // be closed once the posts have loaded.
        Field loading = postAdapter.class.getDeclaredField("dmake");
        loading.setAccessible(true);
        // The list's adapter is a BaseAdapterDecorator wrapping the postAdapter, so it is
        // unwrapped before the field is read.
        Object adapter = ((BaseAdapterDecorator) list.getAdapter()).getDecoratedBaseAdapter();
        assertFalse(((Dialog) loading.get(adapter)).isShowing());

        submit(page.getView(), "");
        submit(page.getView(), "hello " + me);
        // The empty submission added no row, so the new post sits directly above lee's.
        Server.await("the new post", () -> rows(list, 2).equals(List.of(me + " : hello " + me, "lee : second " + me)));
        // Exactly one entry is stored under the user, which shows the empty submission was not
        // stored.
        assertEquals(1, Server.storedBy("https://chatroom-db.example/POST", me));

        // stopped and started again, the tab follows the posts through its new adapter alone
        controller.pause().stop().start().resume();
        Server.set(posts.push(), new PostMessage("kim", "third " + me));
        Server.await("the post after a restart", () -> rows(list, 1).equals(List.of("kim : third " + me)));
        // The first adapter still has the user's post at position 0, not the third post, so only
        // the list's current adapter received it.
        assertEquals("hello " + me, ((postAdapter) adapter).getItem(0).getMessage());
    }

    @Test
    public void onlineListFollowsOtherUsers() {
        String me = "me_" + System.currentTimeMillis();
        String other = "other_" + System.currentTimeMillis();
        ActivityController<nextclasso> controller = MainScreenTest.open(me);
        ListView list = (ListView) MainScreenTest.page(controller.get(), list.class).getView().findViewById(R.id.listV);
        Firebase users = new Firebase("https://chatdb.example/users");

        // Presence is written as a pushed child under users/<name>.
        Server.set(users.child(other).push(), new Online(other));
        Server.await(other + " listed", () -> names(list).contains(other));
        // The signed-in user's own name is never listed.
        assertFalse(names(list).contains(me));
        // Setting the node to null deletes it, and that must drop the name from the list.
        Server.set(users.child(other), null);
        Server.await(other + " unlisted", () -> !names(list).contains(other));

        // a destroyed tab no longer follows the users
        int listed = list.getAdapter().getCount();
        controller.pause().stop().destroy();
        Server.set(new Firebase("https://chatroom-db.example/users").child(other).push(), new Online(other));
        // Server.set returns only once the server has the write, and then the count must still
        // equal the one taken before destroy.
        assertEquals(listed, list.getAdapter().getCount());
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // A null adapter reads as an empty list of names.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is itself a TextView holding one user name.
            names.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return names;
    }

    @Test
    public void numbersShowNewestFirstAndShareOnlyNumbers() {
        String me = "sharer_" + System.currentTimeMillis();
        Firebase numbers = new Firebase("https://chat-store.example/numbers");
        Server.set(numbers.push(), new numbers("kim", "111" + me));
        Server.set(numbers.push(), new numbers("lee", "222" + me));

        ActivityController<nextclasso> controller = MainScreenTest.open(me);
        View page = MainScreenTest.page(controller.get(), number_s.class).getView();
        ListView list = (ListView) page.findViewById(R.id.listvie);
        // Number rows show the name and the number with no " :" between them, unlike post rows.
        Server.await("the stored numbers", () -> rows(list, 2).equals(List.of("lee 222" + me, "kim 111" + me)));
        number_adapter adapter = (number_adapter) ((BaseAdapterDecorator) list.getAdapter()).getDecoratedBaseAdapter();

        submit(page, "");
        submit(page, "333" + me);
        Server.await("the new number", () -> rows(list, 2).equals(List.of(me + " 333" + me, "lee 222" + me)));
        assertEquals(1, Server.storedBy("https://chatroom-db.example/numbers", me));

        controller.pause().stop().start().resume();
        Server.set(numbers.push(), new numbers("kim", "444" + me));
        Server.await("the number after a restart", () -> rows(list, 1).equals(List.of("kim 444" + me)));
        // As with posts, the adapter taken before the restart keeps the user's number at position
        // 0.
        assertEquals("333" + me, adapter.getItem(0).getNumber());
    }

    @Test
    public void tabsKeepTheUserWhenTheFrameworkRebuildsThem() {
        String me = "rebuilt_" + System.currentTimeMillis();
        // recreate destroys the activity and rebuilds it with its fragments. The user name must
        // still reach the stored post, the stored number and the room's "name" extra.
        nextclasso activity = MainScreenTest.open(me).recreate().get();
        submit(MainScreenTest.page(activity, post_s.class).getView(), "post " + me);
        submit(MainScreenTest.page(activity, number_s.class).getView(), "555" + me);
        MainScreenTest.page(activity, rooms.class).getView().findViewById(R.id.all_chat).performClick();
        assertEquals(me, shadowOf(activity).getNextStartedActivity().getStringExtra("name"));
        Server.await("the post and the number stored under " + me,
                () -> Server.storedBy("https://chatroom-db.example/POST", me) == 1
                        && Server.storedBy("https://chatroom-db.example/numbers", me) == 1);
    }
}
