/*
 * Lays out the twelve columns of the contract sindicato table: identifier and name, a search
 * button at model index 2, then day counts, unit values, discount percentages and amounts for VA
 * (indexes 3 to 7) and VT (indexes 8 to 11).
 */
package mentor.gui.frame.locacao.contratolocacao.model;

import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ContratoLocacaoSindicatoColumnModel extends StandardColumnModel {

    public ContratoLocacaoSindicatoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Sindicato"));
        addColumn(criaColuna(1, 10, true, "Sindicato"));
        addColumn(getPesquisarSindicato());
        addColumn(criaColuna(3, 20, true, "Nr. Dias Pagar VA"));
        addColumn(criaColuna(4, 20, true, "Vr. Unitário VA"));
        addColumn(criaColuna(5, 20, true, "Perc. Desconto VA"));
        addColumn(criaColuna(6, 20, true, "Vr. VA"));
        addColumn(criaColuna(7, 20, true, "Vr. Bruto VA"));
        addColumn(criaColuna(8, 20, true, "Nr. Dias Pagar VT"));
        addColumn(criaColuna(9, 10, true, "Vr. Unitário VT"));
        addColumn(criaColuna(10, 10, true, "Perc. Desconto VT"));
        addColumn(criaColuna(11, 10, true, "Vr. VT"));
    }

    /**
     * Built by hand as a ContatoTableColumn bound to model index 2 with width 0, rather than
     * through criaColuna, so that index can carry the search button.
     */
    private TableColumn getPesquisarSindicato() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(2);
        t.setWidth(0);

        t.setHeaderValue("Pesquisar Sindicato");
        return t;
    }
}
