/*
 * Paints one message string centered horizontally, with its baseline at mid-height, in the
 * component's foreground color over its background color. The text width is cached whenever the
 * message or font changes, so painting only does arithmetic.
 */
package helloagain.kanday;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

public class KandayPane extends JComponent {

    /** Creates new KandayPane */
    public KandayPane() {
        super();

        // set opaque property to true :
        // we are responsible of painting background of the component
        setOpaque(true);

    } // KandayPane

    public void setMessage(String aMessage) {
        message = aMessage;
        updateMessageWidth();
    } // setMessage

    public void setFont(Font aFont) {
        font = aFont;
        updateMessageWidth();
    } // setFont

    public final void paintComponent(Graphics g) {

        if (logger.isLoggable(Level.FINER)) {
            logger.entering(MYCLASS, "paintComponent", g);
            logger.finer(new StringBuffer("background color = ").append(getBackground()).toString());
            logger.finer(new StringBuffer("foreground color = ").append(getForeground()).toString());
        }

        super.paintComponent(g);

        // fill the background
        g.setColor(getBackground());
        // An opaque component must cover its whole area, so the background is filled here before
        // the text is drawn.
        g.fillRect(0, 0, getWidth(), getHeight());

        // For example, a width of 300 and messageWidth of 120 give x = 150 - 60 = 90.
        int x = (getWidth() / 2) - (messageWidth / 2);
        // y is the text baseline, so the glyphs sit just above the vertical center.
        int y = getHeight() / 2;
        // paint the message
        g.setFont(font);
        g.setColor(getForeground());
        g.drawString(message, x, y);

    } // paintComponent

    private void updateMessageWidth() {
        FontMetrics fm = getFontMetrics(font);
        // Measured with this component's metrics for the current font, which matches what
        // paintComponent draws.
        messageWidth = fm.stringWidth(message);
    }

    private String message;

    private Font font = new Font("Serif", Font.PLAIN, 18);

    private int messageWidth;

    // logger variable

    private static final String MYCLASS = KandayPane.class.getName();

    private static Logger logger = Logger.getLogger(MYCLASS);
} // KandayPane
