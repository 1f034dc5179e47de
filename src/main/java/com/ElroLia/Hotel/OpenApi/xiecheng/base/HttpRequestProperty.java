package com.ElroLia.Hotel.OpenApi.xiecheng.base;

/**
 * One HTTP request header (name and value) that SendRequestToUrl sets on every supplier request.
 */
public class HttpRequestProperty {
	private String name;
	private String value;

	public HttpRequestProperty(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
