/*
 * Sets the four company columns (identifier, company, trade name and active flag), each built with
 * true as criaColuna's third argument.
 */
package mentor.gui.frame.dadosbasicos.modelofiscal.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModelEmpresaColumnModel extends StandardColumnModel {

    public ModelEmpresaColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 40, true, "Empresa"));
        addColumn(criaColuna(2, 40, true, "Nome Fantasia"));
        addColumn(criaColuna(3, 5, true, "Ativo"));

    }
}
