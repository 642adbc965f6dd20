/*
 * A background task that publishes progress in five one-second steps and then notifies a listener
 * on the main thread when it finishes.
 */
package com.syvarix.continuity_tester;

import android.os.AsyncTask;
import android.util.Log;

public class LoadingTask extends AsyncTask<String, Integer, Integer> {

    private final LoadingTaskFinishedListener finishedListener;

    public LoadingTask(LoadingTaskFinishedListener finishedListener) {
        this.finishedListener = finishedListener;
    }

    public interface LoadingTaskFinishedListener {
        void onTaskFinished(); // If you want to pass something back to the listener add a param to this method
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Needs at least one parameter, because params[0] is read unconditionally.
        Log.i("Tutorial", "Starting task with url: " + params[0]);


        if(resourcesDontAlreadyExist()) {
            downloadResources();
        }

        return 1234;
    }

    private void downloadResources() {
        int count = 5;
        for (int i = 0; i < count; i++) {
            // Reports progress before each sleep, so the values are 0, 20, 40, 60 and 80, and 100
            // is never published.
            publishProgress((int) (((i / (float) count) * 100)));
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // Do nothing
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);

        // The returned result is not passed on, so the listener only learns that the task has
        // finished.
        finishedListener.onTaskFinished(); // Tell whoever was listening we have finished
    }

    private boolean resourcesDontAlreadyExist() {
        return true;
    }
}
