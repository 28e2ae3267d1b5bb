package de.dalrivex.screen.model.commands.creation;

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
 * The Class AddTableDetailCommand.
 */
public class AddTableDetailCommand extends CommonCommand {

	private Frame frame;
	private String labelText;
	private Screen screen;

	/**
	 * Setter for labelText.
	 * 
	 * @param labelText
	 *            The label of the new Notebook pane.
	 */
	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

	/**
	 * Create the TableDetailPage.
	 */
	@Override
	public void doExecute() {
		// Builds the frame -> grid -> cell -> notebook -> pane -> grid -> cell chain, then adds
		// the frame to the screen last.
		Screen screen = getScreen();

		// Create Frame.
		frame = CoreFactory.eINSTANCE.createFrame();
		frame.setFrameType(FrameType.TABLE_DETAIL);
		if (screen.findMainFrame() != null) {
			String standardHelpChapter = screen.findMainFrame().getStandardHelp();
			String customHelpChapter = screen.findMainFrame().getCustomHelp();
			this.frame.setStandardHelp(standardHelpChapter);
			this.frame.setCustomHelp(customHelpChapter);
		}

		// Create GridLayout.
		GridLayout gridLayout = CoreFactory.eINSTANCE.createGridLayout();
		frame.getElements().clear();
		frame.getElements().add(gridLayout);

		// Create Cell.
		Cell layoutCell = CoreFactory.eINSTANCE.createCell();
		layoutCell.setAlignmentX(AlignmentType.BEGINNING);
		layoutCell.setAlignmentY(AlignmentType.CENTER);
		gridLayout.getCells().add(layoutCell);

		NotebookLayout notebookLayout = CoreFactory.eINSTANCE.createNotebookLayout();
		layoutCell.getElements().add(notebookLayout);

		// The pane carries the label text as a registered message entry.
		NotebookPane notebookPane = CoreFactory.eINSTANCE.createNotebookPane();

		MessageEntry messageEntry = createMessageEntry(labelText, notebookPane, getScreen());

		notebookPane.setLabel(messageEntry);
		notebookLayout.getNotebookPanes().add(notebookPane);

		// Create GridLayout.
		GridLayout gridLayout2 = CoreFactory.eINSTANCE.createGridLayout();
		notebookPane.getElements().add(gridLayout2);

		// One 1x1 cell at (0,0) gives the inner grid a starting slot for content.
		Cell cell = CoreFactory.eINSTANCE.createCell();
		cell.setColumn(0);
		cell.setRow(0);
		cell.setColumnSpan(1);
		cell.setRowSpan(1);
		cell.setAlignmentX(AlignmentType.BEGINNING);
		cell.setAlignmentY(AlignmentType.CENTER);
		gridLayout2.getCells().add(cell);

		screen.getFrames().add(frame);
	}

	/**
	 * {@inheritDoc} Removes the table detail frame from the screen.
	 * 
	 */
	@Override
	public void restoreState() {
		Screen screen = getScreen();
		// The frame is searched for again rather than taken from the stored field, so undo removes
		// whichever table detail frame the screen finds at that moment.
		Frame frame = screen.findTableDetail();
		if (frame != null)
			screen.getFrames().remove(frame);
	}

	/**
	 * Getter for the created Table Detail Page frame.
	 * 
	 * @return the created frame containing the Table Detail Page
	 */
	public Frame getFrame() {
		return frame;
	}

	/**
	 * Getter for Screen.
	 * 
	 * @return A screen
	 */
	public Screen getScreen() {
		return screen;
	}

	/**
	 * Setter for Screen.
	 * 
	 * @param screen
	 *            Screen to add a new Table Detail page
	 */
	public void setScreen(Screen screen) {
		this.screen = screen;
	}
}
