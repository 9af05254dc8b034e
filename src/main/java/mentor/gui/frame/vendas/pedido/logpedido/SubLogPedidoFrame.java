/*
 * A Swing panel that shows one order's status-change log entries (LogPedido) and lets the user add
 * new ones inside a modal dialog. The static novoLogPedidos seeds the panel with the order, an
 * optional status and the order's current log list, then opens the dialog. After the dialog
 * closes, it writes the possibly changed list back to the order and links each entry to that
 * order. currentObjectToScreen and screenToCurrentObject move a LogPedido between the widgets and
 * currentObject, and newAction pre-fills the status, current user and order for a new entry.
 * novoLogPedidosAvaliarObrigSituacao wraps that flow and throws when a status that requires an
 * observation ends without a matching log entry.
 */
package mentor.gui.frame.vendas.pedido.logpedido;

import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementor.model.vo.Usuario;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class SubLogPedidoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

	/**
	 * The order being logged; screenToCurrentObject copies it into every entry it builds, and
	 * currentObjectToScreen overwrites it with the order of the entry on display.
	 */
	private Pedido pedido;
	/**
	 * Status preset for new entries; when null, newAction fills it from the order's status and
	 * keeps that value for later new entries in the same dialog.
	 */
	private SituacaoPedidos situacaoPedidos;

	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel4;
	private ContatoLabel contatoLabel5;
	private ContatoLabel contatoLabel6;
	private ContatoToolbarItens contatoToolbarItens1;
	private JScrollPane jScrollPane1;
	private JScrollPane jScrollPane2;
	private SearchEntityFrame pnlPedido;
	private SearchEntityFrame pnlSituacaoPedidos;
	private SearchEntityFrame pnlSituacaoPedidosAnterior;
	private SearchEntityFrame pnlUsuario;
	private ContatoDateTimeTextField txtDataAtualizacao;
	private ContatoLongTextField txtIdLogPedido;
	private ContatoTextArea txtObsSistema;
	private ContatoTextArea txtObsUsuario;

	public SubLogPedidoFrame() {
		// initComponents must run first, because initFields works on the widgets that
		// initComponents creates.
		initComponents();
		initFields();
	}

	private void initFields() {
		// Every data widget except txtObsUsuario is marked read-only below, so the user
		// observation is the only field left for typing.
		txtIdLogPedido.setEnabled(false);
		txtObsUsuario.setEnabled(false);
		txtDataAtualizacao.setEnabled(false);
		// The toolbar is bound to this panel before its navigation buttons are managed; delete and
		// clone are hidden so entries cannot be removed or copied from this screen.
		contatoToolbarItens1.setBasePanel(this);
		contatoToolbarItens1.manageItemNavigationButtons();
		contatoToolbarItens1.getBtnDelete().setVisible(false);
		contatoToolbarItens1.getBtnClone().setVisible(false);
		txtDataAtualizacao.setReadOnly();
		pnlSituacaoPedidos.setReadOnly();
		pnlSituacaoPedidosAnterior.setReadOnly();
		pnlUsuario.setReadOnly();
		// Each search panel gets the DAO it uses to look up its entity type.
		pnlUsuario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUsuario());
		pnlSituacaoPedidos.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
		pnlSituacaoPedidosAnterior.setBaseDAO(DAOFactory.getInstance().getSituacaoPedidosDAO());
		pnlPedido.setBaseDAO(DAOFactory.getInstance().getDAOPedido());
		txtIdLogPedido.setReadOnly();
		pnlPedido.setReadOnly();
		txtObsSistema.setReadOnly();
	}

	/**
	 * Grid rows: 0 toolbar, 2–3 id and last change date, 4 previous status, 5 current status, 8
	 * order, 9 user, 10–11 user observation, 12 and 14 system observation.
	 */
	private void initComponents() {
		contatoLabel1 = new ContatoLabel();
		txtIdLogPedido = new ContatoLongTextField();
		contatoLabel4 = new ContatoLabel();
		jScrollPane1 = new JScrollPane();
		txtObsUsuario = new ContatoTextArea();
		contatoLabel6 = new ContatoLabel();
		txtDataAtualizacao = new ContatoDateTimeTextField();
		contatoToolbarItens1 = new ContatoToolbarItens();
		pnlSituacaoPedidos = new SearchEntityFrame();
		pnlUsuario = new SearchEntityFrame();
		pnlPedido = new SearchEntityFrame();
		pnlSituacaoPedidosAnterior = new SearchEntityFrame();
		jScrollPane2 = new JScrollPane();
		txtObsSistema = new ContatoTextArea();
		contatoLabel5 = new ContatoLabel();

		setLayout(new GridBagLayout());

		contatoLabel1.setText("Log Pedido");
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(contatoLabel1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtIdLogPedido, gridBagConstraints);

		contatoLabel4.setText("Observações do Sistema");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(contatoLabel4, gridBagConstraints);

		jScrollPane1.setMinimumSize(new Dimension(350, 250));
		jScrollPane1.setPreferredSize(new Dimension(350, 250));

		txtObsUsuario.setColumns(20);
		txtObsUsuario.setRows(5);
		jScrollPane1.setViewportView(txtObsUsuario);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.gridwidth = 15;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1;
		// The large weighty gives the observation scroll panes the extra vertical space, split
		// evenly between the two.
		gridBagConstraints.weighty = 10.1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(jScrollPane1, gridBagConstraints);

		contatoLabel6.setText("Última modificação");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(5, 3, 0, 0);
		add(contatoLabel6, gridBagConstraints);

		txtDataAtualizacao.setMinimumSize(new Dimension(110, 18));
		txtDataAtualizacao.setPreferredSize(new Dimension(110, 18));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		add(txtDataAtualizacao, gridBagConstraints);

		contatoToolbarItens1.setRollover(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 20;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(contatoToolbarItens1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 14;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(pnlSituacaoPedidos, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 14;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(pnlUsuario, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 14;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(pnlPedido, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 14;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(pnlSituacaoPedidosAnterior, gridBagConstraints);

		jScrollPane2.setMinimumSize(new Dimension(350, 250));
		jScrollPane2.setPreferredSize(new Dimension(350, 250));

		txtObsSistema.setColumns(20);
		txtObsSistema.setRows(5);
		jScrollPane2.setViewportView(txtObsSistema);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.gridwidth = 15;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 0.1;
		gridBagConstraints.weighty = 10.1;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(jScrollPane2, gridBagConstraints);

		contatoLabel5.setText("Observações do Usuário");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(contatoLabel5, gridBagConstraints);
	}

	@Override
	public void currentObjectToScreen() {
		// With no current entry, for example an empty log list, the widgets keep whatever they
		// last showed.
		if (currentObject != null) {
			LogPedido vo = (LogPedido) currentObject;
			txtIdLogPedido.setLong(vo.getIdentificador());
			pnlUsuario.setCurrentObject(vo.getUsuario());
			pnlUsuario.currentObjectToScreen();
			pnlSituacaoPedidos.setCurrentObject(vo.getSituacaoAtual());
			pnlSituacaoPedidos.currentObjectToScreen();
			pnlSituacaoPedidosAnterior.setCurrentObject(vo.getSituacaoAnterior());
			pnlSituacaoPedidosAnterior.currentObjectToScreen();
			pnlPedido.setCurrentObject(vo.getPedido());
			pnlPedido.currentObjectToScreen();
			txtObsSistema.setText(vo.getObservacao());
			txtObsUsuario.setText(vo.getObservacaoUsuario());
			txtDataAtualizacao.setCurrentDate(vo.getDataAtualizacao());
			// Keeps the displayed entry's order so that a following screenToCurrentObject or
			// newAction uses the same order.
			pedido = vo.getPedido();
		}
	}

	@Override
	public void screenToCurrentObject() {
		// A new LogPedido is built on each call instead of updating currentObject, so any property
		// not set here stays at the new object's default.
		LogPedido vo = new LogPedido();
		vo.setIdentificador(txtIdLogPedido.getLong());
		// New entries have no date yet, so the null check avoids calling getTime on null and
		// leaves the date unset.
		if (txtDataAtualizacao.getCurrentDate()!=null) {
			vo.setDataAtualizacao(new Timestamp(txtDataAtualizacao.getCurrentDate().getTime()));
		}
		vo.setObservacaoUsuario(txtObsUsuario.getText());
		vo.setObservacao(txtObsSistema.getText());
		// The order comes from the field, not from pnlPedido.
		vo.setPedido(pedido);
		vo.setSituacaoAtual((SituacaoPedidos) pnlSituacaoPedidos.getCurrentObject());
		vo.setSituacaoAnterior((SituacaoPedidos) pnlSituacaoPedidosAnterior.getCurrentObject());
		vo.setUsuario((Usuario) pnlUsuario.getCurrentObject());
		currentObject = vo;
	}

	@Override
	public void newAction() throws ExceptionService {
		// If no status was supplied, the order's own status is used. Because the result is stored,
		// each later new entry reuses it. Either situacaoPedidos or pedido must be non-null here.
		if (situacaoPedidos == null) {
			situacaoPedidos = pedido.getSituacaoPedido();
		}
		pnlSituacaoPedidos.setCurrentObject(situacaoPedidos);
		pnlSituacaoPedidos.currentObjectToScreen();
		// The user for a new entry is always the logged-in user taken from StaticObjects.
		pnlUsuario.setCurrentObject(StaticObjects.getUsuario());
		pnlUsuario.currentObjectToScreen();
		pnlPedido.setCurrentObject(pedido);
		pnlPedido.currentObjectToScreen();
	}

	@Override
	public BaseDAO getDAO() {
		return DAOFactory.getInstance().getLogPedidoDAO();
	}

	@Override
	public void getFirstFocus() {
	}

	@Override
	public void confirmAction() throws ExceptionService {
	}

	@Override
	public void deleteAction() throws ExceptionService {
	}

	@Override
	public void setList(List list) {
		super.setList(list);
	}

	/**
	 * Loads p's log list into a new panel, moves to its first entry, sets the component states and
	 * shows the panel in a modal dialog sized to the main frame; p must be non-null.
	 */
	public static void novoLogPedidos(Pedido p, SituacaoPedidos sit) throws ExceptionService {
		SubLogPedidoFrame s = new SubLogPedidoFrame();
		s.pedido = p;
		s.situacaoPedidos = sit;
		s.setList(p.getLogsPedido());
		s.first();
		ContatoManageComponents.manageComponentsState(s, 0, true, 0);
		ContatoDialog cd = new ContatoDialog(MainFrame.getInstance(), true);
		cd.setContentPane(s);
		cd.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
		cd.setLocationRelativeTo(null);
		// The dialog is modal, so this call blocks until the user closes it, and only then are the
		// entries copied back.
		cd.setVisible(true);
		p.setLogsPedido(s.getList());
		// Each entry, whether loaded or added in the dialog, is pointed at this same Pedido
		// instance.
		for (LogPedido logsPedido : p.getLogsPedido()) {
			logsPedido.setPedido(p);
		}
	}

	/**
	 * Runs the log dialog only when sit is set and requires an observation (getInserirObservacao()
	 * == 1). For example, if the user closes the dialog without any entry whose current status
	 * equals sit, an ExceptionService is thrown. An older entry with the same status also
	 * satisfies the check.
	 */
	public static void novoLogPedidosAvaliarObrigSituacao(Pedido p, SituacaoPedidos sit) throws ExceptionService {
		if ((sit != null) && (sit.getInserirObservacao() == 1)) {
			novoLogPedidos(p, sit);
			boolean aux = false;
			for (LogPedido log : p.getLogsPedido()) {
				if (log.getSituacaoAtual().equals(sit)) {
					aux = true;
					break;
				}
			}
			if (!aux) {
				throw new ExceptionService("A situação do Pedido " + sit + " exige que seja informado uma observação.");
			}
		}
	}

	@Override
	public boolean isValidBeforeSave() {
		boolean retValue = false;
		LogPedido vo = (LogPedido) currentObject;
		retValue = TextValidation.validateRequired(vo.getSituacaoAtual());
		if (!retValue) {
			DialogsHelper.showInfo("Situacao do pedido é obrigatorio.");
			return false;
		}
		retValue = TextValidation.validateRequired(vo.getObservacaoUsuario());
		if (!retValue) {
			DialogsHelper.showInfo("Observação é obrigatorio.");
			return false;
		}
		// length counts every character, spaces included: "abc def gh" has 10 and passes, while
		// "ok" has 2 and is rejected.
		if (vo.getObservacaoUsuario().length() < 10) {
			DialogsHelper.showInfo("Observação deve possuir ao menos 10 caracteres.");
			return false;
		}
		return retValue;
	}

	/**
	 * Lets the caller preset the status that newAction shows on new entries in place of the
	 * order's own status.
	 */
	public void setSituacaoPedidos(SituacaoPedidos situacaoPedido) {
		this.situacaoPedidos = situacaoPedido;
	}

	/**
	 * The order whose logs the panel shows, as novoLogPedidos hands it, for the order screen that
	 * holds the panel.
	 */
	public void setPedido(Pedido pedido) {
		this.pedido = pedido;
	}
}
