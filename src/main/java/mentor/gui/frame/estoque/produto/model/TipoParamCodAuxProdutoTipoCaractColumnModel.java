/*
 * Builds the six columns for a parameter table that also carries a value column: fixo, mask,
 * variable type, characteristic type, fixed content and value, mapped to model indexes 0 to 5. The
 * two type columns get combo-box editors, each filled once while the constructor runs with every
 * record returned by the matching DAO lookup. A failed lookup is logged and leaves that combo
 * empty rather than stopping construction.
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

public class TipoParamCodAuxProdutoTipoCaractColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(TipoParamCodAuxProdutoTipoCaractColumnModel.class);

    public TipoParamCodAuxProdutoTipoCaractColumnModel() {
        addColumn(criaColuna(0, 15, true, "Fixo"));
        addColumn(criaColuna(1, 15, true, "Máscara"));
        addColumn(getTipoCampo());
        addColumn(getTipoCaracteristicaProduto());
        addColumn(criaColuna(4, 15, true, "Conteúdo Fixo"));
        addColumn(criaColuna(5, 15, true, "Valor"));
    }

    /**
     * Column for model index 2, edited through a combo box of all TipoVariavelCodAuxProduto
     * records. The list is read only here, so records added later appear only in a newly built
     * column model.
     */
    private TableColumn getTipoCampo() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(2);
        t.setMinWidth(120);
        t.setPreferredWidth(120);
        t.setHeaderValue("Tipo");

        ContatoComboBox cb = new ContatoComboBox();
        // If the lookup fails, the error is logged and tipos stays null, so the combo is left empty.
        List tipos = null;
        try {
            tipos = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoVariavelCodAuxProduto());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
        }
        if (tipos != null) {
            for (Object o : tipos) {
                cb.addItem(o);
            }
        }
        // DefaultCellEditor hands the chosen combo item to the table model as the new cell value.
        t.setCellEditor(new DefaultCellEditor(cb));

        return t;
    }

    /**
     * Column for model index 3. It is filled the same way from the TipoCaracteristicaProduto
     * records, and lookup errors are handled the same way: logged, with the combo left empty.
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
