/*
 * Splits a comma-separated string into a list; null or empty input gives an empty list.
 */
package ad.ui.callbacks;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class StringListHelper {
    public static ArrayList<String> parseList(String input) {
        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(input)) {
            String value = input;
            if (input.contains(",")) {
                String[] split = input.split(",");
                if (split.length != 0) {
                    list.addAll(Arrays.asList(split));
                    return list;
                }
                // split drops trailing empty strings, so input made only of commas, such as ",,",
                // gives no parts, and the list gets the single entry "1" instead.
                value = "1";
            }
            list.add(value);
        }
        return list;
    }
}
