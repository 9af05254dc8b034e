package contato.dialog;

import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.KeyboardFocusManager;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Dialog to type a long text in a large area.
 */
public class DialogsHelperTextBigSizeFrame {

    private DialogsHelperTextBigSizeFrame() {
    }

    /**
     * The text typed, starting from text; the text given back unchanged when cancelled.
     */
    public static String showTextInput(String title, String text) {
        if (GraphicsEnvironment.isHeadless()) {
            return text;
        }
        JTextArea area = new JTextArea(text);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(area);
        scroll.setPreferredSize(new Dimension(700, 400));
        int ret = JOptionPane.showConfirmDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow(),
                scroll, title, JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        return ret == JOptionPane.OK_OPTION ? area.getText() : text;
    }
}
