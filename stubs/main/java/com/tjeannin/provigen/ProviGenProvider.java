/*
 * Stands in for ProviGen's (com.tjeannin.provigen) ProviGenProvider, a library no registry
 * serves. A ContentProvider over one SQLite database: each contract class gets a table named
 * after the last path segment of its @ContentUri, with its @Column fields as columns. Rows have
 * no _id column and are addressed by SQLite's rowid: "table/#" selects rowid = #.
 */
package com.tjeannin.provigen;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.tjeannin.provigen.annotation.Column;
import com.tjeannin.provigen.annotation.ContentUri;
import com.tjeannin.provigen.annotation.Contract;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class ProviGenProvider extends ContentProvider {

    private final String[] tables;
    private final Uri[] contentUris;
    private final List<String[]> columns = new ArrayList<>();
    private final String authority;
    private final int version;
    private final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteOpenHelper openHelper;

    public ProviGenProvider(Class[] contracts) throws InvalidContractException {
        tables = new String[contracts.length];
        contentUris = new Uri[contracts.length];
        String auth = null;
        int ver = 1;
        for (int i = 0; i < contracts.length; i++) {
            Class<?> contract = contracts[i];
            Contract annotation = contract.getAnnotation(Contract.class);
            if (annotation == null)
                throw new InvalidContractException(contract.getName() + " has no @Contract");
            ver = Math.max(ver, annotation.version());
            List<String> defs = new ArrayList<>();
            for (Field field : contract.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) continue;
                try {
                    if (field.isAnnotationPresent(ContentUri.class) && field.get(null) instanceof Uri)
                        contentUris[i] = (Uri) field.get(null);
                    Column column = field.getAnnotation(Column.class);
                    if (column != null)
                        defs.add(field.get(null) + " " + column.value());
                } catch (IllegalAccessException e) {
                    throw new InvalidContractException(contract.getName() + ": " + e);
                }
            }
            if (contentUris[i] == null || contentUris[i].getLastPathSegment() == null)
                throw new InvalidContractException(contract.getName() + " has no @ContentUri");
            tables[i] = contentUris[i].getLastPathSegment();
            columns.add(defs.toArray(new String[0]));
            auth = contentUris[i].getAuthority();
            uriMatcher.addURI(auth, tables[i], 2 * i);
            uriMatcher.addURI(auth, tables[i] + "/#", 2 * i + 1);
        }
        authority = auth;
        version = ver;
    }

    @Override
    public boolean onCreate() {
        openHelper = new SQLiteOpenHelper(getContext(), authority + ".db", null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createTables(db);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // Only creates tables that are missing, so a column added to an existing contract
                // never reaches its table; ProviGen instead adds the missing columns to existing
                // tables when the version rises.
                createTables(db);
            }
        };
        return true;
    }

    private void createTables(SQLiteDatabase db) {
        for (int i = 0; i < tables.length; i++)
            db.execSQL("CREATE TABLE IF NOT EXISTS " + tables[i] + " (" + String.join(", ", columns.get(i)) + ")");
    }

    /** Index of the contract the uri names; throws for a uri of no contract. */
    private int match(Uri uri) {
        int code = uriMatcher.match(uri);
        if (code < 0) throw new IllegalArgumentException("Unknown uri " + uri);
        return code;
    }

    /** For "table/#" the selection becomes rowid = # AND (selection). */
    private static String selection(int code, String selection) {
        if (code % 2 == 0) return selection;
        return selection == null || selection.isEmpty() ? "rowid = ?" : "rowid = ? AND (" + selection + ")";
    }

    private static String[] selectionArgs(int code, Uri uri, String[] selectionArgs) {
        if (code % 2 == 0) return selectionArgs;
        int n = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[n + 1];
        args[0] = uri.getLastPathSegment();
        if (n > 0) System.arraycopy(selectionArgs, 0, args, 1, n);
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = match(uri);
        Cursor cursor = openHelper.getReadableDatabase().query(tables[code / 2], projection,
                selection(code, selection), selectionArgs(code, uri, selectionArgs), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = match(uri);
        long rowId = openHelper.getWritableDatabase().insert(tables[code / 2], null, values);
        if (rowId == -1) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(contentUris[code / 2], rowId);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = openHelper.getWritableDatabase().update(tables[code / 2], values,
                selection(code, selection), selectionArgs(code, uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = match(uri);
        int count = openHelper.getWritableDatabase().delete(tables[code / 2],
                selection(code, selection), selectionArgs(code, uri, selectionArgs));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        int code = match(uri);
        return (code % 2 == 0 ? "vnd.android.cursor.dir/vnd." : "vnd.android.cursor.item/vnd.")
                + authority + "." + tables[code / 2];
    }
}
