package app.hidemsg.dialog;

import c.f.b.b.a.d0.a_2;
import c.f.b.b.a.n;

import com.draverex.wstoolkit.tools.HideMsg.HideMsgMain;

public class HideMsgAdListener implements n {
    public final HideMsgMain.AdRequest.AdCallback parent;

    public HideMsgAdListener(HideMsgMain.AdRequest.AdCallback parent) {
        this.parent = parent;
    }

    /**
     * Reward callback: marks the outer HideMsgMain instance unlocked through the callback's
     * enclosing instances.
     */
    @Override
    public void a(a_2 rewardItem) {
        HideMsgMain.markUnlocked(parent.this$1.this$0);
    }
}
