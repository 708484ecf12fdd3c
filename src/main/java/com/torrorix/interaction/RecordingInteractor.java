/*
 * Decorates another interactor. It lets the delegate pick an option, asks the message factory for
 * a message about the interaction type and the chosen option, appends that message to the recorder
 * only when it is non-null, and returns the delegate's option unchanged.
 */
package com.torrorix.interaction;

import com.torrorix.log.Appender;
import com.torrorix.log.Attributed;

/**
 * An interactor decorator that records certain interactions passed to it.
 *
 */


public class RecordingInteractor implements SnpsInteractor 
{
	private Appender recorder;
	private SnpsInteractor delegate;
	private MessageFactory messageFactory;
	
	/**
	 * The three collaborators are stored as given, and each call to interact uses all of them.
	 */
	public RecordingInteractor(Appender recorder, SnpsInteractor interactor, MessageFactory messageFactory) {
		setRecorder(recorder);
		setDelegate(interactor);
		setMessageFactory(messageFactory);
	}
	
	protected MessageFactory getMessageFactory() {
		return messageFactory;
	}

	protected Appender getRecorder() {
		return recorder;
	}

	protected SnpsInteractor getDelegate() {
		return delegate;
	}
	
	/* (non-Javadoc)
	 * @see com.torrorix.interaction.SnpsInteractor#interact(com.torrorix.interaction.InteractionType)
	 */
	public Option interact(InteractionType type) {
		// The delegate runs first so that the message describes the option actually chosen; if the
		// delegate throws, nothing is recorded.
		Option option = getDelegate().interact(type);
		Attributed message = getMessageFactory().createMessage(type,option);
		// A null message means the factory chose not to record this interaction.
		if (message!= null) {
			getRecorder().append2(message);
		}
		return option;
	}
	
	private void setMessageFactory(MessageFactory factory) {
		messageFactory = factory;
	}

	private void setRecorder(Appender appender) {
		recorder = appender;
	}

	private void setDelegate(SnpsInteractor interactor) {
		delegate = interactor;
	}
	
} // RecordingInteractor
