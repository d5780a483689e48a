/*
 * Builds the audio rows of the configuration form as a two-column grid of labels and controls and
 * adds itself to the north of the parent. Its combo boxes are filled from VlcProcessor's arrays,
 * so they offer only values VlcVerificator accepts. The getters hand the controls to other code,
 * which fills and reads them.
 */
package de.valmelio.osami.conferencing.vlc.ui;

import de.valmelio.osami.conferencing.vlc.processor.VlcProcessor;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Panel;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

/**
 * the audio part of the {@link ConfigurationPanel}
 *
 */
public class AudioPanel extends Panel {

	private static final long serialVersionUID = 1L;
	
	/**
	 * SpinnerNumberModel(value, min, max, step): starts at 0, which verifyAudioCaching accepts,
	 * and moves by 50 ms up to 100000.
	 */
	private JSpinner audioCachingSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100000, 50));
	/**
	 * Starts at 0, which verifyAudioBitrate rejects until a value is entered.
	 */
	private JSpinner audioBitRateSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 100000, 32));
	private JComboBox<String> audioCodecBox = new JComboBox<String>(VlcProcessor.AUDIO_CODECS);
	private JTextField audioDeviceTextField = new JTextField(12);
	private JTextField audioProtocolTextField = new JTextField(12);
	private JCheckBox audioEnabledCheckBox = new JCheckBox("enabled");
	private JComboBox<Integer> audioSampleRateBox = new JComboBox<Integer>(VlcProcessor.AUDIO_SAMPLE_RATES);
	private JComboBox<Integer> audioChannelSizeBox = new JComboBox<Integer>(VlcProcessor.AUDIO_CHANNEL_SIZES);

	public AudioPanel(Panel parent) {
		// Zero rows with two columns means any number of rows, so the adds below must alternate
		// label and control.
		setLayout(new GridLayout(0, 2, 5, 2));
		add(new JLabel("Audio"));
		add(audioEnabledCheckBox);
		add(new JLabel("Protocol"));
		add(audioProtocolTextField);
		add(new JLabel("Device"));
		add(audioDeviceTextField);
		add(new JLabel("Caching (ms)"));
		add(audioCachingSpinner);
		add(new JLabel("Codec"));
		add(audioCodecBox);
		add(new JLabel("Bitrate (kbit/s)"));
		add(audioBitRateSpinner);
		add(new JLabel("Sample rate (Hz)"));
		add(audioSampleRateBox);
		add(new JLabel("Channels"));
		add(audioChannelSizeBox);
		parent.add(this, BorderLayout.NORTH);
	}

	/**
	 * enables or disables the audio controls; the enabled check box stays usable
	 */
	@Override
	public void setEnabled(boolean enabled) {
		// super.setEnabled is not called, so the panel's own enabled state stays unchanged.
		audioCachingSpinner.setEnabled(enabled);
		audioBitRateSpinner.setEnabled(enabled);
		audioCodecBox.setEnabled(enabled);
		audioDeviceTextField.setEnabled(enabled);
		audioProtocolTextField.setEnabled(enabled);
		audioSampleRateBox.setEnabled(enabled);
		audioChannelSizeBox.setEnabled(enabled);
	}

	public JSpinner getAudioCachingSpinner() {
		return audioCachingSpinner;
	}

	public JSpinner getAudioBitRateSpinner() {
		return audioBitRateSpinner;
	}

	public JComboBox<String> getAudioCodecBox() {
		return audioCodecBox;
	}

	public JTextField getAudioDeviceTextField() {
		return audioDeviceTextField;
	}

	public JTextField getAudioProtocolTextField() {
		return audioProtocolTextField;
	}

	public JCheckBox getAudioEnabledCheckBox() {
		return audioEnabledCheckBox;
	}

	public JComboBox<Integer> getAudioSampleRateBox() {
		return audioSampleRateBox;
	}

	public JComboBox<Integer> getAudioChannelSizeBox() {
		return audioChannelSizeBox;
	}
}
