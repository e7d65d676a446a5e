/*
 * Builds a message that shows one line in a chat and hides a second part behind a long run of
 * invisible marks, with the screen gated by a rewarded-ad unlock. onCreate reads the unlock flag
 * through prefsHelper. While the tool is locked, onCreate wires a warning dialog whose unlock
 * button starts AdRequest, and AdCallback either shows the ad or records the failure in adFailed
 * before it dismisses the warning. onResume shows or hides the warning from the flag each time the
 * screen returns. The build, copy and share buttons pass the two inputs through buildHiddenText
 * into previewField, and from there out of the app.
 */
package com.draverex.wstoolkit.tools.HideMsg;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ui.PreferenceStore;
import app.common.ui.dialog.DialogUtils;
import app.hidemsg.dialog.HideMsgAdFailedListener;
import app.hidemsg.dialog.HideMsgAdListener;
import app.hidemsg.dialog.HideMsgAdLoadedCallback;
import app.hidemsg.dialog.HideMsgDismissListener;
import app.hidemsg.dialog.HideMsgGiftClickListener;
import tools.util.AdHelper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.draverex.wstoolkit.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Hide Msg: a visible line, then a long run of invisible characters, then the hidden message, so a
 * chat shows only the visible line until "Read more" is tapped. The screen is gated by an unlock
 * flag kept in preferences, as Fake Call and Fake Status are.
 */
public class HideMsgMain extends Activity {

    /** The encoded unlock flag, the same value the other gated tools store. */
    public static final String UNLOCKED_FLAG = "eWVz";
    /** Invisible characters between the two parts; enough to push the hidden part past "Read more". */
    public static final int INVISIBLE_RUN = 4000;

