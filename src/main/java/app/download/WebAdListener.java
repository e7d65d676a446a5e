/*
 * When the user earns the reward, calls WebActivity.onAdCompleted with the activity reached
 * through owner.outer.
 */
package app.download;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import com.draverex.wstoolkit.tools.WhatsAppClone.WebActivity;

public class WebAdListener implements OnUserEarnedRewardListener {
    public final WebActivity.AdLoadCallback.ContentCallback owner;

    public WebAdListener(WebActivity.AdLoadCallback.ContentCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem item) {
        WebActivity.onAdCompleted(owner.outer.activity);
    }
}
