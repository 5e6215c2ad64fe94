import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CrocodileTest {

    /** Steps left or right, one frame at a time, until the crocodile stands at x. */
    private static void walkTo(int x) throws Exception {
        // Never ends if x cannot be reached; the wait inside step then fails after 20 s.
        while (Game.i("playerX") != x) {
            Game.step(Game.i("playerX") > x ? Game.LEFT : Game.RIGHT, "playerX");
        }
    }

    @Test
    public void theCrocodileWalksIsStoppedOrRunOverAndFillsThreeOpenings() throws Exception {
        Game.play(1);
        Object[] rocks = (Object[]) Game.get("rocks");
        Game.await("the rocks", () -> rocks[rocks.length - 1] != null);
        // No vehicle comes unless the test sends one, and the rocks placed at random in the second
        // row leave every column free but the last, so the paths below are always the same.
        Game.set("spawnDelay", -1000000);
        // These counters start far below zero, so they cannot reach a spawn during the test.
        Game.set("carTimer", -1000000);
        for (Object rock : rocks) {
            if (Game.i(rock, "y") == 123) {
                Game.set(rock, "x", 220);
            }
        }
        assertFalse(Game.is("canMove"));
        // The crocodile moves only once Select has been pressed.
        Game.key(Game.SELECT);
        assertTrue(Game.is("canMove"));

        Game.step(Game.LEFT, "playerX");
        assertTrue(Game.i("playerX") < 192);
        walkTo(192);

        // Straight up from x 192 a rock of the first row stands in the way of the third opening.
        Game.press(Game.UP);
        // At y 104 it meets the rock. Three more frames leave it at 98 or below, so it is held
        // there.
        Game.await("the rock", () -> Game.i("playerY") == 104);
        Game.frames(3);
        assertTrue(Game.i("playerY") >= 98);
        assertFalse(Game.is("gate3"));
        Game.release(Game.UP);

        Game.set("spawnDelay", 285);
        Object[] cars = (Object[]) Game.get("car");
        Game.await("a vehicle", () -> cars[0] != null);
        // Once a vehicle has come, no more are let through.
        Game.set("spawnDelay", -1000000);
        Game.set(cars[0], "x", Game.i("playerX"));
        // Put onto the crocodile, the vehicle overlaps it.
        Game.set(cars[0], "y", Game.i("playerY") + 5);
        Game.await("the crocodile run over", () -> Game.is("isDead"));
        // The crocodile starts with 3 lives (see after the level screen).
        assertEquals(2, Game.i("numLives"));
        assertFalse(Game.is("canMove"));
        // Turned off here, the vehicle cannot run over the crocodile again.
        Game.set(cars[0], "active", false);

        int[] openings = { 180, 114, 48 };
        for (int n = 0; n < 3; n++) {
            Game.key(Game.SELECT);
            // After each Select the crocodile starts again from x 192.
            assertEquals(192, Game.i("playerX"));
            walkTo(openings[n]);
            int filled = n + 1;
            Game.press(Game.UP);
            Game.await("the crocodile in the lake", () -> Game.i("occupied") == filled);
            Game.release(Game.UP);
            assertFalse(Game.is("isDead"));
        }
        assertTrue(Game.is("gate1") && Game.is("gate2") && Game.is("gate3"));
        Game.await("the level screen", () -> Game.i("gamastate") == 4);
        assertEquals(2, Game.i("level"));
        Game.key(Game.SOFT_LEFT);
        assertEquals(2, Game.i("gamastate"));
        // The next level clears the openings and gives back 3 lives.
        assertEquals(0, Game.i("occupied"));
        assertEquals(3, Game.i("numLives"));
    }
}
