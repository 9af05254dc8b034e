/*
 * Builds the column layout for the own-invoice integration grid. Columns 0 to 6 come from
 * criaColuna, while the Contabilizar? column is made as a plain TableColumn bound to model index
 * 7, the index where IntegrandoNfPropriasTableModel returns each row's flag.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisproprias.model;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoNfPropriasColumnModel extends StandardColumnModel {

    public IntegrandoNfPropriasColumnModel() {
        addColumn(criaColuna(0, 15, true, "Número da Nota"));
        addColumn(criaColuna(1, 15, true, "Série da Nota"));
        addColumn(criaColuna(2, 10, true, "Nome do Cliente"));
        addColumn(criaColuna(3, 15, true, "Data de Emissão"));
        addColumn(criaColuna(4, 15, true, "Data de Entrada"));
        addColumn(criaColuna(5, 10, true, "Lote de Contabilização"));
        addColumn(criaColuna(6, 10, true, "Empresa"));
        addColumn(getContabilizadasColumn());
    }

    private TableColumn getContabilizadasColumn() {
        // A bare TableColumn keeps Swing's default width, and JTable picks its renderer from the
        // model's Boolean column class.
        TableColumn t = new TableColumn();
        t.setModelIndex(7);
        t.setHeaderValue("Contabilizar?");
        return t;
    }
}
