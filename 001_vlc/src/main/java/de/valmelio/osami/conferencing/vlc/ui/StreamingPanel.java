/*
 * Builds the streaming rows as a label and control grid and adds itself to the south of the
 * parent. Only the protocol box is limited to a fixed list, taken from VlcProcessor's stream
 * protocols. The IP address is free text that VlcVerificator later checks.
 */
package de.valmelio.osami.conferencing.vlc.ui;

import de.valmelio.osami.conferencing.vlc.processor.VlcProcessor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Panel;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * the streaming part of the {@link ConfigurationPanel}
 *
 */
public class StreamingPanel extends Panel {

	private static final long serialVersionUID = 1L;
	
	private JSpinner streamCachingSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100000, 50));
	private JTextField streamIPTextField = new JTextField(12);
	private JComboBox<String> streamProtocolBox = new JComboBox<String>(VlcProcessor.STREAM_PROTOCOLS);
	/**
	 * Ports start at 0, which is inside this range but rejected by VlcVerificator, so a real port
	 * must be set.
	 */
	private JSpinner streamLocalPortSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));
	private JSpinner streamTargetPortSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 65535, 1));

	public StreamingPanel(Panel parent) {
		// ports without grouping
		streamLocalPortSpinner.setEditor(new JSpinner.NumberEditor(streamLocalPortSpinner, "#"));
		streamTargetPortSpinner.setEditor(new JSpinner.NumberEditor(streamTargetPortSpinner, "#"));
		
		setLayout(new GridLayout(0, 2, 5, 2));
		add(new JLabel("Streaming"));
		// The empty label fills the second column of the heading row and keeps the grid in pairs.
		add(new JLabel());
		add(new JLabel("Protocol"));
		add(streamProtocolBox);
		add(new JLabel("Target IP"));
		add(streamIPTextField);
		add(new JLabel("Target port"));
		add(streamTargetPortSpinner);
		add(new JLabel("Local port"));
		add(streamLocalPortSpinner);
		add(new JLabel("Caching (ms)"));
		add(streamCachingSpinner);
		parent.add(this, BorderLayout.SOUTH);
	}

	public JSpinner getStreamCachingSpinner() {
		return streamCachingSpinner;
	}

	public JTextField getStreamIPTextField() {
		return streamIPTextField;
	}

	/**
	 * Returns the protocol combo box, not a protocol value.
	 */
	public JComboBox<String> getStreamProtocol() {
		return streamProtocolBox;
	}

	public JSpinner getStreamLocalPortSpinner() {
		return streamLocalPortSpinner;
	}

	public JSpinner getStreamTargetPortSpinner() {
		return streamTargetPortSpinner;
	}
}
