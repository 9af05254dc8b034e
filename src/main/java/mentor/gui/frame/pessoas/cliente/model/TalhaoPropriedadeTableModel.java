/*
 * Maps TalhaoPropriedade rows to five columns and writes edits straight back to the row objects,
 * with the active flag stored as a short 1 or 0.
 */
package mentor.gui.frame.pessoas.cliente.model;

import com.touchcomp.basementor.model.vo.TalhaoPropriedade;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class TalhaoPropriedadeTableModel extends StandardTableModel {

	public TalhaoPropriedadeTableModel(List objects) {
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return true;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case 0:
				return Long.class;
			case 1:
				return String.class;
			case 2:
				return Double.class;
			case 3:
				return Boolean.class;
			case 4:
				return String.class;
			default:
				return Object.class;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		TalhaoPropriedade vo = (TalhaoPropriedade) getObject(rowIndex);
		switch (columnIndex) {
			case 0:
				return vo.getIdentificador();
			case 1:
				return vo.getDescricao();
			case 2:
				return vo.getArea();
			case 3:
				// The stored short is turned into a checkbox value by ToolMethods.isAffirmative.
				return ToolMethods.isAffirmative(vo.getAtivo());
			case 4:
				return vo.getCodigoSincronizacao();				
			default:
				return null;
		}
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		TalhaoPropriedade vo = (TalhaoPropriedade) getObjects().get(row);
		switch (column) {
			case 1:
				vo.setDescricao((String) aValue);
				break;
			case 2:
				// The area must arrive as a Double, matching getColumnClass for index 2.
				vo.setArea((Double) aValue);
				break;
			case 3:
				Boolean temp = (Boolean) aValue;
				// Null or false stores 0 and only true stores 1, so a null checkbox value cannot
				// fail unboxing here.
				vo.setAtivo((temp != null && temp == true) ? (short) 1 : (short) 0);
				break;
			case 4:
				vo.setCodigoSincronizacao((String) aValue);				
				break;
			default:
				break;
		}
	}
}
