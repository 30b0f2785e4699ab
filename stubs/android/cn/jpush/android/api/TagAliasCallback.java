/*
 * Stand-in for the push-notification SDK's alias callback (the SDK's Android library is not served
 * anywhere). Written from the app's callers only: LoginActivity and ManagerFragment.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	/**
	 * @param responseCode 0 on success, another code on failure
	 */
	void gotResult(int responseCode, String alias, Set<String> tags);
}
