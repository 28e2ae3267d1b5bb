/*
 * Exercises the commands that turn schema variables into screen elements: a single field with its
 * label, a grid of label and field rows, and a table column. Every test works on a 3x1 grid inside
 * its own screen and hands that screen to the command. Most tests run through executeAndUndo,
 * which also asserts that undo restores a copy of the model taken before execute.
 */
package de.dalrivex.screen.model.commands;

import static de.dalrivex.screen.model.commands.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import de.dalrivex.screen.model.commands.schema.CreateFieldCommand;
import de.dalrivex.screen.model.commands.schema.CreateGridElementCommand;
import de.dalrivex.screen.model.commands.table.CreateTableColumnAndElementCommand;
import de.dalrivex.screen.model.commands.utils.MessageKeyCreationType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CheckBox;
import de.dalrivex.screen.model.core.Column;
import de.dalrivex.screen.model.core.ConnectedMessageElement;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.core.Table;
import de.dalrivex.screen.model.schema.VartabEntry;
import de.dalrivex.screen.model.screen.Screen;

import java.util.List;

import org.junit.jupiter.api.Test;

class FieldsTest {

	private final GridLayout grid = grid(3, 1);
	private final Screen screen = screenOf(grid);
	/**
	 * The description differs from the name, so a test can tell which of the two a label took; the
	 * length 12 becomes the field's width.
	 */
	private final VartabEntry customer = variable("kunde", "Kundennummer", "string", 12);

	/**
	 * Every field command here is labelable, puts its label into the left neighbour when it can
	 * and prefers the description, so the tests differ only in cell, variable and key creation
	 * type.
	 */
	private CreateFieldCommand createField(Cell cell, VartabEntry variable, MessageKeyCreationType type) {
		CreateFieldCommand command = new CreateFieldCommand();
		command.setScreen(screen);
		command.setVartabEntry(variable);
		command.setElementContainer(cell);
		command.setLabelable(true);
		command.setShouldAddLabelToNeighbor(true);
		command.setUseDescriptionIfExistant(true);
		command.setMessageKeyCreationType(type);
		return command;
	}

	@Test
	void createFieldPutsItsLabelIntoTheEmptyLeftCell() {
		Cell left = cell(grid, 0, 0);
		Cell cell = cell(grid, 1, 0);
		CreateFieldCommand command = createField(cell, customer, MessageKeyCreationType.CREATE_UNIQUE);
		// The field lands in column 1, so column 0 is its empty left neighbour; the label there
		// takes the description as text and the variable name as key.
		executeAndUndo(screen, command, () -> {
			ConnectedMessageElement field = (ConnectedMessageElement) command.getElement();
			assertEquals(List.of(field), cell.getElements());
			assertSame(customer, field.getVariable());
			assertEquals(12, field.getDimX());
			Label label = (Label) left.getElements().get(0);
			assertEquals("Kundennummer", label.getLabel().getLabelValue());
			assertEquals("kunde", label.getLabel().getKey());
		});
		// The same command instance runs again after executeAndUndo has undone it, now with the
		// neighbour flag off.
		command.setShouldAddLabelToNeighbor(false);
		command.execute();
		assertTrue(left.getElements().isEmpty());
		assertInstanceOf(Label.class, cell.getElements().get(0), "without the flag the label goes into the field's cell");
	}

	@Test
	void createFieldMakesACheckBoxForABooleanUnlessConversionIsDisabled() {
		// The description is null, so the name has to serve as the label text.
		VartabEntry active = variable("aktiv", null, "boolean", 1);
		CreateFieldCommand command = createField(cell(grid, 0, 0), active, MessageKeyCreationType.CREATE_UNIQUE);
		command.setAddLabelAsElementTitle(true);
		command.execute();
		CheckBox checkBox = (CheckBox) command.getElement();
		assertEquals("aktiv", checkBox.getLabel().getLabelValue());
		// Cell (0,0) has no left neighbour, so the label is placed first in the field's own cell
		// and the check box follows it at index 1.
		assertInstanceOf(Label.class, cell(grid, 0, 0).getElements().get(0), "no left cell: the label goes beside the field");
		assertSame(checkBox, cell(grid, 0, 0).getElements().get(1));
		// An empty description must count as absent: the label in the left neighbour (1,0) still
		// reads the name.
		active.setDescription("");
		CreateFieldCommand plain = createField(cell(grid, 2, 0), active, MessageKeyCreationType.CREATE_UNIQUE);
		// With conversion disabled, a boolean variable does not become a check box.
		plain.setDisableConversion(true);
		plain.execute();
		assertFalse(plain.getElement() instanceof CheckBox);
		assertEquals("aktiv", ((Label) cell(grid, 1, 0).getElements().get(0)).getLabel().getLabelValue(), "an empty description is not used");
	}

