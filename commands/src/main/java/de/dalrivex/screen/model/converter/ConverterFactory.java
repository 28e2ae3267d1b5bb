package de.dalrivex.screen.model.converter;

import de.dalrivex.screen.model.core.ConnectedElement;
import de.dalrivex.screen.model.core.ConnectedMessageElement;
import de.dalrivex.screen.model.core.CoreFactory;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.messages.MessageEntry;
import de.dalrivex.screen.model.messages.MessagesFactory;
import de.dalrivex.screen.model.schema.VartabEntry;
import de.dalrivex.screen.model.screen.Screen;
import de.dalrivex.screen.model.screen.util.MessageUtility;

import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Creates message entries with their keys and converts variables of the variable table into
 * fields. A key is "defined" when it is the name of the element's variable; any other key is a
 * "system" key, made from the element's class name and unique on the screen.
 */
public class ConverterFactory {

	/**
	 * The type of a variable that becomes a check box.
	 */
	public static final String BOOLEAN_TYPE = "boolean";

	/**
	 * Returns the name of the variable of a connected element, else a system key.
	 */
	public String getKey(Element element, Screen screen) {
		// An element without a variable, or null, falls through to a system key.
		if (element instanceof ConnectedElement && ((ConnectedElement) element).getVariable() != null) {
			return ((ConnectedElement) element).getVariable().getName();
		}
		return getSystemKey(element, screen);
	}

	/**
	 * Returns a key made from the element's class name, e.g. "label", "label1", that no label on
	 * the screen uses.
	 */
	String getSystemKey(Element element, Screen screen) {
		// A null element is keyed as a message. Only the first letter is lowered, so "CheckBox"
		// becomes "checkBox".
		String name = element == null ? "Message" : element.eClass().getName();
		return MessageUtility.findNextMessageKey(Character.toLowerCase(name.charAt(0)) + name.substring(1), screen);
	}

	/**
	 * Puts the text under the ISO code token into the entry me and returns it; when me is null,
	 * into a new entry keyed for the parent and shown in the screen's view language.
	 */
	public MessageEntry createMessageEntry(String text, Element parent, MessageEntry me, String token,
			Screen screen) {
		MessageEntry entry = me;
		// An entry passed in keeps its key and view language; only the text under the token
		// changes.
		if (entry == null) {
			entry = MessagesFactory.eINSTANCE.createMessageEntry();
			entry.setKey(getKey(parent, screen));
			entry.setViewLanguage(screen.getViewLanguage());
		}
		// Replaces any text already stored under the token.
		entry.getValue().put(token, text);
		return entry;
	}

	/**
	 * Returns a new entry keyed for the parent that holds the text in the screen's view language.
	 */
	public MessageEntry createMessageEntry(String text, Element parent, Screen screen) {
		// The view language is used as the token, so the text is stored for the language the
		// screen is viewed in.
		return createMessageEntry(text, parent, null, screen.getViewLanguage(), screen);
	}

	/**
	 * Returns a copy of the entry shown in the screen's view language.
	 */
	public MessageEntry copyMessageEntry(MessageEntry me, Screen screen) {
		// The copy keeps the key and the texts of me; only the view language is replaced.
		MessageEntry copy = EcoreUtil.copy(me);
		copy.setViewLanguage(screen.getViewLanguage());
		return copy;
	}

	/**
	 * Returns the description of the variable when it is asked for and present, else its name.
	 */
	public String getMessage(VartabEntry entry, boolean useDescription) {
		String description = entry.getDescription();
		// An empty description counts as absent, so the name is used.
		if (useDescription && description != null && !description.isEmpty()) {
			return description;
		}
		return entry.getName();
	}

	/**
	 * Returns the field for the variable, or null for no variable: a check box for a boolean
	 * variable unless conversion is disabled, else a plain field. Its width is the variable's
	 * length, cut to maxFieldLength when that is greater than 0; with addLabelAsElementTitle the
	 * field gets the variable's message as its own label.
	 */
	public Element convert(VartabEntry entry, Screen screen, boolean useDescription, int maxFieldLength,
			boolean addLabelAsElementTitle, boolean disableConversion) {
		if (entry == null) {
			return null;
		}
		ConnectedMessageElement element;
		// The type must equal "boolean" exactly; any other spelling gives a plain field.
		if (!disableConversion && BOOLEAN_TYPE.equals(entry.getType())) {
			element = CoreFactory.eINSTANCE.createCheckBox();
		} else {
			element = CoreFactory.eINSTANCE.createConnectedMessageElement();
		}
		element.setVariable(entry);
		int width = entry.getLength();
		// A maxFieldLength of 0 or less means no limit; length 80 with maximum 40 gives width 40.
		if (maxFieldLength > 0 && width > maxFieldLength) {
			width = maxFieldLength;
		}
		element.setDimX(width);
		if (addLabelAsElementTitle) {
			// Runs after setVariable, so getKey finds the variable and keys the label with its
			// name.
			element.setLabel(createMessageEntry(getMessage(entry, useDescription), element, screen));
		}
		return element;
	}

	/**
	 * Fixes the invalid keys of the element's label and of the column holding it; the key is
	 * taken from the connected element when one is given.
	 */
	public void fixMessage(Screen screen, Element element, ConnectedElement connectedElement,
			MessageKeyFixer.FixingKind kind) {
		// Only the key comes from the connected element; the labels that are fixed are still those
		// of element.
		Element keySource = connectedElement != null ? connectedElement : element;
		new MessageKeyFixer(this).fixMessage(screen, element, keySource, kind);
	}
}
