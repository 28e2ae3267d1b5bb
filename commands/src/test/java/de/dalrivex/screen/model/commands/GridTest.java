/*
 * Runs each grid and cell editing command on a fresh 3x2 grid in the main frame of its own screen,
 * and checks the effect on cells, spans, meta infos and containment. Most tests go through
 * executeAndUndo, so undo must also restore a structural copy of the screen. The merge test and
 * the notebook-in-cell test drive execute, undo and redo by hand. Helpers reshape the grid before
 * a command runs: a two-column span, a meta info on an axis, or a label in a cell.
 */
package de.dalrivex.screen.model.commands;

import static de.dalrivex.screen.model.commands.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import de.dalrivex.screen.model.commands.cell.FragmentCellHorizontallyCommand;
import de.dalrivex.screen.model.commands.cell.FragmentCellVerticallyCommand;
import de.dalrivex.screen.model.commands.grid.AddColumnCommand;
import de.dalrivex.screen.model.commands.grid.AddGridLayoutCommand;
import de.dalrivex.screen.model.commands.grid.AddRowCommand;
import de.dalrivex.screen.model.commands.grid.CellAlignCommand;
import de.dalrivex.screen.model.commands.grid.ConvertToGridTitleCommand;
import de.dalrivex.screen.model.commands.grid.MergeCellsCommand;
import de.dalrivex.screen.model.commands.grid.MoveColumnCommand;
import de.dalrivex.screen.model.commands.grid.MoveRowCommand;
import de.dalrivex.screen.model.commands.grid.RemoveColumnCommand;
import de.dalrivex.screen.model.commands.grid.RemoveGridLayoutContentCommand;
import de.dalrivex.screen.model.commands.grid.RemoveHierarchyCommand;
import de.dalrivex.screen.model.commands.grid.RemoveRowCommand;
import de.dalrivex.screen.model.commands.grid.SetMetaInfoCommand;
import de.dalrivex.screen.model.commands.grid.SplitGridHorizontalAtRowCommand;
import de.dalrivex.screen.model.commands.grid.SplitGridHorizontalCommand;
import de.dalrivex.screen.model.commands.grid.SplitGridVerticalCommand;
import de.dalrivex.screen.model.commands.grid.SurroundContainerWithGridLayoutCommand;
import de.dalrivex.screen.model.commands.grid.SurroundElementWithGridLayoutCommand;
import de.dalrivex.screen.model.commands.grid.SurroundGridLayoutWithNotebookLayoutCommand;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Groupline;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.core.MetaInfo;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.SplitLayout;
import de.dalrivex.screen.model.core.SplitPane;
import de.dalrivex.screen.model.core.StretchType;
import de.dalrivex.screen.model.core.Tree;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.junit.jupiter.api.Test;

class GridTest {

	private final GridLayout grid = grid(3, 2);
	private final Screen screen = screenOf(grid);
	/**
	 * The fixture adds the grid directly to a frame, so the grid's container is that frame.
	 */
	private final Frame frame = (Frame) grid.eContainer();

	/** Lets the cell at column, row span two columns, in place of its right neighbour. */
	private void spanTwoColumns(int column, int row) {
		// The neighbour is removed first, so no position is covered twice once the span is set.
		grid.getCells().remove(cell(grid, column + 1, row));
		cell(grid, column, row).setColumnSpan(2);
	}

	/**
	 * The info is added to the grid, so commands that shift or remove columns and rows have to
	 * update it.
	 */
	private MetaInfo metaInfo(AxisType axis, int location) {
		MetaInfo metaInfo = CoreFactory.eINSTANCE.createMetaInfo();
		metaInfo.setAxis(axis);
		metaInfo.setLocation(location);
		grid.getMetaInfo().add(metaInfo);
		return metaInfo;
	}

	private Label labelIn(Cell cell) {
		Label label = CoreFactory.eINSTANCE.createLabel();
		cell.getElements().add(label);
		return label;
	}

