package com.github.rallara.carnival.spring.springid;

import java.util.function.Supplier;

/**
 * ID生成器
 *
 */
@FunctionalInterface
public interface SpringIdProvider extends Supplier<String> {

  /**
   * 获得ID
   */
  @Override
  public String get();

}
