/*
 * Shows a screen with two banner ads, a button that opens a store listing, and a launcher-icon
 * checkbox. onCreate inflates the layout, inserts the banners at the top and bottom of the root
 * layout, then loads them. onResume shows either the checkbox or a warning that opens notification
 * listener settings, depending on the device and a "listenerEnabled" flag in the
 * "listener_setting" preferences. onPause disables this activity's launcher component when the box
 * is unchecked.
 */
package com.mitenor.mute.all;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
    public AdView adViewOben;
    public AdView adViewUnten;
    public com.google.android.gms.ads.AdRequest adRequest;
    public com.google.android.gms.ads.AdRequest adRequestunten;
    Button bt_MoreApps;
    LinearLayout layout = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The root must be a LinearLayout, because the bottom banner is added to it with
        // LinearLayout parameters.
        layout = findViewById(R.id.activity_main);

        bt_MoreApps = findViewById(R.id.bt_MoreApps);
        bt_MoreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper")));
            }
        });

        adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        adRequestunten = new com.google.android.gms.ads.AdRequest.Builder().build();
        // Only the bottom banner gets these full-width, wrap-height parameters; the top one is
        // added with the layout's default parameters.
        final LinearLayout.LayoutParams paramsUnten = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        adViewOben = new AdView(this);
        adViewUnten = new AdView(this);
        adViewOben.setAdSize(AdSize.BANNER);
        adViewUnten.setAdSize(AdSize.BANNER);

        adViewOben.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        adViewUnten.setAdUnitId("ca-app-pub-0000000000000000/2222222222");

        // Index 0 puts the top banner above the inflated content, and the bottom banner is
        // appended after it.
        // The layout's spacer keeps it at the bottom.
        layout.addView(adViewOben, 0);
        layout.addView(adViewUnten, paramsUnten);

        // onCreate runs on the main thread, so runOnUiThread runs each load at once; the bottom
        // banner therefore starts loading before the top one.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adViewUnten.loadAd(adRequestunten);
            }
        });
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adViewOben.loadAd(adRequest);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        boolean check_for_listener = false;

        // Applies on API 21 for every maker, and on API 22 or later only for Samsung; for example,
        // a Samsung on API 23 needs the check, while another maker on API 23 does not.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.MANUFACTURER.toLowerCase().contains("samsung"))){
            check_for_listener = true;
        }

        // When the check applies and the flag is false (also the default when it was never
        // stored), the checkbox is hidden and the warning becomes clickable; otherwise the warning
        // is hidden and the checkbox is shown.
        if(check_for_listener && !getSharedPreferences("listener_setting", MODE_PRIVATE).getBoolean("listenerEnabled", false)){
            View cb = findViewById(R.id.launchericon);
            cb.setVisibility(View.GONE);
            View listenerWarning = findViewById(R.id.listenerwarning);
            listenerWarning.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
                }
            });
            // Only API 21 devices from other makers reach this branch without matching, so they
            // alone leave the wontdoanything view untouched.
            if(Build.MANUFACTURER.toLowerCase().contains("samsung")) {
                View cb2 = findViewById(R.id.wontdoanything);
                cb2.setVisibility(View.GONE);
            }
        }else{
            View listenerWarning = findViewById(R.id.listenerwarning);
            listenerWarning.setVisibility(View.GONE);
            View cb = findViewById(R.id.launchericon);
            cb.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The box is read on every pause, so the choice takes effect when the user leaves the
        // screen; a checked box changes nothing here, and DONT_KILL_APP keeps the app running when
        // the component is disabled.
        boolean showIcon = ((CheckBox)findViewById(R.id.launchericon)).isChecked();
        // an unchecked box hides the launcher entry
        if(!showIcon)
            getPackageManager().setComponentEnabledSetting(getComponentName(),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
