/*
 * Builds the five columns of a table that lists a return's products with their fiscal model and
 * quantity. Columns 0-2 and 4 are plain columns from criaColuna. Column 3 comes from
 * getModeloFiscalColumn, which gives it a combo-box editor built with the params passed to the
 * constructor.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class VODocumentoDevModeloFiscalColumnModel extends StandardColumnModel {

    public VODocumentoDevModeloFiscalColumnModel(VODevolucaoComprasVendas.Params params) {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cod. Auxiliar"));
        addColumn(criaColuna(2, 50, true, "Produto"));
        addColumn(this.getModeloFiscalColumn(params));
        addColumn(criaColuna(4, 50, true, "Qtde"));
    }

    /**
     * setModelIndex(3) ties this column to model index 3, the slot between Produto and Qtde, so
     * the columns keep their model order 0 to 4.
     */
    private TableColumn getModeloFiscalColumn(VODevolucaoComprasVendas.Params params) {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModeloFiscalVODocumentoItemModeloFiscalEditor(cb, params));
        return t;
    }
}
