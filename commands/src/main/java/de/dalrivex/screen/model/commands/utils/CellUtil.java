/*
 * Rearranges the columns of a grid layout by rewriting each cell's column index. The find methods
 * choose a target column with the shared cell condition's no-span check, searching right or left
 * from a start column. swapColumns exchanges two columns. moveColumn shifts one column to a target
 * and slides the columns in between by one place toward the old position.
 */
package de.dalrivex.screen.model.commands.utils;

import de.dalrivex.screen.model.condition.CellCondition;
import de.dalrivex.screen.model.condition.ConditionFactory;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.GridLayout;

public class CellUtil {
	
	/**
	 * One shared condition instance, used only for its column-span check.
	 */
	private static CellCondition CELL_CONDITION = ConditionFactory.eINSTANCE
			.createCellCondition();

	// Utilities for messing with columns spans
	public static int findRightTargetColumn(int firstColumn, GridLayout layout) {
		int maxCols = layout.calculateMaxColumns();
		for( int i = firstColumn; i < maxCols; i++ ) {
			// Returns the first column from firstColumn rightwards with no column span, or the
			// last column if there is none.
			if( CELL_CONDITION.columnHasNoColumnSpan(i, layout)) {
				return i;
			}
		}
		// Reached when no column qualifies; with zero columns the loop never runs and this returns
		// -1.
		return maxCols - 1;
	}
	
	public static int findLeftTargetColumn(int firstColumn, GridLayout layout) {
		for( int i = firstColumn; i >= 0; i-- ) {
			if( CELL_CONDITION.columnHasNoColumnSpan(i, layout) ) {
				return i;
			}
		}
		// Fallback when no column from firstColumn down to 0 qualifies.
		return 0;
	}
	
	public static void swapColumns(int firstColumn, int targetColumn, GridLayout layout) {
		for( Cell cell : layout.getCells() ) {
			if( cell.getColumn() == firstColumn ) {
				// Only single-width cells change column; cells spanning several columns keep their
				// position.
				if( cell.getColumnSpan() == 1 ) {
					cell.setColumn(targetColumn);
				}
			} else if( cell.getColumn() == targetColumn ) {
				if( cell.getColumnSpan() == 1 ) {
					cell.setColumn(firstColumn);
				}
			}
		}
	}

	public static void moveColumn(int firstColumn, int targetColumn,
			GridLayout layout) {
		// Equal indices leave the layout unchanged.
		if( firstColumn == targetColumn ) return;
		if( targetColumn > firstColumn ) {
			moveColumnRight( firstColumn, targetColumn, layout );
		} else {
			moveColumnLeft( firstColumn, targetColumn, layout );
		}
	}

	public static void moveColumnRight(int firstColumn, int targetColumn,
			GridLayout layout) {
		for( Cell cell : layout.getCells() ) {
			int col = cell.getColumn();
			if( col == firstColumn ) {
				cell.setColumn(targetColumn);
			}
			// Compares the column read before the update, so the moved cell is not shifted again.
			// Moving 1 to 3 sends column 1 to 3, and columns 2 and 3 to 1 and 2.
			if( col > firstColumn && col <= targetColumn ) {
				cell.setColumn(col-1);
			}
		}
	}
	
	public static void moveColumnLeft(int firstColumn, int targetColumn,
			GridLayout layout) {
		for( Cell cell : layout.getCells() ) {
			int col = cell.getColumn();
			if( col == firstColumn ) {
				cell.setColumn(targetColumn);
			}
			// Mirror of moveColumnRight: moving 3 to 1 sends column 3 to 1, and columns 1 and 2 to
			// 2 and 3.
			if( col < firstColumn && col >= targetColumn ) {
				cell.setColumn(col+1);
			}
		}
	}

}
