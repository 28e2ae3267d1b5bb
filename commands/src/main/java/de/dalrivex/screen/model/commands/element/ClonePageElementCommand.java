/*
 * Deep-copies the source element with EcoreUtil and appends the copy to the end of the target
 * container's element list, leaving the source where it is.
 */
package de.dalrivex.screen.model.commands.element;

import de.dalrivex.screen.model.commands.CommonCommand;
import de.dalrivex.screen.model.core.Element;
import de.dalrivex.screen.model.core.ElementContainer;

import org.eclipse.emf.ecore.util.EcoreUtil;

public class ClonePageElementCommand extends CommonCommand {

	private Element source;
	private ElementContainer target;

	/**
	 * @return true or false
	 */
	public boolean canExecute() {
		if (source != null && target != null) {
			return true;
		}
		return false;
	}

	@Override
	public void doExecute() {
		// canExecute ensures source is non-null before this runs, so the copy is a new,
		// uncontained object that can be added to the target.
		Element targetElement = EcoreUtil.copy(source);
		if (targetElement != null) {
			target.getElements().add(targetElement);
		}
	}

	public void setSource(Element source) {
		this.source = source;
	}

	public void setTarget(ElementContainer target) {
		this.target = target;
	}

}
