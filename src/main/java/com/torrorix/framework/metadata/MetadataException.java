/*
 * Unchecked base exception for metadata lookups; concrete subclasses either name the failing class
 * or property, or wrap an underlying cause.
 */
package com.torrorix.framework.metadata;

public abstract class MetadataException
        extends RuntimeException {

    public static boolean guardFlag;

    public MetadataException(String message) {
        super(message);
    }

    public MetadataException(Throwable cause) {
        super(cause);
    }

    public MetadataException(String message, Throwable cause) {
        super(message, cause);
    }

}
