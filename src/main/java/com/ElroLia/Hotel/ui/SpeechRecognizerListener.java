/*
 * Receives recognizer dialog callbacks for SlowActivity. Each result is parsed by the activity and
 * appended to its input field, and errors are passed to showText.
 */
package com.ElroLia.Hotel.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialogListener;

class SpeechRecognizerListener implements RecognizerDialogListener {

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        String text = activity.parseResult(results.getResultString());

        activity.inputEdit.append(text);
        // Moves the cursor to the end so the next append follows the new text.
        activity.inputEdit.setSelection(activity.inputEdit.length());
    }

    @Override
    public void onError(SpeechError error) {
        activity.showText(error.getPlainDescription(true));
    }

    final SlowActivity activity;

	SpeechRecognizerListener(SlowActivity activity) {
		this.activity = activity;
	}
}
