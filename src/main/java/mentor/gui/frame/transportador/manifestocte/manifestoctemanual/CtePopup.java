/*
 * Popup menu for a table of CTe rows that offers to open the CTe registration screen for the
 * selected rows.
 */
package mentor.gui.frame.transportador.manifestocte.manifestoctemanual;

import com.touchcomp.basementor.model.vo.Cte;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.model.LinkClass;

public class CtePopup extends JPopupMenu implements ActionListener {

    private JMenuItem verCte;
    private ContatoTable manifesto;

    public CtePopup(ContatoTable manifesto) {
        // The item exists only when the user may access CteFrame; otherwise the menu stays empty,
        // verCte stays null and actionPerformed never matches it.
        if (MenuDispatcher.canAcess(CteFrame.class)) {
            verCte = new JMenuItem("Ir ao Cadastro do CTe");
            verCte.addActionListener(this);
            add(verCte);
        }

        this.manifesto = manifesto;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(verCte)) {
            verCte();
        }
    }

    private void verCte() {
        // Every selected row is cast to Cte and opened with state 0, so each selected row triggers
        // its own navigation.
        for (Object o : manifesto.getSelectedObjects()) {
            MenuDispatcher.gotToResource(new LinkClass(CteFrame.class).setCurrentObject((Cte) o).setState(0));
        }
    }
}
