/*
 * Runs the POST tab: it shows up to 50 entries from the POST node, newest first, and lets the user
 * add a post through a dialog opened by the floating button. onCreate reads the user from the
 * arguments, sets the node reference, gets the analytics tracker and starts loading an
 * interstitial ad; onCreateView loads a banner, builds the dialog and finds the list; onStart
 * binds a fresh postAdapter to that list and onStop releases it. Each onResume reports a screen
 * view, so returning to the tab counts again.
 */
package com.mivabex.whatsnumber;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.Dialog;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

@SuppressLint("ValidFragment")
public class post_s extends Fragment {


    private String user;
    private Dialog dmake;
    private Tracker tracker;
    private static final String FIREBASE = "https://chat-store.example/";
    private postAdapter chatAdapter;
    private ListView listView;
    private Firebase mRef;
    private InterstitialAd interstitialAd;
    private Application application;
    private int interclick=0,interclick1=0;
    public post_s(){

    }
    /**
     * Used when the tab is created with a user. The user is kept in the arguments too, which the
     * framework hands back when it recreates the fragment.
     */
    public post_s(String user){
        this.user=user;
        Bundle arguments=new Bundle();
        arguments.putString("user",user);
        setArguments(arguments);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the arguments from the one-argument constructor; a fragment built by the empty
        // constructor with none set gets null here and fails.
        user=getArguments().getString("user");
        mRef = new Firebase(FIREBASE).child("POST");
        // The cast requires the application object to be of class app; any other Application class
        // throws ClassCastException here.
        tracker = ((app) getActivity().getApplication()).getTracker(app.TrackerName.APP_TRACKER);

        interstitialAd=new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // Each time the interstitial is closed, the next one starts loading, so a loaded ad is
        // ready for the following show.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // First load; later loads come only from the close listener above.
        requestNewInterstitial();
    }
    private void requestNewInterstitial(){
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }
    @Override
    public void onResume() {
        super.onResume();
        // The screen name must be set before send so that the hit is recorded as postView.
        tracker.setScreenName("postView");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    public void postm() {
        dmake = new Dialog(getActivity());
        dmake.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dmake.setContentView(R.layout.post_mes);
        dmake.setCanceledOnTouchOutside(false);
        dmake.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Window window = dmake.getWindow();
        DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
        // The dialog is 90% of screen width: 720 pixels wide gives 648.
        int width = (int) (displaymetrics.widthPixels * 0.9);
        window.setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final EditText postm=(EditText)dmake.findViewById(R.id.poste);
        Typeface typeface=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf");
        postm.setTypeface(typeface);
        dmake.findViewById(R.id.submitpost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = postm.getText().toString();
                // isEmpty is true for a zero-length string only, so a message of spaces is still
                // pushed.
                if(TextUtils.isEmpty(message)){
                    dmake.cancel();
                }else{
                    postm.setText("");
                    PostMessage chat = new PostMessage(user, message);
                    // push() writes the post under a new time-ordered key; the adapter's query
                    // delivers it and the list observer scrolls to it.
                    mRef.push().setValue(chat);
                    dmake.cancel();
                }
                if(interclick1%3==0){
                }
                interclick1++;
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // The query is capped at 50 entries, which the adapter then shows in mirrored order.
        chatAdapter = new postAdapter(getActivity(), PostMessage.class, R.layout.post_card,mRef.limit(50));
        SwingBottomInAnimationAdapter adapter=new SwingBottomInAnimationAdapter(chatAdapter);
        // The animation adapter needs the list view itself to animate rows as they appear.
        adapter.setAbsListView(listView);
        listView.setAdapter(adapter);

        chatAdapter.registerDataSetObserver(
                new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();

                        // Runs after each data change. Because the adapter reverses the order, the
                        // first row is the newest post.
                        listView.setSelection(0);
                    }
                });
    }
    @Override
    public void onStop() {
        // Stops the adapter's listener; onStart makes a new adapter.
        chatAdapter.cleanup();
        super.onStop();
    }
    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chat_view, container, false);
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The dialog is built here, before the button listener can run, because the listener only
        // shows the existing dialog instance.
        postm();

        listView = (ListView) rootView.findViewById(R.id.listvie);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the same dialog each time; its field was cleared on the last submit, so it
                // opens blank.
                dmake.show();
                if(interclick%5==0) {
                }
                interclick++;
            }
        });



        return rootView;
    }




}
