package de.dalrivex.screen.model.commands.utils;

import de.dalrivex.screen.model.converter.ConverterFactory;
import de.dalrivex.screen.model.core.Cell;
import de.dalrivex.screen.model.core.Column;
import de.dalrivex.screen.model.core.ConnectedElement;
import de.dalrivex.screen.model.core.ConnectedMessageElement;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.ElementContainer;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.FrameType;
import de.dalrivex.screen.model.core.GridLayout;
import de.dalrivex.screen.model.core.HasMessage;
import de.dalrivex.screen.model.core.Label;
import de.dalrivex.screen.model.core.Table;
import de.dalrivex.screen.model.core.Tree;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.schema.VartabEntry;
import de.dalrivex.screen.model.screen.Screen;
import de.dalrivex.screen.model.screen.util.MessageUtility;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

public class CreateUtil {

	ConverterFactory converterFactory = new ConverterFactory();

	/**
	 * Returns the screen for the given frame.
	 * 
	 * @param frame
	 *            the frame.
	 * @return the screen.
	 */
	private static Screen getScreen(Frame frame) {
		if (frame == null) {
			return null;
		}
		// The frame's container is cast to Screen, so a frame held by any other container type
		// throws ClassCastException.
		return (Screen) frame.eContainer();
	}

	/**
	 * Configures the newly created element (creates a label, if the element is e.g. a field). Returns the
	 * newly created label.
	 * 
	 * @param element
	 *            the element.
	 * @param cell
	 *            the cell where the element will be created.
	 * @param screen
	 *            the screen.
	 * @param shouldAddLabelToNeighbor
	 *            flag, whether the label will be created in an adjacent cell.
	 * @param type
	 *            defines the type of creation for labels.
	 * @param useDescriptionIfExistant
	 *            flag, whether the label of the variable is used as message or not.
	 * @return the newly created label or <code>null</code> if no label was created.
	 */
	public Label configureElement(Element element, Cell cell, Screen screen, boolean shouldAddLabelToNeighbor,
			MessageKeyCreationType type, boolean useDescriptionIfExistant) {
		// Only ConnectedMessageElement gets a label; every other element returns null and nothing
		// is added.
		if (element instanceof ConnectedMessageElement) {
			return addLabel((ConnectedMessageElement) element, cell, screen, shouldAddLabelToNeighbor, type,
					useDescriptionIfExistant);

		}
		return null;
	}

	/**
	 * Creates and adds a new label for the given {@link ConnectedMessageElement} to a
	 * {@link ElementContainer} which must be of type {@link Cell}. Explores if the cell has to the left an
	 * empty cell, if so, the label will be added there.
	 */
	public Label addLabel(ConnectedMessageElement element, ElementContainer elementContainer, Screen screen,
			boolean shouldAddLabelToNeighbor, MessageKeyCreationType type, boolean useDescriptionIfExistant) {
		// Returns null without creating anything when the container is not a cell, the element has
		// no variable, the cell is not inside a grid, or no message text exists.
		if (!(elementContainer instanceof Cell)) {
			return null;
		}
		Cell cell = (Cell) elementContainer;
		if (element.getVariable() == null) {
			return null;
		}
		if (cell.eContainer() == null) {
			return null;
		}
		Label label = createLabel(element, screen, type, useDescriptionIfExistant);
		if (label == null) {
			return null;
		}
		// The cell's container is cast to GridLayout, so a cell held by any other container type
		// throws ClassCastException.
		GridLayout parent = (GridLayout) cell.eContainer();
		Cell leftCell = parent.findLeftCell(cell);
		// The label goes into the left neighbour only if the flag is set and that cell is empty,
		// otherwise into the element's own cell.
		if (shouldAddLabelToNeighbor && leftCell != null && leftCell.getElements().size() == 0) {
			leftCell.getElements().add(label);
			return label;
		} else {
			cell.getElements().add(label);
			return label;
		}
	}

	public Label addLabel(MessageEntry messageEntry, Cell cell, Screen screen) {
		return addLabel(messageEntry, cell, screen, -1);
	}

	/**
	 * An index of -1 appends the label; any other index inserts it at that position in the cell,
	 * and an index out of range throws.
	 */
	public Label addLabel(MessageEntry messageEntry, Cell cell, Screen screen, int index) {
		if (cell.eContainer() == null) {
			return null;
		}
		Label label = createLabel(messageEntry, screen);
		if (label == null) {
			return null;
		}
		GridLayout parent = (GridLayout) cell.eContainer();
		Cell leftCell = parent.findLeftCell(cell);
		// An empty left neighbour always takes the label, and the index is then ignored.
		if (leftCell != null && leftCell.getElements().size() == 0) {
			leftCell.getElements().add(label);
			return label;
		} else {
			if (index == -1) {
				cell.getElements().add(label);
			} else {
				cell.getElements().add(index, label);
			}
			return label;
		}
	}

