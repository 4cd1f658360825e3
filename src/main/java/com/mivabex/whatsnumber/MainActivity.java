/*
 * Runs the sign-in screen. The user types a name that must be at least 4 characters and consist of
 * letters, digits, underscores or hyphens; on success the name is recorded under the users node
 * and passed on to the next screen. onCreate loads the fonts, wires the two promotion links and
 * sets up validation, and the enter button's listener performs the sign-in. The ad object is
 * created with the activity and receives the save, restore and back-press calls. Back press works
 * in two steps tracked by step: the first reveals the hidden more-apps panel, the second leaves.
 */
package com.mivabex.whatsnumber;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.firebase.client.Firebase;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private EditText editText;
    private Firebase mRef,users;
    private Button enter_b;
    private TextView title;
    private Typeface opensans,railway;
    /**
     * Holds the app instance, which owns the shared Firebase references.
     */
    private app application;
    private LinearLayout pixelLayout,moreAppsPanel;
    private Dialog dmake;
    /**
     * step is 0 until the first back press and 1 after it; only onBackPressed reads it.
     */
    private int step;
    /**
     * Created at field initialization with the activity as its context, before onCreate runs.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    String user=null;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is initialized first, ahead of any loadAd call made from the enter button.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.app_main);
        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        step=0;
        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT );
        /**link Database**/
        application = (app)getApplicationContext();
        // getApplicationContext must return an app instance, or the cast above throws
        // ClassCastException.
        mRef = application.getmRef();
        users = application.getUsers();
       moreAppsPanel = (LinearLayout)findViewById(R.id.linear);
        // The more-apps panel starts hidden and becomes visible on the first back press.
        moreAppsPanel.setVisibility(View.INVISIBLE);
        title = (TextView)findViewById(R.id.title);
        title.setText("Sign in");

        opensans = Typeface.createFromAsset(getAssets(),  "fonts/opensanssemibold.ttf");
        railway = Typeface.createFromAsset(getAssets(),  "fonts/railway.otf");
        title.setTypeface(opensans);
        editText = (EditText)findViewById(R.id.edittext);
         editText.setTypeface(railway);

        TextView moreApps = (TextView)findViewById(R.id.moreapps);
        moreApps.setTypeface(railway);
        TextView pixel = (TextView)findViewById(R.id.pixel);
        pixel.setTypeface(railway);

        pixelLayout = (LinearLayout)findViewById(R.id.pixelone);
        // Each promotion row opens a store page with ACTION_VIEW, which is handled by whichever
        // installed app accepts that URL.
        pixelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = "https://play.google.com/store/apps/details?id=com.example.appone";
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                startActivity(intent);
            }
        });

        LinearLayout friendlyLayout = (LinearLayout)findViewById(R.id.friendlyonw);
        friendlyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String url = "https://play.google.com/store/apps/details?id=com.example.apptwo";
                Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                startActivity(intent);
            }
        });

         TextView friendly = (TextView)findViewById(R.id.friendly);
         friendly.setTypeface(railway);

        enter_b = (Button) findViewById(R.id.enter_button);
        enter_b.setTypeface(opensans);
        enter_b.setAllCaps(false);

        // COLORATION marks the field in color when a check fails. The pattern accepts one or more
        // letters, digits, underscores or hyphens, so a name containing a space or a dot fails.
        final AwesomeValidation mAwesomeValidation = new AwesomeValidation(ValidationStyle.COLORATION);
        mAwesomeValidation.addValidation(this, R.id.edittext, "[a-zA-Z0-9_-]+", R.string.valid);

        enter_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String name = editText.getText().toString();
                // The length check runs before validation: a 3-character name such as abc only
                // shows the toast, while abcd goes on to the pattern check.
                if (name.length() >= 4) {
                    // A name that fails the pattern gets no toast, only the field coloring applied
                    // by validate.
                    if (mAwesomeValidation.validate() && !name.equals("")) {

                        Intent intent = new Intent(getApplicationContext(), nextclasso.class);
                        intent.putExtra("User", name);
                        Online online = new Online(name);
                        // push adds a new child with a generated key under users/name each time,
                        // so signing in twice with the same name leaves two Online entries.
                        users.child(name).push().setValue(online);
                        // The next screen receives the name through the User extra; this field
                        // keeps it on this activity.
                        user = name;
                        startActivity(intent);

                        // The ad is requested after the next screen starts and is shown only if it
                        // arrives; a failed load is ignored.
                        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {


                            @Override
                            public void onReceiveAd(Ad arg0) {
                                startAppAd.showAd();
                            }

                            @Override
                            public void onFailedToReceiveAd(Ad arg0) {
                            }
                        });
                    }
                }else{
                    Toast.makeText(MainActivity.this,"Enter Username More Than 4 Characters", Toast.LENGTH_LONG).show();

                }

            }
        });
        if(enter_b.isPressed()){
            enter_b.setTextColor(Color.WHITE);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The ad object writes its own state into the same bundle before the base call runs.
        startAppAd.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        startAppAd.onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }




    @Override
    public void onBackPressed() {
        // The first press reveals the panel instead of leaving. Later presses pass the event to
        // the ad SDK and then let the activity finish.
        if(step==0){
            moreAppsPanel.setVisibility(View.VISIBLE);
            step=1;
        }else if(step==1) {

            startAppAd.onBackPressed();
            super.onBackPressed();
        }

    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
