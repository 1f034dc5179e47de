/*
 * Plain stand-in for the iFlytek speech SDK's recogniser dialog (com.iflytek.cloud.ui), not the
 * real SDK.
 *
 * RecognizerDialog: there is no microphone here. What the user "says" is the phrase a test gives
 * setNextPhrase; show() hears it once (the next show hears nothing unless a new phrase is
 * given). The listener gets, on the main looper as the SDK answers, either one RecognizerResult
 * (isLast true) whose JSON holds the phrase word by word (a word is a run of non-blanks with
 * the blanks after it, so joining the words gives the phrase back; with parameter asr_ptt "0"
 * punctuation is left out), or an error: 10118 when nothing was said, 21001 when SpeechUtility
 * was not created. The InitListener hears 0 (ready) or 21001 the same way.
 *
 * Test hook: setNextPhrase(phrase).
 */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RecognizerDialog {

	private static final int ERROR_NO_SPEECH = 10118;
	private static final int ERROR_NO_UTILITY = 21001;

	private static String nextPhrase;

	private final Map<String, String> params = new HashMap<String, String>();
	private RecognizerDialogListener listener;

	public RecognizerDialog(Context context, final InitListener initListener) {
		final int code = SpeechUtility.getUtility() == null ? ERROR_NO_UTILITY : 0;
		if (initListener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					initListener.onInit(code);
				}
			});
		}
	}

	/** Test hook: what the user says at the next show(). */
	public static synchronized void setNextPhrase(String phrase) {
		nextPhrase = phrase;
	}

	private static synchronized String takePhrase() {
		String phrase = nextPhrase;
		nextPhrase = null;
		return phrase;
	}

	public void setParameter(String key, String value) {
		params.put(key, value);
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		final RecognizerDialogListener target = listener;
		String phrase = takePhrase();
		if ("0".equals(params.get("asr_ptt")) && phrase != null) {
			phrase = phrase.replaceAll("\\p{P}", "");
		}
		final SpeechError error;
		final RecognizerResult result;
		if (SpeechUtility.getUtility() == null) {
			error = new SpeechError(ERROR_NO_UTILITY, "语音组件未初始化");
			result = null;
		} else if (phrase == null || phrase.trim().length() == 0) {
			error = new SpeechError(ERROR_NO_SPEECH, "您好像没有说话哦");
			result = null;
		} else {
			error = null;
			result = new RecognizerResult(toJson(phrase));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (target == null) {
					return;
				}
				if (result != null) {
					target.onResult(result, true);
				} else {
					target.onError(error);
				}
			}
		});
	}

	private static String toJson(String phrase) {
		try {
			JSONArray words = new JSONArray();
			int begin = 0;
			Matcher m = Pattern.compile("\\S+\\s*|\\s+").matcher(phrase);
			while (m.find()) {
				JSONObject candidate = new JSONObject().put("sc", 0).put("w", m.group());
				words.put(new JSONObject().put("bg", begin).put("cw", new JSONArray().put(candidate)));
				begin += m.group().length();
			}
			return new JSONObject().put("sn", 1).put("ls", true).put("bg", 0).put("ed", 0)
					.put("ws", words).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
