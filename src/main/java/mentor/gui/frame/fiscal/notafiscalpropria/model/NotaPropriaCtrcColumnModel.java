/*
 * Defines the seven columns of the CT-e/NFS-e freight table, indexes 0 to 6: note number, entry
 * date, supplier, and the cost, used, available and freight amounts. NotaPropriaCtrcTableModel
 * lets only the last of these be edited.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import mentor.gui.components.table.StandardColumnModel;

public class NotaPropriaCtrcColumnModel extends StandardColumnModel {

    public NotaPropriaCtrcColumnModel() {
        addColumn(criaColuna(0, 10, true, "Nr Nota"));
        addColumn(criaColuna(1, 10, true, "Data Entrada."));
        addColumn(criaColuna(2, 50, true, "Fornecedor"));
        addColumn(criaColuna(3, 10, true, "Vr Custo CTe/NFSe"));
        addColumn(criaColuna(4, 10, true, "Vr Utilizado CTe/NFSe"));
        addColumn(criaColuna(5, 10, true, "Vr Disponivel CTe/NFSe"));
        addColumn(criaColuna(6, 10, true, "Vr Frete CTe/NFSe"));
    }

}
