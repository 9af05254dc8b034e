/*
 * Shows order grade items with color, manufacturing lot, available stock and an editable quantity.
 * The stock column is looked up per item through SaldoEstoqueUtilities on the movement date. When
 * a stock center has been set, the lookup is limited to that center; otherwise it covers own stock
 * for the logged-in company. Results are cached per item, and changing the date or the center
 * clears the cache so the next repaint queries again.
 */
package mentor.gui.frame.estoque.produtograde.grademodel;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeralBasico;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

public class GradeItemPedidoTableModel extends StandardTableModel {

	private Date dataMovimentacao = new Date();
	HashMap saldoProvi = new HashMap();
	private CentroEstoque centroEstoque;
	/**
	 * Stock results already found, keyed by item; filled by getSaldo and emptied by both setters.
	 */
	private final HashMap<GradeItemPedido, SaldoEstoqueGeralBasico> saldos = new HashMap<GradeItemPedido, SaldoEstoqueGeralBasico>();

	/**
	 * The date passed here replaces the field's default of the construction time; it is the date
	 * the stock balance is read at.
	 */
	public GradeItemPedidoTableModel(List objects, Date dataMovimentacao) {
		super(objects);
		this.dataMovimentacao = dataMovimentacao;

	}

	boolean[] canEdit = new boolean[]{false, false, false, true};

	Class[] types = new Class[]{String.class, String.class, Double.class, Double.class};

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return canEdit[columnIndex];
	}

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		GradeItemPedido vo = (GradeItemPedido) getObjects().get(rowIndex);
		switch (columnIndex) {
			case 0:
				return vo.getGradeCor().getCor().getNome();
			case 1:
				return vo.getLoteFabricacao();
			case 2:
				// A missing balance shows as 0.0. The second getSaldo call is served from the
				// cache the first call filled, unless the lookup returned null.
				return getSaldo(vo) != null ? getSaldo(vo).getQuantidade().doubleValue() : 0.0;
			case 3:
				return vo.getQuantidade();
		}
		return null;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

		GradeItemPedido g = (GradeItemPedido) getObjects().get(rowIndex);

		switch (columnIndex) {
			case 3:
				if ((Double) aValue != null) {
					// Same whole-number rule as the quantity-only model: with the non-fractional
					// flag at 1, 3.9 is stored as 3.0. A null input leaves the quantity untouched.
					if ((g != null) && (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() != null)
							&& (g.getGradeCor().getProdutoGrade().getProduto().getQtdeNaoFracionada() == 1)) {
						g.setQuantidade(new Double(((Double) aValue).intValue()));
					} else {
						g.setQuantidade((Double) aValue);
					}
				}
				break;
		}
	}

	/**
	 * Returns null when the item has no GradeCor, so column 2 shows 0.0 for that row.
	 */
	private SaldoEstoqueGeralBasico getSaldo(final GradeItemPedido gradeItemPedido) {
		try {
			if (gradeItemPedido.getGradeCor() == null) {
				return null;
			}
			final Produto produto = gradeItemPedido.getGradeCor().getProdutoGrade().getProduto();
			SaldoEstoqueGeralBasico s = saldos.get(gradeItemPedido);
			// A null result is stored too, but the map then returns null again, so such items are
			// looked up on every call.
			if (s == null) {
				if (centroEstoque != null) {
					// With a center chosen, the balance is limited to that center, using its own
					// setting for own versus third-party stock.
					s = SaldoEstoqueUtilities.findSaldoGradeCorCentroEstoqueBasico(
							produto,
							gradeItemPedido.getGradeCor(),
							dataMovimentacao,
							centroEstoque,
							StaticObjects.getLogedEmpresa(),
							EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
							EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
							EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
							EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue(),
							centroEstoque.getTipoEstProprioTerceiros(),
							null);
				} else {
					// Without a center, the lookup takes only own stock.
					s = SaldoEstoqueUtilities.findSaldoGradeCorBasico(
							produto,
							gradeItemPedido.getGradeCor(),
							dataMovimentacao,
							StaticObjects.getLogedEmpresa(),
							EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_GRADE,
							EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_TUDO,
							EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
							EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_DISPONIVEL.getValue(),
							EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue(),
							null);
				}
				saldos.put(gradeItemPedido, s);
			}
			return s;
		} catch (ExceptionService ex) {
			Logger.getLogger(GradeItemPedidoTableModel.class.getName()).log(Level.SEVERE, null, ex);
			DialogsHelper.showError("Erro ao pesquisar os Saldos.");
			return null;
		}
	}

	public Date getDataMovimentacao() {
		return dataMovimentacao;
	}

	public void setDataMovimentacao(Date dataMovimentacao) {
		// Cached balances belong to the old date, so they are discarded.
		this.dataMovimentacao = dataMovimentacao;
		saldos.clear();
	}

	public CentroEstoque getCentroEstoque() {
		return centroEstoque;
	}

	public void setCentroEstoque(CentroEstoque centroEstoque) {
		// Switching center changes which lookup runs, so cached balances are discarded.
		this.centroEstoque = centroEstoque;
		saldos.clear();
	}
}
