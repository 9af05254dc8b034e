/*
 * Defines four columns that summarise expedition packages: identifier, package number, package
 * name and whether the package is sealed.
 */
package mentor.gui.frame.vendas.expedicao.model;

import mentor.gui.components.table.StandardColumnModel;

public class ResumoEmbColumnModel extends StandardColumnModel {

    public ResumoEmbColumnModel() {
        addColumn(criaColuna(0, 10, false, "Identificador"));
        addColumn(criaColuna(1, 10, false, "Número"));
        addColumn(criaColuna(2, 20, false, "Embalagem"));
        addColumn(criaColuna(3, 20, false, "Lacrada"));
    }
}
