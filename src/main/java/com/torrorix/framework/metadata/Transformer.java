/*
 * Single-method contract that maps an input object to an output object.
 */
package com.torrorix.framework.metadata;

public interface Transformer {


    Object transform(Object input);


}
