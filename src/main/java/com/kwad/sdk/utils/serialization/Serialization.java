/*
 * Holds only the Serializer interface; the private constructor keeps it from being instantiated.
 */
package com.kwad.sdk.utils.serialization;

/** Turns values of one type into bytes and back. */
public final class Serialization {
    private Serialization() {
    }

    public interface Serializer {
        /**
         * Reads length bytes starting at offset, so one array can hold many values.
         */
        Object deserialize(byte[] data, int offset, int length);

        byte[] serialize(Object value);

        String getTypeName();
    }
}
