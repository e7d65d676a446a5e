/*
 * Click handler that finishes the held FakeStatusPv activity on each tap, closing the preview
 * screen.
 */
package app.fakestatus;

import android.view.View;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusPv;

    public class FakeStatusPvCloseListener implements View.OnClickListener{
        public final FakeStatusPv pv;
        public FakeStatusPvCloseListener(FakeStatusPv pv) {
            this.pv = pv;
        }

        @Override
        public void onClick(View view) {
            pv.finish();
        }
    }
