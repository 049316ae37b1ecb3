/*
 * Marker interface with no methods, used as SearchPresenter's view type.
 */
package com.rennevan.ui.find.search;

public interface SearchView  {

}
