/*
 * Checks that ReversePasswordEncrypter returns the password's characters in reverse order and
 * throws NullPointerException for null.
 */
package com.github.rallara.carnival.password.impl;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatNullPointerException;

import com.github.rallara.carnival.password.PasswordEncrypter;

import org.junit.jupiter.api.Test;

class ReversePasswordEncrypterTest {

    private final PasswordEncrypter encrypter = new ReversePasswordEncrypter();

    @Test
    void reversesThePasswordAndRefusesNull() {
        // Both Chinese characters are single chars, so this case does not cover surrogate pairs.
        assertThat(encrypter.encrypt("abc密码")).isEqualTo("码密cba");
        assertThatNullPointerException().isThrownBy(() -> encrypter.encrypt(null));
    }

}
