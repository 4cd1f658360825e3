/*
 * Application class that sets up the Firebase client once for the process. It holds references to
 * the chat node, the users node and the per-country nodes, plus lazily created analytics trackers.
 * Activities reach these through getApplicationContext and the getters. attachBaseContext installs
 * MultiDex before onCreate runs.
 */
package com.mivabex.whatsnumber;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.firebase.client.Firebase;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class app extends Application {
    private static final String FIREBASE= "https://chatdb.example/";
    private Firebase mRef,users,india,pak,usa,saudi,germany,turkey,uae;
    @Override
    public void onCreate() {
        super.onCreate();

        // setAndroidContext must run before any Firebase reference is built, so it comes ahead of
        // the child lookups below.
        Firebase.setAndroidContext(this);
        // Every reference is a child of the same root; the country nodes are siblings of chat and
        // users.
        mRef = new Firebase(FIREBASE).child("chat");
        users = new Firebase(FIREBASE).child("users");
        india = new Firebase(FIREBASE).child("india");
        pak = new Firebase(FIREBASE).child("pak");
        usa = new Firebase(FIREBASE).child("usa");
        germany= new Firebase(FIREBASE).child("germany");
        turkey = new Firebase(FIREBASE).child("turkey");
        saudi = new Firebase(FIREBASE).child("saudi");
        uae= new Firebase(FIREBASE).child("uae");

    }

    public Firebase getIndia() {
        return india;
    }

    public Firebase getUsa() {
        return usa;
    }

    public Firebase getPak() {
        return pak;
    }

    public Firebase getSaudi() {
        return saudi;
    }

    public Firebase getGermany() {
        return germany;
    }

    public Firebase getTurkey() {
        return turkey;
    }

    public Firebase getUae() {
        return uae;
    }

    public Firebase getmRef() {
        return mRef;
    }

    public Firebase getUsers() {
        return users;
    }

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        E_COMMERCE_TRACKER

    }

    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    // initializing Tracker instance
    synchronized public Tracker getTracker(TrackerName trackerId) {
        // A tracker is created on the first request for each key and then cached. Every key uses
        // the same app_tracker configuration, so the three keys yield three separate trackers with
        // equal settings. The method is synchronized so that two threads cannot both create a
        // tracker for the same key.
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = analytics.newTracker(R.xml.app_tracker);
            mTrackers.put(trackerId, t);
        }
        return  mTrackers.get(trackerId);
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        MultiDex.install(this);

    }
}
