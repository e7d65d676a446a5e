package app.fakecall;

import c.f.b.b.a.d0.a_2;
import c.f.b.b.a.n;

import com.draverex.wstoolkit.tools.FakeCall.FakeCallMain;

    public class FakeCallAdShownListener implements n {
        public final FakeCallMain.RewardedAdHandler.LoadCallback parent;
        public FakeCallAdShownListener(FakeCallMain.RewardedAdHandler.LoadCallback parent) {
            this.parent = parent;
        }

        // Reward earned: unlock the feature in the owning screen
        @Override
        public void a(a_2 reward) {
            // Reaches the activity through the load callback's outer handler to unlock the fake
            // call feature.
            FakeCallMain.unlockFakeCall(parent.outer.main);
        }
    }
