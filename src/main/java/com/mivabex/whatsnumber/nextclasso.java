package com.mivabex.whatsnumber;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.firebase.client.Firebase;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;
import com.yalantis.contextmenu.lib.MenuObject;
import com.yalantis.contextmenu.lib.MenuParams;
import com.yalantis.contextmenu.lib.interfaces.OnMenuItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Main screen with four tabs (POST, ONLINE, NUMBERS, Rooms) and a toolbar context menu. It also keeps this
 * user's presence entry under "users" while the activity is visible.
 */
public class nextclasso extends AppCompatActivity {
    // Declaring Your View and Variables
    private static final String FIREBASE = "https://chat-store.example/";

    private Toolbar toolbar;
    private ViewPager pager;
    private ViewPagerAdaptero adapter;
    private SlidingTabLayout tabs;
    private CharSequence Titles[]={"POST","ONLINE","NUMBERS","Rooms"};
    int Numboftabs =4;
    private String user;
    private Firebase mRef,msk;
    private Typeface typeface;
    private Application application;

    private ContextMenuDialogFragment mMenuDialogFragment;
    private FragmentManager fragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.next_maino);

        // The user name passed in the "User" extra is the key for the presence entry and is handed
        // to every tab.
        user=getIntent().getStringExtra("User");
        mRef = new Firebase(FIREBASE).child("users");

        setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Creating The Toolbar and setting it as the Toolbar for the activity

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        fragmentManager = getSupportFragmentManager();
        // Must run before the toolbar listener below can fire, because that listener shows
        // mMenuDialogFragment.
        initMenuFragment();

        toolbar.inflateMenu(R.menu.menu_one);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Looking the dialog up by tag stops a second copy being shown when the toolbar is
                // tapped again while the menu is already open.
                if (fragmentManager.findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
                    mMenuDialogFragment.show(fragmentManager, ContextMenuDialogFragment.TAG);
                }
                return false;
            }
        });


        typeface=Typeface.createFromAsset(getAssets(),"fonts/opensanssemibold.ttf");
        SpannableString s = new SpannableString("WhatsNumber");
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        s.setSpan(new TypefaceSpan("fonts/opensanssemibold.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(s);

        application = (Application) getApplicationContext();

        // Creating The ViewPagerAdapter and Passing Fragment Manager, Titles fot the Tabs and Number Of Tabs.
        adapter =  new ViewPagerAdaptero(getSupportFragmentManager(),Titles,Numboftabs,this,user);


        // Assigning ViewPager View and setting the adapter
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(adapter);
        // With 4 tabs this keeps 3 off-screen pages alive, so every tab stays loaded and keeps its
        // data listeners while the user swipes.
        pager.setOffscreenPageLimit(adapter.getCount()-1);
        // Assiging the Sliding Tab Layout View
        tabs = (SlidingTabLayout) findViewById(R.id.tabs);
        tabs.setDistributeEvenly(true); // To make the Tabs Fixed set this true, This makes the tabs Space Evenly in Available width
        tabs.setViewPager(pager);
        tabs.setMinimumHeight(6);
        // Setting Custom Color for the Scroll bar indicator of the Tab View
        tabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                return Color.WHITE;
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_one, menu);
        return true;
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The list order sets the click positions used in initMenuFragment: 0 is close, 1 is Share and
     * 2 is Rate. Reordering these entries changes which action each item runs.
     */
    private List<MenuObject> getMenuObjects() {
        List<MenuObject> menuObjects = new ArrayList<>();

        MenuObject close = new MenuObject();
        close.setResource(R.drawable.ic_close);
        close.setBgColor(Color.WHITE);

        MenuObject send = new MenuObject("Share");
        send.setResource(R.drawable.ic_share);
        send.setBgColor(Color.WHITE);


        MenuObject rate = new MenuObject("Rate");
        rate.setResource(R.drawable.ic_star);
        rate.setBgColor(Color.WHITE);

        menuObjects.add(close);
        menuObjects.add(send);
        menuObjects.add(rate);
        return menuObjects;
    }

    private void initMenuFragment() {
        MenuParams menuParams = new MenuParams();
        menuParams.setActionBarSize((int) getResources().getDimension(R.dimen.tool_bar_height));
        menuParams.setMenuObjects(getMenuObjects());
        // The menu only closes through one of its own items, not by tapping outside it.
        menuParams.setClosableOutside(false);
        mMenuDialogFragment = ContextMenuDialogFragment.newInstance(menuParams);
        mMenuDialogFragment.setItemClickListener(new OnMenuItemClickListener() {
            @Override
                            public void onMenuItemClick(View clickedView, int position) {
                // Position 0 (close) has no branch, so it only dismisses the menu.
                if (position == 1) {
                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "WhatsNumber");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Share your number and get millions of whatsapp number from WhatsNumber,Now Available on Google Play Store - https://apps.example/details?id=example.app");
                    startActivity(Intent.createChooser(sendIntent, "Share via"));
                }
                if(position==2){
                    String url="https://apps.example/details?id=example.app";
                    Intent i=new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Removes the whole users/<user> node, including every entry pushed in onStart.
        mRef.child(user).removeValue();
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Each start pushes a new child under users/<user>, and onStop removes the node, so a
        // visible session leaves a single entry.
        Online online=new Online(user);
        mRef.child(user).push().setValue(online);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The presence entry is cleared whenever the activity leaves the screen, not only when it
        // is destroyed.
        mRef.child(user).removeValue();
        super.onStop();
    }
}
