/*
 * Lazily created shared loader that resolves an emoticon image string and puts the image into an
 * ImageView. A digits-only string is used directly as a resource id. Otherwise the prefix picks
 * the scheme, and the rest is looked up as a drawable name in the app package, decoded from a file
 * path, or decoded from an assets stream. Empty strings, unknown drawable names and unrecognised
 * schemes raise IOException, which EmoticonsToolBarView catches.
 */
package com.zalmevel.teams.imkit.keyboard.utils.imageloader;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows emoticon pictures: a drawable by name ("drawable://et_smile") or by resource id (its decimal number), a
 * file ("file:///...") or an asset ("assets://...").
 */
public class ImageLoader implements ImageBase {
    private static volatile ImageLoader instance;

    private final Context context;

    private ImageLoader(Context context) {
        // The application context is kept so that the shared instance holds no activity.
        this.context = context.getApplicationContext();
    }

    public static ImageLoader getInstance(Context context) {
        // Double-checked locking on the volatile field; only the first caller's context is used,
        // and later contexts are ignored.
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void displayImage(String uriStr, ImageView imageView) throws IOException {
        if (TextUtils.isEmpty(uriStr)) {
            throw new IOException("no image");
        }
        if (TextUtils.isDigitsOnly(uriStr)) {
            imageView.setImageResource(Integer.parseInt(uriStr));
            return;
        }
        Scheme scheme = Scheme.ofUri(uriStr);
        switch (scheme) {
            case DRAWABLE:
                int id = context.getResources().getIdentifier(scheme.crop(uriStr), "drawable", context.getPackageName());
                if (id == 0) {
                    throw new IOException("no drawable " + uriStr);
                }
                imageView.setImageResource(id);
                return;
            case FILE:
                imageView.setImageBitmap(BitmapFactory.decodeFile(scheme.crop(uriStr)));
                return;
            case ASSETS:
                try (InputStream in = context.getAssets().open(scheme.crop(uriStr))) {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                }
                return;
            default:
                throw new IOException("cannot show " + uriStr);
        }
    }
}
