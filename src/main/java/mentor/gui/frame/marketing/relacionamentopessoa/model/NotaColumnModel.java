/*
 * Declares ten columns, indexed 0 through 9, titled for a note listing: series, number, issue and
 * entry/exit dates, note type, person, status code and description, total and payment condition.
 */
package mentor.gui.frame.marketing.relacionamentopessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaColumnModel extends StandardColumnModel {

    /**
     * The first argument of each criaColuna call lines up with the case numbers in
     * NotaPropriaTableModel.getValueAt; for example, 8 "Total" matches the case that returns the
     * total value.
     */
    public NotaColumnModel() {
        addColumn(criaColuna(0, 7, true, "Serie"));
        addColumn(criaColuna(1, 10, true, "Numero"));
        addColumn(criaColuna(2, 15, true, "Data Emissão"));
        addColumn(criaColuna(3, 15, true, "Data Ent/Sai"));
        addColumn(criaColuna(4, 20, true, "Tipo de Nota"));
        addColumn(criaColuna(5, 40, true, "Pessoa"));
        addColumn(criaColuna(6, 10, true, "Status"));
        addColumn(criaColuna(7, 20, true, "Desc. Status"));
        addColumn(criaColuna(8, 20, true, "Total"));
        addColumn(criaColuna(9, 20, true, "Cond. Pagamento"));
    }
}
