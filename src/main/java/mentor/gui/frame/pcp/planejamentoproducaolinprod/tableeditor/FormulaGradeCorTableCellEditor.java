/*
 * A combo-box cell editor whose list of choices is rebuilt every time a cell starts editing. The
 * row's ItemPlanProducaoOSLinProd is read from the ContatoTable, and the grade/color of its
 * planning item is passed to FormulacaoProdutosUtilities.findGradeFormulaProduto. The results fill
 * a fresh model, and then the cell's current value is selected. If the lookup throws
 * ExceptionService, the error is logged and the list is left empty.
 */
package mentor.gui.frame.pcp.planejamentoproducaolinprod.tableeditor;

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

import mentor.utilities.formulacaoprodutos.FormulacaoProdutosUtilities;

import mentorcore.exceptions.ExceptionService;

public class FormulaGradeCorTableCellEditor extends DefaultCellEditor {


    private TLogger logger = TLogger.get(this.getClass());

    public FormulaGradeCorTableCellEditor(JComboBox comboBox) {
        super(comboBox);        
    }
    
    @SuppressWarnings("unchecked")        
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    	JComboBox combo = (JComboBox) super.getTableCellEditorComponent(table,value, isSelected, row, column);
    	// The table must be a ContatoTable and the row object an ItemPlanProducaoOSLinProd;
    	// otherwise these casts throw ClassCastException.
    	ItemPlanProducaoOSLinProd it = (ItemPlanProducaoOSLinProd) (((ContatoTable) table).getObject(row));
    	combo.setModel(getModel(it));    			
    	// The value is selected only after the new model is installed, so the selection applies to
    	// the freshly loaded list.
    	combo.setSelectedItem(value);
    	return combo;
    }
    
    /**
     * Returns an empty model, never null, when the lookup fails, so the editor still opens with no
     * choices.
     */
    private ComboBoxModel getModel(ItemPlanProducaoOSLinProd it){
    	try {
    		List aux = FormulacaoProdutosUtilities.findGradeFormulaProduto(it.getItemPlanejamentoProducao().getGradeCor());
    		return new DefaultComboBoxModel(aux.toArray());			
		} catch (ExceptionService e) {
			logger.error(e.getClass(), e);
		} 
    	return new DefaultComboBoxModel();
    }
    
}
