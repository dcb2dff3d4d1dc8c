/*
 * Immutable snapshot of a transfer, bytes read so far against the total length, from which callers
 * get a whole-number percent and a finished flag.
 */
package com.app.tpdd.utils.progremanager.body;

public class ProgressInfo {
    private final long currentBytes;
    private final long contentLength;

    public ProgressInfo(long currentBytes, long contentLength) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
    }

    //已读百分比，长度未知时为 0
    public int getPercent() {
        // Multiplies before dividing so integer division keeps precision, e.g. 512 of 2048 bytes
        // gives 51200 / 2048 = 25; fractions are truncated, never rounded up.
        return contentLength > 0 ? (int) (currentBytes * 100 / contentLength) : 0;
    }

    public boolean isFinish() {
        // A zero-length transfer with zero bytes read counts as finished.
        return currentBytes == contentLength;
    }
}
