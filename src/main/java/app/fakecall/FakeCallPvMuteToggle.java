/*
 * Click handler that keeps FakeCallPv's muted flag and the tapped button's highlight in step,
 * reading and writing the shared pv object on each tap.
 */
package app.fakecall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.FakeCall.FakeCallPv;

    /**
     * Each tap flips pv.muted. The tapped view's background mirrors it: fakeiconbg when muted,
     * transparent otherwise.
     */
    public class FakeCallPvMuteToggle implements View.OnClickListener {
        /**
         * The screen that owns the muted flag and supplies the highlight drawable through
         * getDrawable.
         */
        public final FakeCallPv pv;
        public FakeCallPvMuteToggle(FakeCallPv pv) {
            this.pv = pv;
        }

        @Override
        public void onClick(View view) {
            // Flag and background change together, so they stay in step after every tap.
            if (!pv.muted) {
                // Example: the first tap on an unmuted call highlights the button and sets muted
                // to true; a second tap clears both.
                view.setBackground(pv.getDrawable(R.drawable.fakeiconbg));
                pv.muted = true;
            } else {
                view.setBackground(new ColorDrawable(Color.TRANSPARENT));
                pv.muted = false;
            }
        }
    }
