/*
 * Combo-box cell editor that fills its list, each time editing starts, with the naturezas de
 * requisição allowed for the product of the row being edited.
 */
package mentor.gui.frame.estoque.apuracidadeestoque.model;

import com.touchcomp.basementor.model.vo.ItemApuracidadeEstoque;
import com.touchcomp.basementorexceptions.exceptions.impl.parametrizacaoctbrequisicao.ExceptionParamCtbRequisicao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.naturezarequisicao.ServiceNaturezaRequisicaoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class NaturezaRequisicaoCellEditorApuracaoEstoque extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(NaturezaRequisicaoCellEditorApuracaoEstoque.class);

    public NaturezaRequisicaoCellEditorApuracaoEstoque(final JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Reuses the superclass combo and replaces its model for each edit, so options always
        // follow the current row's product.
        final JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The table must be a ContatoTable whose row objects are ItemApuracidadeEstoque with a
        // grade linked to a product.
        ItemApuracidadeEstoque de = (ItemApuracidadeEstoque) ((ContatoTable) table).getObject(row);
        combo.setModel(getModelNaturezaRequisicao(de));
        combo.setSelectedItem(value);
        // A current value that is not among the loaded options is appended and reselected, so the
        // cell keeps showing it.
        if (combo.getSelectedIndex() < 0 && value != null) {
            ((DefaultComboBoxModel) combo.getModel()).addElement(value);
            combo.setSelectedItem(value);
        }
        return combo;
    }

    /**
     * When the service throws ExceptionParamCtbRequisicao, the error is logged and shown, and an
     * empty model is returned.
     */
    private DefaultComboBoxModel getModelNaturezaRequisicao(ItemApuracidadeEstoque itemApuracidadeEstoque) {
        try {
            ServiceNaturezaRequisicaoImpl service = ConfApplicationContext.getBean(ServiceNaturezaRequisicaoImpl.class);
            List found = service.getOrThrow(itemApuracidadeEstoque.getGradeCor().getProdutoGrade().getProduto(), StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa());
            return new DefaultComboBoxModel(found.toArray());
        } catch (ExceptionParamCtbRequisicao ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return new DefaultComboBoxModel();
        }
    }
}
