/*
 * Shows a chat room like the group screen, but sets a room-specific title and slides in a StartApp
 * banner strip before typing is allowed. onCreate reads the "name" and "room" extras, picks the
 * room reference from the application object, wires the send and emoji buttons, and starts the
 * banner animation. When that animation ends, the strip moves from the frame into the layout below
 * it and the text field is enabled. onStart builds the message adapter over up to 50 children of
 * the chosen reference, and onStop releases it. onStop and onDestroy both delete the user's key
 * under the users node, and each resume logs a "groupChatone" screen view.
 */
package com.mivabex.whatsnumber;

import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import java.util.ArrayList;

public class group_one extends AppCompatActivity {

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
        // StartApp is set up before the layout is set. startAppAd, made when the fields are
        // initialised, receives the saved and restored state in the last two methods.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        setContentView(R.layout.chat_interface_t);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        textView = (TextView) findViewById(R.id.title);
        // This is null when there is no "name" extra, and the send handler then substitutes
        // "USER".
        user=getIntent().getStringExtra("name");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        emojiButton = (ImageButton) findViewById(R.id.emojiButton);
        f = Typeface.createFromAsset(getAssets(), "fonts/opensanssemibold.ttf");
        newref = new Firebase(FIREBASE).child("users");
        chatApplication = (app) getApplicationContext();
        // frameLayout is final because the animation listener below removes the banner strip from
        // it.
        final FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame);
        final String room=getIntent().getStringExtra("room");
        // Each named room sets both mRef and the title; for example, "usa" gives the getUsa()
        // reference and "#USA". The "worldwide" case sets only mRef, so the title keeps whatever
        // text the TextView already had.
        switch(room){
            case "ind":
                mRef=chatApplication.getIndia();
                textView.setText("#IND");
                break;
            case "pak":
                mRef=chatApplication.getPak();
                textView.setText("#PAK");
                break;
            case "uae":
                mRef=chatApplication.getUae();
                textView.setText("#UAE");
                break;
            case "usa":
                mRef=chatApplication.getUsa();
                textView.setText("#USA");
                break;
            case "turkey":
                mRef=chatApplication.getTurkey();
                textView.setText("#Turkey");
                break;
            case "germany":
                mRef=chatApplication.getGermany();
                textView.setText("#Germany");
                break;
            case "saudi":
                mRef=chatApplication.getSaudi();
                textView.setText("#Saudi");
                break;
            case "worldwide":
                mRef=chatApplication.getmRef();
                break;
        }
        textView.setTypeface(f);
        listView = (ListView) findViewById(R.id.chat_list_view);
        tracker = ((app) getApplication()).getTracker(app.TrackerName.APP_TRACKER);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        editText = (EditText) findViewById(R.id.chat_edit_text1);
        // The field starts disabled and is enabled only in onAnimationEnd, so nothing can be typed
        // until the banner strip has settled. Send taps made before that see empty text and push
        // nothing.
        editText.setEnabled(false);
        // Makes the field focusable on touch. Returning false lets the EditText still process the
        // touch itself.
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
                if (!TextUtils.isEmpty(text)) {
                    // Once set to "USER", the name sticks for later sends and is the key removed
                    // in onStop and onDestroy.
                    if (user == null) {
                        user = "USER";
                        // Clearing the field first is harmless because text already holds the message
                        // being sent.
                        editText.setText("");
                        ChatMessage chat = new ChatMessage(user, text);
                        mRef.push().setValue(chat);
                    } else {
                        editText.setText("");
                        ChatMessage chat = new ChatMessage(user, text);
                        // Each push() creates a new child under the room, so messages accumulate
                        // instead of overwriting each other.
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
        // The strip is a white RelativeLayout, full width and 80 pixels high, since LayoutParams
        // sizes are in pixels. It holds the StartApp banner and is first placed in the frame.
        final RelativeLayout bannerStrip=new RelativeLayout(this);
        RelativeLayout.LayoutParams relative=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,80);
        bannerStrip.setLayoutParams(relative);
        bannerStrip.setBackgroundColor(Color.WHITE);
        AdView adView1=new AdView(this);
        adView1.setAdSize(AdSize.BANNER);
        RelativeLayout.LayoutParams adparam=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adparam.addRule(RelativeLayout.CENTER_HORIZONTAL,RelativeLayout.TRUE);
        adView1.setLayoutParams(adparam);
        final Banner startAppBanner = new Banner(this);
        bannerStrip.addView(startAppBanner);
        frameLayout.addView(bannerStrip);

       final Animation slide_up= AnimationUtils.loadAnimation(this, R.anim.slide_up);
        // The slide_up listener attached below finishes the setup when this slide ends.
        bannerStrip.startAnimation(slide_up);
        final RelativeLayout one= (RelativeLayout) findViewById(R.id.one);

        // These are the strip's params for its second parent: wrap-content size and a rule placing
        // it below frameLayout by that view's id inside one.
        final RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW,frameLayout.getId());

        slide_up.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The strip must leave the frame first, because adding a view that already has a
                // parent to another parent throws an exception.
                frameLayout.removeView(bannerStrip);
                // Swaps the full-width, 80-pixel sizing for the wrap-content params that place the
                // strip below the frame.
                bannerStrip.setLayoutParams(params);
                one.addView(bannerStrip);
                // Typing becomes possible only from here, after the strip has moved.
                editText.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });


    }
    @Override
    protected void onStart() {
        super.onStart();


        // display the list view
        chatAdapter = new ChatListAdapter(this, ChatMessage.class, R.layout.chat_receive,
                mRef.limit(50), user,listView);
        // The adapter built just above covers up to 50 children of mRef and is rebuilt on each
        // start, because onStop cleans up the previous one.
        listView.setAdapter(chatAdapter);

        // scroll the list view to bottom on data change
        chatAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Scrolls to the newest row on each change; for example, 50 rows select position
                // 49.
                listView.setSelection(chatAdapter.getCount() - 1);
            }
        });
    }

    private void requestNewInterstitial() {
        AdRequest adRequest4 = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest4);
    }
    @Override
    protected void onStop() {
        // A null user has no entry to remove; the same applies in onDestroy.
        if (user != null) newref.child(user).removeValue();
        // Releases the adapter made in onStart, pairing each start with one cleanup.
        chatAdapter.cleanup();
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume logs a screen view named "groupChatone".
        tracker.setScreenName("groupChatone");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    protected void onDestroy() {
        if (user != null) newref.child(user).removeValue();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Gives the StartApp ad object the bundle before the activity's own save; the restore
        // method keeps the same order.
        startAppAd.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        startAppAd.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }
}
