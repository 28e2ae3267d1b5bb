package de.dalrivex.screen.model.core;

import de.dalrivex.screen.model.core.impl.ModelFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The factory of the core package: it creates the elements of a screen.
 */
public interface CoreFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	CoreFactory eINSTANCE = (CoreFactory) ModelFactoryImpl.factory("core");

	/**
	 * findUpperLeft uses a position only to carry a column and a row.
	 */
	Position createPosition();

	MetaInfo createMetaInfo();

	Cell createCell();

	GridLayout createGridLayout();

	Frame createFrame();

	NotebookLayout createNotebookLayout();

	NotebookPane createNotebookPane();

	SplitLayout createSplitLayout();

	SplitPane createSplitPane();

	Table createTable();

	Column createColumn();

	Label createLabel();

	Groupline createGroupline();

	SubFrameButton createSubFrameButton();

	Tree createTree();

	/**
	 * convert uses this for every non-boolean variable and createCheckBox for boolean ones.
	 */
	ConnectedMessageElement createConnectedMessageElement();

	CheckBox createCheckBox();
}
