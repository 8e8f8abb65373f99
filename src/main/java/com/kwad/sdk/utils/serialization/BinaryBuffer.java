/*
 * Reads and writes a shared byte array at a moving position. Lengths are stored as unsigned
 * varints through writeInt and readLength, and strings as raw UTF-8 with no length of their own,
 * so a caller writes stringSize's value and then the string. varintSize predicts how many bytes
 * writeInt will use, so a caller can size the array first.
 */
package com.kwad.sdk.utils.serialization;

import java.nio.charset.StandardCharsets;

/**
 * A byte array with a position: lengths as unsigned varints (7 bits a byte, low bits first; -1
 * takes five bytes) and strings as UTF-8.
 */
public final class BinaryBuffer {
    public byte[] array;
    public int position;

    public BinaryBuffer(int capacity) {
        this(new byte[capacity], 0);
    }

    public BinaryBuffer(byte[] array, int offset) {
        this.array = array;
        this.position = offset;
    }

    /**
     * Counts UTF-8 bytes, not chars, so "é" gives 2.
     */
    public static int stringSize(String s) {
        return s.getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * Example: 300 needs 2 bytes. A negative value needs 5, because >>> shifts zeros in.
     */
    public static int varintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public void writeInt(int value) {
        // Example: 300 writes 0xAC (low 7 bits with the continuation bit) and then 0x02.
        while ((value & ~0x7F) != 0) {
            array[position++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        array[position++] = (byte) value;
    }

    public void writeString(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // Throws if the array has fewer than bytes.length free bytes after position; nothing grows
        // it.
        System.arraycopy(bytes, 0, array, position, bytes.length);
        position += bytes.length;
    }

    public int readLength() {
        int value = 0;
        // Reads at most five bytes. In the fifth byte only the low 4 bits fit into an int.
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = array[position++];
            value |= (b & 0x7F) << shift;
            // Example: 0xFF 0xFF 0xFF 0xFF 0x0F gives -1, the marker getString maps to null.
            if ((b & 0x80) == 0) return value;
        }
        // Thrown when five bytes in a row all have the continuation bit set.
        throw new IllegalArgumentException("Invalid varint");
    }

    /** The next len bytes as a string; null for the length -1. */
    public String getString(int len) {
        if (len < 0) return null;
        String s = new String(array, position, len, StandardCharsets.UTF_8);
        position += len;
        return s;
    }
}
