/*
 * Sets up the seven columns of the items table for quality release, with model indexes 0 to 6
 * matching the table model. Column 5 is built apart so it can carry the combo editor that lists
 * technical-sheet models for each row's product.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.liberacaoqualidade.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class ItemConfNFeTerceirosColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ItemConfNFeTerceirosColumnModel.class);

    public ItemConfNFeTerceirosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id. Produto"));
        addColumn(criaColuna(1, 10, true, "Cód.Auxiliar"));
        addColumn(criaColuna(2, 30, true, "Produto"));
        addColumn(criaColuna(3, 15, true, "Grade"));
        addColumn(criaColuna(4, 10, true, "Qtde"));
        addColumn(getModeloFichaTecnicaColumn());
        addColumn(criaColuna(6, 10, true, "Liberado"));
    }

    private TableColumn getModeloFichaTecnicaColumn() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Must stay 5, the index where the table model returns and accepts a ModeloFichaTecnica.
        t.setModelIndex(5);
        t.setMinWidth(180);
        // The preferred width is below the minimum, and TableColumn clamps it, so the column opens
        // 180 wide.
        t.setPreferredWidth(120);
        t.setHeaderValue("Mod. Ficha Tecnica");

        ContatoComboBox cb = new ContatoComboBox();
        // The combo's items come from the editor on each edit, so the combo is created empty.
        t.setCellEditor(new ComboModeloFichaTecnicaEditor(cb));
        return t;
    }
}
