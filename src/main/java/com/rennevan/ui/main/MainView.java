/*
 * View contract for MainPresenter; it declares no methods.
 */
package com.rennevan.ui.main;

public interface MainView  {


}
