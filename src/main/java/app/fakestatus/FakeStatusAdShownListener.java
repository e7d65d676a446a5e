package app.fakestatus;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

    public class FakeStatusAdShownListener implements OnUserEarnedRewardListener {
        public final FakeStatusMain main;
        public FakeStatusAdShownListener(FakeStatusMain main) {
            this.main = main;
        }

        // Reward earned: unlock the feature in the owning screen
        @Override
        public void onUserEarnedReward(RewardItem reward) {
            // Marks the feature unlocked in the activity that showed the ad.
            FakeStatusMain.markUnlocked(main);
        }
    }
