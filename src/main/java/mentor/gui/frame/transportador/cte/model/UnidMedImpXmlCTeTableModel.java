/*
 * Adapts a list of DeParaUnidMedidaCTe rows to a three-column table that maps each imported unit
 * code to a CT-e unit of measure and a conversion factor. Reads and writes go straight to the row
 * objects, so a cell edit changes the listed object itself.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.DeParaUnidMedidaCTe;
import com.touchcomp.basementor.model.vo.UnidadeMedidaCte;

import contato.swing.ContatoComboBox;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class UnidMedImpXmlCTeTableModel extends StandardTableModel {

	public UnidMedImpXmlCTeTableModel(List objects) {
		super(objects);
	}

	/**
	 * Indexed by column: the code column stays read-only, and the unit and factor columns accept
	 * edits.
	 */
	private boolean[] editable = new boolean[] { false, true, true };

	Class[] types = new Class[] {
        java.lang.String.class, ContatoComboBox.class, java.lang.Double.class
    };
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return editable[columnIndex];
	}

	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	public int getColumnCount() {
		return 3;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		DeParaUnidMedidaCTe vo = (DeParaUnidMedidaCTe) getObjects().get(rowIndex);
		switch (columnIndex) {
		case 0:
			return vo.getSigla();
		case 1:
			if ( vo.getUnidadeMedida()!=null ){
				return vo.getUnidadeMedida();
			}
			return null;
		case 2:
			return vo.getFatorConversao();
		default:
			return null;

		}
	}

	public void setValueAt(Object aValue, int row, int column) {
		DeParaUnidMedidaCTe vo = (DeParaUnidMedidaCTe) getObjects().get(row);
		switch (column) {
		case 1:
			// The editor must hand back a UnidadeMedidaCte here and a Double below; any other type
			// fails the cast.
			vo.setUnidadeMedida((UnidadeMedidaCte) aValue);
			break;
		case 2:
			vo.setFatorConversao((Double) aValue);
			break;
		}
	}
}
