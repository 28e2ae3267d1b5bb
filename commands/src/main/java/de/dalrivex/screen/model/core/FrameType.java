package de.dalrivex.screen.model.core;

/**
 * The kind of a {@link Frame}: the main frame, a sub frame or the table detail page.
 */
public enum FrameType {
	/**
	 * getIndex numbers the SUB frames, which a SubFrameButton opens by that number.
	 */
	MAIN, SUB, TABLE_DETAIL
}
