/*
 * Runs one chat room screen. The "room" intent extra picks which room reference from the
 * application object receives sent messages, and the "name" extra is the sender label. onCreate
 * wires the views and the send button, which pushes a ChatMessage under the chosen reference.
 * onStart then builds a ChatListAdapter on a 50-child query of that same reference, so mRef must
 * already be set by onCreate. onStop releases that adapter and, like onDestroy, deletes the user's
 * key under the users node, whose children the list fragment shows as names.
 */
package com.mivabex.whatsnumber;

import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.easyandroidanimations.library.SlideInUnderneathAnimation;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.ArrayList;

public class group extends AppCompatActivity {

    private Toolbar toolbar;
    private Firebase mFirebase,mRef;
    private String user;
    private ImageButton mImageB1;
    private Button sendButton;
    private ChatListAdapter chatAdapter;
    private TextView textView;
    private ListView listView;
    private app chatApplication;
    private EditText editText;
    private ImageButton emojiButton;
    String[] name;
    ArrayList<String> message=new ArrayList<String>();
    private String text,FIREBASE="https://chatroom-db.example/";
    Firebase newref;
    Typeface f;
    private boolean isKeyBoardVisible;
    private int keyboardHeight;
    private boolean isEmojiVisible;
    int interclick=0;
    int previousHeightDiffrence=0;
    private StartAppAd startAppAd = new StartAppAd(this);
    private Tracker tracker;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // StartApp is initialised before the layout is set. startAppAd, built when the fields are
        // initialised, gets the saved and restored state through the two instance-state methods at
        // the end.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.chat_interface);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        textView = (TextView) findViewById(R.id.title);
        // This is null when the launching intent has no "name" extra, and the send handler then
        // falls back to "USER".
        user=getIntent().getStringExtra("name");
        emojiButton = (ImageButton) findViewById(R.id.emojiButton);
        f = Typeface.createFromAsset(getAssets(), "fonts/opensanssemibold.ttf");
        // This is the users node. Only the child keyed by user is touched here, by removeValue in
        // onStop and onDestroy.
        newref = new Firebase(FIREBASE).child("users");
        // The application context is cast to app, which supplies one Firebase reference per room.
        chatApplication = (app) getApplicationContext();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final String room=getIntent().getStringExtra("room");
                // Picks the reference that both sending and the message list use. For example,
                // room "pak" makes every send push under getPak(), and onStart lists up to 50
                // children of that same reference.
                switch(room){
                    case "ind":
                        mRef=chatApplication.getIndia();
                        break;
                    case "pak":
                        mRef=chatApplication.getPak();
                        break;
                    case "uae":
                        mRef=chatApplication.getUae();
                        break;
                    case "usa":
                        mRef=chatApplication.getUsa();
                        break;
                    case "turkey":
                        mRef=chatApplication.getTurkey();
                        break;
                    case "germany":
                        mRef=chatApplication.getGermany();
                        break;
                    case "saudi":
                        mRef=chatApplication.getSaudi();
                        break;
                    case "worldwide":
                        mRef=chatApplication.getmRef();
                        break;
                }

        textView.setTypeface(f);

        // The title text is the same whatever the room is; only mRef depends on the extra.
        textView.setText("#"+"WorldWide");
        listView = (ListView) findViewById(R.id.chat_list_view);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearone);
        // The tracker is fetched here because onResume, which runs after onCreate, sends a screen
        // view through it.
        tracker = ((app) getApplication()).getTracker(app.TrackerName.APP_TRACKER);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        new SlideInUnderneathAnimation(linearLayout)
                .setDirection(3)
                .animate();

        editText = (EditText) findViewById(R.id.chat_edit_text1);
        // Makes the field focusable once it is touched. Returning false leaves the touch
        // unconsumed, so the EditText still handles it as usual, for example placing the cursor.
        editText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                return false;

            }
        });
        sendButton = (Button) findViewById(R.id.enter_chat1);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                text = editText.getText().toString();
                // Empty input is skipped, so tapping send with nothing typed pushes nothing.
                if (!TextUtils.isEmpty(text)) {
                    // The first send without a name fixes user to "USER" for the rest of the
                    // activity. Later sends then take the else branch, and onStop and onDestroy
                    // remove the "USER" key.
                    if (user == null) {
                        user = "USER";
                        // The input is cleared before pushing, so the text already copied out
                        // is what gets sent.
                        editText.setText("");
                        ChatMessage chat = new ChatMessage(user, text);
                        // push() makes a fresh child key under the room, so each message is stored
                        // as a new entry instead of replacing an earlier one.
                        mRef.push().setValue(chat);
                    } else {
                        editText.setText("");
                        ChatMessage chat = new ChatMessage(user, text);
                        mRef.push().setValue(chat);
                    }
                }
                if(interclick%10==0) {

                }
                interclick++;
            }

        });


        emojiButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(),"Emoji added soon",Toast.LENGTH_SHORT).show();
            }
        });





    }
    @Override
    protected void onStart() {
        super.onStart();


        // display the list view
        chatAdapter = new ChatListAdapter(this, ChatMessage.class, R.layout.chat_receive,
                mRef.limit(50), user,listView);
        // The adapter built just above reads at most 50 children through mRef.limit(50) and is
        // also given user and listView. A new one is made on every start because onStop cleans up
        // the previous one.
        listView.setAdapter(chatAdapter);

        // scroll the list view to bottom on data change
        chatAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Jumps to the last row after every data change. For example, with 50 messages
                // loaded the selection becomes row 49.
                listView.setSelection(chatAdapter.getCount() - 1);
            }
        });
    }

    @Override
    protected void onStop() {
        // A null user (no "name" extra and nothing sent) has no entry to remove, here and in
        // onDestroy.
        if (user != null) newref.child(user).removeValue();
        // Releases the adapter built in onStart, so each start/stop pair builds and releases one
        // adapter.
        chatAdapter.cleanup();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume records a screen view named "groupChat" with the app tracker.
        tracker.setScreenName("groupChat");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        if (user != null) newref.child(user).removeValue();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Hands the bundle to the StartApp ad object before the activity saves its own state;
        // onRestoreInstanceState does the same in the same order on restore.
        startAppAd.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        startAppAd.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }
}
