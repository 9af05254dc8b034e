/*
 * Sets up the four columns of a ProvisaoFerias grid (identifier, period, accounting batch and an
 * editable "Contabilizar?" flag), indexed 0 to 3 as the table model reads them.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.integracoes.provisaoferias.model;

import mentor.gui.components.table.StandardColumnModel;

public class IntegracaoProvisaoFeriasColumnModel extends StandardColumnModel {

    public IntegracaoProvisaoFeriasColumnModel() {
        addColumn(criaColuna(0, 15, true, "Identificador"));
        addColumn(criaColuna(1, 15, true, "Período"));
        addColumn(criaColuna(2, 10, true, "Lote Contábil"));
        addColumn(criaColuna(3, 5, true, "Contabilizar?"));
    }

}
