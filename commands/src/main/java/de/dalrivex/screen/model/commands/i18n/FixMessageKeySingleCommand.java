/*
 * Repairs the label key of one element. It saves the current key, prefixes the key with "-", and
 * then passes the element to MessageKeyFixer with the chosen fixing kind. For a column with
 * children, the fixer gets the column's first child instead. Call setScreen, setElement and
 * setFixingKind first. The element must implement HasMessage, because doExecute casts it.
 * restoreState writes the saved key back.
 */
package de.dalrivex.screen.model.commands.i18n;

import de.dalrivex.screen.model.commands.CommandExecutionException;
import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.converter.MessageKeyFixer;
import de.dalrivex.screen.model.core.Column;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

/**
 * Command that changes the key of the label of an element to a valid key.
 */
public class FixMessageKeySingleCommand extends CommonCommand {

	private Element element;
	/**
	 * Stays null until doExecute has read a label, so restoreState only has a key to write back
	 * after a successful start of doExecute.
	 */
	private String oldKey = null;
	private Screen screen;
	private MessageKeyFixer.FixingKind fixingKind;

	public void setFixingKind(MessageKeyFixer.FixingKind fixingKind) {
		this.fixingKind = fixingKind;
	}

	/**
	 * Sets the screen to edit.
	 * 
	 * @param screen
	 *            the screen.
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
	}

	private Screen getScreen() {
		return screen;
	}

	/**
	 * Sets the element.
	 * 
	 * @param element
	 *            the element.
	 */
	public void setElement(Element element) {
		this.element = element;
	}

	public Element getElement() {
		return element;
	}

	protected String getOldKey() {
		return oldKey;
	}

	protected void setOldKey(String oldKey) {
		this.oldKey = oldKey;
	}

	@Override
	public void doExecute() {
		HasMessage hm = (HasMessage) getElement();
		MessageEntry me = hm.getLabel();
		// A missing label is an error here rather than being skipped, and it is raised before
		// oldKey is set.
		if (me == null) {
			throw new CommandExecutionException("Label of element must not be null!");
		}
		setOldKey(me.getKey());

		// Notification delivery is switched off only while the prefixed key is written, so
		// listeners do not see this intermediate key; it is switched back on straight after.
		me.eSetDeliver(false);
		// For example, a key "name" becomes "-name" before the fixer runs.
		me.setKey("-" + me.getKey());
		me.eSetDeliver(true);

		MessageKeyFixer fixer = new MessageKeyFixer(getConverterFactory());
		// A column with at least one child hands its first child to the fixer; an empty column is
		// passed itself, like any other element.
		if (getElement() instanceof Column) {
			Column column = (Column) getElement();
			if (column.getElements().size() > 0) {
				Element child = column.getElements().get(0);
				fixer.fixMessage(getScreen(), child, fixingKind);
			} else {
				fixer.fixMessage(getScreen(), getElement(), fixingKind);
			}
		} else {
			fixer.fixMessage(getScreen(), getElement(), fixingKind);
		}

	}

	/**
	 * Writes the saved key into the element's current label entry.
	 */
	@Override
	protected void restoreState() {
		((HasMessage) getElement()).getLabel().setKey(getOldKey());
	}

}
