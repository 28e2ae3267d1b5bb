/*
 * Removes an element from its parent and remembers the index the parent reported, so undo can
 * insert it at the same place.
 */
package de.dalrivex.screen.model.commands.element;

public class RemoveElementCommand extends ElementCommand {

	@Override
	protected void restoreState() {
		if (getIndex() >= 0) {
			getParent().insert(getElement(), getIndex());
		} else {
			getParent().insert(getElement(), 0);
		}

	}

	@Override	
	public void doExecute() {
		// The index is read before removal, and a negative result makes restoreState insert at the
		// front instead.
		setIndex(getParent().indexOf(getElement()));		 
		getParent().remove(getElement());
	}

	/**
	 * @return true of false
	 */
	public boolean canExecute() {
		if (getElement() == null)
			return false;			
		
		if (getParent() == null)
			return false;
				
		return true;
	}


}
