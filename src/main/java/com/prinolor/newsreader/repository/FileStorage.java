/*
 * Singleton helper for small file and preference I/O. It deletes a directory's entries, writes a
 * text file only when it does not exist yet, reads a file back line by line, and keeps long values
 * in private SharedPreferences. IOExceptions are printed and swallowed, so callers get an empty
 * string or a file that was not written, never an exception.
 */
package com.prinolor.newsreader.repository;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileStorage {

    @Inject
    public FileStorage() {
    }

    // Returns the result of the last delete only
    public boolean clearDirectory(File dir) {
        boolean success = false;
        if (dir.exists()) {
            File[] files = dir.listFiles();
            // File.delete does not remove a non-empty subdirectory, so those entries stay and can
            // set the result to false.
            for (File file : files) {
                success = file.delete();
            }
        }
        return success;
    }

    public boolean fileExists(File file) {
        return file.exists();
    }

    public void writeFileIfAbsent(File file, String content) {
        // An existing file is never overwritten; calling this again with new content leaves the
        // old text in place.
        if (!file.exists()) {
            try (FileWriter writer = new FileWriter(file)) {
                writer.write(content);
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String readFile(File file) {
        StringBuilder text = new StringBuilder();
        if (file.exists()) {
            try (FileReader fileReader = new FileReader(file);
                 BufferedReader reader = new BufferedReader(fileReader)) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // Every line gets "\n" appended, so a file "a\nb" with no final newline reads
                    // back as "a\nb\n". A missing or empty file yields "".
                    text.append(line + "\n");
                }
                reader.close();
                fileReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return text.toString();
    }

    public long getLongPreference(Context context, String preference, String key) {
        SharedPreferences prefs = context.getSharedPreferences(preference, Context.MODE_PRIVATE);
        // A key that was never stored reads as 0.
        return prefs.getLong(key, 0);
    }

    public void putLongPreference(Context context, String preference, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences(preference, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following getLongPreference already sees the value.
        editor.apply();

    }
}
