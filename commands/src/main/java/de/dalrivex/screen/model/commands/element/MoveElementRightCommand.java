/*
 * Moves an element one position towards the end of its parent's list, and undoes this by moving it
 * back to the recorded index.
 */
package de.dalrivex.screen.model.commands.element;

public class MoveElementRightCommand extends ElementCommand {

	public static String ID = MoveElementRightCommand.class.getName();
	
	@Override
	public void doExecute() {
		setOldIndex(getParent().getElements().indexOf(getElement()));
		getParent().getElements().move(getOldIndex()+1, getElement());
	}

	@Override
	public void restoreState() {
		getParent().getElements().move(getOldIndex(), getElement());
	}	
	
	public boolean canExecute() {
		
		if (getElement() == null)
			return false;			
		
		if (getParent() == null)
			return false;
		
		int index = getParent().getElements().indexOf(getElement());
		// The last element cannot move right. For example, in a list of 4, index 3 is refused
		// while index 2 moves to 3.
		if (index == getParent().getElements().size() - 1)
			return false;

		return true;
	}	
}
