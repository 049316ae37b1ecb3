/*
 * Empty type with no fields or methods, usable wherever a type is needed but no data is carried.
 */
package com.rennevan.base.bean;

public class VoidBean {
}
