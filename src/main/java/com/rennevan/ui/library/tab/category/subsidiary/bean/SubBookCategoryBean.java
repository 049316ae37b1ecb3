/*
 * Holds six category lists, each a list of KeyBean entries with a name, key, optional id, cover
 * and count. Apart from KeyBean.getId, the accessors only read and write their fields.
 */
package com.rennevan.ui.library.tab.category.subsidiary.bean;

import com.rennevan.base.bean.BaseBean;

import java.util.List;

public class SubBookCategoryBean {

    /**
     * Each of the six lists is null until its setter is called, so a caller must handle null from
     * any getter whose value was never set.
     */
    private List<KeyBean> female;
    private List<KeyBean> male;
    private List<KeyBean> minors;
    private List<KeyBean> sorted;
    private List<KeyBean> words;
    private List<KeyBean> status;

    public List<KeyBean> getFemale() {
        return female;
    }

    public void setFemale(List<KeyBean> female) {
        this.female = female;
    }

    public List<KeyBean> getMale() {
        return male;
    }

    public void setMale(List<KeyBean> male) {
        this.male = male;
    }

    public List<KeyBean> getMinors() {
        return minors;
    }

    public void setMinors(List<KeyBean> minors) {
        this.minors = minors;
    }

    public List<KeyBean> getSorted() {
        return sorted;
    }

    public void setSorted(List<KeyBean> sorted) {
        this.sorted = sorted;
    }

    public List<KeyBean> getWords() {
        return words;
    }

    public void setWords(List<KeyBean> words) {
        this.words = words;
    }

    public List<KeyBean> getStatus() {
        return status;
    }

    public void setStatus(List<KeyBean> status) {
        this.status = status;
    }

    public static class KeyBean extends BaseBean {
        private String name;
        private String key;
        private String id;
        private String cover;
        /**
         * Defaults to 0 when setCounts is never called.
         */
        private int counts;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Falls back to key only when id is null: an entry with key "k" and no id returns "k", but
         * an empty-string id is returned as is. It returns null only when both are null.
         */
        public String getId() {
            if (id == null) {
                return key;
            } else {
                return id;
            }
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getCounts() {
            return counts;
        }

        public void setCounts(int counts) {
            this.counts = counts;
        }
    }

    /**
     * Declares no members of its own, so an instance carries only what BaseBean defines.
     */
    public static class Minors extends BaseBean{
    }
}
