import javax.microedition.lcdui.Image;

public final class Rock                            // a single rock placed on a grid position
{    
    public Image rockImage;                         // image of the rock
    int x;
    int y;
    
    int width = 0;
    int height = 0;
        
   /**
    * i is the row and j the column; x steps by gs.columnWidth per column and y starts at
    * gs.firstRowY plus i times gs.rowHeight. With columnWidth 22, column 2 gives x 44.
    */
   public Rock( GameScreen gs,int i,int j)
   {
       try
       {
           // rockImage is an instance field, so it is null here for every new rock and each rock
           // loads its own image.
           if( rockImage == null )
               
                rockImage = Image.createImage( "/rock.png" );          // load the rock image
       }
       
       catch (Exception e)
       {
           e.printStackTrace();                                      // print the stack trace of the failure
       }
       width = rockImage.getWidth();                                // width of the rock image
       height = rockImage.getHeight();                              // height of the rock image
       
       // position from the column j and row i
       
       x = (j*gs.columnWidth) ;                  
       y = gs.firstRowY + ((i*gs.rowHeight));
       
    
   }
}
