/*
 * Binds children of a Firebase query, read as numbers objects, into post_card rows showing a name
 * and a number, newest first. The constructor opens a loading dialog at once, and getView closes
 * it when a row is first bound, so the dialog stays up until data arrives. getView builds each row
 * itself and getItem mirrors the index, so position 0 reads the last child the query delivered.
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

public class number_adapter extends FirebaseListAdapter<numbers> {
    /**
     * Caches a row's two TextViews in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    static class ViewHolder {
        TextView name,number;
    }
    Context context;
    Typeface mediumTypeface, lightTypeface;
    private Dialog dmake;
    public number_adapter(Activity activity, Class<numbers> modelClass, int modelLayout, Query ref) {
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
    protected void populateView(View v, numbers chat) {

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a new row is inflated and given a holder; a recycled convertView already carries
        // its holder in the tag read below.
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.post_card, null);
            viewHolder=new ViewHolder();
            viewHolder.name=(TextView) convertView.findViewById(R.id.name);
            viewHolder.number=(TextView) convertView.findViewById(R.id.data);
            convertView.setTag(viewHolder);
        }
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Light.ttf");
        viewHolder=(ViewHolder)convertView.getTag();
        viewHolder.name.setText(getItem(position).getName());
        // Every bind calls cancel: the first closes the loading dialog, and later binds repeat the
        // call on the closed dialog.
        dmake.cancel();
        viewHolder.name.setTypeface(mediumTypeface);
        viewHolder.number.setTypeface(lightTypeface);
        viewHolder.number.setText(getItem(position).getNumber());
        return convertView;
    }
    // Items are shown in reverse order
    @Override
    public numbers getItem(int i) {
        // Mirrors the position: with 5 items, position 0 reads index 4 and position 4 reads index
        // 0.
        return super.getItem(getCount() - i - 1);
    }
}
