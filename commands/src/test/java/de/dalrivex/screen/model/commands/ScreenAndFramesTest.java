/*
 * Tests the commands that add and remove whole frames of a screen: the main frame, sub frames
 * together with their buttons, and the table detail frame. Screens and frames come from the
 * fixture's screen() and frame(screen, type) methods. paneCell walks the structure that the add
 * commands build: frame grid, notebook, first pane, inner grid, first cell. Most tests use
 * executeAndUndo; removeSubFrameTakesItsButtons and the second half of removeTableDetail call
 * execute, undo and redo themselves so they can check the restored order.
 */
package de.dalrivex.screen.model.commands;

import static de.dalrivex.screen.model.commands.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import de.dalrivex.screen.model.commands.cleanup.RemoveSubFrameCommand;
import de.dalrivex.screen.model.commands.cleanup.RemoveTableDetailCommand;
import de.dalrivex.screen.model.commands.creation.AddSubFrameButtonCommand;
import de.dalrivex.screen.model.commands.creation.AddSubFrameCommand;
import de.dalrivex.screen.model.commands.creation.AddTableDetailCommand;
import de.dalrivex.screen.model.commands.screen.AddMainFrameCommand;
import de.dalrivex.screen.model.commands.screen.RemoveMainFrameCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.FrameType;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;
import de.dalrivex.screen.model.core.SubFrameButton;
import de.dalrivex.screen.model.screen.Screen;

import java.util.List;

import org.junit.jupiter.api.Test;

class ScreenAndFramesTest {

	/** The one cell of the grid inside the first notebook pane of a frame. */
	private static Cell paneCell(Frame frame) {
		// Every step takes index 0 and casts, so it throws on a frame without exactly this
		// nesting; only frames built by the add commands are passed in.
		Cell layoutCell = ((GridLayout) frame.getElements().get(0)).getCells().get(0);
		NotebookPane pane = ((NotebookLayout) layoutCell.getElements().get(0)).getNotebookPanes().get(0);
		return ((GridLayout) pane.getElements().get(0)).getCells().get(0);
	}

	@Test
	void addMainFrameBuildsFrameWithNotebookPane() {
		Screen screen = screen();
		AddMainFrameCommand command = new AddMainFrameCommand();
		command.setScreen(screen);
		command.setLabelText("Allgemein");
		executeAndUndo(screen, command, () -> {
			Frame frame = screen.findMainFrame();
			assertSame(command.getFrame(), frame);
			NotebookPane pane = (NotebookPane) paneCell(frame).eContainer().eContainer();
			assertEquals("Allgemein", pane.getLabel().getLabelValue());
			// The pane text comes from setLabelText, but the key is the fixed "notebookPane".
			assertEquals("notebookPane", pane.getLabel().getKey());
			assertEquals(1, paneCell(frame).getColumnSpan());
		});
	}

	@Test
	void removeMainFrame() {
		Screen screen = screen();
		Frame main = frame(screen, FrameType.MAIN);
		RemoveMainFrameCommand command = new RemoveMainFrameCommand();
		command.setScreen(screen);
		executeAndUndo(screen, command, () -> {
			assertNull(screen.findMainFrame());
			assertSame(main, command.getMainFrame());
		});
	}

	@Test
	void addSubFrameCopiesHelpOfMainFrame() {
		Screen screen = screen();
		frame(screen, FrameType.MAIN).setStandardHelp("chapter1");
		AddSubFrameCommand command = new AddSubFrameCommand();
		command.setScreen(screen);
		// The sub frame number becomes the index of the new frame, here 3.
		command.setSubFrameNumber(3);
		command.setSubFramePageName("Details");
		assertTrue(command.canExecute());
		executeAndUndo(screen, command, () -> {
			assertEquals(List.of(command.getSubFrame()), screen.getSubFrames());
			assertEquals(3, command.getSubFrame().getIndex());
			// The help text set on the main frame is copied to the new sub frame.
			assertEquals("chapter1", command.getSubFrame().getStandardHelp());
			assertTrue(paneCell(command.getSubFrame()).getElements().isEmpty());
		});
	}

