/*
 * Opens the help window over the main frame, sized from the screen maximum less 100 pixels in each
 * dimension and centred.
 */
package mentor.gui.controller.action;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.Dimension;

import mentor.gui.frame.framework.help.HelpFrame;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

public class HelpAction {

    private static final TLogger logger = TLogger.get(HelpAction.class);

    public void help(BodyPanel body) {
        HelpFrame h = new HelpFrame(MainFrame.getInstance(), true);
        Dimension d = MainFrame.getInstance().getMaxSizeOnScreen();
        // For example, a maximum of 1920 by 1080 gives a 1820 by 980 window.
        d.height = d.height - 100;
        d.width = d.width - 100;
        h.setSize(d);
        h.setLocationRelativeTo(null);
        h.setVisible(true);
    }
}
