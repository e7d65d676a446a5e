/*
 * Plays the entries of FakeStatusMain.statusList full screen one at a time, with
 * StoriesProgressView keeping time. onCreate sizes the progress view to the list, shows the entry
 * at currentIndex and starts the stories. The view's onNext, onPrev and onComplete callbacks move
 * currentIndex and call showCurrentStory, finishing the activity once the index leaves the list.
 * Images get a 2000 ms slot and videos their metadata duration. The profile name and picture come
 * from the launching Intent's "name" and "profilePic" extras.
 */
package com.draverex.wstoolkit.tools.FakeStatus;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import app.fakestatus.FakeStatusPvNextListener;
import app.fakestatus.FakeStatusPvPrevListener;
import app.fakestatus.FakeStatusPvCloseListener;
import app.fakestatus.FakeStatusPvHoldListener;
import app.toolkit.core.tools.fakestatus.FakeStatusPvTouchListener;

import com.draverex.wstoolkit.R;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class FakeStatusPv extends Activity implements StoriesProgressView.StoriesListener {
    public StoriesProgressView storiesProgress;
    public ImageView statusImage;
    public VideoView statusVideo;
    public RelativeLayout captionBackground;
    public TextView lastUpdatedText;
    /**
     * Index into the shared static list, starting at 0, so the list must hold at least one entry
     * when this activity opens or the first get(0) throws.
     */
    public int currentIndex = 0;
    /**
     * Video position in milliseconds, saved in onPause and sought back to in onResume.
     */
    public int savedPosition = 0;


    /**
     * Chooses the player by extension: only a path ending in lowercase ".mp4" is played as video,
     * so "clip.MP4" takes the image branch. Both branches then set the caption text, the
     * last-updated label and the caption background from the same entry.
     */
    public final void showCurrentStory() {
        if (FakeStatusMain.statusList.get(currentIndex).file.getPath().endsWith(".mp4")) {
            statusImage.setVisibility(View.GONE);
            statusVideo.setVisibility(View.VISIBLE);
            statusVideo.setVideoPath(FakeStatusMain.statusList.get(currentIndex).file.getPath());
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Default matches an image slot. METADATA_KEY_DURATION is in milliseconds, so a
            // 15-second clip gives 15000.
            long duration = 2000L;
            try {
                retriever.setDataSource(getApplicationContext(), Uri.fromFile(FakeStatusMain.statusList.get(currentIndex).file));
                duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (RuntimeException e) {
                // An unreadable video, or one without a duration, keeps the 2000 ms of an image.
                e.printStackTrace();
            } finally {
                // release() declares IOException on newer SDKs.
                try { retriever.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
            }
            // Duration is set on the progress view as a whole, which is why the image branch sets
            // 2000 ms again for each image.
            storiesProgress.setStoryDuration(duration);
            statusVideo.start();
            ((TextView) findViewById(R.id.putCaption)).setText(FakeStatusMain.statusList.get(currentIndex).caption);
            // An empty lastUpdated string hides the label instead of showing a blank line.
            if (!FakeStatusMain.statusList.get(currentIndex).lastUpdated.equals("")) {
                lastUpdatedText.setVisibility(View.VISIBLE);
                lastUpdatedText.setText(String.valueOf(FakeStatusMain.statusList.get(currentIndex).lastUpdated));
            } else {
                lastUpdatedText.setVisibility(View.GONE);
            }
            // The caption background is drawn only when the caption has text; an empty caption
            // gets a transparent background.
            if (FakeStatusMain.statusList.get(currentIndex).caption
                    .equals("")) {
                captionBackground.setBackground(new ColorDrawable(Color.TRANSPARENT));
            } else {
                captionBackground.setBackground(getDrawable(R.drawable.caption_bg_status_fake));
            }
        } else {
            // Glide loads the file asynchronously, and with the application context the request
            // follows the application's lifecycle, not this activity's.
            Glide.with(getApplicationContext())
                    .load(FakeStatusMain.statusList.get(currentIndex).file)
                    .into(statusImage);
            storiesProgress.setStoryDuration(2000L);
            statusVideo.setVisibility(View.GONE);
            statusImage.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.putCaption)).setText(FakeStatusMain.statusList.get(currentIndex).caption);
            if (!FakeStatusMain.statusList.get(currentIndex).lastUpdated.equals("")) {
                lastUpdatedText.setVisibility(View.VISIBLE);
                lastUpdatedText.setText(String.valueOf(FakeStatusMain.statusList.get(currentIndex).lastUpdated));
            } else {
                lastUpdatedText.setVisibility(View.GONE);
            }
            if (FakeStatusMain.statusList.get(currentIndex).caption
                    .equals("")) {
                captionBackground.setBackground(new
                        ColorDrawable(Color.TRANSPARENT));
            } else {
                captionBackground.setBackground(getDrawable(R.drawable.caption_bg_status_fake));
            }


        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // From API 28 the window extends into a display cutout on short edges, so stories fill
        // notched screens.
        if (Build.VERSION.SDK_INT >= 28) {
            getWindow().getAttributes().layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        setContentView(R.layout.fakestatus_preview);
        storiesProgress = (StoriesProgressView) findViewById(R.id.storiesProgress);
        statusImage = (ImageView) findViewById(R.id.imageViewForStatus);
        statusVideo = (VideoView) findViewById(R.id.videoViewForStatus);
        lastUpdatedText = (TextView) findViewById(R.id.lastUpdated);
        captionBackground = (RelativeLayout) findViewById(R.id.captionBg);
        // One progress segment per list entry, fixed at this point from the list size.
        storiesProgress.setStoriesCount(FakeStatusMain.statusList.size());
        showCurrentStory();
        storiesProgress.setStoriesListener(this);
        findViewById(R.id.btn1).setOnClickListener(new FakeStatusPvPrevListener(this));
        findViewById(R.id.btn2).setOnClickListener(new FakeStatusPvNextListener(this));
        findViewById(R.id.backBtn).setOnClickListener(new FakeStatusPvCloseListener(this));
        statusVideo.setOnTouchListener(new FakeStatusPvHoldListener(this));
        statusImage.setOnTouchListener(new FakeStatusPvTouchListener(this));
        try {
            ((TextView) findViewById(R.id.
                    profileName)).setText
                    (getIntent().getStringExtra
                            ("name"));
            // Repeats the label and caption-background setup that showCurrentStory already did for
            // index 0, inside the try so a failure here does not stop onCreate.
            if (!FakeStatusMain.statusList.get(currentIndex).lastUpdated.equals("")) {
                lastUpdatedText.setVisibility(View.VISIBLE);
                lastUpdatedText.setText(String.valueOf(FakeStatusMain.statusList.get(currentIndex).lastUpdated));
            } else {
                lastUpdatedText.setVisibility(View.GONE);
            }
            if (!FakeStatusMain.statusList.get(currentIndex).
                    caption
                    .equals("")) {
                captionBackground.setBackground(getDrawable(R.drawable.caption_bg_status_fake));
            } else {
                captionBackground.setBackground(new ColorDrawable(Color.TRANSPARENT));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // An absent profilePic extra makes Uri.parse throw NullPointerException, and the catch
            // leaves the layout's default picture.
            Uri imageUri = Uri.parse(getIntent().getStringExtra("profilePic"));
            boolean x = false;
            if (imageUri != null) {
                x = true;
            }
            // The picture is set only when the parsed Uri has a non-empty path.
            if ((!imageUri.getPath().equals(""))&x) {
                ((ImageView) findViewById(R.id.statusProfile)).setImageURI
                        (imageUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starts timing last, after the first story and the listener are in place; progress then
        // returns through onNext, onPrev and onComplete.
        storiesProgress.startStories();
    }

    @Override
    public void onComplete() {
        // Called after the last segment runs out; closes the preview.
        finish();
    }

    @Override
    public void onNext() {
        // Example: with 3 stories at index 2 the index becomes 3, which is not below the size, so
        // the activity finishes.
        currentIndex++;
        if (FakeStatusMain.statusList.size() > currentIndex) {
            showCurrentStory();
        }else {
            finish();
        }
    }

    @Override
    public void onPrev() {
        // Example: at index 0 the index becomes -1 and the activity finishes rather than wrapping
        // round.
        currentIndex--;
        if (currentIndex > -1) {
            showCurrentStory();
        }else {
            finish();
        }
    }
    @Override
    public void onDestroy() {
        if(storiesProgress!=null)
        {
            storiesProgress.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if(storiesProgress!=null)
        {
            storiesProgress.pause();
        }

        // A visible video means the current story is a video; only then is playback paused and its
        // position saved.
        if (statusVideo.getVisibility() == View.VISIBLE) {
            statusVideo.pause();
            savedPosition = statusVideo.getCurrentPosition();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(storiesProgress!=null)
        {
            storiesProgress.resume();
        }

        // Only for a video story: it seeks back to the position saved in onPause, passes that same
        // millisecond value to setStoryDuration, and restarts playback.
        if (statusVideo.getVisibility() == View.VISIBLE) {
            statusVideo.seekTo(savedPosition);
            storiesProgress.setStoryDuration(savedPosition);
            statusVideo.start();
        }
    }
}
