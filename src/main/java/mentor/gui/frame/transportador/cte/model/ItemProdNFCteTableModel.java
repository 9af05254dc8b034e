/*
 * Table model for rows of ItemProdNFCTeInf, each pairing a total quantity and value with an
 * ItemProdNFCTe that holds the person, product code, name and unit. Reads take fields from the row
 * and its nested item, and each nested access is guarded so a row without an item or person shows
 * empty cells. Each edit first makes sure the row has an item, then writes the value, then calls
 * atualizaItemCteNF. That call swaps in the item returned by UtilCte.findOrSaveItemProdNFCte once
 * a person and a non-blank product code are both set. Person lookups go through getPessoa, which
 * turns lookup failures into an error dialog and a null person.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.ItemProdNFCTe;
import com.touchcomp.basementor.model.vo.ItemProdNFCTeInf;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeMedida;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumnListener;

import java.util.List;

import javax.swing.JTable;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.impl.cte.UtilCte;
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class ItemProdNFCteTableModel extends StandardTableModel implements ContatoButtonColumnListener {

	private static final TLogger logger = TLogger.get(ItemProdNFCteTableModel.class);

	public ItemProdNFCteTableModel(List objects) {
		super(objects);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {

		// Column 0 holds the person's Long id, which setValueAt passes to getPessoa; columns 6 and
		// 7 are the row's total quantity and total value.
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
				return String.class;
			case 5:
				return String.class;
			case 6:
				return Double.class;
			case 7:
				return Double.class;
		}

		return Object.class;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {

		// Only column 1, the person's name, is read-only; it is filled from the id entered in
		// column 0.
		switch (columnIndex) {
			case 0:
				return true;
			case 1:
				return false;
			case 2:
				return true;
			case 3:
				return true;
			case 4:
				return true;
			case 5:
				return true;
			case 6:
				return true;
			case 7:
				return true;
		}

		return true;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {

		ItemProdNFCTeInf itemInf = (ItemProdNFCTeInf) getObject(rowIndex);
		ItemProdNFCTe itemProd = itemInf.getItemProdNFCte();

		switch (columnIndex) {

			case 0:
				if (itemProd != null && itemProd.getPessoa() != null)
					return itemProd.getPessoa().getIdentificador();
				return null;

			case 1:
				if (itemProd != null && itemProd.getPessoa() != null)
					return itemProd.getPessoa().getNome();
				return null;

			case 2:
				case 3:if (itemProd != null)
				return itemProd.getCodProduto();
			return null;

			case 4:
				if (itemProd != null)
					return itemProd.getNomeProduto();
				return null;

			case 5:
				if (itemProd != null)
					return itemProd.getUnidadeMedida();
				return null;

			case 6:
				return itemInf.getQuantidadeTotal();

			case 7:
				return itemInf.getValorTotal();
		}

		return null;
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {

		ItemProdNFCTeInf itemInf = (ItemProdNFCTeInf) getObject(row);
		ItemProdNFCTe itemProd = itemInf.getItemProdNFCte();
		// An empty row gets a new item here so every case below has an object to write into.
		if (itemProd == null) {
			itemProd = new ItemProdNFCTe();
			itemInf.setItemProdNFCte(itemProd);
		}

		switch (column) {

			case 0:
				// A failed lookup returns null, so the person is cleared rather than left at its
				// old value.
				itemProd.setPessoa(getPessoa((Long) aValue));
				break;

			case 3:
				itemProd.setCodProduto((String) aValue);
				break;

			case 4:
				itemProd.setNomeProduto((String) aValue);
				break;

			case 5:
				itemProd.setUnidadeMedida((UnidadeMedida) aValue);
				break;

			case 6:
				itemInf.setQuantidadeTotal((Double) aValue);
				break;

			case 7:
				itemInf.setValorTotal((Double) aValue);
				break;
		}

		// Runs after an edit to any column, including quantity and value; it does nothing until
		// person and product code are both filled.
		atualizaItemCteNF(itemInf);
	}

	/**
	 * Returns the person for the given id, or null after logging and showing the message of a
	 * service, not-found or not-active failure.
	 */
	private Pessoa getPessoa(Long aLong) {
		try {
			return PessoaUtilities.findPessoa(aLong);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
		} catch (ExceptionNotFound ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
		} catch (ExceptionNotActive ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError(ex.getMessage());
		}

		return null;
	}

	private void atualizaItemCteNF(ItemProdNFCTeInf itemInf) {

		// A code made only of spaces, such as "  ", trims to length 0 and also stops the lookup.
		if ((itemInf.getItemProdNFCte() == null)
				|| (itemInf.getItemProdNFCte().getPessoa() == null)
				|| (itemInf.getItemProdNFCte().getCodProduto() == null)
				|| (itemInf.getItemProdNFCte().getCodProduto().trim().length() <= 0)) {
			return;
		}

		try {
			// Replaces the row's item with the one returned for this person, code, name and unit;
			// on a service error the entered values stay in place and an error dialog is shown.
			itemInf.setItemProdNFCte(UtilCte.findOrSaveItemProdNFCte(itemInf.getItemProdNFCte().getPessoa(), itemInf.getItemProdNFCte().getCodProduto(), itemInf.getItemProdNFCte().getNomeProduto(), itemInf.getItemProdNFCte().getUnidadeMedida()));

		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError("Erro ao pesquisar os dados referente ao item da NF.");
		}
	}

	@Override
	public void action(JTable table, int row, int column) {
		ItemProdNFCTeInf itemInf = (ItemProdNFCTeInf) getObject(row);
		ItemProdNFCTe itemProd = itemInf.getItemProdNFCte();
		if (itemProd == null) {
			itemProd = new ItemProdNFCTe();
			itemInf.setItemProdNFCte(itemProd);
		}

		itemProd.setPessoa(getPessoa(null));
	}
}
