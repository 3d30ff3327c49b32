/*
 * Handles any broadcast it receives by cancelling the alarms AlarmScheduler has set and then
 * asking it to schedule the next ones.
 */
package com.selrolia.all.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selrolia.all.alarm.AlarmScheduler;

public class AlarmInitReceiver extends BroadcastReceiver
{
  
  @Override
  public void onReceive(Context context, Intent intent)
  {
    AlarmScheduler.cancelAlarms(context);
    AlarmScheduler.scheduleNextAlarms(context);
  }
  
}
