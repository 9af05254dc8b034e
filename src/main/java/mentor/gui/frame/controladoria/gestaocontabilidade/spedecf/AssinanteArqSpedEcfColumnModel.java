/*
 * Builds the seven-column layout for the signer table, matching the indices read by
 * AssinanteArqSpedEcfTableModel: identifier, name, CPF, phone, e-mail, role and CRC. Column 5 is
 * built by hand so that it edits through a combo box listing every FuncaoAssinanteSped found by
 * the DAO query. Its place in the addColumn sequence keeps it between e-mail and CRC.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class AssinanteArqSpedEcfColumnModel extends StandardColumnModel{

    private static final TLogger logger = TLogger.get(AssinanteArqSpedEcfColumnModel.class);
    
    public AssinanteArqSpedEcfColumnModel() {
        addColumn(criaColuna(0, 5, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "Nome"));
        addColumn(criaColuna(2, 10, true, "CPF"));
        addColumn(criaColuna(3, 10, true, "Telefone"));
        addColumn(criaColuna(4, 15, true, "E-mail"));
        addColumn(getColumnFuncaoAssinanteSped());
        addColumn(criaColuna(6, 10, true, "CRC"));
        
    }
    
    /**
     * The role list is queried once, when the column model is constructed. If the query throws
     * ExceptionService, the error is logged and shown, and the column is still returned with its
     * header but without the combo editor, so the table keeps its seven columns.
     */
    private TableColumn getColumnFuncaoAssinanteSped(){
        TableColumn tr = new TableColumn(5);
        tr.setHeaderValue("Função");

        try {
            List FuncaoAssinante = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOFuncaoAssinanteSped());

            // The combo items are the FuncaoAssinanteSped objects themselves, so the editor
            // commits an object rather than text, and the table model's setValueAt casts to
            // exactly that type.
            DefaultComboBoxModel d = new DefaultComboBoxModel(FuncaoAssinante.toArray());

            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);

            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Funções.");
        }
           
        return tr;
    }
    
}
