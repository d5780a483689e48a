/*
 * Lays out the Load, Save, Save as and Reset buttons in a flowing row and places itself at the
 * south border of the parent. No listeners are attached here, so other code wires the actions
 * through the getters.
 */
package de.valmelio.osami.conferencing.vlc.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Panel;

import javax.swing.JButton;

/**
 * the buttons of the {@link ConfigurationPanel}
 *
 */
public class ButtonPanel extends Panel {

	private static final long serialVersionUID = 1L;
	
	private JButton loadButton = new JButton("Load");
	private JButton saveButton = new JButton("Save");
	private JButton saveAsButton = new JButton("Save as");
	private JButton resetButton = new JButton("Reset");

	public ButtonPanel(Panel parent) {
		setLayout(new FlowLayout());
		add(loadButton);
		add(saveButton);
		add(saveAsButton);
		add(resetButton);
		parent.add(this, BorderLayout.SOUTH);
	}

	public JButton getLoadButton() {
		return loadButton;
	}

	public JButton getSaveButton() {
		return saveButton;
	}

	public JButton getSaveAsButton() {
		return saveAsButton;
	}

	public JButton getResetButton() {
		return resetButton;
	}
}
