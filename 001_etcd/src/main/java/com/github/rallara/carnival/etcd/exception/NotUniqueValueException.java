/*
 * ETCDException subtype signalling that a key lookup returned more than one entry.
 */
package com.github.rallara.carnival.etcd.exception;

public class NotUniqueValueException extends ETCDException {

    public NotUniqueValueException() {
        super();
    }

    public NotUniqueValueException(Throwable cause) {
        super(cause);
    }
}
