/*
 * Swing sub-form that edits one ReinfR2060Ajuste adjustment belonging to an R2060 item: its kind
 * (reduction or increase), adjustment code, value, date and short description. afterShow fills the
 * code combo with every ReinfAjusteContribPrev record and refuses to open the form when none
 * exist. currentObjectToScreen and screenToCurrentObject copy data between the widgets and
 * currentObject, and isValidBeforeSave checks that copy before saving. Before a confirm or delete,
 * the owning R2060ItemFrame is asked to recalculate its values, so setR2060ItemFrame must be
 * called before either action runs.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf.r2060;

import com.touchcomp.basementor.model.vo.ReinfAjusteContribPrev;
import com.touchcomp.basementor.model.vo.ReinfR2060Ajuste;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class R2060AjusteFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

	/**
	 * Used only by afterShow, to record a failed lookup of adjustment codes before it is turned
	 * into a FrameDependenceException.
	 */
	private static final TLogger logger = TLogger.get(R2060AjusteFrame.class);

	/**
	 * Owning item form, set from outside through setR2060ItemFrame; confirmBeforeAction and
	 * deleteBeforeAction dereference it without a null check.
	 */
	private R2060ItemFrame r2060ItemFrame;
	private ContatoComboBox cmbCodigoAjuste;
	private ContatoButtonGroup contatoButtonGroup1;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel3;
	protected ContatoLabel contatoLabel4;
	private ContatoPanel contatoPanel1;
	private ContatoToolbarItens contatoToolbarItens1;
	protected ContatoLabel lblIdentificador2;
	/**
	 * Both radios share contatoButtonGroup1, so selecting one clears the other; this one maps to
	 * tipoAjuste 1.
	 */
	private ContatoRadioButton rdbAjusteAcrescimo;
	/**
	 * Maps to tipoAjuste 0, and is also the default chosen by newAction.
	 */
	private ContatoRadioButton rdbAjusteReducao;
	private ContatoDateTextField txtDataAjuste;
	private ContatoTextField txtDescricao;
	/**
	 * Made read-only in initFields, so it only displays the stored identifier.
	 */
	private ContatoLongTextField txtIdentificador;
	private ContatoDoubleTextField txtVrAjuste;

	public R2060AjusteFrame() {
		initComponents();
		initFields();
	}

	/**
	 * Must run after initComponents, because every widget it touches is created there; it also
	 * binds the toolbar to this panel.
	 */
	private void initFields() {
		contatoToolbarItens1.setBasePanel(this);
		txtIdentificador.setReadOnly();
		txtDescricao.setColuns(20);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		contatoButtonGroup1 = new ContatoButtonGroup();
		contatoPanel1 = new ContatoPanel();
		rdbAjusteReducao = new ContatoRadioButton();
		rdbAjusteAcrescimo = new ContatoRadioButton();
		contatoToolbarItens1 = new ContatoToolbarItens();
		txtIdentificador = new ContatoLongTextField();
		lblIdentificador2 = new ContatoLabel();
		contatoLabel1 = new ContatoLabel();
		cmbCodigoAjuste = new ContatoComboBox();
		contatoLabel4 = new ContatoLabel();
		txtVrAjuste = new ContatoDoubleTextField();
		contatoLabel2 = new ContatoLabel();
		txtDataAjuste = new ContatoDateTextField();
		contatoLabel3 = new ContatoLabel();
		txtDescricao = new ContatoTextField();

		// Grid rows, top to bottom: toolbar (0), identifier label and field (1-2), adjustment type
		// panel (4), code label and combo (5-6), then value, date and description labels (7) over
		// their fields (8).
		setLayout(new GridBagLayout());

		contatoPanel1.setBorder(BorderFactory.createTitledBorder("Tipo de Ajuste"));

		contatoButtonGroup1.add(rdbAjusteReducao);
		rdbAjusteReducao.setText("Ajuste de Redução");
		contatoPanel1.add(rdbAjusteReducao, new GridBagConstraints());

		contatoButtonGroup1.add(rdbAjusteAcrescimo);
		rdbAjusteAcrescimo.setText("Ajuste de Acréscimo");
		contatoPanel1.add(rdbAjusteAcrescimo, new GridBagConstraints());

		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.gridwidth = 16;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(contatoPanel1, gridBagConstraints);

		contatoToolbarItens1.setRollover(true);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = 20;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		add(contatoToolbarItens1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		add(txtIdentificador, gridBagConstraints);

		lblIdentificador2.setText("Identificador");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		add(lblIdentificador2, gridBagConstraints);

		contatoLabel1.setText("Código Ajuste");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
		add(contatoLabel1, gridBagConstraints);

		cmbCodigoAjuste.setMinimumSize(new java.awt.Dimension(400, 25));
		cmbCodigoAjuste.setPreferredSize(new java.awt.Dimension(400, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.gridwidth = 20;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
		add(cmbCodigoAjuste, gridBagConstraints);

		contatoLabel4.setText("Vr. Ajuste");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 4;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 3);
		add(contatoLabel4, gridBagConstraints);

		txtVrAjuste.setToolTipText("Valor do Desconto");
		txtVrAjuste.setMinimumSize(new java.awt.Dimension(120, 25));
		txtVrAjuste.setPreferredSize(new java.awt.Dimension(120, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 3);
		add(txtVrAjuste, gridBagConstraints);

		contatoLabel2.setText("Data Ajuste");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new java.awt.Insets(3, 3, 0, 0);
		add(contatoLabel2, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		add(txtDataAjuste, gridBagConstraints);

		contatoLabel3.setText("Descrição Resumida");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 12;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new java.awt.Insets(3, 4, 0, 0);
		add(contatoLabel3, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 12;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 9;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		// Only the description field carries weight, so it takes all spare width and height and
		// the other cells stay packed toward the top-left.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
		add(txtDescricao, gridBagConstraints);
	}

	@Override
	public void currentObjectToScreen() {
		// With no current object the widgets are left unchanged; otherwise each field is copied,
		// with tipoAjuste 1 selecting the increase radio and any other value selecting reduction.
		ReinfR2060Ajuste vo = (ReinfR2060Ajuste) currentObject;
		if (vo != null) {
			txtIdentificador.setLong(vo.getIdentificador());
			txtVrAjuste.setDouble(vo.getValorAjuste());
			if (vo.getTipoAjuste().equals(new Short("1"))) {
				rdbAjusteAcrescimo.setSelected(true);
			} else {
				rdbAjusteReducao.setSelected(true);
			}
			txtDataAjuste.setCurrentDate(vo.getDataAjuste());
			txtDescricao.setText(vo.getDescricaoAjuste());
			// Relies on afterShow having loaded the combo model, so that the stored code can be
			// shown as the selected entry.
			cmbCodigoAjuste.setSelectedItem(vo.getAjusteContribPrev());
		}
	}

	@Override
	public void screenToCurrentObject() {
		// A new object replaces currentObject on every call, so any field of the previous object
		// not set below is not carried over.
		ReinfR2060Ajuste vo = new ReinfR2060Ajuste();
		// An empty or non-positive identifier, e.g. 0, leaves the identifier unset on the new
		// object.
		if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
			vo.setIdentificador(txtIdentificador.getLong());
		}

		// Increase gives 1; reduction, or no radio selected at all, gives 0.
		if (rdbAjusteAcrescimo.isSelected()) {
			vo.setTipoAjuste(new Short("1"));
		} else {
			vo.setTipoAjuste(new Short("0"));
		}

		vo.setValorAjuste(txtVrAjuste.getDouble());
		vo.setDataAjuste(txtDataAjuste.getCurrentDate());
		vo.setDescricaoAjuste(txtDescricao.getText());
		// The combo holds the entity objects loaded in afterShow, so the selected item can be cast
		// back directly.
		vo.setAjusteContribPrev((ReinfAjusteContribPrev) cmbCodigoAjuste.getSelectedItem());
		currentObject = vo;
	}

	@Override
	public CoreBaseDAO getDAO() {
		// Supplies the DAO for ReinfR2060Ajuste records.
		return CoreDAOFactory.getInstance().getDAOReinfR2060Ajuste();
	}

	@Override
	public void getFirstFocus() {
		// Puts the initial focus on the increase radio.
		rdbAjusteAcrescimo.requestFocus();
	}

	@Override
	public void confirmBeforeAction() throws Exception {
		// Recalculates the owning item's values before a confirm; throws NullPointerException if
		// no item frame has been set.
		r2060ItemFrame.recalcularValores();
	}

	@Override
	public void deleteBeforeAction() throws Exception {
		// Same recalculation, run before a delete, with the same requirement that the item frame
		// is set.
		r2060ItemFrame.recalcularValores();
	}

	@Override
	public void newAction() throws ExceptionService {
		super.newAction();
		// Runs after the base reset so that reduction is preselected on every new record.
		rdbAjusteReducao.setSelected(true);
	}

	public R2060ItemFrame getR2060ItemFrame() {
		return r2060ItemFrame;
	}

	public void setR2060ItemFrame(R2060ItemFrame r2060ItemFrame) {
		this.r2060ItemFrame = r2060ItemFrame;
	}

	@Override
	public boolean isValidBeforeSave() {
		// Checks run in a fixed order: code, value, date, description. The first failure shows a
		// single error dialog and returns false, so later fields are not checked.
		ReinfR2060Ajuste vo = (ReinfR2060Ajuste) currentObject;
		Boolean retValue = TextValidation.validateRequired(vo.getAjusteContribPrev());
		if (!retValue) {
			DialogsHelper.showError("Informe o código de ajuste!");
			return false;
		}
		// The value must be strictly positive; for example, 0.0 or -10.0 are both rejected.
		retValue = vo.getValorAjuste() > 0;
		if (!retValue) {
			DialogsHelper.showError("Informe o valordo ajuste!");
			return false;
		}
		// The date must be present.
		retValue = TextValidation.validateRequired(vo.getDataAjuste());
		if (!retValue) {
			DialogsHelper.showError("Informe o data do ajuste!");
			return false;
		}
		// The description must be present.
		retValue = TextValidation.validateRequired(vo.getDescricaoAjuste());
		if (!retValue) {
			DialogsHelper.showError("Informe a descrição do ajuste!");
			return false;
		}

		return true;
	}

	@Override
	public void clearScreen() {
		super.clearScreen();
	}

	@Override
	public void confirmAction() throws ExceptionService {
	}

	@Override
	public void deleteAction() throws ExceptionService {
	}

	@Override
	public void afterShow() throws FrameDependenceException {
		try {
			// Loads every adjustment code record to use as the combo's choices.
			List aux = Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOReinfAjusteContribPrev());
			// A null or empty result makes the form unusable, so opening fails with a dependency
			// exception.
			if (aux == null || aux.isEmpty()) {
				throw new FrameDependenceException("Código de Ajustes não cadastrados. Entre em cntato com o suporte técnico.");
			}
			// The loaded entity objects themselves become the combo's items, which is what lets
			// currentObjectToScreen select a stored code and screenToCurrentObject cast the
			// selection back.
			this.cmbCodigoAjuste.setModel(new DefaultComboBoxModel(aux.toArray()));
		} catch (ExceptionService ex) {
			// A lookup failure is logged, then reported through a dependency exception with its
			// own message.
			logger.error(ex);
			throw new FrameDependenceException("Erro ao pesquisar os Código de Ajuste de Pis/Cofins.");
		}
	}
}
