/*
 * Swing form for editing one cash-flow entry (LancamentoFluxoCaixa): a description, three two-way
 * choices, an emission date, initial and final due periods, a base due day, a management account,
 * a value and notes. The constructor builds and lays out the widgets, then initFields adjusts them
 * and limits the account lookup. currentObjectToScreen copies an entity into the widgets, and
 * screenToCurrentObject builds a fresh entity from them into currentObject. isValidBeforeSave
 * checks that entity together with the live radio and period widgets, and stops at the first
 * failure with an error dialog and focus on the field concerned. The update timestamp has no
 * widget, so a field carries it from load to save.
 */
package mentor.gui.frame.financeiro.fluxocaixa;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.LancamentoFluxoCaixa;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoPeriodTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Edit panel plugged into the BasePanel framework, which calls the overridden
 * currentObjectToScreen, screenToCurrentObject, isValidBeforeSave, newAction, getDAO and
 * getFirstFocus; currentObject is the shared entity those methods read and replace.
 */
public class LancamentoFluxoCaixaFrame extends BasePanel {

	/**
	 * Holds the loaded entity's update timestamp between currentObjectToScreen and
	 * screenToCurrentObject; the rebuilt entity is a new instance and the screen has no widget for
	 * this value, so without this field the saved object would carry null here.
	 */
	private Timestamp dataAtualizacao;

	/**
	 * initComponents must run first because initFields configures the widgets it creates;
	 * reversed, initFields would hit null fields.
	 */
	public LancamentoFluxoCaixaFrame() {
		initComponents();
		initFields();
	}

