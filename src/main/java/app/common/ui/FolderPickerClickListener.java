/*
 * On Android 10 and later, a click opens the system folder picker through the given launcher,
 * starting inside Android/media of the primary storage volume. The chosen tree comes back in the
 * launcher's callback, and on older versions the click does nothing.
 */
package app.common.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

public class FolderPickerClickListener implements View.OnClickListener {
	public final Context context;
	public final ActivityResultLauncher<Intent> launcher;

	public FolderPickerClickListener(Context context, ActivityResultLauncher<Intent> launcher) {
		this.context = context;
		this.launcher = launcher;
	}

	public void onClick(View view) {
		Context context = this.context;
		ActivityResultLauncher<Intent> launcher = this.launcher;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			try {
				StorageVolume volume =
						((StorageManager) context.getSystemService(Context.STORAGE_SERVICE))
								.getPrimaryStorageVolume();
				// createOpenDocumentTreeIntent exists only from API 29, which is why the body sits
				// behind the Q check.
				Intent intent = volume.createOpenDocumentTreeIntent();
				// The extra holds the volume root URI. Replacing "/root/" with "/document/" and
				// appending the encoded subpath turns it into a document inside that root.
				Uri uri = (Uri) intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI);
				// Start the picker in Android/media of the primary volume
				Uri scheme =
						Uri.parse(
								uri.toString().replace("/root/", "/document/")
										+ "%3AAndroid%2Fmedia");
				intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, scheme);
				launcher.launch(intent, null);
			} catch (Exception e) {
				// Any failure, such as a null service or a missing initial URI, is printed and
				// shown as a short toast instead of opening the picker.
				e.printStackTrace();
				Toast.makeText(
								context,
								"Android Version is not Google CTS certified! Try Download Files App or Contact your Manufacturer",
								Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
