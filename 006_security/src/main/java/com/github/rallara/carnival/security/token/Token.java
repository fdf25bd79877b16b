package com.github.rallara.carnival.security.token;

import com.github.rallara.carnival.security.userdetails.UserDetailsable;

/**
 * 令牌
 */
public interface Token extends UserDetailsable {

    /**
     * 获取令牌值
     *
     * @return 令牌值
     */
    public <T> T getTokenValue();

}
