/*
 * Declares the same seven columns as ImpressaoNFSeColumnModel, with the same arguments and titles,
 * so it fits rows of RPS data that carry a "Gerar" flag in column 6.
 */
package mentor.gui.frame.fiscal.nfeservico.relatorios.model;

import mentor.gui.components.table.StandardColumnModel;

public class RpsNFSeColumnModel extends StandardColumnModel {

    public RpsNFSeColumnModel() {
        addColumn(criaColuna(0, 2, true, "Identificador"));
        addColumn(criaColuna(1, 3, true, "Data"));
        addColumn(criaColuna(2, 25, true, "Tomador/Prestador"));
        addColumn(criaColuna(3, 25, true, "CNPJ"));
        addColumn(criaColuna(4, 25, true, "Cidade"));
        addColumn(criaColuna(5, 20, true, "Valor"));
        addColumn(criaColuna(6, 20, true, "Gerar"));
    }
}
