package de.dalrivex.screen.model.condition;

import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;

/**
 * Conditions on one cell of a {@link GridLayout}; a cell that is not in a grid is never before the
 * last column or row.
 */
public class CellCondition {

	public boolean hasMoreThanOneColumn(Element element) {
		// Anything that is not a Cell, null included, gives false.
		return element instanceof Cell && ((Cell) element).getColumnSpan() > 1;
	}

	public boolean hasMoreThanOneRow(Element element) {
		return element instanceof Cell && ((Cell) element).getRowSpan() > 1;
	}

	public boolean isNotFirstColumn(Cell cell) {
		return cell.getColumn() > 0;
	}

	public boolean isNotFirstRow(Cell cell) {
		return cell.getRow() > 0;
	}

	public boolean isNotLastColumn(Cell cell) {
		// Start plus span equals calculateMaxColumns for a cell at the right edge; e.g. column 2
		// with span 2 in a 4-column grid is the last.
		return cell.eContainer() instanceof GridLayout
				&& cell.getColumn() + cell.getColumnSpan() < ((GridLayout) cell.eContainer()).calculateMaxColumns();
	}

	public boolean isNotLastRow(Cell cell) {
		return cell.eContainer() instanceof GridLayout
				&& cell.getRow() + cell.getRowSpan() < ((GridLayout) cell.eContainer()).calculateMaxRows();
	}

	/**
	 * True when no cell that spans several columns covers the column of the cell.
	 */
	public boolean columnHasNoColumnSpan(Cell cell) {
		// The cell must be held by a GridLayout, else the cast or getCells fails.
		return columnHasNoColumnSpan(cell.getColumn(), (GridLayout) cell.eContainer());
	}

	/**
	 * True when no cell that spans several columns covers the column.
	 */
	public boolean columnHasNoColumnSpan(int column, GridLayout layout) {
		for (Cell cell : layout.getCells()) {
			// Cells with span 1 are skipped, so the cell only counts against its own column when
			// it spans.
			if (cell.getColumnSpan() > 1 && covers(cell.getColumn(), cell.getColumnSpan(), column)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True when no cell that spans several rows covers the row of the cell.
	 */
	public boolean rowHasNoRowSpan(Cell cell) {
		// Same precondition as for columns: the cell must be held by a GridLayout.
		for (Cell other : ((GridLayout) cell.eContainer()).getCells()) {
			if (other.getRowSpan() > 1 && covers(other.getRow(), other.getRowSpan(), cell.getRow())) {
				return false;
			}
		}
		return true;
	}

	private boolean covers(int start, int span, int index) {
		// Half-open range: start 2 with span 3 covers 2, 3 and 4.
		return start <= index && index < start + span;
	}
}
