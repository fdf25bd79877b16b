/*
 * Implements PasswordEncrypter by returning the password reversed, rejecting null with a
 * NullPointerException.
 */
package com.github.rallara.carnival.password.impl;

import com.github.rallara.carnival.password.PasswordEncrypter;

import java.util.Objects;

public class ReversePasswordEncrypter implements PasswordEncrypter {

    @Override
    public String encrypt(String password) {
        Objects.requireNonNull(password);
        // For example, "abc" becomes "cba"; surrogate pairs stay in order.
        return new StringBuilder(password).reverse().toString();
    }
}
