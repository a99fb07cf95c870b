/*
 * Rewrites compiled classes in place so that references to android/support/ names point at
 * androidx names. main walks each directory given on the command line, picks the .class files
 * whose raw bytes contain that prefix, passes their bytes to rewrite and writes the result back
 * over the file. rewrite copies the class file and sends each UTF-8 constant through map, which
 * applies the MAP entries in insertion order and rejects any name still under android/support/.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * java Jetify.java <classes dir>...: what Gradle's jetifier does for an app, for the served libraries
 * built against the old support library (SmartRefreshLayout 2.x, ButterKnife 8.4.0, JiaoZiVideoPlayer 7.0.5,
 * zxing-android-embedded 3.6.0): rewrites the android.support class names in the class files' constant
 * pools to their androidx names, in place.
 */
public class Jetify {

    /**
     * Order matters because map applies the entries one after another. A specific class must come
     * before its package prefix. For example,
     * android/support/v4/view/ViewPager$OnPageChangeListener first becomes
     * androidx/viewpager/widget/ViewPager$OnPageChangeListener, so the later
     * android/support/v4/view/ entry no longer matches it.
     */
    static final Map<String, String> MAP = new LinkedHashMap<>();

    static {
        MAP.put("android/support/annotation/", "androidx/annotation/");
        MAP.put("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout");
        MAP.put("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");
        MAP.put("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat");
        MAP.put("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");
        MAP.put("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat");
        MAP.put("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat");
        MAP.put("android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator");
        MAP.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MAP.put("android/support/v4/view/", "androidx/core/view/");
        MAP.put("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView");
        MAP.put("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity");
        MAP.put("android/support/v7/view/ContextThemeWrapper", "androidx/appcompat/view/ContextThemeWrapper");
        MAP.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    public static void main(String[] args) throws IOException {
        // A one-element array, so the lambda below can increment it; a plain local int would have
        // to be effectively final.
        int[] count = new int[1];
        for (String dir : args) {
        try (Stream<Path> files = Files.walk(Path.of(dir))) {
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                try {
                    byte[] in = Files.readAllBytes(p);
                    // ISO-8859-1 maps each byte to one char, so this finds the ASCII prefix in the
                    // raw bytes. Files without it are neither rewritten nor counted.
                    if (!new String(in, StandardCharsets.ISO_8859_1).contains("android/support/")) {
                        return;
                    }
                    Files.write(p, rewrite(in));
                    count[0]++;
                } catch (IOException e) {
                    // forEach cannot throw checked exceptions, so the path is wrapped in; this
                    // ends the whole run, and files already written stay rewritten.
                    throw new RuntimeException(p + ": " + e, e);
                }
            });
        }
        }
        System.out.println("Jetify: " + count[0] + " class file(s) moved from android.support to androidx");
    }

    /**
     * Every entry replaces all its occurrences, so a descriptor naming several classes is
     * rewritten throughout. Anything left under android/support/ throws before Files.write, so the
     * current file keeps its old bytes.
     */
    static String map(String s) {
        for (Map.Entry<String, String> e : MAP.entrySet()) {
            s = s.replace(e.getKey(), e.getValue());
        }
        if (s.contains("android/support/")) {
            throw new IllegalStateException("no androidx name for " + s);
        }
        return s;
    }

    /** Copies the class file, rewriting its CONSTANT_Utf8 entries (class names, descriptors, signatures). */
    static byte[] rewrite(byte[] in) throws IOException {
        DataInputStream src = new DataInputStream(new java.io.ByteArrayInputStream(in));
        ByteArrayOutputStream buf = new ByteArrayOutputStream(in.length + 256);
        DataOutputStream out = new DataOutputStream(buf);
        out.writeInt(src.readInt());      // magic
        out.writeShort(src.readUnsignedShort()); // minor
        out.writeShort(src.readUnsignedShort()); // major
        int count = src.readUnsignedShort();
        out.writeShort(count);
        // Pool indices start at 1; the stored count is one more than the number of slots.
        for (int i = 1; i < count; i++) {
            int tag = src.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                // readUTF and writeUTF use the same two-byte length and modified UTF-8 as
                // class-file strings, so a rewritten entry keeps the format.
                case 1: out.writeUTF(map(src.readUTF())); break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18:
                    out.writeInt(src.readInt()); break;
                // Long and double constants take two pool slots, so the index skips one.
                case 5: case 6: out.writeLong(src.readLong()); i++; break;
                case 7: case 8: case 16: case 19: case 20: out.writeShort(src.readUnsignedShort()); break;
                case 15: out.writeByte(src.readUnsignedByte()); out.writeShort(src.readUnsignedShort()); break;
                default: throw new IOException("unknown constant pool tag " + tag);
            }
        }
        // Everything after the pool is copied as is. This works because the entries keep their
        // count and order, so every index into the pool stays valid.
        src.transferTo(out);
        out.flush();
        return buf.toByteArray();
    }
}
