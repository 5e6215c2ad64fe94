/*
 * Builds a left or right pointer beside the cupid position read from GameScreen at construction,
 * and draws it while active. Direction 0 is right and 1 is left. Both the constructor and draw
 * switch on it, and the images are static, so each file loads once for all instances.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DirectionArrow 
{
    private GameScreen game;
    
    boolean active = false;
    
    private static Image rightArrowImage;
    static Image leftArrowImage;
    
    int direction = 0;
    
    int x = 0;
    int y = 0;
    
    public DirectionArrow( GameScreen gs, int direction ) 
    {
        game = gs;
        active = true;
        this.direction = direction;
        
        switch( direction ) 
        {
            case 0:            
            try 
            {
                if( rightArrowImage == null )
                   rightArrowImage = Image.createImage( "/arrow_r.png" );
            } 
            catch (IOException ex) 
            {
                ex.printStackTrace();
            }               
            
            // The right pointer sits 27 px right of and 18 px below cupidX and cupidY. The left
            // one sits 8 px left of cupidX at the same height.
            x = game.cupidX + 27;
            y = game.cupidY + 18;
            break;
            
            case 1:            
            try 
            {
                if( leftArrowImage == null )
                    leftArrowImage = Image.createImage( "/arrow_l.png" );
            } 
            catch ( IOException ex ) 
            {
                ex.printStackTrace();
            } 
                
            x = game.cupidX - 8;
            y = game.cupidY + 18;
            break;
        }
    }

    public final void draw( Graphics g ) 
    {
        if( active == true )
        {
            try 
            {
                // A direction other than 0 or 1 loads no image and leaves x and y at 0, and this
                // switch then draws nothing.
                switch( direction ) 
                {
                    case 0:
                    g.drawImage( rightArrowImage, x, y, Graphics.LEFT | Graphics.TOP );
                    break;
                
                    case 1:
                    g.drawImage( leftArrowImage, x, y, Graphics.LEFT | Graphics.TOP );
                    break;
                }
            } 
            catch( Exception e ) 
            {
                e.printStackTrace();
            }
        }
    }
}
