package com.mm.android.messagemodule.push.parser;

import com.mm.android.messagemodule.push.bean.IPushMessage;

/**
 * Turns the raw text of a push into a message.
 */
public interface IPushMessageParser {
    IPushMessage parser(String content);
}
