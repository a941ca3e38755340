package helloagain.kanday;

import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * The menu bar of the application.
 *
 * The application is a single document so no MDI menu exists :
 *
 * - File Help
 *
 */
public class KandayMenuBar extends JMenuBar {

    /** Creates new KandayMenuBar */
    public KandayMenuBar(KandayPreferences aPreferences) {
        super();

        logger.entering(MYCLASS, "KandayMenuBar", aPreferences);

        fileMenu = new JMenu(aPreferences.getMenuFile());
        fileMenu.setMnemonic('F');
        add(fileMenu);

        preferencesItem = new JMenuItem(aPreferences.getMenuPreferences());
        fileMenu.add(preferencesItem);

        exitItem = new JMenuItem(aPreferences.getMenuExit());
        fileMenu.add(exitItem);

        helpMenu = new JMenu(aPreferences.getMenuHelp());
        helpMenu.setMnemonic('H');
        add(helpMenu);

        aboutItem = new JMenuItem(aPreferences.getMenuAbout());
        helpMenu.add(aboutItem);

        logger.exiting(MYCLASS, "KandayMenuBar");

    } // KandayMenuBar

    /** Set the preferences action. */
    public void setPreferencesAction(Action anAction) {
        logger.entering(MYCLASS, "setPreferencesAction", anAction);
        preferencesItem.setAction(anAction);
        logger.exiting(MYCLASS, "setPreferencesAction");
    } // setPreferencesAction

    /** Set the exit action. */
    public void setExitAction(Action anAction) {
        logger.entering(MYCLASS, "setExitAction", anAction);
        exitItem.setAction(anAction);
        logger.exiting(MYCLASS, "setExitAction");
    } // setExitAction

    /** Set the about action. */
    public void setAboutAction(Action anAction) {
        logger.entering(MYCLASS, "setAboutAction", anAction);
        aboutItem.setAction(anAction);
        logger.exiting(MYCLASS, "setAboutAction");
    } // setAboutAction

    // components

    private JMenu fileMenu;

    private JMenuItem preferencesItem;

    private JMenuItem exitItem;

    private JMenu helpMenu;

    private JMenuItem aboutItem;

    // logger variable

    private static final String MYCLASS = KandayMenuBar.class.getName();

    private static Logger logger = Logger.getLogger(MYCLASS);
} // KandayMenuBar
