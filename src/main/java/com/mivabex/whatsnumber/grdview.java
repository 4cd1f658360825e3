/*
 * Grid adapter that shows one button per chat room; tapping a button opens the room screen with
 * the user's name and a room key as extras. The WorldWide room opens the group screen, and each
 * other room opens group_one with its own key. An interstitial ad is loaded in the constructor and
 * reloaded whenever one is closed. Two dialog helpers build dialogs 90% of the screen wide; the
 * unlock dialog's button opens the offer dialog.
 */
package com.mivabex.whatsnumber;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class grdview extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private Dialog dmake,dmake1;
    private String user;
    private InterstitialAd interstitialAd;
    private Button button;
    /**
     * Counts clicks in the switch's default branch. An ad is shown when the count is a multiple of
     * 5 before the increment, i.e. on the 1st, 6th and 11th such click.
     */
    int interclick=0;


    /**
     * The index order must match the switch in getView: position 1 (#India) sends room key ind,
     * position 2 sends saudi, and so on. getCount uses this array's length.
     */
    public String[] roomNames = {"#WorldWide",
            "#India", "#Saudi",
            "#Pak", "#UAE",
            "#Turkey",
            "#USA", "#Germany"
    };
    public grdview(Context context,String user){
        this.context = context;
        this.user= user;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Closing an ad starts the next load at once; isLoaded stays false until that load
        // completes.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
    }
    @Override
    public int getCount() {
        return roomNames.length;
    }

    @Override
    public Object getItem(int position) {
        // There are no model objects. Rows are built from roomNames by position, and clicks are
        // handled by each button rather than by the grid.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = LayoutInflater.from(context);
        // A new row is inflated on every call and convertView is ignored, so each scroll creates
        // fresh views and listeners.
        View view1 = inflater.inflate(R.layout.grid_buttons, parent,false);

        // This field is overwritten on every call and ends up holding the last row's button; the
        // click listener uses finalPosition, not this field.
        button = (Button)view1.findViewById(R.id.all_chatone);
        button.setText(roomNames[position]);


        final int finalPosition = position;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cases 0 to 7 cover every entry of roomNames, so the default branch runs only for
                // a position beyond the array.
                switch (finalPosition){
                    case 0: Intent intent = new Intent(context, group.class);
                        intent.putExtra("name",user);
                        intent.putExtra("room", "worldwide");
                        context.startActivity(intent);
                        break;

                    case 1: Intent intent1 = new Intent(context,group_one.class);
                        intent1.putExtra("name",user);
                        intent1.putExtra("room","ind");
                        context.startActivity(intent1);
                        break;
                    case 2: Intent intent2 = new Intent(context,group_one.class);
                        intent2.putExtra("name",user);
                        intent2.putExtra("room","saudi");
                        context.startActivity(intent2);
                        break;
                    case 3: Intent intent3 = new Intent(context,group_one.class);
                        intent3.putExtra("name",user);
                        intent3.putExtra("room","pak");
                        context.startActivity(intent3);
                        break;
                    case 4: Intent intent4 = new Intent(context,group_one.class);
                        intent4.putExtra("name",user);
                        intent4.putExtra("room","uae");
                        context.startActivity(intent4);
                        break;
                    case 5: Intent intent5= new Intent(context,group_one.class);
                        intent5.putExtra("name",user);
                        intent5.putExtra("room","turkey");
                        context.startActivity(intent5);
                        break;
                    case 6: Intent intent6= new Intent(context,group_one.class);
                        intent6.putExtra("name",user);
                        intent6.putExtra("room","usa");
                        context.startActivity(intent6);
                        break;
                    case 7: Intent intent7= new Intent(context,group_one.class);
                        intent7.putExtra("name",user);
                        intent7.putExtra("room","germany");
                        context.startActivity(intent7);
                        break;
                    default:if (interclick %5==0 && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }interclick++;
                }


            }
        });

        return view1;
    }

    /**
     * Shows the unlock dialog. Its button opens the offer dialog, cancels this one and then calls
     * place, in that order.
     */
    private void unlockdialog() {
        dmake = new Dialog(context);
        dmake.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dmake.setContentView(R.layout.unlock_dialog);
        dmake.setCanceledOnTouchOutside(false);
        // The enter and exit animation is set through the window attributes before show.
        dmake.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Window window = dmake.getWindow();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // The dialog width is 90% of the screen, e.g. 972 px on a 1080-px-wide display. The
        // height stays WRAP_CONTENT.
        int width = (int) (displayMetrics.widthPixels * 0.90);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dmake.show();
        dmake.findViewById(R.id.unlock1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                unlock_offer();
                dmake.cancel();
                place();
            }
        });


    }

    public void place(){

    }

    /**
     * Builds the offer dialog with the same sizing as unlockdialog; its offer1 button is routed to
     * this adapter's onClick.
     */
    private void unlock_offer() {
        dmake1 = new Dialog(context);
        dmake1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dmake1.setContentView(R.layout.offer_un);
        dmake1.setCanceledOnTouchOutside(false);
        dmake1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        Window window = dmake1.getWindow();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = (int) (displayMetrics.widthPixels * 0.90);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        dmake1.show();
        dmake1.findViewById(R.id.offer1).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    private void requestNewInterstitial() {
        // A default request with no targeting. loadAd is asynchronous, and isLoaded becomes true
        // only once the load completes.
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }
}
