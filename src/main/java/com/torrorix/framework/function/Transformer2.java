/*
 * Maps one object to another and signals failure with the unchecked TransformException.
 */
package com.torrorix.framework.function;

public interface Transformer2 {

	public Object transform(Object input)
		throws TransformException;

}
