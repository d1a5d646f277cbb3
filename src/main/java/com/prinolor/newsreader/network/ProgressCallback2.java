package com.prinolor.newsreader.network;

/**
 * Callers pass raw byte counts, and the what code lets one handler tell several transfers apart.
 */
public interface ProgressCallback2 {
    /**
     * Notifies the client of progression.
     * @param what           Message code to report with
     * @param totalBytesRead Bytes read so far from stream
     * @param contentLength  Total length of stream
     * @param done           True if stream is done, false if more data expected
     */
    void onProgress(int what, long totalBytesRead, long contentLength, boolean done);
}
