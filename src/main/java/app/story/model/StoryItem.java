/*
 * Holds one story's caption, last-updated text and media file, with value equality over all three
 * fields so items built from the same values compare and hash alike.
 */
package app.story.model;

import java.io.File;

public class StoryItem {
    public String caption;
    public String lastUpdated;
    public File file;

    public StoryItem(String caption, String lastUpdated, File file) {
        this.caption = caption;
        this.lastUpdated = lastUpdated;
        this.file = file;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // An exact class match rather than instanceof, so a subclass instance never equals a
        // StoryItem.
        if (StoryItem.class != obj.getClass())
            return false;
        StoryItem other = (StoryItem) obj;
        // Each field is compared null-safely: two nulls match, while a single null does not.
        if (file == null) {
            if (other.file != null)
                return false;
        } else if (!file.equals(other.file))
            return false;
        if (caption == null) {
            if (other.caption != null)
                return false;
        } else if (!caption.equals(other.caption))
            return false;
        if (lastUpdated == null) {
            if (other.lastUpdated != null)
                return false;
        } else if (!lastUpdated.equals(other.lastUpdated))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Each step multiplies by 31 and adds the field's hash, with null counting as 0; with all
        // fields null the result is 31*(31*(31*1+0)+0)+0 = 29791.
        result = prime * result + ((file == null) ? 0 : file.hashCode());
        result = prime * result + ((caption == null) ? 0 : caption.hashCode());
        result = prime * result + ((lastUpdated == null) ? 0 : lastUpdated.hashCode());
        return result;
    }
}
