package de.dalrivex.screen.model.commands.split;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.SplitLayout;
import de.dalrivex.screen.model.core.SplitPane;

public class AddSplitLayoutCommand extends CommonCommand 
{
	/**
	 * The split layout to be added to the screen
	 */
	private SplitLayout splitLayout;
	private Element parentElement;
	private AxisType axisType;

	public AddSplitLayoutCommand(){
	}
	
	/**
	 * Add the split layout at the top of the given container.
	 */
	@Override
	public void doExecute() 
	{
		// create split layout
		this.splitLayout = CoreFactory.eINSTANCE.createSplitLayout();
		// The axis must be set before execution; a null axis is passed through as is.
		this.splitLayout.setAxis(getAxisType());
		
		// two empty panes
		SplitPane left = CoreFactory.eINSTANCE.createSplitPane();
		SplitPane right = CoreFactory.eINSTANCE.createSplitPane();
		
		// Exactly two panes are added, in this order; other split commands read panes at index 0
		// and 1.
		this.splitLayout.getSplitPanes().add(left);
		this.splitLayout.getSplitPanes().add(right);
		// Inserted at index 0, so the split layout becomes the first child of the parent.
		this.parentElement.insert(this.splitLayout, 0);
	}
	
    /**
     * Restores the previous state.
     */
	@Override
	public void restoreState() 
	{
		// Undo removes the same instance created by the last execution.
		this.parentElement.remove(this.splitLayout);
	}

	/**
	 * Set the parent element.
	 * This element must be able to manage an element container.
	 * @param container
	 */	
	public void setParentElement(Element container){
		this.parentElement = container;
	}
	
	public Element getParentElement(){
		return this.parentElement;
	}

	/**
	 * Returns the axis type.
	 * @return 
	 */
	public AxisType getAxisType() {
		return axisType;
	}

	/**
	 * Set the axis type. 
	 * @param axisType
	 */
	public void setAxisType(AxisType axisType) {
		this.axisType = axisType;
	}
}
