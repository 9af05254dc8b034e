/*
 * Backs the two-column fixed-value grid with a list of DocRelParamsValorFixo rows, reading
 * descricao and valor and writing edits straight back into the row object. Both columns are
 * editable and report String.
 */
package mentor.gui.frame.framework.docrelatorios.model;

import com.touchcomp.basementor.model.vo.DocRelParamsValorFixo;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ParamsValorFixoTableModel extends StandardTableModel {

	public ParamsValorFixoTableModel(List objects) {
		super(objects);
	}

	/**
	 * Indexed by column; a columnIndex of 2 or more throws ArrayIndexOutOfBoundsException in
	 * isCellEditable and getColumnClass.
	 */
	boolean[] canEdit = new boolean[]{true, true};
	Class[] types = new Class[]{
		String.class, String.class
	};

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		DocRelParamsValorFixo vo = (DocRelParamsValorFixo) getObjects().get(rowIndex);
		switch (columnIndex) {
			case 0:
				return vo.getDescricao();
			case 1:
				return vo.getValor();
			default:
				return null;
		}
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		DocRelParamsValorFixo vo = (DocRelParamsValorFixo) getObjects().get(row);
		switch (column) {
			case 0:
				vo.setDescricao((String) aValue);
				break;
			case 1:
				// Any object is accepted here and stored through toString, so an Integer 5 becomes
				// the text 5; null clears the value.
				if (aValue != null) {
					vo.setValor(aValue.toString());
				} else {
					vo.setValor(null);
				}
				break;
		}
	}
}
