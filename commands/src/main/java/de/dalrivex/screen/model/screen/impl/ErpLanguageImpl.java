/*
 * Stores a language's ISO code as the single dynamic "iso" feature, read and written by that name
 * through ModelObjectImpl.
 */
package de.dalrivex.screen.model.screen.impl;

import de.dalrivex.screen.model.core.impl.ModelObjectImpl;
import de.dalrivex.screen.model.screen.ErpLanguage;

/**
 * An implementation of the model object '<em><b>ErpLanguage</b></em>'.
 */
public class ErpLanguageImpl extends ModelObjectImpl implements ErpLanguage {
	@Override
	public String getIso() {
		return (String) get("iso");
	}

	@Override
	public void setIso(String value) {
		set("iso", value);
	}
}
