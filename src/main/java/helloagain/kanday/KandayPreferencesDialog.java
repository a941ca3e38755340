/*
 * Shows a modal dialog where the user picks the message foreground and background colors. The
 * dialog keeps its own working copies of both colors, seeded from the preferences object. Each
 * Change button opens a color chooser and, when a color is chosen, updates the copy and the swatch
 * field that displays it. Apply copies only the colors that differ back into the preferences
 * object, asks the owner frame to refresh when at least one changed, and closes; Cancel closes and
 * drops the copies. Nothing is persisted here, and when a color changed on Apply the owner must be
 * a KandayFrame.
 */
package helloagain.kanday;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;

/**
 * 環境設定ダイアログ.
 */
public class KandayPreferencesDialog extends JDialog
{
	/**
	 * Working copies edited by the Change buttons; the preferences object sees them only on Apply,
	 * so Cancel needs no undo.
	 */
	private Color foregroundColor;
	private Color backgroundColor;

	/**
	 * コンストラクタ
	 */
	public KandayPreferencesDialog(final Frame anOwner, final KandayPreferences aPreferences)
	{
		// Passing true makes the dialog modal, so a setVisible(true) call on it blocks its caller
		// until Apply or Cancel disposes it.
		super(anOwner, aPreferences.getPreferencesDialogTitle(), true);

		if (logger.isLoggable(Level.FINER)) logger.entering(MYCLASS, "KandayPreferencesDialog", new Object[]{anOwner, aPreferences});

		foregroundColor = aPreferences.getMessageForegroundColor();
		backgroundColor = aPreferences.getMessageBackgroundColor();
	
		SpringLayout layout = new SpringLayout();

		/* コンテントパネル */
		final Container contentPane = this.getContentPane();
		contentPane.setLayout(layout);


		/* 前景色ラベル */
		JLabel foregroundLabel = new JLabel(aPreferences.getPreferencesDialogFglabelText());

		/* 前景色フィールド */
		final JTextField foregroundField = new JTextField(8);
		// The read-only text field serves only as a color swatch: its background shows the current
		// working color and is reset after each choice.
		foregroundField.setEditable(false);
		foregroundField.setBackground(foregroundColor);

		/* 前景色変更ボタン */
		JButton foregroundChangeButton = new JButton(aPreferences.getPreferencesDialogChangebuttonText());
		// Keeps the button's natural width but forces its height to match the text field, so the
		// label, swatch and button line up as one row.
		foregroundChangeButton.setPreferredSize(new Dimension(foregroundChangeButton.getPreferredSize().width, foregroundField.getPreferredSize().height));
		// Inside the anonymous listeners `this` is the listener, so the dialog is captured here to
		// parent the color choosers and to dispose itself.
		final KandayPreferencesDialog mydialog = this;
		foregroundChangeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev)
			{
				Color newColor = JColorChooser.showDialog(mydialog,
					aPreferences.getPreferencesDialogFgcolorchooserTitle(), foregroundColor);
				// showDialog returns null when the chooser is cancelled or closed, in which case
				// the previous color and swatch stay as they were.
				if (newColor != null)
				{
					foregroundColor = newColor;
					foregroundField.setBackground(foregroundColor);
				}
			}
		});

		/* 背景色ラベル */
		JLabel backgroundLabel = new JLabel(aPreferences.getPreferencesDialogBglabelText());

		/* 背景色フィールド */
		final JTextField backgroundField = new JTextField(8);
		backgroundField.setEditable(false);
		backgroundField.setBackground(backgroundColor);
		
		/* 背景色変更ボタン */
		JButton backgroundChangeButton = new JButton(aPreferences.getPreferencesDialogChangebuttonText());
		backgroundChangeButton.setPreferredSize(new Dimension(backgroundChangeButton.getPreferredSize().width, backgroundField.getPreferredSize().height));
		backgroundChangeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev)
			{
				Color newColor = JColorChooser.showDialog(mydialog,
					aPreferences.getPreferencesDialogBgcolorchooserTitle(), backgroundColor);
				if (newColor != null)
				{
					backgroundColor = newColor;
					backgroundField.setBackground(backgroundColor);
				}
			}
		});		

		/* Apply ボタン */
		JButton applyButton = new JButton(aPreferences.getPreferencesDialogApplybuttonText());
		applyButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev)
			{
				/* 前景色が変化したか? */
				boolean viewUpdate = false;
				// Color.equals compares the packed RGB and alpha, so choosing the current color
				// again counts as no change and triggers neither the setter nor the owner refresh.
				if (!aPreferences.getMessageForegroundColor().equals(foregroundColor))
				{
					aPreferences.setMessageForegroundColor(foregroundColor);
					viewUpdate = true;
					logger.finer("apply fgcolor=" + foregroundColor);
				}
				
				/* 背景色が変化したか? */
				if (!aPreferences.getMessageBackgroundColor().equals(backgroundColor))
				{
					aPreferences.setMessageBackgroundColor(backgroundColor);
					viewUpdate = true;
					logger.finer("apply bgcolor=" + backgroundColor);
				}

				/* メインフレームに通知 */
				if (viewUpdate)
				{				
					((KandayFrame)anOwner).updatePreferences();
				}
				
				mydialog.dispose();
			}
		});

		/* Cancel ボタン */
		JButton cancelButton = new JButton(aPreferences.getPreferencesDialogCancelbuttonText());
		cancelButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev)
			{
				mydialog.dispose();
			}
		});

		/* パネルに追加 */
		contentPane.add(foregroundLabel);
		contentPane.add(foregroundField);
		contentPane.add(foregroundChangeButton);
		contentPane.add(backgroundLabel);
		contentPane.add(backgroundField);
		contentPane.add(backgroundChangeButton);
		contentPane.add(applyButton);
		contentPane.add(cancelButton);

		/* レイアウト */
		layout.putConstraint(SpringLayout.WEST, foregroundLabel, 10, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, foregroundLabel, 25, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, foregroundField, 10, SpringLayout.EAST, foregroundLabel);
		layout.putConstraint(SpringLayout.NORTH, foregroundField, 25, SpringLayout.NORTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, foregroundChangeButton, 10, SpringLayout.EAST, foregroundField);
		layout.putConstraint(SpringLayout.NORTH, foregroundChangeButton, 25, SpringLayout.NORTH, contentPane);

		layout.putConstraint(SpringLayout.WEST, backgroundLabel, 10, SpringLayout.WEST, contentPane);
		layout.putConstraint(SpringLayout.NORTH, backgroundLabel, 20, SpringLayout.SOUTH, foregroundLabel);
		layout.putConstraint(SpringLayout.WEST, backgroundField, 10, SpringLayout.EAST, foregroundLabel);
		layout.putConstraint(SpringLayout.NORTH, backgroundField, 20, SpringLayout.SOUTH, foregroundLabel);
		layout.putConstraint(SpringLayout.WEST, backgroundChangeButton, 10, SpringLayout.EAST, foregroundField);
		layout.putConstraint(SpringLayout.NORTH, backgroundChangeButton, 20, SpringLayout.SOUTH, foregroundLabel);
		
		layout.putConstraint(SpringLayout.WEST, applyButton, 10, SpringLayout.EAST, backgroundLabel);
		layout.putConstraint(SpringLayout.SOUTH, applyButton, -10, SpringLayout.SOUTH, contentPane);
		layout.putConstraint(SpringLayout.WEST, cancelButton, 25, SpringLayout.EAST, applyButton);
		layout.putConstraint(SpringLayout.SOUTH, cancelButton, -10, SpringLayout.SOUTH, contentPane);

		setSize(320, 200);
		setResizable(false);

		this.setLocationRelativeTo(anOwner);

		logger.exiting(MYCLASS, "KandayPreferencesDialog");
	}

	private static final String MYCLASS = KandayPreferencesDialog.class.getName();
	private static Logger logger = Logger.getLogger(MYCLASS);

}
