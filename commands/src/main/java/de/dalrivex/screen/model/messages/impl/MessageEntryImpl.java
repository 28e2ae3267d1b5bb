/*
 * Keeps a message's key, its texts per language and its view language as dynamic features;
 * getLabelValue joins the last two.
 */
package de.dalrivex.screen.model.messages.impl;

import de.dalrivex.screen.model.core.impl.ModelObjectImpl;
import de.dalrivex.screen.model.messages.MessageEntry;

import org.eclipse.emf.common.util.EMap;

/**
 * An implementation of the model object '<em><b>MessageEntry</b></em>'.
 */
public class MessageEntryImpl extends ModelObjectImpl implements MessageEntry {
	@Override
	public String getKey() {
		return (String) get("key");
	}

	@Override
	public void setKey(String value) {
		set("key", value);
	}

	@SuppressWarnings("unchecked")
	@Override
	public EMap<String, String> getValue() {
		return (EMap<String, String>) get("value");
	}

	@Override
	public String getViewLanguage() {
		return (String) get("viewLanguage");
	}

	@Override
	public void setViewLanguage(String value) {
		set("viewLanguage", value);
	}

	@Override
	public String getLabelValue() {
		// Looks the view language up as a map key: with texts {de: Menge} and view language en,
		// the result is null.
		return getValue().get(getViewLanguage());
	}
}
