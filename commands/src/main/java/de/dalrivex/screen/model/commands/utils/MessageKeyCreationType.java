package de.dalrivex.screen.model.commands.utils;

/**
 * <h1>MessageKeyCreationType</h1>
 * This class provides a message key create type for
 * message labels
 * <h2>MessageKeyCreationType.USE_OLD_LABEL</h2>
 * The MessageEntry is not recreated
 * <h2>MessageKeyCreationType.USE_NEW_LABEL</h2>
 * The MessageEntry is recreated
 * <h2>MessageKeyCreationType.CREATE_UNIQUE</h2>
 * The MessageEntry gets a unique new key
 *
 */
public enum MessageKeyCreationType {
	/**
	 * USE_OLD_LABEL keeps the first existing entry with the same key when one exists.
	 */
	USE_OLD_LABEL,
	USE_NEW_LABEL,
	/**
	 * CREATE_UNIQUE never changes existing elements; only the new label's key changes.
	 */
	CREATE_UNIQUE
}
