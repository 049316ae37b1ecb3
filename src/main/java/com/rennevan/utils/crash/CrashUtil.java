package com.rennevan.utils.crash;

/**
 * 异常管理
 */

public class CrashUtil{
}
