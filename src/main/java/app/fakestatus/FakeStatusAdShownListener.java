package app.fakestatus;

import c.f.b.b.a.d0.a_2;
import c.f.b.b.a.n;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

    public class FakeStatusAdShownListener implements n {
        public final FakeStatusMain.RewardedAdHandler.LoadCallback parent;
        public FakeStatusAdShownListener(FakeStatusMain.RewardedAdHandler.LoadCallback parent) {
            this.parent = parent;
        }

        // Reward earned: unlock the feature in the owning screen
        @Override
        public void a(a_2 reward) {
            // Reaches the activity through the load callback's outer handler to mark the feature
            // unlocked.
            FakeStatusMain.markUnlocked(parent.outer.main);
        }
    }
