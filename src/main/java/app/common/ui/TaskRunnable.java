/*
 * Runs the task's background work on the current thread, then posts onPostExecute to the
 * activity's UI thread. An exception in doInBackground ends the thread before that post.
 */
package app.common.ui;

public class TaskRunnable implements Runnable {
  public final BackgroundTask task;

  public TaskRunnable(BackgroundTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    task.doInBackground();
    task.activity.runOnUiThread(
        new Runnable() {
          public void run() {
            task.onPostExecute();
          }
        });
  }
}
