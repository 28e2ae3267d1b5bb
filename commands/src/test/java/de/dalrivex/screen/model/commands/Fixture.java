package de.dalrivex.screen.model.commands;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.CreationHelper;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.FrameType;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.messages.MessagesFactory;
import de.dalrivex.screen.model.schema.SchemaFactory;
import de.dalrivex.screen.model.schema.VartabEntry;
import de.dalrivex.screen.model.screen.Screen;
import de.dalrivex.screen.model.screen.ScreenFactory;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Builds small screens for the tests with the model's factories.
 */
public final class Fixture {

	/**
	 * Only static helpers; never instantiated.
	 */
	private Fixture() {
	}

	/** An empty screen shown in German. */
	public static Screen screen() {
		Screen screen = ScreenFactory.eINSTANCE.createScreen();
		screen.setViewLanguage("de");
		return screen;
	}

	/** A frame of the type, added to the screen. */
	public static Frame frame(Screen screen, FrameType type) {
		Frame frame = CoreFactory.eINSTANCE.createFrame();
		frame.setFrameType(type);
		screen.getFrames().add(frame);
		return frame;
	}

	/** A grid of columns x rows single cells in reading order, in the main frame of a new screen. */
	public static GridLayout grid(int columns, int rows) {
		GridLayout grid = CoreFactory.eINSTANCE.createGridLayout();
		// Rows in the outer loop give reading order: in grid(3, 2), indexes 0 to 2 are row 0 and 3
		// to 5 are row 1. Tests check cells by these indexes.
		for (int row = 0; row < rows; row++) {
			for (int column = 0; column < columns; column++) {
				grid.getCells().add(CreationHelper.createCell(column, row));
			}
		}
		// Each call builds its own screen, so screenOf finds a Screen as the root of every grid
		// made here.
		frame(screen(), FrameType.MAIN).getElements().add(grid);
		return grid;
	}

	public static Cell cell(GridLayout grid, int column, int row) {
		// Gives null for a position covered by another cell's span.
		return grid.findCell(column, row);
	}

	public static Screen screenOf(EObject object) {
		// The cast holds only when the root is a Screen, as it is for anything placed under
		// grid().
		return (Screen) EcoreUtil.getRootContainer(object);
	}

	/** A message entry with a key and the German text. */
	public static MessageEntry entry(String key, String text) {
		MessageEntry entry = MessagesFactory.eINSTANCE.createMessageEntry();
		entry.setKey(key);
		// The entry and the screen both use "de", the language the text is stored under.
		entry.setViewLanguage("de");
		entry.getValue().put("de", text);
		return entry;
	}

	public static VartabEntry variable(String name, String description, String type, int length) {
		VartabEntry variable = SchemaFactory.eINSTANCE.createVartabEntry();
		variable.setName(name);
		variable.setDescription(description);
		variable.setType(type);
		variable.setLength(length);
		return variable;
	}

	/**
	 * Executes the command, runs the checks, undoes the command and checks that the model below
	 * root is as it was before.
	 */
	public static void executeAndUndo(EObject root, Command command, Runnable checks) {
		// A structural copy: undo must restore equal content, not necessarily the same objects.
		EObject before = EcoreUtil.copy(root);
		command.execute();
		// The checks run before undo, so they see the executed state.
		checks.run();
		// A command that changes nothing fails here too.
		assertFalse(EcoreUtil.equals(before, root), "execute changes the model");
		command.undo();
		assertTrue(EcoreUtil.equals(before, root), "undo restores the model");
	}
}
