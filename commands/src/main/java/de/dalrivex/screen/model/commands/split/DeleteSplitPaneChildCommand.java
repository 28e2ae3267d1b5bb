/*
 * Removes one element from a split pane's element list and, on undo, puts it back at the position
 * it held. doExecute records that position with indexOf before removing, so restoreState needs
 * doExecute to have run first. canExecute only checks that both setters have been called with
 * non-null values.
 */
package de.dalrivex.screen.model.commands.split;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.SplitPane;

public class DeleteSplitPaneChildCommand extends CommonCommand 
{
	private Element pageElement;
	private SplitPane parent;
	/**
	 * Stays -1 until doExecute records the element's position; restoreState reinserts at this
	 * index.
	 */
	private int index = -1;

	public DeleteSplitPaneChildCommand(){
	}
	
	@Override
	public void doExecute() 
	{
		// remove item and remember index
		this.index = this.parent.getElements().indexOf(pageElement);
		this.parent.getElements().remove(pageElement);
	}
	
	public void setPageElement(Element child){
		this.pageElement = child;
	}
	
	public void setSplitPane(SplitPane parent){
		this.parent = parent;
	}
	
    /**
     * Restores the previous state.
     */
	@Override
	public void restoreState() 
	{
		this.parent.getElements().add(this.index, this.pageElement);
	}

	public boolean canExecute(){
		if(this.parent != null && this.pageElement != null){
			return true;
		}
		return false;
	}

	public SplitPane getParent() {
		return parent;
	}

	public Element getPageElement() {
		return pageElement;
	}
}
