/*
 * Tests the label and message commands against one shared setup: a screen with a two-cell grid, a
 * Label keyed "aktiv" with the German text "Aktiv" in cell (0, 0), and an empty CheckBox in cell
 * (1, 0). Each test configures a command through its setters, then either passes it to
 * executeAndUndo with a block of assertions on the changed model, or calls execute directly where
 * only the result matters. JUnit creates a new instance for every test, so the fields are rebuilt
 * each time and a test that mutates the label, the check box or the cells cannot affect another
 * test.
 */
package de.dalrivex.screen.model.commands;

import static de.dalrivex.screen.model.commands.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import de.dalrivex.screen.model.commands.cleanup.RemoveLabelCommand;
import de.dalrivex.screen.model.commands.i18n.ChangeViewLanguageCommand;
import de.dalrivex.screen.model.commands.i18n.CompressMessageKeysCommand;
import de.dalrivex.screen.model.commands.i18n.FixMessageKeyCommand;
import de.dalrivex.screen.model.commands.i18n.FixMessageKeySingleCommand;
import de.dalrivex.screen.model.commands.i18n.FixMessagesCommand;
import de.dalrivex.screen.model.commands.i18n.SetMessageEntryCommand;
import de.dalrivex.screen.model.commands.label.CombineLabelAndCheckBoxCommand;
import de.dalrivex.screen.model.commands.label.SeparateCheckBoxAndLabelCommand;
import de.dalrivex.screen.model.commands.label.SetLabelCommand;
import de.dalrivex.screen.model.commands.message.SetMessageKeyCommand;
import de.dalrivex.screen.model.converter.MessageKeyFixer.FixingKind;
import de.dalrivex.screen.model.core.CheckBox;
import de.dalrivex.screen.model.core.Column;
import de.dalrivex.screen.model.core.ConnectedMessageElement;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.core.Table;
import de.dalrivex.screen.model.screen.ErpLanguage;
import de.dalrivex.screen.model.screen.Screen;
import de.dalrivex.screen.model.screen.ScreenFactory;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.junit.jupiter.api.Test;

class LabelsAndMessagesTest {

	private final GridLayout grid = grid(2, 1);
	private final Screen screen = screenOf(grid);
	private final Label label = CoreFactory.eINSTANCE.createLabel();
	private final CheckBox checkBox = CoreFactory.eINSTANCE.createCheckBox();

	/**
	 * Puts the label and the check box into neighbouring cells. The expected strings "aktiv" and
	 * "Aktiv" in the tests below come from this entry.
	 */
	LabelsAndMessagesTest() {
		label.setLabel(entry("aktiv", "Aktiv"));
		cell(grid, 0, 0).getElements().add(label);
		cell(grid, 1, 0).getElements().add(checkBox);
	}

	/**
	 * Adds another label to the check box's cell, so that a test gets extra message keys on the
	 * screen without changing the shared label.
	 */
	private Label label(String key, String text) {
		Label other = CoreFactory.eINSTANCE.createLabel();
		other.setLabel(entry(key, text));
		cell(grid, 1, 0).getElements().add(other);
		return other;
	}

	@Test
	void combineLabelAndCheckBox() {
		CombineLabelAndCheckBoxCommand command = new CombineLabelAndCheckBoxCommand();
		// The selection is the label followed by the check box; the last line of the test shows
		// that a selection of the same label twice is refused.
		assertTrue(command.canExecute(List.<Element>of(label, checkBox)));
		assertSame(screen, command.getScreen());
		executeAndUndo(screen, command, () -> {
			assertNull(label.eContainer());
			assertEquals("Aktiv", checkBox.getLabel().getLabelValue());
			// The check box receives its own entry object, not the label's entry, so later edits
			// to one do not show up on the other.
			assertNotSame(label.getLabel(), checkBox.getLabel());
		});
		assertFalse(new CombineLabelAndCheckBoxCommand().canExecute(List.<Element>of(label, label)));
	}

