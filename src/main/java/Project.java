/*
 * MIDlet entry point. The constructor gets the Display and builds the GameScreen with a reference
 * to this MIDlet, and startApp makes that canvas current.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Project extends MIDlet  
{
   public Display display;    
   public  GameScreen canvas = null; 
    

    
   public Project() {
    display = Display.getDisplay(this);   
    canvas = new  GameScreen(this);
   }
   
    protected void startApp()  
    {  
        display.setCurrent(canvas);    
    }
    
    protected void pauseApp()  
    {
    }

    protected void destroyApp(boolean unconditional)   
    {
        notifyDestroyed();       
    }
    
    public void quitApp()
    {
        destroyApp(true);   
        notifyDestroyed();
    }
    
}
