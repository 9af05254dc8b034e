/*
 * Lays out the thirteen columns of the unidentified-4020 grid, and their model indices 0 to 12
 * match the cases in Reinf4020NaoIdentificadoTableModel. Columns 0 to 11 are plain columns built
 * by criaColuna, each with a width and a header. Column 12 comes from getNaturezaRendimento, which
 * loads every ReinfNaturezaRendimento record each time this model is built and offers them in a
 * combo box editor.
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

public class Reinf4020NaoIdentificadoColumnModel extends StandardColumnModel {

    public Reinf4020NaoIdentificadoColumnModel() {
        addColumn(criaColuna(0, 30, true, "Empresa"));
        addColumn(criaColuna(1, 30, true, "Cnpj"));
        addColumn(criaColuna(2, 15, true, "Vlr Bruto"));
        addColumn(criaColuna(3, 15, true, "Base Irrf"));
        addColumn(criaColuna(4, 15, true, "Vlr Irrf"));
        addColumn(criaColuna(5, 15, true, "Base Agreg"));
        addColumn(criaColuna(6, 15, true, "Vlr Agreg"));
        addColumn(criaColuna(7, 10, true, "Base Pis"));
        addColumn(criaColuna(8, 10, true, "Vlr Pis"));
        addColumn(criaColuna(9, 10, true, "Base Cofins"));
        addColumn(criaColuna(10, 10, true, "Vlr Cofins"));
        addColumn(criaColuna(11, 10, true, "Dt Pag"));
        // Added last because its TableColumn is bound to model index 12, after the twelve plain
        // columns.
        addColumn(getNaturezaRendimento());
    }

    /**
     * If the lookup throws ExceptionService, an error dialog is shown and the column is still
     * returned with no header and an empty combo editor, so the grid keeps 13 columns.
     */
    private TableColumn getNaturezaRendimento() {
        TableColumn tr = new TableColumn(12);
        try {
            List tipoDoc = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfNaturezaRendimento());
            tr.setHeaderValue("Natureza Rendimento");
            // The combo holds the entity objects themselves, so the editor hands the chosen
            // ReinfNaturezaRendimento to setValueAt for column 12, which casts it back to that
            // type.
            DefaultComboBoxModel d = new DefaultComboBoxModel<>(tipoDoc.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            tr.setCellEditor(new DefaultCellEditor(new ContatoComboBox()));
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }
        return tr;
    }
}
