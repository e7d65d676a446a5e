package app.fakecall;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import com.draverex.wstoolkit.tools.FakeCall.FakeCallMain;

    public class FakeCallAdShownListener implements OnUserEarnedRewardListener {
        public final FakeCallMain main;
        public FakeCallAdShownListener(FakeCallMain main) {
            this.main = main;
        }

        // Reward earned: unlock the feature in the owning screen
        @Override
        public void onUserEarnedReward(RewardItem reward) {
            // Unlocks the fake call feature in the activity that showed the ad.
            FakeCallMain.unlockFakeCall(main);
        }
    }
