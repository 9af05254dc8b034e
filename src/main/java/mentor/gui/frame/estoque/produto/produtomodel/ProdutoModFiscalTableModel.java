/*
 * Shows ProdutoModeloFaturamento rows in a six-column table. The first five columns are read from
 * the linked product, and the last is the row's own active flag. Only that last column is
 * editable, and setValueAt stores a tick as 1 and an untick as 0 on the row object.
 */
package mentor.gui.frame.estoque.produto.produtomodel;

import com.touchcomp.basementor.model.vo.ProdutoModeloFaturamento;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ProdutoModFiscalTableModel extends StandardTableModel {
    
	/**
	 * Editability and column classes by index. The true at index 5 makes the active checkbox the
	 * sole editable cell.
	 */
	boolean[] canEdit = new boolean[] { false, false, false, false, false, true };
	Class[] types = new Class[] { Integer.class, String.class, String.class, String.class, String.class, Boolean.class };

	public ProdutoModFiscalTableModel(List objects) {
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 6;
	}

    @Override
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ProdutoModeloFaturamento produtoModFat = (ProdutoModeloFaturamento) getObjects().get(rowIndex);
		switch (columnIndex) {
			case 0:
				return produtoModFat.getProduto().getIdentificador();
			case 1:
				return produtoModFat.getProduto().getCodigoAuxiliar();
			case 2:
				return produtoModFat.getProduto().getNome();
			case 3:
				return produtoModFat.getProduto().getUnidadeMedida();
			case 4:
				// A product without an NCM shows an empty cell instead of a code.
				if (produtoModFat.getProduto().getNcm() != null) {
					return produtoModFat.getProduto().getNcm().getCodigo();
				}
				return null;
			case 5:
				// Only an ativo of 1 shows as ticked; null or any other number shows unticked.
				return (produtoModFat.getAtivo() != null && produtoModFat.getAtivo() == 1);
			default:
				return null;
		}
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		ProdutoModeloFaturamento vo = (ProdutoModeloFaturamento) getObject(row);
                
		switch (column) {
			case 5:
				// The value is unboxed, so the table must hand back a non-null Boolean here.
				vo.setAtivo( ((Boolean) aValue) ? (short) 1 : (short) 0 );
				break;
		}

	}

}
