package de.dalrivex.screen.model.screen.util;

import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.screen.Screen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Look-ups of the message keys used on a screen.
 */
public final class MessageUtility {

	private MessageUtility() {
	}

	/**
	 * Returns every object on the screen whose label has the key.
	 */
	public static List<HasMessage> findElementsWithMessageKey(String key, Screen screen) {
		List<HasMessage> result = new ArrayList<HasMessage>();
		// Walks every object below the screen at any depth, but not the screen itself.
		screen.eAllContents().forEachRemaining(o -> {
			// Objects.equals lets a null key match labels whose key is null.
			if (o instanceof HasMessage && ((HasMessage) o).getLabel() != null
					&& Objects.equals(key, ((HasMessage) o).getLabel().getKey())) {
				result.add((HasMessage) o);
			}
		});
		return result;
	}

	/**
	 * Returns the key itself when no label on the screen uses it, else the first of key1, key2, ...
	 * that is free.
	 */
	public static String findNextMessageKey(String key, Screen screen) {
		Set<String> used = new HashSet<String>();
		screen.eAllContents().forEachRemaining(o -> {
			if (o instanceof HasMessage && ((HasMessage) o).getLabel() != null) {
				used.add(((HasMessage) o).getLabel().getKey());
			}
		});
		String next = key;
		// The counter is appended with no separator. Example: with "title" and "title1" in use,
		// "title" gives "title2".
		for (int i = 1; used.contains(next); i++) {
			next = key + i;
		}
		return next;
	}
}
