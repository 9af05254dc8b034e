/*
 * Builds the column layout for the table that maps payroll events to Homolognet codes. It uses
 * seven columns with model indices 0 to 6, matching the indices EventosHomolognetTableModel reads.
 * The rubric and fixed-discount columns get combo-box editors filled from a full database lookup.
 * That lookup runs once, when the model is constructed. Column 5 holds the formula search button.
 */
package mentor.gui.frame.rh.recisao.homolognet.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.table.column.ContatoTableColumn;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class EventosHomolognetColumnModel extends StandardColumnModel {

    public EventosHomolognetColumnModel() {
        addColumn(criaColuna(0, 10, true, "Codigo"));
        addColumn(criaColuna(1, 30, true, "Evento"));
        addColumn(getColumnTabelaRubricas());
        addColumn(criaColuna(3, 30, true, "Percentual"));
        addColumn(criaColuna(4, 30, true, "Base de Calculo"));
        addColumn(getPesquisarFormula());
        addColumn(getColumnTabelaDesconto());
    }

    /**
     * Loads every Homolognet rubric into a combo-box editor for model column 2; if the lookup
     * fails, the error is logged and shown, and the column is returned without a custom editor.
     */
    private TableColumn getColumnTabelaRubricas() {
        TableColumn tr = new TableColumn(2);
        tr.setHeaderValue("Rubrica Homolognet");
        try {
            List tabelasRubricas = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTabelaRubricasHomolognet());
            DefaultComboBoxModel d = new DefaultComboBoxModel(tabelasRubricas.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(this.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Status.");
        }
        return tr;
    }

    /**
     * Same pattern as the rubric column, for model column 6, using every Homolognet fixed-discount
     * record.
     */
    private TableColumn getColumnTabelaDesconto() {
        TableColumn tr = new TableColumn(6);
        tr.setHeaderValue("Desconto Fixo Homolognet");
        try {
            List descontosHomolognet = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTabelaDescontoHomolognet());
            DefaultComboBoxModel d = new DefaultComboBoxModel(descontosHomolognet.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        return tr;
    }

    /**
     * Model index 5 matches the ContatoButtonColumn type the table model declares for that column.
     */
    private ContatoTableColumn getPesquisarFormula() {
        ContatoTableColumn t = new ContatoTableColumn();
        t.setModelIndex(5);
        t.setWidth(30);
        t.setHeaderValue("Pesqusar Formula");
        return t;
    }
    /**
     * Instance field initializers run before the constructor body, so this logger is already set
     * when the column builders use it from the constructor.
     */
    private TLogger logger = TLogger.get(this.getClass());
}
