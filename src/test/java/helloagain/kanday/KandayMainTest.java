/*
 * Starts the program once, in this JVM with cleared preferences, and drives it through the Swing
 * event thread. The start method finds the showing frame, reads its private preferences object by
 * reflection, and finds the message pane. All tests share these static fields, so any test that
 * changes colours puts them back. Clicks are queued on the event thread. The test thread then
 * polls for dialogs to appear or close, so a modal dialog never blocks it.
 */
package helloagain.kanday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Starts the program as its users do and drives its frame and dialogs.
 */
public class KandayMainTest {

    @BeforeClass
    public static void start() throws Exception {
        // Clearing saved values makes the program start from the bundle's defaults, which the
        // paint and exit checks compare against.
        Preferences.userNodeForPackage(KandayPreferences.class).clear();
        KandayMain.main(new String[] { "-nologo" });
        for (Frame each : Frame.getFrames()) {
            if (each instanceof KandayFrame && each.isShowing()) {
                frame = (KandayFrame) each;
            }
        }
        Field field = KandayFrame.class.getDeclaredField("preferences");
        field.setAccessible(true);
        preferences = (KandayPreferences) field.get(frame);
        // Takes the first KandayPane found in a depth-first walk of the frame.
        pane = find(frame, KandayPane.class).get(0);
    }

    @Test
    public void startShowsFrameMenusToolBarAndMessage() throws Exception {
        assertEquals(bundle.getString("frame.title"), frame.getTitle());

        JMenuBar menuBar = frame.getJMenuBar();
        assertEquals("File", menuBar.getMenu(0).getText());
        assertEquals("Preferences", menuBar.getMenu(0).getItem(0).getText());
        assertEquals("Exit", menuBar.getMenu(0).getItem(1).getText());
        assertEquals("Help", menuBar.getMenu(1).getText());
        assertEquals("About", menuBar.getMenu(1).getItem(0).getText());

        // The search stops at each button it finds, so exactly three buttons must sit somewhere
        // under the content pane.
        List<AbstractButton> tools = find(frame.getContentPane(), AbstractButton.class);
        assertEquals(3, tools.size());
        for (AbstractButton tool : tools) {
            assertNotNull(tool.getIcon());
        }

        // The pane is painted off screen on the event thread, into an image of the pane's own
        // size. TYPE_INT_RGB returns opaque pixels, which match Color.getRGB for opaque colours.
        final BufferedImage image = new BufferedImage(pane.getWidth(), pane.getHeight(), BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() -> pane.paint(image.getGraphics()));
        int background = Color.decode(bundle.getString("message.background.color")).getRGB();
        int foreground = Color.decode(bundle.getString("message.foreground.color")).getRGB();
        assertEquals(background, image.getRGB(0, 0));
        // The start values are inverted, so if no pixel has the foreground colour, right stays
        // below left and the next assertion fails.
        int left = image.getWidth();
        int right = -1;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                if (image.getRGB(x, y) == foreground) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        assertTrue("message is painted", right > left);
        // The text's horizontal midpoint must lie within 3 pixels of the image centre. For a
        // 400-pixel-wide pane, that means between 197 and 203.
        assertEquals(image.getWidth() / 2, (left + right) / 2, 3);
    }

    @Test
    public void preferencesApplyChangesColourAndCancelLeavesIt() throws Exception {
        Color foreground = pane.getForeground();
        Color background = pane.getBackground();
        try {
            // Index 0 is the first Change button, the foreground one, as chooseColour's title
            // choice shows.
            chooseColour(0, Color.RED, "Apply");
            assertEquals(Color.RED, pane.getForeground());
            assertEquals(Color.RED, preferences.getMessageForegroundColor());

            // The chooser's OK picks blue here, but Cancel on the preferences dialog must drop it.
            chooseColour(1, Color.BLUE, "Cancel");
            assertEquals(background, pane.getBackground());
            assertEquals(background, preferences.getMessageBackgroundColor());
        } finally {
            // the other tests see the bundle's colours
            preferences.setMessageForegroundColor(foreground);
            preferences.setMessageBackgroundColor(background);
            // The restored colours are handed to the frame on the event thread, like every other
            // change made to it.
            SwingUtilities.invokeAndWait(frame::updatePreferences);
        }
    }

