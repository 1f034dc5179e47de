package com.ElroLia.Hotel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app in its host: starts the replacement server, launches LoadingActivity as Android's
 * launcher does, opens the screen its hand-off names and prints it. Not part of the test suite
 * (its name matches no test pattern); run it with: mvn -q -B -o test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends ServerTestBase {

	@Test
	public void start() throws Exception {
		System.out.println("[start] replacement server at " + server.baseUrl());
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, LoadingActivity.class);
		LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
		Intent next = null;
		for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(loading).getNextStartedActivity();
		}
		assertNotNull("LoadingActivity handed off to no screen", next);
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity opened = Robolectric.buildActivity(screen, next).setup().get();
		System.out.println("[start] LoadingActivity handed off to " + opened.getClass().getName()
				+ " (city " + ConstantUtils.cityItem.name + ", " + ((java.util.List) next.getSerializableExtra("hotel")).size()
				+ " advertised hotels)");
	}
}
