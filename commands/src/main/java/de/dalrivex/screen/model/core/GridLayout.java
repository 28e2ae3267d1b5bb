package de.dalrivex.screen.model.core;

import java.util.List;

import org.eclipse.emf.common.util.EList;

/**
 * A layout of cells in columns and rows; a cell may span several columns and rows. The label is
 * the title of the grid.
 *
 * @model
 */
public interface GridLayout extends Layouter, HasMessage {
	/**
	 * Returns the cells.
	 *
	 * @model containment="true"
	 */
	EList<Cell> getCells();

	/**
	 * Returns the meta infos of the columns and rows.
	 *
	 * @model containment="true"
	 */
	EList<MetaInfo> getMetaInfo();

	/**
	 * Returns the number of columns: the largest column plus column span of the cells, 0 when
	 * there are none.
	 */
	int calculateMaxColumns();

	/**
	 * Returns the number of rows: the largest row plus row span of the cells, 0 when there are
	 * none.
	 */
	int calculateMaxRows();

	/**
	 * Returns the number of columns and rows that the given cells reach.
	 *
	 * @param cells the cells
	 */
	Dimension calculateDimension(List<Cell> cells);

	/**
	 * Returns the cell that starts at the position; a position covered by a span gives null.
	 *
	 * @param position the position
	 */
	Cell findCell(Position position);

	/**
	 * Returns the cell that starts at the column and row; a position covered by a span gives null.
	 *
	 * @param column the column
	 * @param row the row
	 */
	Cell findCell(int column, int row);

	/**
	 * Returns the nearest cell that starts left of the cell in the same row, or null.
	 *
	 * @param cell the cell
	 */
	Cell findLeftCell(Cell cell);

	/**
	 * Returns the nearest cell that starts left of the position in the same row, or null.
	 *
	 * @param position the position
	 */
	Cell findLeftCell(Position position);

	/**
	 * Sorts the cells into reading order: by row, then by column.
	 */
	void arrangeCells();

	/**
	 * Adds the cells to the layout.
	 *
	 * @param cells the cells
	 */
	void addCells(List<Cell> cells);

	/**
	 * Returns the meta info of the cell's column or row, or a new meta info for that axis and
	 * location that is not added to the layout.
	 *
	 * @param cell the cell
	 * @param axis COLUMN for the cell's column, ROW for its row
	 */
	MetaInfo findInfoForCell(Cell cell, AxisType axis);
}
