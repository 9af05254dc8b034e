/*
 * Builds five columns for auxiliary product code parameters. The fixed, mask and fixed content
 * columns come from criaColuna, and two combo-edited columns sit at model indexes 2 and 3. Both
 * combos are filled once, while the constructor runs, from every record the service returns, so
 * records added later are not offered until a new column model is built. A failed lookup is only
 * logged, and that combo is left empty.
 */
package mentor.gui.frame.estoque.produto.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class TipoParamCodAuxProdutoColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(TipoParamCodAuxProdutoColumnModel.class);

    /**
     * Columns are added in model index order 0 to 4, so the two hand-built columns fall between
     * mask and fixed content.
     */
    public TipoParamCodAuxProdutoColumnModel() {
        addColumn(criaColuna(0, 15, true, "Fixo"));
        addColumn(criaColuna(1, 15, true, "Máscara"));
        addColumn(getTipoCampo());
        addColumn(getTipoCaracteristicaProduto());
        addColumn(criaColuna(4, 15, true, "Conteúdo Fixo"));
    }

    private TableColumn getTipoCampo() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Model index 2 carries the field type value that the combo edits.
        t.setModelIndex(2);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Tipo");
        ContatoComboBox cb = new ContatoComboBox();
        List tipos = null;
        try {
            tipos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoVariavelCodAuxProduto());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        // tipos stays null after a failed lookup, and this check then leaves the combo with no
        // items instead of throwing.
        if (tipos != null) {
            for (Object o : tipos) {
                cb.addItem(o);
            }
        }
        // DefaultCellEditor commits the selected object itself as the cell value, not its text.
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }

    /**
     * Follows the same steps as getTipoCampo, but for model index 3 and the product characteristic
     * types.
     */
    private TableColumn getTipoCaracteristicaProduto() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Tipo Caract. Produto");
        ContatoComboBox cb = new ContatoComboBox();
        List tipos = null;
        try {
            tipos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoCaracteristicaProduto());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        if (tipos != null) {
            for (Object o : tipos) {
                cb.addItem(o);
            }
        }
        t.setCellEditor(new DefaultCellEditor(cb));
        return t;
    }
}
