/*
 * Puts the main frame into exclusive full-screen mode on the default screen device and takes it
 * out again, keeping the frame's own full-screen flag in step.
 */
package mentor.gui.controller.action;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import mentor.gui.frame.framework.main.MainFrame;

public class FullScreenAction {

    /**
     * The environment and device are looked up once, when the action object is created.
     */
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice gs = ge.getDefaultScreenDevice();

    public void full(MainFrame mainFrame) {
        mainFrame.setFullScreen(true);
        gs.setFullScreenWindow(mainFrame);
        mainFrame.toFront();
        mainFrame.requestFocusInWindow();
    }

    public void cancelFull(MainFrame mainFrame) {
        mainFrame.setFullScreen(false);
        gs.setFullScreenWindow(null);
    }

}
