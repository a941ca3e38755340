/*
 * Starts the program: it reads flags, shows a splash, builds the preferences and main frame, then
 * keeps the splash up until a minimum time has passed before showing the frame. A shutdown hook
 * copies the frame's final location and size into the preferences and saves them. showSplash must
 * run before waitSplash, and both depend on startTime being set at the start of main.
 */
package helloagain.kanday;

import java.util.logging.Logger;

/**
 * Entry point class of the K and D'AY program.
 *
 */
public class KandayMain {

    /** Program entry point. */
    public static final void main(String[] args) {

        logger.entering(MYCLASS, "main", args);

        // Taken before any setup so the time spent building the frame counts toward the splash
        // duration.
        startTime = System.currentTimeMillis();

        for (int i=0; i<args.length; i++) {
            // Only -nologo changes behavior, turning the splash off for both showSplash and
            // waitSplash.
            if ("-nologo".equals(args[i])) {
                isSplash = false;
            } else
            if ("-notoolbar".equals(args[i])) {
                // option accepted but not handled
            }
        } // for i

        showSplash();

        final KandayPreferences pref = new KandayPreferences();
        final KandayFrame frame = new KandayFrame(pref);

        // The hook runs when the JVM shuts down, for example through System.exit from the exit
        // action or the frame's close operation.
        Runtime.getRuntime().addShutdownHook(new Thread() {
                public void run() {
                    savePreferences(pref, frame);
                } // run
            });

        waitSplash();

        frame.setVisible(true);

        logger.exiting(MYCLASS, "main");

    } // main

    // private methods

    private static void showSplash() {

        logger.entering(MYCLASS, "showSplash");

        if (!KandayMain.isSplash) {

            logger.config("Splash is disabled");

            return;
        }

        splash = new KandaySplash();
        splash.setVisible(true);

        logger.exiting(MYCLASS, "showSplash");

    } // showSplash

    private static void waitSplash() {

        logger.entering(MYCLASS, "waitSplash");

        if (!KandayMain.isSplash) {
            return;
        }

        // Sleeps only the remainder: if setup took 1200 ms, it sleeps 5000 - 1200 = 3800 ms; if
        // setup took 5000 ms or more, it does not sleep.
        long lapse = System.currentTimeMillis() - startTime;
        if (lapse < SPLASH_DURATION_TIME) {
            try {
                // An interrupt cuts the wait short, and the splash is hidden anyway.
                Thread.sleep(SPLASH_DURATION_TIME - lapse);
            } catch (InterruptedException ex) {
                // ignored
            }
        } // if

        splash.setVisible(false);

        logger.exiting(MYCLASS, "waitSplash");

    } // waitSplash

    private static void savePreferences(KandayPreferences aPreferences, KandayFrame aFrame) {

        logger.entering(MYCLASS, "savePreferences", new Object[] { aPreferences, aFrame });

        // Bounds are read at shutdown, so they include any moves or resizes made while the program
        // ran.
        int frameX = aFrame.getLocation().x;
        int frameY = aFrame.getLocation().y;
        int frameWidth = aFrame.getWidth();
        int frameHeight = aFrame.getHeight();

        aPreferences.setFramePositionX(frameX);
        aPreferences.setFramePositionY(frameY);
        aPreferences.setFrameWidth(frameWidth);
        aPreferences.setFrameHeight(frameHeight);

        // save
        aPreferences.save();

        logger.exiting(MYCLASS, "savePreferences");

    } // savePreferences

    // splash duration time
    private static final int SPLASH_DURATION_TIME = 5000;

    // splash enabling
    private static boolean isSplash = true;

    // the splash
    private static KandaySplash splash;

    // program start time
    private static long startTime;

    // logger variable

    private static final String MYCLASS = KandayMain.class.getName();

    private static Logger logger = Logger.getLogger(MYCLASS);
} // KandayMain
