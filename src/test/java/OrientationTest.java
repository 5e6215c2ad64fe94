/*
 * Starting the display at 240 wide by 400 high and choosing a game sends play straight back to the
 * main menu, paused with resume item 0 selected. A direct paint then shows a black bottom row and
 * white pixels in rows 180 to 199 as the notice's text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class OrientationTest {

    @Test
    public void anotherDisplaySizeShowsTheNoticeAndPausesTheGame() throws Exception {
        Game.start("240", "400");
        Game.help(0);
        Game.key(Game.SELECT);
        Game.await("the game paused to the menu", () -> Game.i("mState") == 4);
        assertTrue(Game.is("inResumeMenu"));
        assertEquals(0, Game.i("mItemSel"));

        Image image = Image.createImage(240, 400);
        // paint is called into an offscreen image of the display's size, so its pixels can be read
        // back.
        Game.call("paint", new Class<?>[] { Graphics.class }, image.getGraphics());
        int[] row = new int[240];
        image.getRGB(row, 0, 240, 0, 399, 240, 1);
        assertEquals(0, row[0] & 0xffffff);
        boolean text = false;
        for (int y = 180; y < 200 && !text; y++) {
            image.getRGB(row, 0, 240, 0, y, 240, 1);
            for (int pixel : row) {
                text |= (pixel & 0xffffff) == 0xffffff;
            }
        }
        assertTrue("the notice's text", text);
    }
}
