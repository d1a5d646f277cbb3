/*
 * Runs a content provider that keeps the images and video tables in an in-memory SQLite database
 * and ties each row to a file path under the public Pictures or Movies folder. Query, insert,
 * update and delete each find their table from the URI through table. The calls that take a
 * selection narrow it to the URI's ID through where and whereArgs, and both helpers are applied to
 * the same URI together. Insert writes the row first and then sets _data from the new ID. Delete
 * reads those paths before it removes the rows, and openFile opens the path it finds.
 */
package com.prinolor.newsreader;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The phone's media store (MediaStore's images and video tables), as a phone has it under the app: an insert
 * gives a new entry with a file on the phone's storage (_data), a query lists a table's entries newest first, a
 * delete removes entries with their files, and an entry's file opens through its URI.
 */
public class PhoneMediaStore extends ContentProvider {

    /**
     * Created in onCreate with no path, so the tables live only in memory and each provider
     * instance starts with no entries.
     */
    private SQLiteDatabase database;

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database.
        database = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video"}) {
            database.execSQL("CREATE TABLE " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT,"
                    + " date_added INTEGER, date_modified INTEGER)");
        }
        return true;
    }

    /** content://media/external/images/media[/ID] or .../video/media[/ID]: the table is the second segment. */
    private static String table(Uri uri) {
        String table = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
        if (!table.equals("images") && !table.equals("video")) {
            throw new IllegalArgumentException("no such table: " + uri);
        }
        return table;
    }

    private static String where(Uri uri, String selection) {
        // Four or more segments means the URI ends in an entry ID, so _id=? is ANDed onto the
        // caller's selection. For .../images/media/5 this gives "(selection) AND (_id=?)", or just
        // _id=? when the selection is null.
        return uri.getPathSegments().size() > 3 ? DatabaseUtils.concatenateWhere(selection, "_id=?") : selection;
    }

    private static String[] whereArgs(Uri uri, String[] selectionArgs) {
        // Adds the last segment as the value for that _id=? after the caller's own arguments,
        // which keeps placeholders and values in the order where builds them.
        return uri.getPathSegments().size() > 3
                ? DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()}) : selectionArgs;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // _id DESC always sorts last: it is the only key when sortOrder is null, or a tiebreak
        // after it, so "date_added DESC" becomes "date_added DESC, _id DESC". Since IDs grow with
        // each insert, an unsorted query lists the newest entry first.
        return database.query(table(uri), projection, where(uri, selection), whereArgs(uri, selectionArgs), null, null,
                (sortOrder == null ? "" : sortOrder + ", ") + "_id DESC");
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        boolean image = table(uri).equals("images");
        // Seconds since the epoch, the unit of MediaStore's date columns; both dates get the same
        // value on insert.
        long now = System.currentTimeMillis() / 1000;
        // Works on a copy so the dates added below don't change the caller's values.
        ContentValues row = values == null ? new ContentValues() : new ContentValues(values);
        row.put(MediaStore.MediaColumns.DATE_ADDED, now);
        row.put(MediaStore.MediaColumns.DATE_MODIFIED, now);
        // The row goes in before its file path is known, because the path is built from the ID
        // this insert returns.
        long id = database.insert(table(uri), null, row);
        String mime = row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
        File folder = Environment.getExternalStoragePublicDirectory(image ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_MOVIES);
        folder.mkdirs();
        // The extension is the MIME subtype with jpeg shortened, so image/jpeg gives jpg,
        // image/png gives png and video/mp4 gives mp4. With no MIME type it falls back to jpg for
        // images and mp4 for video.
        String extension = mime == null ? (image ? "jpg" : "mp4") : mime.substring(mime.indexOf('/') + 1).replace("jpeg", "jpg");
        ContentValues file = new ContentValues();
        // For ID 3 and image/jpeg this stores Pictures/IMG_3.jpg under public storage. Only the
        // folder has been created, not the file.
        file.put(MediaStore.MediaColumns.DATA, new File(folder, (image ? "IMG_" : "VID_") + id + "." + extension).getPath());
        database.update(table(uri), file, "_id=?", new String[]{String.valueOf(id)});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The paths are read before the rows are deleted, since afterwards nothing is left to find
        // them by. The query applies the same selection and ID filter as the delete below.
        try (Cursor files = query(uri, new String[]{MediaStore.MediaColumns.DATA}, selection, selectionArgs, null)) {
            while (files.moveToNext()) {
                new File(files.getString(0)).delete();
            }
        }
        return database.delete(table(uri), where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // Uses only the URI's ID, never a selection. For a URI with no ID, the first row is the
        // newest entry, because query sorts by _id descending.
        try (Cursor entry = query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (!entry.moveToFirst()) {
                throw new FileNotFoundException("no entry " + uri);
            }
            // parseMode turns mode strings such as r, w or rw into open flags.
            return ParcelFileDescriptor.open(new File(entry.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Values are written as given; the dates and _data are left as they are unless the caller
        // sets them.
        return database.update(table(uri), values, where(uri, selection), whereArgs(uri, selectionArgs));
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
