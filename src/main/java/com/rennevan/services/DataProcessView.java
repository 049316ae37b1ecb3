/*
 * Marker view type for DataProcessService; it declares no methods.
 */
package com.rennevan.services;

public interface DataProcessView {

}
