/*
 * Declares the five column headers for the grid of work environments linked to a function
 * parametrization; each column index passed to criaColuna matches a case in the matching table
 * model's getValueAt.
 */
package mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParametrizacaoAmbienteTrabalhoFuncaoAmbTrabColumnModel extends StandardColumnModel {

    public ParametrizacaoAmbienteTrabalhoFuncaoAmbTrabColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 20, true, "Id. Ambiente de Trabalho"));
        addColumn(criaColuna(2, 20, true, "Código"));
        addColumn(criaColuna(3, 60, true, "Ambiente de Trabalho"));
        addColumn(criaColuna(4, 60, true, "Local do Ambiente de Trabalho"));
    }

}
