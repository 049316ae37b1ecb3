package com.rennevan.ui.find.tab.bean;

/**
 * 女频首页（/v2/girl）：与男频首页同样的字段（banner、栏目 info）
 */
public class ChoiceFemaleAllBean extends ChoiceMaleAllBean {
}
