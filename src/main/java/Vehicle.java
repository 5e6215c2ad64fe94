/*
 * Sets up a road object by type and draws it. Types 0, 2 and 4 are the red car, truck and pink car
 * facing right and entering from the left; types 1, 3 and 5 face left and enter from the right;
 * types 6 and 7 are dogs drawn from three-frame strips. The constructor loads that type's shared
 * static image once, records its width and height, and picks a start lane. Nothing in this class
 * changes x, y, frameRight or frameLeft; draw only reads them.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Vehicle 
{
    GameScreen game;
        
    boolean active = false;
    int x = 0;
    int y = 0;
    private int state = 0;
    
    int width = 0;
    int height = 0;
    
    private static Image redCarRightImage;
    private static Image redCarLeftImage;
    private static Image truckRightImage; 
    private static Image truckLeftImage;
    private static Image dogRightImage;
    private static Image dogImage;
    private static Image pinkCarRightImage; 
    private static Image pinkCarLeftImage;
    
    /**
     * type picks both the image loaded in the constructor and the branch taken in draw, so the two
     * switches must stay in step.
     */
    int type = 0; 
    
    /**
     * Dog frame indexes run from 0 to 2. frameRight picks from the dog_r strip for type 6, and
     * frameLeft picks from the dog strip for type 7.
     */
    int frameRight = 0;
    int frameLeft = 0;
    
    private Random random = new Random();
    
    public Vehicle( GameScreen gs, int vehicleType ) 
    {
        game = gs;
        
        active = true;
        this.type = vehicleType;
        state = 0;        
        
        switch( type ) 
        {
            case 0:
            try 
            {
                if( redCarRightImage == null )
                    redCarRightImage = Image.createImage( "/red car r.png" );
            } 
            catch ( IOException e ) 
            {
                e.printStackTrace();
            }
            
            // Cars and trucks use the whole image as one frame, so width and height are its full
            // size.
            width = redCarRightImage.getWidth();
            height = redCarRightImage.getHeight();
            
            spawnFromLeft();
            break;
            
            case 1:            
            try 
            {
               if( redCarLeftImage == null )
                redCarLeftImage = Image.createImage( "/red car l.png" );
            } 
            catch ( IOException e ) 
            {
                e.printStackTrace();
            }
            
            width = redCarLeftImage.getWidth();
            height = redCarLeftImage.getHeight();
            
            spawnFromRight();
            break;
            
            case 2:            
            try 
            {
                if( truckRightImage == null )
                truckRightImage = Image.createImage( "/truck r.png" );
            } 
            catch ( IOException e ) 
            {
                e.printStackTrace();
            }
            
            width = truckRightImage.getWidth();
            height = truckRightImage.getHeight();
            
            spawnFromLeft();
            break;
            
            case 3:            
            try 
            {
            if( truckLeftImage == null )    
                truckLeftImage = Image.createImage( "/truck l.png" );
            } 
            catch ( IOException e ) 
            {
                e.printStackTrace();
            }
            
            width = truckLeftImage.getWidth();
            height = truckLeftImage.getHeight();
            
            spawnFromRight();
            break;
            
            case 4:            
            try 
            {
                if( pinkCarRightImage == null )
                    pinkCarRightImage = Image.createImage( "/pink car r.png" );
            } 
            catch ( IOException e ) 
            {
                e.printStackTrace();
            }
            
            width = pinkCarRightImage.getWidth();
            height = pinkCarRightImage.getHeight();
            
            spawnFromLeft();
            break;
            
            case 5:     
            try 
            {
                if( pinkCarLeftImage == null )
                    pinkCarLeftImage = Image.createImage( "/pink car l.png" );
            } 
            catch ( IOException e ) 
            {
                e.printStackTrace();
            }
            
            width = pinkCarLeftImage.getWidth();
            height = pinkCarLeftImage.getHeight();
            
            spawnFromRight();
            break;

            case 6:
                try 
                {
                    if( dogRightImage == null )
                        dogRightImage = Image.createImage( "/dog_r.png" );
                }
                catch ( IOException e ) 
                {
                    e.printStackTrace();
                }
                 
                // The dog image is a strip of three frames, so the stored width is a third of the
                // full sheet.
                width = dogRightImage.getWidth()/3;
                height = dogRightImage.getHeight();
                
                // Both cases put the dog one frame width off the left edge at y 40.
                switch( randomBelow( 1 ) )
                {
                    case 0:
                        x = -(dogRightImage.getWidth()/3);
                        y = 40;   
                    break;
                        
                    case 1:
                        x = -(dogRightImage.getWidth()/3);
                        y = 40;                           
                        break;
                }
            break;
            
            case 7:
                try 
                {
                    if( dogImage == null )
                        dogImage = Image.createImage( "/dog.png" );
                }
                catch ( IOException e ) 
                {
                    e.printStackTrace();
                }
                 
                width = dogImage.getWidth()/3;
                height = dogImage.getHeight();

                // Both cases start the dog at x 400, the right screen edge, on the y 90 lane.
                switch( randomBelow( 2 ) ) 
                {
                    case 0:
                        x = 400;
                        y = 90;
                    break;
                        
                    case 1:
                        x = 400;
                        y = 90;
                        break;
                }
            break;
        }
    }
    
    /**
     * Clearing the sign bit with >>> 1 keeps the remainder in 0 to max-1. With max 2 this is an
     * even pick between two lanes.
     */
    private int randomBelow( int max )
    {
        return ( ( random.nextInt() >>> 1 ) % max );
    }
    
    /**
     * Right-facing vehicles start at x -78, off the left edge, on lane y 200 or 250.
     */
    private void spawnFromLeft() 
    {

          switch( randomBelow( 2 ) ) 
          {
               case 0:
                   x = -78;
                   y = 200;
                   break;
                   
               case 1:
                   x = -78;
                   y = 250;
                   break;
          }
    }


    
    /**
     * Left-facing vehicles start at x 400, the right edge of the 400 px screen, on lane y 130 or
     * 140.
     */
    private void spawnFromRight() 
    {
          switch( randomBelow( 2 ) ) 
          {
               case 0:
                   x = 400;
                   y = 130;
                   break;
                   
               case 1:
                   x = 400;
                    y = 140;
                    break;
               
          }    
    }

    public final void draw( Graphics g ) 
    {
        if( active == true )
        {
            try 
            {
                // A type outside 0 to 7 matches no case and draws nothing.
                switch( type )
                {
                    case 0:
                    g.drawImage( redCarRightImage, x, y, Graphics.LEFT | Graphics.TOP );
                    break;
                
                    case 1:
                    g.drawImage( redCarLeftImage, x, y, Graphics.LEFT | Graphics.TOP );
                    break;

                    case 2:
                    g.drawImage( truckRightImage, x, y, Graphics.LEFT | Graphics.TOP );
                    break;
                
                    case 3:
                    g.drawImage( truckLeftImage, x, y, Graphics.LEFT | Graphics.TOP );
                    break;
                    
                    case 4:
                    g.drawImage( pinkCarRightImage, x, y, Graphics.LEFT | Graphics.TOP );
                    break;
                
                    case 5:
                    g.drawImage( pinkCarLeftImage, x, y, Graphics.LEFT | Graphics.TOP );
                    break;

                    case 6:                        
                        // Only one dog frame shows. With a 90 px strip each frame is 30 px wide,
                        // and frameRight 2 gives imgX 60, so pixels 60 to 89 show.
                        drawFrame( g, x, y, dogRightImage, (dogRightImage.getWidth()/3)*frameRight, 0, dogRightImage.getWidth()/3, dogRightImage.getHeight() );
                        break;
                        
                    case 7:
                        drawFrame( g, x, y, dogImage, (dogImage.getWidth()/3)*frameLeft, 0, dogImage.getWidth()/3, dogImage.getHeight() );
                    break;
                }
            }
            catch( Exception e ) 
            {
                e.printStackTrace();
            }
        }
    }
        
    private void drawFrame( Graphics g, int xPos, int yPos, Image img, int imgX, int imgY, int imgWidth, int imgHeight ) 
    {
        try 
        {
            // Clipping to the frame box hides the other frames of the strip. The clip is then
            // reset to the full 400 by 240 screen so later drawing is not cut.
            g.setClip( xPos, yPos, imgWidth, imgHeight );
            g.drawImage( img, xPos - imgX, yPos, Graphics.LEFT | Graphics.TOP );
            g.setClip( 0, 0, 400, 240 );
         } 
        catch( Exception e ) 
        {
            e.printStackTrace();
        }
    }
}
