/*
 * Job that slowly scrolls the main frame's body panel downward. On each run it moves the viewport
 * 6 pixels past the scroll bar's current value, stopping once the bottom is reached.
 */
package mentor.gui.frame.framework.automatictasks.bottomscroll;

import com.touchcomp.basementorlogger.TLogger;

import java.awt.Point;

import javax.swing.SwingUtilities;

import mentor.gui.frame.framework.automatictasks.interfaces.DefaultJob;
import mentor.gui.frame.framework.main.BodyPanel;
import mentor.gui.frame.framework.main.MainFrame;

import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;
import org.quartz.SimpleScheduleBuilder;

public class TaskBottomScroll extends DefaultJob {

    private static TLogger logger = TLogger.get(TaskBottomScroll.class);

    @Override
    public void execute(JobExecutionContext jec) throws JobExecutionException {
        // The panel is read and scrolled on the event thread, as Swing asks; this thread only
        // hands the step over.
        SwingUtilities.invokeLater(() -> {
            BodyPanel bodyPanel = MainFrame.getInstance().getBodyPanel();
            // The new y comes from the scroll bar value; x is kept, so only the vertical position
            // changes.
            Point p = new Point((int) bodyPanel.getViewport().getViewPosition().getX(), bodyPanel.getVerticalScrollBar().getValue() + 6);
            // Highest reachable top position is the maximum minus the visible amount, e.g. 1000 -
            // 400 = 600. A position of 594 still moves, to 600, and at 600 scrolling stops.
            Integer correct = bodyPanel.getVerticalScrollBar().getMaximum() - bodyPanel.getVerticalScrollBar().getVisibleAmount();
            Integer position = (int) bodyPanel.getViewport().getViewPosition().getY();
            if (bodyPanel.getVerticalScrollBar().isShowing() && position < correct) {
                //Deve fazer o scroll
                if (bodyPanel.getViewport().getViewPosition() != p) {
                    bodyPanel.getViewport().setViewPosition(p);
                }
            }
        });
    }

    @Override
    public SimpleScheduleBuilder getSchedule() {
        // At 100 ms per run and 6 px per step, the panel scrolls about 60 pixels per second.
        return SimpleScheduleBuilder.simpleSchedule().repeatForever().withIntervalInMilliseconds(100);
    }
}
