/*
 * Repeats the user's text a chosen number of times and lets the user preview, copy, share or save
 * the result as a text file. The start button snapshots the input and count into fields, then
 * startRepeating builds the string off the UI thread with BackgroundTask, showing a progress
 * dialog whose cancel button sets a shared flag that the worker polls. The worker writes
 * repeatedText and reads repeatCount, newLineEnabled and cancelRequested, and the copy, share and
 * save handlers later read the same fields. Around this it asks for storage permission on API 23
 * to 29, runs the banner ad through the activity lifecycle, fills a native ad dialog and may
 * launch the in-app review flow.
 */
package com.draverex.wstoolkit.tools.VelnoVo;

import android.Manifest;
import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.common.ui.dialog.DialogUtils;

import tools.util.AdHelper;

import app.velnovo.listeners.RepeaterNativeAdListener;
import app.velnovo.listeners.RepeaterAdListener;
import app.velnovo.listeners.RepeaterGiftClickListener;
import app.velnovo.listeners.RepeaterDismissListener;
import app.velnovo.listeners.RepeaterClearTextListener;
import app.velnovo.listeners.RepeaterReviewListener;
import app.velnovo.listeners.RepeaterBackClickListener;
import app.velnovo.listeners.RepeaterActionClickListener;

import app.common.ui.NoOpCompleteListener;
import app.common.ui.BackgroundTask;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.draverex.wstoolkit.R;

import java.io.File;
import java.io.FileWriter;

public class MainVelnoVo extends Activity
{

    public ImageView shareButton;
    public EditText previewField;
    public EditText amountField;
    public Button startButton;
    public TextView newLineLabel;
    /**
     * Chooses the separator: true joins copies with "\n", false with "\t". The worker reads it
     * once at the start of a run.
     */
    public boolean newLineEnabled = false;
    public ImageView newLineSwitch;

    public Dialog progressDialog;
    public LinearProgressIndicator progressIndicator;
    public TextView percentageText;
    public EditText inputField;
    public ImageView copyButton;

    /**
     * Parsed from amountField on each start. It bounds the worker loop, scales the progress bar
     * and gates copy and share above 55555.
     */
    public int repeatCount;
    public String amountText;
    /**
     * Built by the worker thread and reset to "" on every start, so a cancelled run leaves only
     * the partial text from that run.
     */
    public String repeatedText;
    /**
     * Set by the progress dialog's cancel button and polled by the worker after each append.
     * onPostExecute resets it so the next run starts uncancelled.
     */
    public boolean cancelRequested = false;
    /**
     * Snapshot of inputField taken at start, so edits made during a run do not change what is
     * repeated.
     */
    public String repeatSource;
    public ImageView saveButton;
    public Dialog loadingDialog;

    /**
     * Only created on API 23 to 29 when write permission is missing, so it can be null on other
     * versions.
     */
    public Dialog permissionDialog;
    public AdView adView;
    public ReviewManager reviewManager;
    /**
     * The review flow is launched after a finished run only when this is non-null.
     */
    public ReviewInfo reviewInfo = null;
    public NativeAd nativeAd;

    /**
     * Changes the gift icon to its opened image, then builds a non-cancelable dialog and starts a
     * native ad load whose listeners receive that dialog. The load is requested before show(), so
     * ad callbacks may arrive while the dialog is already on screen. The close button and dismiss
     * handling go to the listener classes.
     */
    public static void showGiftAdDialog(MainVelnoVo activity) {
        ImageView imageView = activity.findViewById(R.id.gift_icon);
        imageView.setImageDrawable(activity.getDrawable(R.drawable.ic_gift_box_open));

        Dialog giftDialog = new Dialog(activity,R.style.DialogAnim);
        giftDialog.setContentView(R.layout.activity_cb);
        String AD_UNIT_ID = AdHelper.getNativeAdUnitId();
        new AdLoader.Builder(activity, AD_UNIT_ID).forNativeAd(new RepeaterNativeAdListener(activity, giftDialog)).withAdListener(new RepeaterAdListener(activity, giftDialog)).build().loadAd(new AdRequest.Builder().build());
        View adCloseBtn = DialogUtils.findDialogView(0,giftDialog.getWindow(), giftDialog,R.id.close_btn_dg);
        adCloseBtn.setOnClickListener(new RepeaterGiftClickListener(activity,giftDialog));
        giftDialog.setOnDismissListener(new RepeaterDismissListener(activity));
        giftDialog.setCancelable(false);
        giftDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.text_repeater_main);
        AdHelper.prepareAds(MainVelnoVo.this);
        LinearLayout parentLayout = findViewById(R.id.switchParent);
        // Animates child changes in the switch row, such as visibility changes.
        parentLayout.setLayoutTransition(new LayoutTransition());

