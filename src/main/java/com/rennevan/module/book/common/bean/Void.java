/*
 * Empty final type for generic slots that carry no data.
 */
package com.rennevan.module.book.common.bean;

public final class Void {
}
