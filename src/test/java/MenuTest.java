/*
 * Checks the menu screens through key and touch input by reading canvas fields. It covers the
 * launch order, the sound toggle, wrapping in the main menu with and without the resume item,
 * wrapping over the four games in Select Game with their help, help paging, pausing and resuming,
 * About, touch zones, and the wrapping of help text measured from painted pixels. The emulator and
 * canvas are shared across tests, so each test starts again through Game.menu, help or play, which
 * come back to the main menu with item 1 selected.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

public class MenuTest {

    @Test
    public void startShowsTheLogoThenTheSplashThenTheSoundScreen() throws Exception {
        Game.start();
        Game.await("the sound screen", () -> Game.screens.contains((short) 6));
        // The watcher thread in Game records each change of mState. mState is compared as a Short
        // because a boxed Integer would never equal it.
        assertEquals(Arrays.asList((Object) (short) 0, (short) 1, (short) 6), Game.screens.subList(0, 3));
    }

    @Test
    public void soundScreenTurnsTheMusicOnAndOffAndOpensTheMenu() throws Exception {
        Game.menu();
        // Down from item 1 selects item 2, and Select opens the sound screen (mState 6).
        Game.key(Game.DOWN);
        Game.key(Game.SELECT);
        assertEquals(6, Game.i("mState"));
        Player music = (Player) Game.get("bgPlayer");
        boolean wasOn = Game.is("on");
        Game.key(Game.SOFT_LEFT);
        // If the music was already on, the first Soft left turned it off, so a second press turns
        // it back on either way.
        if (wasOn) {
            Game.key(Game.SOFT_LEFT);
        }
        assertTrue(Game.is("on"));
        // The player starts asynchronously, so its state is polled rather than asserted.
        Game.await("the background music", () -> music.getState() == Player.STARTED);
        Game.key(Game.SOFT_LEFT);
        assertFalse(Game.is("on"));
        Game.await("the music to stop", () -> music.getState() != Player.STARTED);
        Game.key(Game.SOFT_RIGHT);
        assertEquals(4, Game.i("mState"));
        assertEquals(1, Game.i("mItemSel"));
    }

    @Test
    public void mainMenuWrapsAndTakesInResumeOnceAGameIsPaused() throws Exception {
        Game.menu();
        // Entering Select Game and backing out with Soft right reaches the main menu before any
        // game has been paused.
        Game.key(Game.SELECT);
        Game.key(Game.SOFT_RIGHT);
        assertFalse(Game.is("inResumeMenu"));
        // Without a paused game the items run from 1 to 4, Down wraps from 4 to 1, and Up from 1
        // wraps to 4.
        int[] down = { 2, 3, 4, 1 };
        for (int item : down) {
            Game.key(Game.DOWN);
            assertEquals(item, Game.i("mItemSel"));
        }
        Game.key(Game.UP);
        assertEquals(4, Game.i("mItemSel"));

        Game.play(2);
        // Pausing a game adds item 0. Up from 1 reaches 0, Up from 0 wraps to 4, and Down from 4
        // wraps to 0.
        Game.key(Game.SOFT_RIGHT);
        assertTrue(Game.is("inResumeMenu"));
        Game.key(Game.UP);
        assertEquals(0, Game.i("mItemSel"));
        Game.key(Game.UP);
        assertEquals(4, Game.i("mItemSel"));
        Game.key(Game.DOWN);
        assertEquals(0, Game.i("mItemSel"));
    }

    @Test
    public void selectGameWrapsOverTheFourGamesAndOpensTheirHelp() throws Exception {
        // Listed in menuPos order, so games[game] is the one flag that must be true.
        String[] games = { "isDartGame", "isCroco", "isAmor", "isSubmrine" };
        Game.menu();
        Game.key(Game.SELECT);
        assertEquals(3, Game.i("mState"));
        int first = Game.i("menuPos");
        Game.key(Game.UP);
        // Up moves back by one with wraparound. For example, first 0 becomes 3, and the first Down
        // of the loop then returns to first.
        assertEquals((first + 3) % 4, Game.i("menuPos"));
        for (int n = 0; n < 4; n++) {
            Game.key(Game.DOWN);
            int game = (first + n) % 4;
            assertEquals(game, Game.i("menuPos"));
            Game.key(Game.SELECT);
            // Select opens the chosen game's help, which is mState 5 with gamastate 0.
            assertEquals(5, Game.i("mState"));
            assertEquals(0, Game.i("gamastate"));
            for (String flag : games) {
                assertEquals(flag, flag.equals(games[game]), Game.is(flag));
            }
            // Soft right leaves the help, and Select reopens Select Game with menuPos kept, since
            // the next Down goes on from it.
            Game.key(Game.SOFT_RIGHT);
            Game.key(Game.SELECT);
            assertEquals(3, Game.i("mState"));
        }
        Game.key(Game.SOFT_RIGHT);
        assertEquals(4, Game.i("mState"));
        assertFalse(Game.is("inResumeMenu"));
    }

    @Test
    public void helpPagesDownAndUpThenStartsTheGameOrGoesBack() throws Exception {
        Game.help(1);
        // The arrows are set when the help is painted, so the test waits for them.
        Game.await("the help's down arrow", () -> Game.is("downArrow"));
        assertFalse(Game.is("upArrow"));
        Game.key(Game.DOWN);
        // One Down jumps pageNumber from 0 to 10, and that is already the last page of this help,
        // so only the up arrow shows.
        assertEquals(10, Game.i("pageNumber"));
        assertTrue(Game.is("upArrow"));
        assertFalse(Game.is("downArrow"));
        Game.key(Game.UP);
        assertEquals(0, Game.i("pageNumber"));
        assertFalse(Game.is("upArrow"));
        assertTrue(Game.is("downArrow"));

        Game.key(Game.SOFT_RIGHT);
        assertEquals(4, Game.i("mState"));
        Game.help(1);
        assertEquals(0, Game.i("gamastate"));
        // Select on the help starts play (gamastate 2) with the crocodile game's flag set.
        Game.key(Game.SELECT);
        assertEquals(2, Game.i("gamastate"));
        assertTrue(Game.is("isCroco"));
    }

    @Test
    public void pauseAndResumeGoOnWithTheSameGame() throws Exception {
        Game.play(3);
        Game.await("some depth", () -> Game.i("depth") >= 2);
        Game.key(Game.SOFT_RIGHT);
        assertEquals(4, Game.i("mState"));
        int depth = Game.i("depth");
        // While paused for about ten frames, depth does not change. Up then selects the resume
        // item 0.
        Game.frames(10);
        assertEquals(depth, Game.i("depth"));
        Game.key(Game.UP);
        Game.key(Game.SELECT);
        assertEquals(5, Game.i("mState"));
        assertEquals(2, Game.i("gamastate"));
        assertTrue(Game.is("isSubmrine"));
        Game.await("the depth to grow on", () -> Game.i("depth") > depth);
    }

    @Test
    public void aboutOpensFromTheMenuAndGoesBack() throws Exception {
        Game.menu();
        // Two Downs from item 1 reach item 3, whose Select opens About (mState 7).
        Game.key(Game.DOWN);
        Game.key(Game.DOWN);
        Game.key(Game.SELECT);
        assertEquals(7, Game.i("mState"));
        Game.key(Game.SOFT_RIGHT);
        assertEquals(4, Game.i("mState"));
    }

    @Test
    public void touchesActAsTheMatchingKeys() throws Exception {
        Game.menu();
        // At x 200, a touch near the bottom acts as Down (1 to 2), one near the top acts as Up,
        // and one in the middle acts as Select, opening Select Game (mState 3).
        Game.touch(200, 230);
        assertEquals(2, Game.i("mItemSel"));
        Game.touch(200, 10);
        assertEquals(1, Game.i("mItemSel"));
        Game.touch(200, 120);
        assertEquals(3, Game.i("mState"));

        Game.play(2);
        Game.key(Game.LEFT);
        // x is read after the Left key, so only the held touch's movement counts in the wait.
        int x = Game.i("cupidX");
        // A touch held at 10,190 works like holding Left, and one held at 80,190 like holding
        // Right.
        Game.call("pointerPressed", new Class<?>[] { int.class, int.class }, 10, 190);
        Game.await("the cupid to turn left", () -> Game.is("cupidLeft") && Game.i("cupidX") < x);
        Game.call("pointerReleased", new Class<?>[] { int.class, int.class }, 10, 190);
        Game.call("pointerPressed", new Class<?>[] { int.class, int.class }, 80, 190);
        Game.await("the cupid to turn right", () -> Game.is("cupidRight"));
        Game.call("pointerReleased", new Class<?>[] { int.class, int.class }, 80, 190);
    }

    @Test
    public void helpTextBreaksAtTheLastSpaceAndDashesAWordTooLongForALine() throws Exception {
        Game.menu();
        String words = "abcdefghi abcdefghi abcdefghi abcdefghi abcdefghi abcdefghi abcdefghi abcdefghi abcdefghi abcdefghi";
        String word = "ab abcdefghijklmnopqrstuvwxyzabcdefghijklmnopqrs";
        // Four 9-letter words and three spaces make 39 glyphs, so ten words break 4, 4 and 2 per
        // line: 39, 39 and 19. In the second text the 46-letter word does not fit after "ab", so
        // that line ends at the space and the word is split into lines of 40 and 6 glyphs.
        Object[][] texts = { { words, new int[] { 39, 39, 19 } }, { word, new int[] { 2, 40, 6 } } };
        for (Object[] text : texts) {
            Image image = Image.createImage(400, 240);
            // resetText runs before each text so that pageLine counts only this text's lines.
            Game.call("resetText", new Class<?>[0]);
            Game.call("drawWrappedText", new Class<?>[] { String.class, Graphics.class, int.class, int.class, int.class },
                    text[0], image.getGraphics(), 1, 10, 10);
            int[] lengths = (int[]) text[1];
            assertEquals(lengths.length, Game.i("pageLine"));
            int[] row = new int[400];
            for (int line = 0; line < lengths.length; line++) {
                // The lines are sampled at y 12 and then every 20 px, and the glyphs start at x
                // 10.
                image.getRGB(row, 0, 400, 0, 12 + line * 20, 400, 1);
                int end = 400;
                // A new mutable MIDP image starts white, so the scan stops at the last inked
                // pixel; the alpha byte is masked off.
                while ((row[end - 1] & 0xffffff) == 0xffffff) {
                    end--;
                }
                // Every glyph of the font is 7 px wide.
                assertEquals(lengths[line], (end - 10) / 7);
            }
        }
    }
}
