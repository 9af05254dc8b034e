/*
 * Table model for choosing notas for NF-e, where each row is an Object[] holding the nota in slot
 * 0 and the generate flag in slot 1. Series, number and key are read from the nota, and anything
 * that is not a NotaFiscalPropria is treated as a NotaFiscalTerceiros. Only the flag column can be
 * edited.
 */
package mentor.gui.frame.estoque.componentesestnota.model;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class NotaPropriaNFeTableModel extends StandardTableModel {
	
	public NotaPropriaNFeTableModel(List objects) {
		super(objects);
	}
	
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object[] v = (Object[]) getObject(rowIndex);
		Object vo = v[0];
		
		switch (columnIndex) {
		case 0:
			if (vo instanceof NotaFiscalPropria) {
				return ((NotaFiscalPropria) vo).getSerie();
			}
			return ((NotaFiscalTerceiros) vo).getSerie();
		case 1:
			if (vo instanceof NotaFiscalPropria) {
				return ((NotaFiscalPropria) vo).getNumeroNota();
			}
			return ((NotaFiscalTerceiros) vo).getNumeroNota();
		case 2:
			if (vo instanceof NotaFiscalPropria) {
				return ((NotaFiscalPropria) vo).getChaveNFE();
			}
			return ((NotaFiscalTerceiros) vo).getChaveNFE();
		case 3:				
			return v[1];
		default:
			return null;
		}		
	}
	
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		Object[] v = (Object[]) getObject(row);
		
		switch (column) {
		case 3:
			v[1] = aValue;
			break;
		default:
			break;
		}
	}	
	
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return String.class;
		// Boolean.class makes a Swing table draw column 3 as a checkbox.
		case 3:
			return Boolean.class;
		default:
			return Object.class;
		}
	}
	
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (columnIndex == 3) {
			return true;
		} 
		return false;
	}
	
	@Override
	public int getColumnCount() {
		return 4;
	}	
	
}
