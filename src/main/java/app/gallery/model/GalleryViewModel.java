package app.gallery.model;

import b.s.b0;
import b.s.t;

public class GalleryViewModel extends b0 {
	public t<String> progress = new t<>();

	public void setProgress(String progress) {
		this.progress.b(progress);
	}

	/**
	 * Returns the same holder instance, not a copy.
	 */
	public t<String> getProgress() {
		return progress;
	}
}
