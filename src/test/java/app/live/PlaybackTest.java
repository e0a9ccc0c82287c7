/*
 * Opens the playback player through the router, as an ended room's row does, and checks it in two
 * ways. One test checks that leaving it as the app's last task starts the main page once. The
 * other checks that the player plays a stored playback address and is hidden when a room has none.
 * Playback addresses come from AnchorScreenTest.room, so both tests read rooms from the same
 * backend store.
 */
package app.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.mm.trtcscenes.player.view.SuperPlayerActivity;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;

import app.host.Host;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    /** Opens the player the way an ended room's row does. */
    static SuperPlayerActivity watch(String playbackUrl) {
        // The player is reached by router path with the address as the "playbackUrl" extra;
        // Host.follow(null) returns the activity that was started.
        ARouter.getInstance().build("/Trtcscenes/SuperPlayerActivity").withString("playbackUrl", playbackUrl).navigation();
        return (SuperPlayerActivity) Host.follow(null);
    }

    /** Leaving the player when it is the app's last task opens the main page once, not twice. */
    @Test
    public void backFromLastTaskOpensMainPageOnce() {
        // Camera and storage are granted before the player opens; this test opens the player
        // without calling Host.startAndLogIn first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SuperPlayerActivity player = watch(AnchorScreenTest.room(105).getString("playbackUrl"));
        ActivityManager activityManager = (ActivityManager) player.getSystemService(Context.ACTIVITY_SERVICE);
        // Reporting a single running task makes the player the app's last task when Back is
        // pressed.
        shadowOf(activityManager).setTasks(List.of(new ActivityManager.RunningTaskInfo()));
        player.onBackPressed();
        assertTrue(player.isFinishing());
        int mainPages = 0;
        // Every started intent is drained, and only those whose action is "com.mm.mainvideo" are
        // counted, so a main page started twice gives 2 and fails.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            mainPages += "com.mm.mainvideo".equals(started.getAction()) ? 1 : 0;
        }
        assertEquals(1, mainPages);
    }

    /** M6: an ended room's playback plays; without a playback address the player is hidden. */
    @Test
    public void watchPlaybackOfEndedRoom() {
        Host.startAndLogIn();
        // Allowed before, so the player asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SuperPlayerActivity player = watch(AnchorScreenTest.room(105).getString("playbackUrl"));
        assertEquals(AnchorScreenTest.text("streamer_00367"), player.tv_topbar_title.getText().toString());
        assertEquals(SuperPlayerDef.PlayerState.PLAYING, player.mSuperPlayerView.getPlayerState());
        assertEquals(View.VISIBLE, player.superplayer_rl_player.getVisibility());
        assertEquals(View.VISIBLE, player.mMaskOneLayout.getVisibility());
        assertEquals(AnchorScreenTest.text("audience_00021"), player.mBtnOne.getText().toString());

        // Room 107 has no usable playback address: the title still shows, but the player layout is
        // gone and the player state is END.
        SuperPlayerActivity empty = watch(AnchorScreenTest.room(107).getString("playbackUrl"));
        assertEquals(AnchorScreenTest.text("streamer_00367"), empty.tv_topbar_title.getText().toString());
        assertEquals(View.GONE, empty.superplayer_rl_player.getVisibility());
        assertEquals(SuperPlayerDef.PlayerState.END, empty.mSuperPlayerView.getPlayerState());
    }
}