	@Test
	void addGridLayoutIntoCellFillsIt() {
		Cell cell = cell(grid, 0, 0);
		AddGridLayoutCommand command = new AddGridLayoutCommand();
		command.setElementContainer(cell);
		command.setColumns(2);
		command.setRows(3);
		executeAndUndo(screen, command, () -> {
			GridLayout inner = (GridLayout) cell.getElements().get(0);
			// 2 columns by 3 rows gives 6 cells in reading order, so index 1 is (1,0).
			assertEquals(6, inner.getCells().size());
			assertEquals(1, inner.getCells().get(1).getColumn(), "cells are in reading order");
			assertEquals(AlignmentType.FILL, cell.getAlignmentX());
		});
	}

	@Test
	void addColumnAfterWidensSpansAndMovesMetaInfos() {
		// Row 0 becomes (0,0) spanning columns 0 and 1, then (2,0); a column info sits at location
		// 1.
		spanTwoColumns(0, 0);
		MetaInfo second = metaInfo(AxisType.COLUMN, 1);
		AddColumnCommand command = new AddColumnCommand();
		// Adding after column 0 inserts the new column at 1, inside the span. The spanning cell
		// grows to 3, (2,0) moves to 3, row 1 gets a new cell at (1,1), and the info moves from 1
		// to 2.
		assertTrue(command.canExecute(List.of(cell(grid, 0, 1))));
		Cell spanning = cell(grid, 0, 0);
		Cell moved = cell(grid, 2, 0);
		executeAndUndo(screen, command, () -> {
			assertEquals(4, grid.calculateMaxColumns());
			assertEquals(3, spanning.getColumnSpan());
			assertEquals(3, moved.getColumn());
			assertNotNull(cell(grid, 1, 1));
			assertEquals(2, second.getLocation());
		});
	}

	@Test
	void addColumnBeforeTheFirstColumn() {
		Cell first = cell(grid, 0, 0);
		AddColumnCommand command = new AddColumnCommand();
		command.setAddAfter(false);
		// Inserting before column 0 shifts all six cells right by one and adds one cell per row,
		// giving 8.
		assertTrue(command.canExecute(List.of(first)));
		executeAndUndo(screen, command, () -> {
			assertEquals(1, first.getColumn());
			assertEquals(8, grid.getCells().size());
			// The new (0,0) must come first in the list, so the cells stay in reading order.
			assertSame(grid.findCell(0, 0), grid.getCells().get(0));
		});
	}

	@Test
	void addRowAboveAndBelow() {
		AddRowCommand above = new AddRowCommand();
		Cell lower = cell(grid, 0, 1);
		// By default the row is added above the selected one, which pushes row 1 and its row info
		// to 2.
		assertTrue(above.canExecute(List.of(lower)));
		MetaInfo rowInfo = metaInfo(AxisType.ROW, 1);
		executeAndUndo(screen, above, () -> {
			assertEquals(2, lower.getRow());
			assertEquals(2, rowInfo.getLocation());
			assertEquals(3, grid.calculateMaxRows());
		});
		// After undo, lower is back in row 1; adding below puts the new row at 2.
		AddRowCommand below = new AddRowCommand();
		below.setAddUpper(false);
		assertTrue(below.canExecute(List.of(lower)));
		executeAndUndo(screen, below, () -> assertNotNull(cell(grid, 2, 2)));
	}

	@Test
	void removeColumnShrinksSpansAndShiftsTheRest() {
		// Removing column 1 cuts the span of (0,0) back to 1 rather than removing the cell. It
		// drops (1,1) together with its label, and drops the info at 1.
		spanTwoColumns(0, 0);
		Cell middle = cell(grid, 1, 1);
		labelIn(middle);
		MetaInfo removed = metaInfo(AxisType.COLUMN, 1);
		RemoveColumnCommand command = new RemoveColumnCommand();
		assertTrue(command.canExecute(List.of(middle)));
		// columnHasElements is asked after canExecute has received the selection; the label in
		// (1,1) makes it true.
		assertTrue(command.columnHasElements());
		executeAndUndo(screen, command, () -> {
			assertEquals(2, grid.calculateMaxColumns());
			assertEquals(1, cell(grid, 0, 0).getColumnSpan());
			assertNull(middle.eContainer());
			assertFalse(grid.getMetaInfo().contains(removed));
		});
		assertFalse(command.canExecute(List.of(cell(grid(1, 2), 0, 0))), "the last column stays");

		// In the square grid, (1,0) spans rows 0 and 1 of column 1, and (1,1) is removed. Removing
		// column 1 through the row-spanning cell must leave (0,1) at span 1 and the grid two
		// columns wide.
		GridLayout square = grid(3, 3);
		square.getCells().remove(cell(square, 1, 1));
		cell(square, 1, 0).setRowSpan(2);
		Cell left = cell(square, 0, 1);
		RemoveColumnCommand besideRowSpan = new RemoveColumnCommand();
		assertTrue(besideRowSpan.canExecute(List.of(cell(square, 1, 0))));
		executeAndUndo(screenOf(square), besideRowSpan, () -> {
			assertEquals(1, left.getColumnSpan());
			assertEquals(2, square.calculateMaxColumns());
		});
	}

