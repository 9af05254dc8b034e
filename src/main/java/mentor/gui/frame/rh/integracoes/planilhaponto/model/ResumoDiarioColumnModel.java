/*
 * Builds the seven columns of the daily time-summary table: six plain columns for date, start,
 * break start, break end, end and total, then a Status column. Its cell editor is a combo box
 * filled with every TipoOcorrenciaPonto read from the database. Column indexes 0 to 6 line up with
 * ResumoDiarioTableModel.
 */
package mentor.gui.frame.rh.integracoes.planilhaponto.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class ResumoDiarioColumnModel extends StandardColumnModel {

    public ResumoDiarioColumnModel() {
        addColumn(criaColuna(0, 30, true, "Data Resumo"));
        addColumn(criaColuna(1, 15, true, "Hora Inicio"));
        addColumn(criaColuna(2, 15, true, "Inicio Interv."));
        addColumn(criaColuna(3, 15, true, "Final Interv."));
        addColumn(criaColuna(4, 15, true, "Hora Final"));
        addColumn(criaColuna(5, 15, true, "Total"));
        addColumn(getColunaStatus());
    }

    /**
     * The logger is static, so it is set when the class loads and getColunaStatus can use it while
     * the constructor is still running.
     */
    private static final TLogger logger = TLogger.get(ResumoDiarioColumnModel.class);

    private TableColumn getColunaStatus() {
        TableColumn tr = new TableColumn(6);
        tr.setHeaderValue("Status");
        try {
            List tipoDoc = CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoOcorrenciaPonto());
            DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar tipo documento financeiro.");
        }
        return tr;
    }
}
