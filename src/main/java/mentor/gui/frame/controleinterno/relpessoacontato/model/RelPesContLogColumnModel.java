/*
 * Builds the thirteen columns of the contact log table, indices 0 to 12. These mix plain columns,
 * date-time columns with their own editor and renderer, a numeric editor for the time column and a
 * combo box for the hour type. The hour type choices come from a DAO query run once while the
 * column model is built. A failure there shows an error dialog during construction and leaves the
 * combo empty, but the table is still built.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.model;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoTableDateTimeTextField;
import contato.swing.table.renderer.ContatoDateTimeRenderer;

import java.util.List;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class RelPesContLogColumnModel extends StandardColumnModel {

    private static TLogger logger = TLogger.get(RelPesContLogColumnModel.class);

    public RelPesContLogColumnModel() {
        addColumn(criaColuna(0, 3, true, "Usu. Atendimento"));
        addColumn(getColunaData(1, "Lançamento"));
        addColumn(getColunaData(2, "Agendamento"));
        addColumn(criaColuna(3, 3, true, "Id. Usuário"));
        addColumn(criaColuna(4, 8, true, "Usuário"));
        addColumn(criaColuna(5, 8, true, "Pesquisar"));
        addColumn(criaColuna(6, 3, true, "Finalizado"));
        addColumn(getColunaData(7, "Data inicial"));
        addColumn(criaColuna(8, 3, true, ""));
        addColumn(getColunaData(9, "Data final"));
        addColumn(criaColuna(10, 3, true, ""));
        addColumn(criaColuna(11, 5, true, "Tempo", new ContatoDoubleTextField(3)));
        addColumn(getColunaTipoHora());
    }

    private TableColumn getColunaData(int index, String titulo) {
        TableColumn coluna = criaColuna(index, 5, true, titulo, new ContatoTableDateTimeTextField());
        coluna.setCellRenderer(new ContatoDateTimeRenderer());
        return coluna;
    }

    private TableColumn getColunaTipoHora() {
        TableColumn coluna = criaColuna(12, 5, true, "Tipo Hora");
        ContatoComboBox comboBox = new ContatoComboBox();
        // The combo's model is loaded here, once, so hour types added later appear only in a new
        // column model.
        comboBox.setModel(getModel());
        coluna.setCellEditor(new DefaultCellEditor(comboBox));
        return coluna;
    }

    /**
     * When ExceptionService is thrown, the error is logged, a message is shown to the user, and
     * an empty model is returned.
     */
    private DefaultComboBoxModel getModel() {
        try {
            // Every hour type record is fetched through Service.simpleFindAll and copied into the
            // combo model as an array.
            List lista = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoHoraRelTouch());
            return new DefaultComboBoxModel<>(lista.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Não foi possível pesquisar os tipos de horas.");
        }
        // Reached only after the catch, giving the combo an empty list of choices.
        return new DefaultComboBoxModel();
    }

}
