/*
 * Editable table model over ItemTabelaINSS rows, with four columns: index, upper value, INSS rate
 * and the INSS rate used for IRRF. getValueAt shows zero in place of missing fields. setValueAt
 * casts each non-null edit to the column's declared class and stores it on the row object.
 */
package mentor.gui.frame.rh.tabelainss.model;

import com.touchcomp.basementor.model.vo.ItemTabelaINSS;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ItemTabelaINSSTableModel extends StandardTableModel {

	public ItemTabelaINSSTableModel(List objects) {
		super(objects);
	}

	/**
	 * Every column is editable. Both arrays are indexed directly by column number, so they must
	 * stay in line with getColumnCount and with the switch cases in both accessors.
	 */
	boolean[] canEdit = new boolean[] { true, true, true, true };

	Class[] types = new Class[] { Short.class, Double.class, Double.class, Double.class };

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		Object obj = getObjects().get(row);
		ItemTabelaINSS vo = (ItemTabelaINSS) obj;

		switch (column) {
		case 0:
			// Null edits leave the field unchanged, so a cell can never be set back to null
			// through the table.
			if (aValue != null)
				vo.setIndice((Short) aValue);
			break;
		case 1:
			if (aValue != null)
				vo.setValorAte((Double) aValue);
			break;
		case 2:
			if (aValue != null)
				vo.setAliquotaInss((Double) aValue);
			break;
		case 3:
			if (aValue != null)
				vo.setAliquotaInssIrrf((Double) aValue);
			break;

		default:
			break;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ItemTabelaINSS vo = (ItemTabelaINSS) getObject(rowIndex);

		switch (columnIndex) {
		case 0:
			// A missing value is shown as zero: a row whose INSS rate is null shows 0.0 while the
			// stored field stays null.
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
			if (vo.getAliquotaInss() != null)
				return vo.getAliquotaInss();
			else
				return 0.0;
		case 3:
			if (vo.getAliquotaInssIrrf() != null)
				return vo.getAliquotaInssIrrf();
			else
				return 0.0;
		default:
			return null;
		}
	}
}
