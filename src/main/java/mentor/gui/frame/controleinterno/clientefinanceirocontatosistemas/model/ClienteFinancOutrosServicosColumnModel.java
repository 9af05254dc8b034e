/*
 * Column layout for the other-services grid: three plain columns plus a request-origin column
 * whose cell editor is a combo box. The combo is filled once, while the column model is being
 * built, with every ProcedenciaSolicitacaoContato the service returns, so entries added later only
 * appear in a newly built instance.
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

public class ClienteFinancOutrosServicosColumnModel extends StandardColumnModel {

    private static final TLogger logger = TLogger.get(ClienteFinancOutrosServicosColumnModel.class);

    public ClienteFinancOutrosServicosColumnModel() {
        addColumn(criaColuna(0, 10, true, "Data Inicial"));
        addColumn(criaColuna(1, 10, true, "Data Final"));
        addColumn(criaColuna(2, 10, true, "Valor Unitário"));
        addColumn(getProcedenciaSolicitacaoContato());
    }

    private TableColumn getProcedenciaSolicitacaoContato() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(3);
        t.setMinWidth(180);
        // Swing clamps the preferred width into the min–max range, so this column starts 180
        // pixels wide.
        t.setPreferredWidth(120);
        t.setHeaderValue("Procedência Solicitação");
        ContatoComboBox cb = new ContatoComboBox();
        t.setCellEditor(new DefaultCellEditor(cb));
        // If the lookup failed the collection is null and the combo starts empty.
        Collection procedencias = populaComboProcedenciaSolicitacaoContato();
        cb.setModel(new DefaultComboBoxModel(procedencias != null ? procedencias.toArray() : new Object[0]));
        return t;
    }

    private Collection populaComboProcedenciaSolicitacaoContato() {
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getProcedenciaSolicitacaoContatoDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Procedências de Solicitação Contato!" + ex.getMessage());
        }
        return lista;
    }
}
