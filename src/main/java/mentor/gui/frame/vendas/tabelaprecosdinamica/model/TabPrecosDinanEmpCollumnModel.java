/*
 * Defines five table columns, labelled Identificador, Empresa, Cnpj, Cidade and Ativo. Their
 * indexes 0 to 4 match those read by TabPrecosDinanEmpTableModel.getValueAt.
 */
package mentor.gui.frame.vendas.tabelaprecosdinamica.model;

import mentor.gui.components.table.StandardColumnModel;

public class TabPrecosDinanEmpCollumnModel extends StandardColumnModel {
    public TabPrecosDinanEmpCollumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Empresa"));
        addColumn(criaColuna(2, 10, true, "Cnpj"));
        addColumn(criaColuna(3, 10, true, "Cidade"));
        addColumn(criaColuna(4, 10, true, "Ativo"));
    }
}
