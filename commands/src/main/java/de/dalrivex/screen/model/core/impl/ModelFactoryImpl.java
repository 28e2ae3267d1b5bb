/*
 * Loads the Ecore model once from the classpath, gives each of its subpackages an instance of this
 * class as its factory, and builds every model object by EClass name. The interfaces' eINSTANCE
 * constants reach their factory through factory(packageName), and their casts hold because this
 * class implements all four factory interfaces. Each typed createX method resolves its EClass by
 * name across the subpackages, instantiates the matching implementation class and binds it to that
 * EClass, so ModelObjectImpl's name-based feature lookups resolve.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.CheckBox;
import de.dalrivex.screen.model.core.Column;
import de.dalrivex.screen.model.core.ConnectedMessageElement;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.Groupline;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.core.MetaInfo;
import de.dalrivex.screen.model.core.NotebookLayout;
import de.dalrivex.screen.model.core.NotebookPane;
import de.dalrivex.screen.model.core.Position;
import de.dalrivex.screen.model.core.SplitLayout;
import de.dalrivex.screen.model.core.SplitPane;
import de.dalrivex.screen.model.core.SubFrameButton;
import de.dalrivex.screen.model.core.Table;
import de.dalrivex.screen.model.core.Tree;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.messages.MessagesFactory;
import de.dalrivex.screen.model.messages.impl.MessageEntryImpl;
import de.dalrivex.screen.model.schema.SchemaFactory;
import de.dalrivex.screen.model.schema.VartabEntry;
import de.dalrivex.screen.model.schema.impl.VartabEntryImpl;
import de.dalrivex.screen.model.screen.ErpLanguage;
import de.dalrivex.screen.model.screen.Screen;
import de.dalrivex.screen.model.screen.ScreenFactory;
import de.dalrivex.screen.model.screen.impl.ErpLanguageImpl;
import de.dalrivex.screen.model.screen.impl.ScreenImpl;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

/**
 * The factory of all four model packages (core, screen, messages, schema), described in the
 * resource model/screen.ecore: each package gets an instance of its own, and each creates the
 * implementation of the EClass asked for.
 */
