/*
 * Sets a login token the backend does not recognise and makes one anchor info request. It then
 * checks that the answer code 900 clears the stored token to empty and leads to the login screen.
 */
package app.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.mm.common.comuser.BasicInfoBean;
import com.mm.common.utils.CommonUtil;
import com.mm.usercenter.login.view.LoginActivity;

import app.host.Host;
import app.liveroom.network.LiveRoomRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /** S5: a call answered with code 900 clears the session and opens the login screen. */
    @Test
    public void expiredSessionIsCleared() {
        Host.launch();
        CommonUtil.INSTANCE.setLoginToken("token-the-server-does-not-know");
        // -1 marks that no answer has come yet, since the callback overwrites it with the server's
        // code.
        AtomicInteger code = new AtomicInteger(-1);
        LiveRoomRepository.getInstance().getAnchorInfo(new HashMap<>(), (Boolean ok, int c, String msg, BasicInfoBean info) -> code.set(c));
        Host.await(() -> code.get() != -1);
        assertEquals(900, code.get());
        assertEquals("", CommonUtil.INSTANCE.getLoginToken());
        assertTrue(Host.follow(null) instanceof LoginActivity);
    }
}
