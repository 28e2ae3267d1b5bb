/*
 * Answers position queries over the grid's "cells" list: the cell at an exact column and row, the
 * nearest cell to the left in a row, the grid's size, row-major sorting and per-axis meta info.
 * Every lookup scans the live list in order and keeps no index, so a result reflects the list as
 * it stands at the call.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.condition.ConditionFactory;
import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Dimension;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.MetaInfo;
import de.dalrivex.screen.model.core.Position;

import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;

/**
 * An implementation of the model object '<em><b>GridLayout</b></em>'.
 */
public class GridLayoutImpl extends ElementImpl implements GridLayout {

	@Override
	public EList<Cell> getCells() {
		return list("cells");
	}

	@Override
	public EList<MetaInfo> getMetaInfo() {
		return list("metaInfo");
	}

	@Override
	public int calculateMaxColumns() {
		return calculateDimension(getCells()).getWidth();
	}

	@Override
	public int calculateMaxRows() {
		return calculateDimension(getCells()).getHeight();
	}

	@Override
	public Dimension calculateDimension(List<Cell> cells) {
		// Measured from column 0, row 0: the new position starts there.
		return ConditionFactory.eINSTANCE.createCellCollectionCondition()
				.calculateDimension(new BasicEList<Cell>(cells), CoreFactory.eINSTANCE.createPosition());
	}

	@Override
	public Cell findCell(Position position) {
		return findCell(position.getColumn(), position.getRow());
	}

	@Override
	public Cell findCell(int column, int row) {
		// First match in list order wins; null when no cell starts at that column and row.
		for (Cell cell : getCells()) {
			if (cell.getColumn() == column && cell.getRow() == row) {
				return cell;
			}
		}
		return null;
	}

	@Override
	public Cell findLeftCell(Cell cell) {
		return findLeftCell(cell.getColumn(), cell.getRow());
	}

	@Override
	public Cell findLeftCell(Position position) {
		return findLeftCell(position.getColumn(), position.getRow());
	}

	private Cell findLeftCell(int column, int row) {
		Cell left = null;
		for (Cell cell : getCells()) {
			// Keeps the largest column still below the given one in the same row: with row-1 cells
			// at columns 0, 2 and 4, asking from column 4 yields the one at column 2, and asking
			// from column 0 yields null.
			if (cell.getRow() == row && cell.getColumn() < column
					&& (left == null || cell.getColumn() > left.getColumn())) {
				left = cell;
			}
		}
		return left;
	}

	@Override
	public void arrangeCells() {
		// Sorts in place by row, then column: cells at (column,row) (1,0), (0,1), (0,0) end up as
		// (0,0), (1,0), (0,1).
		ECollections.sort(getCells(), Comparator.comparingInt(Cell::getRow).thenComparingInt(Cell::getColumn));
	}

	@Override
	public void addCells(List<Cell> cells) {
		getCells().addAll(cells);
	}

	@Override
	public MetaInfo findInfoForCell(Cell cell, AxisType axis) {
		int location = axis == AxisType.COLUMN ? cell.getColumn() : cell.getRow();
		for (MetaInfo metaInfo : getMetaInfo()) {
			if (metaInfo.getAxis() == axis && metaInfo.getLocation() == location) {
				return metaInfo;
			}
		}
		// No match: the new entry carries the axis and location but is not added to getMetaInfo.
		MetaInfo metaInfo = CoreFactory.eINSTANCE.createMetaInfo();
		metaInfo.setAxis(axis);
		metaInfo.setLocation(location);
		return metaInfo;
	}
}
