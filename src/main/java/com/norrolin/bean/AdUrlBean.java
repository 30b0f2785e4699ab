/*
 * Empty public class with no fields, constructors or methods, so its instances carry no data.
 */
package com.norrolin.bean;

public class AdUrlBean {
}
