/*
 * Checks that ExceptionResolverCollection can be written as a lambda returning a list, and that a
 * for-each loop over it yields that list's elements in their order.
 */
package com.github.rallara.carnival.graphql.exceptionhandler;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ExceptionResolverCollectionTest {

    @Test
    void aLambdaIsWalkedInOrderByForEach() {
        final ExceptionResolver first = new ExceptionResolver() { };
        final ExceptionResolver second = new ExceptionResolver() { };
        // The for-each loop below compiles only because the collection is Iterable.
        final ExceptionResolverCollection collection = () -> List.of(first, second);

        final List<ExceptionResolver> walked = new ArrayList<>();
        for (final ExceptionResolver resolver : collection) {
            walked.add(resolver);
        }
        assertThat(walked).containsExactly(first, second);
    }

}
