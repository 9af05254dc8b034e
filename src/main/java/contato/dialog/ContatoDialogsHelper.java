package contato.dialog;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.Date;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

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

    public static void showInfo(String msg, String title) {
        JOptionPane.showMessageDialog(parent(), msg, title, JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * A message shown without taking the focus from the field being typed in (a reader keeps
     * typing into it).
     */
    public static void showQuestionNotFocusable(String msg) {
        JDialog dialog = new JOptionPane(msg, JOptionPane.WARNING_MESSAGE).createDialog(parent(), "Advertência");
        dialog.setFocusableWindowState(false);
        dialog.setVisible(true);
    }

    /**
     * A message that closes itself after the given milliseconds.
     */
    public static void showFlashMessage(String msg, Long millis, Component parent) {
        JDialog dialog = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE).createDialog(parent != null ? parent : parent(), "Informação");
        dialog.setModal(false);
        Timer timer = new Timer(millis != null ? millis.intValue() : 3000, e -> dialog.dispose());
        timer.setRepeats(false);
        timer.start();
        dialog.setVisible(true);
    }

    /**
     * Text typed by the user, starting from initialValue; null when cancelled.
     */
    public static String showInputDialog(String msg, String initialValue) {
        return JOptionPane.showInputDialog(parent(), msg, initialValue);
    }

    public static String showInputDialog(String msg, String title, String initialValue) {
        Object ret = JOptionPane.showInputDialog(parent(), msg, title, JOptionPane.QUESTION_MESSAGE, null, null, initialValue);
        return ret != null ? ret.toString() : null;
    }

    /**
     * One of the options, chosen from a combo, starting from the one shown as initialValue; null
     * when cancelled or when there is no option.
     */
    public static Object showInputDialog(String msg, String initialValue, Object[] options) {
        if (options == null || options.length == 0) {
            return null;
        }
        Object initial = options[0];
        for (Object o : options) {
            if (o != null && initialValue != null && o.toString().equals(initialValue)) {
                initial = o;
            }
        }
        return JOptionPane.showInputDialog(parent(), msg, "Pergunta", JOptionPane.QUESTION_MESSAGE, null, options, initial);
    }

    /**
     * A longer text typed in a text area; null when cancelled.
     */
    public static String showInputDialogBig(String msg) {
        JTextArea area = new JTextArea(8, 50);
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        int ret = JOptionPane.showConfirmDialog(parent(), new Object[]{msg, new JScrollPane(area)}, "Pergunta",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        return ret == JOptionPane.OK_OPTION ? area.getText() : null;
    }

    /**
     * Text of at most maxSize characters; asks again while it is longer. Null when cancelled.
     */
    public static String showInputTextValidSize(String msg, int maxSize) {
        String text = showInputDialogBig(msg);
        while (text != null && text.length() > maxSize) {
            showError("O texto informado possui " + text.length() + " caracteres. O máximo permitido é " + maxSize + ".");
            text = showInputDialogBig(msg);
        }
        return text;
    }

    public static String showInputPassword(String msg) {
        JPasswordField field = new JPasswordField(20);
        int ret = JOptionPane.showConfirmDialog(parent(), new Object[]{msg, field}, "Senha",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        return ret == JOptionPane.OK_OPTION ? new String(field.getPassword()) : null;
    }

    /**
     * A whole number; asks again while the text is not one. Null when cancelled.
     */
    public static Integer showInputInt(String msg, int initialValue) {
        String text = showInputDialog(msg, String.valueOf(initialValue));
        while (text != null) {
            try {
                return Integer.valueOf(text.trim());
            } catch (NumberFormatException ex) {
                showError("Informe um número inteiro.");
                text = showInputDialog(msg, text);
            }
        }
        return null;
    }

    public static Double showInputDouble(String msg, Double initialValue) {
        return showInputDouble(msg, initialValue, 2);
    }

    /**
     * A decimal number with decimalSize places; null when cancelled.
     */
    public static Double showInputDouble(String msg, Double initialValue, int decimalSize) {
        ContatoDoubleTextField field = new ContatoDoubleTextField(decimalSize);
        field.setDouble(initialValue);
        int ret = JOptionPane.showConfirmDialog(parent(), new Object[]{msg, field}, "Pergunta",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        return ret == JOptionPane.OK_OPTION ? field.getDouble() : null;
    }

    public static Date showInputDate(String msg) {
        return showInputDate(msg, null);
    }

    /**
     * A date typed as dd/MM/yyyy, starting from initialDate; asks again while it is not a valid
     * date. Null when cancelled.
     */
    public static Date showInputDate(String msg, Date initialDate) {
        ContatoDateTextField field = new ContatoDateTextField();
        field.setCurrentDate(initialDate);
        while (true) {
            int ret = JOptionPane.showConfirmDialog(parent(), new Object[]{msg, field}, "Pergunta",
                    JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (ret != JOptionPane.OK_OPTION) {
                return null;
            }
            if (field.getCurrentDate() != null) {
                return field.getCurrentDate();
            }
            showError("Data inválida.");
        }
    }
}
