/*
 * Declares the seven view columns of the Item2020 table, model indexes 0 to 6. They follow the
 * order in which Item2020TableModel reads them: person id, name, CNPJ, construction flag, CNO,
 * contract type and company.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import mentor.gui.components.table.StandardColumnModel;

public class Item2020ColumnModel extends StandardColumnModel {

    public Item2020ColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Pessoa"));
        addColumn(criaColuna(1, 30, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "CNPJ"));
        addColumn(criaColuna(3, 5, true, "Obra Construção Civil"));
        addColumn(criaColuna(4, 10, true, "CNO"));
        addColumn(criaColuna(5, 10, true, "Tipo Empreitada"));
        addColumn(criaColuna(6, 30, true, "Empresa"));

    }
}
