/*
 * Wraps a raw token value, and optionally the user it belongs to, as a Spring Security
 * authentication object. Authorities come from the user, and the token stays unauthenticated until
 * something marks it otherwise.
 */
package com.github.rallara.carnival.security.token;

import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import org.springframework.security.authentication.AbstractAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.authority.AuthorityUtils;
import org.springframework.security.core.userdetails.UserDetails;

public class StringToken extends AbstractAuthenticationToken implements Token {

    private final UserDetails userDetails;
    private final String tokenValue;

    public StringToken(Object token) {
        // Without a user, the principal is null and the authority list is empty.
        this(null, token);
    }

    public StringToken(UserDetails userDetails, Object token) {
        super(getAuthorities(userDetails));
        this.userDetails = userDetails;
        // A null token becomes an empty string, so equals, hashCode and toString never see null.
        this.tokenValue = token != null ? token.toString() : "";
        // Starts unauthenticated even when the user supplies authorities.
        setAuthenticated(false);
    }

    /**
     * 获取权限信息
     *
     * @param userDetails 用户信息
     * @return 权限集合
     */
    private static Collection<GrantedAuthority> getAuthorities(UserDetails userDetails) {
        if (userDetails == null) {
            return AuthorityUtils.NO_AUTHORITIES;
        }
        final Collection<? extends GrantedAuthority> authorities = userDetails.getAuthorities();
        // A null authority collection falls back to the empty list; otherwise the user's
        // authorities are exposed read-only.
        return (authorities == null ? AuthorityUtils.NO_AUTHORITIES : Collections.unmodifiableCollection(authorities));
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getTokenValue() {
        // The cast is unchecked, so callers must ask for a String or get a ClassCastException.
        return (T) tokenValue;
    }

    @Override
    public UserDetails getUserDetails() {
        return this.userDetails;
    }

    @Override
    public Object getCredentials() {
        return tokenValue;
    }

    @Override
    public Object getPrincipal() {
        return userDetails;
    }

    @Override
    public String toString() {
        return tokenValue;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        // The parent equality check compares authorities, principal, details and the authenticated
        // flag before the token strings.
        if (!super.equals(o))
            return false;
        StringToken token = (StringToken) o;
        return tokenValue.equals(token.tokenValue);
    }

    @Override
    public int hashCode() {
        // Combines the parent hash with the token value, matching what equals compares.
        return Objects.hash(super.hashCode(), tokenValue);
    }

}
