/*
 * Shows, as a fragment, the keys of the users node other than the current user's, kept current by
 * a child listener. The two-argument constructor sets up the references, the names list and the
 * arguments bundle. onCreate reads user from the arguments, shows a loading dialog and adds the
 * listener. The listener's add and remove callbacks edit names and install a fresh NamesAdapter on
 * the list view that onCreateView inflates. The group screens delete a user's key there on stop,
 * which removes that name here; the dialog closes from getView once a row is drawn, and onDestroy
 * detaches the listener.
 */
package com.mivabex.whatsnumber;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class list extends Fragment {



    private String user;
    /**
     * FIREBASE is static and assigned only in the two-argument constructor, so all instances share
     * the value it writes. FIREBASE1 is the database root that gRef is built from.
     */
    private static String FIREBASE,FIREBASE1="https://chatroom-db.example/";
    private ListView listView;
    private ArrayList<String> names;
    int i=0;
    private Firebase mRef, gRef,kRef;
    private ChildEventListener usersListener;
    private ActionBar actionbar;
    private Button button;
    private Tracker tracker;
    private Dialog dmake;
    private TextView terms;
    private int interclick=0;
    private InterstitialAd interstitialAd;
    /**
     * Ignores its argument and leaves mRef and names null, so onCreate then throws.
     */
    public list(String user) {
    }
    /**
     * Used by the framework when it recreates the fragment; onCreate then takes the user from the
     * arguments, and no action bar is handed in.
     */
    public list(){
        // Delegating with nulls still creates mRef and names, which the listener in onCreate
        // needs.
        this(null, null);
    }
    @SuppressLint("ValidFragment")
    public list(String user, ActionBar actionBar){
        // This constructor sets the fields onCreate needs and keeps the user in the arguments,
        // which the framework hands back when it rebuilds the fragment.
        FIREBASE="https://chatroom-db.example/users/";
        // gRef is the root child named "ochat-" plus the user: for example, "ochat-u1" for user
        // "u1", or "ochat-null" when user is null.
        gRef = new Firebase(FIREBASE1).child("ochat-" + user);
        // mRef is the users node whose children become the names listed here.
        mRef=new Firebase(FIREBASE);

        actionbar=actionBar;
        this.user=user;
        names=new ArrayList<String>();
        Bundle arguments=new Bundle();
        arguments.putString("user",user);
        setArguments(arguments);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user=getArguments().getString("user");
        // The dialog opens before any names arrive and is cancelled in NamesAdapter.getView, so it
        // stays up until the first row is drawn.
        showLoadingDialog();
        tracker = ((app) getActivity().getApplication()).getTracker(app.TrackerName.APP_TRACKER);
        // A rebuilt tab has no action bar handed in; the toolbar keeps its own colour then.
        if (actionbar != null) actionbar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.apptheme)));

        // The returned listener is kept so onDestroy can detach this exact one.
        usersListener = mRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String s) {
                // The user's own key is left out; i tracks names.size() and is the insert position,
                // so entries append at the end.
                if (!snapshot.getKey().equals(user)) {
                    // For example, with names ["a","b"] and i at 2, a new key "c" goes in at index
                    // 2, giving ["a","b","c"].
                    names.add(i,snapshot.getKey());
                    i++;
                }
                // Every added child, including the skipped own key, replaces the list's adapter
                // with a new NamesAdapter over the shared names list. Its observer scrolls to the
                // last row when that adapter reports a change.
                final NamesAdapter adapter= new NamesAdapter();
                listView.setAdapter(adapter);
                adapter.registerDataSetObserver(new DataSetObserver() {
                    @Override
                    public void onChanged() {
                        super.onChanged();
                        listView.setSelection(adapter.getCount() - 1);
                    }
                });

            }
            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {

            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                // Scans names for the removed key. This fires when a group screen deletes a user's
                // key on stop or destroy.
                for(int index=0;index<names.size();index++){

                            if(names.get(index).equals(dataSnapshot.getKey())){
                             names.remove(index);
                                // Keeps i equal to names.size() so the next add still appends.
                                i--;
                            }
                }
                // A new adapter is installed so the list redraws without the removed name.
                final NamesAdapter adapter= new NamesAdapter();
                listView.setAdapter(adapter);
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(FirebaseError firebaseError) {

            }
        });
       interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        // Reloading on close keeps a new ad loading after each one is dismissed.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }

        });

        // The first load starts as soon as the fragment is created.
        requestNewInterstitial();

    }
    /**
     * Builds a default AdRequest; it is used both for the first load and after every close.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onStart()
    {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        // Stops following the users once the tab is gone; a new tab adds its own listener.
        mRef.removeEventListener(usersListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume logs a screen view named "chatview".
        tracker.setScreenName("chatview");
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.sunnde, container, false);

        // listView is assigned here, and the listener callbacks set adapters on it.
        listView =(ListView)v.findViewById(R.id.listV);

        // The banner in the inflated layout gets a default request each time the view is created.
        AdView adView=(AdView)v.findViewById(R.id.adView1);
        AdRequest adRequest=new
                AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(interclick%5==0) {

                }
                    interclick++;

            }
        });

        return v;
    }
    public void showLoadingDialog() {
        dmake = new Dialog(getActivity());

        // The window feature must be requested before setContentView, which is why the no-title
        // request comes first.
        dmake.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dmake.setContentView(R.layout.alert_first1);
        // Touches outside do not dismiss the dialog; closing it is left to getView.
        dmake.setCanceledOnTouchOutside(false);
        dmake.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // The transparent window background lets only the layout's own drawing show.
        dmake.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dmake.show();
    }
     /**
      * Reads the fragment's names list directly, with no copy, so the rows reflect the list's
      * contents at the time they are drawn.
      */
     class NamesAdapter extends BaseAdapter {
            @Override
            public int getCount() {
                return names.size();
            }

            @Override
            public Object getItem(int i) {
                // Reverses the index: with 3 names, getItem(0) gives names[2] and getItem(2) gives
                // names[0].
                return names.get(getCount()-i-1);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                Holder holder;
                // A recycled row already carries its Holder in its tag, so only new rows inflate
                // and look up the TextView.
                if (view == null) {
                    holder = new Holder();
                    view= LayoutInflater.from(getContext()).inflate(R.layout.sam, null);
                    holder.textView = (TextView)  view.findViewById(R.id.onliness);
                    view.setTag(holder);
                }
                holder= (Holder) view.getTag();
                // Rows are drawn in the order names holds them, by position i.
                holder.textView.setText(names.get(i));
                // The row's TextView also carries the name as its tag.
                holder.textView.setTag(names.get(i));
                // The first drawn row closes the loading dialog opened by showLoadingDialog.
                dmake.cancel();
                Typeface f = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Medium.ttf");

                holder.textView.setTypeface(f);
                return view;

            }

            class Holder
            {
                ListView listView;
                TextView textView;
            }

    }

}
