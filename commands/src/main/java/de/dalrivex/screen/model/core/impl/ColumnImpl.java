package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.Column;

/**
 * An implementation of the model object '<em><b>Column</b></em>'.
 */
public class ColumnImpl extends ElementContainerImpl implements Column {
	@Override
	public int getWidth() {
		// Unboxed like the cell numbers, so the width must be set before it is read.
		return (Integer) get("width");
	}

	@Override
	public void setWidth(int value) {
		set("width", value);
	}
}
