/*
 * Stores a grid cell's start column and row, its column and row spans and its two alignments under
 * string keys through the inherited get and set, so each getter reads what its setter wrote under
 * the same key. CellCondition adds column and span, or row and span, to find how far a cell
 * reaches.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.Cell;

/**
 * An implementation of the model object '<em><b>Cell</b></em>'.
 */
public class CellImpl extends ElementContainerImpl implements Cell {
	@Override
	public int getColumn() {
		// The value under this key must be an Integer, because the cast is unboxed to int and a
		// null would throw NullPointerException.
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

	/**
	 * A span of 1 covers only the start column, and CreationHelper gives new cells that value.
	 */
	@Override
	public int getColumnSpan() {
		return (Integer) get("columnSpan");
	}

	@Override
	public void setColumnSpan(int value) {
		set("columnSpan", value);
	}

	@Override
	public int getRowSpan() {
		return (Integer) get("rowSpan");
	}

	@Override
	public void setRowSpan(int value) {
		set("rowSpan", value);
	}

	@Override
	public AlignmentType getAlignmentX() {
		return (AlignmentType) get("alignmentX");
	}

	@Override
	public void setAlignmentX(AlignmentType value) {
		set("alignmentX", value);
	}

	@Override
	public AlignmentType getAlignmentY() {
		return (AlignmentType) get("alignmentY");
	}

	@Override
	public void setAlignmentY(AlignmentType value) {
		set("alignmentY", value);
	}
}
