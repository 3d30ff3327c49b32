/*
 * Handles an alarm intent by posting one notification for each user id it carries and then asking
 * AlarmScheduler to set the next alarms. Each id is loaded into a UserRecord, and the user's name
 * fills the notification_row text. The id, cast to int, is the notification id, so a later alarm
 * for the same user replaces that user's earlier notification. Rescheduling also runs when the
 * intent is null.
 */
package com.selrolia.all.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import com.selrolia.all.alarm.AlarmScheduler;
import com.selrolia.all.db.organ.UserRecord;
import com.selrolia.plus.R;

public class AlarmService extends IntentService
{
  private NotificationManager notificationManager;

  public AlarmService()
  {
    super(AlarmService.class.getSimpleName());
  }
  
  @Override
  protected void onHandleIntent(Intent intent)
  {
    Log.v(AlarmService.class.getSimpleName(),"START");
    
    if(intent!=null)
    {
      long[] humanIds=intent.getLongArrayExtra(AlarmScheduler.humanIdKey);
      // The array is sized from the reminder-name extra but indexed by position in humanIds, so
      // that extra must be at least as long as the id array.
      String[] userNames=new String[intent.getStringArrayExtra(AlarmScheduler.reminderNameKey).length];
      
      for(int i=0,n=humanIds.length;i<n;++i)
      { /*first, get user's name*/
        final long humanId=humanIds[i];
        final UserRecord humanRecord=new UserRecord();
        // An id that no longer loads, such as a deleted user's, gets no notification.
        final UserRecord item=humanRecord.load(humanId)?humanRecord:null;
        if(item==null)
          continue;
        userNames[i]=item.getName();
        
        String text=String.format(getString(R.string.notification_row), userNames[i]);
        long notificationId=humanIds[i];
        notificationManager=(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        Uri sound=RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Notification.Builder notificationBuilder=new Notification.Builder(this)
          .setSmallIcon(R.drawable.icon_launcher)
          .setStyle(new Notification.BigTextStyle().bigText(text))
          .setContentText(text)
          .setContentTitle(getString(R.string.app_name))
          .setDefaults(Notification.DEFAULT_ALL)
          .setAutoCancel(true)
          .setSound(sound);

        // The cast keeps only the low 32 bits of the id, so two ids that differ only above those
        // bits share one notification.
        notificationManager.notify((int)notificationId, notificationBuilder.build());
      }
    }

    // The old alarms are cancelled before new ones are scheduled.
    AlarmScheduler.cancelAlarms(this);

    AlarmScheduler.scheduleNextAlarms(this);
  }

}
