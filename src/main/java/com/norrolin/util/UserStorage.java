/*
 * loadUsers and saveUsers always handle the whole list at once, as one Gson JSON string under a
 * single key, so saving replaces every stored account.
 */
package com.norrolin.util;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norrolin.bean.User;

import java.util.ArrayList;

/**
 * 登录页记住的账号列表，以 JSON 存在私有的 SharedPreferences 里，重启后仍在。
 */
public class UserStorage {
	private static final String PREFS_NAME = "saved_users";
	private static final String KEY_USERS = "users";

	public static ArrayList<User> loadUsers(Context context) {
		String json = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(KEY_USERS, null);
		ArrayList<User> users = null;
		if (json != null) {
			try {
				users = new Gson().fromJson(json, new TypeToken<ArrayList<User>>() {
				}.getType());
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
		// A missing key, JSON that fails to parse, or stored JSON null all give a new empty list,
		// so callers never get null.
		return users != null ? users : new ArrayList<User>();
	}

	public static void saveUsers(Context context, ArrayList<User> users) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
				.putString(KEY_USERS, new Gson().toJson(users)).commit();
	}
}