	public Label createLabel(MessageEntry messageEntry, Screen screen) {
		if (messageEntry == null) {
			return null;
		}
		Label label = CoreFactory.eINSTANCE.createLabel();
		// The label holds a copy of the entry made for this screen, never the passed entry itself.
		MessageEntry copy = converterFactory.copyMessageEntry(messageEntry, screen);
		label.setLabel(copy);
		return label;
	}

	/**
	 * Creates a new label for the given text.
	 * 
	 * @param message
	 *            the text.
	 * @param element
	 *            the element.
	 * @param screen
	 *            the screen.
	 * @return the label or <code>null</code> if no label was created.
	 */
	public Label createLabel(String message, Element element, Screen screen) {
		// Null or empty text gives no label, so callers must handle null.
		if (message == null || "".equals(message)) {
			return null;
		} else {
			Label label = CoreFactory.eINSTANCE.createLabel();
			MessageEntry messageEntry = createMessageEntry(message, element, screen);
			label.setLabel(messageEntry);

			return label;
		}
	}

	public Label createLabel(ConnectedElement element, Screen screen, MessageKeyCreationType type,
			boolean useDescriptionIfExistant) {
		String message = getMessage(element.getVariable(), useDescriptionIfExistant);
		Label label = createLabel(message, element, screen);
		if (label == null) {
			return null;
		}
		MessageEntry messageEntry = label.getLabel();
		String key = messageEntry.getKey();
		// CREATE_UNIQUE replaces the key with the next free one on the screen; USE_OLD_LABEL
		// reuses a copy of the first existing entry with the same key; USE_NEW_LABEL keeps the new
		// entry and copies it onto every element that already uses that key.
		if (type == MessageKeyCreationType.CREATE_UNIQUE) {
			String nextKey = MessageUtility.findNextMessageKey(key, screen);
			label.getLabel().setKey(nextKey);
		} else if (type == MessageKeyCreationType.USE_OLD_LABEL) {
			List<HasMessage> elements = MessageUtility.findElementsWithMessageKey(key, screen);
			if (elements.size() != 0) {
				MessageEntry oldEntry = elements.get(0).getLabel();
				// After this replacement the local messageEntry no longer belongs to the label.
				label.setLabel(EcoreUtil.copy(oldEntry));
			}
		} else if (type == MessageKeyCreationType.USE_NEW_LABEL) {
			List<HasMessage> elements = MessageUtility.findElementsWithMessageKey(key, screen);
			if (elements.size() != 0) {
				for (HasMessage hm : elements) {
					// Change to the new message
					hm.setLabel(EcoreUtil.copy(messageEntry));
				}
				return label;
			}
		}
		return label;
	}

	protected String getMessage(VartabEntry entry, boolean useDescriptionIfExistant) {
		return converterFactory.getMessage(entry, useDescriptionIfExistant);
	}

	protected MessageEntry createMessageEntry(String message, Element element, Screen screen) {
		return converterFactory.createMessageEntry(message, element, screen);
	}

	protected boolean isSubFrame(Frame frame) {
		return isSubFramePage(frame);
	}

	protected boolean isTableDetailsFrame(Frame frame) {
		return isTableDetailsPage(frame);
	}

	public boolean canMoveToElement(EObject eElement, Element element, boolean readOnly) {
		if (readOnly) {
			return false;
		}
		if (element == null) {
			return false;
		}
		if (eElement == null) {
			return false;
		}
		// Nothing may be moved onto a frame.
		if (eElement instanceof Frame) {
			return false;
		}
		// In sub frames, tables and trees are not allowed as targets.
		Frame f = element.findParent();
		if (isSubFrame(f)) {
			if (eElement instanceof Table) {
				return false;
			}
			if (eElement instanceof Tree) {
				return false;
			}
		}
		// On a table details page, tables and trees are not allowed, columns always are, and a
		// connected element is allowed only if it has a variable that is a table entry; other
		// targets follow the element's own rule.
		if (isTableDetailsFrame(f)) {
			if (eElement instanceof Tree) {
				return false;
			} else if (eElement instanceof Table) {
				return false;
			} else if (eElement instanceof Column) {
				return true;
			} else if (eElement instanceof ConnectedElement) {
				ConnectedElement ce = (ConnectedElement) eElement;
				if (ce.getVariable() == null) {
					return false;
				}
				return ce.getVariable().isTableEntry();
			} else {
				return element.isMoveToAllowed(eElement);
			}
		}
		return element.isMoveToAllowed(eElement);
	}

	public static boolean isSubFramePage(Frame frame) {
		// Throws NullPointerException on a null frame, unlike isTableDetailsPage, which returns
		// false for null.
		if (frame.getFrameType() == FrameType.SUB) {
			return true;
		}
		return false;
	}

	public static boolean isTableDetailsPage(Frame frame) {
		Screen screen = getScreen(frame);
		if (screen == null) {
			return false;
		}
		return screen.isTableDetail(frame);
	}
}
