package de.dalrivex.screen.model.core;

/**
 * A page of a screen: the main frame, a sub frame or the table detail page.
 *
 * @model
 */
public interface Frame extends ElementContainer {
	/**
	 * Returns the kind of the frame.
	 *
	 * @model
	 */
	FrameType getFrameType();

	/**
	 * Sets the kind of the frame.
	 *
	 * @param value the new value
	 */
	void setFrameType(FrameType value);

	/**
	 * Returns the number of a sub frame.
	 *
	 * @model
	 */
	int getIndex();

	/**
	 * Sets the number of a sub frame.
	 *
	 * @param value the new value
	 */
	void setIndex(int value);

	/**
	 * Returns the standard help chapter.
	 *
	 * @model
	 */
	String getStandardHelp();

	/**
	 * Sets the standard help chapter.
	 *
	 * @param value the new value
	 */
	void setStandardHelp(String value);

	/**
	 * Returns the custom help chapter.
	 *
	 * @model
	 */
	String getCustomHelp();

	/**
	 * Sets the custom help chapter.
	 *
	 * @param value the new value
	 */
	void setCustomHelp(String value);
}
