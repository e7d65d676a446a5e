/*
 * Touch handler for FakeStatusPv that pauses the shared storiesProgress while a finger is down and
 * resumes it when the gesture ends.
 */
package app.toolkit.core.tools.fakestatus;

import android.view.MotionEvent;
import android.view.View;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusPv;

    /**
     * Hold-to-pause for an image story: the same as FakeStatusPvHoldListener without the video.
     */
    public class FakeStatusPvTouchListener implements View.OnTouchListener {
        public final FakeStatusPv pv;
        public FakeStatusPvTouchListener(FakeStatusPv pv) {
            this.pv = pv;
        }

        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pv.storiesProgress.pause();
                    break;
                // A gesture the system cancels ends the hold as a lifted finger does.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    pv.storiesProgress.resume();
                    break;
            }
            // Returning true consumes ACTION_DOWN, which is what makes the later UP and CANCEL
            // events reach this listener. Move events fall through the switch untouched, and the
            // view's own click handling never sees the gesture.
            return true;
        }
    }
