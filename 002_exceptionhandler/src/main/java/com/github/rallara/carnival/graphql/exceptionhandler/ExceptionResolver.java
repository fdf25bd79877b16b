package com.github.rallara.carnival.graphql.exceptionhandler;

/**
 * 异常解析器
 */
public interface ExceptionResolver {
}
