// Small replacement for Luban: compresses images to JPEG in the target dir on a background thread; small or refused files pass through unchanged.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

public class Luban {
    private final Context context;
    private List<String> paths;
    private int ignoreBy = 100;
    private String targetDir;
    private CompressionPredicate predicate;
    private OnCompressListener listener;

    private Luban(Context context) {
        this.context = context;
    }

    public static Luban with(Context context) {
        return new Luban(context);
    }

    public Luban load(List<String> paths) {
        this.paths = paths;
        return this;
    }

    /** Files up to this many KB are not compressed. */
    public Luban ignoreBy(int size) {
        ignoreBy = size;
        return this;
    }

    public Luban setTargetDir(String targetDir) {
        this.targetDir = targetDir;
        return this;
    }

    public Luban filter(CompressionPredicate predicate) {
        this.predicate = predicate;
        return this;
    }

    public Luban setCompressListener(OnCompressListener listener) {
        this.listener = listener;
        return this;
    }

    public void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            for (final String path : paths) {
                try {
                    final File file = compress(path);
                    main.post(() -> listener.onSuccess(file));
                } catch (final Exception e) {
                    main.post(() -> listener.onError(e));
                }
            }
        }).start();
    }

    private File compress(String path) throws Exception {
        File src = new File(path);
        if (predicate != null && !predicate.apply(path) || src.length() <= ignoreBy * 1024L) return src;
        // Luban picks its sample size by its own ratio-based rule rather than halving until the
        // longer side is 1280 px.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        FileInputStream in = new FileInputStream(path);
        BitmapFactory.decodeStream(in, null, o);
        in.close();
        // Halve until the longer side is at most 1280 px.
        o.inSampleSize = 1;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > 1280) o.inSampleSize *= 2;
        o.inJustDecodeBounds = false;
        in = new FileInputStream(path);
        // The decoded bitmap is not turned to match the JPEG's EXIF orientation, while Luban
        // rotates JPEGs by it.
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, o);
        in.close();
        File out = File.createTempFile("luban", ".jpg", targetDir != null ? new File(targetDir) : context.getCacheDir());
        FileOutputStream os = new FileOutputStream(out);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
        os.close();
        return out;
    }
}
