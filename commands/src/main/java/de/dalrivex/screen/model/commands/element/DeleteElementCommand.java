/*
 * Removes an element from its parent's element list and records its former position, so undo can
 * add it back to the same slot.
 */
package de.dalrivex.screen.model.commands.element;

public class DeleteElementCommand extends ElementCommand {
	
	public static String ID = DeleteElementCommand.class.getName();

	/*
	 * (non-Javadoc)
	 * @see de.dalrivex.screen.model.commands.CommonCommand#doExecute()
	 */
	@Override
	public void doExecute() {
		// The index must be read before the removal, because the element can no longer be found in
		// the list afterwards.
		setOldIndex(getParent().getElements().indexOf(getElement()));
		getParent().getElements().remove(getElement());
	}
			
	@Override
	protected void restoreState() {
		getParent().getElements().add(getOldIndex(), getElement());
	}	
	
	public boolean canExecute() {
	
		if (getElement() == null)
			return false;			
		
		if (getParent() == null)
			return false;
		
		return true;
	}	
}
