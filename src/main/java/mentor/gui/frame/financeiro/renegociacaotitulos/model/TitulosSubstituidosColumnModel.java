/*
 * Lays out the listing of the titles a renegotiation replaces as six columns with model indices 0
 * to 5: title id, person id, person name, document type, value and balance.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos.model;

import mentor.gui.components.table.StandardColumnModel;

public class TitulosSubstituidosColumnModel extends StandardColumnModel{

    public TitulosSubstituidosColumnModel() {
        addColumn(criaColuna(0, 5, false, "Id. Titulo"));
        addColumn(criaColuna(1, 5, false, "Id. Pessoa"));
        addColumn(criaColuna(2, 50, false, "Pessoa"));
        addColumn(criaColuna(3, 50, false, "Tipo Doc. Financeiro"));
        addColumn(criaColuna(4, 15, false, "Valor"));
        addColumn(criaColuna(5, 15, false, "Saldo"));
    }

}
