/*
 * Defines the seven headed columns for the invoice list, from identifier through total value.
 */
package mentor.gui.frame.financeiro.titulo.findTituloFromNFModel;

import mentor.gui.components.table.StandardColumnModel;

public class FindTituloNotaColumnModel extends StandardColumnModel {

    /**
     * Indexes 0 to 6 match the cases of FindTituloNotaTableModel.getValueAt.
     */
    public FindTituloNotaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Série"));
        addColumn(criaColuna(2, 20, true, "Número"));
        addColumn(criaColuna(3, 20, true, "Data Emissão"));
        addColumn(criaColuna(4, 20, true, "Data Ent/Sai"));
        addColumn(criaColuna(5, 20, true, "Pessoa"));
        addColumn(criaColuna(6, 20, true, "Valor"));
    }
}
