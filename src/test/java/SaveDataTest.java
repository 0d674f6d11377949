/*
 * Checks the defaults of a new store, sound on and no game in progress. It then checks that each
 * field set on the running game's SaveData survives a save and a load into a fresh SaveData.
 */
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
        assertFalse("sound is on at first", first.soundOff);
        assertFalse("no game in progress at first", first.gameInProgress);

        game.soundOff = true;
        game.gameInProgress = true;
        game.stageIndex = 2;
        game.arrows = 7;
        game.level = 3;
        game.score = 2190;
        game.bestScore = 3270;
        game.optionO = true;
        // The values differ from the defaults, so each one loaded back can only have come from
        // this save.
        game.save();

        SaveData loaded = new SaveData();
        loaded.load();
        assertTrue(loaded.soundOff);
        assertTrue(loaded.gameInProgress);
        assertEquals(2, loaded.stageIndex);
        assertEquals(7, loaded.arrows);
        assertEquals(3, loaded.level);
        assertEquals(2190, loaded.score);
        assertEquals(3270, loaded.bestScore);
        assertTrue(loaded.optionO);
    }
}
