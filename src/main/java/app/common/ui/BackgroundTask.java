/*
 * Each execute call runs doInBackground on a new thread, then runs onPostExecute on the activity's
 * UI thread through TaskRunnable.
 */
package app.common.ui;

import android.app.Activity;

public abstract class BackgroundTask {

  public Activity activity;

  public BackgroundTask(Activity activity) {
    this.activity = activity;
  }

  public abstract void doInBackground();

  public abstract void onPostExecute();

  public void execute() {
    new Thread(new TaskRunnable(this)).start();
  }
}
