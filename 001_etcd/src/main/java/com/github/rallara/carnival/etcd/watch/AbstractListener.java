/*
 * Adapter for jetcd watch listeners: the final onNext splits each WatchResponse into its header
 * and event list and forwards them to an overridable onNext, while every callback defaults to
 * doing nothing.
 */
package com.github.rallara.carnival.etcd.watch;

import io.etcd.jetcd.Response;
import io.etcd.jetcd.Watch;
import io.etcd.jetcd.watch.WatchEvent;
import io.etcd.jetcd.watch.WatchResponse;

import java.util.List;

/**
 * 空监听器实现
 */
public abstract class AbstractListener implements Watch.Listener {

    @Override
    public final void onNext(WatchResponse response) {
        onNext(response.getHeader(), response.getEvents());
    }

    public void onNext(Response.Header header, List<WatchEvent> events) {
        // noop
    }

    @Override
    public void onError(Throwable throwable) {
        // noop
    }

    @Override
    public void onCompleted() {
        // noop
    }

}
