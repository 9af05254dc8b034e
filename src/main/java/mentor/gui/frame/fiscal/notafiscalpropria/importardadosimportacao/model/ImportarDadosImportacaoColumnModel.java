/*
 * Builds the six columns of the import-data grid in model order: item id, product id, product
 * name, import process id, process description, and a button column at model index 5 whose header
 * repeats the process label. The indexes must match the table model's getColumnClass, getValueAt
 * and isCellEditable.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importardadosimportacao.model;

import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ImportarDadosImportacaoColumnModel extends StandardColumnModel {

    public ImportarDadosImportacaoColumnModel() {
        addColumn(criaColuna(0, 20, true, "Id. Item"));
        addColumn(criaColuna(1, 40, true, "Id. Produto"));
        addColumn(criaColuna(2, 50, true, "Nome Produto"));
        addColumn(criaColuna(3, 50, true, "Id. Processo Importação"));
        addColumn(criaColuna(4, 50, true, "Processo Importação"));
        addColumn(getPesquisarProcessoImportacao());
    }

    private TableColumn getPesquisarProcessoImportacao() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(5);
        t.setWidth(0);
        t.setHeaderValue("Processo Importação");
        return t;
    }
}
