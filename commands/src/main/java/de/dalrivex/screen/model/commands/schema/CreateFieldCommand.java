/*
 * Turns a schema entry into a screen element, optionally with a label, and adds it to an element
 * container; undo removes both. The entry, container, screen and option flags are set beforehand.
 * doExecute converts through convert, which subclasses may override, asks createUtil for a label
 * when allowed, and records the element and the label so restoreState can take them out again.
 */
package de.dalrivex.screen.model.commands.schema;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.commands.utils.CreateUtil;
import de.dalrivex.screen.model.commands.utils.MessageKeyCreationType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.ConnectedMessageElement;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.ElementContainer;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.schema.VartabEntry;
import de.dalrivex.screen.model.screen.Screen;

/**
 * Creates a new field from a given {@link VartabEntry}. The {@link Element}
 * will be inserted into the {@link ElementContainer}
 * 
 */
public class CreateFieldCommand extends CommonCommand {

	private VartabEntry entry;
	private ElementContainer elementContainer;
	private Element element;
	private Label label = null;
	private Screen screen;
	/**
	 * shouldAddLabelToNeighbor, messageKeyCreationType and labelable affect only the label;
	 * maxFieldLength, addLabelAsElementTitle and disableConversion affect only the conversion;
	 * useDescriptionIfExistant affects both.
	 */
	private boolean shouldAddLabelToNeighbor;
	private boolean useDescriptionIfExistant;
	private MessageKeyCreationType messageKeyCreationType;
	private boolean labelable;
	private CreateUtil createUtil = new CreateUtil();
	private int maxFieldLength;
	private boolean addLabelAsElementTitle;
	private boolean disableConversion;

	@Override
	public void doExecute() {
		element = convert(entry, getScreen());
		
		// A failed conversion adds nothing and creates no label.
		if (element == null) {
			return;
		}
		
		// A label is made only when labelable is set and the element is a ConnectedMessageElement;
		// the returned label is kept for undo.
		if (labelable && element instanceof ConnectedMessageElement) {
			label = createUtil.addLabel((ConnectedMessageElement) element, elementContainer, getScreen(),
					shouldAddLabelToNeighbor, messageKeyCreationType, useDescriptionIfExistant);
		}
		elementContainer.getElements().add(element);
	}

	/** 
	 * Converts the Vartab entry to an element
	 * @param entry The vartabEntry from which the new Element is derived.
	 * @param screen The screen in which the element is located
	 */
	protected Element convert(VartabEntry entry, Screen screen) {
		// Passes the screen and four conversion options to converterFactory; the result may be
		// null, which doExecute treats as nothing to add.
		return converterFactory.convert(entry, screen, useDescriptionIfExistant, maxFieldLength, addLabelAsElementTitle, disableConversion);
	}

	public void setVartabEntry(VartabEntry entry) {
		this.entry = entry;
	}

	/**
	 * The Element Container where should be inserted.
	 */
	public void setElementContainer(ElementContainer elementContainer) {
		this.elementContainer = elementContainer;
	}

	@Override
	public void restoreState() {
		elementContainer.getElements().remove(element);
		if (label != null) {
			// The label is expected to sit directly in a Cell, and it is removed from that cell
			// wherever createUtil placed it.
			Cell labelCell = (Cell) label.eContainer();
			labelCell.getElements().remove(label);
		}
	}

	public Element getElement() {
		return element;
	}

	public ElementContainer getElementContainer() {
		return elementContainer;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return screen;
	}

	public boolean isShouldAddLabelToNeighbor() {
		return shouldAddLabelToNeighbor;
	}

	public void setShouldAddLabelToNeighbor(boolean shouldAddLabelToNeighbor) {
		this.shouldAddLabelToNeighbor = shouldAddLabelToNeighbor;
	}

	public boolean isUseDescriptionIfExistant() {
		return useDescriptionIfExistant;
	}

	public void setUseDescriptionIfExistant(boolean useDescriptionIfExistant) {
		this.useDescriptionIfExistant = useDescriptionIfExistant;
	}

	public MessageKeyCreationType getMessageKeyCreationType() {
		return messageKeyCreationType;
	}

	public void setMessageKeyCreationType(MessageKeyCreationType messageKeyCreationType) {
		this.messageKeyCreationType = messageKeyCreationType;
	}

	public boolean isLabelable() {
		return labelable;
	}

	public void setLabelable(boolean labelable) {
		this.labelable = labelable;
	}

	public void setMaxFieldLength(int maxFieldLength) {
		this.maxFieldLength = maxFieldLength;
	}

	public void setAddLabelAsElementTitle(boolean addLabelAsElementTitle) {
		this.addLabelAsElementTitle = addLabelAsElementTitle;
	}

	public void setDisableConversion(boolean disableConversion) {
		this.disableConversion = disableConversion;
	}

}
