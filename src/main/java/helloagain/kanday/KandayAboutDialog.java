package helloagain.kanday;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A modal HelloAgain About dialog which will display program's version.
 *
 */
public class KandayAboutDialog extends JDialog {

    /** Creates new KandayAboutDialog */
    public KandayAboutDialog(Frame anOwner, String aTitle, Icon anIcon, String aDescription, String aVersion, String aCopyright) {
        // The third argument true makes the dialog modal, so showing it blocks the caller until it
        // is disposed or closed.
        super(anOwner, aTitle, true);

        // The level is checked first so the argument array is only built when entry tracing is
        // enabled.
        if (logger.isLoggable(Level.FINER)) {
            logger.entering(MYCLASS, "KandayAboutDialog", new Object[] { anOwner, aTitle, anIcon, aDescription, aVersion, aCopyright });
        } // if

        getContentPane().setBackground(Color.WHITE);

        JLabel imageLabel = new JLabel(anIcon);
        getContentPane().add(imageLabel, BorderLayout.NORTH);

        // The html wrapper makes the label honor the br tags as line breaks and the center tag for
        // each line.
        String message = new StringBuffer("<html><center>")
            .append(aDescription)
            .append("<br>")
            .append("Version : ")
            .append(aVersion)
            .append("<br>")
            .append(aCopyright)
            .append("</center></html>")
            .toString()
            ;
        JLabel messageLabel = new JLabel(message, JLabel.CENTER);
        getContentPane().add(messageLabel, BorderLayout.CENTER);

        final JButton okButton = new JButton("OK");
        okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ev) {
                    // dispose releases the window, but the same instance can be shown again later
                    // with setVisible(true).
                    dispose();
                } // actionPerformed
            });

        JPanel panel = new JPanel();
        panel.setBackground(Color.WHITE);
        panel.add(okButton);
        getContentPane().add(panel, BorderLayout.SOUTH);

        addWindowListener(new WindowAdapter() {
                public void windowOpened(WindowEvent ev) {
                    // Focus is requested once the window is actually open, so keyboard input goes
                    // to the OK button.
                    okButton.requestFocus();
                } // windowOpened
            });

        // pack computes the size first; setLocationRelativeTo needs that size to center the dialog
        // over the owner.
        pack();

        setResizable(false);

        setLocationRelativeTo(anOwner);

        logger.exiting(MYCLASS, "KandayAboutDialog");

    } // KandayAboutDialog

    // logger variable

    private static final String MYCLASS = KandayAboutDialog.class.getName();

    private static Logger logger = Logger.getLogger(MYCLASS);
} // KandayAboutDialog
