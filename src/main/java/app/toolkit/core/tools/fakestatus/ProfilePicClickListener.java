/*
 * Click handler that starts ACTION_PICK over the shared external images collection through the
 * activity's galleryLauncher, so the Uri of the picked image comes back to that launcher's
 * callback.
 */
package app.toolkit.core.tools.fakestatus;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

    /**
     * Opens the gallery to pick the profile picture; FakeStatusPickSingleResultListener takes the
     * result.
     */
    public class ProfilePicClickListener implements View.OnClickListener {
        public final FakeStatusMain main;
        public ProfilePicClickListener(FakeStatusMain main) {
            this.main = main;
        }

        @Override
        public void onClick(View view) {
            main.galleryLauncher.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        }
    }
