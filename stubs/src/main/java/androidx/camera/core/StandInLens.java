// Part of the CameraX stand-in (CameraX is not served; no camera here): what the stand-in lenses
// see. Each lens shows a picture (PNG bytes), by default a plain grey one; a run or a test puts
// what stands in front of the device with show().
package androidx.camera.core;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class StandInLens {
    private static final Map<Integer, byte[]> scenes = new HashMap<>();

    private StandInLens() {
    }

    /** Puts a picture (PNG or JPEG bytes) in front of the lens lensFacing. */
    public static synchronized void show(int lensFacing, byte[] picture) {
        scenes.put(lensFacing, picture);
    }

    static synchronized byte[] picture(int lensFacing) {
        byte[] picture = scenes.get(lensFacing);
        return picture != null ? picture : grey(64, 48);
    }

    /** A plain grey PNG. */
    private static byte[] grey(int width, int height) {
        byte[] rows = new byte[(width * 3 + 1) * height];
        for (int i = 0; i < rows.length; i++) rows[i] = (i % (width * 3 + 1) == 0) ? 0 : (byte) 0x80;
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        byte[] buffer = new byte[rows.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes());
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array(), 0, 4);
        out.write(type.getBytes(), 0, 4);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
