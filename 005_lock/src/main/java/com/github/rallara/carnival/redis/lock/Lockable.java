/*
 * Functional interface whose single method returns a String key, so implementations can be given
 * as lambdas.
 */
package com.github.rallara.carnival.redis.lock;

@FunctionalInterface
public interface Lockable {

    public String asLockKey();
}
