/*
 * Defines the columns of a table of Pis/Cofins incidences for a title settlement. Each criaColuna
 * call gives a column index, a width and a header, and the columns are added left to right in
 * display order.
 */
package mentor.gui.frame.financeiro.titulo.titulomodel;

import mentor.gui.components.table.StandardColumnModel;

public class BaixaTituloPisCofinsColumnModel extends StandardColumnModel {

    public BaixaTituloPisCofinsColumnModel() {
        addColumn(criaColuna(0, 20, true, "Identificador"));
        addColumn(criaColuna(1, 100, true, "Incidência Pis/Cofins"));
        addColumn(criaColuna(2, 40, true, "Valor"));
        addColumn(criaColuna(3, 40, true, "Base Cálculo Pis"));
        addColumn(criaColuna(4, 40, true, "Aliquota Pis"));
        addColumn(criaColuna(5, 40, true, "Valor Pis"));
        // Indices 6 and 10 are never passed to a column here, so anything a table model returns at
        // those indices is not displayed. The header order jumps from 5 to 7 and from 9 to 11.
        addColumn(criaColuna(7, 40, true, "Base Cálculo Cofins"));
        addColumn(criaColuna(8, 40, true, "Aliquota Cofins"));
        addColumn(criaColuna(9, 40, true, "Valor Cofins"));
        addColumn(criaColuna(11, 40, true, "Valor Ipi"));
        addColumn(criaColuna(12, 40, true, "Valor Icms ST"));
        addColumn(criaColuna(13, 40, true, "Valor Icms"));
    }

}
