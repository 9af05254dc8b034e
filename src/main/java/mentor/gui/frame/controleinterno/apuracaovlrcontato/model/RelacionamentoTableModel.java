/*
 * Lists RelPessoaContatoVenda rows in a five-column, read-only table showing the relationship id,
 * protocol number, total time, subject and linked sale. The time is recomputed on every getValueAt
 * call by adding up the relationship's scheduling log entries, so a long list costs more each time
 * the cell is painted.
 */
package mentor.gui.frame.controleinterno.apuracaovlrcontato.model;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

/**
 * 
 * 
 * Classe responsável por criar o modelo de tabela do item de relacionamento do menu de
 * apuração de valor de contrato.
 * 
 * 
 **/

public class RelacionamentoTableModel extends StandardTableModel {

	public RelacionamentoTableModel(List objects) {
		super(objects);
	}

	/** *list of all columns that canEdit */
	boolean[] canEdit = new boolean[] { false, false, false };

	/**
	 * getColumnClass reads this array directly by index, so it needs one entry per column, five in
	 * all.
	 */
	Class[] types = new Class[] { java.lang.Long.class, java.lang.Long.class, java.lang.Double.class, java.lang.String.class,
			 java.lang.String.class };

	@Override
	public int getColumnCount() {
		return 5;
	}

	/**
	 * Every column returns false, so the whole table is read-only.
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		switch (columnIndex) {
		case 0:
			return false;
		case 1:
			return false;
		case 2:
			return false;
		case 3:
			return false;
		case 4:
			return false;
		default:
			return false;
		}
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		RelPessoaContatoVenda vo = (RelPessoaContatoVenda) getObject(rowIndex);
		switch (columnIndex) {
		case 0:
			return vo.getRelPessoaContato().getIdentificador();
		case 1:
			return vo.getRelPessoaContato().getNrProtocolo();
		case 2:
			// Adds up getTempoDispendiado over all scheduling entries, for example 1.5 and 2.0
			// giving 3.5. An empty list gives 0.0.
			Double tempo = 0D;
			for(Object ob : vo.getRelPessoaContato().getAgendamentos()) {
				RelPessoaContatoLog r = (RelPessoaContatoLog) ob;
				tempo += r.getTempoDispendiado();
			}
			return tempo;
		case 3:
			return vo.getRelPessoaContato().getAssunto();
		case 4:
			// Returns the sale object itself. Since the column is declared String, the default
			// renderer displays it through its toString.
			return vo.getVendaServicosTouch();
		default:
			return null;
		}
	}
}
