package com.mivabex.whatsnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /** The texts of the first rows that the list's adapter draws, top first. */
    private static List<String> rows(ListView list, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < Math.min(count, list.getAdapter().getCount()); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.name)).getText() + " " + ((TextView) row.findViewById(R.id.data)).getText());
        }
        return rows;
    }

    /** Opens the page's dialog with its button, types text and submits it. */
    private static void submit(View page, String text) {
        page.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.poste)).setText(text);
        dialog.findViewById(R.id.submitpost).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void postsShowNewestFirstAndPostOnlyText() throws Exception {
        String me = "poster_" + System.currentTimeMillis();
        Firebase posts = new Firebase("https://chat-store.example/POST");
        Server.set(posts.push(), new PostMessage("kim", "first " + me));
        Server.set(posts.push(), new PostMessage("lee", "second " + me));

        nextclasso activity = MainScreenTest.open(me).get();
        post_s page = MainScreenTest.page(activity, post_s.class);
        ListView list = (ListView) page.getView().findViewById(R.id.listvie);
        Server.await("the stored posts", () -> rows(list, 2).equals(List.of("lee : second " + me, "kim : first " + me)));
        Field loading = postAdapter.class.getDeclaredField("dmake");
        loading.setAccessible(true);
        Object adapter = ((BaseAdapterDecorator) list.getAdapter()).getDecoratedBaseAdapter();
        assertFalse(((Dialog) loading.get(adapter)).isShowing());

        submit(page.getView(), "");
        submit(page.getView(), "hello " + me);
        Server.await("the new post", () -> rows(list, 2).equals(List.of(me + " : hello " + me, "lee : second " + me)));
        assertEquals(1, Server.storedBy("https://chatroom-db.example/POST", me));
    }

    @Test
    public void onlineListFollowsOtherUsers() {
        String me = "me_" + System.currentTimeMillis();
        String other = "other_" + System.currentTimeMillis();
        nextclasso activity = MainScreenTest.open(me).get();
        ListView list = (ListView) MainScreenTest.page(activity, list.class).getView().findViewById(R.id.listV);
        Firebase users = new Firebase("https://chatdb.example/users");

        Server.set(users.child(other).push(), new Online(other));
        Server.await(other + " listed", () -> names(list).contains(other));
        assertFalse(names(list).contains(me));
        Server.set(users.child(other), null);
        Server.await(other + " unlisted", () -> !names(list).contains(other));
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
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

        nextclasso activity = MainScreenTest.open(me).get();
        View page = MainScreenTest.page(activity, number_s.class).getView();
        ListView list = (ListView) page.findViewById(R.id.listvie);
        Server.await("the stored numbers", () -> rows(list, 2).equals(List.of("lee 222" + me, "kim 111" + me)));

        submit(page, "");
        submit(page, "333" + me);
        Server.await("the new number", () -> rows(list, 2).equals(List.of(me + " 333" + me, "lee 222" + me)));
        assertEquals(1, Server.storedBy("https://chatroom-db.example/numbers", me));
    }
}