    public NativeAd nativeAd;
    public AdView adView;
    public PreferenceStore prefsHelper;
    public Dialog warningDialog;
    /**
     * Lets the warning dialog's dismiss listener tell a failed ad load apart from the user simply
     * closing the dialog.
     */
    public boolean adFailed = false;
    /**
     * English weekday name of the moment this object is created, such as "Monday". It is fixed for
     * the screen's lifetime, and markUnlocked stores it.
     */
    public String dayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Calendar.getInstance().getTime().getTime());
    public EditText visibleInput, hiddenInput;
    public TextView previewField;

    /**
     * The warning dialog's unlock button: loads a rewarded ad while the loading dialog is up.
     */
    public static class AdRequest implements View.OnClickListener {
        /**
         * Backreference to the screen; AdCallback uses it to reach adFailed and warningDialog.
         */
        public HideMsgMain this$0;
        public Dialog loadingDialog;

        public AdRequest(HideMsgMain main, Dialog loadingDialog) {
            this.this$0 = main;
            this.loadingDialog = loadingDialog;
        }

        @Override
        public void onClick(View view) {
            loadingDialog.show();
            // The Google AdRequest is written out in full because this nested class is also named
            // AdRequest. The loading dialog stays up until AdCallback dismisses it, on either
            // outcome.
            RewardedAd.load(this$0, AdHelper.getRewardedAdUnitId(), new com.google.android.gms.ads.AdRequest.Builder().build(), new AdCallback(this));
        }

        /**
         * Shows the loaded ad, whose reward unlocks the tool; after a failed load the user stays.
         */
        public static class AdCallback extends RewardedAdLoadCallback {
            public AdRequest this$1;

            public AdCallback(AdRequest request) {
                this.this$1 = request;
            }

            @Override
            public void onAdLoaded(RewardedAd loadedAd) {
                this$1.loadingDialog.dismiss();
                // Clears any earlier failure, so a later dismiss of the warning is again treated
                // as the user leaving.
                this$1.this$0.adFailed = false;
                // The ad is shown over this screen, and the listener gets this callback so it can
                // reach the screen.
                loadedAd.show(this$1.this$0, new HideMsgAdListener(this));
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                HideMsgMain main = this$1.this$0;
                this$1.loadingDialog.dismiss();
                // Set before the warning is dismissed: its dismiss listener reads it.
                main.adFailed = true;
                // Dismissing the warning lets the user into the tool for now. The flag is still
                // unset, so onResume shows the warning again the next time the screen resumes.
                main.warningDialog.dismiss();
                Toast.makeText(main, "Try again later :(", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The tool is locked unless the stored value equals UNLOCKED_FLAG exactly. A missing key reads
     * as an empty string, so a fresh install starts locked.
     */
    public final boolean isLocked() {
        return !UNLOCKED_FLAG.equals(prefsHelper.prefs.getString("isHideMsgUnlocked", ""));
    }

    /**
     * Runs from the reward listener: writes the encoded flag and records today's weekday under the
     * hidemsg string key.
     */
    public static void markUnlocked(HideMsgMain main) {
        // Only the isHideMsgUnlocked value is read back by isLocked; the weekday entry written
        // next is not read anywhere in this screen.
        main.prefsHelper.prefs.edit().putString("isHideMsgUnlocked", UNLOCKED_FLAG).apply();
        main.prefsHelper.putString(main.getString(R.string.hidemsg), main.dayName);
    }

    /** The visible line, the invisible run, then the hidden message. */
    public static String buildHiddenText(String visible, String hidden) {
        // Example: visible "Hi" and hidden "secret" give 2 + 4000 + 6 = 4008 characters. The
        // builder starts from the visible text, so it comes first.
        StringBuilder out = new StringBuilder(visible);
        for (int i = 0; i < INVISIBLE_RUN; i++) {
            // U+200E, the left-to-right mark, is a zero-width formatting character, so the run
            // adds length without adding anything visible.
            out.append('\u200E');
        }
        return out.append(hidden).toString();
    }

    /**
     * Swaps in the open gift icon and shows a non-cancelable dialog while a native ad loads.
     */
    public static void showGiftDialog(HideMsgMain main) {
        ((ImageView) main.findViewById(R.id.gift_icon)).setImageDrawable(main.getDrawable(R.drawable.ic_gift_box_open));
        // The dialog is created before the load starts so that both ad callbacks can be given it.
        // They act on it when the native ad arrives or fails.
        Dialog dialog = new Dialog(main, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        HideMsgAdLoadedCallback readyListener = new HideMsgAdLoadedCallback(main, dialog);
        HideMsgAdFailedListener adListener = new HideMsgAdFailedListener(main, dialog);
        new AdLoader.Builder(main, AdHelper.getNativeAdUnitId()).forNativeAd(readyListener).withAdListener(adListener).build().loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
        // With setCancelable(false) below, back presses and outside taps cannot close this dialog.
        // Only this button's listener and the ad callbacks can act on it.
        DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.close_btn_dg).setOnClickListener(new HideMsgGiftClickListener(main, dialog));
        dialog.setOnDismissListener(new HideMsgDismissListener(main));
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hidemsg_main);
        // prefsHelper must exist before isLocked, just below, reads from it.
        prefsHelper = new PreferenceStore(this);
        // When the tool is already unlocked, warningDialog stays null, and onResume then skips it.
        if (isLocked()) {
            Dialog loadingDialog = new Dialog(this, R.style.DialogAnim);
            loadingDialog.setContentView(R.layout.loading_dg);
            // The transparent window background drops the default dialog frame, so only the
            // layout's own shape shows.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            warningDialog = new Dialog(this, R.style.DialogAnim);
            warningDialog.setContentView(R.layout.warning_dg);
            ((ImageView) warningDialog.findViewById(R.id.dgIcon)).setImageDrawable(getDrawable(R.drawable.ic_hidemsg));
            warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Closing the warning while still locked leaves the screen, except after a failed load.
            warningDialog.setOnDismissListener(dialog -> {
                // isLocked is read again at dismiss time, so a dismiss that comes after the reward
                // has unlocked the tool does not leave the screen.
                if (!adFailed && isLocked()) {
                    onBackPressed();
                }
            });
            // The unlock button starts the ad load and uses the loading dialog prepared above.
            warningDialog.findViewById(R.id.unlock_now).setOnClickListener(new AdRequest(this, loadingDialog));
        }
        AdHelper.initAds(this);
        adView = AdHelper.loadBanner(this, (FrameLayout) findViewById(R.id.admob));
        findViewById(R.id.back_btn).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.gift_box).setOnClickListener(v -> showGiftDialog(HideMsgMain.this));

        visibleInput = findViewById(R.id.visibleInput);
        hiddenInput = findViewById(R.id.hiddenInput);
        previewField = findViewById(R.id.hideMsgPreview);

        findViewById(R.id.hideMsgBuild).setOnClickListener(v -> {
            // The visible text is checked first, so with both inputs empty only the visible-text
            // prompt appears. On either prompt, previewField keeps its earlier result.
            if (visibleInput.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Enter Visible Text", Toast.LENGTH_SHORT).show();
            } else if (hiddenInput.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Enter Hidden Message", Toast.LENGTH_SHORT).show();
            } else {
                // Copy and share read this preview rather than the inputs, so edits made after
                // building are not included until Build is tapped again.
                previewField.setText(buildHiddenText(visibleInput.getText().toString(), hiddenInput.getText().toString()));
            }
        });

        findViewById(R.id.hideMsgCopy).setOnClickListener(v -> {
            if (previewField.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Hide a message before copy", Toast.LENGTH_SHORT).show();
            } else {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip is labelled with the visible line, and its content is the full text
                // including the hidden part.
                clipboard.setPrimaryClip(ClipData.newPlainText(visibleInput.getText().toString(), previewField.getText().toString()));
                Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.hideMsgShare).setOnClickListener(v -> {
            if (previewField.getText().toString().isEmpty()) {
                Toast.makeText(getApplicationContext(), "Hide a message to share", Toast.LENGTH_LONG).show();
            } else {
                try {
                    Intent iText = new Intent();
                    iText.setAction(Intent.ACTION_SEND);
                    iText.putExtra(Intent.EXTRA_TEXT, previewField.getText().toString());
                    iText.setType("text/plain");
                    // The intent is sent without a chooser. Any exception from startActivity, such
                    // as no app accepting text/plain, is printed, and the tap then does nothing
                    // more.
                    startActivity(iText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /** Fills the gift dialog's ad view. */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        AdHelper.populateNativeAd(nativeAd, adView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The warning comes back while still locked and goes away once the reward has unlocked the tool.
        if (warningDialog != null) {
            if (isLocked()) {
                // onResume also runs right after onCreate, so on a locked first start the warning
                // first appears here and not in onCreate.
                warningDialog.show();
            } else {
                warningDialog.dismiss();
            }
        }
        if (adView != null) {
            // The banner is resumed here, paused in onPause and destroyed in onDestroy. The null
            // check covers a screen without a banner.
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Zero animation ids remove the closing transition.
        overridePendingTransition(0, 0);
    }
}
