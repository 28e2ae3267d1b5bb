/*
 * Builds a new notebook pane with a label and a grid of empty cells, appends it to a notebook
 * layout, and removes it again on undo. The layout, name, screen and grid size are set through
 * setters before execution; rows and columns default to 1.
 */
package de.dalrivex.screen.model.commands.pane;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.AlignmentType;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.screen.Screen;

/**
 * Adds a pane to the {@link NotebookLayout}
 * 
 */
public class AddPaneCommand extends CommonCommand {

	public static final String ID = AddPaneCommand.class.getName();
	
	private NotebookLayout layout;

	private String paneName;
	private int columns = 1;
	private int rows = 1;

	private NotebookPane newPane;

	private Screen screen;
	
	@Override
	public void doExecute() {
		// Each call builds a fresh pane and appends it at the end; the reference is kept so
		// restoreState removes exactly this pane.
		newPane = createPane(paneName);
		layout.getNotebookPanes().add(newPane);
	}

	@Override
	public void restoreState() {
		layout.getNotebookPanes().remove(newPane);
	}

	private NotebookPane createPane(String value) {

		NotebookPane pane = CoreFactory.eINSTANCE.createNotebookPane();
		
		MessageEntry label = createMessageEntry(value, pane, getScreen());
		pane.setLabel(label);

		GridLayout gridLayout = CoreFactory.eINSTANCE.createGridLayout();
		// Cells are added row by row, each spanning one cell, aligned to the beginning
		// horizontally and centred vertically; for rows=2 and columns=3 this gives six cells
		// (0,0),(0,1),(0,2),(1,0),(1,1),(1,2), and zero or negative counts give an empty grid.
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < columns; j++) {
				Cell cell = CoreFactory.eINSTANCE.createCell();
				cell.setColumn(j);
				cell.setColumnSpan(1);
				cell.setRow(i);
				cell.setRowSpan(1);
				cell.setAlignmentX(AlignmentType.BEGINNING);
				cell.setAlignmentY(AlignmentType.CENTER);
				gridLayout.getCells().add(cell);
			}
		}
		pane.getElements().add(gridLayout);
		return pane;
	}

	public void setPaneName(String paneName) {
		this.paneName = paneName;
	}
	
	public NotebookPane getNewPane() {
		return newPane;
	}

	public void setLayout(NotebookLayout layout) {
		this.layout = layout;
	}

	public void setColumns(int columns) {
		this.columns = columns;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
	}
	public Screen getScreen() {
		return screen;
	}

	public NotebookLayout getNotebookLayout() {
		return layout;
	}

}
