/*
 * Stand-in for Google Mobile Ads (not served by the registries here): only the members the app
 * calls. It serves no ad of its own; see README.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * A rewarded ad. The stand-in has no ad server: every load fails and no reward is ever granted by
 * it; only a test's own call may hand the app a reward.
 */
public abstract class RewardedAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        LoadAdError.postNoFill(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    /**
     * The real class also has getRewardItem and setFullScreenContentCallback, which this stub
     * lacks.
     */
    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
