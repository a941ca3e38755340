/*
 * Checks that saved values override the resource bundle and that unsaved ones fall back to it. One
 * KandayPreferences sets and saves some values, then a second instance reads them back. The
 * store's node is cleared before and after, so neither earlier runs nor this test leave values
 * behind.
 */
package helloagain.kanday;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.util.ResourceBundle;
import java.util.prefs.Preferences;

import org.junit.Test;

/**
 * Settings come from the resource bundle, then from what the user saved.
 */
public class KandayPreferencesTest {

    @Test
    public void savedBoundsAndColoursComeBackOverTheBundle() throws Exception {
        Preferences node = Preferences.userNodeForPackage(KandayPreferences.class);
        node.clear();
        try {
            KandayPreferences saving = new KandayPreferences();
            saving.setFramePositionX(10);
            saving.setFramePositionY(20);
            saving.setFrameWidth(500);
            saving.setFrameHeight(400);
            saving.setMessageBackgroundColor(Color.BLUE);
            saving.save();

            // A fresh instance has to get its values from the store, not from the saving object's
            // fields.
            KandayPreferences loaded = new KandayPreferences();
            ResourceBundle bundle = ResourceBundle.getBundle("helloagain.kanday.KandayResource");
            assertEquals(bundle.getString("kanday.message"), loaded.getMessage());
            assertEquals(10, loaded.getFramePositionX());
            assertEquals(20, loaded.getFramePositionY());
            assertEquals(500, loaded.getFrameWidth());
            assertEquals(400, loaded.getFrameHeight());
            assertEquals(Color.BLUE, loaded.getMessageBackgroundColor());
            // The foreground was never set, so it falls back to the bundle's colour.
            assertEquals(Color.decode(bundle.getString("message.foreground.color")), loaded.getMessageForegroundColor());
        } finally {
            node.clear();
        }
    }
} // KandayPreferencesTest
