package com.rennevan.base.bean;

import java.io.Serializable;

/**
 * 启动时下载的远程协议（解码后的 JSON），交给 ApiConfig.init 保存；
 * 调用方不读取其中的字段
 */
public class ProtocolBean implements Serializable {
    private static final long serialVersionUID = 1L;

}
