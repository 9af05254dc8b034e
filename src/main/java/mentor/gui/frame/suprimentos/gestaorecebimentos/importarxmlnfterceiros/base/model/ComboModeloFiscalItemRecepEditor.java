/*
 * Supplies a combo-box cell editor listing the fiscal models for a row stored as a HashMap. It
 * reads the keys "fornecedor", "produto" and "naturezaOperacao" and looks up models through
 * HelperModeloFiscal for the logged company. When the lookup fails, the error is shown and the
 * combo gets an empty model. Only ExceptionObjNotFound leads to the offer of a debug search, while
 * ExceptionService just shows its message.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model;

import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorexceptions.exceptions.impl.objectnotfound.ExceptionObjNotFound;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.modelofiscal.HelperModeloFiscal;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.utilities.modelofiscal.DepurarModeloFiscalUtilities;

import mentorcore.exceptions.ExceptionModeloFiscalNotFound;
import mentorcore.exceptions.ExceptionService;

public class ComboModeloFiscalItemRecepEditor extends DefaultCellEditor {

    private static final TLogger logger = TLogger.get(mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ComboModeloFiscalItemRecepEditor.class);
    
    public ComboModeloFiscalItemRecepEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The parent returns the combo given to the constructor; each edit replaces its model.
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);

        // The table must be a ContatoTable whose row objects are HashMaps, and the view row is
        // converted so a sorted table still maps to the right entry.
        HashMap hash = (HashMap) ((ContatoTable) table).getObject(table.convertRowIndexToModel(row));
        Fornecedor de = (Fornecedor) hash.get("fornecedor");
        Produto produto = (Produto) hash.get("produto");
        NaturezaOperacao nat = (NaturezaOperacao) hash.get("naturezaOperacao");

        // With any key missing, the combo gets an empty model instead of looking anything up.
        if ((de == null) || (produto == null) || (nat == null)){
            combo.setModel(new DefaultComboBoxModel());
            return combo;
        }

        // The cell's current value is not reselected here, so a non-empty list opens with its
        // first model selected.
        combo.setModel(getModelModelosFiscais(de, produto, nat));
        return combo;
    }

    private DefaultComboBoxModel getModelModelosFiscais(Fornecedor fornecedor, Produto prod, NaturezaOperacao natop) {
        try {
            return new DefaultComboBoxModel(getModelosFiscais(fornecedor, prod, natop));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        } catch (ExceptionObjNotFound ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            // The debug search gets the same product, operation nature and supplier that the
            // failed lookup used.
            depurarModeloFiscal(fornecedor, prod, natop);            
        }
        return new DefaultComboBoxModel();
    }
    
    private void depurarModeloFiscal(Fornecedor fornecedor, Produto prod, NaturezaOperacao natop) {
        int op = DialogsHelper.showQuestion("Nenhum modelo fiscal encontrado de acordo com os parâmetros informados. Deseja depurar algum modelo para verificar o problema?");
        // Only an answer of 0 starts the debug search.
        if (op == 0) {
            try {
                DepurarModeloFiscalUtilities.procurarModelosFiscais(
                        natop, 
                        prod, 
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
     * Static, so other code can reuse the lookup. Both ExceptionService and ExceptionObjNotFound
     * reach the caller.
     */
    public static Object[] getModelosFiscais(Fornecedor fornecedor, Produto prod, NaturezaOperacao natop) throws ExceptionService, ExceptionObjNotFound {
        HelperModeloFiscal helper = ConfApplicationContext.getBean(HelperModeloFiscal.class);
        List dados = helper.getModelosFiscais(prod, fornecedor, natop, StaticObjects.getLogedEmpresa());
        return dados.toArray();
    }
}
