/*
 * Defines three table columns in order, Identificador, Empresa and Ativo, each built by the
 * inherited criaColuna at index 0 to 2.
 */
package mentor.gui.frame.cadastros.pdv.grupoformapagamento.model;

import mentor.gui.components.table.StandardColumnModel;

public class CPFiscalEmpresasColumnModel extends StandardColumnModel {


    public CPFiscalEmpresasColumnModel() {
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Empresa"));
        addColumn(criaColuna(2, 10, true, "Ativo"));
    }
}
