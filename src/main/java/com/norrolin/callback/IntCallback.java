/*
 * Single-method callback carrying an int; the list fragments cast their host activity to it to
 * report a row's code.
 */
package com.norrolin.callback;

/**
 * Implemented by the host activities; their fragments pass it the number of the detail screen to open.
 */
public interface IntCallback {
	void onValue(int value);
}
