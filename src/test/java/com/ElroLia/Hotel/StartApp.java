package com.ElroLia.Hotel;

import android.app.Activity;
import android.content.Intent;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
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
		Intent next = started(open(LoadingActivity.class, launcher));
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity opened = open(screen, next);
		System.out.println("[start] LoadingActivity handed off to " + opened.getClass().getName()
				+ " (city " + ConstantUtils.cityItem.name + ", " + ((java.util.List) next.getSerializableExtra("hotel")).size()
				+ " advertised hotels)");
	}
}
