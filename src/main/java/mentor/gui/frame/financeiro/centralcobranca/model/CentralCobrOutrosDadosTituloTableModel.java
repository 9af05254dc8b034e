/*
 * Presents a list of Titulo objects as a read-only table of eight columns. Each cell is taken from
 * the title or its linked objects: id, value, issue date, installment, person, invoice number and
 * phone. The canEdit and types arrays are indexed by column and must stay eight long to match
 * getColumnCount.
 */
package mentor.gui.frame.financeiro.centralcobranca.model;

import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class CentralCobrOutrosDadosTituloTableModel extends StandardTableModel {

	public CentralCobrOutrosDadosTituloTableModel(List objects) {
		super(objects);
	}
	boolean[] canEdit = new boolean[]{
		false, false, false, false, false, false, false, false
	};
	Class[] types = new Class[]{
		java.lang.Long.class, java.lang.Double.class, java.util.Date.class, java.lang.String.class, java.lang.Long.class, java.lang.String.class, java.lang.Integer.class, java.lang.String.class
	};

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 8;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Titulo vo = (Titulo) this.getObject(rowIndex);
		switch (columnIndex) {
			case 0:
				return vo.getIdentificador();
			case 1:
				return vo.getValor();
			case 2:
				return vo.getDataEmissao();
			case 3:
				// Builds the installment text from two getters; for example, 2 and 5 give "2/5".
				return vo.getNumParcTituloEstnota() + "/" + vo.getNumeroParcelas();
			case 4:
				return vo.getPessoa().getIdentificador();
			case 5:
				return vo.getPessoa().getNome();
			case 6:
				// The own-invoice payment link is tried first. The third-party link is used only
				// when the first link or its invoice is null, and the cell is null when neither
				// has an invoice.
				if (vo.getInfPagamentoNfPropria() != null && vo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
					return vo.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
				} else if (vo.getInfPagamentoNfTerceiros() != null && vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
					return vo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
				} else {
					return null;
				}
			case 7:
				// Fone1 is used when it holds at least one character; otherwise fone2 is returned
				// as is, even if null or empty.
				if (vo.getPessoa().getComplemento().getFone1() != null && vo.getPessoa().getComplemento().getFone1().length() > 0) {
					return vo.getPessoa().getComplemento().getFone1();
				} else {
					return vo.getPessoa().getComplemento().getFone2();
				}
		}
		return null;
	}
}
