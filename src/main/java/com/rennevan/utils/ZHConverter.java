/*
 * Converts Chinese text between simplified and traditional forms one character at a time, using
 * two parallel tables in which the character at index i of SIM corresponds to the character at
 * index i of TRA. getInstance builds at most one converter per direction, on its first request, by
 * filling a map from the source table to the target table. convert then looks up each char and
 * keeps any char that has no entry.
 */
package com.rennevan.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 简繁转换：按常用字对照表逐字转换（一简对多繁的字不在表内，原样保留）
 */
public class ZHConverter {
    /**
     * 简体转繁体
     */
    public static final int TRADITIONAL = 0;
    /**
     * 繁体转简体
     */
    public static final int SIMPLIFIED = 1;

    /**
     * 简体字，与 TRA 中同一位置的繁体字一一对应
     */
    private static final String SIM = "万与专业东丝两严个丰临为丽举义乐习乡书买乱争亏亚产亲亿仅从仓仪们价众优会伟传伤伦体侠侦债倾儿党兰关兴养内册写军农决况冻净"
            + "凉减凤凯击刘则刚创删别剑剧劝办务动劳势区医华协单卖卫却厅压县参双变叶号听响团园围国图圆圣场坏块坚声处备够头夺奋奖妈学孙宁"
            + "宝实宫宽对寻导寿将尔尘层岁岛师帅带帮广庄庆库应废开张弯归当录忆忧怀态总恋恶惊惧惨战执扩扫扬护报担拥择挂挥损换据摆敌数断无"
            + "旧时显晓暂术机杀杂权条来杨极构枪标树样桥梦检欢残毕气汉没泪洁浅测济浓涛温湾满灭灯灵灾点烂烦烧热爱爷状独猎猫献环现电画异疗"
            + "皱盖盘监睁码础确离种积称稳穷窃竞笔笼类粮红约级纪纯纸线练组细终经结给绝统继续维缘网罗罚职联肠胜脑脸节芦苏苹茧药获虑虽蚕补"
            + "装见观规视览觉计认让记讲许论设访证识诉词译试诗话该详语误说请读谁谈谢贝负贡财责败货质购贵费贺资赏赛赵赶趋跃践轮软轻载较辆"
            + "辈边过运还这进远连迟选递逻遗邮邻酱释针钟钱铁银错长门闭问闲间闹闻阳阴阵际陆陈险随隐难雾静韩页顶项顺须预领频题颜风飞饭饮饿"
            + "馆马驱验骑鱼鸟鸡麦黄齐龙龟简阅荐贴签缓帐评钻";

    /**
     * Must stay the same length as SIM and in the same order, because the constructor reads both
     * tables at the same index.
     */
    private static final String TRA = "萬與專業東絲兩嚴個豐臨為麗舉義樂習鄉書買亂爭虧亞產親億僅從倉儀們價眾優會偉傳傷倫體俠偵債傾兒黨蘭關興養內冊寫軍農決況凍淨"
            + "涼減鳳凱擊劉則剛創刪別劍劇勸辦務動勞勢區醫華協單賣衛卻廳壓縣參雙變葉號聽響團園圍國圖圓聖場壞塊堅聲處備夠頭奪奮獎媽學孫寧"
            + "寶實宮寬對尋導壽將爾塵層歲島師帥帶幫廣莊慶庫應廢開張彎歸當錄憶憂懷態總戀惡驚懼慘戰執擴掃揚護報擔擁擇掛揮損換據擺敵數斷無"
            + "舊時顯曉暫術機殺雜權條來楊極構槍標樹樣橋夢檢歡殘畢氣漢沒淚潔淺測濟濃濤溫灣滿滅燈靈災點爛煩燒熱愛爺狀獨獵貓獻環現電畫異療"
            + "皺蓋盤監睜碼礎確離種積稱穩窮竊競筆籠類糧紅約級紀純紙線練組細終經結給絕統繼續維緣網羅罰職聯腸勝腦臉節蘆蘇蘋繭藥獲慮雖蠶補"
            + "裝見觀規視覽覺計認讓記講許論設訪證識訴詞譯試詩話該詳語誤說請讀誰談謝貝負貢財責敗貨質購貴費賀資賞賽趙趕趨躍踐輪軟輕載較輛"
            + "輩邊過運還這進遠連遲選遞邏遺郵鄰醬釋針鐘錢鐵銀錯長門閉問閒間鬧聞陽陰陣際陸陳險隨隱難霧靜韓頁頂項順須預領頻題顏風飛飯飲餓"
            + "館馬驅驗騎魚鳥雞麥黃齊龍龜簡閱薦貼簽緩帳評鑽";

    /**
     * Cache indexed by mode: slot 0 holds the simplified-to-traditional converter and slot 1 the
     * reverse.
     */
    private static final ZHConverter[] INSTANCES = new ZHConverter[2];

    private final Map<Character, Character> charMap = new HashMap<>();

    private ZHConverter(int mode) {
        // TRADITIONAL maps SIM to TRA and every other mode maps TRA to SIM; for example, in
        // TRADITIONAL mode '万' becomes '萬'.
        String from = mode == TRADITIONAL ? SIM : TRA;
        String to = mode == TRADITIONAL ? TRA : SIM;
        for (int i = 0; i < from.length(); i++) {
            charMap.put(from.charAt(i), to.charAt(i));
        }
    }

    /**
     * mode：TRADITIONAL(0) 简转繁，SIMPLIFIED(1) 繁转简
     */
    public static synchronized ZHConverter getInstance(int mode) {
        // The mode is used as an array index below, so anything other than 0 or 1 is rejected
        // here.
        if (mode != TRADITIONAL && mode != SIMPLIFIED) {
            throw new IllegalArgumentException("unknown mode " + mode);
        }
        if (INSTANCES[mode] == null) {
            INSTANCES[mode] = new ZHConverter(mode);
        }
        return INSTANCES[mode];
    }

    public String convert(String in) {
        if (in == null || in.isEmpty()) {
            return in;
        }
        StringBuilder sb = new StringBuilder(in.length());
        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            Character mapped = charMap.get(c);
            // A char with no entry, including either half of a surrogate pair, is appended
            // unchanged.
            sb.append(mapped != null ? mapped : c);
        }
        return sb.toString();
    }
}
