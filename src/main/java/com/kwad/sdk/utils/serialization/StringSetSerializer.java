/*
 * Turns a set of strings into a byte array and back. Encoding makes two passes: the first records
 * each entry's byte length and sums the exact buffer size, and the second writes a length and then
 * the string bytes for each entry into a BinaryBuffer of that size. Decoding reads
 * length-and-string pairs from a slice of the input until the slice end and returns them in read
 * order.
 */
package com.kwad.sdk.utils.serialization;

import java.util.LinkedHashSet;
import java.util.Set;

public final class StringSetSerializer implements Serialization.Serializer {
    public static final StringSetSerializer INSTANCE;

    static {
        INSTANCE = new StringSetSerializer();
    }

    private StringSetSerializer() {
    }

    private static byte[] encodeStrings(Set<String> str) {
        int written = 0;
        // An empty set encodes to no bytes at all, which decoding turns back into an empty set.
        if (str.isEmpty()) {
            return new byte[0];
        }
        int size = str.size();
        int[] lengths = new int[size];
        String[] entries = new String[size];
        int count = 0;
        int totalSize = 0;
        for (String entry : str) {
            if (entry == null) {
                // a null entry is written as length -1
                totalSize += 5;
                lengths[count] = -1;
            } else {
                int stringSize = BinaryBuffer.stringSize(entry);
                entries[count] = entry;
                lengths[count] = stringSize;
                // Reserves room for the length prefix plus the string bytes, so the buffer is
                // sized exactly for the second pass.
                totalSize += BinaryBuffer.varintSize(stringSize) + stringSize;
            }
            count++;
        }
        BinaryBuffer binaryBuffer = new BinaryBuffer(totalSize);
        while (written < size) {
            int length = lengths[written];
            binaryBuffer.writeInt(length);
            if (length >= 0) {
                binaryBuffer.writeString(entries[written]);
            }
            written++;
        }
        return binaryBuffer.array;
    }

    private static Set<String> decodeStrings(byte[] data, int startOffset, int length) {
        Set<String> hashSet = new LinkedHashSet<>();
        // A zero or negative length returns an empty set without touching the data.
        if (length <= 0) {
            return hashSet;
        }

        BinaryBuffer buffer = new BinaryBuffer(data, startOffset);
        int endPosition = startOffset + length;
        while (buffer.position < endPosition) {
            int strLen = buffer.readLength();
            hashSet.add(buffer.getString(strLen));
        }
        // The last read must end exactly on the slice end; overrunning it means the lengths do not
        // match the data.
        if (buffer.position == endPosition) {
            return hashSet;
        }
        throw new IllegalArgumentException("Invalid String set");
    }

    @Override
    public final Object deserialize(byte[] data, int startOffset, int length) {
        return decodeStrings(data, startOffset, length);
    }

    @Override
    public final byte[] serialize(Object data) {
        return encodeStrings((Set<String>) data);
    }

    @Override
    public final String getTypeName() {
        return "StringSet";
    }
}
