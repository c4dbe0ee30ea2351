/*
 * Stores each key's bytes in its own file under disk_cache in the app's files directory. put and
 * get share one file-name rule, and I/O errors surface as IllegalStateException.
 */
package cache;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Byte values kept in files, one per key, under the app's files directory.
 */
public class DiskCache {
    private final File dir;

    public DiskCache(Context context) {
        dir = new File(context.getFilesDir(), "disk_cache");
    }

    public synchronized void put(String key, byte[] value) {
        try {
            // The constructor doesn't make the directory, so every put creates it if it is
            // missing.
            dir.mkdirs();
            Files.write(file(key).toPath(), value);
        } catch (IOException e) {
            throw new IllegalStateException("Can't write cache key " + key, e);
        }
    }

    /** The stored bytes, or null when the key has none. */
    public synchronized byte[] get(String key) {
        File file = file(key);
        if (!file.exists()) {
            // A missing file gives null, while an empty stored value gives an empty array.
            return null;
        }
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Can't read cache key " + key, e);
        }
    }

    private File file(String key) {
        // URL-encodes the key into one flat file name, so "a/b c" becomes "a%2Fb+c" rather than a
        // subdirectory.
        return new File(dir, URLEncoder.encode(key, StandardCharsets.UTF_8));
    }
}
