/*
 * Column model with two columns, a date at index 0 and a quantity at index 1, both built through
 * the inherited criaColuna helper.
 */
package mentor.gui.frame.suprimentos.gestaocompras.analiseestoqueseguranca.model;

import mentor.gui.components.table.StandardColumnModel;

public class PeriodoAvEstoqueColumnModel extends StandardColumnModel{
    public PeriodoAvEstoqueColumnModel() {
        addColumn(criaColuna(0, 10, false, "Data"));
        addColumn(criaColuna(1, 20, false, "Quantidade"));
    }

}
