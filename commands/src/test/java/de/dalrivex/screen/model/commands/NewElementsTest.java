/*
 * Tests the creation commands that insert new elements, most of them into cell (1, 0) of a
 * two-cell grid that already holds a Tree. Most checks read index 0 of the target, so they confirm
 * that a new element goes in front of what is already there; the existing Tree marks that order.
 * Each command gets its parent, its screen and its label text, and then runs through
 * executeAndUndo.
 */
package de.dalrivex.screen.model.commands;

import static de.dalrivex.screen.model.commands.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import de.dalrivex.screen.model.commands.creation.AddGrouplineCommand;
import de.dalrivex.screen.model.commands.creation.AddLabelCommand;
import de.dalrivex.screen.model.commands.creation.AddNotebookLayoutCommand;
import de.dalrivex.screen.model.commands.creation.AddSubFrameButtonCommand;
import de.dalrivex.screen.model.commands.creation.AddTreeCommand;
import de.dalrivex.screen.model.commands.table.AddTableColumnCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Groupline;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.Table;
import de.dalrivex.screen.model.core.Tree;
import de.dalrivex.screen.model.screen.Screen;

import org.junit.jupiter.api.Test;

class NewElementsTest {

	private final GridLayout grid = grid(2, 1);
	private final Screen screen = screenOf(grid);
	private final Cell cell = cell(grid, 1, 0);
	/**
	 * The pre-existing element; its position after each command shows where the new element was
	 * inserted.
	 */
	private final Tree existing = CoreFactory.eINSTANCE.createTree();

	NewElementsTest() {
		cell.getElements().add(existing);
	}

	@Test
	void addLabelGoesFirstWithSystemKey() {
		AddLabelCommand command = new AddLabelCommand();
		command.setParentElement(cell);
		command.setScreen(screen);
		command.setMessage("Kunde");
		executeAndUndo(screen, command, () -> {
			Label label = (Label) cell.getElements().get(0);
			assertSame(command.getLabelElement(), label);
			assertEquals("Kunde", label.getLabel().getLabelValue());
			// A label added with text only gets the system key "label".
			assertEquals("label", label.getLabel().getKey());
		});
	}

	@Test
	void addGroupline() {
		AddGrouplineCommand command = new AddGrouplineCommand();
		// The groupline is positioned by grid and column number instead of a parent cell, and
		// column 1 leads to the same cell as the field cell.
		command.setGridLayout(grid);
		command.setColumn(1);
		command.setScreen(screen);
		command.setMessage("Adresse");
		executeAndUndo(screen, command, () -> {
			Groupline groupline = (Groupline) cell.getElements().get(0);
			assertEquals("Adresse", groupline.getLabel().getLabelValue());
			// The existing tree has moved to index 1, behind the groupline.
			assertSame(existing, cell.getElements().get(1));
		});
	}

	@Test
	void addSubFrameButton() {
		AddSubFrameButtonCommand command = new AddSubFrameButtonCommand();
		command.setParentElement(cell);
		command.setScreen(screen);
		// The subframe number is stored on the new button and read back through getSubFrameNumber.
		command.setNumber(2);
		command.setMessage("Mehr");
		executeAndUndo(screen, command, () -> {
			assertSame(command.getSubFrameButton(), cell.getElements().get(0));
			assertEquals(2, command.getSubFrameButton().getSubFrameNumber());
			assertEquals("Mehr", command.getSubFrameButton().getLabel().getLabelValue());
		});
	}

	@Test
	void addNotebookLayoutWithOnePaneAndEmptyCell() {
		AddNotebookLayoutCommand command = new AddNotebookLayoutCommand();
		command.setParentElement(cell);
		command.setScreen(screen);
		command.setMessage("Seite 1");
		executeAndUndo(screen, command, () -> {
			NotebookLayout notebook = (NotebookLayout) cell.getElements().get(0);
			assertEquals("Seite 1", notebook.getNotebookPanes().get(0).getLabel().getLabelValue());
			GridLayout paneGrid = (GridLayout) notebook.getNotebookPanes().get(0).getElements().get(0);
			// The new pane holds a grid of exactly one column and one row.
			assertEquals(1, paneGrid.calculateMaxColumns());
			assertEquals(1, paneGrid.calculateMaxRows());
		});
	}

	@Test
	void addTree() {
		AddTreeCommand command = new AddTreeCommand();
		command.setParentElement(cell);
		executeAndUndo(screen, command, () -> {
			assertSame(command.getTree(), cell.getElements().get(0));
			// Two elements, the new tree and the existing one, so the command added exactly one.
			assertEquals(2, cell.getElements().size());
		});
	}

	@Test
	void addTableColumnAtIndex() {
		Table table = CoreFactory.eINSTANCE.createTable();
		cell.getElements().add(table);
		table.getElements().add(CoreFactory.eINSTANCE.createColumn());
		AddTableColumnCommand command = new AddTableColumnCommand();
		command.setParentElement(table);
		command.setScreen(screen);
		command.setMessage("Menge");
		// Index 1 puts the new column after the table's single existing column.
		command.setIndex(1);
		executeAndUndo(screen, command, () -> {
			assertSame(command.getElement(), table.getElements().get(1));
			assertEquals("Menge", command.getElement().getLabel().getLabelValue());
		});
	}
}
