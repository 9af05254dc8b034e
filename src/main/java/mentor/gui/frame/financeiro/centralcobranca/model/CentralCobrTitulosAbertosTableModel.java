/*
 * Shows open titles from a list of HashMap rows keyed by names such as ID_TITULO and VALOR_SALDO,
 * with every cell read-only. Monetary BigDecimal entries become doubles. Missing or null entries
 * other than the due date become 0L, 0.0, 0 or an empty string, so each cell keeps the class from
 * getColumnClass. Fine and interest are not read from the row; getMulta and getJuros derive them
 * from the balance, a percentage and the days overdue.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CentralCobrTitulosAbertosTableModel extends StandardTableModel {

	public CentralCobrTitulosAbertosTableModel(List objects) {
		super(objects);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		switch (columnIndex) {
			case 0:
				return Long.class;
			case 1:
				return Date.class;
			case 2:
				return Double.class;
			case 3:
				return Double.class;
			case 4:
				return Double.class;
			case 5:
				return Double.class;
			case 6:
				return Double.class;
			case 7:
				return Double.class;
			case 8:
				return String.class;
			case 9:
				return Integer.class;
			case 10:
				return String.class;
			default:
				return Object.class;
		}
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	@Override
	public int getColumnCount() {
		// Always 11, including the person column at index 10 that the column model adds only on
		// request.
		return 11;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		// Each row is a HashMap; the casts below expect monetary keys to hold BigDecimal values
		// and DIF_DIAS an Integer.
		HashMap h = (HashMap) getObjects().get(rowIndex);
		switch (columnIndex) {
			case 0:
				if (h.get("ID_TITULO") != null) {
					return h.get("ID_TITULO");
				} else {
					return 0L;
				}
			case 1:
				// A missing date is returned as null so the Date column shows an empty cell.
				return h.get("DATA_VENCIMENTO");
			case 2:
				if (h.get("VALOR_TITULO") != null) {
					return ((BigDecimal) h.get("VALOR_TITULO")).doubleValue();
				} else {
					return 0.0;
				}
			case 3:
				// Fine and interest are computed here, not read from the row; a null in VALOR_SALDO,
				// the percentage or DIF_DIAS shows as zero.
				if (h.get("VALOR_SALDO") == null || h.get("PERC_MULTA") == null || h.get("DIF_DIAS") == null) {
					return 0.0;
				}
				return getMulta(((BigDecimal) h.get("VALOR_SALDO")).doubleValue(), ((BigDecimal) h.get("PERC_MULTA")).doubleValue(), (Integer) h.get("DIF_DIAS"));
			case 4:
				if (h.get("VALOR_SALDO") == null || h.get("PERC_JUROS_MES") == null || h.get("DIF_DIAS") == null) {
					return 0.0;
				}
				return getJuros(((BigDecimal) h.get("VALOR_SALDO")).doubleValue(), ((BigDecimal) h.get("PERC_JUROS_MES")).doubleValue(), (Integer) h.get("DIF_DIAS"));
			case 5:
				if (h.get("VR_DESCONTO") != null) {
					return ((BigDecimal) h.get("VR_DESCONTO")).doubleValue();
				} else {
					return 0.0;
				}
			case 6:
				if (h.get("VALOR_BAIXA") != null) {
					return ((BigDecimal) h.get("VALOR_BAIXA")).doubleValue();
				} else {
					return 0.0;
				}
			case 7:
				if (h.get("VALOR_SALDO") != null) {
					return ((BigDecimal) h.get("VALOR_SALDO")).doubleValue();
				} else {
					return 0.0;
				}
			case 8:
				if (h.get("CARTEIRA") != null) {
					return h.get("CARTEIRA");
				} else {
					return "";
				}
			case 9:
				if (h.get("DIF_DIAS") != null) {
					return h.get("DIF_DIAS");
				} else {
					return 0;
				}
			case 10:
				if (h.get("ID_PESSOA") != null && h.get("NOME") != null) {
					// Joins id and name with a hyphen, so id 12 with name N shows as "12-N"; if
					// either is missing, the cell is empty.
					return h.get("ID_PESSOA") + "-" + h.get("NOME");
				} else {
					return "";
				}
			default:
				return null;
		}
	}

	/**
	 * Interest is prorated per day from a monthly rate over a 30-day month: saldo 1000, 3% a month
	 * and 10 days give 1000 * (0.03 / 30 * 10) = 10. Zero or negative days give 0.
	 */
	private Double getJuros(double saldo, double percJurosMes, int diasAtraso) {
		if (diasAtraso <= 0) {
			return 0.0;
		}
		return saldo * ((percJurosMes / 100) / 30 * diasAtraso);
	}

	/**
	 * The fine is a flat percentage of the balance once any day is overdue, however many: saldo
	 * 1000 and 2% give 20 whether 1 or 60 days late. Zero or negative days give 0.
	 */
	private Double getMulta(double saldo, double percMulta, int diasAtraso) {
		if (diasAtraso <= 0) {
			return 0.0;
		}
		if (diasAtraso > 0) {
			return saldo * ((percMulta / 100));
		}
		return 0.0;
	}
}
