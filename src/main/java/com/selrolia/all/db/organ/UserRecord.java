package com.selrolia.all.db.organ;

import android.database.Cursor;
import android.text.format.DateFormat;
import android.util.Log;

import com.ralrazo.month.MonthNavigator;
import com.selrolia.all.SelroliaApp;
import com.selrolia.all.alarm.CurvePoint;
import com.selrolia.all.mail.Mailer;

import java.util.Date;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * User record's class
 * Use instance of this class to add, update or delete user records
 *
 */
public final class UserRecord
{
  /**
   * -1 marks a record never saved or loaded. save() replaces it with the id returned by
   * UserContract.save.
   */
  private long userId=-1;
  private String name;
  
  /**
   * These hold the json and name as last loaded, constructed or saved. save() compares against them
   * and passes only changed values.
   */
  private String savedJson;
  private String savedName;
  
  private JSONObject json=new JSONObject();
  
  public UserRecord()
  {
    // The default birth date is 18 years of 365 days before now. The first product is 567,648,000,
    // which still fits in an int. The trailing "l" makes the final multiplication by 1000 a long,
    // giving 567,648,000,000 ms.
    try
    { json.put("bd",System.currentTimeMillis()-18*365*24*60*60*1000l); }
    catch(JSONException e) {}
    
    name=savedName="";
    
    // The snapshot is taken after the default is set, so an untouched new record sends no json.
    savedJson=json.toString();
    
  }
  
  /**
   * Save current record.
   * Only the name and json data changed since the last load are passed to the database.
   * @return self instance for chained builder-like call
   */
  public final UserRecord save()
  {
    // json is null only after a failed load, and then nothing is saved.
    if(json==null)
      return this;
    
    final String sql_name=name;
    final String sql_json=json.toString();
    
    // An empty name is passed as null, just like an unchanged one.
    final String name_arg=sql_name.equals(savedName)||sql_name.isEmpty()?null:sql_name;
    final String json_arg=sql_json.equals(savedJson)?null:sql_json;
    
    userId=UserContract.save(userId,name_arg,json_arg);
    if(name_arg!=null)
      savedName=name_arg;
    savedJson=sql_json;
    return this;
  }
  
  /**
   * Set user's gender
   * @param gender gender's value (0 or 1, any non-zero value is stored as 1)
   * @return self instance for chained builder-like call
   */
  public final UserRecord setGender(int gender)
  {
    gender=(gender==0?0:1);
    return put("sx", gender);
  }
  
  /**
   * Set user's birth date in milliseconds
   * @param year birth year
   * @param month0 birth month
   * @param day birth day
   * @return self instance for chained builder-like call
   */
  public final UserRecord setBirthDate(int year, int month0, int day)
  {
    // Month is zero-based, as in GregorianCalendar. The time is noon local time, so a shift of a
    // few hours does not move the date to another day.
    return put("bd", new GregorianCalendar(year, month0, day, 12, 0, 0).getTimeInMillis());
  }
  
  /**
   * Set user's name
   * @param text user's name
   * @return self instance for chained builder-like call
   */
  public final UserRecord setName(CharSequence text)
  {
    name=MonthNavigator.toTrimmedString(text);
    return this;
  }
  
  /**
   * Universal json setter
   * @param key
   * @param value
   * @return self instance for chained builder-like call
   */
  public final UserRecord put(String key, Object value)
  {
    // Text values are trimmed and stored as String. An empty result becomes null, and
    // JSONObject.put with null removes the key. A JSONException, e.g. for a NaN double, is
    // swallowed and the key stays as it was.
    if(value!=null)
      if(CharSequence.class.isAssignableFrom(value.getClass()))
      { value=MonthNavigator.toTrimmedString((CharSequence)value);
        if(((String)value).isEmpty())
          value=null;
      }
    
    try
    { json.put(key, value); }
    catch(JSONException e)
    {  }
    
    return this;
  }
  
  /**
   * Set mail lists
   * @param mails mail list entries, stored comma separated
   * @return self instance for chained builder-like call
   */
  public final UserRecord setMailLists(final String[] mails)
  {
    // Blank entries are skipped, e.g. {" a", "", "b "} gives "a,b". All blank gives "", which put
    // turns into removal of "ml".
    StringBuilder sb=new StringBuilder();
    boolean is_none_yet=true;
    
    for(String mail:mails)
    {
      mail=MonthNavigator.toTrimmedString(mail);
      if(mail.isEmpty())
        continue;
      
      if(is_none_yet)
        is_none_yet=false;
      else
        sb.append(',');
      
      sb.append(mail);
    }
    
    return put("ml",sb);
  }

