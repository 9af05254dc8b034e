/*
 * Exposes a list of Titulo objects as eight table columns, one row per title, in the order the
 * matching column model sets. Reads map each column index to a getter, and only the situation
 * column can be edited, which writes the chosen value straight back into the title.
 */
package mentor.gui.frame.financeiro.manutencaotitulo.model;

import com.touchcomp.basementor.model.vo.SituacaoTitulo;
import com.touchcomp.basementor.model.vo.Titulo;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManutencaoTitulosTableModel
extends StandardTableModel 
{
	public ManutencaoTitulosTableModel(List objects) {
		super(objects);
	}

	/**
	 * Indexed by column; only index 7, the situation, is true.
	 */
	boolean[] canEdit = new boolean[] {
			false, false, false, false, false, false,
			false, true
	};

	/**
	 * Each class is the one reported for the column at the same index.
	 */
	Class[] types = new Class [] {
			java.lang.Long.class, java.lang.String.class, java.util.Date.class,
			java.util.Date.class, java.lang.Double.class, java.lang.String.class,
			java.lang.String.class, java.lang.String.class
	};

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// An index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 8;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		Titulo vo = (Titulo) getObject(rowIndex);
		switch (columnIndex) {
		case 0: return vo.getIdentificador();
		// Needs a non-null pessoa; for identifier 15 and name X the cell shows "15 - X".
		case 1: return vo.getPessoa().getIdentificador()+" - "+vo.getPessoa().getNome();
		case 2: return vo.getDataVencimento();
		case 3: return vo.getDataCompetencia();
		case 4: return vo.getValor();
		case 5: return vo.getObservacao();
		case 6: return vo.getTipoDoc();
		case 7: return vo.getSituacaoTitulo();
		default: return null;
		}
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		Titulo vo = (Titulo) getObject(row);
		switch (column) {
		// Other columns are ignored, which matches isCellEditable refusing them.
		case 7: 
			vo.setSituacaoTitulo( (SituacaoTitulo) aValue );
			break;
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

}
