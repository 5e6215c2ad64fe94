/*
 * Runs four kinds of screen object, chosen by the enemyType passed to draw and move rather than
 * stored. They are an animated swimmer, a bubble at a random spot, a red bubble rising from the
 * sub, and a brick. The constructor sets start positions for every kind at once, reading game.subX
 * and game.subY. move advances the chosen kind and clears active when it ends, and the red bubble
 * also sets game.isDropped. draw loads the four shared images on its first call.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Enemy 
{
    private GameScreen game;
    
    boolean active = false;
    private boolean movingLeft = false;

    int x;
    int y;
    private int moveTimer = 0;
    private int animFrame = 0;
    
    private int bubbleX;
    private int bubbleY;
    private int bubbleCounter = 0;
    
    private int redBubbleX;
    private int redBubbleY;
    private int redBubbleCounter = 0;
    
    int wallX;
    int wallY;
    
    private static Image enemyImage = null;
    private static Image bubble2Image = null;
    private static Image bubbleImage = null;
    private static Image brickImage = null;
    
    private Random random = new Random();
    
    public Enemy( GameScreen gs, int enemyType ) 
    {
        game = gs;
        active = true;
        
        // Both branches start x at 320, and only the movingLeft flag differs.
        if(  ( randomBelow(50) %2 ) == 0 ) 
        {
            x = 320;
            movingLeft = false;
        } 
        else 
        {
            x = 320;
            movingLeft = true;
        }
        
        y = 0;
        // Draws values from 0 to 379 until y lands in 31 to 220. The start value of 0 forces at
        // least one draw.
        while( y > 220 || y <= 30 ) 
        {
            y = randomBelow( 380 );
        } 
        
        // The bubble starts at x 0 to 369 and y 0 to 209.
        bubbleX = randomBelow( 370 );
        bubbleY = randomBelow( 210 );
        
        // The red bubble starts 10 px up and left of the sub as it stands at construction time.
        redBubbleX = game.subX - 10;
        redBubbleY = game.subY - 10;
        
     
    }
    
    public final void draw( Graphics g, int enemyType ) 
    {
        if( enemyImage == null ) 
        {
            enemyImage = loadImage( "/enemis.png" );
        }
        
        if( bubble2Image== null ) 
        {
            bubble2Image = loadImage( "/bubble_2.png" );
        }
        
        if( bubbleImage == null ) 
        {
            bubbleImage = loadImage( "/bubble.png" );
        }
        
        if( brickImage == null ) 
        {
            brickImage = loadImage( "/brick_1.png" );
        }
        
        if( active == true ) 
        {
            switch( enemyType ) 
            {
                case 0:
                    // x is the horizontal and y the vertical screen position
                    drawFrame( g, x, y, enemyImage, enemyImage.getWidth()/4 * animFrame, 0, enemyImage.getWidth()/4, enemyImage.getHeight() );
                    // The sheet is cut into four frames, but animFrame cycles 0, 1, 2 and advances
                    // once per draw, not per move.
                    animFrame++;

                    if( animFrame >= 3 )
                    {
                        animFrame = 0;
                    } 
                    break;
                    
                case 1:
                    g.drawImage( bubble2Image, bubbleX, bubbleY, Graphics.LEFT | Graphics.TOP );
                    break;
                    
                case 2:
                    g.drawImage( bubbleImage, redBubbleX, redBubbleY, Graphics.LEFT | Graphics.TOP );
                    break;
                    
                case 3:
                    g.drawImage( brickImage, wallX, wallY, Graphics.LEFT | Graphics.TOP );
                    break;
            }
        }
    }
    
    public final void move( int enemyType ) 
    {
        if( active == true ) 
        {
            switch( enemyType ) 
            {
                case 0:
                if( movingLeft == true ) 
                {
                    // For the first 15 moves x falls by 3, so 45 px in all. After that it moves 3
                    // px left only while game.depth is at least 15, and otherwise it stays put.
                    if( moveTimer < 15 ) 
                    {
                        moveTimer++;
                        x -= 3;
                    } 
                    else if( moveTimer > 14 && moveTimer < 15 ) 
                    {
                        moveTimer++;
                        x -= 1;
                    } 
                    else 
                    {
                         if ( game.depth >= 15 ) 
                         {
                            x -= 3;
                        }
                    }
                    // At x of -21 or less the object is retired.
                    if(x<= -21 )
                    {
                    active= false;
                    }
                }
                else 
                {
                    if( moveTimer < 15 ) 
                    {
                        moveTimer++;
                        x -= 3;
                    } 
                    else if( moveTimer > 14 && moveTimer < 15 ) 
                    {
                        moveTimer++;
                        x -= 1;
                    } 
                    else 
                    {
                        if( game.depth >= 15 ) 
                        {
                            x -= 3;
                        }
                    }
                    if(x<= -21 )
                    {
                    active= false;
                    }
                }
                break;
                case 1:
                // The bubble rises 1 px per move for 25 moves, then resets its counter and
                // deactivates.
                if( bubbleCounter < 25 ) 
                {
                    bubbleCounter++;
                    bubbleY -= 1;
                } 
                else 
                {
                    bubbleCounter = 0;
                    active = false;
                }
                break;
            
                case 2:
                // The red bubble rises 35 updates, then dies and sets game.isDropped.
                if( redBubbleCounter < 35 ) 
                {
                    redBubbleCounter++;
                    redBubbleY -= 1;
                } 
                else 
                {
                    redBubbleCounter = 0;
                    active = false;                    
                    game.isDropped = true;
                }
                break;   
                case 3:
                        // The brick rises 2 px per move until y reaches -50; wallX and wallY are
                        // set by the caller, the constructor leaves them 0.
                        wallY -=2;                    
                        if( wallY <= -50 )
                        {
                            active = false;
                        }
                break;
                
            }
        }
    }
    
    private void drawFrame( Graphics g, int xPos, int yPos, Image img, int imgX, int imgY, int imgWidth, int imgHeight ) 
    {
        try 
        {
            // With a 64 px sheet cut in four and animFrame 2, imgX is 32, so pixels 32 to 47 show
            // inside the 16 px clip. The clip is then reset to the 400 by 240 screen.
            g.setClip( xPos, yPos, imgWidth, imgHeight );
            g.drawImage( img, xPos - imgX, yPos, Graphics.LEFT | Graphics.TOP );
            g.setClip( 0, 0, 400, 240 );
        } 
        catch( Exception e ) 
        {
            System.out.println( "exception: " + e );
        }
    }
    
    private static Image loadImage( String fileName ) 
    {
        Image img = null;        
        try 
        {
            img = Image.createImage( fileName );
        }
        catch( Exception ex ) 
        {
            System.out.println( "Error in Create Image" + fileName + " " + ex.toString() );
        }        
        return img;
    }
    
    private int randomBelow( int max )
    {
        // The unsigned shift clears the sign bit, so the remainder falls in 0 to max-1. A max of 0
        // throws ArithmeticException.
        return ( ( random.nextInt() >>> 1 ) % max );
    }

}
