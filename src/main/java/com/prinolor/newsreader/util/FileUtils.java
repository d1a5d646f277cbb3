/*
 * File-system helpers that copy assets out of the APK, create and locate directories on external
 * or internal storage, delete single files and leftover APK downloads, check readability and APK
 * validity, and search a directory by file name. The methods are independent static calls.
 * getModelDirectory builds on ensureDirectoryPath, and findFileContaining builds on
 * ensureDirectory. Several results depend on whether external storage is mounted at the time of
 * the call, so the same method can return different paths on different calls.
 */
package com.prinolor.newsreader.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Copy an Asset File to the Specified Path
     *
     * @param isCover      overwrite an existing file
     */
    public static void copyAsset(AssetManager assetManager, String source, String dest, boolean isCover)
            throws IOException {
        // The condition reduces to isCover || !file.exists(). When isCover is false and dest
        // exists, nothing is read or written; otherwise dest is created or truncated.
        File file = new File(dest);
        if (isCover || (!isCover && !file.exists())) {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = assetManager.open(source);
                fos = new FileOutputStream(dest);
                // Copies in 1024-byte chunks until read returns -1 at end of stream. Each write
                // uses the count actually read, so a final chunk of 300 bytes writes only 300.
                byte[] buffer = new byte[1024];
                int size = 0;

                while ((size = is.read(buffer, 0, 1024)) >= 0) {
                    fos.write(buffer, 0, size);
                }
            } finally {
                // The nested finally closes the input even if closing the output throws, and an
                // exception from either close reaches the caller.
                try {
                    if (fos != null)
                        fos.close();
                } finally {
                    if (is != null)
                        is.close();
                }

            }
        }
    }

    /**
     * Ignores null and discards the mkdirs result, so the caller can't tell whether the directory
     * exists afterward; ensureDirectoryPath reports that.
     */
    public static void ensureDirectory(File dir) {
        if (dir == null)
            return;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Tries a folder named modelName at the external storage root first. If that can't be created,
     * it falls back to the app-specific external files dir, and it throws RuntimeException if that
     * also fails.
     */
    public static String getModelDirectory(Context context, String modelName) {
        String dirPath = Environment.getExternalStorageDirectory().toString() + "/" + modelName;
        if (!ensureDirectoryPath(dirPath)) {
            dirPath = context.getExternalFilesDir(modelName).getAbsolutePath();
            if (!ensureDirectoryPath(dirPath)) {
                throw new RuntimeException("create model resources dir failed :" + dirPath);
            }
        }
        return dirPath;
    }

    /**
     * Deletes only regular files whose path ends in ".apk" in the app's external Downloads dir and
     * keeps subdirectories. Any exception is printed and swallowed, so this never throws.
     */
    public static void deleteDownloadedApks(Context context) {
        try {
            File downloadsDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (downloadsDir.exists() && downloadsDir.isDirectory()) {
                for (File file : downloadsDir.listFiles()) {
                    if (file.isFile() && file.getAbsolutePath().endsWith(".apk")) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void deleteFile(File file) {
        if (file == null)
            return;
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean canReadFile(String filePath) {
        File file = new File(filePath);
        return file.canRead();
    }

    /**
     * The returned path ends with a slash, and the directory is not created here.
     */
    public static String getDownloadDirectory(Context context) {
        if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/cdsb/download/";
        } else {
            return context.getApplicationContext().getFilesDir().getAbsolutePath() + "/cdsb/download/";
        }
    }

    /**
     * Returns null when external storage isn't mounted, so callers must check before using the
     * path.
     */
    public static String getPicturesDirectory() {
        if (isExternalStorageMounted()) {
            File pictruesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!pictruesDir.exists()) {
                pictruesDir.mkdirs();
            }
            return pictruesDir.getAbsolutePath();
        } else {
            return null;
        }
    }

    private static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * True only when the package manager can parse filePath as a package archive. A null result or
     * any exception gives false.
     */
    public static boolean isApkFile(Context context, String filePath) {
        try {
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES);
            if (info != null) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    public static boolean ensureDirectoryPath(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return dir.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * Creates dir if it is missing, then returns the path of the last listed entry whose name
     * contains str. It returns "" if the dir can't be listed, is empty or has no match. With
     * entries a_v1 and a_v2 and str "a_", whichever comes later in the listing wins.
     */
    public static String findFileContaining(String str, File dir) {
        ensureDirectory(dir);
        String filePath = "";
        File[] listFiles = dir.listFiles();
        if(listFiles== null||listFiles.length==0){
            return filePath;
        }
        for (File file : listFiles) {
            String filename = file.getName();
            if (filename.contains(str)) {
                filePath = file.getPath();
            }
        }
        return filePath;
    }

}
