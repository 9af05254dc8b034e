package contato.dialog;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The message and question dialogs of the program, over the window in use.
 */
public class ContatoDialogsHelper {

    /**
     * The window of the program in use, never another dialog: a message must not close with a
     * dialog that happened to be active.
     */
    private static Window parent() {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        while (w instanceof Dialog) {
            w = w.getOwner();
        }
        return w;
    }

    public static void showError(String msg) {
        JOptionPane.showMessageDialog(parent(), msg, "Erro", JOptionPane.ERROR_MESSAGE);
    }

    public static void showInfo(String msg) {
        JOptionPane.showMessageDialog(parent(), msg, "Informação", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void showWarning(String msg) {
        JOptionPane.showMessageDialog(parent(), msg, "Advertência", JOptionPane.WARNING_MESSAGE);
    }

    /**
     * Yes or no; returns JOptionPane.YES_OPTION (0) or NO_OPTION.
     */
    public static int showQuestion(String msg) {
        return showQuestion(msg, "Pergunta");
    }

    public static int showQuestion(String msg, String title) {
        return JOptionPane.showConfirmDialog(parent(), msg, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
    }

    /**
     * A long text, shown in a scrolling area.
     */
    public static void showBigInfo(String msg) {
        showBigInfo(msg, "Informação");
    }

    public static void showBigInfo(String msg, String title) {
        JTextArea text = new JTextArea(msg);
        text.setEditable(false);
        text.setLineWrap(true);
        text.setWrapStyleWord(true);
        JScrollPane scroll = new JScrollPane(text);
        scroll.setPreferredSize(new Dimension(600, 350));
        JOptionPane.showMessageDialog(parent(), scroll, title, JOptionPane.INFORMATION_MESSAGE);
    }
}