	@Test
	void removeRowShiftsTheRowsBelow() {
		RemoveRowCommand command = new RemoveRowCommand();
		Cell top = cell(grid, 1, 0);
		Cell below = cell(grid, 1, 1);
		assertTrue(command.canExecute(List.of(top)));
		// No cell in row 0 holds an element.
		assertFalse(command.rowHasElements());
		executeAndUndo(screen, command, () -> {
			assertNull(top.eContainer());
			// Row 1 moves up to 0 once row 0 is gone.
			assertEquals(0, below.getRow());
			assertEquals(1, grid.calculateMaxRows());
		});
		assertFalse(command.canExecute(List.of(cell(grid(2, 1), 0, 0))), "the last row stays");
	}

	@Test
	void moveColumnRightAndRowDown() {
		Cell cell = cell(grid, 0, 0);
		labelIn(cell);
		MoveColumnCommand moveColumn = new MoveColumnCommand();
		// With "true" the cell moves to column 1; with "false" column 0 is refused.
		assertTrue(moveColumn.canExecute(List.of(cell), "true"));
		assertFalse(new MoveColumnCommand().canExecute(List.of(cell), "false"), "no column left of 0");
		executeAndUndo(screen, moveColumn, () -> {
			assertEquals(1, cell.getColumn());
			// findCell must still return a cell at (0,1) after the move, or the call would throw.
			assertEquals(0, cell(grid, 0, 1).getColumn());
		});
		MoveRowCommand moveRow = new MoveRowCommand();
		assertTrue(moveRow.canExecute(List.of(cell), "true"));
		// After undo the cell is back at (0,0); moving its row down puts it at row 1.
		executeAndUndo(screen, moveRow, () -> assertEquals(1, cell.getRow()));

		// In this 4x3 grid, (2,0) spans columns 2 and 3. Moving column 1 right passes that
		// two-wide cell: moved ends at 3, the spanning cell at 1, and the width stays 4.
		GridLayout wide = grid(4, 3);
		wide.getCells().remove(cell(wide, 3, 0));
		Cell spanning = cell(wide, 2, 0);
		spanning.setColumnSpan(2);
		Cell moved = cell(wide, 1, 0);
		MoveColumnCommand pastSpan = new MoveColumnCommand();
		assertTrue(pastSpan.canExecute(List.of(moved), "true"));
		executeAndUndo(screenOf(wide), pastSpan, () -> {
			assertEquals(3, moved.getColumn());
			assertEquals(1, spanning.getColumn());
			assertEquals(4, wide.calculateMaxColumns());
		});
	}

	@Test
	void mergeCellsKeepsAllElementsAndUndoPutsThemBack() {
		Cell first = cell(grid, 0, 0);
		Cell second = cell(grid, 1, 0);
		Label a = labelIn(first);
		Label a2 = labelIn(first);
		Label b = labelIn(second);
		Label b2 = labelIn(second);
		// A column info at 1 must keep its location through merge and undo.
		metaInfo(AxisType.COLUMN, 1);
		MergeCellsCommand command = new MergeCellsCommand();
		assertTrue(command.canExecute(List.<Element>of(first, second)));
		command.execute();
		Cell merged = (Cell) command.getUpperLeftCell();
		assertEquals(2, merged.getColumnSpan());
		// The merged cell takes the elements of both cells, left cell first, and the second cell
		// leaves the grid: 6 - 1 = 5.
		assertEquals(List.of(a, a2, b, b2), merged.getElements());
		assertEquals(5, grid.getCells().size());
		// Running undo, redo and undo again checks that a repeated cycle still restores both
		// cells, their elements and the info location.
		command.undo();
		command.redo();
		command.undo();
		assertEquals(6, grid.getCells().size());
		assertEquals(List.of(a, a2), first.getElements());
		assertEquals(List.of(b, b2), second.getElements());
		assertEquals(1, grid.getMetaInfo().get(0).getLocation());
	}

