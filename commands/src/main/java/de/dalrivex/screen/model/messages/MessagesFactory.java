package de.dalrivex.screen.model.messages;

import de.dalrivex.screen.model.core.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the messages package.
 */
public interface MessagesFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	MessagesFactory eINSTANCE = (MessagesFactory) ModelFactoryImpl.factory("messages");

	/**
	 * Implemented by ModelFactoryImpl, which creates the class of this name from whichever package
	 * defines it.
	 */
	MessageEntry createMessageEntry();
}
