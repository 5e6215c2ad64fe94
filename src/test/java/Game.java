import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real Project MIDlet in MicroEmulator's headless mode and plays it as a player would.
 * Its classes come from MicroEmulator's class loader, so they are reached by reflection.
 */
final class Game {
    /**
     * Passed straight as key codes to the canvas's keyPressed and keyReleased.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, SELECT = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

    interface Check {
        boolean holds() throws Exception;
    }

    static Object midlet;
    static Object canvas;
    /** Each screen (mState) the canvas has shown since the launch, in order. */
    static final List<Object> screens = new ArrayList<Object>();

    /**
     * Only the first call in the JVM launches the emulator; later calls ignore the size and share
     * its state.
     */
    static synchronized Object start(String width, String height) throws Exception {
        if (canvas == null) {
            Headless.main(new String[] { "--resizableDevice", width, height, "Project" });
            midlet = MIDletBridge.getCurrentMIDlet();
            canvas = get(midlet, "canvas");
            Thread watch = new Thread() {
                public void run() {
                    try {
                        while (true) {
                            // Polled every 5 ms, so a screen shown for less time can be missed; a
                            // repeat of the last screen is not added.
                            Object screen = get(canvas, "mState");
                            if (screens.isEmpty() || !screens.get(screens.size() - 1).equals(screen)) {
                                screens.add(screen);
                            }
                            Thread.sleep(5);
                        }
                    } catch (Exception e) {
                    }
                }
            };
            // A daemon thread, so it does not keep the JVM alive; an exception ends it without
            // notice.
            watch.setDaemon(true);
            watch.start();
        }
        return canvas;
    }

    static Object start() throws Exception {
        return start("400", "240");
    }

    /**
     * From wherever the game is after the splash, the right soft key leads back to the main menu;
     * there Select Game is chosen.
     */
    static void menu() throws Exception {
        start();
        // mState is a short: contains compares with equals, and Short 6 never equals Integer 6.
        await("the sound screen", () -> screens.contains((short) 6));
        while (i("mState") != 4) {
            key(SOFT_RIGHT);
            // Each soft key may go back only one screen, so it is pressed until the main menu
            // (mState 4) shows.
            Thread.sleep(50);
        }
        while (i("mItemSel") != 1) {
            key(DOWN);
        }
    }

    /** From the main menu, opens the help of the game at that place in Select Game. */
    static void help(int game) throws Exception {
        menu();
        key(SELECT);
        while (i("menuPos") != game) {
            key(DOWN);
        }
        key(SELECT);
    }

    /** Opens the game's help and plays the game. */
    static void play(int game) throws Exception {
        help(game);
        key(SELECT);
        await("the game in play", () -> i("mState") == 5 && i("gamastate") == 2);
    }

    static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField sees only one class, so inherited fields are looked up in each
        // superclass.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    static Object get(Object o, String name) throws Exception {
        return field(o.getClass(), name).get(o);
    }

    static Object get(String name) throws Exception {
        return get(canvas, name);
    }

    static int i(Object o, String name) throws Exception {
        // Going through Number reads byte, short and int fields alike.
        return ((Number) get(o, name)).intValue();
    }

    static int i(String name) throws Exception {
        return i(canvas, name);
    }

    static boolean is(Object o, String name) throws Exception {
        return (Boolean) get(o, name);
    }

    static boolean is(String name) throws Exception {
        return is(canvas, name);
    }

    static void set(Object o, String name, Object value) throws Exception {
        field(o.getClass(), name).set(o, value);
    }

    static void set(String name, Object value) throws Exception {
        set(canvas, name, value);
    }

    static Object call(String name, Class<?>[] types, Object... args) throws Exception {
        // getDeclaredMethod finds only methods the canvas class itself declares, not inherited
        // ones.
        Method m = canvas.getClass().getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(canvas, args);
    }

    static void press(int key) throws Exception {
        call("keyPressed", new Class<?>[] { int.class }, key);
    }

    static void release(int key) throws Exception {
        call("keyReleased", new Class<?>[] { int.class }, key);
    }

    static void key(int key) throws Exception {
        press(key);
        release(key);
    }

    /** Holds the key until one frame has acted on it, as the given field shows. */
    static void step(int key, String field) throws Exception {
        Object before = get(field);
        press(key);
        // Compared with equals because the values are boxed.
        await(field + " to change", () -> !get(field).equals(before));
        release(key);
    }

    static void touch(int x, int y) throws Exception {
        call("pointerPressed", new Class<?>[] { int.class, int.class }, x, y);
        call("pointerReleased", new Class<?>[] { int.class, int.class }, x, y);
    }

    static void await(String what, Check check) throws Exception {
        // Each wait gives up after 20 s; fail throws, which ends the test.
        long end = System.currentTimeMillis() + 20000;
        while (!check.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("waited in vain for " + what);
            }
            Thread.sleep(5);
        }
    }

    /** Lets the game's own thread paint the given number of frames. */
    static void frames(int n) throws Exception {
        // This counts about 100 ms a frame plus 50 ms spare; e.g. 3 frames sleep 350 ms.
        Thread.sleep(100L * n + 50);
    }
}
