/*
 * Editable table model over ItemTabelaINSSSalarioFamilia rows, with three columns: index, upper
 * value and benefit value. getValueAt shows a missing field as zero. setValueAt casts each
 * non-null edit to the column's declared class and stores it directly on the row object taken from
 * getObjects.
 */
package mentor.gui.frame.rh.tabelainss.model;

import com.touchcomp.basementor.model.vo.ItemTabelaINSSSalarioFamilia;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemTabelaINSSSFTableModel extends StandardTableModel {

	public ItemTabelaINSSSFTableModel(List objects) {
		super(objects);
	}

	/**
	 * All three columns are editable. types declares the index as Short and both amounts as
	 * Double, and setValueAt casts edits back to those same classes.
	 */
	boolean[] canEdit = new boolean[] { true, true, true };

	Class[] types = new Class[] { Short.class, Double.class, Double.class };

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 3;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ItemTabelaINSSSalarioFamilia vo = (ItemTabelaINSSSalarioFamilia) getObject(rowIndex);

		switch (columnIndex) {
		case 0:
			// A null field is shown as zero, so a new row with no index shows 0, but the object
			// keeps null until the cell is edited.
			if (vo.getIndice() != null)
				return vo.getIndice();
			else
				return (short) 0;
		case 1:
			if (vo.getValorAte() != null)
				return vo.getValorAte();
			else
				return 0.0;
		case 2:
			if (vo.getValorSalarioFamilia() != null)
				return vo.getValorSalarioFamilia();
			else
				return 0.0;
		default:
			return null;
		}
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		Object obj = getObjects().get(row);
		ItemTabelaINSSSalarioFamilia vo = (ItemTabelaINSSSalarioFamilia) obj;

		switch (column) {
		case 0:
			// A null edit is ignored and the field keeps its old value; a value of any class other
			// than the declared one fails the cast with a ClassCastException.
			if (aValue != null)
				vo.setIndice((Short) aValue);
			break;
		case 1:
			if (aValue != null)
				vo.setValorAte((Double) aValue);
			break;
		case 2:
			if (aValue != null)
				vo.setValorSalarioFamilia((Double) aValue);
			break;

		default:
			break;
		}
	}
}
