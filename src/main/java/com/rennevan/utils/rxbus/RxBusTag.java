package com.rennevan.utils.rxbus;

/**
 * Event codes sent through RxBus. Receivers match on the int alone, so every value must stay
 * unique. New tags go after 35.
 */
public class RxBusTag {
    public static final int RXBUS_ISNIGHT_MODE =1;//是否为黄昏模式,Night/Lignt
    public static final int RXBUS_SHELF_SELECT_TO_TOP=2;//跳到选中的一行顶部
    public static final int RXBUS_SHELF_SELECT_TO_BOTTOM=3;//跳到选中的一行底部
    public static final int RXBUS_BOOK_SKIP_CHAPTER=4;//跳转到指定章节
    public static final int RXBUS_LOGOUT=5;//注销,退出登录
    public static final int RXBUS_MAIN_TAB_SELECTION=6;//书架，书城，书友、我的的Tab选择
    public static final int RXBUS_CACHE_SUCCESS=7;//缓存成功
    public static final int RXBUS_SHELF_PROPERTY=8;//书架属性
    public static final int RXBUS_SHELF_SWIPE=9;
    public static final int RXBUS_SHELF_EMPTY=10;//书架为空
    public static final int RXBUS_BOOK_DELETE_TO_SHELF=11;
    public static final int RXBUS_LOGIN=12;//登录
    public static final int RXBUS_SHELF_EDIT=13;//书架编辑
    public static final int RXBUS_SHELF_EDIT_OFF=14;//书架编辑
    public static final int RXBUS_READING_TIMING=15;//记录阅读时长
    public static final int RXBUS_SHELF_REFRESH =16;//书架刷新
    public static final int RXBUS_BOOK_DOWNLOAD_MESSAGE=17;
    //首页接口数据 请求 好接考跳转 书库里面的index
    public static final int RXBUS_CHOICE_TO_LIBRARY_INDEX =18;
    //首页接口数据 请求 好接考跳转 书单的 recommend
    public static final int RXBUS_CHOICE_TO_BOOK_LIST_RECOMMEND =19;
    //微信qq登录  跳转Choice
    public static final int RXBUS_WX_QQ_LOGIN_GOTO_CHOICE =20;
    /**
     * Download start has its own code. It is separate from the download message codes 17, 24, 26,
     * 27, 29 and 35.
     */
    public static final int RXBUS_BOOK_DOWNLOAD_START =21;
    //注册成功
    public static final int RXBUS_REGISTER_SUCCESS =22;
    //点击首页 指定 书库 分类
    public static final int RXBUS_CHOICE_TO_LIBRARY =23;
    //下载刷新 详情 下载按钮
    public static final int RXBUS_BOOK_DOWNLOAD_MESSAGE_TO_DETAIL=24;
    //Network
    public static final int RXBUS_NETWORK=25;
    //下载
    public static final int RXBUS_BOOK_DOWNLOAD_MESSAGE_ADAPER=26;
    //下载
    public static final int RXBUS_BOOK_DOWNLOAD_MESSAGE_LIST=27;
    //下载 删除
    public static final int RXBUS_BOOK_DOWNLOAD_REMOVE=28;
    //下载
    public static final int RXBUS_BOOK_DOWNLOAD_MESSAGE_LIST_2=29;
    //所有的 阅读下载 刷新数据 但不操作下载及其下载按钮
    public static final int RXBUS_BOOK_READ_SAVE =30;
    //阅读 章节数据，不操作下载
    public static final int RXBUS_BOOK_READ_SAVE_CHAPTERS =31;
    //阅读 SaveRecord   不操作下载
    public static final int RXBUS_BOOK_READ_SAVE_RECORD =32;

    /**
     * This is a separate code from RXBUS_NETWORK (25). A subscriber filtering on one never
     * receives the other.
     */
    public static final int RXBUS_NETWORK_ACTIVITY =33;
    //阅读 SaveRecord
    public static final int RXBUS_BOOK_READ_SAVE_RECORD_1 =34;
    //下载获取message之后
    public static final int RXBUS_BOOK_DOWNLOAD_MESSAGE_VALUE=35;

}
