package com.norrolin.util;

/**
 * Empty holder; AttentionFragment only creates one.
 */
public class Placeholder {
}
