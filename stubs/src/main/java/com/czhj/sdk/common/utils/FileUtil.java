// Stand-in for the Sigmob common SDK's FileUtil (not served): the one call the app makes, writing
// bytes to a file.
package com.czhj.sdk.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {
    /** Writes bytes to path, making its folder; false when the write fails. */
    public static boolean writeToBuffer(byte[] bytes, String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
