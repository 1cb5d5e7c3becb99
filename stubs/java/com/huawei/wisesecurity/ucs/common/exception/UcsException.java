// Stand-in for Huawei's credential-kit exception (not served by a public registry): a checked exception; the code is not kept.
package com.huawei.wisesecurity.ucs.common.exception;

public class UcsException extends Exception {
    public UcsException(long errorCode, String message) {
        super(message);
    }
}
