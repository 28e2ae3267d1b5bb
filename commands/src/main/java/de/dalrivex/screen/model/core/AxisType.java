package de.dalrivex.screen.model.core;

/**
 * The axis of a {@link MetaInfo} or a {@link SplitLayout}.
 */
public enum AxisType {
	/**
	 * Decides whether a MetaInfo's location counts columns or rows.
	 */
	COLUMN, ROW
}
