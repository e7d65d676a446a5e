/*
 * Responds to a rewarded ad's earned-reward event by passing a HideMsgMain to
 * HideMsgMain.markUnlocked.
 */
package app.hidemsg.dialog;

import com.draverex.wstoolkit.tools.HideMsg.HideMsgMain;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public class HideMsgAdListener implements OnUserEarnedRewardListener {
    public final HideMsgMain.AdRequest.AdCallback parent;

    public HideMsgAdListener(HideMsgMain.AdRequest.AdCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // The activity is reached through parent's this$1 and this$0 fields; the RewardItem is not
        // read.
        HideMsgMain.markUnlocked(parent.this$1.this$0);
    }
}
