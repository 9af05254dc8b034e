package mentor.gui.frame.controleinterno.arquivoizpack.model;

import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemIzpackTableModel
		extends StandardTableModel {

	/**
	 * Each row object is cast to HashMap and read by the keys "file" and "relativePath".
	 */
	public ItemIzpackTableModel(List objects) {
		super(objects);
	}

	/**
	 * Every cell is editable, so both columns write back through setValueAt.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return (true);
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return String.class;
	}

	/**
	 * Any column index other than 0 or 1 yields null.
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		HashMap vo = (HashMap) getObject(rowIndex);
		switch (columnIndex) {
		case 0:
			return (vo.get("file"));
		case 1:
			return (vo.get("relativePath"));
		}
		return null;
	}

	/**
	 * Edits go straight into the row's map. Other column indexes are ignored.
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {
		HashMap vo = (HashMap) getObject(row);
		switch (column) {
		case 0:
			vo.put("file", aValue);
			break;
		case 1:
			vo.put("relativePath", aValue);
			break;
		}
	}
}
