/*
 * Callback through which the author presenter hands a non-empty book list to the screen.
 */
package com.rennevan.ui.find.search.result.author;

import java.util.List;

public interface SearchAuthorView {
    void setDatas(List<AuthorBookBean> authorBookBeanList);
}
