package de.dalrivex.screen.model.core;

/**
 * How the content of a {@link Cell} is aligned along one axis.
 */
public enum AlignmentType {
	/**
	 * Cells made by CreationHelper use BEGINNING horizontally and CENTER vertically.
	 */
	BEGINNING, CENTER, FILL
}
