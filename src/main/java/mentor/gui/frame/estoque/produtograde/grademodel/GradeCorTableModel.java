/*
 * Shows and edits GradeCor objects as seven-column table rows. Each flag column turns the short
 * value 1 into true, and any other value or null into false. Edits write true back as 1 and false
 * as 0. Identifier and name are read-only. Barcode, flags and apportion quantity write straight
 * into the row object.
 */
package mentor.gui.frame.estoque.produtograde.grademodel;

import com.touchcomp.basementor.model.vo.GradeCor;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeCorTableModel extends StandardTableModel {

	public GradeCorTableModel(List objects) {
		super(objects);
	}

	/**
	 * Edit mask by column index; only the first two columns, identifier and color name, are
	 * locked.
	 */
	boolean[] canEdit = new boolean[]{false, false, true, true, true, true, true};

	/**
	 * Column classes let the table pick a checkbox for the Boolean flags and numeric editing for
	 * the Double quantity.
	 */
	Class[] types = new Class[]{Long.class, String.class, String.class, Boolean.class, Double.class, Boolean.class, Boolean.class};

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// The row object may be null; that case falls through to the final null return, so every
		// cell of that row shows empty.
		GradeCor vo = (GradeCor) getObjects().get(rowIndex);
		if (vo != null) {
			switch (columnIndex) {
				case 0:
					// The identifier is shown only when a color is attached; without one the cell
					// holds an empty string.
					if (vo.getCor() != null) {
						return vo.getIdentificador();
					} else {
						return "";
					}
				case 1:
					if (vo.getCor() != null) {
						return vo.getCor().getNome();
					} else {
						return "";
					}
				case 2:
					return vo.getCodigoBarras();
				case 3:
					// Only a stored value of exactly 1 counts as principal; 0, 2 or null all show
					// false.
					if ((vo.getGradePrincipal() != null) && (1 == vo.getGradePrincipal())) {
						return true;
					} else {
						return false;
					}
				case 4:
					return vo.getQtdGradeRateio();
				case 5:
					if (vo.getGradePreferencial() != null) {
						if (vo.getGradePreferencial() == 1) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
				case 6:
					if (vo.getAtivo() != null) {
						if (vo.getAtivo() == 1) {
							return true;
						} else {
							return false;
						}
					} else {
						return false;
					}
			}
		}
		return null;
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		// Columns 0 and 1 have no case here, so writes to them are ignored.
		GradeCor vo = (GradeCor) getObjects().get(row);

		switch (column) {
			case 2:
				// Blank input is stored as null rather than an empty string: "  " becomes null and
				// " 789 " becomes "789".
				if (aValue != null && aValue.toString().trim().length() > 0) {
					vo.setCodigoBarras(((String) aValue).trim());
				} else {
					vo.setCodigoBarras(null);
				}
				break;
			case 3:
				// The flag cases unbox the editor's Boolean directly, so they expect a non-null
				// value from the checkbox.
				Boolean av = (Boolean) aValue;
				if (av) {
					vo.setGradePrincipal((short) 1);
				} else {
					vo.setGradePrincipal((short) 0);
				}
				break;
			case 4:
				// The Double is stored as given, including null, without rounding.
				vo.setQtdGradeRateio((Double) aValue);
				break;
			case 5:
				Boolean av1 = (Boolean) aValue;
				if (av1) {
					vo.setGradePreferencial((short) 1);
				} else {
					vo.setGradePreferencial((short) 0);
				}
				break;
			case 6:
				Boolean av2 = (Boolean) aValue;
				if (av2) {
					vo.setAtivo((short) 1);
				} else {
					vo.setAtivo((short) 0);
				}
				break;
		}
	}

}
