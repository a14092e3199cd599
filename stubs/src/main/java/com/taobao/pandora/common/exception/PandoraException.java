// Stand-in for the exception of the Pandora container that hosts the assist plugin.
package com.taobao.pandora.common.exception;

public class PandoraException extends Exception {
    public PandoraException(Throwable cause) {
        super(cause);
    }
}
