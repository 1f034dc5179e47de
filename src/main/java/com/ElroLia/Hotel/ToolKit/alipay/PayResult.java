package com.ElroLia.Hotel.ToolKit.alipay;

/**
 * The answer of Alipay's PayTask.pay, read from its text form
 * resultStatus={..};memo={..};result={..}. "9000" is paid, "8000" is being confirmed, anything
 * else is not paid. A part that is missing reads as an empty string.
 */
public class PayResult {
	private String resultStatus = "";
	private String result = "";

	public PayResult(String rawResult) {
		if (rawResult == null) {
			return;
		}
		// The parts are split only before a key, so a ';' inside a value stays in it.
		String[] parts = rawResult.split(";(?=(resultStatus|memo|result)=\\{)");
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			if (part.startsWith("resultStatus={")) {
				resultStatus = getValue(part, "resultStatus");
			} else if (part.startsWith("result={")) {
				result = getValue(part, "result");
			}
		}
	}

	/** The text between "key={" and the part's last '}'. */
	private String getValue(String part, String key) {
		int start = key.length() + 2;
		int end = part.lastIndexOf("}");
		return end >= start ? part.substring(start, end) : "";
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
