/*
 * Column layout for the 4020 grid. It has eleven plain columns from criaColuna at model indexes 0
 * to 10, plus a column at index 11 whose cell editor is a combo box. The combo is filled once, at
 * construction, with the ReinfNaturezaRendimento list returned by Service.simpleFindAll. Records
 * added afterwards appear only in a newly built column model.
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

public class ItemNotas4020ColumnModel extends StandardColumnModel {

    public ItemNotas4020ColumnModel() {
        addColumn(criaColuna(0, 30, true, "Identificador"));
        addColumn(criaColuna(1, 30, true, "CNPJ/Empresa"));
        addColumn(criaColuna(2, 30, true, "Numero Nota"));
        addColumn(criaColuna(3, 30, true, "Serie"));
        addColumn(criaColuna(4, 30, true, "Tipo Nota"));
        addColumn(criaColuna(5, 30, true, "Data Entrada"));
        addColumn(criaColuna(6, 30, true, "Valor Irrf"));
        addColumn(criaColuna(7, 30, true, "Valor Agregado"));
        addColumn(criaColuna(8, 30, true, "Valor Cofins"));
        addColumn(criaColuna(9, 30, true, "Valor Pis"));
        addColumn(criaColuna(10, 30, true, "Valor Csll"));
        addColumn(getNaturezaRendimento());
    }

    private TableColumn getNaturezaRendimento() {
        // The column is created with model index 11 first, so even when the lookup fails the
        // column is still added, just without a header and with an empty combo editor.
        TableColumn tr = new TableColumn(11);
        try {
            List tipoDoc = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfNaturezaRendimento());
            tr.setHeaderValue("Natureza Rendimento");
            // The fetched objects themselves become the combo items. The editor therefore hands
            // the selected ReinfNaturezaRendimento object, not its text, to
            // ItemNotas4020TableModel.setValueAt.
            DefaultComboBoxModel d = new DefaultComboBoxModel(tipoDoc.toArray());
            ContatoComboBox c = new ContatoComboBox();
            c.setModel(d);
            DefaultCellEditor t = new DefaultCellEditor(c);
            tr.setCellEditor(t);
        } catch (ExceptionService ex) {
            // When the lookup fails, an empty combo is still installed and an error dialog is
            // shown, so the column offers no choices.
            tr.setCellEditor(new DefaultCellEditor(new ContatoComboBox()));
            DialogsHelper.showError("Erro ao pesquisar as carteiras de cobrança.");
        }
        return tr;
    }
}
