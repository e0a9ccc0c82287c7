/*
 * Assigns a fixed list of TCVideoView slots to user ids: acquire binds a view to a user, release
 * and releaseAll unbind, contains checks a binding, and setViewsMuted applies to bound views. A
 * preferred view, once chosen by selectPreferred, takes every later acquire until clearPreferred,
 * and all methods synchronize on the pool.
 */
package app.video.pool;

import com.mm.trtcscenes.liveroom.ui.widget.video.TCVideoView;

import java.util.List;

public class VideoViewPool {
    public List<TCVideoView> views;
    public TCVideoView preferred;

    public VideoViewPool(List<TCVideoView> videoViews, TCVideoView.OnRoomViewListener roomViewListener) {
        this.views = videoViews;
        for (TCVideoView view : views) {
            view.setOnRoomViewListener(roomViewListener);
        }
    }

    public synchronized TCVideoView acquire(String voiceUserId) {
        if (voiceUserId == null) {
            return null;
        }

        // acquire preferred
        if (preferred != null) {
            preferred.setUsed(true);
            preferred.updateState(false);
            preferred.userId = voiceUserId;
            return preferred;
        }

        // else, select idle view
        for (TCVideoView view : views) {
            // if not used
            if (!view.used) {
                view.setUsed(true);
                view.userId = voiceUserId;
                return view;
            } else {
                // if update userId
                if (view.userId != null && view.userId.equals(voiceUserId)) {
                    view.setUsed(true);
                    return view;
                }
            }
        }

        // else, view is full
        return null;
    }

    public synchronized void clearPreferred() {
        preferred = null;
    }

    // contains voiceUserId
    public synchronized boolean contains(String voiceUserId) {
        for (TCVideoView view : views) {
            if (view.used && view.userId.equals(voiceUserId)) {
                return true;
            }
        }

        return false;
    }

    // select the first used video view as default
    public synchronized TCVideoView selectPreferred() {
        if (preferred != null) {
            return preferred;
        }

        boolean hasUsed = false;
        // Falls back to the first view when none is bound; an empty list makes views.get(0) throw
        // IndexOutOfBoundsException.
        for (TCVideoView view : views) {
            if (view.used) {
                hasUsed = true;
                preferred = view;
                break;
            }
        }
        if (!hasUsed) {
            preferred = views.get(0);
        }
        return preferred;
    }

    public synchronized void releaseAll() {
        // preferred stays set here; only clearPreferred resets it.
        for (TCVideoView view : views) {
            view.userId = null;
            view.setUsed(false);
        }

    }

    public synchronized void release(String voiceUserId) {
        for (TCVideoView view : views) {
            // Unbinds every view holding the id, not just the first.
            if (view.userId != null && view.userId.equals(voiceUserId)) {
                view.userId = null;

                // release it
                view.setUsed(false);
            }
        }
    }

    public synchronized void setViewsMuted(boolean mute) {
        for (TCVideoView view : views) {
            if (view.used) {
                view.setMuted(mute);
            }
        }
    }
}
