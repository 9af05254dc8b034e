package mentor.gui.frame.financeiro.baixatitulo.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 *
 * Diz quais são as colunas que vão ser exibidas na tabela e quais propriedades
 * ela vai assumir.
 *
 */
public class GrBaixaTituloColumModel extends StandardColumnModel {

    /**
     * Two columns, matching getColumnCount in GrBaixaTituloTableModel.
     */
    public GrBaixaTituloColumModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Data da Baixa"));
    }
}
