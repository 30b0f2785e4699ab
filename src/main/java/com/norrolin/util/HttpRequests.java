/*
 * Sends form POST and plain GET requests through a Volley queue and turns each JSON reply into an
 * Android Message for the caller's Handler. A reply whose success field is the string true is
 * passed on whole under the caller's flag. Otherwise the error field picks the message's what
 * code, and replies that fail to parse fall back to the flag with obj set to false. Cookies from
 * each response are written into the WebView CookieManager under a fixed host, and getHeaders
 * reads them back so later requests carry the session.
 */
package com.norrolin.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.norrolin.imp.BaseApplication;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequests {
	/**
	 * Last non-empty Set-Cookie value seen by a POST response, shared by all callers; it is null
	 * until one arrives and is never cleared here.
	 */
	public static String  sessionCookie = null;
	/**
	 * Where PKeys is non-null, PValues must be at least as long, since getParams indexes both with
	 * the same i. Each outcome ends in one sendMessage to handler.
	 */
	public static void postRequest(RequestQueue requestQueue, final String url, final String[] PKeys, final String[] PValues, final Handler handler, final int flag) {
		// 创建一个请求
		StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
			public void onResponse(String response) {
				handleResponse(response);
			}

			public void handleResponse(String response) {
				Log.e("Main", "response -> " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					// A missing success field throws JSONException and lands in the catch below;
					// any value other than the string true, including JSON false, takes the error
					// branch.
					if (jsonObject.getString("success").equals("true")) {
						Message msg = Message.obtain();
						msg.obj = response;
						msg.what = flag;
						handler.sendMessage(msg);
					} else {
						// Only a login call, matched by exact URL with its trailing question mark,
						// gets this mapping: 509 keeps its own code, and any other error becomes
						// what 500 with the raw error code as obj, the same what the network error
						// listener uses.
						if(url.equals("https://track.harbor.example/member/login?")){
							String errorCode = jsonObject.getString("error");
							if(errorCode.equals("509")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 509;
								handler.sendMessage(msg);
							}else{
								Message msg = Message.obtain();
								msg.obj = errorCode;
								msg.what = 500;
								handler.sendMessage(msg);
							}

						}else{
							String errorCode = jsonObject.getString("error");
							// Codes 501 to 511 are forwarded with what equal to the code number
							// and obj false; for example error 503 arrives as what 503.
							if(errorCode.equals("501")){//请先登陆
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 501;
								handler.sendMessage(msg);
							}else if(errorCode.equals("506")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 506;
								handler.sendMessage(msg);
							}else if(errorCode.equals("505")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 505;
								handler.sendMessage(msg);
							}else if(errorCode.equals("502")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 502;
								handler.sendMessage(msg);
							}else if(errorCode.equals("503")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 503;
								handler.sendMessage(msg);
							}else if(errorCode.equals("504")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 504;
								handler.sendMessage(msg);
							}else if(errorCode.equals("507")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 507;
								handler.sendMessage(msg);
							}else if(errorCode.equals("508")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 508;
								handler.sendMessage(msg);
								// Only 508 also shows a toast, using the application context,
								// after its message is queued.
								ToastUtils.showToast(BaseApplication.getAppContext(), "上传文件失败！");
							}else if(errorCode.equals("509")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 509;
								handler.sendMessage(msg);
							}else if(errorCode.equals("510")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 510;
								handler.sendMessage(msg);
							}else if(errorCode.equals("511")){
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = 511;
								handler.sendMessage(msg);
							}else{
								// Unlisted codes fall back to the caller's flag, so the handler
								// must check obj for false to tell them from a success.
								Message msg = Message.obtain();
								msg.obj = "false";
								msg.what = flag;
								handler.sendMessage(msg);
							}
						}
					}
				} catch (JSONException e) {
					// Non-JSON bodies, or a reply lacking success or error, end here and are
					// reported like an unlisted error.
					e.printStackTrace();
					Log.e("Response为空", "response -> " + response);
					Message msg = Message.obtain();
					msg.obj = "false";
					msg.what = flag;
					handler.sendMessage(msg);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("Main", "错误-->" + error.getMessage(), error);
				NetworkResponse response = error.networkResponse;
				Message msg = Message.obtain();
				// Transport failures, including a timeout after the retry, reach the handler as
				// what 500 with this fixed text, whatever the status code.
				msg.obj = "网络连接错误！";
				msg.what = 500;
				handler.sendMessage(msg);
			}

		}) {
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> map = new HashMap<>();
				// Pairs with a null key or a null value are skipped; a null PKeys sends an empty
				// form body.
				if (PKeys != null) {
					for (int i = 0; i < PKeys.length; i++) {
						if (PKeys[i] != null && PValues[i] != null) {
							map.put(PKeys[i], PValues[i]);
						}
					}
				}
				return map;
			}

			@Override
			protected Response<String> parseNetworkResponse (NetworkResponse response) {

				String strRes;
				try {
					// Runs on Volley's worker thread before the listener; only the single
					// Set-Cookie entry in the header map is read.
					String cookies = response.headers.get("Set-Cookie");
					if(cookies != null && !cookies.equals("")){
						sessionCookie = cookies;
					}

					// The sync manager must exist before getInstance is called, so createInstance
					// runs on every response.
					CookieSyncManager.createInstance(BaseApplication.getAppContext());
					CookieSyncManager.getInstance().startSync();
					CookieManager cookieManager = CookieManager.getInstance();
					// Storing under the fixed host URL is what lets getHeaders find the cookie on
					// the next request.
					if (cookies != null) cookieManager.setCookie("http://track.harbor.example/", cookies);

					// parseCharset falls back to ISO-8859-1 when Content-Type names no charset.
					strRes = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

					return Response.success(strRes, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e){
					// An unsupported charset becomes a ParseError, which Volley delivers to the
					// error listener, so it is reported as a network failure.
					return Response.error(new ParseError(e));
				}
			}

			@Override
			public Map<String, String> getHeaders() {
				CookieSyncManager.createInstance(BaseApplication.getAppContext());
				CookieSyncManager.getInstance().startSync();
				CookieManager cookieManager = CookieManager.getInstance();
				Map<String,String> headers = new HashMap<>();
				// No Cookie header is sent until some response has stored a cookie for the host.
				if(cookieManager.hasCookies()){
					String cookies = cookieManager.getCookie("http://track.harbor.example/");
					if(!TextUtils.isEmpty(cookies)){
						headers.put("Cookie", cookies);
					}
				}
				return headers;
			}
		};
		//添加到请求队列中
		request.setTag("JSON");
		// The first attempt times out after 6000 ms and one retry is allowed; with multiplier 1.0
		// the retry gets 6000 + 6000 × 1.0 = 12000 ms, so a dead connection fails after about 18
		// seconds.
		request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0f));
		// Adding only queues the request; this method returns before any reply.
		requestQueue.add(request);
	}
	/**
	 * Reply handling matches postRequest, but no form body is sent, so query parameters travel in
	 * url.
	 */
	public static void  getRequest(RequestQueue requestQueue,final String url, final String[] PKeys, final String[] PValues, final Handler handler, final int flag) {
		// 创建一个请求
		StringRequest request = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
			public void onResponse(String response) {
				handleResponse(response);
			}

			public void handleResponse(String response) {
				Log.e("Main", "response -> " + response);
				try {
					JSONObject jsonObject = new JSONObject(response);
					if (jsonObject.getString("success").equals("true")) {
						Message msg = Message.obtain();
						msg.obj = response;
						msg.what = flag;
						handler.sendMessage(msg);
					} else {
						// Only 501 gets its own what code here; every other error uses flag with
						// obj false.
						String errorCode = jsonObject.getString("error");
						if(errorCode.equals("501")){
							Message msg = Message.obtain();
							msg.obj = "false";
							msg.what = 501;
							handler.sendMessage(msg);
						}else{
							Message msg = Message.obtain();
							msg.obj = "false";
							msg.what = flag;
							handler.sendMessage(msg);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Log.e("Response为空", "response -> " + response);
					Message msg = Message.obtain();
					msg.obj = "false";
					msg.what = flag;
					handler.sendMessage(msg);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("Main", "错误-->" + error.getMessage(), error);
				NetworkResponse response = error.networkResponse;

				// 无网络或超时时没有响应
				int statusCode = response != null ? response.statusCode : 0;
				Message msg = Message.obtain();
				// Unlike the POST path, obj carries the error's toString text, so the handler sees
				// the Volley error class and message.
				msg.obj = error.toString();
				msg.what = 500;
				handler.sendMessage(msg);
			}

		}) {

			@Override
			protected Response<String> parseNetworkResponse (NetworkResponse response) {

				String strRes;
				try {
					// Cookies are copied into CookieManager as in postRequest, but sessionCookie
					// is left untouched.
					String cookies = response.headers.get("Set-Cookie");

					CookieSyncManager.createInstance(BaseApplication.getAppContext());
					CookieSyncManager.getInstance().startSync();
					CookieManager cookieManager = CookieManager.getInstance();
					if (cookies != null) cookieManager.setCookie("http://track.harbor.example/", cookies);

					strRes = new String(response.data, HttpHeaderParser.parseCharset(response.headers));

					return Response.success(strRes, HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e){
					return Response.error(new ParseError(e));
				}
			}

			@Override
			public Map<String, String> getHeaders() {
				CookieSyncManager.createInstance(BaseApplication.getAppContext());
				CookieSyncManager.getInstance().startSync();
				CookieManager cookieManager = CookieManager.getInstance();
				Map<String,String> headers = new HashMap<>();
				if(cookieManager.hasCookies()){
					String cookies = cookieManager.getCookie("http://track.harbor.example/");
					if(!TextUtils.isEmpty(cookies)){
						headers.put("Cookie", cookies);
					}
				}
				return headers;
			}
		};
		//添加到请求队列中
		request.setTag("JSON");
		// Same timeouts as postRequest: 6000 ms, then one retry of 12000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(6000, 1, 1.0f));
		requestQueue.add(request);
	}


}