public class ModelFactoryImpl extends EFactoryImpl
		implements CoreFactory, ScreenFactory, MessagesFactory, SchemaFactory {

	/**
	 * Initialized during class loading, so the model is read before factory or any create method
	 * can run; a failed load surfaces from that class initialization.
	 */
	private static final EPackage MODEL = loadModel();

	private static EPackage loadModel() {
		// The URI only names the resource; its content is read from the classpath stream below.
		Resource resource = new EcoreResourceFactoryImpl().createResource(URI.createURI("model/screen.ecore"));
		try (InputStream in = ModelFactoryImpl.class.getResourceAsStream("/model/screen.ecore")) {
			resource.load(in, null);
		} catch (IOException e) {
			throw new IllegalStateException("The screen model cannot be read", e);
		}
		// The first content of the resource is taken as the root package; only its direct
		// subpackages receive factories and are searched later.
		EPackage model = (EPackage) resource.getContents().get(0);
		for (EPackage ePackage : model.getESubpackages()) {
			// A separate instance per subpackage, though each instance can create any class listed
			// in create.
			ePackage.setEFactoryInstance(new ModelFactoryImpl());
		}
		return model;
	}

	/**
	 * Returns the factory of the model package with the given name.
	 */
	public static EFactory factory(String packageName) {
		// Names compare exactly, case included; an unknown name throws, so an eINSTANCE constant
		// with a wrong package name fails when its interface is initialized.
		for (EPackage ePackage : MODEL.getESubpackages()) {
			if (ePackage.getName().equals(packageName)) {
				return ePackage.getEFactoryInstance();
			}
		}
		throw new IllegalArgumentException("No model package " + packageName);
	}

	@Override
	public EObject create(EClass eClass) {
		// Dispatch is by simple class name only: a class name with no case here ends in the
		// exception, including from every typed createX method.
		ModelObjectImpl object = switch (eClass.getName()) {
			case "Position" -> new PositionImpl();
			case "MetaInfo" -> new MetaInfoImpl();
			case "Cell" -> new CellImpl();
			case "GridLayout" -> new GridLayoutImpl();
			case "Frame" -> new FrameImpl();
			case "NotebookLayout" -> new NotebookLayoutImpl();
			case "NotebookPane" -> new NotebookPaneImpl();
			case "SplitLayout" -> new SplitLayoutImpl();
			case "SplitPane" -> new SplitPaneImpl();
			case "Table" -> new TableImpl();
			case "Column" -> new ColumnImpl();
			case "Label" -> new LabelImpl();
			case "Groupline" -> new GrouplineImpl();
			case "SubFrameButton" -> new SubFrameButtonImpl();
			case "Tree" -> new TreeImpl();
			case "ConnectedMessageElement" -> new ConnectedMessageElementImpl();
			case "CheckBox" -> new CheckBoxImpl();
			case "Screen" -> new ScreenImpl();
			case "ErpLanguage" -> new ErpLanguageImpl();
			case "MessageEntry" -> new MessageEntryImpl();
			case "VartabEntry" -> new VartabEntryImpl();
			default -> throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		};
		// Binds the object to the model's EClass, whose features get and set resolve by name.
		object.eSetClass(eClass);
		return object;
	}

	private EObject create(String className) {
		// Subpackages are searched in model order and the first EClass with that name wins; a
		// classifier of that name that is not an EClass is skipped and, failing other matches,
		// ends in the exception.
		for (EPackage ePackage : MODEL.getESubpackages()) {
			EClassifier eClassifier = ePackage.getEClassifier(className);
			if (eClassifier instanceof EClass) {
				return create((EClass) eClassifier);
			}
		}
		throw new IllegalArgumentException("No model class " + className);
	}

	@Override
	public Position createPosition() {
		// Each typed method casts to its interface; the cast holds only while the switch maps the
		// name to a class implementing it.
		return (Position) create("Position");
	}

	@Override
	public MetaInfo createMetaInfo() {
		return (MetaInfo) create("MetaInfo");
	}

	@Override
	public Cell createCell() {
		return (Cell) create("Cell");
	}

	@Override
	public GridLayout createGridLayout() {
		return (GridLayout) create("GridLayout");
	}

	@Override
	public Frame createFrame() {
		return (Frame) create("Frame");
	}

	@Override
	public NotebookLayout createNotebookLayout() {
		return (NotebookLayout) create("NotebookLayout");
	}

	@Override
	public NotebookPane createNotebookPane() {
		return (NotebookPane) create("NotebookPane");
	}

	@Override
	public SplitLayout createSplitLayout() {
		return (SplitLayout) create("SplitLayout");
	}

	@Override
	public SplitPane createSplitPane() {
		return (SplitPane) create("SplitPane");
	}

	@Override
	public Table createTable() {
		return (Table) create("Table");
	}

	@Override
	public Column createColumn() {
		return (Column) create("Column");
	}

	@Override
	public Label createLabel() {
		return (Label) create("Label");
	}

	@Override
	public Groupline createGroupline() {
		return (Groupline) create("Groupline");
	}

	@Override
	public SubFrameButton createSubFrameButton() {
		return (SubFrameButton) create("SubFrameButton");
	}

	@Override
	public Tree createTree() {
		return (Tree) create("Tree");
	}

	@Override
	public ConnectedMessageElement createConnectedMessageElement() {
		return (ConnectedMessageElement) create("ConnectedMessageElement");
	}

	@Override
	public CheckBox createCheckBox() {
		return (CheckBox) create("CheckBox");
	}

	@Override
	public Screen createScreen() {
		return (Screen) create("Screen");
	}

	@Override
	public ErpLanguage createErpLanguage() {
		return (ErpLanguage) create("ErpLanguage");
	}

	@Override
	public MessageEntry createMessageEntry() {
		return (MessageEntry) create("MessageEntry");
	}

	@Override
	public VartabEntry createVartabEntry() {
		return (VartabEntry) create("VartabEntry");
	}
}
