/*
 * Wraps a screen's frames, view language, language and infosystem flag, and finds frames by type
 * by scanning the frames list in order. The main and table detail lookups return the first frame
 * of their type, while sub frames are collected into a new list.
 */
package de.dalrivex.screen.model.screen.impl;

import de.dalrivex.screen.model.core.Frame;
import de.dalrivex.screen.model.core.FrameType;
import de.dalrivex.screen.model.core.impl.ModelObjectImpl;
import de.dalrivex.screen.model.screen.ErpLanguage;
import de.dalrivex.screen.model.screen.Screen;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * An implementation of the model object '<em><b>Screen</b></em>'.
 */
public class ScreenImpl extends ModelObjectImpl implements Screen {
	@Override
	public EList<Frame> getFrames() {
		return list("frames");
	}

	@Override
	public String getViewLanguage() {
		return (String) get("viewLanguage");
	}

	@Override
	public void setViewLanguage(String value) {
		set("viewLanguage", value);
	}

	@Override
	public ErpLanguage getLanguage() {
		return (ErpLanguage) get("language");
	}

	@Override
	public void setLanguage(ErpLanguage value) {
		set("language", value);
	}

	@Override
	public boolean isInfosystem() {
		return (Boolean) get("infosystem");
	}

	@Override
	public void setInfosystem(boolean value) {
		set("infosystem", value);
	}

	@Override
	public Frame findMainFrame() {
		return findFrame(FrameType.MAIN);
	}

	@Override
	public Frame findTableDetail() {
		return findFrame(FrameType.TABLE_DETAIL);
	}

	private Frame findFrame(FrameType type) {
		for (Frame frame : getFrames()) {
			if (frame.getFrameType() == type) {
				return frame;
			}
		}
		return null;
	}

	@Override
	public EList<Frame> getSubFrames() {
		// A fresh list: adding to or removing from it leaves the screen's frames untouched.
		EList<Frame> subFrames = new BasicEList<Frame>();
		for (Frame frame : getFrames()) {
			if (frame.getFrameType() == FrameType.SUB) {
				subFrames.add(frame);
			}
		}
		return subFrames;
	}

	@Override
	public boolean isTableDetail(Frame frame) {
		// The null check matters: on a screen without a table detail page findTableDetail returns
		// null, and a null frame would otherwise compare equal to it.
		return frame != null && frame == findTableDetail();
	}
}
