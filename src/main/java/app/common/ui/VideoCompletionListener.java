/*
 * When playback finishes, calls the gallery player's onBackPressed, so it leaves the same way as
 * when Back is pressed.
 */
package app.common.ui;

import android.media.MediaPlayer;

import com.draverex.wstoolkit.utils.VideoPlayerGallery;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
	public final VideoPlayerGallery gallery;

	public VideoCompletionListener(VideoPlayerGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		gallery.onBackPressed();
	}
}
