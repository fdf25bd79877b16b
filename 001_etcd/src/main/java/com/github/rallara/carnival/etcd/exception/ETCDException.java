/*
 * Unchecked wrapper that the etcd helpers throw for any failed client operation.
 */
package com.github.rallara.carnival.etcd.exception;

public class ETCDException extends RuntimeException {

    public ETCDException() {
        super();
    }

    public ETCDException(final Throwable cause) {
        super(cause);
    }
}
