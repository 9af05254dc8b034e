/*
 * Defines the four columns of the item table. Indexes 0 to 2 are product columns built with
 * criaColuna. Index 3 is a fiscal-model column whose editor is a combo box that lists the models
 * valid for each row.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ProdImpXmlNFpColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ProdImpXmlNFpColumnModel.class);

    public ProdImpXmlNFpColumnModel() {
        addColumn(criaColuna(0, 50, false, "Identificador"));
        addColumn(criaColuna(1, 50, false, "Código auxiliar"));
        addColumn(criaColuna(2, 100, false, "Produto"));
        addColumn(getModeloFiscalColumn());
    }

    /**
     * The minimum width is set first. The later preferred width of 120 is below that minimum, so
     * Swing raises the preferred width to 180.
     */
    private TableColumn getModeloFiscalColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Modelo Fiscal");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new ComboModFiscalItemNPropriaEditor(cb));
        return t;
    }
}
