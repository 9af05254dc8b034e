/*
 * Lays out the third-party invoice integration grid. criaColuna builds columns 0 to 6, with
 * Empresa at 5 and Lote Contábil at 6 to match IntegrandoNfTerceirosTableModel, and a plain
 * TableColumn bound to model index 7 carries the Contabilizar? flag.
 */
package mentor.gui.frame.contabilidadefinanceira.integrandonotasfiscaisterceiros.model;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class IntegrandoNfTerceirosColumnModel extends StandardColumnModel {

    public IntegrandoNfTerceirosColumnModel() {
        addColumn(criaColuna(0, 15, true, "Número Nota"));
        addColumn(criaColuna(1, 15, true, "Série"));
        addColumn(criaColuna(2, 10, true, "Fornecedor"));
        addColumn(criaColuna(3, 15, true, "Data Emissão"));
        addColumn(criaColuna(4, 15, true, "Data Entrada"));
        addColumn(criaColuna(5, 15, true, "Empresa"));
        addColumn(criaColuna(6, 10, true, "Lote Contábil"));
        addColumn(getContabilizadasColumn());
    }

    private TableColumn getContabilizadasColumn() {
        TableColumn t = new TableColumn();
        t.setModelIndex(7);
        t.setHeaderValue("Contabilizar?");
        return t;
    }
}
