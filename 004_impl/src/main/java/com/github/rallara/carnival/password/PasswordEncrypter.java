package com.github.rallara.carnival.password;

/**
 * 密码加密器
 */
public interface PasswordEncrypter {

    /**
     * 加密密码
     *
     * @param password 明文密码
     * @return 加密后的密码
     */
    public String encrypt(String password);

}
