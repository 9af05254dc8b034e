/*
 * Defines the five columns of the supplier-edit item table. The identifier, auxiliary code,
 * product and operation nature columns are built by criaColuna, and the last column holds the
 * fiscal model, whose cells are edited through ComboModeloFiscalEditor.
 */
package mentor.gui.frame.suprimentos.ordemcompra.editfornecedor.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemOrdemCompraColumnModel extends StandardColumnModel {

    private final static TLogger logger = TLogger.get(ItemOrdemCompraColumnModel.class);

    public ItemOrdemCompraColumnModel() {
        addColumn(criaColuna(0, 50, true, "Identificador"));
        addColumn(criaColuna(1, 120, true, "Cód. Aux."));
        addColumn(criaColuna(2, 120, true, "Produto"));
        addColumn(criaColuna(3, 120, true, "Natureza Operação"));
        addColumn(getModeloFiscalColumn());
    }

    private TableColumn getModeloFiscalColumn() {

        ContatoTableColumn t = new ContatoTableColumn();
        // Index 4 must match the fiscal model column of ItemOrdemCompraTableModel in this package.
        t.setModelIndex(4);
        // Swing's TableColumn keeps the preferred width no smaller than the minimum, so the 120
        // set next ends up as 180.
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalEditor(cb));
        return t;

    }
}
