/*
 * Puts four int values into a raw HashMap, each passed before its key except the first.
 */
package ad.sdk.core;

import java.util.HashMap;

public final class MapUtil {

    public static void putEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {

        // Keys are put in order, so a repeated key keeps the later value.
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }
}
