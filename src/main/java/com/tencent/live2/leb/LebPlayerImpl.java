/*
 * Adapts a low-latency live stream to the V2TXLivePlayer API by wiring a native network player, an
 * audio player and a VideoPlayer together and turning their callbacks into observer status events.
 * startPlay builds a per-session userId, starts video, audio, the native player and the stream
 * source, and starts a two-second statistics timer. Native and decoder callbacks post work to the
 * main looper, which updates the shared videoStarted, audioStarted, loading and playing flags and
 * sends observer callbacks. The same flags gate which status changes are reported. Encoded frames
 * are decoded from the main looper. Network failure or a native error while playing tears
 * everything down as a remote-offline stop.
 */
package com.tencent.live2.leb;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;

import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.basic.module.TXCStatus;
import com.tencent.liteav.basic.util.LooperHandler;
import com.tencent.liteav.basic.util.LooperTimer;
import com.tencent.liteav.basic.util.ProcessCpuUtil;
import com.tencent.liteav.basic.util.TXCTimeUtil;
import com.tencent.liteav.videobase.codec.EncodedVideoFrame;
import com.tencent.liteav.videobase.frame.PixelFrame;
import com.tencent.liteav.videobase.status.StatusNotifier;
import com.tencent.liteav.videobase.status.VideoEventCode;
import com.tencent.liteav.videobase.status.VideoStatusKey;
import com.tencent.liteav.videoengine.core.VideoPlayer;
import com.tencent.liteav.videoengine.render.CustomRenderListener;
import com.tencent.live2.V2TXLiveDef.V2TXLiveBufferType;
import com.tencent.live2.V2TXLiveDef.V2TXLiveFillMode;
import com.tencent.live2.V2TXLiveDef.V2TXLivePixelFormat;
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayStatus;
import com.tencent.live2.V2TXLiveDef.V2TXLivePlayerStatistics;
import com.tencent.live2.V2TXLiveDef.V2TXLiveRotation;
import com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason;
import com.tencent.live2.V2TXLiveDef.V2TXLiveTexture;
import com.tencent.live2.V2TXLiveDef.V2TXLiveVideoFrame;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLiveUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLContext;

import static com.tencent.liteav.videobase.codec.CodecType.H265;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit;
import static com.tencent.live2.V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusLoading;
import static com.tencent.live2.V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusPlaying;
import static com.tencent.live2.V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveRotation.V2TXLiveRotation0;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonBufferingBegin;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonBufferingEnd;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStarted;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStopped;
import static com.tencent.live2.V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonRemoteOffline;

/**
 * The audio player, the native player, the video player and the timer all call back into this
 * instance, and most of those callbacks hop to the main looper before touching shared state.
 */
