/*
 * Plain stand-in for the iFlytek speech SDK (com.iflytek.cloud.ui), not the real SDK.
 *
 * RecognizerDialogListener: gets the recognised text piece by piece (isLast on the final
 * piece), or an error.
 */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {

	void onResult(RecognizerResult result, boolean isLast);

	void onError(SpeechError error);
}
