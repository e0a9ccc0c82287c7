/*
 * Fetches the anchor's basic info with an empty parameter map when load() is called. It reports
 * the result to the LoginCallback given at construction.
 */
package login.callback;

import com.mm.common.comuser.BasicInfoBean;

import app.network.ResultListener;
import app.liveroom.network.LiveRoomRepository;

import java.util.HashMap;

public class LoginPresenter implements LoginCallbacks.SimpleCallback {

    public LoginCallbacks.LoginCallback callback;


    public LoginPresenter(LoginCallbacks.LoginCallback callback) {
        this.callback = callback;
    }

    @Override
    public void load() {
        HashMap<String, Object> map = new HashMap<>();
        LiveRoomRepository.getInstance().getAnchorInfo(map, new ResultListener<BasicInfoBean>() {
            @Override
            public void onResult(Boolean isSuccess, int code, String msg, BasicInfoBean result) {
                // Success depends on code 0 alone, not on isSuccess. A zero code with a null
                // result is still reported as a failure, carrying the server message.
                if (code == 0) {
                    if (null != result) {
                        callback.onSuccess(result);
                    } else {
                        callback.onFailure(msg);
                    }
                } else {
                    callback.onFailure(msg);
                }
            }
        });
    }
}
