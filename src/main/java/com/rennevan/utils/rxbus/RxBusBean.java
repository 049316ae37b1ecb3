/*
 * Message types sent over the RxBus. ChoiceToLibraryBean carries a gender, a rank id and a flag
 * that tells the receiver where to navigate.
 */
package com.rennevan.utils.rxbus;

import com.meituan.robust.ChangeQuickRedirect;

/**@描述 :RxBus 发射的消息
 */

public class RxBusBean {

    /**
     * Static nested, so it can be created without an outer RxBusBean instance. All three values
     * are set in the constructor and can be replaced afterwards through the setters.
     */
    public static  class ChoiceToLibraryBean{
        public static ChangeQuickRedirect changeQuickRedirect;
        private String gender;
        private boolean toCategory;//拿来判断是否要跳转到书库的分类
        private String rankId;
        public ChoiceToLibraryBean(String gender,boolean toCategory,String rankId){
            this.gender=gender;
            this.toCategory=toCategory;
            this.rankId=rankId;
        }
        public String getGender() {
            return gender;
        }
        public void setGender(String gender) {
            this.gender = gender;
        }
        public boolean isToCategory() {
            return toCategory;
        }
        public void setToCategory(boolean toCategory) {
            this.toCategory = toCategory;
        }
        public String getRankId() {
            return rankId;
        }
        public void setRankId(String rankId) {
            this.rankId = rankId;
        }
    }

}
