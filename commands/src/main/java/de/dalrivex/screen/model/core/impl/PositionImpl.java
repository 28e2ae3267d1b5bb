/*
 * Stores a column and a row as dynamic features named "column" and "row"; the getters unbox the
 * stored Integer values, and GridLayoutImpl's cell lookups read them.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.Position;

/**
 * An implementation of the model object '<em><b>Position</b></em>'.
 */
public class PositionImpl extends ModelObjectImpl implements Position {
	@Override
	public int getColumn() {
		return (Integer) get("column");
	}

	@Override
	public void setColumn(int value) {
		set("column", value);
	}

	@Override
	public int getRow() {
		return (Integer) get("row");
	}

	@Override
	public void setRow(int value) {
		set("row", value);
	}
}
