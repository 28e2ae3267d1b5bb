package de.dalrivex.screen.model.condition;

import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Position;

import org.eclipse.emf.common.util.EList;

/**
 * Conditions on a collection of cells, such as a selection to merge.
 */
public class CellCollectionCondition {

	/**
	 * Returns the position of the smallest column and the smallest row of the cells.
	 */
	public Position findUpperLeft(EList<Cell> cells) {
		// With an empty list both stay Integer.MAX_VALUE, so the returned position matches no real
		// cell.
		int column = Integer.MAX_VALUE;
		int row = Integer.MAX_VALUE;
		for (Cell cell : cells) {
			column = Math.min(column, cell.getColumn());
			row = Math.min(row, cell.getRow());
		}
		Position position = CoreFactory.eINSTANCE.createPosition();
		position.setColumn(column);
		position.setRow(row);
		return position;
	}

	/**
	 * Returns the width and height from the upper left position to the far edge of the spans.
	 */
	public Dimension calculateDimension(EList<Cell> cells, Position upperLeft) {
		int columns = 0;
		int rows = 0;
		for (Cell cell : cells) {
			// Start plus span is one past the last covered column, e.g. column 2 with span 3
			// reaches 5.
			columns = max(columns, cell.getColumn() + cell.getColumnSpan());
			rows = max(rows, cell.getRow() + cell.getRowSpan());
		}
		// Far edge 5 and upper left column 1 give width 4; the row works the same way.
		return new Dimension(columns - upperLeft.getColumn(), rows - upperLeft.getRow());
	}

	public int max(int a, int b) {
		return Math.max(a, b);
	}
}
