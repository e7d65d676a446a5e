/*
 * Dismiss handler that destroys the native ad stored on FakeStatusMain when the dialog closes, and
 * skips the call while no ad has been stored.
 */
package app.fakestatus;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

    public class FakeStatusDismissListener  implements DialogInterface.OnDismissListener{
        public final FakeStatusMain main;
        public FakeStatusDismissListener(FakeStatusMain main) {
            this.main = main;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (main.nativeAd != null) {
                main.nativeAd.destroy();
            }
        }
    }
