/*
 * Defines a four-column table model whose headers are Série, Número, Chave and Gerar at indices 0
 * to 3, each built through criaColuna with identical settings.
 */
package mentor.gui.frame.transportador.cte.impressao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ImpressaoCTeColumnModel extends StandardColumnModel {

    public ImpressaoCTeColumnModel() {
        addColumn(criaColuna(0, 20, true, "Série"));
        addColumn(criaColuna(1, 20, true, "Número"));
        addColumn(criaColuna(2, 20, true, "Chave"));
        addColumn(criaColuna(3, 20, true, "Gerar"));
    }
}
