/*
 * Exposes a list of DocRelFields records as ten table columns, mapping each column index to one
 * getter and one setter on the record at that row. Reads and writes both go through the inherited
 * getObject, so the row index must fall within the list held by the parent model.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementor.model.vo.DocRelFields;
import com.touchcomp.basementor.model.vo.DocRelFieldsType;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class FieldTableModel extends StandardTableModel {

	private static TLogger logger = TLogger.get(FieldTableModel.class);

	public FieldTableModel(List objects) {
		super(objects);
	}

	/**
	 * Column 2 reports Short, matching the Short cast applied to it in setValueAt; every column
	 * other than 0 and 2 reports String.
	 */
	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case 0:
				return Long.class;
			case 1:
				return String.class;
			case 2:
				return Short.class;
			default:
				return String.class;
		}
	}

	/**
	 * Every column except the identifier at index 0 is editable, including any index beyond 9.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case 0:
				return false;
			case 7:
				return true;
			case 8:
				return true;
			case 9:
				return true;
			default:
				return true;
		}
	}

	/**
	 * Column 1 returns the DocRelFieldsType object itself, the same kind of value the combo editor
	 * from FieldColumnModel offers; indices outside 0 to 9 give null.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		DocRelFields q = (DocRelFields) getObject(rowIndex);
		switch (columnIndex) {
			case 0:
				return q.getIdentificador();
			case 1:
				return q.getDocRelFieldsType();
			case 2:
				return q.getNrSequencial();
			case 3:
				return q.getChaveSequencial();
			case 4:
				return q.getChave();
			case 5:
				return q.getChaveTexto();
			case 6:
				return q.getDescricao();
			case 7:
				return q.getField();
			case 8:
				return q.getClasse();
			case 9:
				return q.getFieldPath();
			default:
				return null;
		}
	}

	/**
	 * Casts the incoming value to the type each column stores, so a value of another class throws
	 * ClassCastException; column 0 and unknown indices are ignored, leaving the identifier
	 * untouched.
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		DocRelFields q = (DocRelFields) getObject(row);
		switch (column) {
			case 1:
				q.setDocRelFieldsType((DocRelFieldsType) aValue);
				break;
			case 2:
				q.setNrSequencial((Short) aValue);
				break;

			case 3:
				q.setChaveSequencial((String) aValue);
				break;
			case 4:
				q.setChave((String) aValue);
				break;
			case 5:
				q.setChaveTexto((String) aValue);
				break;
			case 6:
				q.setDescricao((String) aValue);
				break;
			case 7:
				q.setField((String) aValue);
				break;
			case 8:
				q.setClasse((String) aValue);
				break;
			case 9:
				q.setFieldPath((String) aValue);
				break;
		}
	}

	/**
	 * Fixed at ten, one per case handled in getValueAt.
	 */
	@Override
	public int getColumnCount() {
		return 10;
	}
}
