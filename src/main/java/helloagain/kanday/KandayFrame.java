/*
 * Builds the main window from one shared preferences object that supplies its bounds, title,
 * labels and tooltips. Three actions (exit, preferences, about) are each attached to both a menu
 * item and a toolbar button. The about and preferences dialogs are created once here and reused
 * every time their action runs. The central pane gets its message and colors through
 * setPaneProperties, first during construction and again whenever updatePreferences is called
 * after the preferences change.
 */
package helloagain.kanday;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.KeyStroke;

/**
 * The hello again main frame.
 *
 */
public class KandayFrame extends JFrame {

    /** Creates new KandayFrame */
    public KandayFrame(KandayPreferences aPreferences) {
        super(aPreferences.getFrameTitle());

        logger.entering(MYCLASS, "KandayFrame", aPreferences);

        // Assigned before any action is built, because each action's init reads this field for its
        // tooltip text.
        preferences = aPreferences;

        setBounds(preferences.getFramePositionX(),
                  preferences.getFramePositionY(),
                  preferences.getFrameWidth(),
                  preferences.getFrameHeight());

        // Closing the window ends the JVM, which runs any registered shutdown hooks.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

        menuBar = new KandayMenuBar(preferences);
        logger.finest("Created KandayMenuBar");

        toolBar = new KandayToolBar();
        logger.finest("Created KandayToolBar");

        // exit action
        Icon exitIcon = new ImageIcon(getClass().getResource("Stop16.gif"));
        // Each action is shared by its menu item and toolbar button, so name, icon, mnemonic and
        // enabled state live in one place.
        ExitAction exitAction = new ExitAction(preferences.getMenuExit(), exitIcon);
        menuBar.setExitAction(exitAction);
        toolBar.add(exitAction);

        // preferences action
        Icon preferencesIcon = new ImageIcon(getClass().getResource("Preferences16.gif"));
        PreferencesAction preferencesAction = new PreferencesAction(preferences.getMenuPreferences(), preferencesIcon);
        menuBar.setPreferencesAction(preferencesAction);
        toolBar.add(preferencesAction);

        // about action
        Icon aboutIcon = new ImageIcon(getClass().getResource("About16.gif"));
        AboutAction aboutAction = new AboutAction(preferences.getMenuAbout(), aboutIcon);
        menuBar.setAboutAction(aboutAction);
        toolBar.add(aboutAction);

        // about dialog
        Icon splashIcon = new ImageIcon(getClass().getResource("splash.png"));
        // The dialogs are created after the actions; this works because the actions only read
        // aboutDialog and preferencesDialog when they are triggered.
        aboutDialog = new KandayAboutDialog(this, "About Hello Again",
                                           splashIcon, preferences.getAboutDescription(),
                                           preferences.getAboutVersion(),
                                           preferences.getAboutCopyright());

        // preferences dialog
        preferencesDialog = new KandayPreferencesDialog(this, preferences);

        // pane
        pane = new KandayPane();

        // Initialize swing component's properties from preferences
        setPaneProperties();

        // setPaneProperties has already run, so the pane has its message and colors before it is
        // added.
        setJMenuBar(menuBar);
        getContentPane().add(toolBar, BorderLayout.NORTH);
        getContentPane().add(pane, BorderLayout.CENTER);

        logger.exiting(MYCLASS, "KandayFrame");

    } // KandayFrame

    /** Update swing components properties directly from preferences
     *
     * The pane will be repaint after that.
     *
     */
    public void updatePreferences() {
        // Re-reads the message and colors from the same preferences object, then repaints so the
        // change shows at once.
        setPaneProperties();
        pane.repaint();
    } // updatePreferences

    // update pane's properties
    private void setPaneProperties() {

        // setMessage also recomputes the cached text width that the pane uses for centering.
        pane.setMessage(preferences.getMessage());

        logger.finer(new StringBuffer("preferences' foreground=").append(preferences.getMessageForegroundColor()).toString());
        logger.finer(new StringBuffer("preferences' background=").append(preferences.getMessageBackgroundColor()).toString());

        pane.setForeground(preferences.getMessageForegroundColor());
        pane.setBackground(preferences.getMessageBackgroundColor());

        logger.finer(new StringBuffer("pane's foreground=").append(pane.getForeground()).toString());
        logger.finer(new StringBuffer("pane's background=").append(pane.getBackground()).toString());

    } // setPaneProperties

    // exit action

    class ExitAction extends AbstractAction {

        /**
         * The one-argument form leaves the action without an icon.
         */
        ExitAction(String aText) {
            init(aText, null);
        } // ExitAction

        ExitAction(String aText, Icon anIcon) {
            init(aText, anIcon);
        } // ExitAction

        /**
         * The mnemonic works while the menu is open; the Ctrl+Q accelerator works anywhere in the
         * window.
         */
        final void init(String aText, Icon anIcon) {
            putValue(Action.NAME, aText);
            putValue(Action.SMALL_ICON, anIcon);
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_X));
            putValue(Action.ACCELERATOR_KEY, KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK));
            putValue(Action.SHORT_DESCRIPTION, preferences.getMenuExitDescription());
        } // init

        public void actionPerformed(ActionEvent ev) {

            logger.info("Exit program");

            // System.exit runs any registered shutdown hooks before the JVM stops.
            System.exit(0);

        } // actionPerformed

    } // ExitAction

    // about action

    class AboutAction extends AbstractAction {

        AboutAction(String aText) {
            init(aText, null);
        } // AboutAction

        AboutAction(String aText, Icon anIcon) {
            init(aText, anIcon);
        } // AboutAction

        final void init(String aText, Icon anIcon) {
            putValue(Action.NAME, aText);
            putValue(Action.SMALL_ICON, anIcon);
            // Alt+A style mnemonic for the About item; no accelerator is set for it.
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_A));
            putValue(Action.SHORT_DESCRIPTION, preferences.getMenuAboutDescription());
        } // init

        public void actionPerformed(ActionEvent ev) {

            logger.info("show about dialog");

            // The about dialog is modal, so this call returns only after the user closes it.
            aboutDialog.setVisible(true);

        } // actionPerformed

    } // AboutAction

    // preferences action

    class PreferencesAction extends AbstractAction {

        PreferencesAction(String aText) {
            init(aText, null);
        } // PreferencesAction

        PreferencesAction(String aText, Icon anIcon) {
            init(aText, anIcon);
        } // PreferencesAction

        final void init(String aText, Icon anIcon) {
            putValue(Action.NAME, aText);
            putValue(Action.SMALL_ICON, anIcon);
            putValue(Action.MNEMONIC_KEY, new Integer(KeyEvent.VK_E));
            putValue(Action.SHORT_DESCRIPTION, preferences.getMenuPreferencesDescription());
        } // init

        public void actionPerformed(ActionEvent ev) {

            logger.info("edit preferences");

            // Shows the single preferences dialog built in the frame's constructor.
            preferencesDialog.setVisible(true);

        } // actionPerformed

    } // PreferencesAction

    private KandayMenuBar menuBar;

    private KandayToolBar toolBar;

    private KandayPane pane;

    private KandayAboutDialog aboutDialog;

    /**
     * The same object is handed to the menu bar and the preferences dialog, and is read again on
     * each updatePreferences.
     */
    private KandayPreferences preferences;

    private KandayPreferencesDialog preferencesDialog;

    // logger variable

    private static final String MYCLASS = KandayFrame.class.getName();

    private static Logger logger = Logger.getLogger(MYCLASS);
} // KandayFrame
