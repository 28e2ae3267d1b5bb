package de.dalrivex.screen.model.commands.screen;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.FrameType;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

/**
 * Command for adding Main Frame to new Screen
 */
public class AddMainFrameCommand extends CommonCommand 
{
	private String labelText;
	
	private Screen screen;  
	public void setScreen(Screen screen) {
		this.screen = screen;
	}
	private Screen getScreen() {
		return screen;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}
	
	private Frame frame;

	/**
	 * Returns the page that represents the main frame.
	 * After execution this command returns the Frame.
	 * @return
	 */
	public Frame getFrame() {
		return frame;
	}
	
	/**
	 * Add a screen page as main frame to the root container of the current screen.
	 */
	@Override
	public void doExecute(){
		// create frame instance
		Screen screen = getScreen();
		// A fresh frame is created on every execution, so getFrame returns the instance from the
		// latest run only.
		frame = CoreFactory.eINSTANCE.createFrame(); 
		frame.setFrameType(FrameType.MAIN);
		
		// frame page of type grid layout
		GridLayout gridLayout = CoreFactory.eINSTANCE.createGridLayout();
		// The new frame is expected to hold exactly one grid layout; clearing first keeps that
		// true whatever the factory puts in.
		frame.getElements().clear();
		frame.getElements().add(gridLayout);

		// single cell
		Cell layoutCell = CoreFactory.eINSTANCE.createCell();
		layoutCell.setAlignmentX(AlignmentType.BEGINNING);
		layoutCell.setAlignmentY(AlignmentType.CENTER);
		gridLayout.getCells().add(layoutCell);
		
		// layout in grid cell 
		NotebookLayout notebookLayout = CoreFactory.eINSTANCE.createNotebookLayout();
		layoutCell.getElements().add(notebookLayout);
		
		// initial, empty pane
		NotebookPane notebookPane = CoreFactory.eINSTANCE.createNotebookPane();
		// The label text must be set before execution; the label entry is built for the pane it
		// will describe.
		MessageEntry messageEntry = createMessageEntry(this.labelText, notebookPane, getScreen());
		notebookPane.setLabel(messageEntry);
		notebookLayout.getNotebookPanes().add(notebookPane);

		// layout in notebook pane 
		GridLayout gridLayout2 = CoreFactory.eINSTANCE.createGridLayout();
		notebookPane.getElements().add(gridLayout2);

		// single grid cell 
		Cell cell = CoreFactory.eINSTANCE.createCell();
		// The inner cell sits at row 0, column 0 and spans one row and one column, so the pane
		// starts as a 1x1 grid.
		cell.setColumn(0);
		cell.setRow(0);
		cell.setColumnSpan(1);
		cell.setRowSpan(1);
		cell.setAlignmentX(AlignmentType.BEGINNING);
		cell.setAlignmentY(AlignmentType.CENTER);
		gridLayout2.getCells().add(cell);
		
		// add frame page to root container (1 frame -> 1 page frame).
		screen.getFrames().add(frame);
	}
	
    /**
     * Restores the previous state.
     */
	@Override
	public void restoreState() 
	{
		// remove frame from root container
		Screen screen = getScreen();
		// Undo removes whatever findMainFrame returns rather than the frame created here; with no
		// main frame present it does nothing.
		Frame frame = screen.findMainFrame();
		if(frame != null)
			screen.getFrames().remove(frame);
	}
}
