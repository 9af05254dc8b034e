/*
 * Sets up two columns, Descrição at width 10 and Valor at width 40, for a table of described
 * values.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.qualidade.controlequalLinprodframe.model;

import mentor.gui.components.table.StandardColumnModel;

public class ValorEspContQualColumnModel extends StandardColumnModel {

    public ValorEspContQualColumnModel() {
        super();
        addColumn(criaColuna(0, 10, true, "Descrição"));
        addColumn(criaColuna(1, 40, true, "Valor"));
    }
}
