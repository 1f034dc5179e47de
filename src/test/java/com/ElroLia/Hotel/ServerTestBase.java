package com.ElroLia.Hotel;

import android.content.Context;

import com.ElroLia.Hotel.ToolKit.utils.ConstantUtils;

import hotelstub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the replacement server on a free port for each test and points the app's URL settings
 * and the JVM's proxy (the supplier API's host) at it.
 */
public abstract class ServerTestBase {
	protected StubServer server;
	protected Context context;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start(0);
		ConstantUtils.postUrlHeader = server.baseUrl();
		ConstantUtils.BW_URL = "http://127.0.0.1:" + server.port() + "/bw";
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		ConstantUtils.userInfo = null;
		context = RuntimeEnvironment.getApplication();
	}

	@After
	public void stopServer() {
		server.stop();
	}
}
