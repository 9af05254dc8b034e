/*
 * Builds the view columns of the Item4040 table, including a combo-box editor for the natureza de
 * rendimento, filled from the database while the column model is constructed. The view columns
 * bind to model indexes 0 to 5 and then 7, so model index 6 is not shown by this column model.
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

public class Item4040ColumnModel extends StandardColumnModel {

    public Item4040ColumnModel() {
        addColumn(criaColuna(0, 40, true, "Empresa"));
        addColumn(criaColuna(1, 3, true, "Data Pagamento"));
        addColumn(criaColuna(2, 5, true, "Base Irrf"));
        addColumn(criaColuna(3, 5, true, "Vlr Irrf"));
        addColumn(criaColuna(4, 5, true, "Valor Bruto"));
        // Added between model indexes 4 and 7 so that the view order follows the model order.
        addColumn(getNaturezaRendimento());
        addColumn(criaColuna(7, 40, true, "CPF"));
    }

    private TableColumn getNaturezaRendimento() {
        // Bound to model index 5, which is where Item4040TableModel.setValueAt casts the edited
        // value to ReinfNaturezaRendimento.
        TableColumn tr = new TableColumn(5);
        try {
            // The combo items are loaded once, when this column model is constructed.
            List tipoDoc = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfNaturezaRendimento());

            tr.setHeaderValue("Natureza Rendimento");
            DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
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
