/*
 * Table model for delivery control, one ItemControleEntregaPedidoComercio per row. Columns 0 to 3
 * are read from the product of the linked order item, column 4 is that item's total quantity, and
 * column 5 is the delivered quantity. Only column 5 is editable, and an edit is accepted only when
 * it does not exceed the total.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao.model;

import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;
import com.touchcomp.basementorlogger.TLogger;

import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;

public class ItemControleEntregaPedidoComercioTableModel extends StandardTableModel {

	private final static TLogger logger = TLogger.get( ItemControleEntregaPedidoComercioTableModel.class );

	public ItemControleEntregaPedidoComercioTableModel( List objects ) {
		super( objects );
	}

	@Override
	public Class<?> getColumnClass( int columnIndex ) {
		// These types must agree with getValueAt, since column 4 and column 5 are both returned as
		// Double.
		switch (columnIndex) {
			case 0:
				return Long.class;
			case 1:
				return String.class;
			case 2:
				return String.class;
			case 3:
				return String.class;
			case 4:
				return Double.class; //TIPO QUANTIDADE
			case 5:
				return Double.class; //TIPO QUANTIDADE
			default:
				return Object.class;
		}
	}

	@Override
	public boolean isCellEditable( int rowIndex, int columnIndex ) {
		// The delivered quantity is the only value the user can change; all other columns are
		// read-only.
		switch (columnIndex) {
			case 5:
				return true;
			default:
				return false;
		}
	}

	@Override
	public int getColumnCount() {
		// The count is fixed at 6 and must match the six columns of the paired column model.
		return 6;
	}

	@Override
	public Object getValueAt( int rowIndex, int columnIndex ) {
		// Each access goes through item and product, so a row whose order item or product is null
		// cannot be shown.
		ItemControleEntregaPedidoComercio vo = (ItemControleEntregaPedidoComercio) getObject( rowIndex );

		switch (columnIndex) {
			case 0:
				return vo.getItemPedidoComercio().getProduto().getIdentificador();
			case 1:
				return vo.getItemPedidoComercio().getProduto().getCodigoAuxiliar();
			case 2:
				return vo.getItemPedidoComercio().getProduto().getNome();
			case 3:
				return vo.getItemPedidoComercio().getProduto().getUnidadeMedida();
			case 4:
				return ((ItemControleEntregaPedidoComercio) getObject( rowIndex )).getItemPedidoComercio().getQuantidadeTotal();
			case 5:
				return ((ItemControleEntregaPedidoComercio) getObject( rowIndex )).getQuantidadeEntregue();
		}
		// Indices outside 0 to 5 yield null.
		return null;
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		// Only column 5 is written; edits to any other column are ignored.
		ItemControleEntregaPedidoComercio vo =  ((ItemControleEntregaPedidoComercio) getObject( row ));
		switch(column) {
			case 5: {
				Double qtde = (Double)aValue;
				// The entered value is compared with the item total before it is stored. For
				// example, with a total of 10, entering 12 shows the error and keeps the old
				// value, while entering 10 is stored.
				if (qtde > vo.getItemPedidoComercio().getQuantidadeTotal()){
					DialogsHelper.showError("A quantidade informada é maior que a quantidade do item!");
					return;
				}
				vo.setQuantidadeEntregue((Double) aValue);
			}
		}
	}
}
