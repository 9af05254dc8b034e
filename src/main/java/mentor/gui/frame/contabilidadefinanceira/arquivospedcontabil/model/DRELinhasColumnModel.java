/*
 * Lays out the seven columns of a DRE line table, in the same order in which DRELinhasTableModel
 * returns each line's values. That model locks every cell.
 */
package mentor.gui.frame.contabilidadefinanceira.arquivospedcontabil.model;

import mentor.gui.components.table.StandardColumnModel;

public class DRELinhasColumnModel extends StandardColumnModel {

    public DRELinhasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Linha"));
        addColumn(criaColuna(1, 50, true, "Descrição"));
        addColumn(criaColuna(2, 15, true, "Valor"));
        addColumn(criaColuna(3, 15, true, "Nível"));
        addColumn(criaColuna(4, 15, true, "Código"));
        addColumn(criaColuna(5, 15, true, "Código Superior"));
        addColumn(criaColuna(6, 15, true, "Indicador"));
    }

}
