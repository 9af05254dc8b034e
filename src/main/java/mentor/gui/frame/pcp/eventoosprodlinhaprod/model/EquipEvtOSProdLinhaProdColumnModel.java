/*
 * Builds four columns for a table of equipment events, where the last column edits the event's
 * asset configuration through a combo box. When a cell starts editing, the editor takes the row's
 * event from the table. It then loads the configurations of that event's equipment through a
 * service bean from the application context and selects the event's current configuration. The
 * list is fetched again each time editing starts, so it always follows the row being edited.
 */
package mentor.gui.frame.pcp.eventoosprodlinhaprod.model;

import com.touchcomp.basementor.model.vo.ConfiguracaoPCPAtivo;
import com.touchcomp.basementor.model.vo.EventoOsProdLinProdEquip;
import com.touchcomp.basementorservice.service.interfaces.ServiceConfiguracaoPCPAtivo;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import mentor.gui.components.table.StandardColumnModel;

public class EquipEvtOSProdLinhaProdColumnModel extends StandardColumnModel {

    public EquipEvtOSProdLinhaProdColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Codigo"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(getCollumnConfiguracao(3));
    }

    private TableColumn getCollumnConfiguracao(int coluna) {
        TableColumn t = criaColuna(coluna, 10, true, "Configuração");
        // One combo box instance serves every row; its model is replaced for each row when editing
        // begins.
        t.setCellEditor(new ConfigEquipamento(new ContatoComboBox()));
        return t;
    }

    static class ConfigEquipamento extends DefaultCellEditor {

        public ConfigEquipamento(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

            // The superclass first selects the cell value in the combo; the model and selection
            // set below then replace it.
            JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            EventoOsProdLinProdEquip evento = (EventoOsProdLinProdEquip) ((ContatoTable) table).getObject(row);

            cmb.setModel(getModel(evento));
            cmb.setSelectedItem(evento.getConfiguracaoAtivo());

            return cmb;
        }

        private ComboBoxModel getModel(EventoOsProdLinProdEquip evento) {

            // Follows the event's production phase to its cell equipment and then to the equipment
            // itself, and asks the service for the configurations of that equipment.
            List<ConfiguracaoPCPAtivo> data = ConfApplicationContext.getBean(ServiceConfiguracaoPCPAtivo.class).get(evento.getFaseProdutivaEquip().getCelProdutivaEquip().getEquipamento());

            return new DefaultComboBoxModel(data.toArray());
        }
    }
}
