/*
 * Runs the NUMBERS tab: it lists the newest 100 entries under the numbers node, newest first, and
 * lets the user add one through a dialog opened by the floating button. onCreate reads the user
 * from the arguments and sets the node reference; onCreateView loads a banner ad, builds the
 * dialog and finds the list; onStart then binds a fresh number_adapter to that list, and onStop
 * releases it. The fragment lifecycle order (onCreate, onCreateView, onStart) ensures the list and
 * dialog exist before onStart and before any button tap.
 */
package com.mivabex.whatsnumber;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.nhaarman.listviewanimations.appearance.simple.SwingBottomInAnimationAdapter;

public class number_s extends Fragment {

    private String user;
    private Dialog dmake;
    private static final String FIREBASE = "https://chat-store.example/";
    private number_adapter chatAdapter;
    private ListView listView;
    private Firebase mRef;
    /**
     * The framework uses this constructor when it recreates the fragment, and onCreate then takes
     * user from the arguments.
     */
    public number_s(){

    }
    /**
     * Stores the user in the arguments bundle as well as in the field, since onCreate overwrites
     * the field from the arguments.
     */
    @SuppressLint("ValidFragment")
    public number_s(String user){
        this.user=user;
        Bundle arguments=new Bundle();
        arguments.putString("user",user);
        setArguments(arguments);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the arguments set by the one-argument constructor; a fragment built by the empty
        // constructor with no arguments set gets null here and fails.
        user=getArguments().getString("user");
        mRef = new Firebase(FIREBASE).child("numbers");
    }

    @Override
    public void onStart() {
        super.onStart();
        // limitToLast(100) keeps the 100 children with the highest keys; push keys sort by
        // creation time, so these are the latest entries.
        chatAdapter = new number_adapter(getActivity(), numbers.class, R.layout.post_card,mRef.limitToLast(100));
        SwingBottomInAnimationAdapter adapter=new SwingBottomInAnimationAdapter(chatAdapter);
        // The animation adapter needs the list view itself to run its swing-in animation as rows
        // appear.
        adapter.setAbsListView(listView);
        listView.setAdapter(adapter);

        // Scrolls to the first row after every data change. Because the adapter reverses the order,
        // that is the newest of the loaded entries.
        chatAdapter.registerDataSetObserver(
                new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();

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
    public void postm() {
        dmake = new Dialog(getActivity());
        dmake.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dmake.setContentView(R.layout.number_mes);
        dmake.setCanceledOnTouchOutside(false);
        dmake.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Window window = dmake.getWindow();
        DisplayMetrics displaymetrics = this.getResources().getDisplayMetrics();
        // The dialog is 90% of screen width: a 1080-pixel-wide display gives a 972-pixel dialog.
        int width = (int) (displaymetrics.widthPixels * 0.9);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        final EditText postm=(EditText)dmake.findViewById(R.id.poste);
        Typeface typeface=Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf");
        postm.setTypeface(typeface);
        dmake.findViewById(R.id.submitpost).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an exactly empty field is rejected, which just closes the dialog; any other
                // text, spaces included, is written.
                if(!postm.getText().toString().equals("")) {
                    String message=postm.getText().toString();
                    postm.setText("");
                    numbers chat = new numbers(user, message);
                    // push() adds a child under a new time-ordered key; the adapter's query picks
                    // it up, and the observer set in onStart scrolls the list to it.
                    mRef.push().setValue(chat);
                    dmake.cancel();
                }else{
                    dmake.cancel();
                }

            }
        });
    }
    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.chat_view, container, false);
        FloatingActionButton fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        AdView mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Builds the dialog once per view creation; the button reuses that instance, and clearing
        // the field on submit leaves it blank for the next post.
        postm();

        listView = (ListView) rootView.findViewById(R.id.listvie);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dmake.show();
            }
        });


        return rootView;
    }




}
