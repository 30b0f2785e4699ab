package com.norrolin.bean;

/**
 * LoginData 中下拉数据表的值。
 */
public class SpinnerData {
}
