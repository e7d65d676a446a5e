/*
 * Click handler that shows the business indicator, hides the WhatsApp one and sets
 * FakeCallMain.whatsAppVer to 1; the switch-on listener reverses both with 0.
 */
package app.fakecall;

import android.view.View;

import com.draverex.wstoolkit.tools.FakeCall.FakeCallMain;

    public class FakeCallSwitchOffListener implements View.OnClickListener{
        public final FakeCallMain main;
        public FakeCallSwitchOffListener(FakeCallMain main) {
            this.main = main;
        }

        @Override
        public void onClick(View view) {
            main.waIndicator.setVisibility(View.INVISIBLE);
            main.waBusinessIndicator.setVisibility(View.VISIBLE);
            main.whatsAppVer = 1;
        }
    }
