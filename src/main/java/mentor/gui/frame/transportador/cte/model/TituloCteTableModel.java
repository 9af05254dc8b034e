/*
 * Table model for the titles of a CTe, one Titulo per row across nine columns. Whether a row can
 * be edited is decided the first time one of its cells is checked, and the result is cached in
 * hash. This matters because the check may call the title service and show a dialog. Edits to the
 * due date, competence date and value keep dependent fields in step: the base due date, the entry
 * date, the management accounting entries and the commission base of a single representative.
 */
package mentor.gui.frame.transportador.cte.model;

import com.touchcomp.basementor.model.vo.CarteiraCobranca;
import com.touchcomp.basementor.model.vo.LancContAdicDocFinanceiro;
import com.touchcomp.basementor.model.vo.LancamentoCtbGerencial;
import com.touchcomp.basementor.model.vo.TipoDoc;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementor.model.vo.TituloRepresentante;
import com.touchcomp.basementorlogger.TLogger;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;
import mentorcore.utilities.CoreUtilityFactory;

public class TituloCteTableModel extends StandardTableModel {

	/**
	 * Maps row index to its cached Boolean editability; the key is the row's position, so the map
	 * is rebuilt whenever rows are replaced through addRows.
	 */
	private HashMap hash = new HashMap();

	private static final TLogger logger = TLogger.get(TituloCteTableModel.class);

	public TituloCteTableModel(List objects) {
		super(objects);
		hash = new HashMap();
	}
	boolean[] canEdit = new boolean[]{false, false, true, true, true, true, true, true, true};
	Class[] types = new Class[]{
		java.lang.Long.class, java.lang.Short.class, Date.class, Date.class, java.lang.Double.class, java.lang.String.class, java.lang.String.class, java.lang.String.class, java.lang.String.class};

	@Override
	public void addRows(List objects, boolean append) {
		super.addRows(objects, append);
		hash = new HashMap();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {

		Titulo vo = (Titulo) getObject(rowIndex);

		Boolean editable = (Boolean) hash.get(rowIndex);

		if (columnIndex == 0) {
			return false;
		}

		if (editable == null) {
			// Only saved titles (non-null id) can be locked. The id check covers both the advance
			// flag (antecipado equal to 1) and the dependency lookup, so new titles skip the
			// service call.
			if ((vo.getIdentificador() != null) && ((vo.getAntecipado() != null) && (vo.getAntecipado() == 1) || existeBaixaOrBordero(vo))) {
				editable = false;
			} else {
				editable = true;
			}
			// Caching here makes the info dialog appear once per row instead of on every check.
			hash.put(rowIndex, editable);
			if (!editable) {
				DialogsHelper.showInfo("O título nr: " + vo.getIdentificador() + " não pode ser editado pois existe uma baixa ou um borderô para ele, ou o mesmo é antecipado.");
			}
		}

		// The billing option that blocks due date and value changes is read on every call and not
		// cached, so it also applies to rows that are otherwise editable.
		if (editable && (columnIndex == 2 || columnIndex == 4)) {
			if (StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() != null) {
				if (StaticObjects.getOpcoesFaturamento().getBloquearAlteracaoTitulosFaturamento() == 1) {
					editable = false;
				}
			}
		}

		return editable;
	}

	@Override
	public int getColumnCount() {
		return 9;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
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
				return vo.getLancContAdicDocFinanc();
			case 8:
				return vo.getCarteiraCobranca();
		}
		return null;
	}

	@Override
	public void setValueAt(Object aValue, int row, int column) {
		Titulo vo = (Titulo) getObject(row);
		switch (column) {
			case 2:
				// The editor supplies text, which is parsed into a date; a past date only triggers
				// a warning and is still accepted.
				vo.setDataVencimento(DateUtil.strToDate((String) aValue));
				if (vo.getDataVencimento().before(DateUtil.getCurrentDate())) {
					DialogsHelper.showInfo("Data de vencimento informada é menor que a data atual.");
				}
				// The base due date follows the edited one, then the management entries are
				// refreshed from the title.
				vo.setDataVencimentoBase(vo.getDataVencimento());
				CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
				break;
			case 3:
				vo.setDataCompetencia(DateUtil.strToDate((String) aValue));
				vo.setDataEntradaSaida(vo.getDataCompetencia());
				CoreUtilityFactory.getUtilityTitulos().updateLancGerencial(vo);
				break;
			case 4:
				Double valorOld = vo.getValor();
				Double valorNew = (Double) aValue;
				vo.setValor(valorNew);
				// Dependent values are recalculated only on a real change, so entering the same
				// amount again leaves the entries and the commission base as they are.
				if (!valorNew.equals(valorOld)) {
					calcularValorLancamentosGerenciais(vo);
					setBcComissao(vo);
				}
				break;
			case 5:
				vo.setObservacao((String) aValue);
				break;
			case 6:
				vo.setTipoDoc((TipoDoc) aValue);
				// Changing the document type clears the additional entry chosen in column 7.
				vo.setLancContAdicDocFinanc(null);
				break;
			case 7:
				vo.setLancContAdicDocFinanc((LancContAdicDocFinanceiro) aValue);
				break;
			case 8:
				vo.setCarteiraCobranca((CarteiraCobranca) aValue);
				break;
		}
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		return types[columnIndex];
	}

	/**
	 * With exactly one management entry, that entry takes the whole new value: a title value of
	 * 150.0 makes the entry 150.0. With two or more entries, every entry is set to 0.0, and a null
	 * list is left alone.
	 */
	private void calcularValorLancamentosGerenciais(Titulo vo) {
		Double vrNew = vo.getValor();

		if ((vo.getLancCtbGerencial() != null) && (vo.getLancCtbGerencial().size() == 1)) {
			for (Object o : vo.getLancCtbGerencial()) {
				LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) o;
				lanc.setValor(vrNew);
			}
		} else if (vo.getLancCtbGerencial() != null) {
			for (Object o : vo.getLancCtbGerencial()) {
				LancamentoCtbGerencial lanc = (LancamentoCtbGerencial) o;
				lanc.setValor(0.0);
			}
		}
	}

	private boolean existeBaixaOrBordero(Titulo vo) {
		return existeDependenciasTitulos(vo);
	}

	/**
	 * Retorna true, se houver uma dependência para o titulo em baixas ou
	 * borderos.
	 */
	private boolean existeDependenciasTitulos(Titulo titulo) {
		try {
			CoreRequestContext request = new CoreRequestContext();
			request.setAttribute("titulo", titulo);
			boolean b = (Boolean) ServiceFactory.getServiceTitulo()
					.execute(request, "verificaDependenciasTitulo");
			return b;
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showInfo("Erro ao verificar se existe dependencia ao titulo.");
		}
		// On a service error the title counts as having no dependencies, so after the info dialog
		// the row is treated as editable.
		return false;
	}

	private void setBcComissao(Titulo vo) {
		// The commission base is copied from the title value only when there is exactly one
		// representative; otherwise it stays unchanged.
		if (vo.getRepresentantes() != null && vo.getRepresentantes().size() == 1) {
			vo.getRepresentantes().get(0).setVrBCComissao(vo.getValor());
		}
	}
}
