/*
 * Gives the app a random id that lasts across restarts. The first call writes a UUID to a file in
 * the app's files directory; later calls return the file contents, which are kept in a static
 * field after the first read. The getter is synchronized, so two threads cannot both create the
 * file or both fill the cache.
 */
package com.prinolor.newsreader.network;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {

    private static final String FILE_NAME = "INSTALLATION";
    private static String installationId = null;

    public synchronized static String getInstallationId(Context context) {
        if (installationId == null) {
            File installation = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (!installation.exists()) {
                    writeInstallationFile(installation);
                }
                installationId = readInstallationFile(installation);
            } catch (Exception e) {
                // Any I/O failure is rethrown unchecked and the cache stays null, so the next call
                // tries again.
                throw new RuntimeException(e);
            }
        }
        return installationId;
    }

    /**
     * 读取installationId
     */
    private static String readInstallationFile(File installation) throws IOException {
        RandomAccessFile f = new RandomAccessFile(installation, "r");
        try {
            // The whole file becomes one string in the platform's default charset, the same
            // charset getBytes used to write it.
            byte[] bytes = new byte[(int) f.length()];
            f.readFully(bytes);
            return new String(bytes);
        } finally {
            f.close();
        }
    }

    /**
     * 生成本地uuid
     */
    private static void writeInstallationFile(File installation) throws IOException {
        FileOutputStream out = new FileOutputStream(installation);
        boolean written = false;
        try {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
            written = true;
        } finally {
            try {
                out.close();
            } finally {
                // If the write threw, the partial file is deleted, so a later call makes a new id
                // instead of reading a cut-off one.
                if (!written) {
                    installation.delete();
                }
            }
        }
    }

}
