/*
 * Receives start, total, progress, completion-with-error and cancellation events for a task.
 */
package app.util.support.image;

public interface ProgressListener {
	void onStart();

	void onProgress(int progress);

	void onComplete(String managerError, int errorNo);

	void onCancel();

	void onTotal(int total);
}
