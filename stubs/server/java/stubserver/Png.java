// Part of the stand-in server for the app's backend, which cannot be had.
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** Generated placeholder files: PNGs (a colour from the name's hash, a lighter band) and silent MP3. */
final class Png {
    private Png() {
    }

    static byte[] placeholder(String name) {
        int h = name.hashCode();
        int r = 80 + (h & 0x7f), g = 80 + ((h >> 8) & 0x7f), b = 80 + ((h >> 16) & 0x7f);
        int w = 96, ht = 96;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < ht; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < w; x++) {
                boolean band = Math.abs(x - y) < 12;
                raw.write(band ? (r + 255) / 2 : r);
                raw.write(band ? (g + 255) / 2 : g);
                raw.write(band ? (b + 255) / 2 : b);
            }
        }
        try {
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                raw.writeTo(d);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream o = new DataOutputStream(ihdr);
            o.writeInt(w);
            o.writeInt(ht);
            o.write(new byte[]{8, 2, 0, 0, 0}); // 8-bit RGB
            chunk(png, "IHDR", ihdr.toByteArray());
            chunk(png, "IDAT", z.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** One second of silence as MPEG-1 Layer III frames (128 kbit/s, 44.1 kHz). */
    static byte[] silentMp3() {
        byte[] out = new byte[417 * 38];
        for (int f = 0; f < 38; f++) {
            int o = f * 417;
            out[o] = (byte) 0xFF;
            out[o + 1] = (byte) 0xFB;
            out[o + 2] = (byte) 0x90;
            out[o + 3] = (byte) 0x64;
        }
        return out;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.writeInt(data.length);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