	@Test
	void fragmentCellHorizontally() {
		// (0,1) spans columns 0 and 1; fragmenting gives it span 1 and recreates (1,1).
		spanTwoColumns(0, 1);
		Cell wide = cell(grid, 0, 1);
		FragmentCellHorizontallyCommand command = new FragmentCellHorizontallyCommand();
		assertTrue(command.canExecute(List.of(wide)));
		executeAndUndo(screen, command, () -> {
			assertEquals(1, wide.getColumnSpan());
			assertNotNull(cell(grid, 1, 1));
			// Index 4 follows the three cells of row 0 and then (0,1), so the new cell must be
			// inserted in reading order.
			assertSame(cell(grid, 1, 1), grid.getCells().get(4));
		});
	}

	@Test
	void fragmentCellVertically() {
		grid.getCells().remove(cell(grid, 2, 1));
		Cell tall = cell(grid, 2, 0);
		tall.setRowSpan(2);
		FragmentCellVerticallyCommand command = new FragmentCellVerticallyCommand();
		assertTrue(command.canExecute(List.of(tall)));
		// (0,0) spans only one row, so there is nothing to fragment vertically.
		assertFalse(new FragmentCellVerticallyCommand().canExecute(List.of(cell(grid, 0, 0))));
		executeAndUndo(screen, command, () -> {
			assertEquals(1, tall.getRowSpan());
			assertNotNull(cell(grid, 2, 1));
		});
	}

	@Test
	void cellAlign() {
		Cell cell = cell(grid, 1, 1);
		CellAlignCommand command = new CellAlignCommand();
		command.setCell(cell);
		command.setAlignmentX(AlignmentType.FILL);
		command.setAlignmentY(AlignmentType.BEGINNING);
		executeAndUndo(screen, command, () -> {
			assertEquals(AlignmentType.FILL, cell.getAlignmentX());
			assertEquals(AlignmentType.BEGINNING, cell.getAlignmentY());
		});
	}

	@Test
	void setMetaInfoReplacesTheInfoOfTheColumn() {
		// An info for column 2 already exists; the command replaces it with one stretched by ZOOM.
		MetaInfo old = metaInfo(AxisType.COLUMN, 2);
		MetaInfo zoom = CoreFactory.eINSTANCE.createMetaInfo();
		zoom.setAxis(AxisType.COLUMN);
		zoom.setLocation(2);
		zoom.setStretch(StretchType.ZOOM);
		SetMetaInfoCommand command = new SetMetaInfoCommand();
		command.setGridLayout(grid);
		command.setCell(cell(grid, 2, 1));
		command.setMetaInfo(zoom);
		executeAndUndo(screen, command, () -> {
			assertEquals(1, grid.getMetaInfo().size());
			assertEquals(StretchType.ZOOM, grid.getMetaInfo().get(0).getStretch());
			// The grid holds an object other than zoom, but with zoom's stretch.
			assertNotSame(zoom, grid.getMetaInfo().get(0));
		});
		// Undo puts back the very object that was replaced.
		assertSame(old, grid.getMetaInfo().get(0));
	}

	@Test
	void removeGridLayoutContent() {
		RemoveGridLayoutContentCommand command = new RemoveGridLayoutContentCommand();
		command.setGridLayout(grid);
		assertTrue(command.canExecute());
		// All six cells are replaced by one new cell.
		executeAndUndo(screen, command, () -> assertEquals(List.of(command.getNewCell()), grid.getCells()));
	}

