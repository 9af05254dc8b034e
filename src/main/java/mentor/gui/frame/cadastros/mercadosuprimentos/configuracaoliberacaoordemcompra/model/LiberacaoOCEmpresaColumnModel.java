package mentor.gui.frame.cadastros.mercadosuprimentos.configuracaoliberacaoordemcompra.model;

import mentor.gui.components.table.StandardColumnModel;

/**
 * Column layout for the company table: id and company.
 */
public class LiberacaoOCEmpresaColumnModel extends StandardColumnModel {

    public LiberacaoOCEmpresaColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Empresa"));
    }

}
