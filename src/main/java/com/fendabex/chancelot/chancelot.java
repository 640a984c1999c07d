/*
 * Runs a bundled swf file full-screen inside a WebView. On creation it starts the SendDroid and
 * Leadbolt icon and notification controllers and keeps the screen on. It then checks that the
 * Flash player package is installed and scales the WebView so content 1600 units wide fills the
 * display width. Back exits the whole process, and the menu key cycles a counter.
 */
package com.fendabex.chancelot;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.WebSettings.RenderPriority;
import android.webkit.WebView;
import android.widget.Toast;

import com.Leadbolt.AdController;
import com.senddroid.SendDroid;

public class chancelot extends Activity 
{

	/**
	 * The menu key advances this counter through 1, 2, 3 and then back to 1.
	 */
	int load=1; 
	WebView appView;
	private Instrumentation mInstrumentation;/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) 
{
    super.onCreate(savedInstanceState);
    new SendDroid(this, "SENDDROID_APP_ID", this.getPackageName(), false);
    
    AdController iconController= new AdController(chancelot.this.getApplicationContext(), "LEADBOLT_ICON_SECTION_ID");
	iconController.loadIcon();
    
	AdController notificationController1= new AdController(getApplicationContext(), "LEADBOLT_NOTIFICATION_SECTION_ID_1");
	notificationController1.loadNotification();
	AdController notificationController2= new AdController(getApplicationContext(), "LEADBOLT_NOTIFICATION_SECTION_ID_2");
	notificationController2.loadNotification();
	AdController notificationController3= new AdController(getApplicationContext(), "LEADBOLT_NOTIFICATION_SECTION_ID_3");
	notificationController3.loadNotification();
	// The layout must be set before the findViewById call below, or the lookup finds no view.
	setContentView(R.layout.main);
	// The hardware volume keys then adjust music volume while this activity is in front.
	this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

	 appView = findViewById(R.id.webview);  
	 boolean found = false;

	 try {
	     PackageManager pm = getPackageManager();
	     // When the package is absent, this throws NameNotFoundException and the empty catch
	     // leaves found false.
	     ApplicationInfo pi = pm.getApplicationInfo("com.adobe.flashplayer", 0);
	     if (pi != null) {
	         found = true;
	     }
	 }
	 catch (PackageManager.NameNotFoundException e) {}
	 Toast toast =Toast.makeText(this, "Please install adobe flash", Toast.LENGTH_LONG);
toast.setGravity(Gravity.TOP, -30, 50);
	 // Without the player, the message is shown and the activity is asked to finish.
	 if(found==false){
	 toast.show();
	 finish();
	 } 
	 
	 appView.getSettings().setJavaScriptEnabled(true);
	 appView.getSettings().setPluginsEnabled(true);
	

	 appView.setBackgroundColor(Color.TRANSPARENT);
	 appView.setHorizontalScrollBarEnabled(false);
	 appView.setHorizontalScrollbarOverlay(false);
	 appView.setVerticalScrollBarEnabled(false);
	 appView.setVerticalScrollbarOverlay(false);

				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				
				Display display = wm.getDefaultDisplay();
				
				final int width = display.getWidth(); // deprecated
				final int height = display.getHeight(); // deprecated
				
				final float ORIG_APP_W = 1600;
				final float ORIG_APP_H = 400;
				
				// scale the content so its original width fills the screen width
				final double globalScale = Math.ceil((width / ORIG_APP_W)*100);
				Log.v("ORIG_APP_W", " = " + ORIG_APP_W);
				Log.v("ORIG_APP_H", " = " + ORIG_APP_H);
				Log.v("width", " = " + width);
				Log.v("this.appView.getMeasuredHeight()", " = " + height );
				Log.v("globalScale", " = " + globalScale);
				Log.v("this.appView.getScale()", "index=" + appView.getScale());
				
				appView.getSettings().setBuiltInZoomControls(false);
				appView.getSettings().setSupportZoom(false);
				appView.getSettings().setGeolocationEnabled(true);
				appView.getSettings().setLightTouchEnabled(true);
				
				appView.getSettings().setRenderPriority(RenderPriority.HIGH);
				// The initial scale is a percentage. A 480-pixel-wide display gives 480 / 1600 *
				// 100 = 30, so 30%. A 500-pixel display gives 31.25, which ceil raises to 32.
				appView.setInitialScale((int) globalScale);
						
	 appView.loadUrl("file:///android_asset/chancealot.swf");
	 } 

	@Override
	public void onBackPressed() {
	 
		 // This ends the process outright instead of only finishing the activity.
		 System.exit(0);
	 
	} 
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		    // Below Eclair the framework never calls onBackPressed, so the first back press is
		    // routed to it here and key repeats are ignored.
		    if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.ECLAIR)
		        && (keyCode == KeyEvent.KEYCODE_BACK)
		        && event.getRepeatCount() == 0) {
		        onBackPressed();
		        
		    }
		    if(keyCode== KeyEvent.KEYCODE_MENU)
			{
				load++;
				
			// From 3 the increment gives 4, which is reset to 1.
			if(load>3)
				load=1;
			
			}

		   // Every key, menu included, still reaches the default handling.
		   return super.onKeyDown(keyCode, event);
		}

}
