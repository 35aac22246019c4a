/*
 * Shared HTTP helpers plus empty constants built once in the static initializer. closeQuietly
 * swallows checked close failures, and isSensitiveHeader spots credential-bearing header names.
 * EMPTY_HEADERS is built from a name/value array that passes the same trimming and character
 * validation any header list would, using isSensitiveHeader to keep secret values out of error
 * text. The empty response and source bodies complete the set.
 */
package app.http;

import app.crypto.field.DimenUtil;

import app.io.ByteOptions;
import app.io.ByteSequence;
import app.io.DataBuffer;

import app.net.HeaderSet;

import app.protobuf.ReflectUtils;

import app.ranges.ZipUtils;

import java.io.Closeable;
import java.util.Arrays;

import app.text.StringMatching;
import app.text.StringTrimming;

import kotlin.jvm.internal.Intrinsics;

/**
 * Junk drawer of utility methods.
 */

public final class Util {

    public static final HeaderSet EMPTY_HEADERS;
    public static final byte[] EMPTY_BYTES = new byte[0];
    public static final BufferedBody EMPTY_RESPONSE;
    public static final SourceBody EMPTY_SOURCE;

    /**
     * Unchecked exceptions are rethrown so programming errors surface; checked ones such as
     * IOException are dropped, and Errors are not caught at all.
     */
    public static final void closeQuietly(Closeable closeable) {
        Intrinsics.checkNotNull(closeable, "<this>");
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }

    public static final boolean isSensitiveHeader(String name) {
        // Case-insensitive match against four names that carry credentials or cookies, so "cookie"
        // returns true.
        return StringMatching.equalsIgnoreCase(name, "Authorization") || StringMatching.equalsIgnoreCase(name, "Cookie") || StringMatching.equalsIgnoreCase(name, "Proxy-Authorization") || StringMatching.equalsIgnoreCase(name, "Set-Cookie");
    }

    static {
        // Byte order marks: UTF-8, UTF-16 BE, UTF-16 LE, UTF-32 BE, UTF-32 LE.
        ByteOptions.Factory options = ByteOptions.FACTORY;
        ByteSequence[] byteOrderMarks = new ByteSequence[5];
        ByteSequence.Factory byteSequences = ByteSequence.FACTORY;
        byteOrderMarks[0] = byteSequences.fromHex("efbbbf");
        byteOrderMarks[1] = byteSequences.fromHex("feff");
        byteOrderMarks[2] = byteSequences.fromHex("fffe");
        byteOrderMarks[3] = byteSequences.fromHex("0000ffff");
        byteOrderMarks[4] = byteSequences.fromHex("ffff0000");
        options.of(byteOrderMarks);

        // The pair array is empty, so EMPTY_HEADERS holds no entries; the checks below are the
        // rules any pair list must meet.
        String[] inputNamesAndValues = Arrays.copyOf(new String[0], 0);
        Intrinsics.checkNotNull(inputNamesAndValues, "inputNamesAndValues");
        // Odd length means a name without a value; for example, {"Host"} is rejected.
        if (inputNamesAndValues.length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values");
        }

        // Entries are trimmed into this copy, and the name and value checks then read the trimmed
        // strings.
        String[] namesAndValues = Arrays.copyOf(inputNamesAndValues, inputNamesAndValues.length);
        for (int index = 0; index < namesAndValues.length; index++) {
            if (namesAndValues[index] == null) {
                throw new IllegalArgumentException("Headers cannot be null");
            }
            namesAndValues[index] = StringTrimming.trim(inputNamesAndValues[index]).toString();
        }

        // Names sit at even indices with their value at the next odd index; the loop steps by 2
        // and stops after lastNameIndex.
        int lastNameIndex = ZipUtils.progressionLastElement(0, namesAndValues.length - 1, 2);
        if (lastNameIndex >= 0) {
            int index = 0;
            while (true) {
                String name = namesAndValues[index];
                String value = namesAndValues[index + 1];

                Intrinsics.checkNotNull(name, "name");
                // An empty name is rejected before any character checks.
                if (name.length() <= 0) {
                    throw new IllegalArgumentException("name is empty");
                }
                for (int i = 0; i < name.length(); i++) {
                    char ch = name.charAt(i);
                    // Forbid control characters, space and \u007f in names.
                    if (!('!' <= ch && ch < '\u007f')) {
                        // Names allow only '!' through '~', so "Content Type" fails at index 7,
                        // the space.
                        String message = new StringBuilder("Unexpected char 0x")
                                .append(ReflectUtils.toHexString(ch))
                                .append(" at ").append(i)
                                .append(" in header name: ").append(name).toString();
                        throw new IllegalArgumentException(message);
                    }
                }

                Intrinsics.checkNotNull(value, "value");
                for (int i = 0; i < value.length(); i++) {
                    char ch = value.charAt(i);
                    // Values may also contain tabs and spaces.
                    if (ch != '\t' && !(' ' <= ch && ch < '\u007f')) {
                        // For a sensitive name the value is left out of the message, so a bad char
                        // in a Cookie value reports only its index and the name.
                        String message = new StringBuilder("Unexpected char 0x")
                                .append(ReflectUtils.toHexString(ch))
                                .append(" at ").append(i)
                                .append(" in ").append(name).append(" value")
                                .append(isSensitiveHeader(name) ? "" : ": " + value)
                                .toString();
                        throw new IllegalArgumentException(message);
                    }
                }

                if (index == lastNameIndex) {
                    break;
                }
                index += 2;
            }
        }
        EMPTY_HEADERS = new HeaderSet(namesAndValues);

        // Bounds check for writing the empty byte array into a buffer.
        long zero = 0;
        if ((zero | zero) < 0L || zero > zero || zero - zero < zero) {
            throw new ArrayIndexOutOfBoundsException("length=0, offset=0, count=0");
        }

        // EMPTY_SOURCE wraps a fresh DataBuffer whose size is only increased by zero.
        EMPTY_RESPONSE = new BufferedBody();
        DataBuffer buffer = new DataBuffer();
        DimenUtil.checkOffsetAndCount(zero, zero, zero);
        buffer.size += zero;
        EMPTY_SOURCE = new SourceBody(buffer);
    }
}
