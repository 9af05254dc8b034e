/*
 * Sets up eight headers for the grid of responsible physicians in a parametrization. Each header's
 * index matches a case in the Medico table model's getValueAt.
 */
package mentor.gui.frame.rh.sesmt.parametrizacaoambientetrabalhofuncao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ParametrizacaoAmbienteTrabalhoFuncaoMedicoColumnModel extends StandardColumnModel {

    public ParametrizacaoAmbienteTrabalhoFuncaoMedicoColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 5, true, "Id. Médico Resp."));
        addColumn(criaColuna(2, 20, true, "Médico Responsável"));
        addColumn(criaColuna(3, 10, true, "Número do PIS"       ));
        addColumn(criaColuna(4, 20, true, "Orgão de Classe"));
        addColumn(criaColuna(5, 10, true, "Núm. Orgão de Classe"));
        addColumn(criaColuna(6, 5, true, "UF Orgão de Classe"));
        addColumn(criaColuna(7, 20, true, "Descrição Orgão de Classe"));
    }

}