	@Test
	void separateCheckBoxAndLabelPutsTheLabelIntoTheEmptyLeftCell() {
		// Clearing the left cell gives the separated label somewhere to go; the assertion reads it
		// back from index 0 of that cell.
		cell(grid, 0, 0).getElements().clear();
		checkBox.setLabel(entry("aktiv", "Aktiv"));
		SeparateCheckBoxAndLabelCommand command = new SeparateCheckBoxAndLabelCommand();
		assertTrue(command.canExecute(List.of(checkBox)));
		executeAndUndo(screen, command, () -> {
			assertNull(checkBox.getLabel());
			Label separated = (Label) cell(grid, 0, 0).getElements().get(0);
			assertEquals("Aktiv", separated.getLabel().getLabelValue());
		});
		// After undo the check box holds its entry again; clearing that entry's language map
		// leaves a check box with no text, which canExecute rejects.
		checkBox.getLabel().getValue().clear();
		assertFalse(command.canExecute(List.of(checkBox)), "a check box without text");
	}

	@Test
	void setLabelAndRemoveLabel() {
		SetLabelCommand setLabel = new SetLabelCommand();
		setLabel.setHasMessage(label);
		setLabel.setLabel(entry("inaktiv", "Inaktiv"));
		executeAndUndo(screen, setLabel, () -> assertEquals("Inaktiv", label.getLabel().getLabelValue()));
		RemoveLabelCommand removeLabel = new RemoveLabelCommand();
		removeLabel.setHasMessage(label);
		executeAndUndo(screen, removeLabel, () -> assertNull(label.getLabel()));
		// The command objects that executeAndUndo has already executed and undone are run again on
		// a plain EMF BasicCommandStack, which shows they can be reused outside the helper.
		BasicCommandStack stack = new BasicCommandStack();
		stack.execute(setLabel);
		assertEquals("Inaktiv", label.getLabel().getLabelValue(), "a command stack runs the command");
		stack.execute(removeLabel);
		assertNull(label.getLabel());
	}

	@Test
	void setMessageKey() {
		SetMessageKeyCommand command = new SetMessageKeyCommand();
		command.setHasMessage(label);
		command.setKey("status");
		executeAndUndo(screen, command, () -> assertEquals("status", label.getLabel().getKey()));
	}

	@Test
	void setMessageEntryChangesTextAddsALanguageOrANewEntry() {
		SetMessageEntryCommand command = new SetMessageEntryCommand();
		command.setScreen(screen);
		command.setHasMessage(label);
		// The label starts with German text, so setting "de" replaces the text that getLabelValue
		// returns.
		command.setIso("de");
		command.setValue("Ist aktiv");
		executeAndUndo(screen, command, () -> assertEquals("Ist aktiv", label.getLabel().getLabelValue()));
		// Switching to "en" adds a second language to the same entry, and the German view text
		// stays "Aktiv".
		command.setIso("en");
		command.setValue("Active");
		executeAndUndo(screen, command, () -> {
			assertEquals("Active", label.getLabel().getValue().get("en"));
			assertEquals("Aktiv", label.getLabel().getLabelValue());
		});
		// The check box has no entry yet, so the command creates one with the key "message" that
		// holds only the current pair, here en -> "New".
		command.setHasMessage(checkBox);
		command.setValue("New");
		executeAndUndo(screen, command, () -> {
			assertEquals(Map.of("en", "New"), checkBox.getLabel().getValue().map());
			assertEquals("message", checkBox.getLabel().getKey());
		});
	}

	@Test
	void changeViewLanguage() {
		// An English text is added first, so after the switch to the English ErpLanguage
		// getLabelValue returns "Active". The view language decides which text a label shows.
		label.getLabel().getValue().put("en", "Active");
		ErpLanguage english = ScreenFactory.eINSTANCE.createErpLanguage();
		english.setIso("en");
		ChangeViewLanguageCommand command = new ChangeViewLanguageCommand();
		command.setScreen(screen);
		command.setLanguage(english);
		command.execute();
		assertEquals("en", screen.getViewLanguage());
		assertSame(english, screen.getLanguage());
		assertEquals("Active", label.getLabel().getLabelValue());
	}

