/*
 * Callbacks the presenter uses to show loaded books and remove one by position.
 */
package com.rennevan.ui.find.tab.choice.exclusive;

import java.util.List;

public interface ChoiceExclusiveView {
	void setDatas(List<ExclusiveBean> books);
	void delete(int position);
}
