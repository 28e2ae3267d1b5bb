/*
 * Tests the split layout, split pane and notebook pane commands, mostly on a one-by-one grid whose
 * single cell holds the layout under test. The helpers build the starting state directly, or by
 * executing AddSplitLayoutCommand without undo; notebook(n) puts a layout with n empty panes into
 * the cell. The split-at-row and split-at-column tests use fresh grids of their own and pass the
 * grid's frame to executeAndUndo instead of the screen. paneGrid reads their result along the path
 * outer grid, first cell, split layout, pane i, inner grid.
 */
package de.dalrivex.screen.model.commands;

import static de.dalrivex.screen.model.commands.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import de.dalrivex.screen.model.commands.notebook.DeleteNotebookPaneChildCommand;
import de.dalrivex.screen.model.commands.pane.AddPaneCommand;
import de.dalrivex.screen.model.commands.pane.AfterPaneCommand;
import de.dalrivex.screen.model.commands.pane.BeforePaneCommand;
import de.dalrivex.screen.model.commands.pane.RemovePaneCommand;
import de.dalrivex.screen.model.commands.pane.ReorderPaneCommand;
import de.dalrivex.screen.model.commands.split.AddSplitLayoutCommand;
import de.dalrivex.screen.model.commands.split.DeleteSplitPaneChildCommand;
import de.dalrivex.screen.model.commands.split.RemoveSplitLayoutCommand;
import de.dalrivex.screen.model.commands.split.SplitGridHorizontalAtRowForSplitCommand;
import de.dalrivex.screen.model.commands.split.SplitGridVerticalAtColumnForSplitCommand;
import de.dalrivex.screen.model.commands.split.SwapElementsCommand;
import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;
import de.dalrivex.screen.model.core.SplitLayout;
import de.dalrivex.screen.model.core.SplitPane;
import de.dalrivex.screen.model.screen.Screen;

import java.util.List;

import org.junit.jupiter.api.Test;

class SplitAndNotebookTest {

	private final GridLayout grid = grid(1, 1);
	private final Screen screen = screenOf(grid);
	private final Cell cell = cell(grid, 0, 0);

	private SplitLayout splitLayout(AxisType axis) {
		AddSplitLayoutCommand command = new AddSplitLayoutCommand();
		command.setParentElement(cell);
		command.setAxisType(axis);
		command.execute();
		// Index 0 is correct because the cell holds only what the current test has added.
		return (SplitLayout) cell.getElements().get(0);
	}

	private Label labelIn(SplitPane pane) {
		Label label = CoreFactory.eINSTANCE.createLabel();
		pane.getElements().add(label);
		return label;
	}

	/**
	 * The panes have no labels; tests that need one add it themselves.
	 */
	private NotebookLayout notebook(int panes) {
		NotebookLayout notebook = CoreFactory.eINSTANCE.createNotebookLayout();
		for (int i = 0; i < panes; i++) {
			notebook.getNotebookPanes().add(CoreFactory.eINSTANCE.createNotebookPane());
		}
		cell.getElements().add(notebook);
		return notebook;
	}

	@Test
	void addSplitLayoutWithTwoPanes() {
		AddSplitLayoutCommand command = new AddSplitLayoutCommand();
		command.setParentElement(cell);
		command.setAxisType(AxisType.ROW);
		executeAndUndo(screen, command, () -> {
			SplitLayout split = (SplitLayout) cell.getElements().get(0);
			assertEquals(AxisType.ROW, split.getAxis());
			// The new split layout has the requested axis and two panes.
			assertEquals(2, split.getSplitPanes().size());
		});
	}

	@Test
	void removeSplitLayoutPutsThePanesIntoAGrid() {
		SplitLayout split = splitLayout(AxisType.ROW);
		Label upper = labelIn(split.getSplitPanes().get(0));
		Label lower = labelIn(split.getSplitPanes().get(1));
		RemoveSplitLayoutCommand command = new RemoveSplitLayoutCommand();
		command.setSplitLayout(split);
		// For a ROW split the panes turn into rows of the replacement grid: the upper content
		// lands in cell (0, 0) and the lower content in (0, 1).
		executeAndUndo(screen, command, () -> {
			GridLayout replacement = (GridLayout) cell.getElements().get(0);
			assertSame(upper, cell(replacement, 0, 0).getElements().get(0));
			assertSame(lower, cell(replacement, 0, 1).getElements().get(0));
		});
	}

