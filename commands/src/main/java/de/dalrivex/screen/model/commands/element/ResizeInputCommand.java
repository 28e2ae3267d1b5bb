/*
 * Widens or narrows an input element by a pixel delta converted into characters, and undoes this
 * by writing back the width the element had before.
 */
package de.dalrivex.screen.model.commands.element;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.ConnectedElement;

public class ResizeInputCommand extends CommonCommand {

	private ConnectedElement connectedElement;
	/**
	 * A change in width, not an absolute width. It may be negative to shrink the element.
	 */
	private int widthInPixel;
	private int oldWidthInChars;

	/**
	 * Six pixels count as one character, and integer division truncates toward zero. A delta of 20
	 * pixels adds 3 characters, while -20 removes 3.
	 */
	@Override
	public void doExecute() {
		// Read old values
		oldWidthInChars = connectedElement.getDimX();
		// Calculate deltas
		int deltaWidthInChars = widthInPixel / 6;
		// Set the new values
		connectedElement.setDimX(oldWidthInChars + deltaWidthInChars);
	}

	@Override
	public void restoreState() {
		// Restore old values
		connectedElement.setDimX(oldWidthInChars);
	}

	public void setWidthInPixel(int widthInPixel) {
		this.widthInPixel = widthInPixel;
	}

	public void setConnectedElement(ConnectedElement connectedElement) {
		this.connectedElement = connectedElement;
	}

	public ConnectedElement getConnectedElement() {
		return connectedElement;
	}

}
