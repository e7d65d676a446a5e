package app.fakestatus;

import android.view.MotionEvent;
import android.view.View;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusPv;

    public class FakeStatusPvHoldListener implements View.OnTouchListener{
        public final FakeStatusPv pv;
        public FakeStatusPvHoldListener(FakeStatusPv pv) {
            this.pv = pv;
        }

        // Holding pauses the video and progress, releasing resumes them
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Only DOWN, UP and CANCEL are handled. Other actions change nothing but are still consumed.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pv.statusVideo.pause();
                    pv.storiesProgress.pause();
                    break;
                // A gesture the system cancels ends the hold as a lifted finger does.
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    pv.statusVideo.start();
                    pv.storiesProgress.resume();
                    break;
            }
            // Consuming every event keeps the gesture on this view, so its click listener never
            // fires.
            return true;
        }
    }
