/*
 * Runs the static ETCD operations end to end against a live etcd: put, get and delete of text, a
 * value with a lease, and a watch. The Spring context from App provides the Client bean. The test
 * uses that client directly to check the bytes that ETCD wrote and to read the current revision.
 * Each test works on its own keys under the carnival/ prefix.
 */
package com.github.rallara.carnival.etcd;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.github.rallara.carnival.etcd.exception.ETCDException;
import com.github.rallara.carnival.etcd.watch.AbstractListener;

import io.etcd.jetcd.ByteSequence;
import io.etcd.jetcd.Client;
import io.etcd.jetcd.Response;
import io.etcd.jetcd.options.WatchOption;
import io.etcd.jetcd.watch.WatchEvent;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Runs against the etcd on 127.0.0.1:2379 that .ci/run starts. The configured endpoint leads
 * nowhere; only the customizer's endpoint reaches etcd, and a call without it waits until the timeout.
 */
@Timeout(60)
@SpringBootTest(classes = ETCDTest.App.class, properties = "carnival.etcd.endpoints=http://127.0.0.1:9")
class ETCDTest {

    @Autowired
    private Client client;

    @Test
    void putsGetsAndDeletesTextThroughTheCustomizedClient() throws Exception {
        ETCD.put("carnival/a", "值一");
        ETCD.put("carnival/b", "值二");
        assertThat(ETCD.get("carnival/a")).isEqualTo("值一");
        assertThat(ETCD.get("carnival/b")).isEqualTo("值二");
        // Reading through the raw client checks that the value is stored as its UTF-8 bytes, which
        // matches the default charset, since only the endpoints are overridden.
        assertThat(client.getKVClient().get(ByteSequence.from("carnival/a", UTF_8)).get().getKvs().get(0)
                .getValue().getBytes()).isEqualTo("值一".getBytes(UTF_8));

        ETCD.delete("carnival/a");
        // A missing key reads as null, and deleting one key leaves the other in place.
        assertThat(ETCD.get("carnival/a")).isNull();
        assertThat(ETCD.get("carnival/b")).isEqualTo("值二");
        // An empty key is refused with ETCDException rather than being written.
        assertThatThrownBy(() -> ETCD.put("", "v")).isInstanceOf(ETCDException.class);
    }

    @Test
    void aValueWithALifetimeIsGoneWhenTheLeaseRunsOut() throws Exception {
        ETCD.put("carnival/lease", "short", Duration.ofSeconds(1));
        assertThat(ETCD.get("carnival/lease")).isEqualTo("short");

        // The test polls every 200 ms for up to 10 s instead of sleeping a fixed time, because
        // etcd expires the lease on its own schedule. If the key is still present at the deadline,
        // the final assertion fails.
        final long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10);
        while (ETCD.get("carnival/lease") != null && System.nanoTime() < deadline) {
            Thread.sleep(200);
        }
        assertThat(ETCD.get("carnival/lease")).isNull();
    }

    @Test
    void aWatchingListenerReceivesPutAndDelete() throws Exception {
        final BlockingQueue<WatchEvent> events = new LinkedBlockingQueue<>();
        // The watch starts at the revision after the current one, so events from earlier runs on
        // this key are not replayed. The put below gets a later revision and is still delivered.
        final long revision = client.getKVClient().get(ByteSequence.from("carnival/watched", UTF_8)).get()
                .getHeader().getRevision() + 1;
        ETCD.watch("carnival/watched", WatchOption.builder().withRevision(revision).build(), new AbstractListener() {
            @Override
            public void onNext(final Response.Header header, final List<WatchEvent> received) {
                // This callback may run on a thread other than the test's, so events pass to the
                // test through a thread-safe blocking queue.
                events.addAll(received);
            }
        });

        ETCD.put("carnival/watched", "看");
        ETCD.delete("carnival/watched");
        // poll waits up to 10 s and returns null on timeout, so a missing event fails the test
        // instead of hanging it.
        final WatchEvent put = events.poll(10, TimeUnit.SECONDS);
        assertThat(put.getEventType()).isEqualTo(WatchEvent.EventType.PUT);
        assertThat(put.getKeyValue().getValue().toString(UTF_8)).isEqualTo("看");
        assertThat(events.poll(10, TimeUnit.SECONDS).getEventType()).isEqualTo(WatchEvent.EventType.DELETE);
    }

    @Configuration
    @EnableAutoConfiguration
    static class App {

        @Bean
        ETCDClientCustomizer endpointCustomizer() {
            // The customizer runs after the properties are applied to the builder, so this
            // endpoint replaces the configured one.
            return builder -> builder.endpoints("http://127.0.0.1:2379");
        }

    }

}
