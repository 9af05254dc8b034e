package mentor.gui.dialogs;

import contato.dialog.ContatoDialogsHelper;

import javax.swing.JOptionPane;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.model.LinkClass;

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
}
