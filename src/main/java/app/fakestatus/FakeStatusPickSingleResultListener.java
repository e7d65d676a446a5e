package app.fakestatus;

import android.app.Activity;
import android.content.Intent;

import b.a.e.a_2;
import b.a.e.b_2;

import com.draverex.wstoolkit.tools.FakeStatus.FakeStatusMain;

    /**
     * Passes the picked image on only when result.k equals RESULT_OK. Any other result is dropped
     * with no message.
     */
    public class FakeStatusPickSingleResultListener  implements b_2{
        public final FakeStatusMain main;
        public FakeStatusPickSingleResultListener(FakeStatusMain main) {
            this.main = main;
        }

        @Override
        public void a( Object activityResult) {
            a_2 result = (a_2) activityResult;
            if (result.k == Activity.RESULT_OK)
            {
                Intent data = result.l;
                FakeStatusMain.handlePickedImage(main, data);
            }
        }
    }
