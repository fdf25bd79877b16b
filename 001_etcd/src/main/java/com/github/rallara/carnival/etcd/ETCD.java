/*
 * Static helpers that put, read, delete and watch single string keys in etcd through the jetcd
 * client, fetching the Client bean from the Spring context on each call. Keys and values are
 * converted to and from bytes with the shared charset field. Put, get and delete wait on the
 * client's future and rethrow any failure as ETCDException, while watch returns at once with a
 * Watcher that feeds the given listener.
 */
package com.github.rallara.carnival.etcd;

import com.github.rallara.carnival.etcd.exception.ETCDException;
import com.github.rallara.carnival.etcd.exception.NotUniqueValueException;
import com.github.rallara.carnival.spring.SpringUtils;

import io.etcd.jetcd.ByteSequence;
import io.etcd.jetcd.Client;
import io.etcd.jetcd.KV;
import io.etcd.jetcd.KeyValue;
import io.etcd.jetcd.Watch;
import io.etcd.jetcd.kv.GetResponse;
import io.etcd.jetcd.lease.LeaseGrantResponse;
import io.etcd.jetcd.options.PutOption;
import io.etcd.jetcd.options.WatchOption;

import java.nio.charset.Charset;
import java.time.Duration;

public final class ETCD {

    /**
     * 字符集
     */
    static Charset charset;

    private ETCD() {
        super();
    }

    /**
     * 保存数据到ETCD
     *
     * @param key   键名
     * @param value 数值
     * @throws ETCDException 出错了
     */
    public static void put(final String key, final String value) {
        // The Client is looked up from the Spring context on every call instead of being held by
        // this class.
        final Client client = SpringUtils.getBean(Client.class);
        final KV kvClient = client.getKVClient();

        try {
            // Blocking on the future makes put return only after etcd answers; any failure,
            // including interruption, surfaces as ETCDException.
            kvClient.put(toByteSequence(key), toByteSequence(value)).get();
        } catch (Exception e) {
            throw new ETCDException(e);
        }
    }

    /**
     * 保存数据到ETCD
     *
     * @param key          键名
     * @param value        数值
     * @param lifeDuration 生命周期
     * @throws ETCDException 出错了
     */
    public static void put(final String key, final String value, Duration lifeDuration) {
        final Client client = SpringUtils.getBean(Client.class);
        final KV kvClient = client.getKVClient();

        try {
            // The lease length is whole seconds from Duration.getSeconds, so 1500 ms becomes a
            // 1-second lease; the key expires with that lease.
            final long leaseID = client.getLeaseClient().grant(lifeDuration.getSeconds()).get().getID();
            kvClient.put(toByteSequence(key), toByteSequence(value),
                    PutOption.newBuilder().withLeaseId(leaseID).build()).get();
        } catch (Exception e) {
            throw new ETCDException(e);
        }
    }

    /**
     * 取值
     *
     * @param key 键名
     * @return 取到的值
     * @throws ETCDException 出错了
     */
    public static String get(final String key) {
        final Client client = SpringUtils.getBean(Client.class);
        final KV kvClient = client.getKVClient();
        try {
            final GetResponse response = kvClient.get(toByteSequence(key)).get();
            // A key with no entry gives null rather than an exception.
            if (response.getCount() == 0) {
                return null;
            } else {
                if (response.getCount() > 1) {
                    // This is thrown inside the try, so callers receive an ETCDException whose
                    // cause is NotUniqueValueException.
                    throw new NotUniqueValueException();
                } else {
                    return response.getKvs().get(0).getValue().toString(charset);
                }
            }
        } catch (Exception e) {
            throw new ETCDException(e);
        }
    }

    /**
     * 删除键
     *
     * @param key 键名
     * @throws ETCDException 出错了
     */
    public static void delete(final String key) {
        final Client client = SpringUtils.getBean(Client.class);
        final KV kvClient = client.getKVClient();
        try {
            kvClient.delete(toByteSequence(key)).get();
        } catch (Exception e) {
            throw new ETCDException(e);
        }
    }

    /**
     * 监控一个键
     *
     * @param key      键名
     * @param listener 监听器
     * @return 监控句柄，不再需要时关闭
     */
    public static Watch.Watcher watch(final String key, Watch.Listener listener) {
        // Delegates with a null option, which the three-argument version replaces with
        // WatchOption.DEFAULT.
        return watch(key, null, listener);
    }

    /**
     * 监控一个键
     *
     * @param key      键名
     * @param option   选项（可空）
     * @param listener 监听器
     * @return 监控句柄，不再需要时关闭
     */
    public static Watch.Watcher watch(final String key, WatchOption option, Watch.Listener listener) {
        final Client client = SpringUtils.getBean(Client.class);
        final Watch watchClient = client.getWatchClient();
        if (option == null) {
            option = WatchOption.DEFAULT;
        }
        // Unlike the other operations this does not wait for etcd; events reach the listener after
        // it returns.
        return watchClient.watch(toByteSequence(key), option, listener);
    }

    private static ByteSequence toByteSequence(String text) {
        return ByteSequence.from(text, charset);
    }
}
