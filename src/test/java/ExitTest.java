/*
 * Turns the music on from the sound screen, starts game 1, pauses, and chooses the fourth item of
 * the resume menu. The test then checks that the MIDlet ends, that the music has stopped, and that
 * the gameRMS record store holds one record with the expected text. loadData then restores level 1
 * from that record.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitSavesLevelSoundAndGameStateThenEndsTheMidletAndTheRecordReadsBack() throws Exception {
        Game.menu();
        Game.key(Game.DOWN);
        Game.key(Game.SELECT);
        Game.key(Game.SOFT_LEFT);
        Player music = (Player) Game.get("bgPlayer");
        Game.await("the background music", () -> music.getState() == Player.STARTED);
        Game.play(1);
        Game.key(Game.SOFT_RIGHT);
        for (int n = 0; n < 3; n++) {
            Game.key(Game.DOWN);
        }
        Game.key(Game.SELECT);
        // The wait ends once the emulator's current MIDlet is no longer the one Game started.
        Game.await("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != Game.midlet);
        assertNotEquals(Player.STARTED, music.getState());
        RecordStore store = RecordStore.openRecordStore("gameRMS", false);
        assertEquals(1, store.getNumRecords());
        assertEquals("1#1#2#", new String(store.getRecord(1)));
        store.closeRecordStore();

        // Resume in a new session reads the level back from the record.
        Game.set("level", -1);
        Game.call("loadData", new Class<?>[0]);
        assertEquals(1, Game.i("level"));
    }
}
