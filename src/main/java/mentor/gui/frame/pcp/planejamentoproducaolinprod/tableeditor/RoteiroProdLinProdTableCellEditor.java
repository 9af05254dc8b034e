/*
 * A combo-box cell editor that offers the production routes for the grade/color of the edited
 * row's planning item. Each time editing starts, the row's ItemPlanProducaoOSLinProd is taken from
 * the ContatoTable, and RoteiroProducaoUtilites.findRoteirosProducao is queried. When the PCP
 * option for filtering routes by company equals 1, the query is limited to the logged-in company.
 * The results become a new model, and the cell's current value is then selected. An
 * ExceptionService is logged and yields an empty list.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.ItemPlanProducaoOSLinProd;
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

public class RoteiroProdLinProdTableCellEditor extends DefaultCellEditor {

    private TLogger logger = TLogger.get(this.getClass());

    public RoteiroProdLinProdTableCellEditor(JComboBox comboBox) {
        super(comboBox);
    }

    @SuppressWarnings("unchecked")
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // Assumes a ContatoTable whose row objects are ItemPlanProducaoOSLinProd; any other type
        // fails the cast.
        ItemPlanProducaoOSLinProd it = (ItemPlanProducaoOSLinProd) ((ContatoTable) table).getObject(row);
        combo.setModel(getModel(it));
        // Selecting after setModel makes the stored value match against the route list just
        // loaded.
        combo.setSelectedItem(value);
        return combo;
    }

    private ComboBoxModel getModel(ItemPlanProducaoOSLinProd it) {
        try {
            // Stays null unless filtering is switched on, in which case the route search is not
            // restricted to a company.
            Empresa empresa = null;
            // Only the short value 1 turns filtering on; any other stored value, such as 0, leaves
            // empresa null.
            if (StaticObjects.getOpcoesPCP().getFiltrarRoteiroProducaoPorEmpresa().equals((short) 1)) {
                empresa = StaticObjects.getLogedEmpresa();
            }
            List roteiros = RoteiroProducaoUtilites.findRoteirosProducao(it.getItemPlanejamentoProducao().getGradeCor(), empresa);
            return new DefaultComboBoxModel(roteiros.toArray());
        } catch (ExceptionService e) {
            logger.error(e.getClass(), e);
        }
        return new DefaultComboBoxModel();
    }
}
