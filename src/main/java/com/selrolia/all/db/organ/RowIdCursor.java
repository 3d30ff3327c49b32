/*
 * Wraps another Cursor so that code asking for the standard "_id" column reaches the wrapped
 * cursor's "rowid" column. Column lookups by name turn "_id" into "rowid", and getColumnName turns
 * "rowid" back into "_id", so a name and its index agree in both directions. Position, row data,
 * counts and observer registration are passed straight through, so the wrapper holds no state of
 * its own beyond the wrapped cursor.
 */
package com.selrolia.all.db.organ;

import android.content.ContentResolver;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Override cursor to return "_id" instead of its actual "rowid"
 *
 */
public final class RowIdCursor implements Cursor
{
  /**
   * The wrapped cursor holds the position, the data and the observers, so closing or deactivating
   * this wrapper acts on it directly.
   */
  private Cursor cursor;
  
  public RowIdCursor(Cursor c)
  {
    // The argument is stored as given with no null check, so a null here fails only on the first
    // forwarded call.
    cursor=c;
  }
  
  public final void close()
  {
    cursor.close();
  }
  
  public final void copyStringToBuffer( int columnIndex,
                                        CharArrayBuffer buffer )
  {
    cursor.copyStringToBuffer(columnIndex, buffer);
  }
  
  public final void deactivate()
  {
    cursor.deactivate();
  }
  
  public final byte[] getBlob( int columnIndex )
  {
    return cursor.getBlob(columnIndex);
  }
  
  public final int getColumnCount()
  {
    return cursor.getColumnCount();
  }
  
  public final int getColumnIndex( String columnName )
  {
    // Only the exact, case-sensitive name "_id" is mapped: for example getColumnIndex("_id")
    // returns the index of "rowid", while any other name, including "rowid" itself, is looked up
    // unchanged.
    if(BaseColumns._ID.equals(columnName))
      columnName="rowid";
    
    return cursor.getColumnIndex(columnName);
  }
  
  public final int getColumnIndexOrThrow( String columnName )
  {
    // Uses the same mapping as getColumnIndex, so asking for "_id" throws only when the wrapped
    // cursor has no "rowid" column.
    if(BaseColumns._ID.equals(columnName))
      columnName="rowid";

    return cursor.getColumnIndexOrThrow(columnName);
  }
  
  public final String getColumnName( int columnIndex )
  {
    String cname=cursor.getColumnName(columnIndex);
    // Reverses the mapping used by getColumnIndex, so a name read back for an index matches the
    // name that was used to find that index; all other names are returned as they are.
    if("rowid".equals(cname))
      cname=BaseColumns._ID;
    
    return cname;
  }
  
  public final String[] getColumnNames()
  {
    Log.w("selrolia", "unoverriden getColumnNames!");
    return cursor.getColumnNames();
  }
  
  public final int getCount()
  {
    return cursor.getCount();
  }
  
  public final double getDouble( int columnIndex )
  {
    return cursor.getDouble(columnIndex);
  }
  
  public final Bundle getExtras()
  { return cursor.getExtras(); }
  
  public final float getFloat( int columnIndex )
  {
    return cursor.getFloat(columnIndex);
  }
  
  public final int getInt( int columnIndex )
  {
    return cursor.getInt(columnIndex);
  }
  
  public final long getLong( int columnIndex )
  {
    return cursor.getLong(columnIndex);
  }
  
  public final Uri getNotificationUri()
  { return null; }
  
  public final int getPosition()
  {
    return cursor.getPosition();
  }
  
  public final short getShort( int columnIndex )
  {
    return cursor.getShort(columnIndex);
  }
  
  public final String getString( int columnIndex )
  {
    return cursor.getString(columnIndex);
  }
  
  public final int getType( int columnIndex )
  {
    return cursor.getType(columnIndex);
  }
  
  public final boolean getWantsAllOnMoveCalls()
  {
    return cursor.getWantsAllOnMoveCalls();
  }
  
  public final boolean isAfterLast()
  {
    return cursor.isAfterLast();
  }
  
  public final boolean isBeforeFirst()
  {
    return cursor.isBeforeFirst();
  }
  
  public final boolean isClosed()
  {
    return cursor.isClosed();
  }
  
  public final boolean isFirst()
  {
    return cursor.isFirst();
  }
  
  public final boolean isLast()
  {
    return cursor.isLast();
  }
  
  public final boolean isNull( int columnIndex )
  {
    return cursor.isNull(columnIndex);
  }
  
  /**
   * The offset is relative to the current position, and the wrapped cursor decides the result at
   * either end.
   */
  public final boolean move( int offset )
  {
    return cursor.move(offset);
  }
  
  public final boolean moveToFirst()
  {
    return cursor.moveToFirst();
  }
  
  public final boolean moveToLast()
  {
    return cursor.moveToLast();
  }
  
  public final boolean moveToNext()
  {
    return cursor.moveToNext();
  }
  
  public final boolean moveToPosition( int position )
  {
    return cursor.moveToPosition(position);
  }
  
  public final boolean moveToPrevious()
  {
    return cursor.moveToPrevious();
  }
  
  public final void registerContentObserver( ContentObserver observer )
  {
    cursor.registerContentObserver(observer);
  }
  
  public final void registerDataSetObserver( DataSetObserver observer )
  {
    cursor.registerDataSetObserver(observer);
  }
  
  public final boolean requery()
  {
    return cursor.requery();
  }
  
  public final Bundle respond( Bundle extras )
  {
    return cursor.respond(extras);
  }
  
  public final void setExtras( Bundle extras )
  {
  }
  
  public final void setNotificationUri( ContentResolver resolver,
                                        Uri uri )
  {
    cursor.setNotificationUri(resolver, uri);
  }
  
  public final void unregisterContentObserver( ContentObserver observer )
  {
    cursor.unregisterContentObserver(observer);
  }
  
  public final void unregisterDataSetObserver( DataSetObserver observer )
  {
    cursor.unregisterDataSetObserver(observer);
  }
  
}
