/*
 * Maps a list of DocRelGroupFields rows onto table cells for identifier, description, class,
 * method, group-field type and node. Only description, class, method and type can be edited, and
 * edits are written straight into the row object fetched through the inherited getObject.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementor.model.vo.DocRelGroupFields;
import com.touchcomp.basementor.model.vo.DocRelGroupFieldsType;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class SourceFieldTableModel extends StandardTableModel {

	private static TLogger logger = TLogger.get(SourceFieldTableModel.class);

	public SourceFieldTableModel(List objects) {
		super(objects);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case 0:
				return Long.class;
			case 1:
				return String.class;
			case 2:
				return String.class;
			case 3:
				return String.class;
			case 4:
				return String.class;
			default:
				return Object.class;
		}
	}

	/**
	 * Identifier and node (indices 0 and 5) stay read-only, as does any index beyond 4.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex) {
			case 1:
				return true;
			case 2:
				return true;
			case 3:
				return true;
			case 4:
				return true;
			default:
				return false;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		DocRelGroupFields q = (DocRelGroupFields) getObject(rowIndex);
		switch (columnIndex) {
			case 0:
				return q.getIdentificador();
			case 1:
				return q.getDescricao();
			case 2:
				return q.getClasse();
			case 3:
				return q.getMetodo();
			case 4:
				return q.getGroupFieldType();
			case 5:
				// Node is shown through its toString, or as null when no node is set.
				return q.getNodo() != null ? q.getNodo().toString() : null;
			default:
				return null;
		}
	}

	/**
	 * Column 4 expects a DocRelGroupFieldsType, as offered by the combo in SourceFieldColumnModel;
	 * the other editable columns expect String, and a value of another class throws
	 * ClassCastException.
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		DocRelGroupFields q = (DocRelGroupFields) getObject(row);
		switch (column) {
			case 1:
				q.setDescricao((String) aValue);
				break;
			case 2:
				q.setClasse((String) aValue);
				break;
			case 3:
				q.setMetodo((String) aValue);
				break;
			case 4:
				q.setGroupFieldType((DocRelGroupFieldsType) aValue);
				break;
		}
	}

	/**
	 * Six columns, indices 0 to 5, matching the cases in getValueAt.
	 */
	@Override
	public int getColumnCount() {
		return 6;
	}
}