	/**
	 * Creates every widget and places it on a GridBagLayout; rows used are 0 header, 2–3
	 * description, 5 the three choice panels, 8–9 dates and base day, 10 account, 11–12 value,
	 * 13–14 notes; unused row numbers hold no component and so take no space.
	 */
	private void initComponents() {

		// Each ButtonGroup below holds one radio pair, making its two options mutually exclusive;
		// clearSelection on a group (used in newAction) leaves neither chosen.
		cbgTipoDataVencimento = new ContatoButtonGroup();
		cbgProvisao = new ContatoButtonGroup();
		cbgPagRec = new ContatoButtonGroup();
		pnlCabecalho = new ContatoCabecalhoPadrao();
		contatoLabel1 = new ContatoLabel();
		txtDescricao = new ContatoTextField();
		contatoLabel22 = new ContatoLabel();
		txtDataEmissao = new ContatoDateTextField();
		contatoLabel23 = new ContatoLabel();
		contatoLabel24 = new ContatoLabel();
		pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
		contatoLabel2 = new ContatoLabel();
		jScrollPane1 = new JScrollPane();
		txtObservacao = new ContatoTextArea();
		pnlTipoDataVencimento = new ContatoPanel();
		rdbDeterminado = new ContatoRadioButton();
		rdbIndeterminado = new ContatoRadioButton();
		pnlProvisao = new ContatoPanel();
		rdbProvisionado = new ContatoRadioButton();
		rdbRealizado = new ContatoRadioButton();
		pnlPagRec = new ContatoPanel();
		rdbPagamento = new ContatoRadioButton();
		rdbRecebimento = new ContatoRadioButton();
		txtValor = new ContatoDoubleTextField();
		contatoLabel3 = new ContatoLabel();
		contatoLabel4 = new ContatoLabel();
		txtDiaBaseVencimento = new ContatoIntegerTextField();
		txtDataVencimentoInicial = new ContatoPeriodTextField();
		txtDataVencimentoFinal = new ContatoPeriodTextField();

		setLayout(new GridBagLayout());

		GridBagConstraints gridBagConstraints;
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// A wide gridwidth lets the header span the columns used by the rows beneath it without
		// widening any single column.
		gridBagConstraints.gridwidth = 31;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(pnlCabecalho, gridBagConstraints);

		contatoLabel1.setText("Descrição"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(contatoLabel1, gridBagConstraints);

		txtDescricao.setMinimumSize(new Dimension(420, 18));
		txtDescricao.setPreferredSize(new Dimension(420, 18));
		txtDescricao
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						txtDescricaoActionPerformed(evt);
					}
				});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		// Spanning 28 columns keeps this 420-pixel field from stretching the narrow columns that
		// the date fields below share.
		gridBagConstraints.gridwidth = 28;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtDescricao, gridBagConstraints);

		contatoLabel22.setText("Data Emissão"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(contatoLabel22, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 2;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtDataEmissao, gridBagConstraints);

		contatoLabel23.setText("Vencimento Inicial"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 12, 0, 0);
		add(contatoLabel23, gridBagConstraints);

		contatoLabel24.setText("Vencimento Final"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 10, 0, 0);
		add(contatoLabel24, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 10;
		// The account search panel spans 21 columns so its own width does not force the date and
		// base-day columns apart.
		gridBagConstraints.gridwidth = 21;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(5, 5, 0, 0);
		add(pnlPlanoContaGerencial, gridBagConstraints);

		contatoLabel2.setText("Observação"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 13;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 6, 0, 0);
		add(contatoLabel2, gridBagConstraints);

		// The vertical scroll bar appears when needed; the text area wraps lines (set in initFields)
		// inside a 45-pixel-high viewport.
		jScrollPane1.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		jScrollPane1.setMinimumSize(new Dimension(680, 45));
		jScrollPane1.setPreferredSize(new Dimension(680, 45));

		txtObservacao.setColumns(20);
		txtObservacao.setRows(5);
		txtObservacao.setMinimumSize(new Dimension(480, 35));
		jScrollPane1.setViewportView(txtObservacao);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.gridwidth = 40;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		// This is the only component with non-zero weights, so it absorbs all extra width and
		// height, and the rest stay packed at the top-left by their FIRST_LINE_START anchors.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(jScrollPane1, gridBagConstraints);
		pnlTipoDataVencimento.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Data de Vencimento", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N

		cbgTipoDataVencimento.add(rdbDeterminado);
		rdbDeterminado.setText("Determinado"); // NOI18N
		// Inside the titled panel the two radios get default constraints, so they sit side by side
		// in the panel's own cells.
		pnlTipoDataVencimento.add(rdbDeterminado, new GridBagConstraints());

		cbgTipoDataVencimento.add(rdbIndeterminado);
		rdbIndeterminado.setText("Indeterminado"); // NOI18N
		pnlTipoDataVencimento.add(rdbIndeterminado, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(pnlTipoDataVencimento, gridBagConstraints);

		pnlProvisao.setBorder(BorderFactory.createTitledBorder(
				null, "Fluxo de Caixa", TitledBorder.CENTER,
				TitledBorder.DEFAULT_POSITION)); // NOI18N

		cbgProvisao.add(rdbProvisionado);
		rdbProvisionado.setText("Provisionado"); // NOI18N
		pnlProvisao.add(rdbProvisionado, new GridBagConstraints());

		cbgProvisao.add(rdbRealizado);
		rdbRealizado.setText("Realizado"); // NOI18N
		pnlProvisao.add(rdbRealizado, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 6;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 6;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 10, 0, 0);
		add(pnlProvisao, gridBagConstraints);

		pnlPagRec.setBorder(BorderFactory.createTitledBorder(
				null, "Tipo de Fluxo de Caixa", TitledBorder.CENTER,
				TitledBorder.DEFAULT_POSITION)); // NOI18N

		cbgPagRec.add(rdbPagamento);
		rdbPagamento.setText("Pagamento"); // NOI18N
		pnlPagRec.add(rdbPagamento, new GridBagConstraints());

		cbgPagRec.add(rdbRecebimento);
		rdbRecebimento.setText("Recebimento"); // NOI18N
		pnlPagRec.add(rdbRecebimento, new GridBagConstraints());

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 13;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.gridwidth = 7;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 10, 0, 0);
		add(pnlPagRec, gridBagConstraints);

		// Larger font and a 30-pixel height make the value field stand out from the 18-pixel text
		// rows.
		txtValor.setFont(new Font("Tahoma", 0, 14)); // NOI18N
		
		txtValor.setMinimumSize(new Dimension(90, 30));
		txtValor.setPreferredSize(new Dimension(90, 30));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 12;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtValor, gridBagConstraints);

		contatoLabel3.setText("Valor"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 11;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(contatoLabel3, gridBagConstraints);

		contatoLabel4.setText("Dia Base Vencimento"); // NOI18N
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 11;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(3, 5, 0, 0);
		add(contatoLabel4, gridBagConstraints);

		
		// The base-day field is sized for one or two digits; the accepted range is enforced later
		// in vaidacaoDiaBaseVencimento.
		txtDiaBaseVencimento.setMinimumSize(new Dimension(12, 25));
		txtDiaBaseVencimento.setPreferredSize(new Dimension(12, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 11;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		add(txtDiaBaseVencimento, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 3;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 11, 0, 0);
		add(txtDataVencimentoInicial, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 5;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.gridwidth = 5;
		gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
		gridBagConstraints.insets = new Insets(0, 10, 0, 0);
		add(txtDataVencimentoFinal, gridBagConstraints);
	}

	/**
	 * Bound to the description field's action (Enter key) in initComponents; it currently does
	 * nothing.
	 */
	private void txtDescricaoActionPerformed(ActionEvent evt) {
	}

	@Override
	public void currentObjectToScreen() {
		if (currentObject != null) {
			LancamentoFluxoCaixa vo = (LancamentoFluxoCaixa) currentObject;
			// The header only receives an identifier that is present and positive, so a new entity
			// keeps whatever the header already shows.
			if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
				pnlCabecalho.setIdentificador(vo.getIdentificador());
			}
			pnlCabecalho.setEmpresa(vo.getEmpresa());
			pnlCabecalho.setDataCadastro(vo.getDataCadastro());
			txtDescricao.setText(vo.getDescricao());
			if (vo.getTipoDataVencimento() == 0) {
				rdbDeterminado.setSelected(true);
			} else {
				rdbIndeterminado.setSelected(true);
			}
			if (vo.getProvisao() == 0) {
				rdbProvisionado.setSelected(true);
			} else {
				rdbRealizado.setSelected(true);
			}
			if (vo.getPagRec() == 0) {
				rdbPagamento.setSelected(true);
			} else {
				rdbRecebimento.setSelected(true);
			}

			// The search panel needs its object set and then its own currentObjectToScreen call
			// before the chosen account appears on screen.
			pnlPlanoContaGerencial.setCurrentObject(vo.getContaGerencial());
			pnlPlanoContaGerencial.currentObjectToScreen();
			txtDataEmissao.setCurrentDate(vo.getDataEmissao());
			// Both due fields are filled with setPeriod here, while screenToCurrentObject reads
			// them back with getInitialDate and getFinalDate respectively.
			txtDataVencimentoInicial.setPeriod(vo.getDataVencimentoInicial());
			txtDataVencimentoFinal.setPeriod(vo.getDataVencimentoFinal());
			txtValor.setDouble(vo.getValor());
			txtObservacao.setText(vo.getObservacao());
			dataAtualizacao = vo.getDataAtualizacao();
			txtDiaBaseVencimento.setInteger(vo.getDiaBaseVencimento());
		}
	}

	@Override
	public void screenToCurrentObject() {
		LancamentoFluxoCaixa vo = new LancamentoFluxoCaixa();
		// Only a positive identifier is copied; otherwise the entity keeps the identifier its
		// constructor gives it.
		if (pnlCabecalho.getIdentificador() != null
				&& pnlCabecalho.getIdentificador() > 0) {
			vo.setIdentificador(pnlCabecalho.getIdentificador());
		}
		vo.setEmpresa(pnlCabecalho.getEmpresa());
		vo.setDataCadastro(pnlCabecalho.getDataCadastro());
		vo.setDescricao(txtDescricao.getText());
		// Flags are encoded as short 0 for the first radio of a pair and 1 for the second; with
		// neither selected no setter runs, which is what the required checks in isValidBeforeSave
		// detect.
		if (rdbDeterminado.isSelected()) {
			vo.setTipoDataVencimento(((short) 0));
		} else if (rdbIndeterminado.isSelected()) {
			vo.setTipoDataVencimento(((short) 1));
		}
		if (rdbProvisionado.isSelected()) {
			vo.setProvisao(((short) 0));
		} else if (rdbRealizado.isSelected()) {
			vo.setProvisao(((short) 1));
		}
		if (rdbPagamento.isSelected()) {
			vo.setPagRec(((short) 0));
		} else if (rdbRecebimento.isSelected()) {
			vo.setPagRec(((short) 1));
		}
		// Restores the timestamp captured by currentObjectToScreen; the form has no widget for it.
		vo.setDataAtualizacao(dataAtualizacao);
		vo.setDataEmissao(txtDataEmissao.getCurrentDate());
		vo.setDataVencimentoInicial(txtDataVencimentoInicial.getInitialDate());
		vo.setDataVencimentoFinal(txtDataVencimentoFinal.getFinalDate());
		vo.setContaGerencial((PlanoContaGerencial) pnlPlanoContaGerencial
				.getCurrentObject());
		vo.setValor(txtValor.getDouble());
		vo.setObservacao(txtObservacao.getText());
		vo.setDiaBaseVencimento(txtDiaBaseVencimento.getInteger());
		// Replaces currentObject, which isValidBeforeSave then casts and inspects.
		currentObject = vo;
	}

	@Override
	public CoreBaseDAO getDAO() {
		return CoreDAOFactory.getInstance()
				.getDAOLancamentoFluxoCaixa();
	}

	@Override
	public void getFirstFocus() {
		txtDescricao.requestFocus();
	}

	@Override
	public boolean isValidBeforeSave() {

		LancamentoFluxoCaixa vo = (LancamentoFluxoCaixa) currentObject;
		boolean retValue = true;

		retValue = TextValidation.validateRequired(vo.getDescricao());
		if (!retValue) {
			DialogsHelper.showError("Primeiro, informe a descrição!");
			txtDescricao.requestFocus();
			return false;
		}

		// screenToCurrentObject leaves this empty when no radio button is selected, so this check
		// catches a missing choice.
		retValue = TextValidation.validateRequired(vo.getTipoDataVencimento());
		if (!retValue) {
			DialogsHelper.showError("Primeiro, informe selecione um Tipo de Data de Vencimento!");
			pnlTipoDataVencimento.requestFocus();
			return false;
		}

		// Same as above: with no selection the value stays empty.
		retValue = TextValidation.validateRequired(vo.getProvisao());
		if (!retValue) {
			DialogsHelper.showError("Primeiro, informe selecione um Fluxo de Caixa!");
			pnlProvisao.requestFocus();
			return false;
		}

		// Same as above: with no selection the value stays empty.
		retValue = TextValidation.validateRequired(vo.getPagRec());
		if (!retValue) {
			DialogsHelper.showError("Primeiro, informe selecione um Tipo de Fluxo de Caixa!");
			pnlPagRec.requestFocus();
			return false;
		}

		retValue = TextValidation.validateRequired(vo.getDataEmissao());
		if (!retValue) {
			DialogsHelper.showError("Primeiro, informe a Data de Emissão!");
			txtDataEmissao.requestFocus();
			return false;
		}

		retValue = TextValidation.validateRequired(vo.getDataVencimentoInicial());
		if (!retValue) {
			DialogsHelper.showError("Primeiro, informe o Período de Vencimento Inicial!");
			txtDataVencimentoInicial.requestFocus();
			return false;
		}

		// Fails only when Determinado is selected and the final due period is empty; for example,
		// Determinado with an initial period but no final one stops here, while Indeterminado
		// passes whatever the final field holds.
		retValue = validacaoTipoDataVencimentoInicial();
		if (!retValue) {
			ContatoDialogsHelper
					.showError("Ao marcar o Tipo de Data de Vencimento Determinado, deve-se informar o Período de Vencimento Inicial e Final!");
			txtDataVencimentoInicial.requestFocus();
			return false;
		}

		// The ordering check runs only when a final period exists and the previous rule holds; it
		// reads both period widgets directly. A final period earlier than the initial one is
		// rejected, and equal periods pass because before is strict.
		if (txtDataVencimentoFinal.getPeriod() != null && validacaoTipoDataVencimentoInicial()) {
			if (txtDataVencimentoFinal.getPeriod().before(txtDataVencimentoInicial.getPeriod())) {
				ContatoDialogsHelper
						.showError("Período de Vencimento Inicial deve ser menor que o Perído de Vencimento final!");
				txtDataVencimentoInicial.requestFocus();
				return false;
			}
		}


		// Fails only when Indeterminado is selected and a final period has been entered, so an
		// open-ended entry must leave that field blank.
		retValue = validacaoTipoDataVencimentoFinal();
		if (!retValue) {
			ContatoDialogsHelper
					.showError("Ao marcar o Tipo de Data de Vencimento Indeterminado, não se deve-se informar o Perído Vencimento Final!");
			txtDataVencimentoInicial.requestFocus();
			return false;
		}

		retValue = TextValidation.validateRequired(vo.getDiaBaseVencimento());
		if (!retValue) {
			DialogsHelper.showError("Primeiro, informe o Dia Base de Vencimento!");
			txtDiaBaseVencimento.requestFocus();
			return false;
		}

		retValue = TextValidation.validateRequired(vo.getDiaBaseVencimento());
		if (!retValue) {
			DialogsHelper.showError("Primeiro, informe o Dia Base de Vencimento!");
			txtDiaBaseVencimento.requestFocus();
			return false;
		}

		// Runs after the required checks on the base day; the range test accepts 1 through 31, so
		// 0 or 32 shows this error.
		retValue = vaidacaoDiaBaseVencimento(vo);
		if (!retValue) {
			DialogsHelper.showError("O dia Base de Vencimento deve estar entre os possiveis dias de um Mês!");
			txtDiaBaseVencimento.requestFocus();
			return false;
		}

		// Reaching this line means every check passed, so the value returned is the last
		// successful result, true.
		return retValue;
	}

	@Override
	public void newAction() throws ExceptionService {
		txtDataEmissao.setCurrentDate(new Date());
		cbgPagRec.clearSelection();
		cbgProvisao.clearSelection();
		cbgTipoDataVencimento.clearSelection();
	}

	/**
	 * Runs after initComponents. Line wrapping on the notes area keeps long text inside the fixed
	 * 680-pixel scroll pane width.
	 */
	private void initFields() {
		txtObservacao.setColuns(150);
		txtObservacao.setLineWrap(true);
		txtDescricao.setColuns(60);
		// only active management accounts can be picked
		pnlPlanoContaGerencial.setBaseDAO(DAOFactory.getInstance().getPlanoContaGerencialDAO(),
				ToolMethods.toList(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL,
						Short.valueOf(EnumConstantsMentorSimNao.SIM.getValue()))));
	}

	/**
	 * Reads the radio and the final period widget, not currentObject; returns false only for
	 * Determinado with no final period, true otherwise.
	 */
	private Boolean validacaoTipoDataVencimentoInicial() {
		if (rdbDeterminado.isSelected() && txtDataVencimentoFinal.getPeriod() == null) {
			return false;
		}
		return true;
	}

	/**
	 * Returns false only for Indeterminado with a final period filled in; a Determinado entry or
	 * an empty final field returns true.
	 */
	private Boolean validacaoTipoDataVencimentoFinal() {
		if (rdbIndeterminado.isSelected() && txtDataVencimentoFinal.getPeriod() != null) {
			return false;
		}
		return true;
	}

	/**
	 * Accepts base days 1 to 31 inclusive. It unboxes the value, so it depends on the earlier
	 * required check having rejected an empty base day.
	 */
	private Boolean vaidacaoDiaBaseVencimento(LancamentoFluxoCaixa vo) {
		if (vo.getDiaBaseVencimento() > 0 && vo.getDiaBaseVencimento() <= 31) {
			return true;
		}
		return false;
	}
	/**
	 * Widget fields are assigned only in initComponents; every method above assumes the
	 * constructor has already run it.
	 */
	private ContatoButtonGroup cbgPagRec;
	private ContatoButtonGroup cbgProvisao;
	private ContatoButtonGroup cbgTipoDataVencimento;
	private ContatoLabel contatoLabel1;
	private ContatoLabel contatoLabel2;
	private ContatoLabel contatoLabel22;
	private ContatoLabel contatoLabel23;
	private ContatoLabel contatoLabel24;
	private ContatoLabel contatoLabel3;
	private ContatoLabel contatoLabel4;
	private JScrollPane jScrollPane1;
	private ContatoCabecalhoPadrao pnlCabecalho;
	private ContatoPanel pnlPagRec;
	private PlanoContaGerencialSearchFrame pnlPlanoContaGerencial;
	private ContatoPanel pnlProvisao;
	private ContatoPanel pnlTipoDataVencimento;
	private ContatoRadioButton rdbDeterminado;
	private ContatoRadioButton rdbIndeterminado;
	private ContatoRadioButton rdbPagamento;
	private ContatoRadioButton rdbProvisionado;
	private ContatoRadioButton rdbRealizado;
	private ContatoRadioButton rdbRecebimento;
	private ContatoDateTextField txtDataEmissao;
	private ContatoPeriodTextField txtDataVencimentoFinal;
	private ContatoPeriodTextField txtDataVencimentoInicial;
	private ContatoTextField txtDescricao;
	private ContatoIntegerTextField txtDiaBaseVencimento;
	private ContatoTextArea txtObservacao;
	private ContatoDoubleTextField txtValor;

}
