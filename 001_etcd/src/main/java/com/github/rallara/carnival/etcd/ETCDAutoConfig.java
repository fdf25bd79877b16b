/*
 * Creates the application's etcd Client bean from the carnival.etcd properties bound into Props.
 * Creating the bean also copies the configured charset into the static ETCD.charset field. It then
 * applies each ETCDClientCustomizer bean in order to the builder, so a customizer can override the
 * configured endpoints before the client is built.
 */
package com.github.rallara.carnival.etcd;

import io.etcd.jetcd.Client;
import io.etcd.jetcd.ClientBuilder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Lazy;

@Lazy(false)
@EnableConfigurationProperties(ETCDAutoConfig.Props.class)
public class ETCDAutoConfig {

    @Autowired
    private Props props;

    @Bean
    public Client etcdClient(final ObjectProvider<ETCDClientCustomizer> customizers) {
        // This static field is set only as a side effect of creating this bean, so it holds the
        // configured charset only once the client bean exists.
        ETCD.charset = props.getCharset();
        final ClientBuilder builder = Client.builder().endpoints(props.getEndpoints());
        // Every customizer of the application adjusts the builder before the client is built.
        customizers.orderedStream().forEach(customizer -> customizer.customize(builder));
        return builder.build();
    }

    @ConfigurationProperties("carnival.etcd")
    static class Props {

        /**
         * This default is used unless carnival.etcd.endpoints is set, and a set value replaces the
         * whole array.
         */
        private String[] endpoints = {"http://localhost:2379"};
        private Charset charset = StandardCharsets.UTF_8;

        public String[] getEndpoints() {
            return endpoints;
        }

        public Charset getCharset() {
            return charset;
        }

        public void setEndpoints(String[] endpoints) {
            this.endpoints = endpoints;
        }

        public void setCharset(Charset charset) {
            this.charset = charset;
        }

    }

}
