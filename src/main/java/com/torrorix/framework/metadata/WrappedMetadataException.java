/*
 * Metadata exception that carries an underlying cause, with or without an added message.
 */
package com.torrorix.framework.metadata;

public class WrappedMetadataException
        extends MetadataException {


    public WrappedMetadataException(Throwable cause) {
        super(cause);
    }

    public WrappedMetadataException(String s, Throwable cause) {
        super(s, cause);
    }

}
