package im.zego.zegoexpress.utils;

import android.content.Context;

import java.io.File;

/**
 * Loads the native engine library from a given place. A load that fails with a linkage error
 * throws UnsatisfiedLinkError to the caller.
 */
public class ZegoLibraryLoadUtil {

    /**
     * Loads the library at a full path; answers false when no file is there.
     */
    public static boolean loadSpecialLibrary(String fullPath, Context context) {
        // isFile is false both for a missing path and for a directory, so neither reaches
        // System.load.
        if (!new File(fullPath).isFile()) {
            return false;
        }
        // System.load needs an absolute path. An UnsatisfiedLinkError from it passes straight to
        // the caller.
        System.load(fullPath);
        return true;
    }

    /**
     * Loads a library file, such as "libName.so", from the app's native library folder, else by
     * its name from the system's library path.
     */
    public static boolean loadSoFile(String fileName, Context context) {
        // A null context skips the app folder and goes straight to the system path.
        if (context != null) {
            File file = new File(context.getApplicationInfo().nativeLibraryDir, fileName);
            if (file.isFile()) {
                System.load(file.getAbsolutePath());
                return true;
            }
        }
        // "libfoo.so" becomes "foo", because System.loadLibrary adds the platform prefix and
        // suffix itself.
        String name = fileName;
        if (name.startsWith("lib")) {
            name = name.substring(3);
        }
        if (name.endsWith(".so")) {
            name = name.substring(0, name.length() - 3);
        }
        System.loadLibrary(name);
        // This is always true, since a failed System.loadLibrary throws instead of returning.
        return true;
    }
}