	@Test
	void removeHierarchyLiftsTheFirstCellsElements() {
		Label label = labelIn(cell(grid, 0, 0));
		Tree sibling = CoreFactory.eINSTANCE.createTree();
		// A tree ahead of the grid shows that the lifted elements take the grid's place, after the
		// tree.
		frame.getElements().add(0, sibling);
		RemoveHierarchyCommand command = new RemoveHierarchyCommand();
		command.setGridLayout(grid);
		executeAndUndo(screen, command, () -> {
			// The grid is gone, and its first cell's label sits where the grid was.
			assertEquals(List.of(sibling, label), frame.getElements());
			assertSame(frame, command.getOldContainer());
		});
	}

	@Test
	void convertToGridTitleCopiesTheGrouplineLabel() {
		Groupline groupline = CoreFactory.eINSTANCE.createGroupline();
		MessageEntry grouplineLabel = entry("adresse", "Adresse");
		groupline.setLabel(grouplineLabel);
		// The grid already has its own label, which the command replaces.
		grid.setLabel(entry("alt", "Alt"));
		ConvertToGridTitleCommand command = new ConvertToGridTitleCommand();
		command.setGroupline(groupline);
		command.setGridLayout(grid);
		executeAndUndo(screen, command, () -> {
			assertEquals("Adresse", grid.getLabel().getLabelValue());
			// The text comes from the groupline label, but the grid gets a separate entry object,
			// and the groupline still owns its own entry after undo.
			assertNotSame(grouplineLabel, grid.getLabel());
		});
		assertSame(grouplineLabel, groupline.getLabel());
	}

	@Test
	void splitGridHorizontalMakesOneLayoutPerRow() {
		// After the split, the outer layout holds exactly one meta info.
		metaInfo(AxisType.ROW, 1);
		SplitGridHorizontalCommand command = new SplitGridHorizontalCommand();
		command.setLayout(grid);
		executeAndUndo(screen, command, () -> {
			// The outer layout takes the old grid's place in the frame. It has one row per old
			// row, and each row holds a layout of that row's cells.
			GridLayout outer = (GridLayout) frame.getElements().get(0);
			assertSame(command.getNewLayout(), outer);
			assertEquals(2, outer.calculateMaxRows());
			GridLayout lower = (GridLayout) cell(outer, 0, 1).getElements().get(0);
			assertEquals(3, lower.calculateMaxColumns());
			assertEquals(1, lower.calculateMaxRows());
			assertEquals(1, outer.getMetaInfo().size());
		});
		// After undo, row 1 is shifted to row 2, which leaves row 1 empty. The outer layout then
		// has 3 rows, and the three cells of row 2 stay together in the layout at (0,2).
		grid.getCells().stream().filter(cell -> cell.getRow() == 1).forEach(cell -> cell.setRow(2));
		command.execute();
		assertEquals(3, command.getNewLayout().calculateMaxRows());
		GridLayout lowest = (GridLayout) cell(command.getNewLayout(), 0, 2).getElements().get(0);
		assertEquals(3, lowest.getCells().size(), "a row after an empty one stays in one layout");
	}

	@Test
	void splitGridVerticalMakesOneLayoutPerColumn() {
		// The column info is expected on the outer layout and the row info on the per-column
		// layout. EcoreUtil.equals compares structure, so copies pass.
		MetaInfo columnInfo = metaInfo(AxisType.COLUMN, 1);
		MetaInfo rowInfo = metaInfo(AxisType.ROW, 1);
		SplitGridVerticalCommand command = new SplitGridVerticalCommand();
		command.setLayout(grid);
		executeAndUndo(screen, command, () -> {
			GridLayout outer = command.getNewLayout();
			assertEquals(3, outer.calculateMaxColumns());
			GridLayout right = (GridLayout) cell(outer, 2, 0).getElements().get(0);
			// Column 2 of the 3x2 grid holds two cells, one per row, stacked in a single column.
			assertEquals(2, right.getCells().size());
			assertEquals(1, right.calculateMaxColumns());
			assertTrue(EcoreUtil.equals(List.of(rowInfo), right.getMetaInfo()));
			assertTrue(EcoreUtil.equals(List.of(columnInfo), outer.getMetaInfo()));
		});
	}

