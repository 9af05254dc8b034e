/*
 * Column layout for the 2020 note grid. Its eight model indexes, 0 to 7, line up with the cases in
 * ItemNotas2020TableModel.getValueAt, and the "Tipo" column shows the "Nota Propria" or "RPS"
 * label.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

import mentor.gui.components.table.StandardColumnModel;

public class ItemNotas2020ColumnModel extends StandardColumnModel {

    public ItemNotas2020ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "CNPJ/Empresa"));
        addColumn(criaColuna(2, 30, true, "Numero Nota"));
        addColumn(criaColuna(3, 30, true, "Serie"));
        addColumn(criaColuna(4, 30, true, "Tipo"));
        addColumn(criaColuna(5, 90, true, "Data Emissão"));
        addColumn(criaColuna(6, 90, true, "Valor Total NFe"));
        addColumn(criaColuna(7, 90, true, "Valor Inss"));
    }
}
