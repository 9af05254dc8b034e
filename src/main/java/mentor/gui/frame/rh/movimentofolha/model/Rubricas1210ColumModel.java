/*
 * Defines the nine columns that Rubricas1210TableModel fills, matched by index: event code and
 * name, factor and value, then the rubric nature, the rubric type and the INSS, IRRF and FGTS
 * classifications.
 */
package mentor.gui.frame.rh.movimentofolha.model;

import mentor.gui.components.table.StandardColumnModel;

public class Rubricas1210ColumModel extends StandardColumnModel {

    public Rubricas1210ColumModel() {
        addColumn(criaColuna(0, 15, true, "Código"));
        addColumn(criaColuna(1, 80, true, "Evento"));
        addColumn(criaColuna(2, 20, true, "Fator"));
        addColumn(criaColuna(3, 20, true, "Valor"));
        addColumn(criaColuna(4, 80, true, "Natureza Rubrica"));
        addColumn(criaColuna(5, 40, true, "Tipo Rubrica"));
        addColumn(criaColuna(6, 80, true, "INSS"));
        addColumn(criaColuna(7, 80, true, "IRRF"));
        addColumn(criaColuna(8, 80, true, "FGTS"));
    }
}
