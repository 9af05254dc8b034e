/*
 * Lays out three columns (centre-cost identifier, code and name) with widths 10, 10 and 80, in the
 * same index order the centre-cost table model returns them.
 */
package mentor.gui.frame.cadastros.transportes.parametrizacaoctfpessoa.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParametrizacaoCtfPessoaCentroCustoColumnModel extends StandardColumnModel {

    public ParametrizacaoCtfPessoaCentroCustoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Centro Custo"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 80, true, "Nome"));
    }
}
