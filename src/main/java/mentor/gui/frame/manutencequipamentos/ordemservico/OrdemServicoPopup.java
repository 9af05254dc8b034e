/*
 * Builds a right-click menu for a table of maintenance services. It offers one item that opens the
 * service maintenance screen, but only when the user may access that screen. A click on the item
 * walks the table's current selection and sends one navigation request for each selected row.
 */
package mentor.gui.frame.manutencequipamentos.ordemservico;

import com.touchcomp.basementor.model.vo.ServicoManutencao;

import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.manutencequipamentos.servicomanutencao.ServicoManutencaoFrame;
import mentor.gui.model.LinkClass;

public class OrdemServicoPopup extends JPopupMenu implements ActionListener {

    /**
     * Stays null when the access check fails, so the menu then has no items and actionPerformed
     * never matches a source.
     */
    private JMenuItem verServicoManutencao;
    private ContatoTable servicos;

    public OrdemServicoPopup(ContatoTable servicos) {
        if (MenuDispatcher.canAcess(ServicoManutencaoFrame.class)) {
            verServicoManutencao = new JMenuItem("Ir ao Cadastro do Servico de Manutencao");
            verServicoManutencao.addActionListener(this);
            add(verServicoManutencao);
        }
        this.servicos = servicos;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(verServicoManutencao)) {
            verServicoManutencao();
        }
    }

    private void verServicoManutencao() {
        // Each selected row is cast to ServicoManutencao, so the table handed to the constructor
        // must hold only that type.
        for (Object o : servicos.getSelectedObjects()) {
            MenuDispatcher.gotToResource(
                    new LinkClass(
                    ServicoManutencaoFrame.class).setCurrentObject((ServicoManutencao) o).setState(0));
        }
    }
}
