/*
 * Shows order grade items as two columns, color name and quantity; only the quantity can be
 * edited.
 */
package mentor.gui.frame.estoque.produtograde.grademodel;

import com.touchcomp.basementor.model.vo.GradeItemPedido;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class GradeItemPedidoQtdTableModel extends StandardTableModel {

	public GradeItemPedidoQtdTableModel(List objects) {
		super(objects);
	}

	boolean[] canEdit = new boolean[]{
		false, true
	};

	Class[] types = new Class[] { String.class, Double.class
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
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		GradeItemPedido vo = (GradeItemPedido) getObjects().get(rowIndex);
		switch (columnIndex) {
		case 0 :
			// Follows the item to its GradeCor, then to its color, so every row needs both set to
			// render.
			return vo.getGradeCor().getCor().getNome();
		case 1 :
			return vo.getQuantidade();
		}
		return null;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		GradeItemPedido g = (GradeItemPedido) getObjects().get(rowIndex);

		switch (columnIndex) {
		case 1 :
			// A null entry is ignored, so the previous quantity is kept.
			if ((Double) aValue != null) {
				// For a product flagged with a non-fractional quantity of 1, the input is cut down
				// to a whole number: 2.7 is stored as 2.0 and -1.5 as -1.0. Any other flag value
				// stores the input unchanged.
				if ((g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null)
						&& (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() == 1)) {
					g.setQuantidade(new Double(((Double) aValue).intValue()));
				} else {
					g.setQuantidade((Double) aValue);
				}
			}
			break;
		}
	}

}
