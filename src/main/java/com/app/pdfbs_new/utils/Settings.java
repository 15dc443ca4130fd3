/*
 * Persists a token, a username, a user type and a launched flag in one private SharedPreferences
 * file, each under its own key. Every setter opens an editor and commits, and each destroy method
 * removes its key. Getters return an empty string, or false for the flag, when nothing is stored.
 */
package com.app.pdfbs_new.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class Settings {
	private String PREF_NAME = "com.iterminal.pdfbs.android";
	private Context context;

	public Settings(Context context) {
		this.context = context;
	}

	/**
	 * Returns null when getSharedPreferences throws, and every accessor below calls methods on the
	 * result without checking, so such a failure surfaces there as a NullPointerException.
	 */
	public SharedPreferences getPref() {
		SharedPreferences pref = null;
		try {
			pref = context.getSharedPreferences(PREF_NAME,
					Context.MODE_PRIVATE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pref;
	}	

	

	public void setLaunched(Boolean flag) {
		Editor edit = getPref().edit();
		// commit writes synchronously before returning, so the flag is stored once the call ends.
		edit.putBoolean("launched_flag", flag).commit();
	}

	public boolean isLaunched() {
		SharedPreferences pref = getPref();
		boolean flag = pref.getBoolean("launched_flag", false);
		return flag;
	}

	public void setToken(String token) {
		Editor edit = getPref().edit();
		edit.putString("token", token).commit();
	}

	public String getToken() {
		return getPref().getString("token", "");
	}

	public void destroyToken() {
		Editor edit = getPref().edit();
		edit.remove("token").commit();
	}
	
	
	public void setUserName(String username) {
		Editor edit = getPref().edit();
		edit.putString("username", username).commit();
	}

	public String getUserName() {
		return getPref().getString("username", "");
	}

	public void destroyUserName() {
		Editor edit = getPref().edit();
		edit.remove("username").commit();
	}
	
	public void setUserType(String type) {
		Editor edit = getPref().edit();
		edit.putString("type", type).commit();
	}

	public String getUserType() {
		return getPref().getString("type", "");
	}

	public void destroyUserType() {
		Editor edit = getPref().edit();
		edit.remove("type").commit();
	}
}
