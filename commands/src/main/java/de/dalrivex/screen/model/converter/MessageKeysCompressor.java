package de.dalrivex.screen.model.converter;

import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives labels with the same text one key.
 */
public class MessageKeysCompressor {

	/**
	 * Labels of the screen whose text in the language iso is equal get the key of the first of
	 * them met.
	 */
	public void compressKeys(Screen screen, String iso) {
		Map<String, String> keys = new HashMap<String, String>();
		screen.eAllContents().forEachRemaining(o -> {
			if (o instanceof HasMessage && ((HasMessage) o).getLabel() != null) {
				MessageEntry entry = ((HasMessage) o).getLabel();
				String text = entry.getValue().get(iso);
				if (text != null) {
					// The first label met with a text keeps its key and later ones take it, so the
					// order of eAllContents decides which key survives. Labels with no text in iso
					// are left alone.
					entry.setKey(keys.computeIfAbsent(text, t -> entry.getKey()));
				}
			}
		});
	}
}
