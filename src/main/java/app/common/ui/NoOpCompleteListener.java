/*
 * A completion callback for a Void task that ignores the outcome, whether it succeeded or failed.
 */
package app.common.ui;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class NoOpCompleteListener implements OnCompleteListener<Void> {
	@Override
	public void onComplete(Task<Void> task) {
	}
}