	@Test
	void addSubFrameIsRefusedAtTenSubFrames() {
		Screen screen = screen();
		AddSubFrameCommand command = new AddSubFrameCommand();
		command.setScreen(screen);
		// Nine sub frames still allow another one; the tenth makes canExecute false.
		for (int i = 0; i < 9; i++) {
			frame(screen, FrameType.SUB);
		}
		assertTrue(command.canExecute());
		frame(screen, FrameType.SUB);
		assertFalse(command.canExecute());
	}

	@Test
	void removeSubFrameTakesItsButtons() {
		Screen screen = screen();
		Frame sub = frame(screen, FrameType.SUB);
		// This helper also adds a main frame to the screen, which gives the buttons a cell to live
		// in.
		Cell cell = paneCellOfMainFrame(screen);
		AddSubFrameButtonCommand addButton = new AddSubFrameButtonCommand();
		addButton.setParentElement(cell);
		addButton.setScreen(screen);
		addButton.setMessage("Weiter");
		addButton.execute();
		SubFrameButton button = addButton.getSubFrameButton();
		Label label = CoreFactory.eINSTANCE.createLabel();
		SubFrameButton second = CoreFactory.eINSTANCE.createSubFrameButton();
		// The label sits between the two buttons. It is not a button and must stay in place; the
		// second button was never made by the add command.
		cell.getElements().addAll(List.of(label, second));

		RemoveSubFrameCommand command = new RemoveSubFrameCommand();
		command.setScreen(screen);
		command.setSubFrame(sub);
		command.setButtons(List.of(button, second));
		command.execute();
		assertTrue(screen.getSubFrames().isEmpty());
		assertEquals(List.of(label), cell.getElements());
		command.undo();
		assertEquals(List.of(sub), screen.getSubFrames());
		// Undo puts each button back at its old index around the label.
		assertEquals(List.of(button, label, second), cell.getElements());
		// Redo followed by another undo has to give the same state again, so the command can be
		// undone more than once.
		command.redo();
		command.undo();
		assertEquals(List.of(sub), screen.getSubFrames());
		assertEquals(List.of(button, label, second), cell.getElements());
	}

	/**
	 * Executes AddMainFrameCommand without undo and returns the content cell of the new frame's
	 * first pane.
	 */
	private static Cell paneCellOfMainFrame(Screen screen) {
		AddMainFrameCommand addMainFrame = new AddMainFrameCommand();
		addMainFrame.setScreen(screen);
		addMainFrame.execute();
		return paneCell(addMainFrame.getFrame());
	}

	@Test
	void addTableDetail() {
		Screen screen = screen();
		AddTableDetailCommand command = new AddTableDetailCommand();
		command.setScreen(screen);
		command.setLabelText("Positionen");
		executeAndUndo(screen, command, () -> {
			assertSame(command.getFrame(), screen.findTableDetail());
			assertTrue(screen.isTableDetail(command.getFrame()));
			NotebookPane pane = (NotebookPane) paneCell(command.getFrame()).eContainer().eContainer();
			assertEquals("Positionen", pane.getLabel().getLabelValue());
		});
	}

	@Test
	void removeTableDetail() {
		Screen screen = screen();
		frame(screen, FrameType.MAIN);
		Frame detail = frame(screen, FrameType.TABLE_DETAIL);
		RemoveTableDetailCommand command = new RemoveTableDetailCommand();
		command.setScreen(screen);
		executeAndUndo(screen, command, () -> {
			assertNull(screen.findTableDetail());
			assertSame(detail, command.getTableDetailPageFrame());
		});
		// On a screen without a table detail frame, execute and undo leave the frame list as just
		// the main frame.
		RemoveTableDetailCommand none = new RemoveTableDetailCommand();
		Screen withoutDetail = screen();
		Frame main = frame(withoutDetail, FrameType.MAIN);
		none.setScreen(withoutDetail);
		none.execute();
		none.undo();
		assertEquals(List.of(main), withoutDetail.getFrames());
	}
}
