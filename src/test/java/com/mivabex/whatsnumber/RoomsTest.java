/*
 * Robolectric tests of the rooms tab and the two chat activities it opens: group for the worldwide
 * room and group_one for the country rooms. Each is given the user name and a room key as extras.
 * chat writes three messages to the room on the server and checks how the list draws the user's
 * own row, another sender's row and a nameless row. It then sends an empty message and a real one
 * and counts what was stored. Both chat tests register the user's presence first and expect it
 * removed after the chat stops.
 */
package com.mivabex.whatsnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.client.Firebase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RoomsTest {

    @Test
    public void roomsOpenTheirChats() {
        // A fixed name is enough here, because only intent extras are checked and nothing is
        // written to the server.
        nextclasso activity = MainScreenTest.open("rooms_user").get();
        View page = MainScreenTest.page(activity, rooms.class).getView();
        GridView grid = (GridView) page.findViewById(R.id.gridview);
        String[] labels = {"#WorldWide", "#India", "#Saudi", "#Pak", "#UAE", "#Turkey", "#USA", "#Germany"};
        // These are the room extras expected for each label in order; only the first room opens
        // group, and the rest open group_one.
        String[] keys = {"worldwide", "ind", "saudi", "pak", "uae", "turkey", "usa", "germany"};
        assertEquals(labels.length, grid.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            TextView room = (TextView) grid.getChildAt(i);
            assertEquals(labels[i], room.getText().toString());
            room.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals((i == 0 ? group.class : group_one.class).getName(), started.getComponent().getClassName());
            assertEquals("rooms_user", started.getStringExtra("name"));
            assertEquals(keys[i], started.getStringExtra("room"));
        }
        // The all_chat button is a second way into the worldwide room.
        page.findViewById(R.id.all_chat).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(group.class.getName(), started.getComponent().getClassName());
        assertEquals("worldwide", started.getStringExtra("room"));
    }

    /** The sender shown on the row: null for the user's own (sent) row. */
    private static String[] row(ListView list, int position) {
        // Builds the row fresh from the adapter instead of reading on-screen children, so rows
        // that are not laid out still count; it returns the sender, or null, and the message.
        View row = list.getAdapter().getView(position, null, list);
        TextView sender = (TextView) row.findViewById(R.id.username);
        return new String[] {sender == null ? null : sender.getText().toString(),
                ((TextView) row.findViewById(R.id.textview_message)).getText().toString()};
    }

    /** Stores three messages in the room, checks how they show, sends an empty and a real one. */
    private static void chat(Activity activity, String me, String node) {
        // Messages are pushed under node, with ChatMessage's getters supplying the name and
        // message fields.
        Firebase room = new Firebase("https://chatdb.example/" + node);
        ListView list = (ListView) activity.findViewById(R.id.chat_list_view);
        Server.set(room.push(), new ChatMessage(me, "mine " + me));
        Server.set(room.push(), new ChatMessage("kim", "hers " + me));
        Server.set(room.push(), new ChatMessage(null, "nameless " + me));
        // Waits until there are at least three rows and the last one is the nameless message,
        // because the room may already hold messages from earlier runs.
        Server.await("the stored messages", () -> list.getCount() >= 3
                && row(list, list.getCount() - 1)[1].equals("nameless " + me));
        int last = list.getCount() - 1;
        // Rows are checked from the end. A null name shows as User, another sender shows by name,
        // and the user's own row has no sender view, so its sender reads null.
        assertEquals("[User, nameless " + me + "]", Arrays.toString(row(list, last)));
        assertEquals("[kim, hers " + me + "]", Arrays.toString(row(list, last - 1)));
        assertEquals("[null, mine " + me + "]", Arrays.toString(row(list, last - 2)));

        EditText text = (EditText) activity.findViewById(R.id.chat_edit_text1);
        // An empty send must add nothing: the real message must land directly after the nameless
        // one, and exactly two entries are stored under the user's name.
        text.setText("");
        activity.findViewById(R.id.enter_chat1).performClick();
        text.setText("sent " + me);
        activity.findViewById(R.id.enter_chat1).performClick();
        Server.await("the sent message", () -> row(list, list.getCount() - 1)[1].equals("sent " + me));
        assertEquals("nameless " + me, row(list, list.getCount() - 2)[1]);
        assertNull(row(list, list.getCount() - 1)[0]);
        // The two entries are the seeded "mine" message and the sent one, so the empty send stored
        // nothing.
        assertEquals(2, Server.storedBy("https://chat-store.example/" + node, me));
    }

    @Test
    public void worldwideChatShowsAndSendsMessages() {
        String me = "world_" + System.currentTimeMillis();
        Firebase presence = new Firebase("https://chatdb.example/users/" + me);
        // Marks the user online before the chat opens.
        Server.set(presence.push(), new Online(me));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), group.class).putExtra("name", me).putExtra("room", "worldwide");
        ActivityController<group> controller = Robolectric.buildActivity(group.class, intent).setup();
        assertEquals("#WorldWide", ((TextView) controller.get().findViewById(R.id.title)).getText().toString());
        chat(controller.get(), me, "chat");
        controller.pause().stop();
        // Stopping the chat must delete the user's presence node.
        Server.await("presence removed", () -> Server.read("https://chat-store.example/users/" + me) == null);
        // opened without a name and left before sending
        intent.removeExtra("name");
        // The whole lifecycle, through destroy, has to complete without throwing when the name
        // extra is absent.
        Robolectric.buildActivity(group.class, intent).setup().pause().stop().destroy();
    }

    @Test
    public void countryRoomEnablesTypingAfterBannerAndSends() {
        String me = "ind_" + System.currentTimeMillis();
        Firebase presence = new Firebase("https://chatdb.example/users/" + me);
        Server.set(presence.push(), new Online(me));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), group_one.class).putExtra("name", me).putExtra("room", "ind");
        // Only create runs at first, so typing can be checked as disabled before the activity
        // starts.
        ActivityController<group_one> controller = Robolectric.buildActivity(group_one.class, intent).create();
        group_one activity = controller.get();
        assertEquals("#IND", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        EditText text = (EditText) activity.findViewById(R.id.chat_edit_text1);
        ViewGroup frame = (ViewGroup) activity.findViewById(R.id.frame);
        assertFalse(text.isEnabled());
        controller.start().postCreate(null).resume().visible();
        // The text field is enabled and the frame emptied only once the banner animation finishes,
        // so this polls while the main looper idles.
        Server.await("typing enabled after the banner slid in", () -> text.isEnabled() && frame.getChildCount() == 0);
        // The "ind" room's messages are stored under the "india" node.
        chat(activity, me, "india");
        controller.pause().stop();
        Server.await("presence removed", () -> Server.read("https://chat-store.example/users/" + me) == null);
        intent.removeExtra("name");
        Robolectric.buildActivity(group_one.class, intent).setup().pause().stop().destroy();
    }
}
