/*
 * Plays the dart game (game 0) and checks how a shot is scored and how the level ends. Holding
 * Select pulls the arrow back while the target scrolls left, and releasing it lets it fly. Each
 * shot costs one chance. On the last chance the game goes to the level screen (gamastate 4) if
 * roundScore has reached targetScore, and to the lose screen (gamastate 3) if not. The last test
 * calls updateArrow directly on arrows placed by hand, with scrolling stopped, to map each
 * position to its points.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BullsEyeTest {

    /**
     * Before any arrow exists, dart is null and 0 is returned, which keeps the pull-back waits
     * polling.
     */
    private static int arrowY() throws Exception {
        Object dart = Game.get("dart");
        return dart == null ? 0 : Game.i(dart, "y");
    }

    /** Pulls the arrow back for a moment and lets it fly far from the target. */
    private static void miss() throws Exception {
        // The wait ends when a chance is used up or when the game leaves play, because a last
        // chance changes the screen.
        int chances = Game.i("chances");
        Game.press(Game.SELECT);
        Game.await("the arrow pulled back", () -> arrowY() > 120);
        Game.release(Game.SELECT);
        Game.await("the next target", () -> Game.i("chances") < chances || Game.i("gamastate") != 2);
    }

    @Test
    public void aShotScoresByDistanceAndTheLastChanceEndsTheLevel() throws Exception {
        Game.play(0);
        int target = Game.i("targetScreenX");
        Game.press(Game.SELECT);
        Game.await("the arrow pulled back", () -> arrowY() > 150);
        // While the arrow is drawn back, the target keeps scrolling left.
        assertTrue(Game.i("targetScreenX") < target);
        // Select is released only once the target has scrolled to x 190 or less, and the shot is
        // then expected to score.
        Game.await("the target before the arrow", () -> Game.i("targetScreenX") <= 190);
        Game.release(Game.SELECT);
        Game.await("the arrow to stick in the target", () -> Game.is("stuck"));
        int points = Game.i("lastScore");
        assertTrue(points > 0);
        assertEquals(points, Game.i("roundScore"));
        // The hit used one chance, taking the count from 6 to 5.
        Game.await("the next target", () -> Game.i("chances") == 5);
        assertFalse(Game.is("stuck"));

        miss();
        assertEquals(4, Game.i("chances"));
        assertEquals(points, Game.i("roundScore"));

        // The last chance with the target score reached: the level screen.
        Game.set("chances", 1);
        // Setting targetScore to the points already scored means the round counts as reached even
        // though this last shot misses.
        Game.set("targetScore", points);
        miss();
        assertEquals(4, Game.i("gamastate"));
        // Reaching the target raises the level to 2. Soft left then resumes play with 6 chances
        // and a round score of 0.
        assertEquals(2, Game.i("level"));
        Game.key(Game.SOFT_LEFT);
        assertEquals(2, Game.i("gamastate"));
        assertEquals(6, Game.i("chances"));
        assertEquals(0, Game.i("roundScore"));

        // The last chance below the target score: the lose screen.
        Game.set("chances", 1);
        // roundScore is 0 again while targetScore still equals points, so this last miss ends on
        // the lose screen.
        miss();
        assertEquals(3, Game.i("gamastate"));
    }

    @Test
    public void theLoseScreenRetriesOrGoesBackToTheMenu() throws Exception {
        Game.play(0);
        Game.set("chances", 1);
        miss();
        assertEquals(3, Game.i("gamastate"));
        Game.key(Game.SOFT_LEFT);
        assertEquals(2, Game.i("gamastate"));
        assertEquals(6, Game.i("chances"));
        Game.set("chances", 1);
        miss();
        assertEquals(3, Game.i("gamastate"));
        Game.key(Game.SOFT_RIGHT);
        // Soft right on the lose screen returns to the main menu (mState 4) without the resume
        // item.
        assertEquals(4, Game.i("mState"));
        assertFalse(Game.is("inResumeMenu"));
    }

    @Test
    public void scoreBandsFollowTheDistanceFromTheCentreInsideTheTarget() throws Exception {
        Game.menu();
        // Arrow comes from the emulator's class loader and takes the canvas in its constructor, so
        // it is built by reflection.
        Object dart = Game.canvas.getClass().getClassLoader().loadClass("Arrow")
                .getConstructor(Game.canvas.getClass()).newInstance(Game.canvas);
        Game.set("dart", dart);
        // With scrollSpeed at 0 the target stays at 100,100 while updateArrow runs.
        Game.set("scrollSpeed", 0);
        Game.set("targetScreenX", 100);
        Game.set("targetScreenY", 100);
        // { x, y, points } with the centre at 123, 118; -1: the arrow misses the 62x20 target.
        int[][] shots = { { 123, 118, 10 }, { 125, 118, 10 }, { 126, 118, 9 }, { 128, 118, 9 }, { 129, 118, 8 },
                { 126, 114, 9 }, { 131, 118, 8 }, { 132, 118, 7 }, { 133, 118, 7 }, { 134, 118, 6 },
                { 136, 118, 6 }, { 137, 118, 5 }, { 139, 118, 5 }, { 140, 118, 4 }, { 142, 118, 4 },
                { 143, 118, 3 }, { 146, 118, 3 }, { 147, 118, 2 }, { 149, 118, 2 }, { 150, 118, 1 },
                { 153, 118, 1 }, { 154, 118, 0 }, { 159, 118, 0 }, { 98, 118, 2 }, { 160, 118, -1 },
                { 97, 118, -1 }, { 123, 100, 4 }, { 123, 99, -1 }, { 123, 120, -1 } };
        // Each shot clears riseSpeed, stuck and lastScore first, so a miss leaves lastScore at -1
        // and stuck false. Example: 126,114 lies 3 across and 4 up from the centre, a distance of
        // 5, and scores 9 like 126,118. 123,100 lies 18 above the centre and scores 4, like
        // 140,118 at 17 across.
        for (int[] shot : shots) {
            Game.set(dart, "x", shot[0]);
            Game.set(dart, "y", shot[1]);
            Game.set("riseSpeed", 0);
            Game.set("stuck", false);
            Game.set("lastScore", -1);
            Game.call("updateArrow", new Class<?>[0]);
            // The message names the x,y of the failing shot.
            assertEquals(shot[0] + "," + shot[1], shot[2] >= 0, Game.is("stuck"));
            assertEquals(shot[0] + "," + shot[1], shot[2], Game.i("lastScore"));
        }
    }
}
