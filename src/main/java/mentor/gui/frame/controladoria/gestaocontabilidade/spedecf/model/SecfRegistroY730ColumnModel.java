/*
 * Defines the five column headers of the Y730 grid at indexes 0 to 4: deduction type, donation
 * type, date, identification and value.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf.model;

import mentor.gui.components.table.StandardColumnModel;

public class SecfRegistroY730ColumnModel extends StandardColumnModel {

    public SecfRegistroY730ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Tipo Dedução"));
        addColumn(criaColuna(1, 10, true, "Tipo Doação"));
        addColumn(criaColuna(2, 10, true, "Data"));
        addColumn(criaColuna(3, 10, true, "Identificação"));
        addColumn(criaColuna(4, 10, true, "Valor"));
    }

}
