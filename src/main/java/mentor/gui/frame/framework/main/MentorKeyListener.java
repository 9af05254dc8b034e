package mentor.gui.frame.framework.main;

import java.awt.event.KeyEvent;

/**
 * A screen told of the keys pressed while it is the one shown.
 */
public interface MentorKeyListener {

    void keyEvent(KeyEvent event);
}
