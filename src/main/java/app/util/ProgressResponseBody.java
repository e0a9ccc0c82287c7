/*
 * Wraps an OkHttp response body so that reading it reports download progress to a
 * TransferCallback. Type and length come from the wrapped body. source() wraps the body's source
 * once in a counting ForwardingSource and caches the buffered result, so every reader shares one
 * byte count. Each read passes a percentage to onProgress, and the end-of-stream read passes the
 * total length to onStart.
 */
package app.util;

import androidx.annotation.Nullable;

import app.liveroom.callback.TransferCallback;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.Source;
import okio.ForwardingSource;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

public class ProgressResponseBody extends ResponseBody {

    public ResponseBody delegateBody;
    public TransferCallback progressListener;

    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, TransferCallback progressListener) {
        this.delegateBody = responseBody;
        this.progressListener = progressListener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return delegateBody.contentType();
    }

    @Override
    public long contentLength() {
        return delegateBody.contentLength();
    }

    @Override
    public BufferedSource source() {

        // Created once and reused; wrapping again would restart the count.
        if (bufferedSource == null) {
            bufferedSource = okio.Okio.buffer(wrapSource(delegateBody.source()));
        }

        return bufferedSource;
    }

    private Source wrapSource(Source delegate) {
        return new ForwardingSource(delegate) {
            public long totalBytes = 0;
            public long bytesSoFar = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {

                long bytesRead = super.read(sink, byteCount);

                // Length is fetched on the first read; an unknown length of -1 stays and keeps
                // progress at 0.
                if (totalBytes == 0) {
                    totalBytes = contentLength();
                }

                //读取到末尾的字节会返回-1，需要排除这种比较极端的现象
                bytesSoFar += (bytesRead != -1) ? (bytesRead * 100) : 0;

                // Bytes were counted times 100, so this is a percentage: 512 of 1024 bytes gives
                // 51200 / 1024 = 50.
                int progress = totalBytes > 0 ? (int) ((bytesSoFar * 1.0f / totalBytes)) : 0;

                if (bytesRead == -1) {
                    getProgressListener(ProgressResponseBody.this).onStart(totalBytes);
                } else {
                    getProgressListener(ProgressResponseBody.this).onProgress(progress);
                }


                return bytesRead;
            }
        };
    }

    public static TransferCallback getProgressListener(ProgressResponseBody progressResponseBody) {
        return progressResponseBody.progressListener;
    }
}
