/*
 * Copies and collects the bytes of input streams. copy moves data into an output stream through
 * one 8192-byte buffer and returns the count. toByteArray has readChunks fill a queue of growing
 * arrays, and concatBuffers then joins them into one array of the exact length read. concatBuffers
 * must get the true byte count, because the last chunk is usually only partly filled.
 */
package app.bytes;

import com.google.common.base.Preconditions;
import com.google.common.math.IntMath;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Queue;

public final class ByteStreams {
    /**
     * Discards every write, but the array overloads still reject a null array, and the range form
     * also rejects an offset and length that fall outside the array.
     */
    private static final OutputStream NULL_OUTPUT_STREAM = new OutputStream() {

        @Override
        public void write(byte[] b) {
            Preconditions.checkNotNull(b);
        }

        @Override
        public void write(byte[] b, int off, int len) {
            Preconditions.checkNotNull(b);
            Preconditions.checkPositionIndexes(off, off + len, b.length);
        }

        @Override
        public void write(int b) {
        }

        @Override
        public String toString() {
            return "ByteStreams.nullOutputStream()";
        }
    };

    static byte[] newBuffer() {
        return new byte[8192];
    }

    public static long copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        Preconditions.checkNotNull(inputStream);
        Preconditions.checkNotNull(outputStream);
        byte[] buffer = newBuffer();
        long total = 0;
        while (true) {
            // A read of 0 bytes adds nothing and the loop runs again; only -1 ends the copy, and
            // both streams are left open.
            int read = inputStream.read(buffer);

            if (read == -1) {
                break;
            }
            outputStream.write(buffer, 0, read);
            total += read;
        }
        return total;
    }

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        Preconditions.checkNotNull(inputStream);
        return readChunks(inputStream, new ArrayDeque<>(20), 0);
    }

    private static byte[] readChunks(InputStream inputStream, Queue<byte[]> queue, int totalLength) throws IOException {
        // With totalLength 0, highestOneBit gives 0, so the first chunk is max(128, 0) = 128
        // bytes; the outer min caps it at 8192.
        int maxChunkSize = Math.min(8192, Math.max(128, Integer.highestOneBit(totalLength) * 2));
        int size = totalLength;
        int bufSize = maxChunkSize;
        // Each new chunk is larger than the previous one, up to 2147483639 bytes in total.
        while (size < 2147483639) {
            byte[] array = new byte[Math.min(bufSize, 2147483639 - size)];
            queue.add(array);
            int offset = 0;
            while (offset < array.length) {
                int read = inputStream.read(array, offset, array.length - offset);
                if (read == -1) {
                    return concatBuffers(queue, size);
                }
                offset += read;
                size += read;
            }
            // Sizes go 128, 512, 2048, 8192 and then double; the saturated multiply holds bufSize
            // at Integer.MAX_VALUE instead of wrapping negative.
            bufSize = IntMath.saturatedMultiply(bufSize, bufSize < 4096 ? 4 : 2);
        }

        // The cap was filled exactly, so reading one more byte shows whether any input remains.
        if (inputStream.read() != -1) {
            throw new OutOfMemoryError("input is too large to fit in a byte array");
        }

        return concatBuffers(queue, 2147483639);
    }

    // Joins the queued chunks into a single array of the given length.
    private static byte[] concatBuffers(Queue<byte[]> list, int totalLength) {
        if (list.isEmpty()) {
            return new byte[0];
        }
        byte[] first = list.remove();
        if (first.length == totalLength) {
            return first;
        }
        // With chunks of 128 and 512 bytes and totalLength 300, copyOf takes the first 128, and
        // the other 172 come from the second chunk, placed at offset 128.
        int remaining = totalLength - first.length;
        byte[] result = Arrays.copyOf(first, totalLength);
        while (remaining > 0) {
            byte[] next = list.remove();
            int toCopy = Math.min(remaining, next.length);
            System.arraycopy(next, 0, result, totalLength - remaining, toCopy);
            remaining -= toCopy;
        }
        return result;
    }
}
