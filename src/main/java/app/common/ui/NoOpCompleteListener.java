package app.common.ui;

import c.f.b.d.a.i.r;

/**
 * Receives the completed task and does nothing with it.
 */
public class NoOpCompleteListener implements c.f.b.d.a.i.a_2<Void> {
	@Override
	public void a(r<Void> task) {
	}
}
