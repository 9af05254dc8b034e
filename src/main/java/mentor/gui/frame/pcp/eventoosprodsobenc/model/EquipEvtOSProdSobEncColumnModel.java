/*
 * Builds the four columns of the equipment grid, the last one with a combo-box editor for the
 * configuration. When that cell starts editing, the editor takes the row's EvtOSSobEncomendaEquip
 * from the ContatoTable. It asks the Spring-managed ServiceConfiguracaoPCPAtivo for the
 * configurations of the equipment reached through the row's productive phase and cell. It then
 * loads those configurations into the combo and selects the row's current configuration.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc.model;

import com.touchcomp.basementor.model.vo.ConfiguracaoPCPAtivo;
import com.touchcomp.basementor.model.vo.EvtOSSobEncomendaEquip;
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

public class EquipEvtOSProdSobEncColumnModel extends StandardColumnModel {

    public EquipEvtOSProdSobEncColumnModel() {
        addColumn(criaColuna(0, 10, true, "Id."));
        addColumn(criaColuna(1, 10, true, "Codigo"));
        addColumn(criaColuna(2, 10, true, "Descrição"));
        addColumn(getCollumnConfiguracao(3));
    }

    private TableColumn getCollumnConfiguracao(int i) {
        TableColumn t = criaColuna(i, 10, true, "Configuração");
        // One editor instance serves every row of this column; its combo model is rebuilt on each
        // edit, so it never keeps another row's list.
        t.setCellEditor(new ConfigEquipamento(new ContatoComboBox()));
        return t;
    }

    // Combo editor listing the configurations available for the row's equipment
    static class ConfigEquipamento extends DefaultCellEditor {

        public ConfigEquipamento(JComboBox comboBox) {
            super(comboBox);
        }

        @Override
        public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            JComboBox cmb = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
            // The table must be a ContatoTable, because the row object is fetched through it; any
            // other JTable fails this cast.
            EvtOSSobEncomendaEquip ob = (EvtOSSobEncomendaEquip) ((ContatoTable) table).getObject(row);
            // The model is replaced before the selection is set, so the current configuration is
            // looked up among the freshly loaded items.
            cmb.setModel(getModel(ob));
            cmb.setSelectedItem(ob.getConfiguracaoAtivo());
            return cmb;
        }

        private ComboBoxModel getModel(EvtOSSobEncomendaEquip ob) {
            // The service is fetched from the application context and queried again each time a
            // cell opens for editing.
            ServiceConfiguracaoPCPAtivo service = ConfApplicationContext.getBean(ServiceConfiguracaoPCPAtivo.class);
            List<ConfiguracaoPCPAtivo> data = service.get(ob.getFaseProdutivaEquip().getCelProdutivaEquip().getEquipamento());
            return new DefaultComboBoxModel(data.toArray());
        }
    }
}
