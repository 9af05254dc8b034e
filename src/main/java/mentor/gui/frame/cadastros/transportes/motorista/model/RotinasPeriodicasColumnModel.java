/*
 * Defines seven table columns for periodic routine records, at indexes 0 to 6: maintenance id,
 * person, routine, completion date, due date, observation and exam code.
 */
package mentor.gui.frame.cadastros.transportes.motorista.model;

import mentor.gui.components.table.StandardColumnModel;

public class RotinasPeriodicasColumnModel extends StandardColumnModel {

    public RotinasPeriodicasColumnModel() {

        // Only this first column passes 30 rather than 70 as its second argument.
        addColumn(criaColuna(0, 30, true, "Id. Manutenção"));

        addColumn(criaColuna(1, 70, true, "Pessoa"));

        addColumn(criaColuna(2, 70, true, "Rotina"));

        addColumn(criaColuna(3, 70, true, "Data Realização"));

        addColumn(criaColuna(4, 70, true, "Data Vencimento"));

        addColumn(criaColuna(5, 70, true, "Observação"));

        addColumn(criaColuna(6, 70, true, "Cod. Exame"));

    }
}
