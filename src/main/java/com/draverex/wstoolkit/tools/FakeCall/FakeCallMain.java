/*
 * Builds the form where a caller name, an optional photo and an optional fixed call duration are
 * entered, then starts FakeCallPv with them as the string extras profileName, profilePic,
 * whatsAppVer and callDuration. While getUnlockState decodes to empty or "no", onCreate builds a
 * warning dialog, and onResume shows it again on every resume until the state changes. Its unlock
 * button shows a rewarded ad: one already held in rewardedAd, or one loaded on demand. Closing the
 * dialog while still locked backs out of the screen, unless the last on-demand load failed. A
 * banner ad follows the activity's pause, resume and destroy, and showGiftDialog loads a native ad
 * into its own dialog.
 */
package com.draverex.wstoolkit.tools.FakeCall;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import app.common.ui.dialog.DialogUtils;
import tools.util.AdHelper;
import app.fakecall.FakeCallSwitchOffListener;
import app.fakecall.FakeCallAdReadyListener;
import app.fakecall.FakeCallAdLoadCallback;
import app.fakecall.FakeCallGiftClickListener;
import app.fakecall.FakeCallDismissListener;
import app.fakecall.FakeCallAdShownListener;
import app.fakecall.FakeCallSwitchOnListener;
import app.common.ui.PreferenceStore;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class FakeCallMain extends AppCompatActivity {

    /**
     * Sent to the preview as a string. FakeCallPv picks its first color scheme for "0" and its
     * second for any other value, so the initial 0 gives the first scheme.
     */
    public int whatsAppVer = 0;
    public EditText nameInput, durationInput;
    public Switch durationSwitch;
    public CircleImageView profileImage;
    /**
     * Static, so the picked photo is shared across instances of this activity. onActivityResult
     * sets it, and the reset dialog clears it to null.
     */
    public static Uri photoUri;
    public TextView createButton;
    public Dialog permissionDialog;
    public AdView adBanner;
    public LinearLayout  whatsAppSelect, businessSelect;
    public ImageView waIndicator, waBusinessIndicator;
    /**
     * Computed once, when the activity object is built: the English weekday name of that moment,
     * for example "Monday". unlockFakeCall stores it.
     */
    public String dayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Calendar.getInstance().getTime().getTime());
    public PreferenceStore prefsHelper;
    public Dialog warningDialog;
    public RewardedAd rewardedAd;
    public NativeAd nativeAd;
    /**
     * Set true only when an on-demand rewarded load fails and reset to false when one loads. The
     * warning dialog's dismiss listener reads it to decide whether to leave the screen.
     */
    public boolean adFailed = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fakecall_main);
        getSupportActionBar().hide();

        prefsHelper = new PreferenceStore(this);

        // Admob Dialog Section
        if (getUnlockState().equals("") || getUnlockState().equals("no")) {
            final Dialog loadingDialog = new Dialog(FakeCallMain.this, R.style.DialogAnim);
            loadingDialog.setContentView(R.layout.loading_dg);
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));


            warningDialog = new Dialog(FakeCallMain.this, R.style.DialogAnim);
            warningDialog.setContentView(R.layout.warning_dg);
            ImageView dgImage = warningDialog.findViewById(R.id.dgIcon);
            dgImage.setImageDrawable(getDrawable(R.drawable.ic_fakecall));

            warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Closing the dialog while still locked backs out of the tool. If the close came from
            // a failed ad load, adFailed is already true and the user stays on the screen;
            // onResume shows the dialog again on the next resume.
            warningDialog.setOnDismissListener(dialogInterface -> {
                if (!adFailed) {
                    if (getUnlockState().equals("") || getUnlockState().equals("no")) {
                        onBackPressed();
                    }
                }

            });

            warningDialog.findViewById(R.id.unlock_now).setOnClickListener(view -> {
                // The loading dialog is shown before either branch, and each branch dismisses it
                // on every path.
                loadingDialog.show();

                    if (rewardedAd != null) {
                        loadingDialog.dismiss();
                        // With an ad already held, its reward callback writes the unlock state
                        // through unlockFakeCall.
                        rewardedAd.show(this, rewardItem -> unlockFakeCall(FakeCallMain.this));
                    } else {
                        String ad_induk = AdHelper.getRewardedAdUnitId();
                        AdRequest adRequest = new AdRequest.Builder().build();

                        // No held ad, so one is requested now. Only one of the two callbacks below
                        // ends the loading dialog.
                        RewardedAd.load(this, ad_induk, adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedAd loadedAd) {
                                loadingDialog.dismiss();
                                adFailed = false;
                                // The shown ad's callbacks go to FakeCallAdShownListener. adFailed
                                // is cleared, so a later close while still locked backs out again.
                                loadedAd.show(FakeCallMain.this, new FakeCallAdShownListener(FakeCallMain.this));
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                loadingDialog.dismiss();
                                // This must be set before warningDialog.dismiss(), because that
                                // call runs the dismiss listener synchronously, and the listener
                                // must see the failure to keep the user on the screen.
                                adFailed = true;
                                warningDialog.dismiss();
                                Toast.makeText(FakeCallMain.this, "Try again later :(", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
            });

        }

        LinearLayout rootLayout = findViewById(R.id.parentViewOfLayout);
        // These transitions animate visibility changes inside the layouts, such as the duration
        // field appearing or disappearing.
        rootLayout.setLayoutTransition(new LayoutTransition());
        LinearLayout whatsAppSelectionSection = findViewById(R.id.whatsAppSelectionLayout);
        whatsAppSelectionSection.setLayoutTransition(new LayoutTransition());
        LinearLayout mainSection = findViewById(R.id.mainParent);
        mainSection.setLayoutTransition(new LayoutTransition());

        findViewById(R.id.resetStats).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FakeCallMain.this);
                alertDialogBuilder.setTitle("Reset Status.");
                alertDialogBuilder.setMessage("Are you sure you want to reset");
                alertDialogBuilder.setPositiveButton(
                        "YES", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Clearing the static photoUri means the next preview gets no
                                // profilePic extra. setChecked(false) runs the switch listener
                                // only if the switch was on, and that listener clears and hides
                                // the duration field.
                                photoUri = null;
                                nameInput.setText("");
                                profileImage.setImageDrawable((getApplicationContext().getDrawable(R.drawable.user_photo)));
                                durationSwitch.setChecked(false);

                                Toast.makeText(getApplicationContext(), "Reset Succeeded", Toast.LENGTH_SHORT).show();
                            }
                        });
                alertDialogBuilder.setNegativeButton(
                        "NO", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();

                            }
                        });
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();
            }
        });

        permissionDialog = new Dialog(this, R.style.DialogAnim);

        // Request code 5 is matched in onRequestPermissionsResult to show the permission dialog on
        // denial.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            AdHelper.requestStoragePermission(this, 5);
        }

        findViewById(R.id.back_btn).setOnClickListener(c -> onBackPressed());
        findViewById(R.id.gift_box).setOnClickListener(c -> showGiftDialog(this));

        // The returned banner is kept so the lifecycle methods can pause, resume and destroy it.
        adBanner = AdHelper.loadBanner(this, this.findViewById(R.id.frameLayout));

        whatsAppSelect = findViewById(R.id.select_ws);
        businessSelect = findViewById(R.id.select_wb);
        waIndicator = findViewById(R.id.wa_indicator);
        waBusinessIndicator = findViewById(R.id.wa_b_indicator);


        whatsAppSelect.setOnClickListener(new FakeCallSwitchOnListener(this));
        businessSelect.setOnClickListener(new FakeCallSwitchOffListener(this));


        // Either branch performs a click on whatsAppSelect, so its listener runs once at startup
        // whatever FCState holds.
        String ace = prefsHelper.prefs.getString("FCState", "");
        if (ace.equals("wa")) {
            whatsAppSelect.performClick();
        } else {
            whatsAppSelect.performClick();
        }

        profileImage = findViewById(R.id.enterUserPic);
        nameInput = findViewById(R.id.enterName);
        createButton = findViewById(R.id.createFakeCall);
        ImageView resetBtn = findViewById(R.id.resetStats);
        durationSwitch = findViewById(R.id.manualDuration);
        durationInput = findViewById(R.id.callDuration);

        durationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // On API 23 and above the track is tinted to show the state. Unchecking also
                // empties the field, so the create button then normally sends an empty
                // callDuration.
                if (compoundButton.isChecked()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        durationSwitch.setTrackTintList(ColorStateList.valueOf(Color.parseColor("#00bcd4")));
                    }
                    durationInput.setVisibility(View.VISIBLE);

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        durationSwitch.setTrackTintList(ColorStateList.valueOf(Color.DKGRAY));
                    }
                    durationInput.setText("");
                    durationInput.setHint("Enter Duration");
                    durationInput.setVisibility(View.GONE);

                }
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 101 is matched in onActivityResult, which takes the picked image's
                // URI.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 101);
            }
        });


        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: name "Sam", switch on, duration "02:15" sends profileName "Sam",
                // whatsAppVer "0" and callDuration "02:15", and the preview shows that text fixed.
                // An empty name, or the switch on with an empty duration, only shows a toast and
                // starts nothing.
                String profName = nameInput.getText().toString();
                String callDuration = "";

                // Validating Users Input

                if (profName.equals("")) {
                    Toast.makeText(FakeCallMain.this, "Enter Name ", Toast.LENGTH_SHORT).show();
                } else {

                    if (durationSwitch.isChecked()) {
                        if (durationInput.getText().toString().equals("")) {
                            Toast.makeText(FakeCallMain.this, "Enter Duration ", Toast.LENGTH_SHORT).show();

                        } else {
                            callDuration = durationInput.getText().toString();
                            //Start preview screen With Values
                            Intent intentFakeCallPv = new Intent(FakeCallMain.this, FakeCallPv.class);
                            intentFakeCallPv.putExtra("profileName", nameInput.getText().toString());
                            // The profilePic extra is added only after a photo was picked. Without
                            // it, FakeCallPv falls back to its default icon.
                            if (photoUri != null) {
                                intentFakeCallPv.putExtra("profilePic", photoUri.toString());
                            }
                            intentFakeCallPv.putExtra("whatsAppVer", String.valueOf(whatsAppVer));
                            intentFakeCallPv.putExtra("callDuration", callDuration);
                            startActivity(intentFakeCallPv);
                        }

                    } else {
                        //Start preview screen With Values
                        Intent intentFakeCallPv = new Intent(FakeCallMain.this, FakeCallPv.class);
                        intentFakeCallPv.putExtra("profileName", nameInput.getText().toString());
                        if (photoUri != null) {
                            intentFakeCallPv.putExtra("profilePic", photoUri.toString());
                        }
                        intentFakeCallPv.putExtra("whatsAppVer", String.valueOf(whatsAppVer));
                        // With the switch off, the field was emptied by the switch listener, so
                        // callDuration normally stays "". The preview takes "" as the signal to
                        // run a live timer.
                        if (!durationInput.getText().toString().equals("")) {
                            callDuration = durationInput.getText().toString();
                        }
                        intentFakeCallPv.putExtra("callDuration", callDuration);
                        startActivity(intentFakeCallPv);
                    }
                }
            }
        });
    }

    public static void showGiftDialog(FakeCallMain main) {
        // Swaps the activity's gift icon to its open drawable before building the dialog. Both ad
        // listeners receive the activity and the dialog, so they can fill or update the dialog
        // when the load completes.
        ImageView gift_btn = main.findViewById(R.id.gift_icon);
        gift_btn.setImageDrawable(main.getDrawable(R.drawable.ic_gift_box_open));

        Dialog dialog = new Dialog(main, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);


        String adUnitId = AdHelper.getNativeAdUnitId();

        FakeCallAdReadyListener adReadyListener = new FakeCallAdReadyListener(main, dialog);

        FakeCallAdLoadCallback adLoadCallback = new FakeCallAdLoadCallback(main, dialog);

        // A failed load only shows the dialog's error text. The dialog is shown regardless.
        new AdLoader.Builder(main, adUnitId).forNativeAd(adReadyListener).withAdListener(adLoadCallback).build().loadAd(new AdRequest.Builder().build());

        // The dialog is not cancelable, so the close button's listener, or code calling dismiss,
        // is the only way out. FakeCallDismissListener runs on every dismissal.
        DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.close_btn_dg).setOnClickListener(new FakeCallGiftClickListener(main, dialog));

        dialog.setOnDismissListener(new FakeCallDismissListener(main));
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Writes a Base64 value under the key that getUnlockState decodes, so the gates in onCreate
     * and onResume depend on what it decodes to. It also records dayName under the key named by
     * R.string.fakecall.
     */
    public static void unlockFakeCall(FakeCallMain main) {
        // Unlocked the tool
        DialogUtils.putString(main.prefsHelper.prefs, "isFakeCallUnlocked", "eWVz");
        main.prefsHelper.putString(main.getString(R.string.fakecall), main.dayName);
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permission, int[] grantRes) {
        super.onRequestPermissionsResult(code, permission, grantRes);


        // The length check guards against the empty result arrays delivered when a permission
        // request is interrupted. Code 5 matches the request made in onCreate.
        if (grantRes.length > 0 && code == 5) {
            if (grantRes[0] != PackageManager.PERMISSION_GRANTED) {
                AdHelper.showPermissionDialog(permissionDialog, "This tool won't work without Storage permission", false, this);
            }
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            if (reqCode == 101) {
                try {

                    // Any exception while reading or displaying the URI is printed and ignored,
                    // leaving the previous image in place.
                    photoUri = intent.getData();
                    profileImage.setImageURI(photoUri);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused here and resumed at the end of onResume, and destroyed in
        // onDestroy, so it only runs while the activity is in the foreground.
        if (adBanner != null) adBanner.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adBanner != null) adBanner.destroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // warningDialog exists only if the tool was locked at creation. It reappears on each
        // resume while the state is still empty or "no", and is dismissed once the unlock state
        // has changed, for example after returning from a rewarded ad.
        if (warningDialog != null) {
            if (getUnlockState().equals("") || getUnlockState().equals("no")) {
                warningDialog.show();

            } else {
                warningDialog.dismiss();
            }
        }
        // Rechecks the permission when the user returns, for example from system settings. API 23
        // to 29 check write storage, API 30 and above check read storage; the dialog closes only
        // when the checked permission is granted, otherwise a toast is shown.
        if (permissionDialog.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(FakeCallMain.this, "Still not fix yet.", Toast.LENGTH_SHORT).show();
                } else {
                    permissionDialog.dismiss();

                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(FakeCallMain.this, "Still not fix yet.", Toast.LENGTH_SHORT).show();
                } else {
                    permissionDialog.dismiss();
                }
            }
        }
        if (adBanner != null) adBanner.resume();
    }

    /**
     * Reads isFakeCallUnlocked and returns it Base64-decoded as UTF-8 text. With nothing stored,
     * the default decodes to an empty string, which the callers treat as locked.
     */
    public final String getUnlockState() {
        String aleh = prefsHelper.prefs.getString("isFakeCallUnlocked", "");
        byte[] decoded = Base64.decode(aleh, Base64.DEFAULT);
        return new String(decoded, StandardCharsets.UTF_8);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations removes the exit transition when leaving the screen.
        overridePendingTransition(0, 0);
    }

    /**
     * Binds each asset view in the NativeAdView to the ad's matching field. Missing optional text
     * assets, the star rating and the advertiser are made INVISIBLE, so they keep their space,
     * while a missing icon is made GONE. The media content is set only when present.
     */
    public final void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        MediaView adMedia = adView.findViewById(R.id.ad_media);
        adView.setMediaView(adMedia);
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        NativeAd.Image icon = nativeAd.getIcon();

        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    icon.getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getMediaContent() != null) {
            adMedia.setMediaContent(nativeAd.getMediaContent());
        }

        // Registers the view with the ad after all asset views are assigned and filled.
        adView.setNativeAd(nativeAd);
    }
}
