/*
 * Receives either a string result or a failure with an error number.
 */
package app.util.support.image;

public interface StringErrorCallback {
	void onResult(String res);

	void onFailure(Throwable t, int errorNo);
}
