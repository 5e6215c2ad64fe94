/*
 * Plays the submarine game (game 3). A bomb dropped with Select sinks an enemy moved onto it
 * without costing a life. Then three enemies moved onto the submarine take subLives from 3 to 0
 * and end the game (gamastate 5). The last test draws a single Enemy and checks its pixels. The
 * helpers force an enemy out of the spawn timers and find it by comparing the enemies array with a
 * copy taken before.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class SubmarineTest {

    /** The first enemy slot that holds another enemy than before, or null. */
    private static Object changed(Object[] enemies, Object[] before) {
        // References are compared, so a slot counts as changed only when it holds a different
        // object.
        for (int n = 0; n < enemies.length; n++) {
            if (enemies[n] != before[n]) {
                return enemies[n];
            }
        }
        return null;
    }

    /**
     * Lets the next enemy come now rather than after 80 frames, holds back the ones after it, and
     * returns it.
     */
    private static Object enemy() throws Exception {
        Object[] enemies = (Object[]) Game.get("enemies");
        // A shallow copy of the slot references is enough, because only identity is compared.
        Object[] before = enemies.clone();
        Game.set("stepCounter", 80);
        Game.set("enemySpawnTimer", 30);
        // The timer must also drop below 30, which shows the game's own update has run on the
        // values set.
        Game.await("an enemy", () -> changed(enemies, before) != null && Game.i("enemySpawnTimer") < 30);
        // A far negative timer keeps any further enemy from spawning during the test.
        Game.set("enemySpawnTimer", -1000000);
        return changed(enemies, before);
    }

    /** Puts the enemy on the submarine and waits for the life it costs. */
    private static void crash() throws Exception {
        // The collision is staged only while the submarine is back in play, so each crash costs
        // exactly one life.
        Game.await("the submarine back in play", () -> !Game.is("isBomberLoss"));
        int lives = Game.i("subLives");
        Object enemy = enemy();
        // The enemy is set 10 px to the right of the submarine at the same y.
        Game.set(enemy, "x", Game.i("subX") + 10);
        Game.set(enemy, "y", Game.i("subY"));
        Game.await("a life lost", () -> Game.i("subLives") == lives - 1);
        assertFalse(Game.is(enemy, "active"));
    }

    @Test
    public void bombsSinkEnemiesAndEnemiesSinkTheSubmarine() throws Exception {
        Game.play(3);
        Game.await("the depth to grow", () -> Game.i("depth") >= 1);

        Game.press(Game.SELECT);
        // Select stays held until a bomb object exists and is active.
        Game.await("a bomb", () -> Game.get("bomb") != null && Game.is(Game.get("bomb"), "active"));
        Game.release(Game.SELECT);
        Object bomb = Game.get("bomb");
        Object enemy = enemy();
        int enemyY = Game.i(enemy, "y");
        // A freshly spawned enemy lies at x 320 or less and at y from 31 to 220.
        assertTrue(Game.i(enemy, "x") <= 320 && enemyY > 30 && enemyY <= 220);
        // The enemy is placed only once the bomb is at least 60 px ahead of the submarine.
        Game.await("the bomb ahead of the submarine", () -> Game.i(bomb, "x") >= Game.i("subX") + 60);
        Game.set(enemy, "x", Game.i(bomb, "x") + 12);
        Game.set(enemy, "y", Game.i(bomb, "y"));
        Game.await("the enemy blown up", () -> !Game.is(enemy, "active"));
        assertFalse(Game.is(bomb, "active"));
        // Sinking the enemy leaves all 3 lives.
        assertEquals(3, Game.i("subLives"));

        // Three crashes from 3 lives lead to the game over screen.
        crash();
        crash();
        crash();
        Game.await("the game over screen", () -> Game.i("gamastate") == 5);
    }

    @Test
    public void anEnemyIsDrawnWhereItIsHitTested() throws Exception {
        Game.menu();
        // Enemy comes from the emulator's class loader and is built by reflection with the canvas
        // and 0.
        Object enemy = Game.canvas.getClass().getClassLoader().loadClass("Enemy")
                .getConstructor(Game.canvas.getClass(), int.class).newInstance(Game.canvas, 0);
        Game.set(enemy, "x", 300);
        Game.set(enemy, "y", 50);
        Image image = Image.createImage(400, 240);
        enemy.getClass().getMethod("draw", javax.microedition.lcdui.Graphics.class, int.class)
                .invoke(enemy, image.getGraphics(), 0);
        int[] pixel = new int[1];
        // 315,65 lies 15 px right of and below the enemy's x,y and must be inked, while 65,215
        // lies far from it and must stay white.
        image.getRGB(pixel, 0, 1, 315, 65, 1, 1);
        assertNotEquals(0xffffff, pixel[0] & 0xffffff);
        image.getRGB(pixel, 0, 1, 65, 215, 1, 1);
        assertEquals(0xffffff, pixel[0] & 0xffffff);
    }
}
