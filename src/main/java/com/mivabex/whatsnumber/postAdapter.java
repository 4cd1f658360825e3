/*
 * Binds children of a Firebase query, read as PostMessage objects, into post_card rows that show
 * the author's name followed by " :" and the message, newest first. A loading dialog opens in the
 * constructor and closes when getView binds its first row. getView builds each row itself, and
 * getItem mirrors the index so the last child the query delivered appears at the top.
 */
package com.mivabex.whatsnumber;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.firebase.client.Query;
import com.firebase.ui.FirebaseListAdapter;

public class postAdapter extends FirebaseListAdapter<PostMessage> {
    Context context;
    Typeface mediumTypeface, lightTypeface;
    private Dialog dmake;
    public postAdapter(Activity activity, Class<PostMessage> modelClass, int modelLayout, Query ref) {
        super(activity, modelClass, modelLayout, ref);
        this.context=activity;
        showLoadingDialog();
    }

    // Shown until the first row is bound
    public void showLoadingDialog(){
        dmake=new Dialog(context);
        dmake.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dmake.setContentView(R.layout.alert_first1);
        dmake.setCanceledOnTouchOutside(false);
        dmake.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dmake.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dmake.show();
    }
    @Override
    protected void populateView(View v, PostMessage chat) {

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and gets a holder in its tag; a recycled convertView keeps the
        // holder it was given then.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.post_card, null);
            viewHolder=new ViewHolder();
            viewHolder.user=(TextView) convertView.findViewById(R.id.name);
            viewHolder.message=(TextView) convertView.findViewById(R.id.data);
            convertView.setTag(viewHolder);
        }
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        viewHolder=(ViewHolder)convertView.getTag();
        viewHolder.user.setText(getItem(position).getName()+" :");
        // Each bind calls cancel; the first closes the loading dialog and later binds repeat it on
        // the closed dialog.
        dmake.cancel();
        viewHolder.user.setTypeface(mediumTypeface);
        viewHolder.message.setTypeface(lightTypeface);
        viewHolder.message.setText(getItem(position).getMessage());
        return convertView;
    }
    // Items are shown in reverse order
    @Override
    public PostMessage getItem(int i) {
        // Mirrors the position: with 3 posts, position 0 reads index 2, 1 reads 1, and 2 reads 0.
        return super.getItem(getCount() - i - 1);
    }
    /**
     * Caches the name and message TextViews of a row so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView user,message;
    }
}