	@Test
	void messageKeyCreationTypesForASecondLabelOnTheSameVariable() {
		// The first field in (1,0) gives (0,0) a label keyed kunde. Its German text is then
		// changed, so the later types show whether they reuse the old entry's text or take the
		// description.
		createField(cell(grid, 1, 0), customer, MessageKeyCreationType.CREATE_UNIQUE).execute();
		Label first = (Label) cell(grid, 0, 0).getElements().get(0);
		first.getLabel().getValue().put("de", "Kunde alt");

		CreateFieldCommand unique = createField(cell(grid, 2, 0), customer, MessageKeyCreationType.CREATE_UNIQUE);
		unique.execute();
		// The left neighbour (1,0) holds the first field and is not empty, so the label goes into
		// (2,0) itself, ahead of the field.
		Label second = (Label) cell(grid, 2, 0).getElements().get(0);
		// CREATE_UNIQUE finds kunde already taken and appends 1 to get a fresh key.
		assertEquals("kunde1", second.getLabel().getKey());
		assertEquals("Kundennummer", second.getLabel().getLabelValue());
		// Undo removes the second field, so the next key type starts from the same state.
		unique.undo();

		CreateFieldCommand old = createField(cell(grid, 2, 0), customer, MessageKeyCreationType.USE_OLD_LABEL);
		old.execute();
		second = (Label) cell(grid, 2, 0).getElements().get(0);
		assertEquals("kunde", second.getLabel().getKey());
		assertEquals("Kunde alt", second.getLabel().getLabelValue());
		// USE_OLD_LABEL copies the key and text of the existing entry into a separate object.
		assertNotSame(first.getLabel(), second.getLabel());
		old.undo();

		// USE_NEW_LABEL instead writes the description into the existing entry, overwriting Kunde
		// alt.
		createField(cell(grid, 2, 0), customer, MessageKeyCreationType.USE_NEW_LABEL).execute();
		assertEquals("Kundennummer", first.getLabel().getLabelValue(), "the old label takes the new text");
	}

	@Test
	void createGridElementMakesARowPerVariable() {
		Cell cell = cell(grid, 2, 0);
		CreateGridElementCommand command = new CreateGridElementCommand();
		command.setScreen(screen);
		command.setCell(cell);
		command.setMessageKeyCreationType(MessageKeyCreationType.CREATE_UNIQUE);
		// Only customer has a description, and it is not used because this command is never told
		// to prefer descriptions.
		command.setEntries(List.of(customer, variable("name", null, "string", 40)));
		assertTrue(command.canExecute());
		executeAndUndo(screen, command, () -> {
			GridLayout fields = command.getGrid();
			assertSame(fields, cell.getElements().get(0));
			// There is one row per variable: labels go in column 0 and fields in column 1.
			assertEquals(2, fields.calculateMaxRows());
			assertEquals("kunde", ((Label) cell(fields, 0, 0).getElements().get(0)).getLabel().getLabelValue(), "the description is not asked for");
			assertEquals("name", ((Label) cell(fields, 0, 1).getElements().get(0)).getLabel().getLabelValue());
			assertSame(customer, ((ConnectedMessageElement) cell(fields, 1, 0).getElements().get(0)).getVariable());
		});
		// After undo the cell is empty again; any element in it blocks the command.
		cell.getElements().add(CoreFactory.eINSTANCE.createTree());
		assertFalse(command.canExecute(), "the cell must be empty");
	}

	@Test
	void createTableColumnAndElementCutsTheFieldToTheMaximum() {
		Table table = CoreFactory.eINSTANCE.createTable();
		cell(grid, 0, 0).getElements().add(table);
		CreateTableColumnAndElementCommand command = new CreateTableColumnAndElementCommand();
		command.setScreen(screen);
		command.setElementContainer(table);
		command.setVartabEntry(variable("bemerkung", "Bemerkung", "string", 80));
		// The variable's length of 80 exceeds the maximum of 20, so both the column width and the
		// field width are cut to 20.
		command.setMaxFieldLength(20);
		command.setDescriptionUsed(true);
		executeAndUndo(screen, command, () -> {
			Column column = command.getColumn();
			assertEquals(List.of(column), table.getElements());
			assertEquals(20, column.getWidth());
			assertEquals(20, ((ConnectedMessageElement) column.getElements().get(0)).getDimX());
			assertEquals("Bemerkung", column.getLabel().getLabelValue());
			assertEquals("bemerkung", column.getLabel().getKey());
		});
	}
}
