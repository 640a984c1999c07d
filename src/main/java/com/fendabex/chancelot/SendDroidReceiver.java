package com.fendabex.chancelot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.senddroid.SendDroid;

public class SendDroidReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	    
		// The controller is built only for its constructor side effects; no reference to it is
		// used afterwards. The last argument is true here but false in the activity.
		new SendDroid(context, "SENDDROID_APP_ID", context.getPackageName(), true);
	
	}
}
