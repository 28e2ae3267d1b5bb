/*
 * Holds a split layout's axis and its panes as dynamic features read by name; getSplitPanes
 * returns the model's own list, so adding or removing panes there changes the layout directly.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.AxisType;
import de.dalrivex.screen.model.core.SplitLayout;
import de.dalrivex.screen.model.core.SplitPane;
import org.eclipse.emf.common.util.EList;

/**
 * An implementation of the model object '<em><b>SplitLayout</b></em>'.
 */
public class SplitLayoutImpl extends ElementImpl implements SplitLayout {
	@Override
	public AxisType getAxis() {
		return (AxisType) get("axis");
	}

	@Override
	public void setAxis(AxisType value) {
		set("axis", value);
	}

	@Override
	public EList<SplitPane> getSplitPanes() {
		return list("splitPanes");
	}
}
