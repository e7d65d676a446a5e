/*
 * Click handler that shows the WhatsApp indicator, hides the business one and sets
 * FakeCallMain.whatsAppVer to 0; the switch-off listener reverses both with 1.
 */
package app.fakecall;

import android.view.View;

import com.draverex.wstoolkit.tools.FakeCall.FakeCallMain;

    public class FakeCallSwitchOnListener  implements View.OnClickListener{
        public final FakeCallMain main;
        public FakeCallSwitchOnListener(FakeCallMain main) {
            this.main = main;
        }

        @Override
        public void onClick(View view) {
            main.waIndicator.setVisibility(View.VISIBLE);
            main.waBusinessIndicator.setVisibility(View.INVISIBLE);
            main.whatsAppVer = 0;

        }
    }