	@Test
	void deleteSplitPaneChild() {
		SplitPane pane = splitLayout(AxisType.COLUMN).getSplitPanes().get(1);
		Label first = labelIn(pane);
		Label second = labelIn(pane);
		DeleteSplitPaneChildCommand command = new DeleteSplitPaneChildCommand();
		command.setSplitPane(pane);
		// Removing the first of two labels leaves only the second one in the pane.
		command.setPageElement(first);
		assertTrue(command.canExecute());
		executeAndUndo(screen, command, () -> assertEquals(List.of(second), pane.getElements()));
	}

	@Test
	void swapElements() {
		SplitLayout split = splitLayout(AxisType.COLUMN);
		labelIn(split.getSplitPanes().get(0));
		// A copy is needed because the live pane list changes when the command runs, and the
		// expected order has to come from the old state.
		List<SplitPane> before = List.copyOf(split.getSplitPanes());
		SwapElementsCommand command = new SwapElementsCommand();
		command.setSplitLayout(split);
		executeAndUndo(screen, command, () -> assertEquals(List.of(before.get(1), before.get(0)), split.getSplitPanes()));
	}

	/** The grid in split pane i of the split layout that the outer grid of a split command holds. */
	private static GridLayout paneGrid(Element outer, int i) {
		// The casts throw if the outer container does not have exactly this structure.
		SplitLayout split = (SplitLayout) ((GridLayout) outer).getCells().get(0).getElements().get(0);
		return (GridLayout) split.getSplitPanes().get(i).getElements().get(0);
	}

	@Test
	void splitGridHorizontalAtRowForSplit() {
		GridLayout tall = grid(1, 5);
		Frame frame = (Frame) tall.eContainer();
		SplitGridHorizontalAtRowForSplitCommand command = new SplitGridHorizontalAtRowForSplitCommand();
		command.setGridLayout(tall);
		// Splitting five rows at row 3 leaves rows 0 to 3, four rows, in the first pane's grid and
		// the last row in the second.
		command.setRow(3);
		executeAndUndo(frame, command, () -> {
			assertSame(command.getOuterContainer(), frame.getElements().get(0));
			assertEquals(4, paneGrid(command.getOuterContainer(), 0).calculateMaxRows());
			assertEquals(1, paneGrid(command.getOuterContainer(), 1).calculateMaxRows());
		});
	}

	@Test
	void splitGridAtRowOrColumnChecksTheBounds() {
		SplitGridHorizontalAtRowForSplitCommand atRow = new SplitGridHorizontalAtRowForSplitCommand();
		atRow.setGridLayout(grid(1, 5));
		// Row 7 lies past the five rows and -1 lies below zero; each one makes execute throw
		// CommandExecutionException.
		atRow.setRow(7);
		assertThrows(CommandExecutionException.class, atRow::execute);
		atRow.setRow(-1);
		assertThrows(CommandExecutionException.class, atRow::execute);
		SplitGridVerticalAtColumnForSplitCommand atColumn = new SplitGridVerticalAtColumnForSplitCommand();
		atColumn.setGridLayout(grid(2, 1));
		// Column 4 lies past the two columns of this grid.
		atColumn.setColumn(4);
		assertThrows(CommandExecutionException.class, atColumn::execute);
	}

	@Test
	void splitGridVerticalAtColumnForSplitFillsAnEmptyPane() {
		GridLayout wide = grid(2, 1);
		Frame frame = (Frame) wide.eContainer();
		SplitGridVerticalAtColumnForSplitCommand command = new SplitGridVerticalAtColumnForSplitCommand();
		command.setGridLayout(wide);
		// Splitting two columns at column 1 keeps both cells on the left, so the right pane would
		// be empty and gets a single cell instead.
		command.setColumn(1);
		executeAndUndo(frame, command, () -> {
			assertEquals(2, paneGrid(command.getOuterContainer(), 0).getCells().size());
			assertEquals(1, paneGrid(command.getOuterContainer(), 1).getCells().size(), "an empty pane gets one cell");
		});
	}

