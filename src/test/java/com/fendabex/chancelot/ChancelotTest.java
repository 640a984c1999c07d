/*
 * Robolectric tests that drive the chancelot activity and a boot broadcast, then check the results
 * through the WebView shadow, toasts, the finishing flag, the public load field, and the Log lines
 * that AdController and SendDroid write for each request. Each test builds its own activity with
 * setupActivity, and the logs helper turns one tag's log into an ordered list of messages so whole
 * request sequences can be compared.
 */
package com.fendabex.chancelot;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.webkit.WebView;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChancelotTest {

	/**
	 * Keeps only the message text, in logging order; a tag that was never logged yields an empty
	 * list.
	 */
	private static List<String> logs(String tag) {
		List<String> out = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.msg);
		return out;
	}

	@Test
	@Config(qualifiers = "w1000dp-h400dp-land-mdpi")
	public void launchLoadsTheMovieScaledToTheScreenAndAsksForAdsAndPush() {
		chancelot activity = Robolectric.setupActivity(chancelot.class);
		WebView webView = activity.findViewById(R.id.webview);
		String url = shadowOf(webView).getLastLoadedUrl();
		System.out.println("WebView loaded " + url);
		assertEquals("file:///android_asset/chancealot.swf", url);
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		// The expected scale depends on the screen qualifiers in the Config above, so changing
		// them changes this value.
		assertEquals(List.of(" = 63.0"), logs("globalScale"));
		assertEquals(List.of("register SENDDROID_APP_ID com.fendabex.chancelot fromBoot=false"), logs("SendDroid"));
		assertEquals(List.of("loadIcon LEADBOLT_ICON_SECTION_ID",
				"loadNotification LEADBOLT_NOTIFICATION_SECTION_ID_1",
				"loadNotification LEADBOLT_NOTIFICATION_SECTION_ID_2",
				"loadNotification LEADBOLT_NOTIFICATION_SECTION_ID_3"), logs("AdController"));
	}

	@Test
	public void flashCheckFinishesOnlyWithoutFlashPlayer() {
		// No flash package has been installed yet, so this activity should toast and finish.
		chancelot without = Robolectric.setupActivity(chancelot.class);
		assertEquals("Please install adobe flash", ShadowToast.getTextOfLatestToast());
		assertTrue(without.isFinishing());

		// Without this reset, the earlier toast would still be the latest one and the assertNull
		// below would fail.
		ShadowToast.reset();
		PackageInfo flash = new PackageInfo();
		flash.packageName = "com.adobe.flashplayer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(flash);
		chancelot with = Robolectric.setupActivity(chancelot.class);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertFalse(with.isFinishing());
	}

	@Test
	public void backKeyExitsTheProcess() {
		chancelot activity = Robolectric.setupActivity(chancelot.class);
		SecurityManager before = System.getSecurityManager();
		// Turns System.exit into an exception so the test JVM survives, and the empty
		// checkPermission lets the finally block restore the previous manager.
		System.setSecurityManager(new SecurityManager() {
			@Override public void checkPermission(Permission perm) {}
			@Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
		});
		try {
			activity.onBackPressed();
			fail("no System.exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
	}

	@Test
	public void menuKeyCyclesLoad() {
		chancelot activity = Robolectric.setupActivity(chancelot.class);
		KeyEvent menu = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU);
		int[] seen = new int[3];
		for (int i = 0; i < 3; i++) {
			activity.onKeyDown(KeyEvent.KEYCODE_MENU, menu);
			seen[i] = activity.load;
		}
		// Three presses give 2, 3, 1, showing that load wraps from 3 back to 1.
		assertArrayEquals(new int[] {2, 3, 1}, seen);
	}

	@Test
	public void bootAsksForNotificationsAndPush() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast reaches its receiver only once the main looper runs, and because no
		// activity is started, only the boot path logs.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(List.of("loadNotification LEADBOLT_NOTIFICATION_SECTION_ID_2",
				"loadNotification LEADBOLT_NOTIFICATION_SECTION_ID_3"), logs("AdController"));
		assertEquals(List.of("register SENDDROID_APP_ID com.fendabex.chancelot fromBoot=true"), logs("SendDroid"));
	}
}
