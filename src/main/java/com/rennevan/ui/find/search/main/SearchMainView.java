/*
 * Lets the presenter send hot words and chosen keywords to the screen.
 */
package com.rennevan.ui.find.search.main;

import java.util.List;

public interface SearchMainView {
    void setHotDatas(List<SearchHotWordsBean> mList);

    void setSearch(String keyword);
}
