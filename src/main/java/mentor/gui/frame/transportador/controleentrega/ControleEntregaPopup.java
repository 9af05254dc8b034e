/*
 * Context menu for a ContatoTable whose rows are Cte objects. Its single item opens CteFrame,
 * through MenuDispatcher, for each selected row. The item is added only when the user may access
 * ControleEntregaFrame.
 */
package mentor.gui.frame.transportador.controleentrega;

import com.touchcomp.basementor.model.vo.Cte;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.transportador.cte.CteFrame;
import mentor.gui.model.LinkClass;

public class ControleEntregaPopup extends JPopupMenu implements ActionListener {

    private JMenuItem verCte;
    private ContatoTable conhecimento;

    public ControleEntregaPopup(ContatoTable conhecimento) {
        // Access is checked against ControleEntregaFrame, not CteFrame. When it is denied, verCte
        // stays null, the menu has no items and actionPerformed never matches.
        if (MenuDispatcher.canAcess(ControleEntregaFrame.class)) {
            verCte = new JMenuItem("Ir ao Cadastro do CTe");
            verCte.addActionListener(this);
            add(verCte);
        }
        this.conhecimento = conhecimento;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(verCte)) {
            verCte();
        }
    }

    private void verCte() {
        // Makes one gotToResource call per selected row, each with a LinkClass for CteFrame
        // carrying that row's object and state 0. The cast requires every selected object to be a
        // Cte.
        for (Object o : conhecimento.getSelectedObjects()) {
            MenuDispatcher.gotToResource(
                    new LinkClass(CteFrame.class)
                    .setCurrentObject((Cte) o)
                    .setState(0));
        }
    }
}
