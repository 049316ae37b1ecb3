/*
 * Keeps the most recent non-null decoded protocol in a single static field that the whole process
 * shares.
 */
package com.rennevan.base;

import com.rennevan.base.bean.ProtocolBean;

/**
 * 远程协议配置：保存启动时下载并解码得到的协议内容
 */
public class ApiConfig {

    private static ProtocolBean protocol;

    /**
     * 保存解码后的协议；为 null 时保留原有配置
     */
    public static void init(ProtocolBean bean) {
        if (bean != null) {
            protocol = bean;
        }
    }
}
