/*
 * Places a heart on the bottom edge at y 240, with a random x below 400 minus its width so it fits
 * the 400 px screen.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Image;

public final class Heart 
{
    GameScreen game;
    
    boolean active = false;
    static Image heartImage;
    static Image cloudImage;
    int x = 0;
    int y = 0;
    int hits = 0;
    private Random random = new Random();
    
    public Heart( GameScreen gs ) 
    {
        game = gs;
        active = true;
        
        hits = 0;
        
        try 
        {
            // The image is static and loads once for all hearts.
            if( heartImage == null )
                heartImage = Image.createImage( "/heart.png" );
        } 
        catch ( IOException ex) 
        {
            ex.printStackTrace();
        }
        
        int loc = 400 - heartImage.getWidth();
        x = ( ( random.nextInt() >>> 1 ) % loc );
        y = 240;
    }
}
