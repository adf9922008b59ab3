// Stand-in for the Gson copy bundled in the ad SDK: the members the project calls, handed on to
// com.google.code.gson:gson.
package com.millennialmedia.google.gson;

import java.io.Reader;

public class Gson {
	private final com.google.gson.Gson gson = new com.google.gson.Gson();

	public String toJson(Object src) {
		return gson.toJson(src);
	}

	public <T> T fromJson(Reader json, Class<T> classOfT) {
		return gson.fromJson(json, classOfT);
	}
}
