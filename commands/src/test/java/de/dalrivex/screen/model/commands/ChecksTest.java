/*
 * Pins down which grid commands CellChecker allows for a given cell selection, when a set of cells
 * forms a rectangle, and where CreateUtil.canMoveToElement lets an element be dropped on main, sub
 * and table detail frames. Grids, cells, screens and frames come from the Fixture helpers.
 */
package de.dalrivex.screen.model.commands;

import static de.dalrivex.screen.model.commands.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import de.dalrivex.screen.model.commands.checker.CellChecker;
import de.dalrivex.screen.model.commands.utils.CreateUtil;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.Column;
import de.dalrivex.screen.model.core.ConnectedMessageElement;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.FrameType;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.core.Table;
import de.dalrivex.screen.model.core.Tree;
import de.dalrivex.screen.model.screen.Screen;

import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.junit.jupiter.api.Test;

class ChecksTest {

	private final CellChecker checker = new CellChecker();
	/**
	 * An instance field, so under JUnit's default per-method lifecycle each test gets a fresh
	 * grid; several tests remove cells or change spans.
	 */
	private final GridLayout grid = grid(3, 2);

	@Test
	void cellCheckerAllowsCommandsBySelection() {
		Cell first = cell(grid, 0, 0);
		Cell last = cell(grid, 2, 1);
		assertTrue(checker.canAddColumn(List.of(first)));
		assertTrue(checker.canRemoveColumn(List.of(first)));
		assertTrue(checker.canRemoveRow(List.of(first)));
		// A selection of two cells in different rows and columns rules out adding a row.
		assertFalse(checker.canAddRow(List.of(first, last)));
		assertTrue(checker.canMoveRight(List.of(first)));
		assertFalse(checker.canMoveLeft(List.of(first)));
		assertTrue(checker.canMoveDown(List.of(first)));
		assertFalse(checker.canMoveUp(List.of(first)));
		assertFalse(checker.canMoveRight(List.of(last)));
		assertFalse(checker.canMoveDown(List.of(last)));
		assertFalse(checker.canFragmentCellHorizontally(List.of(first)));
		assertTrue(checker.canMergeCells(List.of(first, cell(grid, 1, 0))));
		assertFalse(checker.canMergeCells(List.<Element>of(first, CoreFactory.eINSTANCE.createLabel())));
		// A grid with a single column refuses removing that column.
		assertFalse(checker.canRemoveColumn(List.of(cell(grid(1, 2), 0, 0))));
	}

	@Test
	void cellCheckerRefusesMovingAColumnThatASpanCovers() {
		grid.getCells().remove(cell(grid, 1, 1));
		// Cell (0,1) now spans columns 0 and 1 of the second row, taking the place of the removed
		// cell.
		cell(grid, 0, 1).setColumnSpan(2);
		assertTrue(checker.canFragmentCellHorizontally(List.of(cell(grid, 0, 1))));
		// Columns 0 and 1 lie under the span and may not move right, while column 2, outside it,
		// may move left.
		assertFalse(checker.canMoveRight(List.of(cell(grid, 0, 0))));
		assertFalse(checker.canMoveRight(List.of(cell(grid, 1, 0))));
		assertTrue(checker.canMoveLeft(List.of(cell(grid, 2, 0))));
	}

	@Test
	void isRectangle() {
		Cell wide = cell(grid, 0, 0);
		grid.getCells().remove(cell(grid, 1, 0));
		wide.setColumnSpan(2);
		// The two-column cell on top and the two cells below it fill a 2 by 2 block; dropping one
		// cell below leaves an L shape, a gap between columns 0 and 2 breaks it too, and an empty
		// list is no rectangle.
		assertTrue(checker.isRectangle(new BasicEList<Cell>(List.of(wide, cell(grid, 0, 1), cell(grid, 1, 1)))));
		assertFalse(checker.isRectangle(new BasicEList<Cell>(List.of(wide, cell(grid, 0, 1)))));
		assertFalse(checker.isRectangle(new BasicEList<Cell>(List.of(cell(grid, 0, 1), cell(grid, 2, 1)))));
		assertFalse(checker.isRectangle(new BasicEList<Cell>()));
	}

	@Test
	void canMoveToElementOnSubFramesAndTableDetailPages() {
		CreateUtil util = new CreateUtil();
		Screen screen = screenOf(grid);
		Cell main = cell(grid, 0, 0);
		Label label = CoreFactory.eINSTANCE.createLabel();
		main.getElements().add(label);
		Table table = CoreFactory.eINSTANCE.createTable();
		Tree tree = CoreFactory.eINSTANCE.createTree();
		assertTrue(util.canMoveToElement(table, label, false));
		assertFalse(util.canMoveToElement(table, label, true), "read only");
		// The cell's container is the grid and the grid's container is the frame, which is no
		// valid target.
		assertFalse(util.canMoveToElement(main.eContainer().eContainer(), label, false), "a frame");
		assertFalse(util.canMoveToElement(label, label, false), "itself");

		GridLayout subGrid = CoreFactory.eINSTANCE.createGridLayout();
		frame(screen, FrameType.SUB).getElements().add(subGrid);
		// On a sub frame grid, tables and trees are refused but labels are accepted.
		assertFalse(util.canMoveToElement(table, subGrid, false));
		assertFalse(util.canMoveToElement(tree, subGrid, false));
		assertTrue(util.canMoveToElement(label, subGrid, false));

		GridLayout detailGrid = CoreFactory.eINSTANCE.createGridLayout();
		frame(screen, FrameType.TABLE_DETAIL).getElements().add(detailGrid);
		ConnectedMessageElement field = CoreFactory.eINSTANCE.createConnectedMessageElement();
		// On a table detail grid a connected field needs a variable that is flagged as a table
		// entry.
		assertFalse(util.canMoveToElement(field, detailGrid, false), "no variable");
		field.setVariable(variable("menge", null, "int", 5));
		assertFalse(util.canMoveToElement(field, detailGrid, false));
		field.getVariable().setTableEntry(true);
		assertTrue(util.canMoveToElement(field, detailGrid, false));
		Column column = CoreFactory.eINSTANCE.createColumn();
		assertTrue(util.canMoveToElement(column, detailGrid, false));
		assertFalse(util.canMoveToElement(table, detailGrid, false));
	}
}
