package de.dalrivex.screen.model.core;

/**
 * A button that opens the sub frame with the given number.
 *
 * @model
 */
public interface SubFrameButton extends Element, HasMessage {
	/**
	 * Returns the number of the sub frame the button opens.
	 *
	 * @model
	 */
	int getSubFrameNumber();

	/**
	 * Sets the number of the sub frame the button opens.
	 *
	 * @param value the new value
	 */
	void setSubFrameNumber(int value);
}
