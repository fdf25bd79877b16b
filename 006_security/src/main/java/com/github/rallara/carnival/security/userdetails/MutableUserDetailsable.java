/*
 * Lets callers replace the Spring Security UserDetails an object holds, not just read it.
 */
package com.github.rallara.carnival.security.userdetails;

import org.springframework.security.core.userdetails.UserDetails;

public interface MutableUserDetailsable extends UserDetailsable {

    public void setUserDetails(UserDetails userDetails);

}
