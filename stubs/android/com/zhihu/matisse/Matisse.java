// Stand-in for Zhihu's Matisse image picker (library not served here): forResult opens the system
// picker (ACTION_GET_CONTENT, image/*), obtainPathResult turns its answer into file paths.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private static Context appContext;
    private final Activity activity;

    private Matisse(Activity activity) { this.activity = activity; }

    public static Matisse from(Activity activity) {
        appContext = activity.getApplicationContext();
        return new Matisse(activity);
    }

    public Selection choose(Set<MimeType> types) { return new Selection(activity); }

    /** The chosen images as file paths: file: URIs as they are, content: URIs copied to the cache dir. */
    public static List<String> obtainPathResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) return paths;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        else if (data.getData() != null) uris.add(data.getData());
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) paths.add(path);
        }
        return paths;
    }

    private static String toPath(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (!"content".equals(uri.getScheme()) || appContext == null) return null;
        File dir = new File(appContext.getCacheDir(), "matisse");
        dir.mkdirs();
        // Every copy is named .jpg whatever its type; the library hands back the picked file's own
        // path without copying.
        File out = new File(dir, System.nanoTime() + ".jpg");
        try (InputStream in = appContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }

    /** The chained settings; only maxSelectable changes what the system picker is asked for. */
    public static final class Selection {
        private final Activity activity;
        private int maxSelectable = 1;

        Selection(Activity activity) { this.activity = activity; }

        public Selection countable(boolean countable) { return this; }
        public Selection capture(boolean capture) { return this; }
        public Selection captureStrategy(CaptureStrategy strategy) { return this; }
        public Selection showPreview(boolean show) { return this; }
        /**
         * Only switches multiple selection on; the library caps the count at max, but the system
         * picker does not, so more files may come back.
         */
        public Selection maxSelectable(int max) { maxSelectable = max; return this; }
        public Selection gridExpectedSize(int size) { return this; }
        public Selection restrictOrientation(int orientation) { return this; }
        public Selection thumbnailScale(float scale) { return this; }
        public Selection imageEngine(GlideEngine engine) { return this; }

        public void forResult(int requestCode) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            if (maxSelectable > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
