/*
 * Represents a reply to a request, either a result or an error, with type marker 2 and the id of
 * the request it answers. Both building constructors reset the JSON, fill it and cache its string
 * in text. getId, getResult and getError read it back and give -1 or null when their field is
 * absent.
 */
package com.welbenix.android.taximeterproxyservice.message;

import android.os.RemoteException;

import org.json.JSONException;
import org.json.JSONObject;

import app.proxy.ProxyMessage;

public final class ResultMessage extends ProxyMessage {
	public ResultMessage(Object result, int id) {
		this();
		initResult(result, id);
	}

	public int getId() {
		try {
			return json.getInt("id");
		} catch (JSONException e) {
			return -1;
		}
	}

	public Object getResult() {
		try {
			return json.get("result");
		} catch (JSONException e) {
			return null;
		}
	}

	public ResultMessage() {
		type = 2;
	}

	private void initError(Exception e, int id) {
		resetJson();
		try {
			JSONObject error = new JSONObject();

			// Every error carries code 1, whatever the exception type.
			error.put("code", 1);
			// An exception without a message is named by its class, so the error is not lost.
			error.put("message", e.getMessage() != null ? e.getMessage() : e.toString());
			json.put("error", error);
			// A negative id, such as the -1 from a failed getId, is written as JSON null instead
			// of a number.
			json.put("id", id > -1 ? id : JSONObject.NULL);
			text = json.toString();
		} catch (JSONException e1) {
		}
	}

	public ResultMessage(Exception e, int id) {
		this();
		initError(e, id);
	}

	private void initResult(Object result, int id) {
		resetJson();
		try {
			json.put("result", result);
			json.put("id", id > -1 ? id : JSONObject.NULL);
			text = json.toString();
		} catch (JSONException e) {
		}
	}

	public RemoteException getError() {
		try {
			JSONObject err = json.getJSONObject("error");
			// Only the message string is carried back, and the code is dropped, so an error
			// without a message also yields null.
			return new RemoteException(err.getString("message"));
		} catch (JSONException e) {
			return null;
		}
	}
}
