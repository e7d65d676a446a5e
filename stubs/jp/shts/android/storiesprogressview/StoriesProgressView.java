/*
 * Stand-in for the StoriesProgressView library (jp.shts; not served by the registries here):
 * written from its caller FakeStatusPv with only the members it calls. A row of bars, one per
 * story; the current bar fills over that story's duration, then the next story begins.
 */
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lacks the real library's setStoriesCountWithDurations and startStories(int), and draws plain
 * platform ProgressBars rather than the library's own pausable bars.
 */
public class StoriesProgressView extends LinearLayout {

    /** Told before the next or previous story's bar starts, so it may set that story's duration. */
    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }

    private static final int MAX = 1000;
    /**
     * Progress is redrawn by polling every 16 ms, whereas the real library animates each bar with
     * a scale animation.
     */
    private static final long FRAME = 16;

    private final List<ProgressBar> bars = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::tick;
    private StoriesListener listener;
    private long storyDuration = 2000;
    /** Index of the running bar; bars.size() once all are done. */
    private int current = -1;
    private long duration, elapsed, startedAt;
    private boolean running;

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int count) {
        removeAllViews();
        bars.clear();
        for (int i = 0; i < count; i++) {
            ProgressBar bar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            bar.setMax(MAX);
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
            params.setMargins(2, 0, 2, 0);
            addView(bar, params);
            bars.add(bar);
        }
    }

    /** Applies to the bars started from now on. */
    public void setStoryDuration(long duration) {
        // The real library sets the duration on every bar that already exists, so there a call
        // made before setStoriesCount has no effect.
        storyDuration = duration;
    }

    public void setStoriesListener(StoriesListener listener) {
        this.listener = listener;
    }

    public void startStories() {
        if (!bars.isEmpty()) {
            start(0);
        }
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(tick);
            elapsed += SystemClock.uptimeMillis() - startedAt;
            running = false;
        }
    }

    public void resume() {
        if (!running && current >= 0 && current < bars.size()) {
            startedAt = SystemClock.uptimeMillis();
            running = true;
            handler.post(tick);
        }
    }

    /** Ends the current story now and goes on as if its bar had filled. */
    public void skip() {
        if (current >= 0 && current < bars.size()) {
            handler.removeCallbacks(tick);
            finishCurrent();
        }
    }

    /** Goes back to the previous story (the first one starts over). */
    public void reverse() {
        if (current >= 0 && current < bars.size()) {
            handler.removeCallbacks(tick);
            if (listener != null) {
                listener.onPrev();
            }
            start(Math.max(current - 1, 0));
        }
    }

    public void destroy() {
        handler.removeCallbacks(tick);
        running = false;
    }

    private void start(int index) {
        current = index;
        for (int i = 0; i < bars.size(); i++) {
            bars.get(i).setProgress(i < index ? MAX : 0);
        }
        duration = storyDuration;
        elapsed = 0;
        startedAt = SystemClock.uptimeMillis();
        running = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    private void tick() {
        long spent = elapsed + SystemClock.uptimeMillis() - startedAt;
        if (spent >= duration) {
            finishCurrent();
        } else {
            bars.get(current).setProgress((int) (MAX * spent / duration));
            handler.postDelayed(tick, FRAME);
        }
    }

    private void finishCurrent() {
        bars.get(current).setProgress(MAX);
        if (current + 1 < bars.size()) {
            if (listener != null) {
                listener.onNext();
            }
            start(current + 1);
        } else {
            current = bars.size();
            running = false;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
