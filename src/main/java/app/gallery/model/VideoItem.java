/*
 * A serializable holder for one video's location, which the scan tasks fill with either a file
 * path or a content URI string.
 */
package app.gallery.model;

import java.io.Serializable;

public class VideoItem implements Serializable {
	public String path;

	public VideoItem(String path) {
		this.path = path;
	}
}
