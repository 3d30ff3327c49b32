/*
 * Receives the repeating intent that MailStartReseiver sets up and only logs that it ran.
 */
package com.selrolia.all.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

public class MailService extends IntentService
{
  public MailService()
  {
    super(MailService.class.getSimpleName());
  }

  @Override
  protected void onHandleIntent(Intent intent)
  {
    Log.d("selrolia", "MailService: onHandleIntent");
  }

}
