package com.zalmevel.teams.imkit.keyboard.utils.imageloader;

import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows the picture of an emoticon Uri in an image view; Scheme names the kinds of Uri.
 */
public interface ImageBase {

    void displayImage(String uriStr, ImageView imageView) throws IOException;

    enum Scheme {
        /**
         * ofUri skips UNKNOWN, so UNKNOWN is only ever the fallback and is never matched by
         * prefix.
         */
        FILE("file"), ASSETS("assets"), DRAWABLE("drawable"), UNKNOWN("");

        private final String scheme;
        private final String uriPrefix;

        Scheme(String scheme) {
            this.scheme = scheme;
            this.uriPrefix = scheme + "://";
        }

        /** The Uri of path in this scheme, e.g. "drawable://et_smile". */
        public String toUri(String path) {
            return uriPrefix + path;
        }

        /** The scheme of a Uri, UNKNOWN for another. */
        public static Scheme ofUri(String uri) {
            if (uri != null) {
                for (Scheme s : values()) {
                    if (s != UNKNOWN && uri.startsWith(s.uriPrefix)) {
                        return s;
                    }
                }
            }
            return UNKNOWN;
        }

        /** The Uri without its scheme. */
        public String crop(String uri) {
            return uri.substring(uriPrefix.length());
        }
    }
}