	@Test
	void addPaneWithGrid() {
		NotebookLayout notebook = notebook(1);
		AddPaneCommand command = new AddPaneCommand();
		command.setLayout(notebook);
		command.setScreen(screen);
		command.setPaneName("Neu");
		// Two columns by two rows give the new pane's grid four cells.
		command.setColumns(2);
		command.setRows(2);
		executeAndUndo(screen, command, () -> {
			// The new pane is added after the single existing pane, at index 1.
			NotebookPane pane = notebook.getNotebookPanes().get(1);
			assertSame(command.getNewPane(), pane);
			assertEquals("Neu", pane.getLabel().getLabelValue());
			assertEquals(4, ((GridLayout) pane.getElements().get(0)).getCells().size());
		});
	}

	@Test
	void removePane() {
		NotebookLayout notebook = notebook(3);
		NotebookPane middle = notebook.getNotebookPanes().get(1);
		RemovePaneCommand command = new RemovePaneCommand();
		command.setNotebookPane(middle);
		executeAndUndo(screen, command, () -> {
			assertEquals(2, notebook.getNotebookPanes().size());
			// getOldIndex records where the middle pane stood, position 1 of positions 0 to 2.
			assertEquals(1, command.getOldIndex());
		});
	}

	@Test
	void afterAndBeforePane() {
		NotebookLayout notebook = notebook(3);
		List<NotebookPane> panes = List.copyOf(notebook.getNotebookPanes());
		notebook.getNotebookPanes().get(0).setLabel(entry("p", "P"));
		AfterPaneCommand after = new AfterPaneCommand();
		after.setNotebookPane(panes.get(0));
		assertTrue(after.canExecute());
		// AfterPaneCommand moves pane 0 one step to the right.
		executeAndUndo(screen, after, () -> assertEquals(List.of(panes.get(1), panes.get(0), panes.get(2)), notebook.getNotebookPanes()));
		BeforePaneCommand before = new BeforePaneCommand();
		before.setNotebookPane(panes.get(0));
		assertFalse(before.canExecute(), "the first pane has none before it");
		before.setNotebookPane(panes.get(1));
		assertTrue(before.canExecute());
		// The earlier move was undone, so BeforePaneCommand on pane 1 starts from the original
		// order and moves it one step to the left, which gives the same order.
		executeAndUndo(screen, before, () -> assertEquals(List.of(panes.get(1), panes.get(0), panes.get(2)), notebook.getNotebookPanes()));
		after.setNotebookPane(panes.get(2));
		assertFalse(after.canExecute(), "the last pane has none after it");
	}

	@Test
	void reorderPanes() {
		NotebookLayout notebook = notebook(2);
		notebook.getNotebookPanes().get(0).setLabel(entry("p", "P"));
		List<NotebookPane> reversed = List.of(notebook.getNotebookPanes().get(1), notebook.getNotebookPanes().get(0));
		ReorderPaneCommand command = new ReorderPaneCommand();
		command.setNotebookLayout(notebook);
		// The new order is given as a complete list of the layout's panes.
		command.setNotebookPanes(reversed);
		executeAndUndo(screen, command, () -> assertEquals(reversed, notebook.getNotebookPanes()));
	}

	@Test
	void deleteNotebookPaneChild() {
		NotebookLayout notebook = notebook(2);
		NotebookPane first = notebook.getNotebookPanes().get(0);
		DeleteNotebookPaneChildCommand command = new DeleteNotebookPaneChildCommand();
		command.setNotebookLayout(notebook);
		command.setNotebookPane(first);
		assertTrue(command.canExecute());
		executeAndUndo(screen, command, () -> assertFalse(notebook.getNotebookPanes().contains(first)));
	}
}
