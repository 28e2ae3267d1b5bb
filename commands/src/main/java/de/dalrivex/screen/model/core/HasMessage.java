package de.dalrivex.screen.model.core;

import de.dalrivex.screen.model.messages.MessageEntry;
import org.eclipse.emf.ecore.EObject;

/**
 * An object that shows a translatable text, its label.
 *
 * @model abstract="true"
 */
public interface HasMessage extends EObject {
	/**
	 * Returns the message entry of the label; it is contained by this object.
	 *
	 * @model
	 */
	MessageEntry getLabel();

	/**
	 * Sets the message entry of the label; it is contained by this object.
	 *
	 * @param value the new value
	 */
	void setLabel(MessageEntry value);
}
