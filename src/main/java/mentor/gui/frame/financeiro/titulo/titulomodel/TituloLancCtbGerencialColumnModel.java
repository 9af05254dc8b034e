package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of TituloLancCtbGerencialTableModel. Model columns 4 and 7 are the "Pesquisar" buttons
 * of the plan account and the cost centre; they sit at view indexes 3 and 6, where the screens
 * put their ContatoButtonColumn.
 */
public class TituloLancCtbGerencialColumnModel extends StandardColumnModel {

    public TituloLancCtbGerencialColumnModel() {
        addColumn(criaColuna(0, 8, true, "Id."));
        addColumn(criaColuna(2, 15, true, "Código"));
        addColumn(criaColuna(3, 35, true, "Plano de Conta Gerencial"));
        addColumn(criaColuna(4, 10, true, ""));
        addColumn(criaColuna(5, 8, true, "Id. C. Custo"));
        addColumn(criaColuna(6, 30, true, "Centro de Custo"));
        addColumn(criaColuna(7, 10, true, ""));
        addColumn(criaColuna(8, 15, true, "Valor"));
        addColumn(criaColuna(9, 8, true, "Crédito"));
    }
}
