/*
 * Stores a button's sub frame number as the dynamic "subFrameNumber" feature, read back by
 * unboxing the stored Integer.
 */
package de.dalrivex.screen.model.core.impl;

import de.dalrivex.screen.model.core.SubFrameButton;

/**
 * An implementation of the model object '<em><b>SubFrameButton</b></em>'.
 */
public class SubFrameButtonImpl extends ElementImpl implements SubFrameButton {
	@Override
	public int getSubFrameNumber() {
		return (Integer) get("subFrameNumber");
	}

	@Override
	public void setSubFrameNumber(int value) {
		set("subFrameNumber", value);
	}
}
