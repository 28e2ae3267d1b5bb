/*
 * Inserts the element into its parent container at the configured index, which is 0 unless set,
 * and undoes this by removing the element from that container again.
 */
package de.dalrivex.screen.model.commands.element;

public class AddElementCommand extends ElementCommand {

	/**
	 * Restore: remove element from container list
	 */
	@Override
	protected void restoreState() {
		getParent().remove(getElement());
	}
	
	/*
	 * (non-Javadoc)
	 * @see de.dalrivex.screen.model.commands.CommonCommand#doExecute()
	 */
	@Override
	public void doExecute() {
		// The position comes from setIndex in ElementCommand, so without a call to it the element
		// goes to the front of the parent.
		getParent().insert(getElement(), getIndex());
	}

	public boolean canExecute() {
	
		if (getElement() == null)
			return false;		
		
		if (getParent() == null)
			return false;
				
		return true;
	}
	
}
