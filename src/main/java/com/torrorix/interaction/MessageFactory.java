package com.torrorix.interaction;

import com.torrorix.log.Attributed;

/**
 * Creates an attributed message to be sent to a recorder
 * after an interaction occurs
 */

public interface MessageFactory {

	/**
	 * Creates an attributed message to be sent to a recorder after an interaction occurs
	 * @param type interaction type that occured
	 * @param option option selected from the interaction type
	 * @return an attributed message to be recorded (can be null to not record anything)
	 */
	Attributed createMessage(InteractionType type, Option option);

}
