/*
 * Holds a progress string as observable LiveData. setProgress uses setValue, so it has to be
 * called on the main thread.
 */
package app.gallery.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class GalleryViewModel extends ViewModel {
	public MutableLiveData<String> progress = new MutableLiveData<>();

	public void setProgress(String progress) {
		this.progress.setValue(progress);
	}

	public MutableLiveData<String> getProgress() {
		return progress;
	}
}
