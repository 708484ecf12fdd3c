/*
 * Checked exception for constraint errors; its four constructors only pass the message and cause
 * on to Exception.
 */
package com.torrorix.graphical.constraint;

/**
 * Class ConstraintException.
 */
public class ConstraintException extends Exception {

    /**
     * Constructeur
     */
    public ConstraintException() {
        super();
    }

    /**
     * Constructeur
     * @param message
     */
    public ConstraintException(String message) {
        super(message);
    }

    /**
     * With a non-null cause, the message becomes the cause's toString(), as Exception(Throwable)
     * does.
     */
    public ConstraintException(Throwable cause) {
        super(cause);
    }

    /**
     * Constructeur
     * @param message
     * @param cause
     */
    public ConstraintException(String message, Throwable cause) {
        super(message, cause);
    }
    
}
