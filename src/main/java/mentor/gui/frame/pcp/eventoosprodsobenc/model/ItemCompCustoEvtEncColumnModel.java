/*
 * Lists the headers of the cost-composition item grid in the index order
 * ItemCompCustoEvtEncTableModel reads: identifier, product, date, phase, collaborator, values,
 * quantity, manual flag and description.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemCompCustoEvtEncColumnModel extends StandardColumnModel {

    public ItemCompCustoEvtEncColumnModel() {
        // Twelve columns, the twelve that ItemCompCustoEvtEncTableModel reports.
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Id. Produto"));
        addColumn(criaColuna(2, 10, true, "Produto"));
        addColumn(criaColuna(3, 10, true, "UN"));
        // Column 4 holds the reference date, which the table model's setValueAt parses from a
        // String.
        addColumn(criaColuna(4, 10, true, "Dt. Ref."));
        addColumn(criaColuna(5, 10, true, "Fase Produtiva"));
        addColumn(criaColuna(6, 10, true, "Colaborador"));
        addColumn(criaColuna(7, 10, true, "Valor Previsto"));
        addColumn(criaColuna(8, 10, true, "Valor Real"));
        addColumn(criaColuna(9, 10, true, "Qtd"));
        addColumn(criaColuna(10, 10, true, "Inf. Manual"));
        addColumn(criaColuna(11, 10, true, "Descrição"));
    }
}
