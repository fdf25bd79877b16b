/*
 * Marks an object that exposes a Spring Security UserDetails through a single getter.
 */
package com.github.rallara.carnival.security.userdetails;

import org.springframework.security.core.userdetails.UserDetails;

public interface UserDetailsable {

    public UserDetails getUserDetails();

}
