// Stand-in for Luban image compression (library not served here): files under ignoreBy KB come back
// as they are, larger ones as a recompressed JPEG copy in the app's cache dir.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class Luban {
    private final Context context;
    private final List<File> files = new ArrayList<>();
    private int ignoreKb = 100;

    private Luban(Context context) { this.context = context; }

    public static Luban with(Context context) { return new Luban(context); }

    public Luban ignoreBy(int kb) { ignoreKb = kb; return this; }

    /** Output is always JPEG (no alpha), so the flag is accepted and ignored. */
    public Luban setFocusAlpha(boolean keepAlpha) { return this; }

    public Luban load(File file) { files.add(file); return this; }

    /** Blocks: one result per loaded file, in order. */
    public List<File> get() throws IOException {
        List<File> out = new ArrayList<>();
        for (File f : files) out.add(compress(f));
        return out;
    }

    private File compress(File f) throws IOException {
        if (f.length() <= ignoreKb * 1024L) return f;
        // Decoded from bytes (decodeFile needs file-descriptor access Robolectric lacks on JDK 17).
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream is = new FileInputStream(f)) {
            byte[] chunk = new byte[8192];
            for (int n; (n = is.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        }
        byte[] in = buf.toByteArray();
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(in, 0, in.length, opts);
        int longSide = Math.max(opts.outWidth, opts.outHeight);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 1;
        while (longSide / (opts.inSampleSize * 2) >= 1280) opts.inSampleSize *= 2;
        // No EXIF rotation is applied; the library turns JPEGs upright by their orientation tag
        // before compressing.
        Bitmap bitmap = BitmapFactory.decodeByteArray(in, 0, in.length, opts);
        if (bitmap == null) return f;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
        bitmap.recycle();
        File dir = new File(context.getCacheDir(), "luban");
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + "_" + f.getName().replaceAll("\\.\\w+$", "") + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            out.writeTo(os);
        }
        return file;
    }
}
