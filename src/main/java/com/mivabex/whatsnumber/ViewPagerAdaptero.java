package com.mivabex.whatsnumber;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;

/**
 * Pager adapter that creates a tab fragment for each position, passing the signed-in user to it.
 */
public class ViewPagerAdaptero extends FragmentStatePagerAdapter {

    CharSequence Titles[]; // This will Store the Titles of the Tabs which are Going to be passed when ViewPagerAdapter is created
    int NumbOfTabs; // Store the number of tabs, this will also be passed when the ViewPagerAdapter is created
    private String user,bal;
    private Context con;


    public ViewPagerAdaptero(FragmentManager fm, CharSequence mTitles[], int mNumbOfTabs, Context context,String user) {
        super(fm);

        this.Titles = mTitles;
        this.NumbOfTabs = mNumbOfTabs;
        this.con= context;
        this.user = user;

    }

    //This method return the fragment for the every position in the View Pager
    @Override
    public Fragment getItem(int position) {


        // Positions 0 to 3 have fragments; any other index falls through and returns null.
        // NumbOfTabs must therefore match these cases.
        switch (position)
        {

            case 0 :

                return new post_s(user);

            case 1 :
                return new list(user, ((AppCompatActivity) con).getSupportActionBar());

            case 2 :
                return new number_s(user);

            case 3 :
                // bal is never assigned in this class, so it is passed as null.
                return new rooms(user,con,bal);


        }
        return null;
    }

    // This method return the Titles for the Tabs in the Tab Strip
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles must have at least getCount() entries, or this lookup throws
        // ArrayIndexOutOfBoundsException.
        return Titles[position];
    }

    // This method return the Number of tabs for the tabs Strip

    @Override
    public int getCount() {
        return NumbOfTabs;
    }
}