        loadingDialog = new Dialog(MainVelnoVo.this);

        loadingDialog.setContentView(R.layout.loading_dg);
        //noinspection ConstantConditions
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Non-cancelable so the user cannot dismiss it while a save is in progress. saveToFile
        // dismisses it on both success and failure.
        loadingDialog.setCancelable(false);

        // Only created here. startRepeating sets its content view on every run.
        progressDialog = new Dialog(MainVelnoVo.this, R.style.AlertDialog);

        newLineLabel = findViewById(R.id.txtNewLine);
        newLineSwitch = findViewById(R.id.btnNewLine);

        inputField = findViewById(R.id.inputText);


        amountField = findViewById(R.id.enterTheAmount);


        startButton = findViewById(R.id.startRepeating);


        previewField = findViewById(R.id.previewEditText);


        copyButton = findViewById(R.id.copyRepeatedText);


        shareButton = findViewById(R.id.shareRepeatedText);


        saveButton = findViewById(R.id.saveRepeatedText);

        findViewById(R.id.clearRepeatedText).setOnClickListener(new RepeaterClearTextListener(this));
        // Runtime storage permission applies from M up to, but not including, R. Creating the
        // dialog here gives the save handler an instance to show when permission is still missing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionDialog = new Dialog(MainVelnoVo.this, R.style.DialogAnim);
            }
        }
        // If the review manager or the request fails, the error is logged and reviewInfo stays
        // null, so no review is launched.
        try {
            reviewManager = ReviewManagerFactory.create(this);
            reviewManager.requestReviewFlow().addOnCompleteListener(new RepeaterReviewListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Kept so onPause, onResume and onDestroy can forward the lifecycle to the banner.
        adView = AdHelper.loadBanner(this,(FrameLayout) findViewById(R.id.admob));

        ((RelativeLayout) findViewById(R.id.back_btn)).setOnClickListener(new RepeaterBackClickListener(this));
        ((RelativeLayout) findViewById(R.id.gift_box)).setOnClickListener(new RepeaterActionClickListener(this));

        AdHelper.initAds(this);
        // On a fresh instance the flag is false, so the switch starts in its off state.
        if (newLineEnabled){
            newLineLabel.setText("New Line On");
            newLineSwitch.setImageResource(R.drawable.switch_on);
        }else{
            newLineLabel.setText("New Line Off");
            newLineSwitch.setImageResource(R.drawable.switch_off);
        }
        // Flipping the flag between runs changes the separator of the next run. A flip during a
        // run affects only how onPostExecute picks the preview path.
        newLineSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (newLineEnabled){
                    newLineEnabled = false;
                    newLineLabel.setText("New Line Off");
                    newLineSwitch.setImageResource(R.drawable.switch_off);
                }
                else{
                    newLineEnabled = true;
                    newLineLabel.setText("New Line On");
                    newLineSwitch.setImageResource(R.drawable.switch_on);
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty preview means no run has produced text yet, or a cancelled run cleared
                // it.
                if (previewField.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Convert text to save", Toast.LENGTH_LONG).show();
                } else {
                    // Same API 23 to 29 range as onCreate. Without permission the dialog is shown
                    // and nothing is written.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        if (MainVelnoVo.this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            AdHelper.showPermissionDialog(permissionDialog,"Require Storage Permission",true, MainVelnoVo.this);
                            return;
                        }
                    }

                    // Used when no input text is present. The name later gets a space, the current
                    // epoch milliseconds and ".txt", for example "hello 1234.txt", so repeated
                    // saves get distinct names.
                    String fileName = "Custom";
                    if(!inputField.getText().toString().isEmpty()){
                        fileName = inputField.getText().toString();
                        // The name stays in the folder and under the 255-byte limit: a slash becomes
                        // "_" and only the first 50 characters are kept.
                        fileName = fileName.replace('/', '_').substring(0, Math.min(fileName.length(), 50));
                    }
                    // With more than 4 characters in the preview, the full repeatedText is saved
                    // rather than the preview's contents, because in tab mode the preview may hold
                    // the limit message instead of the result. A shorter preview is saved as
                    // shown.
                    if (previewField.length() > 4)
                    {
                        saveToFile(MainVelnoVo.this, DialogUtils.builderOf(fileName, " ").append(System.currentTimeMillis()).append(".txt").toString(), repeatedText);
                    } else {
                        saveToFile(MainVelnoVo.this, DialogUtils.builderOf(fileName, " ").append(System.currentTimeMillis()).append(".txt").toString(), previewField.getText().toString());
                    }
                }
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the last result before the checks, so an invalid click also empties the
                // preview.
                previewField.setText("");
                repeatedText = "";
                repeatSource = inputField.getText().toString();
                amountText = amountField.getText().toString();

                // A non-numeric entry also becomes Integer.MAX_VALUE and falls outside the limit.
                // An empty entry fails here too but is caught first by the emptiness check below.
                try {
                    repeatCount = Integer.parseInt(amountText);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    // A count too large for an int is over the limit below, not the last run's count.
                    repeatCount = Integer.MAX_VALUE;
                }
                // Checks run in order: empty text, empty count, then the 99999 cap. A count above
                // the cap takes no branch and nothing happens. A negative count passes the cap, so
                // the loop never runs and the preview ends up "".
                if (inputField.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter Repeat Text", Toast.LENGTH_SHORT).show();
                }
                else if (amountField.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Enter Number of Repeat Text", Toast.LENGTH_SHORT).show();
                } else if (repeatCount<=99999) {
                    // startRepeating assigns progressIndicator, so it must run before the next
                    // lines use it.
                    startRepeating();

                    if (repeatCount>13500){Toast.makeText(getApplicationContext(), "Please Wait...", Toast.LENGTH_SHORT).show();}
                    // The bar is shown only for long runs. For example, 20000 shows it and 500
                    // hides it.
                    progressIndicator.setVisibility(repeatCount>13500?View.VISIBLE:View.GONE);
                }
            }
        });


        copyButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if (previewField.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Convert text before copy", Toast.LENGTH_SHORT).show();
                }

                else {
                    // A preview longer than 4 characters means the full repeatedText is copied.
                    // Above 55555 repeats the clipboard is not touched and only a warning is
                    // shown.
                    if (previewField.length() > 4) {
                        if (repeatCount > 55555) {
                            Toast.makeText(getApplicationContext(), "Android System: It's too much!!!", Toast.LENGTH_SHORT).show();
                        } else {
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            // The clip label is the repeated input text, and the clip content is
                            // the full result.
                            ClipData clip = ClipData.newPlainText(inputField.getText().toString(), repeatedText);
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                        }
                    }
                    else {
                        // A short preview is copied exactly as displayed.
                        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(inputField.getText().toString(), previewField.getText().toString());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (previewField.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please Convert text to share", Toast.LENGTH_LONG).show();
                }else if (repeatCount>55555){
                    Toast.makeText(MainVelnoVo.this, "Due to limitation you can't share this reduce the number of repeat text in order to share or you can save in text file", Toast.LENGTH_LONG).show();
                }
                else{

                    // Failures such as no app handling ACTION_SEND are logged and not shown to the
                    // user.
                    try {
                        Intent iText = new Intent();
                        iText.setAction(Intent.ACTION_SEND);
                        // Uses the same rule as copy and save: a preview over 4 characters shares
                        // repeatedText, otherwise it shares the preview text.
                        iText.putExtra(Intent.EXTRA_TEXT, previewField.length() > 4 ? repeatedText : previewField.getText().toString());
                        iText.setType("text/plain");
                        MainVelnoVo.this.startActivity(iText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }

        });
    }
    @Override
    public void onResume() {
        super.onResume();



        // Runs on every resume. Within API 23 to 29 it requests permission again while it is
        // missing, and dismisses a showing dialog once permission is granted.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (this.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (permissionDialog == null)
                        permissionDialog = new Dialog(MainVelnoVo.this, R.style.DialogAnim);
                    // 8 is the request code checked in onRequestPermissionsResult
                    AdHelper.requestStoragePermission(MainVelnoVo.this, 8);
                } else if (permissionDialog != null && permissionDialog.isShowing())
                    permissionDialog.dismiss();
            }
        }

        // adView is null only if loadBanner returned null.
        if (adView != null)
            adView.resume();


    }



    @Override
    public void onRequestPermissionsResult(int _reqCode, String[] _perms, int[] _grantResults) {
        super.onRequestPermissionsResult(_reqCode, _perms, _grantResults);
        // Only the first grant result is checked. A denial of request 8 shows the dialog with a
        // null title. Any other outcome, including an empty result array, dismisses a showing
        // dialog.
        if (_grantResults.length > 0 && _reqCode == 8 && _grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            AdHelper.showPermissionDialog(permissionDialog,null,true,MainVelnoVo.this);
        } else if (permissionDialog != null && permissionDialog.isShowing())
            permissionDialog.dismiss();
    }

    /**
     * Each asset view is registered with the NativeAdView before it is filled. A missing asset
     * hides its view: INVISIBLE keeps the layout space, while the icon uses GONE and collapses.
     * setNativeAd is called last, after every view is registered and populated.
     */
    public final void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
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
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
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

        // Without media content the MediaView stays registered but receives nothing.
        if (nativeAd.getMediaContent() != null)
            mediaView.setMediaContent(nativeAd.getMediaContent());

        adView.setNativeAd(nativeAd);
    }


    public void startRepeating() {
        // Setting the content view on every run gives fresh views, so the cancel listener and the
        // references below always point at the dialog being shown.
        progressDialog.setContentView(R.layout.velnovo_progressdg);
        //noinspection ConstantConditions
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.findViewById(R.id.cancelRepeating).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Only sets the flag. The worker stops after its next append.
                cancelRequested = true;
            }
        });
        percentageText = progressDialog.findViewById(R.id.percentageP);
        AsyncTask.Status status = AsyncTask.Status.RUNNING;
        // The screen stays on for the whole run. Both onPostExecute branches clear the flag after
        // 100 ms.
        if (status == status) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        progressIndicator = progressDialog.findViewById(R.id.progressofRepeating);
        // Non-cancelable, so only the cancel button can stop a run early.
        progressDialog.setCancelable(false);
        progressDialog.show();
        new BackgroundTask(this) {
            @Override
            public void doInBackground() {
                // Each append copies the whole string so far, so work grows with the square of the
                // count. This is why large counts get a progress bar.
                if (newLineEnabled) {
                    int i = 1;
                    while (i <= repeatCount) {
                        // The first copy has no separator. For source "hi" and count 3 the result
                        // is "hi\nhi\nhi". With count 1 there is no progress update and no cancel
                        // check.
                        if (i == 1) {
                            repeatedText = repeatSource;
                        } else {
                            repeatedText = repeatedText +"\n"+ repeatSource;
                            // Copied into a final local so the posted Runnable sees this
                            // iteration's value.
                            int finalI = i;
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        // The text shows the iteration number, not a percentage.
                                        // The bar gets i*100/repeatCount with integer division,
                                        // for example 500*100/1000 = 50. With the 99999 cap the
                                        // product stays under 10,000,000 and fits an int.
                                        percentageText.setText(String.valueOf(finalI *1));
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                                            progressIndicator.setProgress(finalI *100/repeatCount, true);
                                        }else{
                                            progressIndicator.setProgress(finalI *100/repeatCount);
                                        }



                                    } catch (Exception ignored) {
                                    }
                                }
                            });


                            // Checked after the progress post, so a cancel stops the loop one
                            // append later and leaves a partial repeatedText. The flag is still
                            // true when onPostExecute runs.
                            if(cancelRequested){
                                progressDialog.dismiss();
                                return;
                            }
                        }
                        i++;
                    }
                } else {
                    // Same loop as above with a tab separator, so "hi" three times gives
                    // "hi\thi\thi".
                    int i= 1;
                    while (i <= repeatCount) {
                        if (i == 1) {
                            repeatedText = repeatSource;
                        } else {
                            repeatedText = repeatedText + "\t" + repeatSource;
                            int finalI1 = i;
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    try {
                                        percentageText.setText(String.valueOf(finalI1 *1));
                                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N){
                                            progressIndicator.setProgress(finalI1 *100/repeatCount, true);
                                        }else{
                                            progressIndicator.setProgress(finalI1 *100/repeatCount);
                                        }

                                    } catch (Exception ignored) {
                                    }
                                }
                            });

                            if(cancelRequested){
                                progressDialog.dismiss();
                                return;
                            }
                        }
                        i++;
                    }
                }
            }

            @Override
            public void onPostExecute() {
                // On cancel the preview is not filled, so it stays empty from the start click and
                // save, copy and share refuse to run.
                if (cancelRequested){
                    cancelRequested = false;
                    // The dismiss and the clearing of keep-screen-on are delayed 100 ms in both
                    // branches.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }, 100);
                    Toast.makeText(MainVelnoVo.this, "Repeating Cancelled!", Toast.LENGTH_SHORT).show();
                }
                else{
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }, 100);
                    // Newline results always go to the preview, whatever the count.
                    if (newLineEnabled) {
                        previewField.post(new Runnable() {
                            public void run() {
                                MainVelnoVo.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        previewField.setText(repeatedText);
                                    }
                                });
                            }
                        });
                    }
                    else{
                        // In tab mode the test is on the count's typed length. "10000" has five
                        // characters, so it shows the message and disables the field, while "9999"
                        // shows the text. "00012" also counts as five.
                        if (amountField.length() > 4) {
                            previewField.setText("Sorry!!! You have entered the max value for your device to get repeated so due to limitations preview isn't available.\n\nRecommended Option: Save the generated file.");
                            previewField.setEnabled(false);
                        } else {
                            // Re-enabled here so a field disabled by an earlier large run becomes
                            // editable again.
                            previewField.setEnabled(true);
                            previewField.post(new Runnable() {
                                public void run() {
                                    MainVelnoVo.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            previewField.setText(repeatedText);
                                        }
                                    });
                                }
                            });
                        }
                    }


                    // Only a finished, uncancelled run may prompt for a review. Errors are logged.
                    try {
                        if (reviewInfo != null) {
                            reviewManager.launchReviewFlow(MainVelnoVo.this, reviewInfo).addOnCompleteListener(new NoOpCompleteListener());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }


            }

        }.execute();
    }



    /**
     * Writes on the calling thread's Handler. From a click this is the main thread, so show() is
     * queued ahead of the write. A file with the same name in the folder is overwritten.
     */
    public void saveToFile(final Context context, final String fileName, final String content) {

        loadingDialog.show();
        new Handler().post(new Runnable() {
            public void run() {
                try {
                    // The "Text Repeater" folder is created on first save.
                    File dir = new File(AdHelper.getOutputDirectoryPath("Text Repeater"));
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    File file = new File(dir, fileName);
                    FileWriter fileWriter = new FileWriter(file);
                    // The finally block closes the writer even when append or flush throws. The
                    // outer catch then reports the error.
                    try {
                        fileWriter.append(content);
                        fileWriter.flush();
                    } finally {
                        fileWriter.close();
                    }

                    // The dialog is dismissed before the toast on success, and after it on
                    // failure.
                    loadingDialog.dismiss();
                    Toast.makeText(context, "File Successfully Saved To WSToolkit", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(context, e.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0,0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(adView!=null){
            // Releases the banner when the activity is destroyed.
            adView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(adView!=null){
            // Pauses the banner while the activity is not in the foreground. onResume resumes it.
            adView.pause();
        }
    }
}
