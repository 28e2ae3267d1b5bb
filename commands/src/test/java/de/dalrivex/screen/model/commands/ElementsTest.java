/*
 * Runs the element commands against one cell holding a label, a tree and a label, checking the
 * order each command leaves; most tests hand executeAndUndo a check of the executed state. A
 * second cell in the same grid serves as the target for moves, clones and single-element cases,
 * and the screen from screenOf wraps the grid.
 */
package de.dalrivex.screen.model.commands;

import static de.dalrivex.screen.model.commands.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import de.dalrivex.screen.model.commands.cell.RemoveCellContentCommand;
import de.dalrivex.screen.model.commands.element.AddElementCommand;
import de.dalrivex.screen.model.commands.element.ClonePageElementCommand;
import de.dalrivex.screen.model.commands.element.DeleteContainerElementCommand;
import de.dalrivex.screen.model.commands.element.DeleteElementCommand;
import de.dalrivex.screen.model.commands.element.MoveElementLeftCommand;
import de.dalrivex.screen.model.commands.element.MoveElementRightCommand;
import de.dalrivex.screen.model.commands.element.MovePageElementCommand;
import de.dalrivex.screen.model.commands.element.RemoveElementCommand;
import de.dalrivex.screen.model.commands.element.ResizeInputCommand;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.ConnectedMessageElement;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.core.Tree;
import de.dalrivex.screen.model.screen.Screen;

import java.util.List;

import org.junit.jupiter.api.Test;

class ElementsTest {

	private final GridLayout grid = grid(2, 1);
	private final Screen screen = screenOf(grid);
	private final Cell cell = cell(grid, 0, 0);
	private final Cell other = cell(grid, 1, 0);
	private final Label a = CoreFactory.eINSTANCE.createLabel();
	private final Tree b = CoreFactory.eINSTANCE.createTree();
	private final Label c = CoreFactory.eINSTANCE.createLabel();

	/**
	 * The first label gets an entry so the clone test can detect a deep copy; the order a, b, c is
	 * the baseline each test starts from, rebuilt for every test instance.
	 */
	ElementsTest() {
		a.setLabel(entry("a", "A"));
		cell.getElements().addAll(List.of(a, b, c));
	}

	@Test
	void addElementAtIndex() {
		Tree tree = CoreFactory.eINSTANCE.createTree();
		AddElementCommand command = new AddElementCommand();
		command.setParent(cell);
		command.setElement(tree);
		// Index 1 places the tree between a and b.
		command.setIndex(1);
		assertTrue(command.canExecute());
		executeAndUndo(screen, command, () -> assertEquals(List.of(a, tree, b, c), cell.getElements()));
	}

	@Test
	void deleteElement() {
		DeleteElementCommand command = new DeleteElementCommand();
		command.setParent(cell);
		command.setElement(b);
		// Delete and remove both take one element out of the parent and keep the order of the
		// rest.
		executeAndUndo(screen, command, () -> assertEquals(List.of(a, c), cell.getElements()));
	}

	@Test
	void removeElement() {
		RemoveElementCommand command = new RemoveElementCommand();
		command.setParent(cell);
		command.setElement(c);
		executeAndUndo(screen, command, () -> assertEquals(List.of(a, b), cell.getElements()));
	}

	@Test
	void deleteContainerElementSelectsThePreviousElement() {
		DeleteContainerElementCommand command = new DeleteContainerElementCommand();
		command.setParent(cell);
		command.setElement(c);
		assertTrue(command.canExecute());
		executeAndUndo(screen, command, () -> {
			assertEquals(List.of(a, b), cell.getElements());
			// Deleting the last element reports its predecessor, b, as the element after
			// execution.
			assertSame(b, command.getElementAfterExecution());
		});
	}

	@Test
	void deleteContainerElementSelectsTheParentWhenItIsEmpty() {
		DeleteContainerElementCommand command = new DeleteContainerElementCommand();
		Tree only = CoreFactory.eINSTANCE.createTree();
		other.getElements().add(only);
		command.setParent(other);
		command.setElement(only);
		command.execute();
		// With no element left in the cell, the cell itself is reported.
		assertSame(other, command.getElementAfterExecution());
	}

