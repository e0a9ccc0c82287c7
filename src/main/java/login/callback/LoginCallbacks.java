/*
 * Two callback contracts: a no-argument load trigger and a success-or-failure result carrying
 * basic user info.
 */
package login.callback;

import com.mm.common.comuser.BasicInfoBean;

public interface LoginCallbacks {

    interface SimpleCallback {
        void load();
    }

    interface LoginCallback {
        void onSuccess(BasicInfoBean bean);
        void onFailure(String msg);
    }

}
