package com.rennevan.ui.booklist.tab.detail;

import com.rennevan.base.bean.BaseBean;

import java.util.List;

/**
 * 书单内书籍的一页（/booklist/detail）
 */
public class BookListDetailBean {
    private int totalPage; // 总页数
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 书单中的一本书（可勾选）
     */
    public static class ListBean extends BaseBean {
        private String bookId;
        private String bookName;
        private String bookReview; // 推荐语
        private String author;
        private String cover;
        private String majorCateName; // 分类名
        private String readNum; // 阅读数
        private String wordNum; // 字数
        private int overStatus; // 1 完结
        private String siteId;

        public String getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getBookReview() {
            return bookReview;
        }

        public String getAuthor() {
            return author;
        }

        public String getCover() {
            return cover;
        }

        public String getMajorCateName() {
            return majorCateName;
        }

        public String getReadNum() {
            return readNum;
        }

        public String getWordNum() {
            return wordNum;
        }

        public int getOverStatus() {
            return overStatus;
        }

        public String getSiteId() {
            return siteId;
        }
    }
}
