/*
 * Checks what a StringToken exposes from the UserDetails and string value it is built with, and
 * how it behaves when given null.
 */
package com.github.rallara.carnival.security.token;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import org.junit.jupiter.api.Test;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;

class StringTokenTest {

    @Test
    void carriesTheUserDetailsAndTheTokenValue() {
        final UserDetails user = User.withUsername("alice").password("x").authorities("ROLE_USER").build();
        final StringToken token = new StringToken(user, "t-1");

        // The authorities come from the user and cannot be changed through the token.
        assertThat(token.getAuthorities()).extracting("authority").containsExactly("ROLE_USER");
        assertThatThrownBy(() -> token.getAuthorities().add(null)).isInstanceOf(UnsupportedOperationException.class);
        // A newly built token reports itself as not authenticated.
        assertThat(token.isAuthenticated()).isFalse();
        assertThat(token.getPrincipal()).isSameAs(user);
        assertThat(token.getUserDetails()).isSameAs(user);
        assertThat(token.getCredentials()).isEqualTo("t-1");
        assertThat(token.<String>getTokenValue()).isEqualTo("t-1");
        // toString gives the token value. Tokens with the same user and value are equal with equal
        // hash codes, while a different value makes them unequal.
        assertThat(token).hasToString("t-1").isEqualTo(new StringToken(user, "t-1")).hasSameHashCodeAs(new StringToken(user, "t-1"))
                .isNotEqualTo(new StringToken(user, "t-2"));
    }

    @Test
    void withoutUserDetailsHasNoAuthoritiesAndANullTokenIsEmpty() {
        final StringToken token = new StringToken(null);

        assertThat(token.getAuthorities()).isEmpty();
        assertThat(token.getPrincipal()).isNull();
        // When null is passed there is no user and no value, and the credentials read as an empty
        // string rather than null.
        assertThat(token.getCredentials()).isEqualTo("");
    }

}
