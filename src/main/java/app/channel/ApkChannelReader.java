/*
 * Finds a channel value by reading an APK from its end. It first locates the End of Central
 * Directory record to learn where the central directory starts. It then checks the 24-byte
 * signing-block footer just before that offset, works out where the block starts, and walks its
 * length-id-value entries until the channel id matches. The class keeps no state: each call opens
 * and closes the file itself, and any malformed length, I/O error or runtime error gives null.
 */
package app.channel;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel block that a packaging tool writes into the APK Signing Block (the block just
 * before the zip central directory), under the id 0x71777777. Its value is a JSON object such as
 * {"channel":"play"}.
 */
public final class ApkChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private static final long SIGNING_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIGNING_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;

    /**
     * Returns the JSON text, or null when the file is not a zip, has no signing block or the block
     * has no channel entry.
     */
    public static String readJson(File apk) {
        if (apk == null || !apk.isFile()) {
            return null;
        }
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            // A signing block needs at least its 8-byte leading size plus the 24-byte footer, so
            // an offset below 32, including the -1 returned when no EOCD is found, cannot hold
            // one.
            if (centralDirOffset < 32) {
                return null;
            }
            // The block ends with its size (8 bytes) and the 16-byte magic.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            if (footer.getLong(8) != SIGNING_BLOCK_MAGIC_LO || footer.getLong(16) != SIGNING_BLOCK_MAGIC_HI) {
                return null;
            }
            long blockSize = footer.getLong(0);
            // The size field counts everything after itself, so the block starts 8 bytes further
            // back: with the central directory at 10000 and blockSize 4096, blockStart is 10000 -
            // 4096 - 8 = 5896.
            long blockStart = centralDirOffset - blockSize - 8;
            // Under 24 the block could not even hold its own footer; the int limit keeps the cast
            // below from wrapping.
            if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            // Pairs of (uint64 length, uint32 id, value) between the leading size and the footer.
            ByteBuffer pairs = read(file, blockStart + 8, (int) blockSize - 24);
            // 12 bytes is the smallest entry header, an 8-byte length plus a 4-byte id; fewer
            // trailing bytes end the walk with null.
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // The length covers the id and the value, so it must be at least 4 and must fit in
                // what remains; any other length means the block is malformed, and the whole read
                // gives null rather than trying to skip ahead.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                // Narrowing is exact here because the length was just checked against remaining(),
                // which is an int.
                int valueLength = (int) (length - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLength];
                    pairs.get(value);
                    return new String(value, StandardCharsets.UTF_8);
                }
                // Jumps over an entry with another id: a length of 20 leaves a 16-byte value to
                // skip.
                pairs.position(pairs.position() + valueLength);
            }
            return null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * Finds the End of Central Directory record, which may be followed by a comment of up to 64 KB,
     * and returns the central directory offset it holds, or -1.
     */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_MIN_SIZE) {
            return -1;
        }
        // The EOCD record is 22 bytes plus a comment of at most 0xffff bytes, so only the last
        // 65557 bytes, or the whole file if it is shorter, need to be scanned.
        int tailSize = (int) Math.min(length, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer tail = read(file, length - tailSize, tailSize);
        // Scans backwards so the record nearest the end is tried first. A candidate counts only if
        // its comment length reaches exactly to the end of the file, so signature bytes inside a
        // comment are passed over unless the lengths line up.
        for (int pos = tailSize - EOCD_MIN_SIZE; pos >= 0; pos--) {
            // Both offsets stay inside tail, because pos is never more than tailSize - 22.
            int commentLength = tail.getShort(pos + 20) & 0xffff;
            if (tail.getInt(pos) == EOCD_SIGNATURE && pos + EOCD_MIN_SIZE + commentLength == tailSize) {
                // Offset 16 of the record holds the central directory offset as an unsigned 32-bit
                // value; the mask widens it so offsets above 2 GB stay positive.
                return tail.getInt(pos + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    /**
     * Reads exactly size bytes at offset, and throws if the file ends first; the buffer is
     * little-endian because zip and signing-block fields are stored that way.
     */
    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
