/*
 * Backs the borderô payment table. Each row is a HashMap with the payment item under
 * "ITEM_BORDERO" and a Double under "VALOR_BORDERO". Most columns read title data through the
 * item's release item when it has one, and otherwise from the item's own title. Editing is allowed
 * only when the main body panel's state is not 0. Columns 9, 10, 12 and 13 can be edited, with 10
 * and 12 locked for titles tied to payroll. setValueAt writes each edit straight into the
 * ItemBorderoPagamento held in the row map, so the rows are changed in place.
 */
package mentor.gui.frame.financeiro.borderotitulospagamento.model;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoaComplementar;
import com.touchcomp.basementor.model.vo.ItemBorderoPagamento;
import com.touchcomp.basementor.model.vo.MeioPagamento;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.table.column.ContatoButtonColumn;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.impl.financeiro.utility.UtilityArquivoCnab;
import mentorcore.tools.DateUtil;

public class BorderoTitulosPagamentoTableModel extends StandardTableModel {

	private TLogger logger = TLogger.get(BorderoTitulosPagamentoTableModel.class);

	public BorderoTitulosPagamentoTableModel(List objects) {
		super(objects);
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {

		HashMap linha = (HashMap) getObjects().get(rowIndex);
		ItemBorderoPagamento itemBordero = (ItemBorderoPagamento) linha.get("ITEM_BORDERO");

		// A body panel state of 0 makes every cell read-only, whatever the column.
		if (MainFrame.getInstance().getBodyPanel().getCurrentState() == 0) {
			return false;
		} else {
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
				case 5:
					return false;
				case 6:
					return false;
				case 7:
					return false;
				case 8:
					return false;
				case 9:
					return true;
				// Payment method and amount paid share one rule. They are locked when the release
				// item's title has a fechamentoFolha or titulosFolha, or when UtilityArquivoCnab
				// finds other payroll titles for it. Items without a release item stay editable.
				// Because of short-circuiting, the lookup runs only when the first two checks are
				// null.
				case 10:
				case 12:
					try {
						if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null)
								&& ((itemBordero.getItemLiberacao().getTitulo().getFechamentoFolha() != null)
										|| (itemBordero.getItemLiberacao().getTitulo().getTitulosFolha() != null)
										|| (UtilityArquivoCnab.findOutrosTitulosFolha(itemBordero.getItemLiberacao().getTitulo())))) {
							return false;
						} else {
							return true;
						}
					} catch (ExceptionService ex) {
						logger.error(ex.getClass(), ex);
						DialogsHelper.showError("Erro ao pesquisar vinculação do Título com Folha de Pagamento!");
						return false;
					}
				case 11:
					return false;
				case 13:
					return true;
				default:
					return false;
			}
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	/**
	 * One class per column index. This array must stay the same length and order as getColumnCount
	 * and the column model.
	 */
	Class[] types = new Class[]{
		java.lang.Long.class, java.lang.Integer.class, java.lang.String.class,
		java.lang.String.class, java.lang.String.class, java.lang.Double.class,
		java.util.Date.class, java.util.Date.class, java.lang.String.class,
		java.util.Date.class, ContatoButtonColumn.class, java.lang.Double.class, java.lang.Double.class,
		java.lang.Boolean.class};

