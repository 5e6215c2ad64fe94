/*
 * Spawns a bomb under the sub position kept in GameScreen, moves it along a two-phase arc on each
 * update, and draws it with a trailing effect. The constructor copies game.subX and game.subY
 * once, so later sub moves do not drag the bomb. draw loads the two shared static images on its
 * first call.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bomb 
{
    private GameScreen game;
    
    boolean active = false;
    int x = 0;
    int y = 0;
    private int frame = 0;
    
    private static Image bombImage = null;
    private static Image effectImage = null;
    
    public Bomb( GameScreen gs ) 
    {
        game = gs;
        active = true;
        
        x = game.subX;
        // Starts 16 px below the sub's y.
        y = game.subY + 16;
    }
    
    public final void draw( Graphics g ) 
    {
        if( bombImage == null )
            bombImage = loadImage( "/bomb.png" );
        if( effectImage == null )
            effectImage = loadImage( "/effect.png" );
        
        try 
        {
            if( active == true ) 
            {
                // The bomb uses the left half of bomb.png, and the effect uses the right half of
                // effect.png, drawn 15 px left of the bomb.
                drawFrame( g, x, y, bombImage, 0, 0, bombImage.getWidth()/2, bombImage.getHeight() );
                drawFrame( g, x - 15, y, effectImage, effectImage.getWidth()/2, 0, effectImage.getWidth()/2, effectImage.getHeight() );
            } 
        } 
        catch( Exception e ) 
        {
            System.out.println( "Exception in draw bomb :" + e.toString() );
        }
    }
    
    public final void update() 
    { 
        if( active == true ) 
        { 
            // Updates 0 to 9 throw the bomb sideways at x +12 and y +3 each, so 120 px right and
            // 30 px down in all. After that it sinks 7 px and drifts 1 px per update.
            if( frame < 10 ) 
            {
                frame++;
                x += 12;
                y += 3;
            } 
            else if( frame > 9 && frame < 45 ) 
            {
                frame++;
                x += 1;
                y += 7;
                // The bomb ends when y passes 320 or when frame reaches 45, and frame is reset to
                // 0 in both cases.
                if( y > 320 ) 
                {
                    active = false;
                    frame = 0;
                }
            } 
            else 
            {
                frame = 0;
                active = false;
            }              
        }
    }
    
    private void drawFrame( Graphics g, int xPos, int yPos, Image img, int imgX, int imgY, int imgWidth, int imgHeight ) 
    {
        try 
        {
             // The draw is clipped to the frame box, and the sheet is shifted left by imgX so that
             // slice sits under the clip. With a 40 px sheet and imgX 20, columns 20 to 39 show.
             g.setClip( xPos, yPos, imgWidth, imgHeight );
             g.drawImage( img, xPos - imgX, yPos, Graphics.LEFT | Graphics.TOP );
             g.setClip( 0, 0, 400, 240 );
         } 
         catch( Exception e ) 
         {
             System.out.println( "exception: " + e.toString() );
         }
    }

    private static Image loadImage( String fileName ) 
    {
        Image img = null;        
        try 
        {
            img = Image.createImage( fileName );
        }
         catch ( Exception ex ) 
        {
            System.out.println( "Error in Create Image" + fileName + " " + ex.toString() );
        }        
        return img;
    }
}
