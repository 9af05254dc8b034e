package mentor.gui.dialogs;

import contato.dialog.ContatoDialogsHelper;

import javax.swing.JOptionPane;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.model.LinkClass;
import java.awt.Dimension;
import javax.swing.JDialog;
import javax.swing.Timer;

public class DialogsHelper extends ContatoDialogsHelper{

    /**
     * Metodo que exibe uma msg de Controller, com link
     */
    public static void showErrorGoTo(LinkClass link) {
        int op = showQuestion(link.getTexto(), "Erro");
        // Navigation happens only when the user answers Yes and the link has a target class;
        // otherwise the question just closes.
        if (op == JOptionPane.YES_OPTION && link.getClassGoTo() != null) {
            MenuDispatcher.gotToResource(link);
        }
    }

    /**
     * Metodo que exibe uma msg de Controller, com link
     */
    public static void showInfoGoTo(LinkClass link) {
        // Same flow as showErrorGoTo, only with an information title.
        int op = showQuestion(link.getTexto(), "Informação");
        if (op == JOptionPane.YES_OPTION && link.getClassGoTo() != null) {
            MenuDispatcher.gotToResource(link);
        }
    }

    /**
     * A message that closes itself after the given milliseconds, in a dialog of the given size
     * centred on the screen.
     */
    public static void showFlashMessage(String msg, Long millis, Dimension size) {
        JDialog dialog = new JOptionPane(msg, JOptionPane.INFORMATION_MESSAGE).createDialog("Informação");
        dialog.setModal(false);
        dialog.setSize(size);
        dialog.setLocationRelativeTo(null);
        Timer timer = new Timer(millis != null ? millis.intValue() : 3000, e -> dialog.dispose());
        timer.setRepeats(false);
        timer.start();
        dialog.setVisible(true);
    }
}