	@Override
	public int getColumnCount() {
		// Fixed at 14, matching the types array and the column model's indices 0 to 13.
		return 14;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		HashMap linha = (HashMap) getObjects().get(rowIndex);
		ItemBorderoPagamento itemBordero = null;

		itemBordero = (ItemBorderoPagamento) linha.get("ITEM_BORDERO");
		// VALOR_BORDERO is read only by column 11.
		Double valorPagoBordero = (Double) linha.get("VALOR_BORDERO");

		switch (columnIndex) {
			case 0:
				// Columns 0 to 8 all use the same order of preference: the release item's title
				// first, then the item's direct title, then a neutral default.
				if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null)) {
					return itemBordero.getItemLiberacao().getTitulo().getIdentificador();
				} else if ((itemBordero != null) && (itemBordero.getTitulo() != null)) {
					return itemBordero.getTitulo().getIdentificador();
				} else {
					return 0l;
				}
			case 1:
				if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null)) {
					return getNumeroNota(itemBordero.getItemLiberacao().getTitulo());
				} else if ((itemBordero != null) && (itemBordero.getTitulo() != null)) {
					return getNumeroNota(itemBordero.getTitulo());
				} else {
					return 0;
				}
			case 2:
				if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null)) {
					return itemBordero.getItemLiberacao().getTitulo().getPessoa().getNome();
				} else if ((itemBordero != null) && (itemBordero.getTitulo() != null)) {
					return itemBordero.getTitulo().getPessoa().getNome();
				} else {
					return "";
				}
			case 3:
				if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null)) {
					return itemBordero.getItemLiberacao().getTitulo().getPessoa().getComplemento().getCnpj();
				} else if ((itemBordero != null) && (itemBordero.getTitulo() != null)) {
					return itemBordero.getTitulo().getPessoa().getComplemento().getCnpj();
				} else {
					return "";
				}
			// Person type is filled only through a release item; a direct title gives "". Any enum
			// value other than FISICA or JURIDICA shows as "CEI".
			case 4:
				if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null)) {
					short tipoPessoa = itemBordero.getItemLiberacao().getTitulo().getPessoa().getComplemento().getTipoPessoa();
					switch (EnumConstTipoPessoaComplementar.get(tipoPessoa)) {
						case FISICA:
							return "Física";
						case JURIDICA:
							return "Jurídica";
						default:
							return "CEI";
					}
				} else {
					return "";
				}
			case 5:
				if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null)) {
					return itemBordero.getItemLiberacao().getTitulo().getValor();
				} else if ((itemBordero != null) && (itemBordero.getTitulo() != null)) {
					return itemBordero.getTitulo().getValor();
				} else {
					return 0.0;
				}
			case 6:
				if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null)) {
					return itemBordero.getItemLiberacao().getTitulo().getDataEmissao();
				} else if ((itemBordero != null) && (itemBordero.getTitulo() != null)) {
					return itemBordero.getTitulo().getDataEmissao();
				} else {
					return null;
				}
			case 7:
				if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null)) {
					return itemBordero.getItemLiberacao().getTitulo().getDataVencimento();
				} else if ((itemBordero != null) && (itemBordero.getTitulo() != null)) {
					return itemBordero.getTitulo().getDataVencimento();
				} else {
					return null;
				}
			case 8:
				if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null)) {
					return itemBordero.getItemLiberacao().getTitulo().getCarteiraCobranca();
				} else if ((itemBordero != null) && (itemBordero.getTitulo() != null)) {
					return itemBordero.getTitulo().getCarteiraCobranca();
				} else {
					return "";
				}
			case 9:
				if ((itemBordero != null) && (itemBordero.getDataPagamento() != null)) {
					return itemBordero.getDataPagamento();
				} else {
					return null;
				}
			case 10:
				if ((itemBordero != null) && (itemBordero.getMeioPagamento() != null)) {
					return itemBordero.getMeioPagamento();
				} else {
					return null;
				}
			// Worked through for a title of value 100: a balance of 100 with VALOR_BORDERO 0 gives
			// 100, and with 30 it gives 70. A balance of 60 with VALOR_BORDERO 100 gives 60, and
			// with 30 it gives 30. A balance of 60 with VALOR_BORDERO 120 falls through and gives
			// 0.0. Double.equals compares the values exactly.
			case 11:
				Double saldoAtual;
				if ((itemBordero != null) && (itemBordero.getItemLiberacao() != null) && (itemBordero.getItemLiberacao().getTitulo() != null)) {
					saldoAtual = itemBordero.getItemLiberacao().getTitulo().getValorSaldo();
					if (saldoAtual.equals(itemBordero.getItemLiberacao().getTitulo().getValor()) && valorPagoBordero.equals(0.0)) {
						return saldoAtual;
					} else if (saldoAtual.equals(itemBordero.getItemLiberacao().getTitulo().getValor()) && !valorPagoBordero.equals(0.0)) {
						return saldoAtual - valorPagoBordero;
					} else if (saldoAtual < itemBordero.getItemLiberacao().getTitulo().getValor() && valorPagoBordero.equals(itemBordero.getItemLiberacao().getTitulo().getValor())) {
						return saldoAtual;
					} else if (saldoAtual < itemBordero.getItemLiberacao().getTitulo().getValor() && valorPagoBordero < itemBordero.getItemLiberacao().getTitulo().getValor()) {
						return saldoAtual - valorPagoBordero;
					} else {
						return 0.0;
					}
				} else {
					return 0.0;
				}
			case 12:
				if ((itemBordero != null) && (itemBordero.getValorPago() != null)) {
					return itemBordero.getValorPago();
				} else {
					return 0.0;
				}
			case 13:
				if ((itemBordero != null) && (itemBordero.getCompoeRemessa() != null)) {
					// Only a stored value of 1 shows as checked; null or any other number shows
					// unchecked.
					return itemBordero.getCompoeRemessa().shortValue() == 1 ? true : false;
				} else {
					return false;
				}

		}
		// Reached only for an index outside 0 to 13.
		return null;
	}

	/**
	 * Tries the company's own invoice first, then a third-party invoice, then the fiscal coupon's
	 * COO number as an int. Returns null when the title has none of these.
	 */
	private Object getNumeroNota(Titulo titulo) {
		if (titulo.getInfPagamentoNfPropria() != null && titulo.getInfPagamentoNfPropria().getNotaFiscalPropria() != null) {
			return titulo.getInfPagamentoNfPropria().getNotaFiscalPropria().getNumeroNota();
		} else if (titulo.getInfPagamentoNfTerceiros() != null && titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() != null) {
			return titulo.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros().getNumeroNota();
		} else if (titulo.getCupomFiscal() != null) {
			return titulo.getCupomFiscal().getCupom().getNrCOO().intValue();
		}
		return null;
	}

	/**
	 * Only columns 9, 10, 12 and 13 are stored. A null value is ignored, so the previous value
	 * stays.
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {

		HashMap linha = (HashMap) getObjects().get(row);
		ItemBorderoPagamento itemBordero = null;

		itemBordero = (ItemBorderoPagamento) linha.get("ITEM_BORDERO");

		switch (column) {
			case 9:
				if (aValue != null) {
					// The payment date arrives as a String and is parsed by DateUtil.strToDate.
					itemBordero.setDataPagamento(castDataPagamento((String) aValue));
				}
				break;
			case 10:
				if (aValue != null) {
					itemBordero.setMeioPagamento((MeioPagamento) aValue);
				}
				break;
			case 12:
				if (aValue != null) {
					itemBordero.setValorPago((Double) aValue);
				}
				break;
			// Changing the remittance flag also resets the amount paid: unticked sets 0, ticked
			// sets the full title value from the release item, or from the direct title without one.
			case 13:
				if (aValue != null) {
					// Stored as 1 or 0, the same encoding that getValueAt turns back into a
					// Boolean for column 13.
					itemBordero.setCompoeRemessa(((Boolean) aValue) == true ? (short) 1 : (short) 0);
					if (!((Boolean) aValue)) {
						itemBordero.setValorPago(0.0);
					} else {
						// The title value is read through the release item when one exists,
						// otherwise from the item's own title.
						itemBordero.setValorPago(itemBordero.getItemLiberacao() != null ? itemBordero.getItemLiberacao().getTitulo().getValor() : itemBordero.getTitulo().getValor());
					}
				}
				break;
		}
	}

	/**
	 * Passes null through as null; any other string goes to DateUtil.strToDate.
	 */
	private Date castDataPagamento(String strDate) {
		if (strDate != null) {
			return DateUtil.strToDate(strDate);
		}
		return null;
	}

}
