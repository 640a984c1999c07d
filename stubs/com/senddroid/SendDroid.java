// Stand-in for the SendDroid push SDK: no network, it only logs the push registration it was asked for.
package com.senddroid;

import android.content.Context;
import android.util.Log;

public class SendDroid {
	public SendDroid(Context context, String appId, String packageName, boolean fromBoot) {
		Log.i("SendDroid", "register " + appId + " " + packageName + " fromBoot=" + fromBoot);
	}
}
