/*
 * Declares one method through which an object supplies a text description of itself.
 */
package com.torrorix.framework.event;

public interface Describable {

	public String getDescription();

}
