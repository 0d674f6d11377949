import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SaveDataTest {

    @Test
    public void settingsTheGameInProgressAndTheHighScoreSurviveANewLoad() {
        SaveData game = Phone.startToMenu().gameData;
        SaveData first = new SaveData();
        first.load();
        assertFalse("sound is on at first", first.musicOn);
        assertFalse("no game in progress at first", first.vibrateOn);

        game.musicOn = true;
        game.vibrateOn = true;
        game.stageIndex = 2;
        game.slot = 7;
        game.shots = 3;
        game.ammo = 2190;
        game.timer = 3270;
        game.optionO = true;
        game.save();

        SaveData loaded = new SaveData();
        loaded.load();
        assertTrue(loaded.musicOn);
        assertTrue(loaded.vibrateOn);
        assertEquals(2, loaded.stageIndex);
        assertEquals(7, loaded.slot);
        assertEquals(3, loaded.shots);
        assertEquals(2190, loaded.ammo);
        assertEquals(3270, loaded.timer);
        assertTrue(loaded.optionO);
    }
}
