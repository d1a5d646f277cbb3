/*
 * Wraps a file as a request body that reports upload progress. writeTo routes the inner file body
 * through a ForwardingSink subclass that counts bytes as they pass. After each write, that sink
 * calls the ProgressCallback2 with the file index, bytes written so far, the total length and a
 * done flag. Length and content type are taken from the inner body.
 */
package com.prinolor.newsreader.network;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {

    public static final String TAG = "m";
    protected RequestBody fileBody;
    protected ProgressCallback2 progressListener;
    protected ProgressSink progressSink;
    private final int fileIndex;

    public ProgressRequestBody(File file, ProgressCallback2 listener, int fileIndex) {
        // The file content's media type is fixed to multipart/form-data.
        this.fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.progressListener = listener;
        this.fileIndex = fileIndex;


    }

    /**
     * An IOException from the inner body yields -1, which OkHttp treats as an unknown length.
     */
    @Override
    public long contentLength() {
        try {
            return fileBody.contentLength();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return -1;
    }

    @Override
    public MediaType contentType() {
        return fileBody.contentType();
    }

    protected final class ProgressSink extends ForwardingSink {

        private long bytesWritten = 0;

        public ProgressSink(Sink delegate) {
            super(delegate);
        }

        /**
         * Called once for each chunk that reaches this sink, and bytesWritten accumulates across
         * calls. Example: a 1000-byte file arriving as 600 and then 400 bytes reports 600/1000
         * with false, then 1000/1000 with true.
         */
        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;

            // progress text, built but not printed
            String progress = "file index = " + fileIndex + "  percent = " + (bytesWritten * 100 / contentLength());

            progressListener.onProgress(fileIndex, bytesWritten, contentLength(), bytesWritten == contentLength());
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A new ProgressSink is created on each writeTo, so a repeated write starts counting from
        // zero again.
        progressSink = new ProgressSink(sink); // keep the reference to the progress sink
        BufferedSink bufferedSink = Okio.buffer(progressSink); // wrap

        fileBody.writeTo(bufferedSink);

        // Flushing pushes the remaining buffered bytes through ProgressSink, so the final progress
        // callback fires before writeTo returns.
        bufferedSink.flush();
    }
}
