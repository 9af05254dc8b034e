/*
 * Supplies a combo-box cell editor whose choices are the fiscal models that fit the row being
 * edited. On each edit it reads the row's ItemXMLDePara and fetches models through
 * HelperModeloFiscal. The lookup uses the de-para's entry product and operation nature, the item's
 * supplier and the logged company. When the lookup throws ExceptionObjNotFound, the user sees the
 * error and is offered a debug search, and the combo gets an empty model.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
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
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.ItemXMLDePara;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;

public class ComboModeloFiscalEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ComboModeloFiscalEditor.class);
    
    public ComboModeloFiscalEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The parent returns the same JComboBox passed to the constructor, so one combo is reused
        // for every edit and its model is replaced each time.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);

        // The view row is converted to a model row so that a sorted or filtered table still
        // returns the right object. The table must be a ContatoTable whose row objects are
        // ItemXMLDePara.
        ItemXMLDePara itemXML = (ItemXMLDePara) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));

        DeParaFornecedorItem de = itemXML.getDeParaFornecedorItem();
        
        // The list is rebuilt on every edit, so it reflects the de-para values at that moment.
        combo.setModel(getModelModelosFiscais(de, itemXML.getFornecedor()));
        if (value != null) {
            // When value is null, the new model keeps its default selection, which for a non-empty
            // array is its first item.
            combo.setSelectedItem(value);
        }

        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(DeParaFornecedorItem de, Fornecedor fornecedor) {
        try {
            return new DefaultComboBoxModel(getModelosFiscais(de, fornecedor));
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            depurarModeloFiscal(de, fornecedor);
        }
        // Returning an empty model after a failure still lets the editor open, just with nothing
        // to choose.
        return new DefaultComboBoxModel();
    }
    
    private void depurarModeloFiscal(DeParaFornecedorItem de, Fornecedor fornecedor) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        // Only an answer of 0 runs the debug search; any other answer skips it.
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(
                        de.getNaturezaOperacao(), 
                        de.getProdutoEntrada(), 
                        fornecedor.getPessoa().getEndereco().getCidade().getUf(), 
                        fornecedor.getPessoa().getComplemento().getCnpj(), 
                        fornecedor.getPessoa().getComplemento().getContribuinteEstado(), 
                        fornecedor.getCategoriaPessoa(), 
                        fornecedor.getPessoa().getComplemento().getHabilitarSuframa(), 
                        StaticObjects.getLogedEmpresa());
            } catch (ExceptionModeloFiscalNotFound ex) {
                DialogsHelper.showInfo(ex.getMessage());
            }
        }
    }

    /**
     * Static, so callers can get the same list without an editor. ExceptionObjNotFound reaches the
     * caller unhandled.
     */
    public static Object[] getModelosFiscais(DeParaFornecedorItem de, Fornecedor fornecedor) throws ExceptionObjNotFound {
        HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
        List dados = helper.getModelosFiscais(de.getProdutoEntrada(), fornecedor, de.getNaturezaOperacao(), StaticObjects.getLogedEmpresa());
        return dados.toArray();
    }
}
