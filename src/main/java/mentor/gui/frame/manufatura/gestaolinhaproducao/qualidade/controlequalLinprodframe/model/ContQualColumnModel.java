/*
 * Defines four columns, Identificador, Código, Produto and Grade, for a quality control table,
 * with widths 10, 10, 30 and 30.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import mentor.gui.components.table.StandardColumnModel;

public class ContQualColumnModel extends StandardColumnModel {

    public ContQualColumnModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Identificador"));
        addColumn(criaColuna(1, 10, true, "Código"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 30, true, "Grade"));
    }

}
