/*
 * Codes shared by the callbacks: 999 marks local failures, and ResultCallback toasts neither 0 nor
 * 900.
 */
package app.network.error;

public class ResultCode {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = 999;
    public static final int CODE_SILENT_ERROR = 900;

}
