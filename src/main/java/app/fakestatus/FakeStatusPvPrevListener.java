/*
 * Click handler that passes each tap to the preview's storiesProgress.reverse(); the only state it
 * keeps is the FakeStatusPv reference.
 */
package app.fakestatus;

import android.view.View;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusPv;

    public class FakeStatusPvPrevListener implements View.OnClickListener{
        public final FakeStatusPv pv;
        public FakeStatusPvPrevListener(FakeStatusPv pv) {
            this.pv = pv;
        }

        @Override
        public void onClick(View view) {

            pv.storiesProgress.reverse();
        }
    }
