/*
 * Click handler that keeps FakeCallPv's speakerOn flag and the tapped button's highlight in step,
 * working on the shared pv object on each tap.
 */
package app.fakecall;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.draverex.wstoolkit.R;
import com.draverex.wstoolkit.tools.FakeCall.FakeCallPv;

     /**
      * Each tap flips pv.speakerOn. The tapped view's background mirrors it: fakeiconbg when on,
      * transparent otherwise.
      */
     public class FakeCallPvSpeakerToggle  implements View.OnClickListener{
        /**
         * The screen that owns the speakerOn flag and provides the highlight drawable through
         * getDrawable.
         */
        public final FakeCallPv pv;
        public FakeCallPvSpeakerToggle(FakeCallPv pv) {
            this.pv = pv;
        }

        @Override
        public void onClick(View view) {
            // Flag and background change together, so they stay in step after every tap.
            if (!pv.speakerOn) {

                    // Example: with the speaker off, a tap highlights the button and sets
                    // speakerOn to true; the next tap makes the button transparent and sets it
                    // back to false.
                    view.setBackground(pv.getDrawable(R.drawable.fakeiconbg));
                pv.speakerOn = true;
            } else {

                    view.setBackground(new ColorDrawable(Color.TRANSPARENT));
                pv.speakerOn = false;
            }
        }
    }
