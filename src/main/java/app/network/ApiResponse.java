/*
 * Generic envelope that Gson fills from a JSON reply and that ResultCallback unpacks into a code,
 * a message, a success flag and a payload of type T.
 */
package app.network;

import com.google.gson.annotations.SerializedName;

public class ApiResponse<T> {

    @SerializedName("code")
    public int code;

    @SerializedName(value = "message", alternate = {"msg"})
    public String message;

    /**
     * Boxed, so a reply with no "success" key leaves it null rather than false.
     */
    @SerializedName("success")
    public Boolean success;

    /**
     * Gson also reads the payload from a "data" key, just as message also accepts "msg".
     */
    @SerializedName(value = "result", alternate = {"data"})
    public T result;

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
