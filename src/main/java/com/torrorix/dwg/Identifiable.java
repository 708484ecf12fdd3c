/*
 * Declares an empty marker interface that requires no methods from implementers.
 */
package com.torrorix.dwg;

public interface Identifiable {

}
