/*
 * Supplies a list of exception resolvers through one abstract method, so a lambda can implement
 * it, and makes that list usable in for-each loops.
 */
package com.github.rallara.carnival.graphql.exceptionhandler;

import java.util.Iterator;
import java.util.List;

/**
 * ExceptionResolver集合
 *
 */
@FunctionalInterface
public interface ExceptionResolverCollection extends Iterable<ExceptionResolver> {

    /**
     * 获取所有ExceptionResolver
     *
     * @return 所有ExceptionResolver
     */
    public List<ExceptionResolver> getExceptionResolvers();

    @Override
    public default Iterator<ExceptionResolver> iterator() {
        // Calls getExceptionResolvers anew for each iterator, so every loop walks whatever list it
        // returns at that moment.
        return getExceptionResolvers().listIterator();
    }

}
