package app.common;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import android.net.Uri;

import java.io.IOException;

/**
 * Serves reads from a byte array held in memory. The caller's array is kept, not copied, so later
 * changes to it show up in reads.
 */
public class ByteArrayDataSource implements DataSource {
    private final byte[] data;
    private int readPosition;

    public ByteArrayDataSource(byte[] data) {
        this.data = data;
        this.readPosition = 0;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        readPosition = (int) dataSpec.position;// requested start position
        long length = dataSpec.length;
        // An unset length means everything up to the end of the data
        return length == C.LENGTH_UNSET ? data.length - readPosition : length;
    }

    @Override
    public Uri getUri() {
        // No URI is needed for in-memory data.
        return Uri.EMPTY;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Once the position reaches the end, every further read returns RESULT_END_OF_INPUT (-1).
        if (readPosition >= data.length) {
            return C.RESULT_END_OF_INPUT; // No more data to read
        }

        int bytesRemaining = data.length - readPosition;
        // A read never copies past the end: with 10 bytes left and 4096 requested, 10 are copied.
        int bytesToRead = Math.min(length, bytesRemaining);
        System.arraycopy(data, readPosition, buffer, offset, bytesToRead);
        readPosition += bytesToRead;
        DebugLog.logWarn("ByteArrayDataSource", "Read " + bytesToRead + " bytes from subtitle data.");
        return bytesToRead;
    }

    @Override
    public void close() throws IOException {
        // Nothing to close for in-memory data.
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
// no use for this

    }
}
