/*
 * Plays the cupid game (game 2 of Select Game) with keys alone. The cupid sinks and then rises
 * when Up is held, turns and shoots an arrow each way, hits a heart twice to score, and sinks off
 * the bottom into the game over screen. The active helper collects the live objects of a canvas
 * array, shoot finds the new arrow, and hit moves a heart onto it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AmorTest {

    /**
     * Skips null slots and inactive objects and keeps array order, so an array with nothing live
     * yields an empty list.
     */
    private static List<Object> active(String name) throws Exception {
        List<Object> found = new ArrayList<Object>();
        for (Object o : (Object[]) Game.get(name)) {
            if (o != null && Game.is(o, "active")) {
                found.add(o);
            }
        }
        return found;
    }

    /** Fires and returns the new arrow. */
    private static Object shoot() throws Exception {
        // The snapshot is taken before Select, so the wait below looks for one more live arrow
        // than before the key.
        List<Object> before = active("arrow");
        Game.key(Game.SELECT);
        Game.await("the arrow", () -> active("arrow").size() > before.size());
        List<Object> after = active("arrow");
        // Only arrows that were not live before remain, and the first of them is taken as the new
        // one.
        after.removeAll(before);
        return after.get(0);
    }

    /** Puts the heart where the arrow's tip meets it on the next frame. */
    private static void hit(Object heart) throws Exception {
        Object arrow = shoot();
        Game.set(heart, "x", Game.i(arrow, "x") + 13);
        Game.set(heart, "y", Game.i(arrow, "y") + 15);
    }

    @Test
    public void theCupidSinksTurnsAndShootsHeartsUntilItFallsOff() throws Exception {
        Game.play(2);
        Game.key(Game.UP);
        Game.await("the cupid to sink", () -> Game.i("cupidY") > 40);
        Game.press(Game.UP);
        // The low point is read with Up already held, so the wait checks that the cupid climbs
        // above where it had sunk to.
        int low = Game.i("cupidY");
        Game.await("the cupid to rise", () -> Game.i("cupidY") < low);
        Game.release(Game.UP);

        int x = Game.i("cupidX");
        Game.step(Game.LEFT, "cupidX");
        assertTrue(Game.i("cupidX") < x && Game.is("cupidLeft") && !Game.is("cupidRight"));
        Object left = shoot();
        // An arrow shot facing left carries direction 1, and one shot facing right carries 0.
        assertEquals(1, Game.i(left, "direction"));
        Game.step(Game.RIGHT, "cupidX");
        assertTrue(Game.is("cupidRight") && !Game.is("cupidLeft"));
        Object right = shoot();
        assertEquals(0, Game.i(right, "direction"));

        Game.await("a heart", () -> !active("heart").isEmpty());
        Object heart = active("heart").get(0);
        hit(heart);
        // The first hit only raises the heart's hits to 1, and the score stays at 0.
        Game.await("the heart's cloud", () -> Game.i(heart, "hits") == 1);
        assertEquals(0, Game.i("heartHitCounter"));
        hit(heart);
        Game.await("the score", () -> Game.i("heartHitCounter") == 1);
        assertTrue(!Game.is(heart, "active"));

        // With Down held the cupid sinks to at least y 240, the height of the display that
        // Game.start opens by default.
        Game.press(Game.DOWN);
        Game.await("the game over screen", () -> Game.i("gamastate") == 5);
        Game.release(Game.DOWN);
        assertTrue(Game.i("cupidY") >= 240);
    }
}
