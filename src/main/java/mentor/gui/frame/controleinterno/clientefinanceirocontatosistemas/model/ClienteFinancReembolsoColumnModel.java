/*
 * Column layout for the reimbursement grid: start date, end date, unit value, suggested quantity
 * and a reimbursement-type column edited through a combo box. The combo is loaded once at
 * construction with every TipoReembolsoContSistemas the service returns, and it sits at model
 * index 4 of ClienteFinancReembolsoTableModel.
 */
package mentor.gui.frame.controleinterno.clientefinanceirocontatosistemas.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.Collection;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ClienteFinancReembolsoColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ClienteFinancOutrosServicosColumnModel.class);

    public ClienteFinancReembolsoColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data Inicial"));
        addColumn(criaColuna(1, 10, true, "Data Final"));
        addColumn(criaColuna(2, 10, true, "Valor Unitário"));
        addColumn(criaColuna(3, 10, true, "Qtde Sugerida"));
        addColumn(getTipoReembolsoContSistemas());
    }

    private TableColumn getTipoReembolsoContSistemas() {
        ContatoTableColumn t = new ContatoTableColumn();
        // Index 4 must match the case in ClienteFinancReembolsoTableModel that reads and writes
        // the reimbursement type.
        t.setModelIndex(4);
        t.setMinWidth(180);
        t.setPreferredWidth(120);
        t.setHeaderValue("Tipo Reembolso");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new DefaultCellEditor(cb));
        // If the lookup failed the collection is null and the combo starts empty.
        Collection tipos = populaComboTipoReembolsoContSistemas();
        cb.setModel(new DefaultComboBoxModel(tipos != null ? tipos.toArray() : new Object[0]));
        return t;
    }

    private Collection populaComboTipoReembolsoContSistemas() {
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoReembolsoContSistemas());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Reembolso!" + ex.getMessage());
        }
        return lista;
    }
}