  /**
   * Load the database record with given ID into this instance
   * @param id database ID
   * @return true on success
   */
  public final boolean load(final long id)
  {
    // A null cursor throws instead of returning false.
    final Cursor cursor=UserContract.queryById(id);
    if(cursor==null)
      throw new IllegalStateException("null cursor for "+id);
    
    boolean result=true;
    try
    {
      if(cursor.moveToFirst())
      {
        // Columns are read by position: 0 id, 1 name, 2 json.
        userId=cursor.getLong(0);
        name=cursor.getString(1);
        
        savedJson=cursor.getString(2);
        try
        { json=new JSONObject(savedJson); }
        catch(JSONException e)
        {
          // If the stored json cannot be parsed, the user and its entries are deleted from the
          // database.
          Log.wtf("selrolia", "BAD JSON="+savedJson, e);
          UserContract.deleteUser(id);
          EntryContract.deleteByUser(id);
          result=false;
        }
      }
      else
      {
        Log.w("selrolia", "user not found(empty cursor): "+id);
        result=false;
      }
    }
    catch(Exception e)
    {
      Log.wtf("selrolia", "@ reload("+id+")", e);
      result=false;
    }
    // This runs on every path, because all exceptions above are caught.
    cursor.close();
    
    if(!result)
    {
      // After a failure, json is null, so json getters must not be called until a successful load.
      userId=-1;
      savedJson=null;
      savedName=name=null;
      json=null;
    }
    else
    {
      savedName=name;
      savedJson=json.toString();
    }
    
    return result;
  }
  
  /**
   * Set user's e-mail address, kept only when it is a valid address
   * @param text e-mail address
   * @return self instance for chained builder-like call
   */
  public final UserRecord setEmail(final CharSequence text)
  {
    return put("pwe", Mailer.validateEmail(text.toString()));
  }

  /**
   * Delete this record and its stored preference
   */
  public final void delete()
  {
    // The preference key is the id in hex plus a suffix, e.g. id 26 gives "1a_lhthts".
    final String key=Long.toHexString(userId)+"_lhthts";
    CurvePoint.getPrefs().edit().remove(key).commit();
    UserContract.deleteUser(userId);
  }
  
  public final int getAge()
  {
    /*length of a year used for the age, in milliseconds*/
    long year_millis=31564800000L;
    // Integer division truncates. A future birth date gives a negative value, which is clamped to
    // 0.
    long years=(System.currentTimeMillis()-getBirthDate())/year_millis;
    return (int) (years<1?0:years);
  }
  
  /**
   * Get userId of current record
   * @return userId of this record
   */
  public final long getUserId()
  { return userId; }
  
  /**
   * Get name of current record
   * @return name of this record
   */
  public final String getName()
  { return name; }
  
  /**
   * Get unencoded password
   * @return password or empty string
   */
  public final String getPassword()
  { return json.optString("pw",""); }
  
  /**
   * Get user's e-mail address
   * @return e-mail address or empty string
   */
  public final String getEmail()
  { return json.optString("pwe",""); }
  
  /**
   * Get user's birth date as long (milliseconds)
   * @return milliseconds or zero
   */
  public final long getBirthDate()
  { return json.optLong("bd",0); }
  
  /**
   * Get formatted user's birth date (medium)
   * @return formatted date
   */
  public final String getFormattedBirthDate()
  {
    return DateFormat.getMediumDateFormat(SelroliaApp.getInstance()).format(new Date(getBirthDate()));
  }
  
  /**
   * Get user's gender
   * @return stored gender value or 0
   */
  public final int getGender()
  { return json.optInt("sx",0); }
  
  /**
   * Get user's mail lists
   * @return non-null array of mail list entries, empty when none is stored
   */
  public final String[] getMailLists()
  { String ml=json.optString("ml", ""); return ml.isEmpty()?new String[0]:ml.split(","); }
  
  /**
   * Get the latest entry stored for this user
   * @return latest entry, or null when there is none
   */
  public final Entry getLatestEntry()
  { return EntryContract.findLatest(userId); }
  
  /**
   * Make readable output for debug purposes
   * @return predefined string for this record
   */
  @Override
  public final String toString()
  { return "[user "+userId+" \""+name+"\" "+json+"]"; }
  
}
