package de.dalrivex.screen.model.converter;

import de.dalrivex.screen.model.core.Column;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

import org.eclipse.emf.ecore.EObject;

/**
 * Replaces invalid message keys: a key that is empty or does not start with a letter.
 */
public class MessageKeyFixer {

	/**
	 * The kind of key that replaces an invalid one.
	 */
	public enum FixingKind {
		/** The name of the variable where the element has one, else a system key. */
		DEFINED,
		/** Always a system key. */
		SYSTEM
	}

	private final ConverterFactory converterFactory;

	public MessageKeyFixer(ConverterFactory converterFactory) {
		this.converterFactory = converterFactory;
	}

	/**
	 * Replaces the invalid key of the element's label and of the label of the column holding the
	 * element.
	 */
	public void fixMessage(Screen screen, Element element, FixingKind kind) {
		fixMessage(screen, element, element, kind);
	}

	void fixMessage(Screen screen, Element element, Element keySource, FixingKind kind) {
		fixKey(screen, element, keySource, kind);
		// The column's label is its title; it is fixed from the same key source as the element.
		if (element.eContainer() instanceof Column) {
			fixKey(screen, element.eContainer(), keySource, kind);
		}
	}

	/**
	 * Replaces every invalid key on the screen. A column that holds an element takes its key from
	 * that element, as a column made from a variable does.
	 */
	public void fixMessages(Screen screen, FixingKind kind) {
		screen.eAllContents().forEachRemaining(o -> {
			// A non-empty column is skipped because visiting its element fixes the column with the
			// element's key; an empty column fixes itself.
			if (o instanceof Element && !(o instanceof Column && !((Column) o).getElements().isEmpty())) {
				fixMessage(screen, (Element) o, kind);
			}
		});
	}

	/**
	 * Objects without a label are ignored, and a null label is left alone.
	 */
	private void fixKey(Screen screen, EObject holder, Element keySource, FixingKind kind) {
		if (!(holder instanceof HasMessage)) {
			return;
		}
		MessageEntry label = ((HasMessage) holder).getLabel();
		if (label != null && !isValidKey(label.getKey())) {
			// DEFINED still gives a system key when the key source has no variable.
			String key = kind == FixingKind.DEFINED ? converterFactory.getKey(keySource, screen)
					: converterFactory.getSystemKey(keySource, screen);
			label.setKey(key);
		}
	}

	static boolean isValidKey(String key) {
		// "1abc", "_x" and "" are invalid; "label1" is valid.
		return key != null && !key.isEmpty() && Character.isLetter(key.charAt(0));
	}
}
