/*
 * Stand-in for FirebaseUI's first FirebaseListAdapter (legacy Firebase), which no registry serves:
 * written from this app's callers, on the real Firebase client. It follows the query's children in
 * order and hands each one on as a model.
 */
package com.firebase.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.firebase.client.ChildEventListener;
import com.firebase.client.DataSnapshot;
import com.firebase.client.FirebaseError;
import com.firebase.client.Query;

import java.util.ArrayList;
import java.util.List;

public abstract class FirebaseListAdapter<T> extends BaseAdapter {
    private final Activity activity;
    private final Class<T> modelClass;
    private final int modelLayout;
    private final Query ref;
    private final List<DataSnapshot> snapshots = new ArrayList<>();
    private final ChildEventListener listener;

    public FirebaseListAdapter(Activity activity, Class<T> modelClass, int modelLayout, Query ref) {
        this.activity = activity;
        this.modelClass = modelClass;
        this.modelLayout = modelLayout;
        this.ref = ref;
        listener = ref.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                snapshots.add(indexAfter(previousChildName), snapshot);
                notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                snapshots.set(indexOf(snapshot.getKey()), snapshot);
                notifyDataSetChanged();
            }

            @Override
            public void onChildRemoved(DataSnapshot snapshot) {
                snapshots.remove(indexOf(snapshot.getKey()));
                notifyDataSetChanged();
            }

            @Override
            public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
                snapshots.remove(indexOf(snapshot.getKey()));
                snapshots.add(indexAfter(previousChildName), snapshot);
                notifyDataSetChanged();
            }

            @Override
            public void onCancelled(FirebaseError error) {
                Log.w("FirebaseListAdapter", "listening cancelled: " + error.getMessage());
            }
        });
    }

    /**
     * An unknown key gives -1 here, so set and remove throw IndexOutOfBoundsException and
     * indexAfter inserts first; the library's FirebaseArray throws IllegalArgumentException.
     */
    private int indexOf(String key) {
        for (int i = 0; i < snapshots.size(); i++) {
            if (snapshots.get(i).getKey().equals(key)) {
                return i;
            }
        }
        return -1;
    }

    private int indexAfter(String previousChildName) {
        return previousChildName == null ? 0 : indexOf(previousChildName) + 1;
    }

    /** Stops listening to the query. */
    public void cleanup() {
        ref.removeEventListener(listener);
    }

    @Override
    public int getCount() {
        return snapshots.size();
    }

    @Override
    public T getItem(int position) {
        return snapshots.get(position).getValue(modelClass);
    }

    @Override
    public long getItemId(int position) {
        return snapshots.get(position).getKey().hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = activity.getLayoutInflater().inflate(modelLayout, parent, false);
        }
        populateView(view, getItem(position));
        return view;
    }

    protected abstract void populateView(View v, T model);
}
