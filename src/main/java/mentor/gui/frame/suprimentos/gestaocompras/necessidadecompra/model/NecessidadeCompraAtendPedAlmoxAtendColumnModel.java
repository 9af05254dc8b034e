/*
 * Defines a three-column layout with the header labels "Id. Atendimento", "Data Atendimento" and a
 * quantity. The quantity column uses a double text-field editor.
 */
package mentor.gui.frame.suprimentos.gestaocompras.necessidadecompra.model;

import contato.swing.ContatoDoubleTextField;

import mentor.gui.components.table.StandardColumnModel;

public class NecessidadeCompraAtendPedAlmoxAtendColumnModel extends StandardColumnModel {

    public NecessidadeCompraAtendPedAlmoxAtendColumnModel() {
        addColumn(criaColuna(0, 15, true, "Id. Atendimento"));
        addColumn(criaColuna(1, 170, true, "Data Atendimento"));
        addColumn(criaColuna(2, 30, true, "Quantidade", new ContatoDoubleTextField(4)));
    }
}
