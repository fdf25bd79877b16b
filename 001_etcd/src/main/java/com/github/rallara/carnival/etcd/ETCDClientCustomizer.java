/*
 * Callback that receives a jetcd ClientBuilder to adjust its settings.
 */
package com.github.rallara.carnival.etcd;

import io.etcd.jetcd.ClientBuilder;

public interface ETCDClientCustomizer {

    /**
     * 定制ETCD客户端
     *
     * @param clientBuilder 客户端构建器
     */
    public void customize(ClientBuilder clientBuilder);

}
