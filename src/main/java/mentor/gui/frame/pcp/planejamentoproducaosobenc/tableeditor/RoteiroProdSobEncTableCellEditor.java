/*
 * Combo-box cell editor that offers the production routes for the grade color of a plan item's
 * underlying planning item, rebuilt each time editing starts. When the PCP options ask for
 * filtering by company, the logged-in company is passed to the route lookup. The row object comes
 * from the ContatoTable, so the rows are expected to be ItemPlanProducaoOSSobEnc.
 */
package mentor.gui.frame.pcp.planejamentoproducaosobenc.tableeditor;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSSobEnc;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoTable;

import java.awt.Component;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import mentor.service.StaticObjects;
import mentor.utilities.roteiroproducao.RoteiroProducaoUtilites;

import mentorcore.exceptions.ExceptionService;

public class RoteiroProdSobEncTableCellEditor extends DefaultCellEditor {

    private TLogger logger = TLogger.get(getClass());
    
    public RoteiroProdSobEncTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        ItemPlanProducaoOSSobEnc it = (ItemPlanProducaoOSSobEnc) ((ContatoTable) table).getObject(row);
        // Setting the new model first and the cell value second selects the current route among
        // this row's options.
        combo.setModel(getModel(it));
        combo.setSelectedItem(value);
        return combo;
    }

    private ComboBoxModel getModel(ItemPlanProducaoOSSobEnc it) {
        try {
            // Stays null unless the PCP filter-by-company flag equals 1, in which case the lookup
            // receives the logged-in company.
            Empresa empresa = null;
            if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                empresa = StaticObjects.getLogedEmpresa();
            }
            List roteiros = RoteiroProducaoUtilites.findRoteirosProducao(it.getItemPlanejamentoProducao().getGradeCor(), empresa);
            return new DefaultComboBoxModel(roteiros.toArray());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return new DefaultComboBoxModel();
    }
}
