/*
 * Builds a table column from a schema vartab entry and appends it to an element container as an
 * undoable command. doExecute calls convertColumn, which hands the entry, the screen, the field
 * length and the description and conversion flags to the inherited convertToColumn. It then adds
 * the result to the end of the container's element list, and restoreState removes that same
 * column. The entry, container and screen are set before execution.
 */
package de.dalrivex.screen.model.commands.table;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Column;
import de.dalrivex.screen.model.core.ElementContainer;
import de.dalrivex.screen.model.schema.VartabEntry;
import de.dalrivex.screen.model.screen.Screen;

public class CreateTableColumnAndElementCommand extends CommonCommand {

	private VartabEntry entry;
	private ElementContainer elementContainer;
	private Column column;
	private Screen screen;
	/**
	 * Maximum field length handed to the conversion; it stays 10 unless setMaxFieldLength is
	 * called.
	 */
	private int maxFieldLength = 10;
	private boolean isDescriptionUsed = false;
	private boolean disableConversion = false;

	public void setDescriptionUsed(boolean isDescriptionUsed) {
		this.isDescriptionUsed = isDescriptionUsed;
	}
	
	public void setDisableConversion(boolean disableConversion) {
		this.disableConversion = disableConversion;
	}

	@Override
	public void doExecute() {
		column = convertColumn(entry, getScreen());
		// The column is kept in a field so restoreState removes exactly this instance.
		elementContainer.getElements().add(column);
	}

	@Override
	public void restoreState() {
		elementContainer.getElements().remove(column);
	}

	/**
	 * Protected, so a subclass can change how the column is built and still reuse the add and undo
	 * steps.
	 */
	protected Column convertColumn(VartabEntry entry, Screen screen) {
		return convertToColumn(entry, screen, maxFieldLength, isDescriptionUsed, disableConversion);
	}

	public void setVartabEntry(VartabEntry entry) {
		this.entry = entry;
	}

	public void setElementContainer(ElementContainer elementContainer) {
		this.elementContainer = elementContainer;
	}

	public Column getColumn() {
		return column;
	}

	public ElementContainer getElementContainer() {
		return elementContainer;
	}

	public Screen getScreen() {
		return screen;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	public void setMaxFieldLength(int maxFieldLength) {
		this.maxFieldLength = maxFieldLength;

	}

}
