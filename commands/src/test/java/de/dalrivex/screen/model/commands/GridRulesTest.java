/*
 * Checks the GridLayout queries and CellCondition predicates that the cell commands rely on. The
 * grid is 3x2, and its second row holds one cell spanning columns 0 and 1, followed by the cell at
 * column 2. The constructor builds that shape afresh for each test, because JUnit creates a new
 * instance per test method.
 */
package de.dalrivex.screen.model.commands;

import static de.dalrivex.screen.model.commands.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import de.dalrivex.screen.model.condition.CellCondition;
import de.dalrivex.screen.model.condition.ConditionFactory;
import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.CreationHelper;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.MetaInfo;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The grid rules that the cell commands rest on.
 */
class GridRulesTest {

	private final CellCondition condition = ConditionFactory.eINSTANCE.createCellCondition();
	private final GridLayout grid = grid(3, 2);
	private final Cell wide = cell(grid, 0, 1);

	/**
	 * Removing (1,1) before widening (0,1) keeps every grid position covered by exactly one cell.
	 */
	GridRulesTest() {
		grid.getCells().remove(cell(grid, 1, 1));
		wide.setColumnSpan(2);
	}

	@Test
	void findCellGivesOnlyTheCellThatStartsThere() {
		assertSame(wide, grid.findCell(0, 1));
		// Column 1 of row 1 lies inside wide's span, so no cell starts there; findLeftCell
		// likewise skips the covered position.
		assertNull(grid.findCell(1, 1), "covered by a span");
		assertSame(wide, grid.findLeftCell(cell(grid, 2, 1)));
		assertSame(cell(grid, 1, 0), grid.findLeftCell(cell(grid, 2, 0)));
		assertNull(grid.findLeftCell(wide));
	}

	@Test
	void calculateMaxColumnsAndRowsCountSpans() {
		GridLayout empty = CoreFactory.eINSTANCE.createGridLayout();
		assertEquals(0, empty.calculateMaxColumns());
		assertEquals(0, empty.calculateMaxRows());
		// The extents are start plus span: column 1 + 3 = 4 and row 2 + 2 = 4, which reaches
		// beyond the 3x2 grid.
		Cell tall = CreationHelper.createCell(1, 2, 3, 2);
		grid.getCells().add(tall);
		assertEquals(4, grid.calculateMaxColumns());
		assertEquals(4, grid.calculateMaxRows());
		assertEquals(2, grid.calculateDimension(List.of(wide)).getWidth());
	}

	@Test
	void arrangeCellsSortsByRowThenColumn() {
		Cell last = cell(grid, 2, 1);
		Cell first = cell(grid, 0, 0);
		// After the two moves the list reads (2,1), (1,0), (2,0), wide, (0,0); arrangeCells must
		// restore row-major order.
		grid.getCells().move(0, last);
		grid.getCells().move(4, first);
		grid.arrangeCells();
		assertEquals(List.of(first, cell(grid, 1, 0), cell(grid, 2, 0), wide, last), grid.getCells());
	}

	@Test
	void findInfoForCellGivesANewUnattachedInfoWhenThereIsNone() {
		MetaInfo row = CoreFactory.eINSTANCE.createMetaInfo();
		row.setAxis(AxisType.ROW);
		row.setLocation(1);
		grid.getMetaInfo().add(row);
		assertSame(row, grid.findInfoForCell(wide, AxisType.ROW));
		// No column info exists for column 2, so a new one is returned with the cell's column, but
		// it is not added to the grid.
		MetaInfo column = grid.findInfoForCell(cell(grid, 2, 1), AxisType.COLUMN);
		assertEquals(2, column.getLocation());
		assertNull(column.eContainer());
	}

	@Test
	void cellConditions() {
		Cell corner = cell(grid, 2, 1);
		assertTrue(condition.hasMoreThanOneColumn(wide));
		assertFalse(condition.hasMoreThanOneRow(wide));
		assertFalse(condition.hasMoreThanOneColumn(CoreFactory.eINSTANCE.createLabel()));
		assertFalse(condition.isNotFirstColumn(wide));
		assertTrue(condition.isNotFirstRow(wide));
		assertTrue(condition.isNotLastColumn(wide));
		assertFalse(condition.isNotLastColumn(corner));
		assertFalse(condition.isNotLastRow(corner));
		assertTrue(condition.isNotLastRow(cell(grid, 2, 0)));
		// Column 1 is crossed by wide's span, and column 0 holds wide, which spans; only column 2
		// is free of spans.
		assertFalse(condition.columnHasNoColumnSpan(1, grid));
		assertFalse(condition.columnHasNoColumnSpan(cell(grid, 0, 0)));
		assertTrue(condition.columnHasNoColumnSpan(corner));
		assertTrue(condition.rowHasNoRowSpan(corner));
		// Giving (2,0) a row span of 2 in place of the corner makes row 1 carry a row span.
		cell(grid, 2, 0).setRowSpan(2);
		grid.getCells().remove(corner);
		assertFalse(condition.rowHasNoRowSpan(wide));
	}
}
