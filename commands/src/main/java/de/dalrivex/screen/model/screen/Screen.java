package de.dalrivex.screen.model.screen;

import de.dalrivex.screen.model.core.Frame;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A screen: its frames (one main frame, sub frames, a table detail page) and the language its
 * labels are shown in.
 *
 * @model
 */
public interface Screen extends EObject {
	/**
	 * Returns the frames.
	 *
	 * @model containment="true"
	 */
	EList<Frame> getFrames();

	/**
	 * Returns the ISO code of the language the labels are shown in.
	 *
	 * @model
	 */
	String getViewLanguage();

	/**
	 * Sets the ISO code of the language the labels are shown in.
	 *
	 * @param value the new value
	 */
	void setViewLanguage(String value);

	/**
	 * Returns the language of the screen.
	 *
	 * @model
	 */
	ErpLanguage getLanguage();

	/**
	 * Sets the language of the screen.
	 *
	 * @param value the new value
	 */
	void setLanguage(ErpLanguage value);

	/**
	 * Returns whether the screen is an infosystem.
	 *
	 * @model
	 */
	boolean isInfosystem();

	/**
	 * Sets whether the screen is an infosystem.
	 *
	 * @param value the new value
	 */
	void setInfosystem(boolean value);

	/**
	 * Returns the first frame of type MAIN, or null.
	 */
	Frame findMainFrame();

	/**
	 * Returns the first frame of type TABLE_DETAIL, or null.
	 */
	Frame findTableDetail();

	/**
	 * Returns the frames of type SUB.
	 */
	EList<Frame> getSubFrames();

	/**
	 * Returns whether the frame is the table detail page of this screen.
	 *
	 * @param frame the frame
	 */
	boolean isTableDetail(Frame frame);
}
