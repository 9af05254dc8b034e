/*
 * Defines four table columns for companies: id (width 12), company name (50), CNPJ (20) and city
 * (20).
 */
package mentor.gui.frame.dadosbasicos.modelorps.model;

import mentor.gui.components.table.StandardColumnModel;

public class ModeloRpsEmpresaColumnModel extends StandardColumnModel {

    public ModeloRpsEmpresaColumnModel(){
        addColumn(criaColuna(0, 12, true, "Id."));
        addColumn(criaColuna(1, 50, true, "Empresa"));
        addColumn(criaColuna(2, 20, true, "CNPJ"));
        addColumn(criaColuna(3, 20, true, "Cidade"));
    }
}
