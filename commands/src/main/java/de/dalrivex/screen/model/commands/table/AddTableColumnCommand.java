/*
 * Adds a new table column to a parent element as an undoable command. doExecute creates the
 * column, gives it a label built from the configured message text and screen, and inserts it at
 * the configured position. restoreState removes that same column again. The parent element must be
 * set before execution, and the message and screen are normally set too.
 */
package de.dalrivex.screen.model.commands.table;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Column;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

public class AddTableColumnCommand extends CommonCommand {

	private Element parentElement;
	private String message;
	private Column element;
	/**
	 * Insert position within the parent; it stays 0, the front, unless setIndex is called.
	 */
	private int index = 0;
	private Screen screen;
	
	public AddTableColumnCommand() {
	}
	
	public Screen getScreen() {
		return screen;
	}
	
	public void setScreen(Screen screen) {
		this.screen = screen;
	}
	
	@Override
	public void doExecute() {
		element = CoreFactory.eINSTANCE.createColumn();
		MessageEntry label = createMessageEntry(message, 
				element, getScreen());
		element.setLabel(label);
		parentElement.insert(element, getIndex());
	}
	
	@Override
	public void restoreState() {
		// Removes the instance stored by the last doExecute, so it relies on a prior execution
		// having set element.
		parentElement.remove(element);
	}
	
	public void setParentElement(Element parentElement) {
		this.parentElement = parentElement;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	protected int getIndex() {
		return this.index;
	}
	
	public Column getElement() {
		return element;
	}
	
	public Element getParentElement() {
		return parentElement;
	}

}
