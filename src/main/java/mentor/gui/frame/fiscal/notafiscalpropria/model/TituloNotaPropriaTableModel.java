/*
 * Adapts a list of Titulo objects to the eight columns of the own-invoice title grid, reading and
 * writing the title's fields directly. isCellEditable decides once per row index whether a title
 * may be edited at all, and caches that answer in hash until addRows replaces the rows. A billing
 * option can additionally block due date and value. setValueAt writes the edited field and, for
 * dates and value, updates the dependent management accounting entries, commission base and daily
 * interest of the same title.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.model;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class TituloNotaPropriaTableModel extends StandardTableModel {

	/**
	 * Maps row index to the cached editable flag. Because the keys are positions, the cache is
	 * cleared whenever the rows are replaced.
	 */
	private HashMap hash = new HashMap();
	private static final TLogger logger = TLogger.get(TituloNotaPropriaTableModel.class);

	public TituloNotaPropriaTableModel(List objects) {
		super(objects);
		hash = new HashMap();
	}

	boolean[] canEdit = new boolean[]{false, false, true, true, true, true, true, true, false};
	Class[] types = new Class[]{Long.class, Short.class, Date.class, Date.class, Double.class, String.class, String.class, String.class};

	@Override
	public void addRows(final List objects, final boolean append) {
		super.addRows(objects, append);
		hash = new HashMap();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		Titulo vo = (Titulo) getObject(rowIndex);
		Boolean b = (Boolean) hash.get(rowIndex);
		// Column 0 (title number) is never editable, whatever the cached flag says.
		if (columnIndex == 0)
			return false;
		if (b == null) {
			// A title is locked only when it already has an identifier and is either advanced
			// (antecipado equal to 1) or has dependencies. Through short-circuiting, the service
			// lookup runs only for identified titles that are not advanced.
			if ((vo.getIdentificador() != null) && ((vo.getAntecipado() != null && vo.getAntecipado().shortValue() == (short) 1) || (existeBaixaOrBordero(vo)))) {
				b = false;
			} else {
				b = true;
			}
			hash.put(rowIndex, b);
			// The notice appears only on the first query for a row, because later calls read the
			// cached flag and skip this block.
			if (!b) {
				DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele, ou o mesmo é antecipado.");
			}
		}
		// This billing-option check is not cached, so it is re-read on every call, and it only
		// affects the due date and value columns.
		if (b && (columnIndex == 2 || columnIndex == 4)) {
			if ((StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() != null)
					&& (StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() == (short) 1)) {
				b = false;
			}
		}
		return b;
	}

	@Override
	public int getColumnCount() {
		return 8;
	}

	@Override
	public Object getValueAt(final int rowIndex, final int columnIndex) {
		Titulo vo = (Titulo) getObject(rowIndex);
		switch (columnIndex) {
		case 0:
			return vo.getIdentificador();
		case 1:
			return vo.getNumParcTituloEstnota();
		case 2:
			return vo.getDataVencimento();
		case 3:
			return vo.getDataCompetencia();
		case 4:
			return vo.getValor();
		case 5:
			return vo.getObservacao();
		case 6:
			return vo.getTipoDoc();
		case 7:
			return vo.getCarteiraCobranca();
		}
		return null;
	}

	@Override
	public void setValueAt(final Object aValue, final int row, final int column) {
		Titulo vo = (Titulo) getObject(row);
		switch (column) {
		case 2: {
			vo.setDataVencimento(DateUtil.strToDate((String) aValue));
			// A past due date only triggers a warning: the value is kept, and the base due date is
			// set to the new one.
			if (vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
				DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
			}
			vo.setDataVencimentoBase(vo.getDataVencimento());
			CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
			break;
		}
		case 3: {
			vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
			vo.setDataEntradaSaida(vo.getDataCompetencia());
			CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
			break;
		}
		case 4: {
			Double valorOld = vo.getValor();
			Double valorNew = (Double) aValue;
			vo.setValor(valorNew);
			// Dependent values are recalculated only on a real change, so re-entering the same
			// value leaves the entries untouched.
			if (!valorNew.equals(valorOld)) {
				calcularValorLancamentosGerenciais(vo, valorOld);
				setBcComissao(vo);
				setVrJurosDiaAndMultaEmbutida(vo);
			}
			break;
		}
		case 5: {
			vo.setObservacao((String) aValue);
			break;
		}
		case 6: {
			vo.setTipoDoc((TipoDoc) aValue);
			break;
		}
		case 7: {
			vo.setCarteiraCobranca((CarteiraCobranca) aValue);
			break;
		}
		}
	}

	@Override
	public Class<?> getColumnClass(final int columnIndex) {
		return types[columnIndex];
	}

	/**
	 * Spreads the new title value over its management accounting entries. A single entry simply
	 * takes the rounded value. With several entries, each keeps its old share of the old value:
	 * for example, three entries of 100 on an old value of 300 become 33.33 each for a new value
	 * of 100, and the 0.01 left over is added to the first entry. With an old value of 0 every
	 * share is 0, so the whole new value lands on the first entry.
	 */
	private void calcularValorLancamentosGerenciais(Titulo vo, Double valorOld) {
		Double vrNew = ContatoFormatUtil.arrredondarNumero(vo.getValor(), 2);
		if (vo.getLancCtbGerencial() != null && vo.getLancCtbGerencial().size() == 1) {
			Iterator it = vo.getLancCtbGerencial().iterator();
			LancamentoCtbGerencial l;
			while (it.hasNext()) {
				l = (LancamentoCtbGerencial) it.next();
				l.setValor(vrNew);
			}
		} else if (vo.getLancCtbGerencial() != null && !vo.getLancCtbGerencial().isEmpty()) {
			Iterator it = vo.getLancCtbGerencial().iterator();
			LancamentoCtbGerencial l;
			Double valorTotalLanc = 0.0;
			while (it.hasNext()) {
				l = (LancamentoCtbGerencial) it.next();
				Double valorLancOld = l.getValor();
				Double percLancOld = valorOld == 0 ? 0.0 : ContatoFormatUtil.arrredondarNumero((valorLancOld * 100) / valorOld, 4);
				Double valorLancNew = ContatoFormatUtil.arrredondarNumero(vrNew * (percLancOld / 100), 2);
				l.setValor(valorLancNew);
				valorTotalLanc = valorTotalLanc + valorLancNew;
			}
			valorTotalLanc = ContatoFormatUtil.arrredondarNumero(valorTotalLanc, 2);
			// a diferença de arredondamento (positiva ou negativa) vai para o primeiro lançamento
			if (!vrNew.equals(valorTotalLanc)) {
				Double dif = ContatoFormatUtil.arrredondarNumero(vrNew - valorTotalLanc, 2);
				LancamentoCtbGerencial l2 = vo.getLancCtbGerencial().get(0);
				l2.setValor(l2.getValor() + dif);
			}
		}

	}

	private boolean existeBaixaOrBordero(Titulo vo) {
		return (existeDependenciasTitulos(vo));
	}

	private boolean existeDependenciasTitulos(Titulo titulo) {
		try {
			CoreRequestContext r = new CoreRequestContext();
			r.setAttribute("titulo", titulo);
			// The service answers whether the title has dependencies. On failure the error is
			// shown and false is returned, which leaves the row editable.
			boolean b = (Boolean) ServiceFactory.getServiceTitulo().execute(r, "verificaDependenciasTitulo");
			return b;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
			return false;
		}
	}

	private void setBcComissao(Titulo vo) {
		// The commission base is synced only when exactly one representative exists; with several,
		// they are left unchanged.
		if (vo.getRepresentantes() != null && vo.getRepresentantes().size() == 1) {
			vo.getRepresentantes().get(0).setVrBCComissao(vo.getValor());
		}

	}

	private void setVrJurosDiaAndMultaEmbutida(Titulo vo) {
		// Daily interest is the monthly rate spread over a 30-day month: a value of 1000 at 3%
		// gives 1000 × 0.03 / 30 = 1.0 per day.
		if (vo.getPercJurosMes() != null && vo.getPercJurosMes() > 0) {
			vo.setVrJurosDia(((vo.getValor()) * (vo.getPercJurosMes() / 100)) / 30d);
		} else {
			vo.setVrJurosDia(0d);
		}
	}

}
