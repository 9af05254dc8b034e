/*
 * Adds a right-click menu to a table of collaborator transport-line items that shows the detailed
 * description of the selected row's transport line in a large text dialog. The constructor adds
 * its single menu item only when the user may open the transport-line registration screen. It also
 * registers the popup as that item's listener, so actionPerformed sends the click to irParaLinha,
 * which reads the table's current selection.
 */
package mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.popup;

import com.touchcomp.basementor.model.vo.CadastroLinhaTransporte;
import com.touchcomp.basementor.model.vo.ItemLinhaTransporteColaborador;

import contato.dialog.DialogsHelperTextBigSizeFrame;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.rh.geracaoarquivos.importacaovaletransporte.CadastroLinhaTransporteFrame;

public class LinhaTranspColabPopup extends JPopupMenu implements ActionListener {

    private JMenuItem irParaLinha;

    private ContatoTable tabela;

    private int state;

    private CadastroLinhaTransporte linha;

    @Override
    public void actionPerformed(ActionEvent e) {
        // When access was denied the item was never created or added, so only clicks on the
        // existing entry reach irParaLinha.
        if (e.getSource().equals(irParaLinha)) {
            irParaLinha();
        }
    }

    public LinhaTranspColabPopup(ContatoTable tabela, int state) {
        if (MenuDispatcher.canAcess(CadastroLinhaTransporteFrame.class)) {
            irParaLinha = new JMenuItem("Exibir Descrição Detalhada");
            irParaLinha.addActionListener(this);
            add(irParaLinha);
        }

        this.tabela = tabela;
        this.state = state;
    }

    private void irParaLinha() {
        // The cast requires the table's rows to hold ItemLinhaTransporteColaborador objects.
        ItemLinhaTransporteColaborador linhaTransp = (ItemLinhaTransporteColaborador) tabela.getSelectedObject();
        linha = linhaTransp.getLinhaTransporte();

        DialogsHelperTextBigSizeFrame.showTextInput("Descrição Detalhada", linha.getDescDetalhada());
    }
}
