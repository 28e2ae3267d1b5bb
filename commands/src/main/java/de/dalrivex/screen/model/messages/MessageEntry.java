package de.dalrivex.screen.model.messages;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;

/**
 * A translatable text: its key and its text per language.
 *
 * @model
 */
public interface MessageEntry extends EObject {
	/**
	 * Returns the message key.
	 *
	 * @model
	 */
	String getKey();

	/**
	 * Sets the message key.
	 *
	 * @param value the new value
	 */
	void setKey(String value);

	/**
	 * Returns the texts, keyed by the ISO code of their language.
	 *
	 * @model mapType="org.eclipse.emf.ecore.EStringToStringMapEntry"
	 */
	EMap<String, String> getValue();

	/**
	 * Returns the ISO code of the language the entry is shown in.
	 *
	 * @model
	 */
	String getViewLanguage();

	/**
	 * Sets the ISO code of the language the entry is shown in.
	 *
	 * @param value the new value
	 */
	void setViewLanguage(String value);

	/**
	 * Returns the text in the view language, or null.
	 */
	String getLabelValue();
}