    @Test
    public void aboutShowsDescriptionAndCopyrightAndOkCloses() throws Exception {
        // Help, then About.
        click(frame.getJMenuBar().getMenu(1).getItem(0));
        Window about = dialog("About Hello Again");
        String text = "";
        for (JLabel label : find(about, JLabel.class)) {
            text += label.getText();
        }
        assertTrue(text, text.contains(bundle.getString("about.description")));
        assertTrue(text, text.contains(bundle.getString("about.copyright")));
        click(buttons(about, "OK").get(0));
        closed(about);
    }

    // File > Preferences, the n-th Change button, the chooser's OK, then the button named last
    private static void chooseColour(int change, final Color aColor, String last) throws Exception {
        click(frame.getJMenuBar().getMenu(0).getItem(0));
        Window dialog = dialog(bundle.getString("preferences.dialog.title"));
        // The Change buttons are numbered in component order.
        click(buttons(dialog, "Change").get(change));
        Window chooserDialog = dialog(bundle.getString(change == 0
                ? "preferences.dialog.fgcolorchooser.title" : "preferences.dialog.bgcolorchooser.title"));
        final JColorChooser chooser = find(chooserDialog, JColorChooser.class).get(0);
        SwingUtilities.invokeAndWait(() -> chooser.setColor(aColor));
        click(buttons(chooserDialog, "OK").get(0));
        closed(chooserDialog);
        click(buttons(dialog, last).get(0));
        closed(dialog);
    }

    private static void click(AbstractButton aButton) {
        // If the click opens a modal dialog, invokeAndWait would not return until that dialog
        // closed. Queuing the click instead leaves the test thread free to find and close the
        // dialog.
        SwingUtilities.invokeLater(aButton::doClick);
    }

    private static Window dialog(String aTitle) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 seconds, for a showing dialog whose title
        // matches exactly.
        for (int i = 0; i < 100; i++) {
            for (Window each : Window.getWindows()) {
                if (each.isShowing() && each instanceof Dialog && aTitle.equals(((Dialog) each).getTitle())) {
                    return each;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no dialog " + aTitle);
    }

    private static void closed(Window aWindow) throws InterruptedException {
        // Uses the same bound of about 10 seconds; if the window is still showing after that, the
        // assertion fails.
        for (int i = 0; i < 100 && aWindow.isShowing(); i++) {
            Thread.sleep(100);
        }
        assertFalse(aWindow.isShowing());
    }

    /**
     * Matches the exact button text and keeps the depth-first order of find.
     */
    private static List<AbstractButton> buttons(Container aContainer, String aText) {
        List<AbstractButton> found = new ArrayList<>();
        for (AbstractButton each : find(aContainer, AbstractButton.class)) {
            if (aText.equals(each.getText())) {
                found.add(each);
            }
        }
        return found;
    }

    /**
     * Walks the tree depth-first in component order. A component that matches is not searched
     * further, so matches nested inside it are skipped.
     */
    private static <T> List<T> find(Container aContainer, Class<T> aType) {
        List<T> found = new ArrayList<>();
        for (Component each : aContainer.getComponents()) {
            if (aType.isInstance(each)) {
                found.add(aType.cast(each));
            } else if (each instanceof Container) {
                found.addAll(find((Container) each, aType));
            }
        }
        return found;
    }

    private static final ResourceBundle bundle = ResourceBundle.getBundle("helloagain.kanday.KandayResource");

    /**
     * Set once in start and read by every test, in whatever order they run.
     */
    private static KandayFrame frame;

    private static KandayPreferences preferences;

    private static KandayPane pane;
} // KandayMainTest
