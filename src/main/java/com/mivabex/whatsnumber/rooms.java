/*
 * A fragment shows a grid of rooms for the current user, plus an all-chat button that opens the
 * group activity on the "worldwide" room. The user name is kept in the fragment arguments, so it
 * is restored in onCreate even when the framework recreates the fragment. onCreateView loads an
 * interstitial ad, and the ad listener reloads it each time it is closed. Two dialog builders
 * chain together: the unlock dialog's first button opens the offer dialog, and the offer dialog's
 * button routes its clicks to this fragment's onClick.
 */
package com.mivabex.whatsnumber;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

@SuppressLint("ValidFragment")
public class rooms extends Fragment implements View.OnClickListener{
GridView gridview;
private String user;
private Context context;
private String bal;
private Dialog dmake,dmake1;
private Button button;
private InterstitialAd interstitialAd;
/**
 * Counts all-chat clicks, starting at 0, so the very first click is one of those checked for an
 * ad.
 */
int interclick =0;
    SharedPreferences wmbPreference;
    private Button unlock;
    private TextView balance;

    /**
     * The framework uses this no-argument constructor when it recreates the fragment.
     */
    public rooms(){




    }
/**
 * Fields set here exist only on this instance. A fragment the framework recreates goes through the
 * empty constructor, leaving context and bal null; user comes back from the arguments in onCreate.
 */
public rooms(String user, Context context,String bal){
    this.user = user;
    this.context= context;
    this.bal=bal;
    // Stores the user in the arguments so onCreate can read it back after recreation.
    Bundle arguments=new Bundle();
    arguments.putString("user",user);
    setArguments(arguments);


}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the constructor's value with the stored argument, so either creation path
        // ends with the same user.
        user=getArguments().getString("user");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.group, container,false);
        gridview =v.findViewById(R.id.gridview);
        gridview.setAdapter(new grdview(getActivity(),user));
        button = (Button) v.findViewById(R.id.all_chat);





        // A new interstitial is created each time the view is built; the click counter carries
        // over between them.
        interstitialAd = new InterstitialAd(getActivity());
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                // Reloads right after closing so the next qualifying click can find a loaded ad.
                requestNewInterstitial();

            }


        });

        // Loading is asynchronous, so the ad may not be ready by the first click.
        requestNewInterstitial();



        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), group.class);
                i.putExtra("name",user);
                i.putExtra("room","worldwide");

                startActivity(i);
                // show an interstitial on every fifth click
                if (interclick%5==0) {
                    // The counter is tested before it is incremented, so clicks 1, 6 and 11 see 0,
                    // 5 and 10. If no ad has loaded by then, that chance is skipped, not deferred.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }
                interclick++;
            }
        });





        return v;
    }
    private void unlockdialog() {
        dmake=new Dialog(getActivity());
        dmake.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dmake.setContentView(R.layout.unlock_dialog);
        dmake.setCanceledOnTouchOutside(false);
        dmake.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Window window = dmake.getWindow();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Sets the dialog to 90% of the screen width; for example, 1080 pixels gives 972.
        int width = (int)(displayMetrics.widthPixels * 0.9);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dmake.show();
        // The buttons are findable here because setContentView has already inflated the layout.
        dmake.findViewById(R.id.unlock1).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The offer dialog is opened before this dialog is cancelled.
                unlock_offer();
                dmake.cancel();
            }});
        dmake.findViewById(R.id.useC).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }});
    }

    private void unlock_offer() {
        dmake1=new Dialog(getActivity());
        dmake1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dmake1.setContentView(R.layout.offer_un);
        dmake1.setCanceledOnTouchOutside(false);
        dmake1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Window window = dmake1.getWindow();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = (int)(displayMetrics.widthPixels * 0.9);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dmake1.show();
        // Clicks go to the fragment's own onClick(View), whose body is empty.
        dmake1.findViewById(R.id.offer1).setOnClickListener(this);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }



    @Override
    public void onClick(View view) {


    }
    private void requestNewInterstitial() {
        // Builds the request with no extra options.
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        interstitialAd.loadAd(adRequest);
    }

}
