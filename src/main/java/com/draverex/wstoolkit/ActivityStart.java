/*
 * Splash screen that shows a logo and starts an app update check. After a 250 ms delay it either
 * opens HomeActivity with a shared-element transition or shows a non-cancelable update dialog. The
 * path depends on whether the stored appconfigwsver preference equals "3.4" when onCreate runs.
 * The update listener is given the preference store, the update manager and this activity.
 */
package com.draverex.wstoolkit;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import app.common.ui.AppUpdateListener;
import app.common.ui.dialog.DialogUtils;
import app.common.ui.PreferenceStore;

public class ActivityStart extends Activity{
    public ImageView splashLogo;
    public PreferenceStore prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView adds content, or the call
        // throws.
        requestWindowFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.start_main);
        prefs = new PreferenceStore(this);
        splashLogo = (ImageView)findViewById(R.id.splash_logo);
        // An available update stores the flag checked below, on this start or the next.
        AppUpdateManager updateManager = AppUpdateManagerFactory.create(this);
        updateManager.getAppUpdateInfo().addOnSuccessListener(new AppUpdateListener(prefs, updateManager, this));
        // getString falls back to the empty string, so a missing key takes the openHome path.
        if(prefs.prefs.getString("appconfigwsver","").equals("3.4")){
            showUpdateDialog();
        }
        else {
            openHome();
        }
    }

    public void openHome(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(ActivityStart.this, HomeActivity.class);
                // The "profile" name pairs splashLogo with HomeActivity's title, which is given
                // the same transition name, so the logo animates into that title.
                ActivityOptions translateActivityOptions = ActivityOptions.makeSceneTransitionAnimation(ActivityStart.this,splashLogo, "profile");
                startActivity(i,translateActivityOptions.toBundle());
                // Passing 0 for both animations suppresses the default window animation so that
                // only the scene transition plays.
                overridePendingTransition(0, 0);
            }
        }, 250);
    }
    public void showUpdateDialog(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Back during the delay finished this screen, which can no longer show a dialog.
                if (isFinishing()) return;
                Dialog dialog = new Dialog(ActivityStart.this, R.style.DialogAnim);
                dialog.setContentView(R.layout.update_alert);
                DialogUtils.findDialogView(0,dialog.getWindow(),dialog,R.id.update_now_bt).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.draverex.wstoolkit"));
                        // The splash screen is finished before the store page opens, so pressing
                        // back from that page does not return to this screen.
                        finish();
                        startActivity(i);
                    }
                });
                // With the dialog non-cancelable, back presses and outside taps leave it open.
                dialog.setCancelable(false);
                dialog.show();
            }
        }, 250);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
