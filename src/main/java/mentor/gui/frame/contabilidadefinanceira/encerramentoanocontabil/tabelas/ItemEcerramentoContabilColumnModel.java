/*
 * Declares the four columns of the year-closing item table, whose indexes 0 to 3 match the ones
 * ItemEcerramentoContabilTableModel answers in getValueAt and getColumnClass.
 */
package mentor.gui.frame.contabilidadefinanceira.encerramentoanocontabil.tabelas;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Estrutura da coluna da tabela de Item Encerramento Contabil
 *
 */
public class ItemEcerramentoContabilColumnModel extends StandardColumnModel {

    public ItemEcerramentoContabilColumnModel() {

        addColumn(criaColuna(0, 10, true, "Empresa"));
        addColumn(criaColuna(1, 20, true, "Centro Resultado"));
        addColumn(criaColuna(2, 20, true, "Nº Lote Lucro Prejuízo"));
        addColumn(criaColuna(3, 10, true, "Nº Lote Resultado"));
    }
}
