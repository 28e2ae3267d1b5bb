package de.dalrivex.screen.model.screen;

import org.eclipse.emf.ecore.EObject;

/**
 * A language of the system.
 *
 * @model
 */
public interface ErpLanguage extends EObject {
	/**
	 * Returns the ISO code of the language.
	 *
	 * @model
	 */
	String getIso();

	/**
	 * Sets the ISO code of the language.
	 *
	 * @param value the new value
	 */
	void setIso(String value);
}
