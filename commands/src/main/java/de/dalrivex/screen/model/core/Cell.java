package de.dalrivex.screen.model.core;

/**
 * A cell of a {@link GridLayout}: it starts at a column and a row and spans columnSpan columns and
 * rowSpan rows (1 each for a new cell).
 *
 * @model
 */
public interface Cell extends ElementContainer {
	/**
	 * Returns the column the cell starts in.
	 *
	 * @model
	 */
	int getColumn();

	/**
	 * Sets the column the cell starts in.
	 *
	 * @param value the new value
	 */
	void setColumn(int value);

	/**
	 * Returns the row the cell starts in.
	 *
	 * @model
	 */
	int getRow();

	/**
	 * Sets the row the cell starts in.
	 *
	 * @param value the new value
	 */
	void setRow(int value);

	/**
	 * Returns the number of columns the cell covers.
	 *
	 * @model
	 */
	int getColumnSpan();

	/**
	 * Sets the number of columns the cell covers.
	 *
	 * @param value the new value
	 */
	void setColumnSpan(int value);

	/**
	 * Returns the number of rows the cell covers.
	 *
	 * @model
	 */
	int getRowSpan();

	/**
	 * Sets the number of rows the cell covers.
	 *
	 * @param value the new value
	 */
	void setRowSpan(int value);

	/**
	 * Returns the horizontal alignment of the content.
	 *
	 * @model
	 */
	AlignmentType getAlignmentX();

	/**
	 * Sets the horizontal alignment of the content.
	 *
	 * @param value the new value
	 */
	void setAlignmentX(AlignmentType value);

	/**
	 * Returns the vertical alignment of the content.
	 *
	 * @model
	 */
	AlignmentType getAlignmentY();

	/**
	 * Sets the vertical alignment of the content.
	 *
	 * @param value the new value
	 */
	void setAlignmentY(AlignmentType value);
}