	@Test
	void splitGridHorizontalAtRow() {
		Label label = labelIn(cell(grid, 1, 1));
		SplitGridHorizontalAtRowCommand command = new SplitGridHorizontalAtRowCommand();
		command.setLayout(grid);
		// Splitting at row 0 leaves the old row 1 as row 0 of the lower layout in outer cell
		// (0,1).
		command.setRow(0);
		executeAndUndo(screen, command, () -> {
			GridLayout outer = command.getNewLayout();
			GridLayout lower = (GridLayout) cell(outer, 0, 1).getElements().get(0);
			assertEquals(1, lower.calculateMaxRows());
			Cell copy = cell(lower, 1, 0);
			// The label from (1,1) reaches the lower layout as a copy, not as the same object.
			assertNotSame(label, copy.getElements().get(0));
			assertEquals(AlignmentType.FILL, cell(outer, 0, 0).getAlignmentX());
		});
	}

	@Test
	void surroundElementWithGridLayout() {
		Cell cell = cell(grid, 0, 0);
		Label label = labelIn(cell);
		SurroundElementWithGridLayoutCommand command = new SurroundElementWithGridLayoutCommand();
		command.setElement(label);
		executeAndUndo(screen, command, () -> {
			// The label is wrapped: the cell holds only the new layout, and the label sits in a
			// cell of that layout.
			assertEquals(List.of(command.getLayout()), cell.getElements());
			assertSame(command.getLayout(), label.eContainer().eContainer());
		});
	}

	@Test
	void surroundContainerWithGridLayout() {
		SurroundContainerWithGridLayoutCommand command = new SurroundContainerWithGridLayoutCommand();
		// Given a cell, the command wraps the grid containing that cell, so the frame ends up
		// holding only the new layout.
		command.setElement(cell(grid, 0, 0));
		executeAndUndo(screen, command, () -> {
			assertEquals(List.of(command.getLayout()), frame.getElements());
			assertSame(command.getLayout(), grid.eContainer().eContainer());
		});
		SplitLayout split = CoreFactory.eINSTANCE.createSplitLayout();
		SplitPane pane = CoreFactory.eINSTANCE.createSplitPane();
		split.getSplitPanes().add(pane);
		// The same command is reused after undo; with a split pane as the element, the enclosing
		// split layout gets wrapped.
		frame.getElements().set(0, split);
		command.setElement(pane);
		executeAndUndo(screen, command, () -> assertSame(command.getLayout(), split.eContainer().eContainer()));
	}

	@Test
	void surroundGridLayoutWithNotebookLayoutInAFrame() {
		SurroundGridLayoutWithNotebookLayoutCommand command = new SurroundGridLayoutWithNotebookLayoutCommand();
		command.setGridLayout(grid);
		command.setScreen(screen);
		command.setDefaultPageName("Seite");
		// In a frame, the notebook sits in the first cell of an extra grid that takes the grid's
		// place. The grid moves into the first notebook pane, which is labelled with the default
		// page name.
		executeAndUndo(screen, command, () -> {
			GridLayout extra = (GridLayout) frame.getElements().get(0);
			NotebookLayout notebook = (NotebookLayout) extra.getCells().get(0).getElements().get(0);
			assertSame(notebook, command.getNotebookLayout());
			assertSame(notebook.getNotebookPanes().get(0), grid.eContainer());
			assertEquals("Seite", notebook.getNotebookPanes().get(0).getLabel().getLabelValue());
		});
	}

	@Test
	void surroundGridLayoutWithNotebookLayoutInACell() {
		GridLayout inner = grid(1, 1);
		Tree tree = CoreFactory.eINSTANCE.createTree();
		Cell cell = cell(grid, 0, 0);
		// Here the inner grid shares a cell with a tree and comes first in the list.
		cell.getElements().addAll(List.of(inner, tree));
		SurroundGridLayoutWithNotebookLayoutCommand command = new SurroundGridLayoutWithNotebookLayoutCommand();
		command.setGridLayout(inner);
		command.setScreen(screen);
		command.execute();
		// The notebook is expected at the end of the cell's list, after the tree, and after undo
		// the inner grid also follows the tree.
		assertEquals(List.of(tree, command.getNotebookLayout()), cell.getElements());
		command.undo();
		assertEquals(List.of(tree, inner), cell.getElements());
	}
}
