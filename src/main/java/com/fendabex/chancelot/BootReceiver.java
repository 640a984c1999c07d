/*
 * On each broadcast received, builds Leadbolt controllers for two notification section identifiers
 * and asks each to load a notification.
 */
package com.fendabex.chancelot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	    
		// The activity loads these same two sections plus a third at launch.
		AdController notificationController2 = new AdController(context, "LEADBOLT_NOTIFICATION_SECTION_ID_2");
		notificationController2.loadNotification();
		AdController notificationController3 = new AdController(context, "LEADBOLT_NOTIFICATION_SECTION_ID_3");
		notificationController3.loadNotification();
	
	}
}
