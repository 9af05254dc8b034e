/*
 * Lays out the two-column deduction grid. Column 0 edits the deduction type through a combo box
 * listing every ReinfTipoDeducao4010 record, and column 1 is a plain "Valor Dedução" column built
 * by criaColuna.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.model;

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

public class ReinfTipoDeducaoColumnModel extends StandardColumnModel {

    public ReinfTipoDeducaoColumnModel() {
        addColumn(getTipoDeducao());
        addColumn(criaColuna(1, 30, true, "Valor Dedução"));
    }

    /**
     * On ExceptionService only the error dialog appears; the column is still returned, but with no
     * header and no editor set, so the table's default editor for the column class applies.
     */
    private TableColumn getTipoDeducao() {
        TableColumn tr = new TableColumn(0);
        try {
            List tipoDoc = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfTipoDeducao4010());
            tr.setHeaderValue("Tipo Dedução");
            DefaultComboBoxModel d = new DefaultComboBoxModel<>(tipoDoc.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }
        return tr;
    }
}
