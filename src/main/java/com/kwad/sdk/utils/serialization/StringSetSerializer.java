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

    /**
     * Writes each entry as a length followed by its bytes, in the set's iteration order. An empty
     * set yields an empty array, which decodes back to an empty set.
     */
    private static byte[] encodeStrings(Set<String> str) {
        int i2 = 0;
        if (str.isEmpty()) {
            return new byte[0];
        }
        String[] strArr;
        int[] iArr;
        // First pass: size the buffer exactly, because its backing array is returned as is and
        // must match what the second pass writes.
        int size = str.size();
        int[] iArr2 = new int[size];
        strArr = new String[size];
        int i3 = 0;
        int i4 = 0;
        for (String str2 : str) {
            if (str2 == null) {
                // a null entry is written as length -1
                i4 += 5;
                iArr2[i3] = -1;
            } else {
                int stringSize = BinaryBuffer.stringSize(str2);
                strArr[i3] = str2;
                iArr2[i3] = stringSize;
                i4 += BinaryBuffer.varintSize(stringSize) + stringSize;
            }
            i3++;
        }
        iArr = iArr2;
        BinaryBuffer binaryBuffer = new BinaryBuffer(i4);
        while (i2 < size) {
            int i5 = iArr[i2];
            binaryBuffer.writeInt(i5);
            if (i5 >= 0) {
                binaryBuffer.writeString(strArr[i2]);
            }
            i2++;
        }
        return binaryBuffer.array;
    }

    /**
     * Reads length-prefixed entries until the slice is used up. The LinkedHashSet keeps the
     * encoded order, and repeated entries collapse into one.
     */
    private static Set<String> decodeStrings(byte[] data, int startOffset, int length) {
        Set<String> hashSet = new LinkedHashSet<>();
        if (length <= 0) {
            return hashSet;
        }

        BinaryBuffer buffer = new BinaryBuffer(data, startOffset);
        int endPosition = startOffset + length;
        while (buffer.position < endPosition) {
            int strLen = buffer.readLength();
            hashSet.add(buffer.getString(strLen));
        }
        // Landing past the end means the last length ran beyond the slice.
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
