/*
 * Binds chat messages from a Firebase query to list rows, choosing one of three row styles per
 * message by comparing its sender name with the signed-in user. getItemViewType decides the style.
 * getView then inflates chat_send_re for the user's own messages, or recieve_fun for others, and
 * fills the message text, a time label and, for others, a sender label. Two Roboto typefaces are
 * loaded once in the constructor and shared by every row. The finished row is handed to the base
 * adapter's getView, and populateView is empty, so all row content comes from getView.
 */
package com.mivabex.whatsnumber;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.firebase.client.Query;
import com.firebase.ui.FirebaseListAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChatListAdapter extends FirebaseListAdapter<ChatMessage> {

    private String user;
    private Context con;
    /**
     * Formats the hour, minutes and AM/PM with US symbols, e.g. 3:07 PM. It is static, so one
     * instance serves every adapter and every row.
     */
    public static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("h:mm a", Locale.US);
    private ChatMessage cha;
    private ListView ll;
    private Typeface light,medium;
    /**
     * The sender name must equal user exactly for a message to get the sent style, because
     * getItemViewType compares with equals; a name differing only in letter case gets the
     * other-sender style.
     */
    public ChatListAdapter(Activity activity, Class<ChatMessage> modelClass, int modelLayout, Query ref,
                           String user, ListView ll) {
        super(activity, modelClass, modelLayout, ref);
        this.user = user;
        this.con = activity;
        this.ll =ll;
        cha = new ChatMessage();
        // Both typefaces are created from assets once here rather than once per row;
        // createFromAsset fails at construction if a font file is absent.
        light = Typeface.createFromAsset(con.getAssets(),  "fonts/Roboto-Light.ttf");
        medium = Typeface.createFromAsset(con.getAssets(),  "fonts/Roboto-Medium.ttf");

    }

    /**
     * Keeps the two TextViews of a sent-message row together so they can be attached to the row
     * with setTag.
     */
    static class ViewHolder {
        TextView message;
        TextView time;
        public ViewHolder(){

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each code returned by getItemViewType selects one of the cases below.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1 :
                ViewHolder holder;
                // A row built from scratch gets its views looked up once, and its holder stored as
                // the row's tag.
                if (convertView == null) {
                    LayoutInflater inflater = LayoutInflater.from(con);
                    convertView = inflater.inflate(R.layout.chat_send_re, parent,
                            false);
                    holder = new ViewHolder();
                    holder.message = (TextView) convertView
                            .findViewById(R.id.textview_message);
                    holder.time = (TextView) convertView.findViewById(R.id.timetext);
                    convertView.setTag(holder);
                }

                else {
                    // A recycled convertView is not reused here: a new row is inflated every time
                    // with a new holder.
                    LayoutInflater inflater = LayoutInflater.from(con);
                    convertView = inflater.inflate(R.layout.chat_send_re,parent,false);
                    holder = new ViewHolder();
                    holder.message = (TextView) convertView
                            .findViewById(R.id.textview_message);
                    holder.time = (TextView) convertView.findViewById(R.id.timetext);
                    convertView.setTag(holder);
                }
                holder.message.setText(getItem(position).getMessage());
                holder.message.setTypeface(light);
                // The time label shows the clock time at the moment the row is built, not a time
                // read from the message, so a row that scrolls back into view can show a new time.
                long date = new Date().getTime();
                holder.time.setText(SIMPLE_DATE_FORMAT.format(date));
                holder.time.setTypeface(light);
                break;
            case 2 :

                // Other senders get the receive layout, inflated afresh on every call, with the
                // name label filled from the message's sender name.
                LayoutInflater inflater3 = LayoutInflater.from(con);
                convertView = inflater3.inflate(R.layout.recieve_fun, parent,false);
                TextView message = (TextView) convertView
                        .findViewById(R.id.textview_message);
                TextView time = (TextView) convertView.findViewById(R.id.timetext);
                TextView username = (TextView)convertView.findViewById(R.id.username);
                message.setText(getItem(position).getMessage());
                long date4 = new Date().getTime();
                time.setText(SIMPLE_DATE_FORMAT.format(date4));
                time.setTypeface(light);
                username.setText(getItem(position).getName());
                message.setTypeface(light);
                username.setTypeface(medium);
                break;
            case 3 :

                // Same receive layout as case 2, but the name label reads User, because
                // getItemViewType returns 3 only when the sender name is missing.
                LayoutInflater inflater4 = LayoutInflater.from(con);
                convertView = inflater4.inflate(R.layout.recieve_fun, parent,false);
                TextView message2 = (TextView) convertView
                        .findViewById(R.id.textview_message);
                TextView time2 = (TextView) convertView.findViewById(R.id.timetext);
                TextView username2 = (TextView)convertView.findViewById(R.id.username);
                message2.setText(getItem(position).getMessage());
                long date5 = new Date().getTime();
                time2.setText(SIMPLE_DATE_FORMAT.format(date5));
                time2.setTypeface(light);
                username2.setText("User");
                message2.setTypeface(light);
                username2.setTypeface(medium);
                break;
        }


        // The base call gets the row built above, and the empty populateView below leaves that row
        // as it is.
        return super.getView(position, convertView, parent);
    }

    @Override
    public ChatMessage getItem(int position) {
        // Delegates to the base adapter, which supplies the ChatMessage at this position from the
        // query results; getView and getItemViewType both read messages through here.
        return super.getItem(position);
    }

    /**
     * Returns 3 for a null, empty or literal "null" name, 1 when the name equals the signed-in
     * user, and 2 otherwise. The null and empty checks must come first, because the equals calls
     * would throw on a null name.
     */
    @Override
    public int getItemViewType(int position) {
        final ChatMessage item = getItem(position);
          if(item.getName()==null || item.getName().isEmpty() || item.getName().equals("null")){
              return 3;
          }
            else if (item.getName().equals(user)) {
                return 1;
            }
             else {
                return 2;
            }


    }

    /**
     * Empty on purpose for this adapter: all binding happens in getView, so anything set here
     * would run after getView has filled the row.
     */
    @Override
    protected void populateView(View view, ChatMessage chatMessage) {

    }
}