	@Test
	void clonePageElementCopiesDeep() {
		ClonePageElementCommand command = new ClonePageElementCommand();
		command.setSource(a);
		command.setTarget(other);
		assertTrue(command.canExecute());
		command.execute();
		Label copy = (Label) other.getElements().get(0);
		assertNotSame(a, copy);
		// The label entry is copied too, with its text intact, while the source stays first in its
		// own cell.
		assertNotSame(a.getLabel(), copy.getLabel());
		assertEquals("A", copy.getLabel().getLabelValue());
		assertSame(a, cell.getElements().get(0));
	}

	@Test
	void moveElementLeft() {
		MoveElementLeftCommand command = new MoveElementLeftCommand();
		command.setParent(cell);
		command.setElement(b);
		assertTrue(command.canExecute());
		executeAndUndo(screen, command, () -> assertEquals(List.of(b, a, c), cell.getElements()));
		command.setElement(a);
		// The same command is reused; at index 0 there is nowhere left to go.
		assertFalse(command.canExecute(), "the first element cannot move left");
	}

	@Test
	void moveElementRight() {
		MoveElementRightCommand command = new MoveElementRightCommand();
		command.setParent(cell);
		command.setElement(b);
		assertTrue(command.canExecute());
		executeAndUndo(screen, command, () -> assertEquals(List.of(a, c, b), cell.getElements()));
		command.setElement(c);
		assertFalse(command.canExecute(), "the last element cannot move right");
	}

	@Test
	void movePageElementToAnotherContainer() {
		MovePageElementCommand command = new MovePageElementCommand();
		command.setElement(b);
		command.setTargetElementContainer(other);
		// Index -1 on another container: b becomes the only element of the second cell and the
		// command reports the first cell as its source.
		command.setTargetIndex(-1);
		executeAndUndo(screen, command, () -> {
			assertEquals(List.of(b), other.getElements());
			assertSame(cell, command.getSourceElementContainer());
		});
	}

	@Test
	void movePageElementWithinItsContainer() {
		MovePageElementCommand command = new MovePageElementCommand();
		command.setElement(a);
		command.setTargetElementContainer(cell);
		// Trace: a moves from index 0 to the end of [a, b, c], giving [b, c, a]; then c with -1
		// goes to the front, [c, b, a]; then b with 7 appends, [c, a, b]. Each step reuses the
		// command without undo.
		command.setTargetIndex(3);
		command.execute();
		assertEquals(List.of(b, c, a), cell.getElements());
		command.setElement(c);
		command.setTargetIndex(-1);
		command.execute();
		assertEquals(List.of(c, b, a), cell.getElements(), "an unset index moves to the front");
		command.setElement(b);
		command.setTargetIndex(7);
		command.execute();
		assertEquals(List.of(c, a, b), cell.getElements(), "an index past the end appends");
	}

	@Test
	void resizeInputAddsOneCharacterPerSixPixels() {
		ConnectedMessageElement field = CoreFactory.eINSTANCE.createConnectedMessageElement();
		field.setDimX(10);
		other.getElements().add(field);
		ResizeInputCommand command = new ResizeInputCommand();
		command.setConnectedElement(field);
		// At one character per six pixels, 30 pixels add 5 characters to the width of 10, giving
		// 15.
		command.setWidthInPixel(30);
		executeAndUndo(screen, command, () -> assertEquals(15, field.getDimX()));
	}

	@Test
	void removeCellContent() {
		RemoveCellContentCommand command = new RemoveCellContentCommand();
		command.setCell(cell);
		executeAndUndo(screen, command, () -> assertTrue(cell.getElements().isEmpty()));
	}

	@Test
	void insertAndRemoveOnContainersAndOtherElements() {
		Tree tree = CoreFactory.eINSTANCE.createTree();
		// Inserting at 99 into three elements appends at index 3, and remove reports that former
		// index; removing again gives -1 because the tree is gone.
		cell.insert(tree, 99);
		assertSame(tree, cell.getElements().get(3), "an index past the end appends");
		assertEquals(3, cell.remove(tree));
		assertEquals(-1, cell.remove(tree));
		Element notAContainer = b;
		// A tree is no element container: insert leaves the new tree without a container and
		// remove answers -1.
		notAContainer.insert(tree, 0);
		assertNull(tree.eContainer());
		assertEquals(-1, notAContainer.remove(a));
	}
}
