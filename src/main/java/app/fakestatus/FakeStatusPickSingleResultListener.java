package app.fakestatus;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

    /**
     * Passes the picked image on only when the result code is RESULT_OK. Any other result is dropped
     * with no message.
     */
    public class FakeStatusPickSingleResultListener  implements ActivityResultCallback<ActivityResult>{
        public final FakeStatusMain main;
        public FakeStatusPickSingleResultListener(FakeStatusMain main) {
            this.main = main;
        }

        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK)
            {
                Intent data = result.getData();
                FakeStatusMain.handlePickedImage(main, data);
            }
        }
    }
