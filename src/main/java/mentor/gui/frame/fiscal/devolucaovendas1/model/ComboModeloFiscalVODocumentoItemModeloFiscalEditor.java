/*
 * Cell editor that fills a combo with the fiscal models allowed for the product of the row being
 * edited. Each time a cell opens for editing, the combo's model is rebuilt from
 * HelperModeloFiscal, using the row's product, the params' client or supplier billing unit, the
 * params' nature of operation and the logged company. The params object is held by reference, so
 * changes made to it after construction are seen on the next edit.
 */
package mentor.gui.frame.fiscal.devolucaovendas1.model;

import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.interfaces.VODocumentoItem;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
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

public class ComboModeloFiscalVODocumentoItemModeloFiscalEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(ComboModeloFiscalVODocumentoItemModeloFiscalEditor.class);
    
    private VODevolucaoComprasVendas.Params params;

    public ComboModeloFiscalVODocumentoItemModeloFiscalEditor(JComboBox comboBox, VODevolucaoComprasVendas.Params params) {
        super(comboBox);
        this.params = params;
    }
    
    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The superclass call returns the combo passed to the constructor, which is then reused
        // with a fresh model for each edit.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The view row is mapped to the model index so a sorted or filtered table still edits the
        // right item.
        VODocumentoItem i = (VODocumentoItem) ((ContatoTable)table).getObject(table.convertRowIndexToModel(row));
        combo.setModel(procurarModelosFiscais(i));
        // The cell's current value is selected again, since replacing the model drops the old
        // selection.
        combo.setSelectedItem(value);
        return combo;
    }

    private DefaultComboBoxModel procurarModelosFiscais(VODocumentoItem ip) {
        UnidadeFatCliente unidadeFatCliente = this.params.getUnidadeFatCliente();
        UnidadeFatFornecedor unidadeFatFornecedor = this.params.getUnidadeFatFornecedor();
        try {
            HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
            List dados;
            // A client billing unit takes priority; otherwise the supplier unit is used, even if
            // it is also null.
            if(unidadeFatCliente != null) {
                dados = helper.getModelosFiscais(ip.getProduto(), unidadeFatCliente, this.params.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            } else {
                dados = helper.getModelosFiscais(ip.getProduto(), unidadeFatFornecedor, this.params.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
            }
            return new DefaultComboBoxModel(dados.toArray());
        }
        catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return new DefaultComboBoxModel();
        }
    }

}
