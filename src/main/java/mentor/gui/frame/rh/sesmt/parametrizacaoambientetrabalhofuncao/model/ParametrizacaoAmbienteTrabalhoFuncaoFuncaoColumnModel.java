/*
 * Defines four headers for the grid of functions attached to a parametrization, in the order that
 * the Funcao table model's getValueAt reads them.
 */
package mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParametrizacaoAmbienteTrabalhoFuncaoFuncaoColumnModel extends StandardColumnModel {

    public ParametrizacaoAmbienteTrabalhoFuncaoFuncaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Id. Funcao"));
        addColumn(criaColuna(2, 20, true, "Código CBO"));
        addColumn(criaColuna(3, 60, true, "Função"));
    }

}
