package com.rennevan.ui.booklist.tab;

import java.util.List;

/**
 * 书单列表的一页（/booklist/gender/list、/search/booklist）
 */
public class BookListBean {
    private int totalPage; // 总页数
    private List<Booklist> booklist;

    public int getTotalPage() {
        return totalPage;
    }

    public List<Booklist> getBooklist() {
        return booklist;
    }

    /**
     * 一个书单：封面为逗号分隔的图片地址
     */
    public static class Booklist {
        private String id;
        private String name;
        private String desc; // 简介
        private String cover; // 封面，逗号分隔
        private String bookNum; // 书籍数
        private String favNum; // 收藏数

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getCover() {
            return cover;
        }

        public String getBookNum() {
            return bookNum;
        }

        public String getFavNum() {
            return favNum;
        }
    }
}
