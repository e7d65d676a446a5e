/*
 * Click handler on the fake status screen that starts a multi-select content picker through the
 * activity's contentLauncher; that launcher's result callback receives the chosen items.
 */
package app.toolkit.core.tools.fakestatus;

import android.content.Intent;
import android.view.View;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

    /**
     * Opens a picker for several images and videos at once; FakeStatusPickMultiResultListener adds
     * them to the status content.
     */
    public class AddContentClickListener implements View.OnClickListener {
        public final FakeStatusMain main;
        public AddContentClickListener(FakeStatusMain main) {
            this.main = main;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            // The broad type plus EXTRA_MIME_TYPES lets the picker offer both images and videos,
            // which a single setType value cannot express.
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // contentLauncher must already be registered by main, since an ActivityResultLauncher
            // can only be launched after registration.
            main.contentLauncher.launch(intent);
        }
    }
