/*
 * Defines three columns for VendaRelPessTableModel: related contact, service sale and total time.
 */
package mentor.gui.frame.controleinterno.clientecontatosistemas.model;

import mentor.gui.components.table.StandardColumnModel;

public class VendaRelPessColumnModel extends StandardColumnModel {

    public VendaRelPessColumnModel() {
        addColumn(criaColuna(0, 30, true, "Rel pessoa contato"));
        addColumn(criaColuna(1, 30, true, "Venda Serviços touch"));
        addColumn(criaColuna(2, 30, true, "Tempo total"));
    }
}
