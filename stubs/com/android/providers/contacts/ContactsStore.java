// Stand-in for the device's contacts store (the host's contacts provider), which these machines
// lack. It holds in memory the contacts and data rows inserted through it and answers the two
// queries the app makes: ContactsContract.Contacts.CONTENT_URI sorted by a column, and
// ContactsContract.Data.CONTENT_URI with "column = ?" terms joined by AND. The app's manifest
// does not register it: whoever hosts the app registers it for ContactsContract.AUTHORITY and
// fills it.
package com.android.providers.contacts;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ContactsStore extends ContentProvider {

    private final List<ContentValues> contacts = new ArrayList<>();
    private final List<ContentValues> data = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The rows a uri names: "contacts" or "data"; null for any other uri. */
    private List<ContentValues> table(Uri uri) {
        String path = uri.getPath();
        if ("/contacts".equals(path)) {
            return contacts;
        }
        return "/data".equals(path) ? data : null;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        List<ContentValues> rows = table(uri);
        if (rows == null) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("_id")) {
            row.put("_id", (long) rows.size() + 1);
        }
        rows.add(row);
        return ContentUris.withAppendedId(uri, row.getAsLong("_id"));
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        List<ContentValues> rows = table(uri);
        if (rows == null) {
            return null;
        }
        List<ContentValues> found = new ArrayList<>();
        String[] terms = selection == null ? new String[0] : selection.split("(?i)\\s+AND\\s+");
        for (ContentValues row : rows) {
            boolean matches = true;
            for (int i = 0; i < terms.length; i++) {
                matches &= selectionArgs[i].equals(row.getAsString(terms[i].split("=")[0].trim()));
            }
            if (matches) {
                found.add(row);
            }
        }
        if (sortOrder != null) {
            final String by = sortOrder.trim().split("\\s+")[0];
            final Collator collator = Collator.getInstance();
            Comparator<ContentValues> order = new Comparator<ContentValues>() {
                public int compare(ContentValues a, ContentValues b) {
                    return collator.compare(String.valueOf(a.getAsString(by)), String.valueOf(b.getAsString(by)));
                }
            };
            Collections.sort(found, sortOrder.toUpperCase().endsWith("DESC") ? Collections.reverseOrder(order) : order);
        }
        String[] columns = projection;
        if (columns == null) {
            Set<String> all = new LinkedHashSet<>();
            for (ContentValues row : rows) {
                all.addAll(row.keySet());
            }
            columns = all.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
