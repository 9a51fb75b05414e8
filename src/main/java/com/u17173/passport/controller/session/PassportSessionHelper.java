/*
 * Reads the ppinf17173 session string from a Token, either whole or split on literal '|'
 * characters.
 */
package com.u17173.passport.controller.session;

import com.evnolin.android.component.passport.data.model.Token;

/**
 * 读取令牌中的会话：ppinf17173 = "版本|签发时间|过期时间|用户信息|随机串"
 */
public class PassportSessionHelper {

    /**
     * 会话各段，[1] 为签发时间（秒）
     */
    public static String[] parseSession(Token token) {
        // The pipe is escaped because split takes a regex; trailing empty fields are dropped, and
        // a null session string throws NullPointerException.
        return token.getPpinf17173().split("\\|");
    }

    /**
     * 令牌的会话凭证
     */
    public static String sessionOf(Token token) {
        return token.getPpinf17173();
    }
}
