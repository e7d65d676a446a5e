/*
 * Dismiss handler that destroys the native ad stored on FakeCallMain when the dialog closes, and
 * skips the call while no ad has been stored.
 */
package app.fakecall;

import android.content.DialogInterface;

import com.draverex.wstoolkit.tools.FakeCall.FakeCallMain;

    public class FakeCallDismissListener  implements DialogInterface.OnDismissListener{
        public final FakeCallMain main;
        public FakeCallDismissListener(FakeCallMain main) {
            this.main = main;
        }

        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (main.nativeAd != null) {
                main.nativeAd.destroy();
            }
        }
    }
