package sdk.core.runtime.util;

import android.content.Context;
import android.content.res.AssetManager;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Copies a folder (or file) of the APK's assets, with its path, under a directory. */
public final class AssetCopier {
    private AssetCopier() {
    }

    /** False when the asset is missing or a file cannot be written. */
    public static boolean copy(Context context, String assetPath, String destDir) {
        try {
            copy(context.getAssets(), assetPath, new File(destDir, assetPath));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(AssetManager assets, String path, File dest) throws IOException {
        String[] children = assets.list(path);
        if (children != null && children.length > 0) {
            if (!dest.isDirectory() && !dest.mkdirs()) {
                throw new IOException("cannot create " + dest);
            }
            for (String child : children) {
                copy(assets, path + "/" + child, new File(dest, child));
            }
            return;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }
}
