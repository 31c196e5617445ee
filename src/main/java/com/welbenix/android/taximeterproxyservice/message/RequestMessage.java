/*
 * Builds and reads JSON-RPC-style requests whose json holds "method", "params" and "id", and keeps
 * the serialized form in text. Each new request gets type marker 1 and a nip read from the
 * encrypted preference, and the argument constructor then fills the JSON.
 */
package com.welbenix.android.taximeterproxyservice.message;

import com.welbenix.android.taximeterproxyservice.MyApplication;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;

import app.proxy.Crypto;
import app.proxy.CryptoException;
import app.proxy.ProxyMessage;
import app.proxy.PackageChecker;
import app.proxy.PasswordCrypto;

public final class RequestMessage extends ProxyMessage {
	/**
	 * Shared by all instances, so ids count up from 0 across the process, and getAndIncrement
	 * keeps them distinct across threads.
	 */
	private static AtomicInteger nextId = new AtomicInteger(0);
	private InetAddress address;

	public RequestMessage(String method, JSONArray params) {
		this();
		init(method, params);
	}

	public String getMethod() {
		try {
			return this.json.getString("method");
		} catch (JSONException e) {
			return null;
		}
	}

	public void setAddress(InetAddress address) {
		this.address = address;
	}

	public RequestMessage() {
		type = 1;
		Crypto crypto = new PasswordCrypto(MyApplication.getAppContext());
		int nip = 0;
		try {
			// If decryption throws, nip stays 0 and the request is still built.
			nip = PackageChecker.parseInt(crypto.decrypt(MyApplication.getPreferences().getString("PREF_GENERAL_NIP", "")), 0);
		} catch (CryptoException e) {
		}
		setNip(nip);
	}

	public InetAddress getAddress() {
		return address;
	}

	// Getters && Setters
	public int getId() {
		// Returns -1 when the id is absent or not an int, for example on a default-constructed
		// message that was never initialized.
		try {
			return this.json.getInt("id");
		} catch (JSONException e) {
			return -1;
		}
	}

	public JSONArray getParams() {
		try {
			return this.json.getJSONArray("params");
		} catch (JSONException e) {
			return null;
		}
	}

	private void init(String method, JSONArray params) {
		resetJson();
		try {
			this.json.put("method", method);
			this.json.put("params", params);
			this.json.put("id", nextId.getAndIncrement());
			// text is taken from json only here, so it reflects the three fields just put.
			this.text = this.json.toString();
		} catch (JSONException e) {
		}
	}
}
