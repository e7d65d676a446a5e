/*
 * Runs the screen where a user picks a profile picture and name and manages a list of story items,
 * with the tool locked until a rewarded ad is watched. At creation, if the stored unlock flag
 * decodes to "" or "no", a warning dialog offers an ad, and onResume reshows that dialog until the
 * flag changes. markUnlocked writes the flag when a reward is earned. The story entries live in
 * the static statusList, which FakeStatusPv reads by index, so both screens work on one list.
 * Banner, native and rewarded ads come through AdHelper and the Mobile Ads SDK, and the banner
 * follows the activity's pause, resume and destroy.
 */
package com.draverex.wstoolkit.tools.FakeStatus;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import app.common.ui.dialog.DialogUtils;
import tools.util.AdHelper;
import app.common.ui.PreferenceStore;
import app.fakestatus.FakeStatusAdLoadCallback;
import app.fakestatus.FakeStatusAdReadyListener;
import app.fakestatus.FakeStatusAdShownListener;
import app.fakestatus.FakeStatusDismissListener;
import app.fakestatus.FakeStatusGiftClickListener;
import app.fakestatus.FakeStatusPickMultiResultListener;
import app.fakestatus.FakeStatusPickSingleResultListener;
import app.fakestatus.FakeStatusPreviewClickListener;
import app.fakestatus.FakeStatusResetClickListener;
import app.toolkit.core.tools.fakestatus.PathResolver;
import app.toolkit.core.tools.fakestatus.ProfilePicClickListener;
import app.toolkit.core.tools.fakestatus.AddContentClickListener;
import app.story.model.StoryItem;
import app.story.ui.StoryAdapter;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.draverex.wstoolkit.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class FakeStatusMain extends AppCompatActivity {

    public ImageView addContentButton, resetButton;
    public TextView createStatusText;
    public CircleImageView profileImage;
    public EditText nameInput;
    /**
     * Set when a rewarded ad fails to load and cleared when one loads; while true, dismissing the
     * warning dialog does not close the activity.
     */
    public boolean adLoadFailed = false;
    /**
     * Static, so it outlives any one activity instance and is shared with FakeStatusPv, which
     * indexes it directly; a removal here changes what the preview plays.
     */
    public static ArrayList<StoryItem> statusList = new ArrayList<>();
    public Dialog storageDialog, warningDialog;
    public RecyclerView contentList;
    public StoryAdapter contentAdapter;
    public RewardedAd rewardedAd;
    public NativeAd nativeAd;
    public AdView bannerAd;
    public ActivityResultLauncher<Intent> galleryLauncher;
    public ActivityResultLauncher<Intent> contentLauncher;
    public PreferenceStore prefsHelper;
    /**
     * Drag flags 0 and swipe flag UP: rows can never be reordered, only swiped upward to delete.
     */
    public ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.UP) {

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            // Whichever index first matches, the item removed is the one at the swiped holder's
            // adapter position, so equal duplicate entries don't change which row goes.
            for (int i = 0; i < statusList.size(); i++) {
                try {
                    if (statusList.get(i).equals(statusList.get(viewHolder.getAdapterPosition())))
                    {
                        statusList.remove(viewHolder.getAdapterPosition());
                        // The holder's adapter position still gives the old index until the
                        // adapter is notified, so the same row index is passed here as was
                        // removed.
                        contentAdapter.notifyItemRangeRemoved(viewHolder.getAdapterPosition(), 1);
                        // The swiped story is gone; going on would compare against a stale position.
                        break;
                    }
                } catch (Exception e) {
                    // Reached when the first lookup throws; it compares against the element after
                    // the adapter position instead, and, with no break here, the loop goes on.
                    if (statusList.get(i).equals(statusList.get(viewHolder.getAdapterPosition() + 1)))
                    {
                        statusList.remove(viewHolder.getAdapterPosition());
                        contentAdapter.notifyItemRangeRemoved(viewHolder.getAdapterPosition(), 1);
                    }
                    e.printStackTrace();
                }
            }

        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Returning false turns down every drag move.
            return  false;
        }
    };
    /**
     * English weekday name, such as "Monday", computed once when the activity object is
     * constructed, not refreshed later.
     */
    public String dayName = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(Calendar.getInstance().getTime().getTime());

    /**
     * Decodes the stored Base64 flag (flags 0 is Base64.DEFAULT) to a UTF-8 string, and a missing
     * key falls back to the "" default. Every lock check treats "" or "no" as locked. prefsHelper
     * must already be set, which onCreate does before its first call.
     */
    public final String getUnlockState() {
        return new String(Base64.decode(prefsHelper.prefs.getString("isFakeStatusUnlocked", ""), 0), StandardCharsets.UTF_8);
    }

    /**
     * Called from the reward callback in onCreate. apply() updates the in-memory preferences at
     * once, so a getUnlockState right after, as in the warning dialog's dismiss handler or
     * onResume, already reads the new value.
     */
    public static void markUnlocked(FakeStatusMain main) {
        // Stores the encoded unlock flag
        main.prefsHelper.prefs.edit().putString("isFakeStatusUnlocked", "eWVz").apply();
        // Also stores today's weekday name through PreferenceStore under the key held in the
        // fakestatus string resource.
        main.prefsHelper.putString(main.getString(R.string.fakestatus), main.dayName);
    }

    /**
     * Switches the gift icon to its open image and shows a dialog that requests a native ad.
     * FakeStatusAdReadyListener and FakeStatusAdLoadCallback each get the dialog so they can act
     * on it when the ad arrives or fails.
     */
    public static void showGiftDialog(FakeStatusMain main) {
        ((ImageView) main.findViewById(R.id.gift_icon)).setImageDrawable(main.getDrawable(R.drawable.ic_gift_box_open));
        Dialog dialog = new Dialog(main, R.style.DialogAnim);
        dialog.setContentView(R.layout.activity_cb);
        String unitId = AdHelper.getNativeAdUnitId();
        FakeStatusAdReadyListener readyListener = new FakeStatusAdReadyListener(main, dialog);
        FakeStatusAdLoadCallback loadCallback = new FakeStatusAdLoadCallback(main, dialog);
        // A failed load only shows the error text; the dialog still opens without ad content.
        new AdLoader.Builder(main, unitId).forNativeAd(readyListener).withAdListener(loadCallback).build().loadAd(new AdRequest.Builder().build());
        // With setCancelable(false), back presses and outside taps don't close the dialog, so this
        // close button, handled by FakeStatusGiftClickListener, is the route the code provides.
        View closeButton = DialogUtils.findDialogView(0, dialog.getWindow(), dialog, R.id.close_btn_dg);
        closeButton.setOnClickListener(new FakeStatusGiftClickListener(main, dialog));
        dialog.setOnDismissListener(new FakeStatusDismissListener(main));
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fakstatus_main);
        getSupportActionBar().hide();
        // Must run before getUnlockState on the next line, which reads through prefsHelper.
        prefsHelper = new PreferenceStore(FakeStatusMain.this);
        // Dialogs are built only while locked. When already unlocked, warningDialog stays null and
        // onResume skips it.
        if (getUnlockState().equals("") || getUnlockState().equals("no")) {
            // Local spinner dialog captured by the click listener below, shown while a rewarded ad
            // is fetched.
            Dialog loadingDialog = new Dialog(this, R.style.DialogAnim);
            loadingDialog.setContentView(R.layout.loading_dg);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            warningDialog = new Dialog(this, R.style.DialogAnim);
            warningDialog.setContentView(R.layout.warning_dg);
            ((ImageView) warningDialog.findViewById(R.id.dgIcon)).setImageDrawable(getDrawable(R.drawable.ic_fakestatus));
            warningDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            warningDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Example: a load fails, adLoadFailed becomes true, then onAdFailedToLoad
                    // dismisses the warning; this test is then false and the user stays. Any other
                    // dismissal while locked leaves the screen.
                    if (!adLoadFailed && (getUnlockState().equals("") || getUnlockState().equals("no"))) {
                        onBackPressed();
                    }
                }
            });
            warningDialog.findViewById(R.id.unlock_now).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingDialog.show();
                    // Uses an ad already held in rewardedAd when one is set; otherwise a new ad is
                    // requested and shown as soon as it loads.
                    if (rewardedAd != null) {
                        loadingDialog.dismiss();
                        rewardedAd.show(FakeStatusMain.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem item) {
                                // Runs only when the user earns the reward, not when the ad is
                                // merely closed.
                                FakeStatusMain.markUnlocked(FakeStatusMain.this);
                            }
                        });
                    } else {
                        String unitId = AdHelper.getRewardedAdUnitId();
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        AdRequest adRequest = requestBuilder.build();
                        RewardedAd.load(FakeStatusMain.this, unitId, adRequest, new RewardedAdLoadCallback() {
                            @Override
                            public void onAdLoaded(RewardedAd loadedAd) {
                                loadingDialog.dismiss();
                                adLoadFailed = false;
                                // FakeStatusAdShownListener receives the reward callback for ads
                                // loaded on this path, in place of the inline listener used above.
                                loadedAd.show(FakeStatusMain.this, new FakeStatusAdShownListener(FakeStatusMain.this));
                            }


                            @Override
                            public void onAdFailedToLoad(LoadAdError error) {
                                loadingDialog.dismiss();
                                // The flag is set before dismiss() so the dismiss handler already
                                // sees it and keeps the activity open.
                                adLoadFailed = true;
                                warningDialog.dismiss();
                                Toast.makeText(FakeStatusMain.this, "Try again later :(", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            });
        }
        // Built on every launch, locked or not, because onResume and onRequestPermissionsResult
        // use it with no null check.
        storageDialog = new Dialog(this, R.style.DialogAnim);
        // Runtime permissions start at API 23; request code 2 is the one
        // onRequestPermissionsResult matches.
        if (Build.VERSION.SDK_INT >= 23) {
            AdHelper.requestStoragePermission(this, 2);
        }
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FakeStatusMain.this.onBackPressed();
            }
        });
        findViewById(R.id.gift_box).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                FakeStatusMain.showGiftDialog(FakeStatusMain.this);
            }
        });
        bannerAd = AdHelper.loadBanner(this, findViewById(R.id.frameLayout));
        profileImage = findViewById(R.id.enterUserPic);
        nameInput = findViewById(R.id.enterName);
        addContentButton = findViewById(R.id.addContent);
        createStatusText = findViewById(R.id.createFakeStatus);
        resetButton = findViewById(R.id.resetStats);
        contentList = findViewById(R.id.rvForContent);
        profileImage.setOnClickListener(new ProfilePicClickListener(this));
        addContentButton.setOnClickListener(new AddContentClickListener(this));
        createStatusText.setOnClickListener(new FakeStatusPreviewClickListener(this));
        resetButton.setOnClickListener(new FakeStatusResetClickListener(this));
        // registerForActivityResult has to be called before the activity is started, and
        // registering both launchers in onCreate meets that rule.
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FakeStatusPickSingleResultListener(this));
        contentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new FakeStatusPickMultiResultListener(this));
    }

    /**
     * Registers each asset view with the NativeAdView and fills it from the ad. Null text assets,
     * price, store, stars and advertiser become INVISIBLE so their space stays in the layout,
     * while a null icon becomes GONE so its space collapses.
     */
    public final void populateNativeAd(NativeAd nativeAd, NativeAdView nativeAdView) {
        MediaView mediaView = nativeAdView.findViewById(R.id.ad_media);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // The media view is registered above in every case, but content is handed to it only when
        // the ad has some.
        if (nativeAd.getMediaContent() != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }
        // Attaching the ad comes last, once every asset view is registered and filled.
        nativeAdView.setNativeAd(nativeAd);
    }

    /**
     * Static entry point taking the activity explicitly and forwarding a picked-image result
     * Intent to setProfileImage.
     */
    public static void handlePickedImage(FakeStatusMain main, Intent intent) {
        main.setProfileImage(intent);
    }

    public final void setProfileImage(Intent intent) {
        try {
            // A null Intent, Uri or resolved path makes this line or the File constructor throw,
            // and the catch turns that into a "Something Went Wrong!" toast.
            String path = PathResolver.getPath( getApplicationContext(),
                    intent.getData());
            // Limit counts bytes: a 999,999-byte file is accepted, while a 1,000,000-byte one gets
            // the "too big" toast and leaves the current picture in place.
            if (new File(path).length() >= 1000000) {
                Toast.makeText(getApplicationContext(), "Image is too big", Toast.LENGTH_SHORT).show();
            } else {
                // The plain file path is parsed as a scheme-less Uri, and ImageView.setImageURI
                // loads such a value as a file path.
                Uri uri = Uri.parse(path);
                selectedImagePath = path;
                profileImage.setImageURI(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Something Went Wrong!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Last accepted profile picture path; stays null until a pick passes the size check.
     */
    public String selectedImagePath;
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused here and resumed in onResume, in step with the activity.
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 2 from onCreate is handled. grantResults[0] other than 0
        // (PERMISSION_GRANTED) shows the dialog, and an empty results array, as from an
        // interrupted request, is ignored.
        if (grantResults.length > 0 && requestCode == 2 && grantResults[0] !=  0) {
            AdHelper.showPermissionDialog(storageDialog, "This tool won't work without Storage permission", false, this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Non-null only when the activity started locked. Showing it on each resume reopens it
        // after the user comes back, until the flag decodes to something other than "" or "no".
        if (warningDialog != null) {
            if (getUnlockState().equals("") || getUnlockState().equals("no")) {
                warningDialog.show();
            } else {
                warningDialog.dismiss();
            }
        }
        // Rechecks the permission once the user returns with the dialog open: write storage on API
        // 23 to 29, read storage from API 30. Example: on API 30 with read granted the dialog
        // closes; otherwise a toast appears and the dialog stays.
        if (storageDialog.isShowing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                    Toast.makeText(this, "Still not fix yet.", Toast.LENGTH_SHORT).show();
                } else {
                    storageDialog.dismiss();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != 0) {
                    Toast.makeText(this, "Still not fix yet.", Toast.LENGTH_SHORT).show();
                } else {
                    storageDialog.dismiss();
                }
            }
        }
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }
}
