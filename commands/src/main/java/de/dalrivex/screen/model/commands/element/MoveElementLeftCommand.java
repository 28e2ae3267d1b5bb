/*
 * Swaps an element one position towards the start of its parent's list, and undoes this by moving
 * it back to the recorded index.
 */
package de.dalrivex.screen.model.commands.element;

public class MoveElementLeftCommand extends ElementCommand {
	
	public static String ID = MoveElementLeftCommand.class.getName();
	
	@Override
	protected void restoreState() {
		getParent().getElements().move(getOldIndex(), getElement());
	}
		
	/* (non-Javadoc)
	 * @see de.dalrivex.screen.model.commands.CommonCommand#doExecute()
	 */
	@Override
	public void doExecute() {
		setOldIndex(getParent().getElements().indexOf(getElement()));
		// For example, an element at index 3 moves to 2, and restoreState moves it back to 3.
		getParent().getElements().move(getOldIndex() - 1, getElement());
	}

	public boolean canExecute() {
		if (getElement() == null)
			return false;			
		
		if (getParent() == null)
			return false;
		
		// An element at index 0 cannot move left, and a list with at most one element has nowhere
		// to move it.
		if (getParent().getElements().size() <= 1)
			return false;
		
		if (getParent().getElements().indexOf(getElement()) == 0)
			return false;
		
		return true;
	}

}
