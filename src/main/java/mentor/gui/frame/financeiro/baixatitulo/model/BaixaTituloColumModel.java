package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 *
 * Diz quais são as colunas que vão ser exibidas na tabela e quais propriedades
 * ela vai assumir.
 *
 * TableColomModel - Camada responsável por definir a Coluna da Tabela, quais os
 * valores das colunas dentro da tabela, qual o tamanho do campo na camada
 * visual, quais os nome das colunas serão utilizadas.
 */
public class BaixaTituloColumModel extends StandardColumnModel {

    /**
     * Six columns, indices 0 to 5, matching BaixaTituloTableModel. Column 5 "Saldo" is always
     * shown empty because the table model returns null for it.
     */
    public BaixaTituloColumModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Numero do Titulo"));
        addColumn(criaColuna(2, 10, true, "Nome"));
        addColumn(criaColuna(3, 10, true, "Valor"));
        addColumn(criaColuna(4, 10, true, "Vencimento"));
        addColumn(criaColuna(5, 10, true, "Saldo"));
    }
}
