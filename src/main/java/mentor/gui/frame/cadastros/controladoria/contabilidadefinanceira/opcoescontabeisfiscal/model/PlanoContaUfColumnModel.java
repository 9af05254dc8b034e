/*
 * Defines the visible columns of the per-state account table: state, reduced account, code,
 * account description and a search button.
 */
package mentor.gui.frame.cadastros.controladoria.contabilidadefinanceira.opcoescontabeisfiscal.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * The titles follow PlanoContaUfTableModel's column order, with the button column last.
 */
public class PlanoContaUfColumnModel extends StandardColumnModel {

    public PlanoContaUfColumnModel() {
        addColumn(criaColuna(0, 20, true, "UF"));
        addColumn(criaColuna(1, 30, true, "Reduzida"));
        addColumn(criaColuna(2, 30, true, "Código"));
        addColumn(criaColuna(3, 50, true, "Plano Conta"));
        addColumn(criaColuna(4, 30, true, "Pesquisar"));
    }

}
