/*
 * Fills an empty cell with a new two-column grid built from a list of schema entries, one row per
 * entry that converts to a ConnectedElement, with a label on the left and the element on the
 * right. canExecute requires a cell that is still empty and a non-empty entry list; restoreState
 * removes the whole grid again.
 */
package de.dalrivex.screen.model.commands.schema;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.commands.utils.CreateUtil;
import de.dalrivex.screen.model.commands.utils.MessageKeyCreationType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.ConnectedElement;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.schema.VartabEntry;
import de.dalrivex.screen.model.screen.Screen;

import java.util.List;

public class CreateGridElementCommand extends CommonCommand {

	private List<VartabEntry> entries;
	private Cell cell;
	private GridLayout grid;
	private Screen screen;
	private MessageKeyCreationType messageKeyCreationType;
	private boolean useDescriptionIfExistant;
	private int maxFieldLength;
	private boolean addLabelAsElementTitle;
	private boolean disableConversion;
	private CreateUtil createUtil = new CreateUtil();

	public void setEntries(List<VartabEntry> entries) {
		this.entries = entries;
	}

	public void setCell(Cell cell) {
		this.cell = cell;
	}

	public boolean canExecute() {

		if (cell == null) {
			return false;
		}

		if (cell.getElements().size() > 0) {
			return false;
		}

		if (entries == null) {
			return false;
		}

		if (entries.size() == 0) {
			return false;
		}

		return true;
	}

	@Override
	public void doExecute() {
		grid = CoreFactory.eINSTANCE.createGridLayout();

		// row advances only for kept entries, so rows stay contiguous: for entries a, b, c where b
		// does not convert, a lands in row 0 and c in row 1, giving four cells.
		int row = 0;
		for (VartabEntry vartabEntry : entries) {
			ConnectedElement element = convert(vartabEntry);
			if (element != null) {
				Label label = createLabel(element);

				// The label cell's column is never set, so it keeps the Cell default; the cell is
				// added even when createLabel returns null, in which case it stays empty.
				Cell c = CoreFactory.eINSTANCE.createCell();
				c.setRow(row);
				if (label != null) {
					c.getElements().add(label);
				}
				grid.getCells().add(c);

				c = CoreFactory.eINSTANCE.createCell();
				c.setRow(row);
				c.setColumn(1);
				c.getElements().add(element);
				grid.getCells().add(c);

				row++;
			}
		}

		// The grid joins the cell only after all rows are built, and restoreState detaches it in
		// one step together with every cell inside it.
		cell.getElements().add(grid);
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	@Override
	protected void restoreState() {
		cell.getElements().remove(grid);
	}

	protected ConnectedElement convert(VartabEntry vartabEntry) {
		Element element = converterFactory.convert(vartabEntry, screen, useDescriptionIfExistant, maxFieldLength, addLabelAsElementTitle, disableConversion);
		// Any other result, including null, yields null, so doExecute skips the entry.
		if (element instanceof ConnectedElement) {
			return (ConnectedElement) element;
		} else {
			return null;
		}
	}

	protected Label createLabel(ConnectedElement element) {
		// Labels use getScreen, the message key creation type and the description option; the
		// conversion options play no part here.
		return createUtil.createLabel(element, getScreen(), messageKeyCreationType, useDescriptionIfExistant);
	}
	
	public GridLayout getGrid() {
		return grid;
	}

	public Cell getCell() {
		return cell;
	}

	public void setMessageKeyCreationType(MessageKeyCreationType messageKeyCreationType) {
		this.messageKeyCreationType = messageKeyCreationType;
	}

	public void setDisableConversion(boolean disableConversion) {
		this.disableConversion = disableConversion;
	}

	public void setAddLabelAsElementTitle(boolean addLabelAsElementTitle) {
		this.addLabelAsElementTitle = addLabelAsElementTitle;
	}

	public void setMaxFieldLength(int maxFieldLength) {
		this.maxFieldLength = maxFieldLength;
	}

	public void setUseDescriptionIfExistant(boolean useDescriptionIfExistant) {
		this.useDescriptionIfExistant = useDescriptionIfExistant;
	}

}
