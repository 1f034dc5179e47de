/*
 * Wraps HttpURLConnection with a file download, GET and POST calls that return a raw map,
 * three-try retry wrappers and a UTF-8 stream reader. Every request goes through openConnection,
 * which checks connectivity, applies the system proxy and sets 25 second timeouts, and Get and
 * Post then raise those timeouts to TIMEOUT. Failures are printed rather than thrown, so callers
 * see them only as a false result or a map without status or body.
 */
package com.ElroLia.Hotel.ToolKit.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class NetUtils {

	/**
	 * Copy buffer size for Download, Get and Post. It is public and not final, so changing it
	 * affects every later call.
	 */
	public static int BUFFER_SIZE = 8 * 1024;
	/**
	 * Milliseconds. Get and Post set it after openConnection has set 25 seconds, so they wait 50
	 * seconds while Download keeps 25.
	 */
	public static int TIMEOUT = 50000;

	/**
	 * Streams sUrl into a private app file named _temp and then moves it to sLocalFilePath.
	 * Returns false when offline, when the URL is null or empty, or on any exception. The old file
	 * at sLocalFilePath is deleted once the response code has been read, so a failure after that
	 * point leaves no file there.
	 */
	public static boolean Download(Context context, String sUrl, String sLocalFilePath) {
		HttpURLConnection urlConn = null;
		InputStream in = null;
		FileOutputStream out = null;
		boolean bRet = true;

		if (!NetUtils.isNetAvailable(context) || sUrl == null || sUrl.equals("")) {
			bRet = false;
		} else {

			try {
				urlConn = NetUtils.openConnection(context, sUrl);
				LogUtil.Log("sUrl:" + sUrl);
				LogUtil.Log("Download Get ResponseCode---------"
						+ urlConn.getResponseCode());
				
				FileUtils.DeleteFile(sLocalFilePath);
				
				// openFileOutput creates _temp in the app's private files directory, and MoveFile
				// later takes it from AppDir(context).
				out = context.openFileOutput("_temp", Context.MODE_APPEND);
				in = urlConn.getInputStream();
				
				if (out != null && in != null) {

					byte[] buff = new byte[BUFFER_SIZE];
					int len;
					try {
						try {
							// bRet is cleared before the loop so that a timeout caught below
							// leaves it false and _temp is deleted.
							bRet = false;
							while ((len = in.read(buff, 0, BUFFER_SIZE)) != -1) {
								out.write(buff, 0, len);
							}
							bRet = true;
						} catch (SocketTimeoutException e) {
							e.printStackTrace();
						} finally {
							
							// This runs in finally, so after a failed read the partial file is
							// discarded instead of moved into place.
							if (bRet)
								FileUtils.MoveFile(FileUtils.AppDir(context)+"/"+"_temp", sLocalFilePath);
							else
								context.deleteFile("_temp");
						}
					} catch (Exception e) {
						// a failed read fails the download
						bRet = false;
						e.printStackTrace();
					}
				} else {
					bRet = false;
				}
			} catch (Exception e) {
				bRet = false;
				e.printStackTrace();
			} finally {
				// Both streams are closed on every path, and closeQuietly skips nulls.
				closeQuietly(out);
				closeQuietly(in);
				if (urlConn != null)
					urlConn.disconnect();
			}
		}

		LogUtil.Log("Download result:" + bRet);

		return bRet;
	}

	/**
	 * Returns an empty map when offline or the URL is null or empty. "status" is an Integer, set
	 * only once a response code was read and dropped again if the body read times out. "body" is
	 * a ByteArrayOutputStream, not a String.
	 */
	public static Map Get(Context context, String sUrl) {
		HttpURLConnection urlConn = null;
		InputStream in = null;
		Map mResponse = new HashMap();

		if (!NetUtils.isNetAvailable(context) || sUrl == null || sUrl.equals("")) {
			return mResponse;
		} else {
			
			try {
				urlConn = NetUtils.openConnection(context, sUrl);
				urlConn.setConnectTimeout(TIMEOUT);
				urlConn.setReadTimeout(TIMEOUT);
				LogUtil.Log("Get ResponseCode---------"
						+ urlConn.getResponseCode());
				// HttpURLConnection caches the response code, so this second call makes no new
				// request. For codes of 400 and above, getInputStream throws, and the map then
				// keeps status with no body.
				mResponse.put("status", urlConn.getResponseCode());

				in = urlConn.getInputStream();

				if( in != null )
				{
					ByteArrayOutputStream bos = new ByteArrayOutputStream();

					byte[] buff = new byte[BUFFER_SIZE];
					int len;  
					try {
						while ((len = in.read(buff, 0, BUFFER_SIZE)) != -1) {
							bos.write(buff, 0, len);
						}
					} catch (SocketTimeoutException e) {
						e.printStackTrace();
						// A body cut off by a read timeout is dropped with its status, so
						// RetryGet tries again.
						mResponse.remove("status");
						return mResponse;
					}
					mResponse.put("body", bos);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				closeQuietly(in);
				if (urlConn != null)
					urlConn.disconnect();
			}
		}

		return mResponse;
	}

	/**
	 * Post does no connectivity or empty-URL check of its own. openConnection returns null in
	 * those cases, the exception is caught, and an empty map is returned. params is sent as the
	 * raw form body.
	 */
	public static Map Post(Context context, String sUrl, byte[] params) {
		HttpURLConnection urlConn = null;
		InputStream in = null;
		Map mResponse = new HashMap();

		try {
			urlConn = NetUtils.openConnection(context, sUrl);
			urlConn.setDoOutput(true);
			urlConn.setDoInput(true);

			urlConn.setRequestMethod("POST");
			urlConn.setConnectTimeout(TIMEOUT);
			urlConn.setReadTimeout(TIMEOUT);
			urlConn.setUseCaches(false);
			urlConn.setInstanceFollowRedirects(true);
			urlConn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			urlConn.setRequestProperty("Connection", "Keep-Alive");
			urlConn.setRequestProperty("Charset", "UTF-8");

			// HttpURLConnection returns the same output stream on each call, so write, flush and
			// close all act on one stream.
			urlConn.getOutputStream().write(params);
			urlConn.getOutputStream().flush();
			urlConn.getOutputStream().close();

			LogUtil.Log("Post ResponseCode---------"
					+ urlConn.getResponseCode());
			mResponse.put("status", urlConn.getResponseCode());

			in = urlConn.getInputStream();
			
			if( in != null )
			{
				ByteArrayOutputStream bos = new ByteArrayOutputStream();  
				
				byte[] buff = new byte[BUFFER_SIZE];
				int len;  
				try {
					while ((len = in.read(buff, 0, BUFFER_SIZE)) != -1) {
						bos.write(buff, 0, len);
					}
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
					// A body cut off by a read timeout is dropped. The status stays, so
					// RetryPost does not send the request again.
					return mResponse;
				}
				mResponse.put("body", bos);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(in);
			if (urlConn != null)
				urlConn.disconnect();
		}

		return mResponse;
	}

	/**
	 * Calls Get at most three times and stops at the first result that has a status. For example,
	 * when offline all three calls return an empty map and the last one is returned. It never
	 * returns null because the loop always runs.
	 */
	public static Map RetryGet(Context context, String sUrl) {
		Map mResponse = null;
		for (int i = 0; i < 3; i++) {
			LogUtil.Log("sUrl:" + sUrl);
			mResponse = Get(context, sUrl);
			if (mResponse.get("status") != null)
				break;
		}

		return mResponse;
	}

	/**
	 * Same three-try rule as RetryGet, and each attempt sends params again.
	 */
	public static Map RetryPost(Context context, String sUrl, byte[] params) {
		Map mResponse = null;
		for (int i = 0; i < 3; i++) {
			mResponse = Post(context, sUrl, params);
			if (mResponse.get("status") != null)
				break;
		}

		return mResponse;
	}

	/**
	 * Reads in as UTF-8 line by line and ends every line, the last one included, with a newline,
	 * so \r\n endings become \n. An IOException stops reading and returns what was read so far.
	 * The stream is not closed.
	 */
	public static String getString(InputStream in) {

		InputStreamReader inputStreamReader;

		try {
			inputStreamReader = new InputStreamReader(in, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			inputStreamReader = null;
		}

		BufferedReader reader = new BufferedReader(inputStreamReader);

		StringBuffer sb = new StringBuffer("");

		String line;

		try {

			while ((line = reader.readLine()) != null) {

				sb.append(line);

				sb.append("\n");
			}

		} catch (IOException e) {

			e.printStackTrace();

		}

		String result = sb.toString();

		return result;
	}

	static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * False when there is no active network, otherwise the active network's isAvailable flag.
	 */
	public static boolean isNetAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

		if (activeNetworkInfo != null)
			return activeNetworkInfo.isAvailable();
		else
			return false;
	}

	/**
	 * Returns null for a null or blank URL, when offline, or when parsing or opening fails, since
	 * that exception is only printed. When the system reports a default proxy host, the connection
	 * goes through it as an HTTP proxy.
	 */
	public static HttpURLConnection openConnection(Context context, String URL) {
		if (URL == null || "".equals(URL.trim())) {
			return null;
		}

		if (!NetUtils.isNetAvailable(context)) {
			return null;
		}

		HttpURLConnection urlConnection = null;
		try {
			java.net.URL httpurl = new java.net.URL(URL);
			if (Proxy.getDefaultHost() != null) {
				urlConnection = (HttpURLConnection) httpurl.openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP,
						new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort())));
			} else {
				urlConnection = (HttpURLConnection) httpurl.openConnection();
			}
			urlConnection.setConnectTimeout(25 * 1000);
			urlConnection.setReadTimeout(25 * 1000);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return urlConnection;
	}

}
