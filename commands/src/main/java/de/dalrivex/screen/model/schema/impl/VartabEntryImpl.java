/*
 * Stores a variable-table entry's name, description, type, length and table-entry flag as dynamic
 * features, each accessor reading or writing one of them by name.
 */
package de.dalrivex.screen.model.schema.impl;

import de.dalrivex.screen.model.core.impl.ModelObjectImpl;
import de.dalrivex.screen.model.schema.VartabEntry;

/**
 * An implementation of the model object '<em><b>VartabEntry</b></em>'.
 */
public class VartabEntryImpl extends ModelObjectImpl implements VartabEntry {
	@Override
	public String getName() {
		return (String) get("name");
	}

	@Override
	public void setName(String value) {
		set("name", value);
	}

	@Override
	public String getDescription() {
		return (String) get("description");
	}

	@Override
	public void setDescription(String value) {
		set("description", value);
	}

	@Override
	public String getType() {
		return (String) get("type");
	}

	@Override
	public void setType(String value) {
		set("type", value);
	}

	@Override
	public int getLength() {
		return (Integer) get("length");
	}

	@Override
	public void setLength(int value) {
		set("length", value);
	}

	@Override
	public boolean isTableEntry() {
		// Unboxes the stored Boolean; ChecksTest shows this flag has to be true before a connected
		// field may go onto a table detail page.
		return (Boolean) get("tableEntry");
	}

	@Override
	public void setTableEntry(boolean value) {
		set("tableEntry", value);
	}
}