public class LebPlayerImpl extends V2TXLivePlayer implements LooperTimer.Callback,
        StatusNotifier,
        VideoPlayer.Listener,
        TXLEBPlayerJNI.Callback,
        LebAudioPlayer.Listener {

    private static final String TAG = "TXLEBPlayerImpl";

    /**
     * Passed as the source player in every observer callback, so the observer sees the public
     * wrapper rather than this implementation.
     */
    public final V2TXLivePlayer        apiPlayer;
    public final LebAudioPlayer        audioPlayer;
    public final VideoPlayer           videoPlayer;
    public final TXLEBPlayerJNI        nativePlayer;
    public final LebStreamSource       streamSource;
    /**
     * Runs on the main looper and drives onTimeout. It is started by startPlay and stopped by both
     * stop paths.
     */
    public final LooperTimer           statisticsTimer;
    /**
     * A single instance that is refilled on each timer tick and handed to the observer, so the
     * observer receives the same object every time.
     */
    public final V2TXLivePlayerStatistics  statistics;

    public final LooperHandler             mainHandler = new LooperHandler(Looper.getMainLooper());

    /**
     * Assigned through a main-looper post in setObserver and checked for null at each delivery,
     * because it may be replaced between a post and its run.
     */
    public V2TXLivePlayerObserver observer;

    /**
     * Kept so that startPlay and resumeVideo can attach the current view again after stop or
     * pauseVideo detached it.
     */
    public TXCloudVideoView videoView;
    /**
     * Applied to views passed later only through the TXCloudVideoView overload of setRenderView,
     * and to the current view by showDebugView.
     */
    public boolean          debugViewEnabled;

    /**
     * Set on the first decoder start event. Resume and buffering events report video status only
     * once this is true.
     */
    public boolean videoStarted;
    /**
     * Set the first time the native player sends event 2026. This gates the audio status reports
     * in the same way videoStarted gates video.
     */
    public boolean audioStarted;
    public boolean playing;
    /**
     * True between a native loading-started notice and the next encoded video frame. Resume
     * methods use it to report buffering again.
     */
    public boolean loading;

    public V2TXLiveRotation  renderRotation = V2TXLiveRotation0;
    public V2TXLiveFillMode  renderFillMode = V2TXLiveFillModeFit;

    /**
     * Last status actually sent to the observer. Changes happen only on the main looper after
     * V2TXLiveUtils.isNextPlayerStatusValid accepts the transition.
     */
    public V2TXLivePlayStatus audioPlayStatus = V2TXLivePlayStatusStopped;
    public V2TXLivePlayStatus videoPlayStatus = V2TXLivePlayStatusStopped;

    /**
     * Key under which this session's values are stored in TXCStatus. It is regenerated on each
     * startPlay.
     */
    public String userId = "";

    /**
     * Only builds the collaborators. The video player is not initialized and no stream is opened
     * until startPlay.
     */
    public LebPlayerImpl(V2TXLivePlayer api, Context context) {
        this.apiPlayer = api;
        this.audioPlayer = new LebAudioPlayer(context, this);
        this.audioPlayer.setCallback(this);
        this.videoPlayer = new VideoPlayer(this);
        this.nativePlayer = new TXLEBPlayerJNI();
        this.streamSource = new LebStreamSource(context, nativePlayer);
        this.statisticsTimer = new LooperTimer(Looper.getMainLooper(), this);
        this.statistics = new V2TXLivePlayerStatistics();
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        logInfo("setObserver: observer-" + observer);
        // Assigned on the main looper so that the field changes in the same queue that reads it
        // for callbacks.
        postToMainLooper(() -> this.observer = observer);
    }

    /**
     * Builds the base view from the TextureView's context and then sets the inherited mVideoView
     * to the given TextureView, so a bare TextureView can go through the same path as a cloud
     * view.
     */
    public static class TextureCloudVideoView extends TXCloudVideoView {
        public TextureCloudVideoView(TextureView textureView) {
            super(textureView.getContext());
            mVideoView = textureView;
        }
    }

    @Override
    public int setRenderView(TextureView videoView) {
        logInfo("setRenderView: texture view-" + videoView);
        updateVideoView(new TextureCloudVideoView(videoView));
        return 0;
    }

    @Override
    public int setRenderView(SurfaceView videoView) {
        logInfo("setRenderView: surface view-" + videoView);
        updateVideoView(new TXCloudVideoView(videoView));
        return 0;
    }

    @Override
    public int setRenderView(TXCloudVideoView videoView) {
        logInfo("setRenderView: cloud view-" + videoView);
        if (videoView != null) {
            // Only this overload applies the stored debug flag. The TextureView and SurfaceView
            // wrappers keep the base view's default.
            videoView.showLog(debugViewEnabled);
        }
        updateVideoView(videoView);
        return 0;
    }

    @Override
    public int setRenderRotation(V2TXLiveRotation rotation) {
        // A null rotation falls back to 0 degrees. The stored value is also reapplied by startPlay
        // after the video player is reinitialized.
        if (rotation == null) {
            logWarning("setRenderRotation: param is null, fix it.");
            rotation = V2TXLiveRotation0;
        }
        logInfo("setRenderRotation: rotation-" + rotation);
        this.renderRotation = rotation;
        videoPlayer.setRotation(LebParamConverter.toRotation(rotation));
        return 0;
    }

    @Override
    public int setRenderFillMode(V2TXLiveFillMode mode) {
        // A null mode falls back to Fill, while the field's initial value is Fit, so passing null
        // is not the same as never calling this.
        if (mode == null) {
            logWarning("setRenderFillMode: param is null, fix it.");
            mode = V2TXLiveFillModeFill;
        }
        logInfo("setRenderFillMode: mode-" + mode);
        this.renderFillMode = mode;
        videoPlayer.setFillMode(LebParamConverter.toFillMode(renderFillMode));
        return 0;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        logInfo("setCacheParams: min-" + minTime + " max-" + maxTime);
        // Only the audio player receives cache bounds. Video decoding is not given these values
        // here.
        this.audioPlayer.setCacheParams(minTime, maxTime);
        return 0;
    }

    @Override
    public int setPlayoutVolume(int volume) {
        logInfo("setPlayoutVolume: volume-" + volume);
        this.audioPlayer.setPlayoutVolume(volume);
        return 0;
    }

    @Override
    public int enableVolumeEvaluation(int intervalMs) {
        logInfo("enableVolumeEvaluation: intervalMs-" + intervalMs);
        // Any non-positive interval is passed as 0, so for example -5 and 0 both turn the
        // evaluation off.
        if (intervalMs <= 0) {
            logInfo("enableVolumeEvaluation: disable volume evaluation.");
            intervalMs = 0;
        }
        this.audioPlayer.enableVolumeEvaluation(intervalMs);
        return 0;
    }

    @Override
    public int setProperty(String key, Object value) {
        // Ignores the key and value but still reports success.
        logInfo("setProperty do not work for webrtc url: key-" + key + " value-" + value);
        return 0;
    }

    @Override
    public int startPlay(String url) {
        logInfo("startPlay: url-" + url);

        // Runs first because the audio player, the native player, the stream source and the status
        // keys below all use the new userId.
        generateUserId(url);
        // Initialize comes before start, and the listener, view, rotation and fill mode are
        // applied afterwards, because stopPlayInternal uninitializes the player and clears its
        // listener and view.
        videoPlayer.initialize();
        videoPlayer.start();
        videoPlayer.setListener(this);
        videoPlayer.setRenderView(videoView);
        videoPlayer.setRotation(LebParamConverter.toRotation(renderRotation));
        videoPlayer.setFillMode(LebParamConverter.toFillMode(renderFillMode));

        // Flags are reset before audio and native playback start, so the first-frame and buffering
        // callbacks of this session start from a clean state. Both statuses begin at Loading so
        // that the first Playing transition can be reported.
        videoStarted      = false;
        audioStarted      = false;
        loading           = false;
        playing           = true;
        audioPlayStatus   = V2TXLivePlayStatusLoading;
        videoPlayStatus   = V2TXLivePlayStatusLoading;
        audioPlayer.setUserId(userId);
        audioPlayer.start();

        startNativePlayer(url);

        streamSource.start(url, userId);

        // Records the URL and two fixed integers under this session's status keys.
        TXCStatus.setValue(userId, 7119, String.valueOf(url));
        TXCStatus.setValue(userId, 7111, Integer.valueOf(3));
        TXCStatus.setValue(userId, 7112, Integer.valueOf(4));

        // 每 2 秒推送一次 statistics。
        statisticsTimer.start(0, (int) TimeUnit.SECONDS.toMillis(2));

        return 0;
    }

    @Override
    public int stopPlay() {
        logInfo("stopPlay:");
        // The playing flag guards against a second teardown. The native connect-failed path checks
        // the same flag before stopping.
        if (!playing) {
            logWarning("stopPlay: player have been stop.");
            return 0;
        }

        streamSource.stop();
        statisticsTimer.stop();
        stopPlayInternal();
        // The stopped statuses are posted after the internal stop, and isNextPlayerStatusValid can
        // still drop them if the current status does not allow that transition.
        dispatchAudioPlayStatus(V2TXLivePlayStatusStopped, V2TXLiveStatusChangeReasonLocalStopped);
        dispatchVideoPlayStatus(V2TXLivePlayStatusStopped, V2TXLiveStatusChangeReasonLocalStopped);
        return 0;
    }

    @Override
    public int isPlaying() {
        return this.playing ? 1 : 0;
    }

    @Override
    public int pauseVideo() {
        logInfo("pauseVideo:");
        // Detaching the view before pausing leaves the stored videoView untouched so that
        // resumeVideo can attach it again.
        videoPlayer.setRenderView((TXCloudVideoView) null);
        videoPlayer.pause();
        dispatchVideoPlayStatus(V2TXLivePlayStatusStopped, V2TXLiveStatusChangeReasonLocalStopped);
        return 0;
    }

    @Override
    public int resumeVideo() {
        logInfo("resumeVideo:");
        videoPlayer.setRenderView(videoView);
        videoPlayer.resume();
        // Playing is reported only if a first frame was seen. If the stream is buffering, a
        // Loading/BufferingBegin update follows so the observer ends on the current state.
        if (videoStarted) {
            dispatchVideoPlayStatus(V2TXLivePlayStatusPlaying, V2TXLiveStatusChangeReasonLocalStarted);
            if (loading) {
                dispatchVideoPlayStatus(V2TXLivePlayStatusLoading, V2TXLiveStatusChangeReasonBufferingBegin);
            }
        }
        return 0;
    }

    @Override
    public int pauseAudio() {
        logInfo("pauseAudio:");
        // Audio is only flagged as paused, not stopped, so audioStarted and the native stream stay
        // as they are.
        this.audioPlayer.setPaused(true);
        dispatchAudioPlayStatus(V2TXLivePlayStatusStopped, V2TXLiveStatusChangeReasonLocalStopped);
        return 0;
    }

    @Override
    public int resumeAudio() {
        logInfo("resumeAudio:");
        this.audioPlayer.setPaused(false);
        // Same rule as resumeVideo: report Playing only after the first audio event, followed by
        // Loading if buffering is still in progress.
        if (audioStarted) {
            dispatchAudioPlayStatus(V2TXLivePlayStatusPlaying, V2TXLiveStatusChangeReasonLocalStarted);
            if (loading) {
                dispatchAudioPlayStatus(V2TXLivePlayStatusLoading, V2TXLiveStatusChangeReasonBufferingBegin);
            }
        }
        return 0;
    }

    @Override
    public int snapshot() {
        logInfo("snapshot: start.");
        // The bitmap comes back through the video player's callback and is delivered to the
        // observer from the main looper.
        videoPlayer.takeSnapshot(bitmap -> {
            logInfoFor(LebPlayerImpl.this, "snapshot: finish.");
            postRunnableFor(LebPlayerImpl.this, () -> {
                if (observer != null) {
                    observer.onSnapshotComplete(apiPlayer, bitmap);
                }
            });
        });
        return 0;
    }

    @Override
    public int enableCustomRendering(boolean enable, V2TXLivePixelFormat pixelFormat, V2TXLiveBufferType bufferType) {
        logInfo("setVideoFrameObserver: enable-" + enable + " format-" + pixelFormat
                + " type-" + bufferType);
        // Disabling passes a null listener. Enabling converts each rendered PixelFrame into a
        // V2TXLiveVideoFrame with the pixel format and buffer type chosen here.
        videoPlayer.setCustomRenderListener(LebParamConverter.toPixelFormat(pixelFormat),
                LebParamConverter.toBufferType(bufferType),
                !enable ? null : new CustomRenderListener() {
                    @Override
                    public void onRenderFrame(PixelFrame frame) {
                        // This early check avoids building a frame no one will receive. The
                        // observer is checked again at delivery because it may have changed by
                        // then.
                        if (observer == null || frame == null) {
                            return;
                        }
                        V2TXLiveVideoFrame videoFrame = new V2TXLiveVideoFrame();
                        videoFrame.pixelFormat = pixelFormat;
                        videoFrame.bufferType = bufferType;
                        videoFrame.width      = frame.getWidth();
                        videoFrame.height     = frame.getHeight();
                        // Rotation is always reported as 0, whatever renderRotation is set to.
                        videoFrame.rotation   = 0;
                        videoFrame.data       = frame.getData();
                        videoFrame.buffer     = frame.getBuffer();
                        videoFrame.texture    = new V2TXLiveTexture();
                        videoFrame.texture.textureId = frame.getTextureId();
                        // Only one of the two EGL fields is filled, depending on whether the frame
                        // carries an EGL10 or an EGL14 context. With neither type, both stay
                        // unset.
                        if (frame.getGLContext() instanceof EGLContext) {
                            videoFrame.texture.eglContext10 = (EGLContext) frame.getGLContext();
                        } else if (frame.getGLContext() instanceof android.opengl.EGLContext) {
                            videoFrame.texture.eglContext14 = (android.opengl.EGLContext) frame.getGLContext();
                        }
                        postRunnableFor(LebPlayerImpl.this, () -> {
                            if (observer != null) {
                                observer.onRenderVideoFrame(apiPlayer, videoFrame);
                            }
                        });
                    }
                });
        return 0;
    }

    @Override
    public void showDebugView(boolean showDebugView) {
        logInfo("showDebugView: enable-" + showDebugView + " video view-" + videoView);
        this.debugViewEnabled = showDebugView;
        if (videoView != null) {
            videoView.showLog(showDebugView);
        }
    }

    @Override
    public int enableReceiveSeiMessage(boolean enable, int payloadType) {
        // Returns -4 whatever the arguments are, and stores nothing.
        return -4;
    }

    /***************************************************************************
     **                           以下是 audio 的回调                           **
     **************************************************************************/
    @Override
    public void onVolumeUpdate(int volume) {
        postToMainLooper(() -> {
            if (observer != null) {
                observer.onPlayoutVolumeUpdate(apiPlayer, volume);
            }
        });
    }

    /***************************************************************************
     **                         以下是 video 的回调                            **
     ***************************************************************************/
    @Override
    public String getStreamId() {
        // Returns null as the stream id for the video player.
        return null;
    }

    @Override
    public void onRequestKeyFrame() {
        TXCLog.i(TAG, "onRequestKeyFrame: do nothing");
    }

    @Override
    public void updateStatus(VideoStatusKey key, Object value) {
        // Copies decoder and renderer metrics into the status store under this session's userId.
        // The values are cast to Double or Integer, so a value of another type throws
        // ClassCastException. Keys not listed are ignored.
        switch (key) {
            case STATUS_VIDEO_RENDER_AVARAGE_FPS:
                TXCStatus.setValue(userId, 6002, (Double) value);
                break;
            case STATUS_VIDEO_CONSUMER_RECEIVE_FPS:
                TXCStatus.setValue(userId, 5007, (Double) value);
                break;
            case STATUS_VIDEO_CONSUMER_WIDTH:
                TXCStatus.setValue(userId, 6010, (Integer)value);
                break;
            case STATUS_VIDEO_CONSUMER_HEIGHT:
                TXCStatus.setValue(userId, 6011, (Integer)value);
                break;
            case DECODER_IS_HARDWARE:
                // Must arrive before DECODER_STREAM_CODEC_TYPE to affect it, because the codec
                // type case reads this field.
                hardwareDecoder = (boolean)value;
                break;
            case DECODER_STREAM_CODEC_TYPE: {
                int type;
                // Codec and decoder kind combine into one code. H265 gives 3 with hardware and 2
                // with software. Any other codec gives 1 with hardware and 0 with software.
                if (value.equals(H265)) {
                    type = hardwareDecoder ? 3 : 2;
                } else {
                    type = hardwareDecoder ? 1 : 0;
                }
                TXCStatus.setValue(userId, 5004, (Integer)type);
                break;
            }
        }
    }

    /**
     * Remembered between status updates, and only read when the codec type is reported.
     */
    public boolean hardwareDecoder = false;

    @Override
    public void onSetHWDecoderMaxCache(int maxCacheNum, int maxDecodeThreadNum) {
        videoPlayer.setHWDecoderMaxCache(maxCacheNum, maxDecodeThreadNum);
    }

    @Override
    public int onRequestVideoDecodeCacheNum() {
        return videoPlayer.getDecodeCacheNum();
    }

    @Override
    public void notifyEvent(VideoEventCode event, String module, String message, Object... values) {
        switch (event) {
            case EVT_VIDEO_DECODE_START_DECODE_FIRST_FRAME:
                // Only the first start event of a session counts. Later ones are ignored until
                // stopPlayInternal clears videoStarted.
                if (!videoStarted) {
                    logInfo("onPlayEvent: onRecvFirstVideoFrame.");
                    videoStarted = true;
                    TXCStatus.setValue(userId, 6001, TXCTimeUtil.getTimeTick());
                    dispatchVideoPlayStatus(V2TXLivePlayStatusPlaying, V2TXLiveStatusChangeReasonLocalStarted);
                }
                break;
            case EVT_VIDEO_DECODE_FIRST_FRAME_DECODED:
                logInfo("onPlayEvent: onFirstVideoFrameDecode.");
                TXCStatus.setValue(userId, 5005, TXCTimeUtil.getTimeTick());
                break;
            default:
                break;
        }
    }

    @Override
    public void onlineLog(String msg, Object... values) {
        // String.format throws if msg does not match the given values.
        TXCLog.i(TAG, "onlineLog:" + String.format(msg, values));
    }

    @Override
    public void onLevelUpdate(int level) {
        TXCStatus.setValue(userId, 5006, level);
    }

    @Override
    public void notifyError(VideoEventCode errCode, String msg, String extra, Object... values) {
        TXCLog.w(TAG, "notifyError: code:" + errCode + " msg:" + msg);
        switch (errCode) {
            // Only the illegal-argument decoder start failure reaches the observer, as error -2.
            // Every other error code is only logged.
            case ERR_VIDEO_DECODE_START_FAILED_ILLEGAL_ARGUMENT:
                postRunnableFor(LebPlayerImpl.this, () -> {
                    if (observer != null) {
                        observer.onError(apiPlayer, -2, "notifyError: " + msg, null);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onEncodedVideo(EncodedVideoFrame frame) {
        // Runs on the main looper. The first encoded frame after buffering ends the loading state
        // before the frame is decoded, so the BufferingEnd reports are queued ahead of the decode.
        postToMainLooper(() -> {
            if (loading) {
                logInfoFor(LebPlayerImpl.this, "onEncodedVideo: loading finish.");
                loading = false;
                // BufferingEnd is reported only for tracks that have already started, matching the
                // BufferingBegin reports in onNetState.
                if (audioStarted) {
                    dispatchAudioPlayStatusFor(LebPlayerImpl.this, V2TXLivePlayStatusPlaying, V2TXLiveStatusChangeReasonBufferingEnd);
                }
                if (videoStarted) {
                    dispatchVideoPlayStatusFor(LebPlayerImpl.this, V2TXLivePlayStatusPlaying, V2TXLiveStatusChangeReasonBufferingEnd);
                }
            }
            getVideoPlayer(LebPlayerImpl.this).decodeFrame(frame);
        });
    }

    /***************************************************************************
     **                         以下是 NativePlayer 的回调                     **
     ***************************************************************************/
    @Override
    public void onNetState(int reason) {
        postToMainLooper(() -> {
            // 0: loading started, 1: connected, 2: reconnecting, 3: connect failed
            switch (reason) {
                case 0:
                    // Only the change into loading is reported. Repeated loading notices while
                    // already loading send nothing.
                    if (!loading) {
                        logInfoFor(LebPlayerImpl.this, "onPlayEvent: loading start.");
                        loading = true;
                        if (audioStarted) {
                            dispatchAudioPlayStatusFor(LebPlayerImpl.this, V2TXLivePlayStatusLoading, V2TXLiveStatusChangeReasonBufferingBegin);
                        }
                        if (videoStarted) {
                            dispatchVideoPlayStatusFor(LebPlayerImpl.this, V2TXLivePlayStatusLoading, V2TXLiveStatusChangeReasonBufferingBegin);
                        }
                    }
                    break;
                case 1:
                    logInfoFor(LebPlayerImpl.this, "onPlayEvent: network connected.");
                    break;
                case 2:
                    logWarningFor(LebPlayerImpl.this, "onPlayEvent: disconnected, network is trying connect.");
                    break;
                case 3:
                    logErrorFor(LebPlayerImpl.this, "onPlayEvent: stop play because of connect failed after trying.");
                    // The playing check skips teardown when stopPlay has already run, or when an
                    // earlier remote-offline stop was posted first.
                    if (!playing) {
                        logWarningFor(LebPlayerImpl.this, "stopPlay: player have been stop.");
                        break;
                    }
                    handleRemoteOffline();
                    break;
            }
        });
    }

    @Override
    public void onError(int error) {
        TXCLog.w(TAG, "onError: " + error);
        postToMainLooper(() -> {
            // Any native error while playing ends the session as a remote-offline stop. The check
            // runs inside the post, so an error queued after a stop does nothing.
            if (playing) {
                handleRemoteOffline();
            }
        });
    }

    @Override
    public void onTimeout() {
        try {
            // Integer division drops the last digit of each rate, for example 253 becomes 25. A
            // failure here is logged and the previous CPU values are kept.
            int[] rates = ProcessCpuUtil.getProcessCpuRate();
            if (rates != null && rates.length == 2) {
                statistics.appCpu      = rates[0] / 10;
                statistics.systemCpu   = rates[1] / 10;
            }
        } catch (Exception e) {
            logWarning("TXCSystemUtil.getProcessCPURate: exception");
        }

        // Width, height and frame rate are read back from the keys written in updateStatus. The
        // two bitrates are read from keys that this class never writes.
        statistics.width        = TXCStatus.getIntValue(userId, 6010);
        statistics.height       = TXCStatus.getIntValue(userId, 6011);
        // The Double frame rate is truncated, for example 29.97 becomes 29.
        statistics.fps          = (int)TXCStatus.getDoubleValue(userId, 6002);
        statistics.videoBitrate = TXCStatus.getIntValue(userId, 7101);
        statistics.audioBitrate = TXCStatus.getIntValue(userId, 7102);

        // The fields are filled on the timer's thread, and only the observer callback is posted.
        postToMainLooper(() -> {
            if (observer != null) {
                observer.onStatisticsUpdate(apiPlayer, statistics);
            }
        });
    }

    @Override
    public void onRenderFramePts(long rtcTimestamp) {
        if (nativePlayer != null) {
            // Passes the rendered frame's timestamp to the native player.
            nativePlayer.notifyRenderFramePTS(rtcTimestamp);
        }
    }

    @Override
    public void onEvent(int eventCode, String reason) {
        postToMainLooper(() -> {
            // The first event with code 2026 marks audio as started and records a time tick. Other
            // event codes are ignored.
            if (eventCode == 2026 && !audioStarted) {
                logInfoFor(LebPlayerImpl.this, "onEvent: onRecvFirstAudioFrame.");
                audioStarted = true;
                TXCStatus.setValue(getUserId(LebPlayerImpl.this), 2033, TXCTimeUtil.getTimeTick());
                dispatchAudioPlayStatusFor(LebPlayerImpl.this, V2TXLivePlayStatusPlaying, V2TXLiveStatusChangeReasonLocalStarted);
            }
        });
    }

    private void postToMainLooper(Runnable runnable) {
        // All observer callbacks and status changes go through this one main-looper handler, so
        // they run one at a time in the order they were posted.
        mainHandler.post(runnable);
    }

    private void startNativePlayer(String url) {
        // The stream options are set before the callback and start, so the native player begins
        // with AAC on, encryption off, H265 off, audio and video receiving on, and FlexFEC on.
        nativePlayer.enableAAC(true);
        nativePlayer.enableEncryption(false);
        nativePlayer.enableH265(false);
        nativePlayer.enableReceiveAudio(true);
        nativePlayer.enableReceiveVideo(true);
        nativePlayer.enableFlexFec(true);
        nativePlayer.setUserId(userId);
        nativePlayer.setCallback(this);
        nativePlayer.start(url);
    }

    private void stopNativePlayer() {
        nativePlayer.stop();
    }

    private void dispatchAudioPlayStatus(V2TXLivePlayStatus status, V2TXLiveStatusChangeReason reason) {
        postToMainLooper(() -> {
            // The transition is checked against the status that is current when the post runs, not
            // when it was queued. A rejected change neither updates the field nor notifies the
            // observer.
            if (!V2TXLiveUtils.isNextPlayerStatusValid(audioPlayStatus, status, reason)) {
                return;
            }
            audioPlayStatus = status;
            if (observer != null) {
                observer.onAudioPlayStatusUpdate(apiPlayer, audioPlayStatus, reason, new Bundle());
            }
        });
    }

    private void dispatchVideoPlayStatus(V2TXLivePlayStatus status, V2TXLiveStatusChangeReason reason) {
        postToMainLooper(() -> {
            if (!V2TXLiveUtils.isNextPlayerStatusValid(videoPlayStatus, status, reason)) {
                return;
            }
            videoPlayStatus = status;
            if (observer != null) {
                observer.onVideoPlayStatusUpdate(apiPlayer, videoPlayStatus, reason, new Bundle());
            }
        });
    }

    /**
     * Same teardown as stopPlay but with the RemoteOffline reason and no playing guard. Its only
     * caller, handleRemoteOffline, is reached only after a playing check.
     */
    private void stopOnRemoteOffline() {
        streamSource.stop();
        statisticsTimer.stop();
        stopPlayInternal();
        dispatchAudioPlayStatus(V2TXLivePlayStatusStopped, V2TXLiveStatusChangeReasonRemoteOffline);
        dispatchVideoPlayStatus(V2TXLivePlayStatusStopped, V2TXLiveStatusChangeReasonRemoteOffline);
    }

    private void generateUserId(String url) {
        // Builds the URL followed by the time tick modulo 10000, so a tick of 1234567 gives
        // "url-4567". Two starts of the same URL can share an id if their ticks match modulo
        // 10000.
        this.userId = String.format(Locale.ENGLISH, "%s-%d", url, TXCTimeUtil.getTimeTick() % 10000);
    }

    private void updateVideoView(TXCloudVideoView updateVideoView) {
        // Stores the view even when it is null, so a later start or resume attaches whatever was
        // set last.
        videoView = updateVideoView;
        videoPlayer.setRenderView(updateVideoView);
        TXCLog.i(TAG, "update video view to %s", updateVideoView);
    }

    private void stopPlayInternal() {
        logInfo("stopPlayInner: ");
        // Clearing the flags first means runnables already queued on the main looper, such as
        // onError or a connect failure, see that playing is false and skip a second teardown.
        videoStarted = false;
        audioStarted = false;
        loading      = false;
        playing      = false;
        // The view and listener are detached before the video player is stopped and uninitialized.
        // Audio and native playback are stopped after that.
        videoPlayer.setRenderView((TXCloudVideoView) null);
        videoPlayer.setListener((VideoPlayer.Listener) null);
        videoPlayer.stop();
        videoPlayer.uninitialize();
        audioPlayer.stop();
        stopNativePlayer();
    }

    private void handleRemoteOffline() {
        stopOnRemoteOffline();
    }

    private void logInfo(String message) {
        // Including this instance's toString in the prefix keeps log lines from concurrent players
        // apart.
        TXCLog.i(TAG, "v2_api_leb_player_impl(" + this + ") " + message);
    }

    private void logWarning(String message) {
        TXCLog.w(TAG, "v2_api_leb_player_impl(" + this + ") " + message);
    }

    private void logError(String message) {
        TXCLog.e(TAG, "v2_api_leb_player_impl(" + this + ") " + message);
    }

    /**
     * These static forwarders let the lambdas and anonymous classes above call private members
     * through an explicit player argument.
     */
    private static void postRunnableFor(LebPlayerImpl player, Runnable runnable) {
        player.postToMainLooper(runnable);
    }

    private static String getUserId(LebPlayerImpl player) {
        return player.userId;
    }

    private static VideoPlayer getVideoPlayer(LebPlayerImpl player) {
        return player.videoPlayer;
    }

    private static void dispatchAudioPlayStatusFor(LebPlayerImpl player, V2TXLivePlayStatus status, V2TXLiveStatusChangeReason reason) {
        player.dispatchAudioPlayStatus(status, reason);
    }

    private static void dispatchVideoPlayStatusFor(LebPlayerImpl player, V2TXLivePlayStatus status, V2TXLiveStatusChangeReason reason) {
        player.dispatchVideoPlayStatus(status, reason);
    }

    private static void logInfoFor(LebPlayerImpl player, String message) {
        player.logInfo(message);
    }

    private static void logWarningFor(LebPlayerImpl player, String message) {
        player.logWarning(message);
    }

    private static void logErrorFor(LebPlayerImpl player, String message) {
        player.logError(message);
    }
}