	/**
	 * There are now three labels: aktiv/"Aktiv", status/"Aktiv" and status2/"Inaktiv". Compressing
	 * on the German texts gives the duplicate "Aktiv" the existing key "aktiv", and the unique
	 * text keeps "status2".
	 */
	@Test
	void compressMessageKeysGivesEqualTextsOneKey() {
		Label same = label("status", "Aktiv");
		Label other = label("status2", "Inaktiv");
		CompressMessageKeysCommand command = new CompressMessageKeysCommand();
		command.setScreen(screen);
		command.setIso("de");
		command.execute();
		assertEquals("aktiv", same.getLabel().getKey());
		assertEquals("status2", other.getLabel().getKey());
	}

	@Test
	void fixMessageKeyTakesTheKeyOfTheConnectedElement() {
		ConnectedMessageElement field = CoreFactory.eINSTANCE.createConnectedMessageElement();
		field.setVariable(variable("kunde", null, "string", 10));
		// The key "-x" does not start with a letter. Fixing it with DEFINED replaces it with the
		// variable name "kunde".
		field.setLabel(entry("-x", "Kunde"));
		FixMessageKeyCommand command = new FixMessageKeyCommand();
		command.setScreen(screen);
		command.setHasMessage(field);
		command.setConnectedElement(field);
		command.setFixingKind(FixingKind.DEFINED);
		// The field is placed on the screen after the command is configured but before it runs.
		cell(grid, 1, 0).getElements().add(field);
		executeAndUndo(screen, command, () -> assertEquals("kunde", field.getLabel().getKey()));
	}

	/**
	 * The column has no variable of its own, so with DEFINED its key comes from the field it
	 * contains.
	 */
	@Test
	void fixMessageKeySingleOnAColumnTakesTheKeyOfItsField() {
		Table table = CoreFactory.eINSTANCE.createTable();
		Column column = CoreFactory.eINSTANCE.createColumn();
		column.setLabel(entry("spalte", "Kunde"));
		ConnectedMessageElement field = CoreFactory.eINSTANCE.createConnectedMessageElement();
		field.setVariable(variable("kunde", null, "string", 10));
		column.getElements().add(field);
		table.getElements().add(column);
		cell(grid, 1, 0).getElements().add(table);
		FixMessageKeySingleCommand command = new FixMessageKeySingleCommand();
		command.setScreen(screen);
		command.setElement(column);
		command.setFixingKind(FixingKind.DEFINED);
		executeAndUndo(screen, command, () -> assertEquals("kunde", column.getLabel().getKey()));
		// The same command is reused on the plain label with SYSTEM, and the expected key is the
		// generic "label".
		command.setElement(label);
		command.setFixingKind(FixingKind.SYSTEM);
		executeAndUndo(screen, command, () -> assertEquals("label", label.getLabel().getKey()));
	}

	@Test
	void fixMessagesLeavesNoInvalidKey() {
		label("label", "Eins");
		checkBox.setVariable(variable("aktiv", null, "boolean", 1));
		// The key "1" starts with a digit and so is one of the invalid keys that the command has
		// to replace.
		checkBox.setLabel(entry("1", "Aktiv"));
		FixMessagesCommand command = new FixMessagesCommand();
		command.setScreen(screen);
		command.setFixingKind(FixingKind.DEFINED);
		command.execute();
		// eAllContents visits every object contained in the screen at any depth, so the check
		// covers all message holders.
		screen.eAllContents().forEachRemaining(o -> {
			if (o instanceof HasMessage hm && hm.getLabel() != null) {
				assertTrue(Character.isLetter(hm.getLabel().getKey().charAt(0)), hm.getLabel().getKey());
			}
		});
		// The check box takes its variable name "aktiv", which the shared label held before; the
		// shared label is then expected to carry "label".
		assertEquals("aktiv", checkBox.getLabel().getKey());
		assertEquals("label", label.getLabel().getKey());
	}
}
