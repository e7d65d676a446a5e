/*
 * Shows a call-in-progress screen built from the extras FakeCallMain sends. whatsAppVer "0"
 * selects one color scheme for the top bar, bottom panel and system bars, and any other value
 * selects a second one. profilePic, when present, becomes the caller photo; otherwise a tinted
 * default icon is shown. A non-empty callDuration is shown as fixed text, while an empty one
 * starts the Chronometer from zero. Both the close and end-call buttons finish the activity, mute
 * and speaker clicks go to helper listeners that receive the activity, and the timer is stopped on
 * back and on destroy.
 */
package com.draverex.wstoolkit.tools.FakeCall;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.fakecall.FakeCallPvMuteToggle;
import app.fakecall.FakeCallPvSpeakerToggle;

import com.draverex.wstoolkit.R;

public class FakeCallPv extends AppCompatActivity {

    public RelativeLayout topLayout, bottomLayout;
    public TextView nameText;
    public Chronometer callTimer;
    public String callDuration;
    public String profileName;
    public String profilePicUri;
    public ImageView profileImage, endCallBtn, muteBtn, speakerBtn;
    public boolean muted = false;
    public boolean speakerOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fakecall_preview);
        getSupportActionBar().hide();

        topLayout = findViewById(R.id.rlFirst);
        bottomLayout = findViewById(R.id.rlBottom);

        String ver = getIntent().getStringExtra("whatsAppVer");
        // Only the exact string "0" selects the first scheme. FakeCallMain sends
        // String.valueOf(whatsAppVer), so its initial value 0 arrives as "0".
        if (ver.equals("0")) {
            topLayout.setBackgroundColor(Color.parseColor("#008069"));
            bottomLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#125C4E")));

            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is required for the status and navigation bar
            // colors to take effect. The check limits these calls to API 21 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#008069"));
                window.setNavigationBarColor(Color.parseColor("#125C4E"));
            }
        } else {
            topLayout.setBackgroundColor(Color.parseColor("#3A5564"));
            bottomLayout.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3A5564")));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#3A5564"));
                window.setNavigationBarColor(Color.parseColor("#3A5564"));
            }
        }

        View closeBtn = findViewById(R.id.closeCall);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        profileImage = findViewById(R.id.profilePhoto);
        nameText = findViewById(R.id.txtname);
        callTimer = findViewById(R.id.txtTime);
        endCallBtn = findViewById(R.id.endCall);
        speakerBtn = findViewById(R.id.speakerBtn);
        ImageView videoCallBtn = findViewById(R.id.videoCallBtn);
        muteBtn = findViewById(R.id.muteBtn);

        speakerBtn.setOnClickListener(new FakeCallPvSpeakerToggle(this));

        muteBtn.setOnClickListener(new FakeCallPvMuteToggle(this));
        // Getting Values From Main
        profilePicUri = getIntent().getStringExtra("profilePic");
        profileName = getIntent().getStringExtra("profileName");
        callDuration = getIntent().getStringExtra("callDuration");

        // A picked photo is center-cropped to fill the frame. The default icon is centered
        // unscaled and tinted instead.
        if (profilePicUri != null) {
            profileImage.setImageURI(Uri.parse(profilePicUri));
            profileImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            profileImage.setImageDrawable(getDrawable(R.drawable.ic_fakecallperson));
            profileImage.setScaleType(ImageView.ScaleType.CENTER);
            profileImage.setImageTintList(ColorStateList.valueOf(Color.parseColor("#1B5D54")));
        }

        nameText.setText(profileName);

        // A fixed duration such as "05:30" is written straight into the Chronometer's text and
        // never ticks. An empty one sets the base to now, so the display counts up from 00:00.
        if (!callDuration.equals("")) {
            callTimer.stop();
            callTimer.setText(callDuration);
        } else {
            callTimer.setBase(SystemClock.elapsedRealtime());
            callTimer.start();
        }

        endCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops the Chronometer's ticking before the activity is torn down. The null check covers
        // a destroy that happens before onCreate assigned the view.
        if (callTimer != null) {
            callTimer.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Stops the timer before the default back handling finishes the activity.
        if (callTimer != null) {
            callTimer.stop();
        }

        super.onBackPressed();
    }
}
