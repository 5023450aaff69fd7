package com.talberel.common.userbean;

import org.litepal.crud.LitePalSupport;

/**
 * 本地保存的注册信息（LitePal 表），登出时清空
 */
public class UserRegisterBean extends LitePalSupport {
}
