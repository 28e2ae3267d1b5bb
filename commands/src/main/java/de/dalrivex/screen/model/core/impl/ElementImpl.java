/*
 * Gives every element the insert and remove of a leaf, which do nothing, plus a search for the
 * enclosing frame and a move check. It also stores the label for subclasses that are HasMessage.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.messages.MessageEntry;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * An implementation of the model object '<em><b>Element</b></em>'. It also holds the label of
 * the subclasses that are a {@link de.dalrivex.screen.model.core.HasMessage}.
 */
public abstract class ElementImpl extends ModelObjectImpl implements Element {

	@Override
	public void insert(Element element, int index) {
	}

	@Override
	public int remove(Element element) {
		return -1;
	}

	@Override
	public Frame findParent() {
		// Starts from the direct container, so a frame nested in another frame returns the outer
		// one, not itself.
		for (EObject container = eContainer(); container != null; container = container.eContainer()) {
			if (container instanceof Frame) {
				return (Frame) container;
			}
		}
		return null;
	}

	@Override
	public boolean isMoveToAllowed(EObject target) {
		// EcoreUtil.isAncestor is also true when target is this element, so moving onto itself or
		// into any descendant is refused.
		return !EcoreUtil.isAncestor(this, target);
	}

	public MessageEntry getLabel() {
		return (MessageEntry) get("label");
	}

	public void setLabel(MessageEntry value) {
		set("label", value);
	}
}
