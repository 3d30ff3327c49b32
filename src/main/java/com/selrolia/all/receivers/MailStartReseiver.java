/*
 * Handles the custom RUN action and boot completion by checking whether a repeating alarm for
 * MailService already exists and, if not, setting one that first fires in 30 minutes and then
 * every hour. Any other action is ignored. createRunIntent builds an intent with that RUN action.
 */
package com.selrolia.all.receivers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.selrolia.all.services.MailService;

import java.util.Calendar;

public class MailStartReseiver extends BroadcastReceiver
{
  public static Intent createRunIntent()
  { return new Intent("com.selrolia.plus.RUN"); }
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    Log.d("selrolia", "actions = "+intent.getAction());
    if(intent.getAction().equals("com.selrolia.plus.RUN")||intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED))
    {
      // FLAG_NO_CREATE returns null instead of creating an intent, so a non-null result means one
      // with request code 777 for MailService already exists. The call at 613 has to use the same
      // code and intent for this check to find it.
      boolean alarmRunning=PendingIntent.getService(context, 777, new Intent(context,MailService.class), PendingIntent.FLAG_NO_CREATE)!=null;
      Log.d("selrolia", alarmRunning?"Alarm is already active":"Alarm is NOT already active");
      
      if(!alarmRunning)
      {
        Calendar cal=Calendar.getInstance();
        
        /*first run in 30 minutes*/
        cal.add(Calendar.SECOND,30*60);
        
        PendingIntent pintent=PendingIntent.getService(context, 777, new Intent(context,MailService.class), 0);
        AlarmManager alarm=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        // RTC_WAKEUP counts wall-clock time and wakes the device when the alarm fires.
        alarm.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_HOUR, pintent);
      }
    }
  }
  
}
