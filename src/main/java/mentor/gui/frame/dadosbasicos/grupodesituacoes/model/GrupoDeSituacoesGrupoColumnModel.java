/*
 * Declares the two table columns, Identificador and Situação, bound to model columns 0 and 1 of
 * GrupoDeSituacoesGrupoTableModel in that order.
 */
package mentor.gui.frame.dadosbasicos.grupodesituacoes.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Columns of GrupoDeSituacoesGrupoTableModel, one per model column index.
 */
public class GrupoDeSituacoesGrupoColumnModel extends StandardColumnModel {

    public GrupoDeSituacoesGrupoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Situação"));
    }
}
