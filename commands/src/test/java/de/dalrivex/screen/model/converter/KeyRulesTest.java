/*
 * Checks that MessageKeyFixer, run with FixingKind.SYSTEM, gives a new key starting with "label"
 * to labels whose key is null, empty, or starts with a digit, a dash or a space, and keeps the key
 * "x1" unchanged. All labels sit in the single cell of a 1x1 grid that the screen holds.
 */
package de.dalrivex.screen.model.converter;

import static de.dalrivex.screen.model.commands.Fixture.*;
import static org.junit.jupiter.api.Assertions.*;

import de.dalrivex.screen.model.converter.MessageKeyFixer.FixingKind;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.screen.Screen;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The rules of message keys that the label and message commands rest on.
 */
class KeyRulesTest {

	private final Cell cell = cell(grid(1, 1), 0, 0);
	private final Screen screen = screenOf(cell);
	private final ConverterFactory converterFactory = new ConverterFactory();

	/**
	 * Each call adds one more label to the same shared cell, so labels from earlier loop rounds
	 * stay in the screen while later ones are fixed.
	 */
	private Label label(String key) {
		Label label = CoreFactory.eINSTANCE.createLabel();
		label.setLabel(entry(key, "Text"));
		cell.getElements().add(label);
		return label;
	}

	@Test
	void onlyKeysThatStartWithALetterAreValid() {
		MessageKeyFixer fixer = new MessageKeyFixer(converterFactory);
		// Arrays.asList is used because it accepts a null element, where List.of would throw a
		// NullPointerException.
		for (String invalid : Arrays.asList(null, "", "1x", "-x", " x")) {
			Label label = label(invalid);
			fixer.fixMessage(screen, label, FixingKind.SYSTEM);
			assertTrue(label.getLabel().getKey().startsWith("label"), "replaced: " + invalid);
		}
		Label valid = label("x1");
		fixer.fixMessage(screen, valid, FixingKind.SYSTEM);
		assertEquals("x1", valid.getLabel().getKey());
	}
}
