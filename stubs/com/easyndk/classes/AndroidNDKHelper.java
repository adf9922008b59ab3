// Small working replacement for the easyndk bridge between the native game and Java. It keeps the
// receiver and hands each message from the game on to the receiver's method of that name.
package com.easyndk.classes;

import org.json.JSONObject;

public class AndroidNDKHelper {
	private static Object receiver;

	public static void SetNDKReciever(Object receiver) {
		AndroidNDKHelper.receiver = receiver;
	}

	/**
	 * What the native game calls: methodName names a public method of the receiver that takes a
	 * JSONObject, and params is that object as JSON text.
	 */
	public static void ReceiveNativeMessage(String methodName, String params) throws Exception {
		if (receiver == null)
			return;
		receiver.getClass().getMethod(methodName, JSONObject.class)
				.invoke(receiver, new JSONObject(params));
	}
}
