import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An arrow sprite whose frame is picked by game.flightFrame; from flightFrame 5 on, a
 * stuck arrow is drawn with the object image instead.
 */
public final class Arrow 
{
    private GameScreen game;
    boolean active = false;
    boolean finished = false;
    int x = 190;
    int y = 120;
    /**
     * Images are static, so every arrow shares one load, done lazily on the first draw.
     */
    private static Image arrowImage = null; 
    private static Image objectImage = null; 
    
    public Arrow(GameScreen gs) 
    {
        game = gs;
        active = true;
        finished = false;
        
    }
    
    public final void draw(Graphics g) 
    {
        // loading the arrow image
        if( arrowImage == null )
            arrowImage = loadImage( "/ARROW.png" );
          // loading the object
                if( objectImage == null )
            objectImage = loadImage( "/object.png" );
        
        if( active == true )
        {
      
 // drawing of the arrow according it's appearance from source arrowImage.getWidth()/4 its  
 //   dividing the imahe into 4 parts and parameter of the function drawFrame it takes 
 //source X position of the image, source y position of the image, width , height of the image
            if( game.flightFrame < 2 )
            {
                System.out.println("in first loop");
                // With a 200 px wide strip each frame is 50 px, so the four frames start at x 0,
                // 50, 100 and 150.
                drawFrame( g, x, y, arrowImage, 0, 0, arrowImage.getWidth()/4, arrowImage.getHeight() );
            }
            
            else if( game.flightFrame >= 2 && game.flightFrame < 3 ) 
            {
                System.out.println("in second loop");
                drawFrame( g, x, y, arrowImage, arrowImage.getWidth()/4, 0, arrowImage.getWidth()/4, arrowImage.getHeight() );
            }
            
            else if(game.flightFrame >= 3 && game.flightFrame < 4 ) 
            {
                System.out.println("in third loop");
                drawFrame( g, x, y, arrowImage, (arrowImage.getWidth()/4)<<1, 0, arrowImage.getWidth()/4, arrowImage.getHeight() );
            }
            else if( game.flightFrame >= 4 && game.flightFrame < 5 ) 
            {
                System.out.println("in fourth loop");
                drawFrame( g, x, y, arrowImage, (arrowImage.getWidth()/4)*3, 0, arrowImage.getWidth()/4, arrowImage.getHeight() );
            }
            else if( game.flightFrame >= 5 )//for ground when arrow will hit the ground
            {
                if( game.stuck )
               {               
                     // Drawing the stuck arrow clears game.fire, so this draw call ends the
                     // shot.
                     game.fire = false;
                    // The object is drawn 10 px lower than the arrow frames.
                    drawFrame( g, x, y+10, objectImage, 0, 0, objectImage.getWidth(), objectImage.getHeight() );
                }
            }
        }
    }
    
    public final void update() 
    {
        if( active == true ) 
        {
            // Falls 6 px per update; starting at y 120 it reaches 204 after 14 updates and is
            // flagged finished.
            y+=6;
            if( y >= 200 )
                finished = true;            
        }
    }
    // this method will be responsible for frames taken from source x position and y position of the images
    private void drawFrame( Graphics g, int xPos, int yPos, Image img, int imgX, int imgY, int imgWidth, int imgHeight ) 
    {
        // Any exception is printed and that frame skipped, so one bad image does not stop the game
        // loop.
        try 
        {
            // restrict drawing to the frame's area on screen
                 g.setClip( xPos, yPos, imgWidth, imgHeight );  
                 // shift the image left so that the wanted frame falls inside the clip
                 g.drawImage( img, xPos - imgX, yPos, Graphics.LEFT | Graphics.TOP );
                 // reset the clip to the whole screen
                 g.setClip( 0, 0, 400, 240 );
         } 
         
         catch( Exception e ) 
        {
            System.out.println( "exception: " + e.toString() );
        }
    }
    
       /**
        * Returns null when the file cannot be loaded; the static field stays null and a load is
        * tried again on the next draw.
        */
       private static Image loadImage( String fileName ) {
        Image img = null;
        
        try {
            img = Image.createImage( fileName );
        }
        catch( Exception ex ) {
            System.out.println( "Error in Create Image" + fileName + " " + ex.toString() );
        }        
        return img;
    }
}
