// Small replacement for GalleryPick: opens the system image picker (or the camera), crops when asked, and hands the file paths to IHandlerCallBack.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.app.Fragment;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class GalleryPick {
    private static final GalleryPick instance = new GalleryPick();
    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return instance;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    public void open(Activity activity) {
        PickFragment f = new PickFragment();
        f.config = config;
        activity.getFragmentManager().beginTransaction().add(f, "gallery_pick").commitNow();
        config.iHandlerCallBack.onStart();
        Intent intent;
        if (config.isOpenCamera) {
            f.photo = new File(dir(config), "IMG_" + System.currentTimeMillis() + ".jpg");
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, config.provider, f.photo))
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.multiSelect && config.maxSize > 1);
        }
        f.startActivityForResult(intent, 1);
    }

    static File dir(GalleryConfig config) {
        File d = new File(Environment.getExternalStorageDirectory(), config.filePath);
        d.mkdirs();
        return d;
    }

    /** Headless fragment that receives the picker's result. */
    public static class PickFragment extends Fragment {
        GalleryConfig config;
        File photo;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            IHandlerCallBack cb = config.iHandlerCallBack;
            if (resultCode != Activity.RESULT_OK) {
                cb.onCancel();
            } else {
                try {
                    List<String> paths = new ArrayList<>();
                    ClipData clip = data == null ? null : data.getClipData();
                    int max = config.multiSelect ? config.maxSize : 1;
                    if (photo != null) paths.add(photo.getPath());
                    else if (clip != null) {
                        for (int i = 0; i < clip.getItemCount() && i < max; i++) paths.add(path(clip.getItemAt(i).getUri()));
                    } else paths.add(path(data.getData()));
                    if (config.isCrop) {
                        for (int i = 0; i < paths.size(); i++) paths.set(i, crop(paths.get(i)));
                    }
                    cb.onSuccess(paths);
                } catch (Exception e) {
                    cb.onError();
                }
            }
            cb.onFinish();
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        private String path(Uri uri) throws IOException {
            if ("file".equals(uri.getScheme())) return uri.getPath();
            File f = File.createTempFile("pick", ".jpg", getActivity().getCacheDir());
            InputStream in = getActivity().getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(f);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            out.close();
            return f.getPath();
        }

        /** Centre crop to aspectX:aspectY, scaled to outputX x outputY. */
        private String crop(String path) throws IOException {
            InputStream in = new FileInputStream(path);
            Bitmap b = BitmapFactory.decodeStream(in);
            in.close();
            float r = config.aspectX / config.aspectY;
            int w = Math.min(b.getWidth(), Math.round(b.getHeight() * r));
            int h = Math.min(b.getHeight(), Math.round(w / r));
            Bitmap out = Bitmap.createScaledBitmap(Bitmap.createBitmap(b, (b.getWidth() - w) / 2, (b.getHeight() - h) / 2, w, h),
                    config.outputX, config.outputY, true);
            File f = File.createTempFile("crop", ".jpg", dir(config));
            OutputStream os = new FileOutputStream(f);
            out.compress(Bitmap.CompressFormat.JPEG, 90, os);
            os.close();
            return f.getPath();
        }
    }
}
