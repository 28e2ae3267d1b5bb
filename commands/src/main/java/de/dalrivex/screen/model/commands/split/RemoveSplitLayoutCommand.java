/*
 * Turns a split layout into a grid layout in the same parent, moving each of the first two panes'
 * elements into one of two cells. doUndo does the reverse: it finds the same two cells by position
 * and moves their elements back into the panes. setSplitLayout must be called before execution.
 */
package de.dalrivex.screen.model.commands.split;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Position;
import de.dalrivex.screen.model.core.SplitLayout;
import de.dalrivex.screen.model.core.SplitPane;

import org.eclipse.emf.common.util.EList;

public class RemoveSplitLayoutCommand extends CommonCommand 
{
	private SplitLayout splitLayout;
	private Element parentElement;
	private GridLayout gridLayout;
	
	@Override
	public void doExecute() 
	{
		// The split layout must already sit in a container; that parent is kept so that doUndo can
		// put the split layout back.
		this.parentElement = (Element)splitLayout.eContainer();
		this.parentElement.remove(splitLayout);
		
		// create grid layout
		this.gridLayout = CoreFactory.eINSTANCE.createGridLayout();

		// one cell per split pane
		Cell one = CoreFactory.eINSTANCE.createCell();
		// Cell one keeps its unset row and column; doUndo looks it up at row 0, column 0.
		fillCell(one, splitLayout.getSplitPanes().get(0));
	
		Cell two = CoreFactory.eINSTANCE.createCell();
		// A ROW axis places the second cell below the first, in row 1; any other axis places it
		// beside the first, in column 1.
		if(splitLayout.getAxis() == AxisType.ROW){
			two.setRow(1);
		}else{
			two.setColumn(1);
		}
		fillCell(two, splitLayout.getSplitPanes().get(1));
		
		this.gridLayout.getCells().add(one);
		this.gridLayout.getCells().add(two);
		this.parentElement.insert(this.gridLayout, 0);
	}

	@Override
	protected void doUndo() 
	{
		// The grid layout object is kept after removal so that its cells can still be read below.
		this.parentElement.remove(this.gridLayout);
		
		Position p = CoreFactory.eINSTANCE.createPosition();
		
		p.setColumn(0);
		p.setRow(0);
		Cell one = this.gridLayout.findCell(p);
		
		if(splitLayout.getAxis() == AxisType.ROW){
			p.setRow(1);
		}else{
			p.setColumn(1);
		}
		Cell two = this.gridLayout.findCell(p);
		
		fillSplitPane(splitLayout.getSplitPanes().get(0), one);
		fillSplitPane(splitLayout.getSplitPanes().get(1), two);
		
		this.parentElement.insert(this.splitLayout, 0);
	}

	private void fillCell(Cell cell, SplitPane splitPane) 
	{
		EList<Element> elements = splitPane.getElements();
		// Iterating backwards and inserting at index 0 keeps the order: for pane elements [a,b,c],
		// the cell goes [c], then [b,c], then [a,b,c].
		for(int i=elements.size()-1; i>=0; i--){
			cell.getElements().add(0, elements.get(i));
		}
		cell.setAlignmentX(AlignmentType.FILL);
		cell.setAlignmentY(AlignmentType.FILL);
	}
	
	private void fillSplitPane(SplitPane splitPane, Cell cell) 
	{
		EList<Element> elements = cell.getElements();
		for(int i=elements.size()-1; i>=0; i--){
			splitPane.getElements().add(0, elements.get(i));
		}
	}
	
	public void setSplitLayout(SplitLayout splitLayout) {
		this.splitLayout = splitLayout;
	}
	
	public Element getSplitLayout() {
		return splitLayout;
	}
	
	public Element getGridLayout() {
		return gridLayout;
	}
}
