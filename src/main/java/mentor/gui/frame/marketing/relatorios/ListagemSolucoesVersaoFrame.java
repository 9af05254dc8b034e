/*
 * Builds a report filter panel for a listing of solutions and turns the user's choices into a
 * parameter map for the compiled report OUTROS_SOLUCOES_VERSAO.jasper. The filters are a date type
 * and range, an optional client ID range, a marketing classification, a request origin, analytic
 * or synthetic output, and two grouping breaks. The constructor builds the widgets, fills in
 * default values and loads both combos from the database. It also registers the panel as the print
 * panel's listener, so isValidBeforePrint checks the form and print builds the map and calls
 * RelatorioService.exportSQL. Client lookups store the found entities in clienteInicial and
 * clienteFinal, and print reads those fields only to get the client names.
 */
package mentor.gui.frame.marketing.relatorios;

import com.touchcomp.basementor.model.vo.ClassificacaoMarketing;
import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.ProcedenciaSolicitacao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.border.TitledBorder;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.classificacaomarketing.ClassificacaoMarketingFrame;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.dadosbasicos.procedenciasolicitacao.ProcedenciaSolicitacaoFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemSolucoesVersaoFrame extends ContatoPanel implements PrintReportListener {

	/**
	 * Client found for the initial ID. It is set only when a lookup returns an entity, and a
	 * direct lookup by typed ID clears it first. print reads it only for NOME_CLIENTE_INICIAL, so
	 * it stays null until a lookup succeeds.
	 */
	ClienteContSistemas clienteInicial;
	/**
	 * Client found for the final ID, kept under the same rules as clienteInicial and read by print
	 * for NOME_CLIENTE_FINAL.
	 */
	ClienteContSistemas clienteFinal;
	private TLogger logger = TLogger.get(this.getClass());

	private ContatoSearchButton btnPesquisarClienteFinal;
	private ContatoSearchButton btnPesquisarClienteInicial;
	private ContatoCheckBox chkCliente;
	private ContatoCheckBox chkQuebrarClassificacao;
	private ContatoCheckBox chkQuebrarProcedencia;
	private ContatoComboBox cmbClassificacaoMarketing;
	private ContatoComboBox cmbProcedenciaSolicitacao;
	private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
	private ContatoButtonGroup groupTipoData;
	private ContatoButtonGroup groupTipoRelatorio;
	private ContatoLabel lblClienteFinal;
	private ContatoLabel lblClienteInicial;
	private ContatoLabel lblFinal;
	private ContatoLabel lblInicial;
	private ContatoLabel lblNomeClienteFinal;
	private ContatoLabel lblNomeClienteInicial;
	private ContatoPanel pnlClassificacaoMarketing;
	private ContatoPanel pnlCliente;
	private ContatoPanel pnlData;
	private ContatoPanel pnlFiltrarCliente;
	private ContatoPanel pnlProcedenciaSolicitacao;
	private ContatoPanel pnlTipoData;
	private ContatoPanel pnlTipoQuebra;
	private ContatoPanel pnlTipoRelatorio;
	private PrintReportPanel printReportPanel1;
	private ContatoRadioButton rdbAnalitico;
	private ContatoRadioButton rdbDataCadastro;
	private ContatoRadioButton rdbDataSolucao;
	private ContatoRadioButton rdbSintetico;
	private ContatoTextField txtClienteFinal;
	private ContatoTextField txtClienteInicial;
	private ContatoDateTextField txtDataFinal;
	private ContatoDateTextField txtDataInicial;
	private ContatoLongTextField txtIdClienteFinal;
	private ContatoLongTextField txtIdClienteInicial;

	/**
	 * The order of the init calls matters: every later call uses widgets that initComponents
	 * creates. mostrarClientes then matches the client panel to the checkbox's starting state. If
	 * popularCombos throws a FrameDependenceException, the error is only logged and the panel is
	 * still built. A failure on the first combo stops the method before the second combo is
	 * loaded.
	 */
	public ListagemSolucoesVersaoFrame() {
		initComponents();
		initPropriets();
		initFields();
		mostrarClientes();
		initRadios();
		try {
			popularCombos();
		} catch (FrameDependenceException ex) {
			logger.error(ex.getMessage(), ex);
		}
	}

	private ClienteContSistemas getClienteInicial() {
		return clienteInicial;
	}

	private ClienteContSistemas getClienteFinal() {
		return clienteFinal;
	}

	private void setClienteInicial(ClienteContSistemas clienteInicial) {
		this.clienteInicial = clienteInicial;
	}

	private void setClienteFinal(ClienteContSistemas clienteFinal) {
		this.clienteFinal = clienteFinal;
	}

	/**
	 * Stacks the sections in one column of this panel, in row order: date type 0, dates 1, client
	 * checkbox 2, client panel 3, classification 4, origin 5, report type 6, breaks 7, closing
	 * text 8, print panel 9. Only the print panel has weighty 1.0, so it takes any spare vertical
	 * space.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		groupTipoData = new ContatoButtonGroup();
		groupTipoRelatorio = new ContatoButtonGroup();
		pnlTipoData = new ContatoPanel();
		rdbDataCadastro = new ContatoRadioButton();
		rdbDataSolucao = new ContatoRadioButton();
		pnlData = new ContatoPanel();
		txtDataInicial = new ContatoDateTextField();
		txtDataFinal = new ContatoDateTextField();
		lblInicial = new ContatoLabel();
		lblFinal = new ContatoLabel();
		pnlFiltrarCliente = new ContatoPanel();
		chkCliente = new ContatoCheckBox();
		pnlCliente = new ContatoPanel();
		txtIdClienteInicial = new ContatoLongTextField();
		txtIdClienteFinal = new ContatoLongTextField();
		lblClienteInicial = new ContatoLabel();
		lblClienteFinal = new ContatoLabel();
		btnPesquisarClienteFinal = new ContatoSearchButton();
		btnPesquisarClienteInicial = new ContatoSearchButton();
		txtClienteInicial = new ContatoTextField();
		txtClienteFinal = new ContatoTextField();
		lblNomeClienteInicial = new ContatoLabel();
		lblNomeClienteFinal = new ContatoLabel();
		pnlClassificacaoMarketing = new ContatoPanel();
		cmbClassificacaoMarketing = new ContatoComboBox();
		pnlProcedenciaSolicitacao = new ContatoPanel();
		cmbProcedenciaSolicitacao = new ContatoComboBox();
		completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
		printReportPanel1 = new PrintReportPanel();
		pnlTipoRelatorio = new ContatoPanel();
		rdbAnalitico = new ContatoRadioButton();
		rdbSintetico = new ContatoRadioButton();
		pnlTipoQuebra = new ContatoPanel();
		chkQuebrarProcedencia = new ContatoCheckBox();
		chkQuebrarClassificacao = new ContatoCheckBox();

		pnlTipoData.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Data", TitledBorder.CENTER, TitledBorder.TOP));
		pnlTipoData.setMinimumSize(new java.awt.Dimension(280, 50));
		pnlTipoData.setPreferredSize(new java.awt.Dimension(280, 50));

		// The button group lets only one date type be selected at a time. getTipoData turns that
		// choice into 0 or 1.
		groupTipoData.add(rdbDataCadastro);
		rdbDataCadastro.setText("Data de Cadastro");
		pnlTipoData.add(rdbDataCadastro, new GridBagConstraints());

		groupTipoData.add(rdbDataSolucao);
		rdbDataSolucao.setText("Data de Solucao");
		pnlTipoData.add(rdbDataSolucao, new GridBagConstraints());

		add(pnlTipoData, new GridBagConstraints());

		pnlData.setBorder(BorderFactory.createTitledBorder(""));
		pnlData.setMinimumSize(new java.awt.Dimension(280, 50));
		pnlData.setPreferredSize(new java.awt.Dimension(280, 50));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		pnlData.add(txtDataInicial, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(0, 20, 0, 0);
		pnlData.add(txtDataFinal, gridBagConstraints);

		lblInicial.setText("Inicial");
		pnlData.add(lblInicial, new GridBagConstraints());

		lblFinal.setText("Final");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 20, 0, 0);
		pnlData.add(lblFinal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		add(pnlData, gridBagConstraints);

		pnlFiltrarCliente.setBorder(BorderFactory.createTitledBorder(""));
		pnlFiltrarCliente.setMinimumSize(new java.awt.Dimension(280, 30));
		pnlFiltrarCliente.setPreferredSize(new java.awt.Dimension(280, 30));

		chkCliente.setText("Filtrar Clientes");
		// The item listener shows or hides the client panel whenever the box is ticked or
		// unticked. The action listener leads to an empty handler.
		chkCliente.addItemListener(new java.awt.event.ItemListener() {

			@Override
			public void itemStateChanged(java.awt.event.ItemEvent evt) {
				chkClienteItemStateChanged(evt);
			}
		});
		chkCliente.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				chkClienteActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		pnlFiltrarCliente.add(chkCliente, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.insets = new Insets(10, 0, 0, 0);
		add(pnlFiltrarCliente, gridBagConstraints);

		pnlCliente.setBorder(BorderFactory.createTitledBorder(null, "Cliente", TitledBorder.CENTER, TitledBorder.TOP));
		pnlCliente.setMinimumSize(new java.awt.Dimension(460, 80));
		pnlCliente.setPreferredSize(new java.awt.Dimension(460, 100));

		// Leaving the ID field starts a lookup of the typed value. See
		// txtIdClienteInicialFocusLost for what happens with zero or an empty field.
		txtIdClienteInicial.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusLost(java.awt.event.FocusEvent evt) {
				txtIdClienteInicialFocusLost(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 0, 3, 0);
		pnlCliente.add(txtIdClienteInicial, gridBagConstraints);

		txtIdClienteFinal.addFocusListener(new java.awt.event.FocusAdapter() {

			@Override
			public void focusLost(java.awt.event.FocusEvent evt) {
				txtIdClienteFinalFocusLost(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlCliente.add(txtIdClienteFinal, gridBagConstraints);

		lblClienteInicial.setText("Inicial");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlCliente.add(lblClienteInicial, gridBagConstraints);

		lblClienteFinal.setText("Final");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlCliente.add(lblClienteFinal, gridBagConstraints);

		// The search buttons pass null to the find methods, and null always opens the finder
		// dialog instead of doing a direct lookup.
		btnPesquisarClienteFinal.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnPesquisarClienteFinalActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlCliente.add(btnPesquisarClienteFinal, gridBagConstraints);

		btnPesquisarClienteInicial.addActionListener(new java.awt.event.ActionListener() {

			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnPesquisarClienteInicialActionPerformed(evt);
			}
		});
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 3, 0);
		pnlCliente.add(btnPesquisarClienteInicial, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 3, 0);
		pnlCliente.add(txtClienteInicial, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 3;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlCliente.add(txtClienteFinal, gridBagConstraints);

		lblNomeClienteInicial.setText("Descrição");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlCliente.add(lblNomeClienteInicial, gridBagConstraints);

		lblNomeClienteFinal.setText("Descrição");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 2;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(0, 3, 0, 0);
		pnlCliente.add(lblNomeClienteFinal, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 3;
		add(pnlCliente, gridBagConstraints);

		pnlClassificacaoMarketing.setBorder(BorderFactory.createTitledBorder(null, "Classificacao de Marketing", TitledBorder.CENTER, TitledBorder.TOP));
		pnlClassificacaoMarketing.setMinimumSize(new java.awt.Dimension(280, 50));
		pnlClassificacaoMarketing.setPreferredSize(new java.awt.Dimension(280, 50));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlClassificacaoMarketing.add(cmbClassificacaoMarketing, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 4;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlClassificacaoMarketing, gridBagConstraints);

		pnlProcedenciaSolicitacao.setBorder(BorderFactory.createTitledBorder(null, "Procedencia de Solicitacao", TitledBorder.CENTER, TitledBorder.TOP));
		pnlProcedenciaSolicitacao.setMinimumSize(new java.awt.Dimension(280, 50));
		pnlProcedenciaSolicitacao.setPreferredSize(new java.awt.Dimension(280, 50));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		pnlProcedenciaSolicitacao.add(cmbProcedenciaSolicitacao, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 5;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlProcedenciaSolicitacao, gridBagConstraints);

		// The closing text panel and the print panel sit in rows 8 and 9, below the report type
		// and break sections, which are added later in rows 6 and 7.
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 8;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(completaFechoRelatorioFrame1, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 9;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		gridBagConstraints.weighty = 1.0;
		add(printReportPanel1, gridBagConstraints);

		pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatorio", TitledBorder.CENTER, TitledBorder.TOP));
		pnlTipoRelatorio.setMinimumSize(new java.awt.Dimension(280, 50));
		pnlTipoRelatorio.setPreferredSize(new java.awt.Dimension(280, 50));

		// Analytic and synthetic share one group. print sends ANALITICO_SINTETICO as 1 when
		// analytic is selected and 0 otherwise.
		groupTipoRelatorio.add(rdbAnalitico);
		rdbAnalitico.setText("Analitico");
		pnlTipoRelatorio.add(rdbAnalitico, new GridBagConstraints());

		groupTipoRelatorio.add(rdbSintetico);
		rdbSintetico.setText("Sintetico");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.insets = new Insets(0, 20, 0, 0);
		pnlTipoRelatorio.add(rdbSintetico, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 6;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlTipoRelatorio, gridBagConstraints);

		// The classification break is placed in row 0 above the origin break, even though it is
		// added second. Each checkbox becomes its own 0/1-style entry in the print map.
		pnlTipoQuebra.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Quebra", TitledBorder.CENTER, TitledBorder.TOP));
		pnlTipoQuebra.setMinimumSize(new java.awt.Dimension(280, 80));
		pnlTipoQuebra.setPreferredSize(new java.awt.Dimension(280, 80));

		chkQuebrarProcedencia.setText("Quebrar por Procedencia de Solicitacao");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		pnlTipoQuebra.add(chkQuebrarProcedencia, gridBagConstraints);

		chkQuebrarClassificacao.setText("Quebrar por Classificacao de Marketing");
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		pnlTipoQuebra.add(chkQuebrarClassificacao, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 7;
		gridBagConstraints.insets = new Insets(5, 0, 0, 0);
		add(pnlTipoQuebra, gridBagConstraints);
	}

	/**
	 * Runs on every state change, both checking and unchecking, so the panel's visibility always
	 * follows the box.
	 */
	private void chkClienteItemStateChanged(java.awt.event.ItemEvent evt) {
		mostrarClientes();
	}

	private void chkClienteActionPerformed(java.awt.event.ActionEvent evt) {
	}

	/**
	 * getLong can be null when the field is empty, and findCliente treats null like zero or a
	 * negative value. With the default value 0 from initFields, simply tabbing out of this field
	 * opens the finder dialog.
	 */
	private void txtIdClienteInicialFocusLost(java.awt.event.FocusEvent evt) {
		try {
			findCliente(txtIdClienteInicial.getLong());
		} catch (ExceptionService ex) {
			DialogsHelper.showError("Erro ao pesquisar Cliente");
			logger.error(ex.getClass(), ex);
		}
	}

	/**
	 * The default final ID 9999999 is positive, so leaving this field unchanged looks that ID up
	 * directly. If the lookup finds no client, the name field keeps the "Cliente Inexistente" text
	 * set before the lookup.
	 */
	private void txtIdClienteFinalFocusLost(java.awt.event.FocusEvent evt) {
		try {
			findClienteFinal(txtIdClienteFinal.getLong());
		} catch (ExceptionService ex) {
			DialogsHelper.showError("Erro ao pesquisar Cliente");
			logger.error(ex.getClass(), ex);
		}
	}

	/**
	 * Passing null always takes the finder dialog branch of findClienteFinal.
	 */
	private void btnPesquisarClienteFinalActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			findClienteFinal(null);
		} catch (ExceptionService ex) {
			DialogsHelper.showError("Erro ao pesquisar Cliente");
			logger.error(ex.getClass(), ex);
		}
	}

	private void btnPesquisarClienteInicialActionPerformed(java.awt.event.ActionEvent evt) {
		try {
			findCliente(null);
		} catch (ExceptionService ex) {
			DialogsHelper.showError("Erro ao pesquisar Cliente");
			logger.error(ex.getClass(), ex);
		}
	}

	/**
	 * Only hides or shows the panel. The ID fields keep their values, and print still sends them
	 * together with FILTRAR_CLIENTE when filtering is off.
	 */
	private void mostrarClientes() {
		pnlCliente.setVisible(chkCliente.isSelected());
	}

	/**
	 * A null, zero or negative ID opens the finder dialog; a positive ID is looked up directly.
	 * Lookup errors are caught here and shown as "Cliente Inexistente" in the name field, so the
	 * throws clause and the callers' catch blocks never see them from this method. For a typed ID,
	 * the name field and stored client are cleared before the lookup. If no entity comes back,
	 * preencheCliente does nothing, and the ID field keeps its value.
	 */
	private void findCliente(Long aLong) throws ExceptionService {
		try {

			if (aLong == null || (aLong != null && aLong <= 0)) {
				// Opens the finder on the client DAO. Whatever it returns is initialized and then
				// handed to preencheCliente, which ignores null.
				ClienteContSistemas c = (ClienteContSistemas) FinderFrame.findOne(DAOFactory.getInstance().getClienteContatoSistemasDAO());
				Service.initialize(BaseDAO.GENERIC_DAO, c, 2);
				preencheCliente(c);
			} else {
				setClienteInicial(null);
				txtClienteInicial.setText("Cliente Inexistente");
				ClienteContSistemas c = (ClienteContSistemas) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getClienteContatoSistemasDAO(), aLong);
				// The entity is initialized before preencheCliente follows tomadorPrestadorRps and
				// then pessoa to read the client's name.
				Service.initialize(BaseDAO.GENERIC_DAO, c, 2);
				preencheCliente(c);
			}
		} catch (ExceptionService ex) {
			txtClienteInicial.setText("Cliente Inexistente");
			logger.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Copies the entity's own identifier back into the ID field, so the ID chosen in the finder
	 * replaces whatever was typed. It shows the name reached through tomadorPrestadorRps and
	 * pessoa and stores the entity. A null entity leaves the fields and the stored client as they
	 * were.
	 */
	private void preencheCliente(ClienteContSistemas cliente) {
		if (cliente != null) {
			txtIdClienteInicial.setLong(cliente.getIdentificador());
			txtClienteInicial.setText(cliente.getTomadorPrestadorRps().getPessoa().getNome());
			setClienteInicial(cliente);
		}
	}

	/**
	 * Works like findCliente for the final-client fields. A null, zero or negative ID opens the
	 * finder, and a positive ID first clears clienteFinal and then is looked up directly.
	 * ExceptionService errors are caught inside, leave "Cliente Inexistente" in the name field and
	 * are logged.
	 */
	private void findClienteFinal(Long Final) throws ExceptionService {
		try {
			if (Final == null || (Final != null && Final <= 0)) {
				ClienteContSistemas c = (ClienteContSistemas) FinderFrame.findOne(DAOFactory.getInstance().getClienteContatoSistemasDAO());
				Service.initialize(BaseDAO.GENERIC_DAO, c, 2);
				preencheClienteFinal(c);
			} else {
				setClienteFinal(null);
				txtClienteFinal.setText("Cliente Inexistente");
				ClienteContSistemas c = (ClienteContSistemas) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getClienteContatoSistemasDAO(), Final);
				Service.initialize(BaseDAO.GENERIC_DAO, c, 2);
				preencheClienteFinal(c);
			}
		} catch (ExceptionService ex) {
			txtClienteFinal.setText("Cliente Inexistente");
			logger.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Final-client version of preencheCliente. It fills the ID and name fields and stores the
	 * entity only when the entity is not null.
	 */
	private void preencheClienteFinal(ClienteContSistemas cliente) {
		if (cliente != null) {
			txtIdClienteFinal.setLong(cliente.getIdentificador());
			txtClienteFinal.setText(cliente.getTomadorPrestadorRps().getPessoa().getNome());
			setClienteFinal(cliente);
		}
	}

	/**
	 * The name fields are disabled, so only a lookup can change them. The defaults 0 and 9999999
	 * give the ID range its starting bounds. The placeholder text here differs from the "Cliente
	 * Inexistente" text that lookups write. No client is stored until a lookup succeeds, so
	 * printing with these defaults sends null names.
	 */
	private void initFields() {
		txtClienteFinal.setEnabled(false);
		txtClienteInicial.setEnabled(false);
		txtIdClienteInicial.setLong(0l);
		txtIdClienteFinal.setLong(9999999l);
		txtClienteInicial.setText("Cliente inexistente!");
		txtClienteFinal.setText("Cliente inexistente!");
	}

	private void initPropriets() {
		// Links the print panel to this class, so the panel's print actions reach
		// isValidBeforePrint and print.
		printReportPanel1.setListener(this);
		putClientProperty("ACCESS", -10);

	}

	/**
	 * Checks run in a fixed order, and the first failure shows its message, moves focus to the
	 * field at fault and returns false. The date check rejects only a final date strictly before
	 * the initial one, so equal dates pass. The client checks run only when filtering is on.
	 */
	@Override
	public boolean isValidBeforePrint(String name) {
		if (!rdbDataCadastro.isSelected() && !rdbDataSolucao.isSelected()) {
			DialogsHelper.showError("Informe o Tipo de Data");
			rdbDataCadastro.requestFocus();
			return false;
		}
		if (txtDataInicial.getCurrentDate() == null) {
			DialogsHelper.showError("Informe a Data Inicial");
			txtDataInicial.requestFocus();
			return false;
		}
		if (txtDataFinal.getCurrentDate() == null) {
			DialogsHelper.showError("Informe a Data Final");
			txtDataFinal.requestFocus();
			return false;
		}
		// Example: an initial date of day 10 and a final date of day 9 fails here, while both on
		// day 10 passes. Both dates are known to be non-null because of the two checks above.
		if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
			DialogsHelper.showError("Data Inicial não pode ser maior que Data Final");
			txtDataInicial.requestFocus();
			return false;
		}
		if (chkCliente.isSelected()) {
			if (txtIdClienteInicial.getLong() == null) {
				DialogsHelper.showError("Informe o cliente inicial");
				txtIdClienteInicial.requestFocus();
				return false;
			}
			if (txtIdClienteFinal.getLong() == null) {
				DialogsHelper.showError("Informe o cliente final");
				txtIdClienteFinal.requestFocus();
				return false;
			}
			// Compares the numeric IDs, not the names. With initial 5 and final 3 the check fails;
			// with 3 and 3 it passes. The IDs don't have to belong to clients that were found.
			if (txtIdClienteInicial.getLong() > txtIdClienteFinal.getLong()) {
				DialogsHelper.showError("Cliente inicial não pode ser maior que cliente final.");
				txtIdClienteInicial.requestFocus();
				return false;
			}
		}
		if (!rdbAnalitico.isSelected() && !rdbSintetico.isSelected()) {
			DialogsHelper.showError("Informe o Tipo de Relatorio");
			rdbAnalitico.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * Builds the parameter map and passes op unchanged to exportSQL. Only ExceptionService is
	 * caught: it is logged and reported with a generic error dialog.
	 */
	@Override
	public void print(String name, int op) {
		try {

			HashMap h = new HashMap();

			// 0 means registration date and 1 means solution date; see getTipoData.
			h.put("TIPO_DATA", getTipoData());
			h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
			h.put("DATA_FINAL", txtDataFinal.getCurrentDate());

			// The flag's int value is sent whether or not the client panel is visible, so the
			// report receives the ID range in both cases.
			h.put("FILTRAR_CLIENTE", chkCliente.isSelectedFlag().intValue());
			// getLong() can be null when the box was cleared and filtering is off, because the
			// null checks in isValidBeforePrint only run when chkCliente is selected; null is then
			// sent as is. intValue also narrows the Long IDs to int.
			h.put("CLIENTE_INICIAL", txtIdClienteInicial.getLong() != null ? txtIdClienteInicial.getLong().intValue() : null);
			h.put("CLIENTE_FINAL", txtIdClienteFinal.getLong() != null ? txtIdClienteFinal.getLong().intValue() : null);
			// The name comes from the stored entity, not from the text field. After a failed
			// lookup of a typed ID no client is stored, so no name is sent.
			h.put("NOME_CLIENTE_INICIAL", getClienteInicial() != null ? getClienteInicial().getTomadorPrestadorRps().getPessoa().getNome() : null);
			h.put("NOME_CLIENTE_FINAL", getClienteFinal() != null ? getClienteFinal().getTomadorPrestadorRps().getPessoa().getNome() : null);

			// Each combo value is read twice. An empty selection sends null for both the ID and
			// the description, and a selected ID is narrowed from Long to int.
			h.put("ID_PROCEDENCIA", getProcedencia() != null ? getProcedencia().getIdentificador().intValue() : null);
			h.put("PROCEDENCIA", getProcedencia() != null ? getProcedencia().getDescricao() : null);
			h.put("ID_CLASSIFICACAO", getClassificacao() != null ? getClassificacao().getIdentificador().intValue() : null);
			h.put("CLASSIFICACAO", getClassificacao() != null ? getClassificacao().getDescricao() : null);

			// Any state other than analytic selected sends 0, including the case where neither
			// radio is selected.
			h.put("ANALITICO_SINTETICO", rdbAnalitico.isSelected() ? 1 : 0);


			h.put("QUEBRAR_PROCEDENCIA", chkQuebrarProcedencia.isSelectedFlag().intValue());
			h.put("QUEBRAR_CLASSIFICACAO", chkQuebrarClassificacao.isSelectedFlag().intValue());

			// The report utility is set up for the logged-in company before getNewPathOutros is
			// called to give the folder to which the report file name is appended.
			CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
			RelatorioService.exportSQL(CoreReportUtil.getNewPathOutros() + "OUTROS_SOLUCOES_VERSAO.jasper", h, op);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o relatório.");
		}

	}

	/**
	 * Loads the classifications first and then the origins, reusing one list variable. A lookup
	 * error or an empty or null result throws at once, so the origin combo is never loaded when
	 * the classification step fails. The thrown exception either carries a plain message or a
	 * LinkClass that points at the frame where the missing records can be registered.
	 */
	private void popularCombos() throws FrameDependenceException {
		Collection lista = null;
		String msgClassificacaoClinte = "Primeiro cadastre Classificações de Marketing";
		String msgProcedenciaSolicitacao = "Primeiro cadastre Procedências de Solicitação";

		try {
			lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOClassificacaoMarketing());
		} catch (ExceptionService e) {
			logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar Classificações de Marketing.");
		}
		if (lista == null || lista.isEmpty()) {
			throw new FrameDependenceException(new LinkClass(ClassificacaoMarketingFrame.class).setTexto(msgClassificacaoClinte));
		}
		// The combo gets its items from an array copy of the query result, in the order the query
		// returned them.
		DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
		cmbClassificacaoMarketing.setModel(model);
		cmbClassificacaoMarketing.clear();

		try {
			lista = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOProcedenciaSolicitacao());
		} catch (ExceptionService e) {
			logger.error(e.getMessage(), e);
			throw new FrameDependenceException("Erro ao pesquisar Procedências de Solicitação.");
		}
		if (lista == null || lista.isEmpty()) {
			throw new FrameDependenceException(new LinkClass(ProcedenciaSolicitacaoFrame.class).setTexto(msgProcedenciaSolicitacao));
		}
		DefaultComboBoxModel model1 = new DefaultComboBoxModel(lista.toArray());
		cmbProcedenciaSolicitacao.setModel(model1);
		cmbProcedenciaSolicitacao.clear();
	}

	/**
	 * Preselects registration date and analytic output, so those two checks in isValidBeforePrint
	 * pass unless the selection is changed later.
	 */
	private void initRadios() {
		rdbDataCadastro.setSelected(true);
		rdbAnalitico.setSelected(true);
	}

	/**
	 * Casts the combo's selected item to ClassificacaoMarketing. The result is null when nothing
	 * is selected, and print then sends null for both classification entries.
	 */
	private ClassificacaoMarketing getClassificacao() {
		ClassificacaoMarketing classificacao = (ClassificacaoMarketing) cmbClassificacaoMarketing.getSelectedItem();
		if (classificacao != null)
			return classificacao;
		return null;
	}

	/**
	 * Same as getClassificacao, for the request origin combo.
	 */
	private ProcedenciaSolicitacao getProcedencia() {
		ProcedenciaSolicitacao procedencia = (ProcedenciaSolicitacao) cmbProcedenciaSolicitacao.getSelectedItem();
		if (procedencia != null)
			return procedencia;
		return null;
	}

	/**
	 * Returns 0 only when the registration date radio is selected. Every other state gives 1,
	 * including when neither radio is selected.
	 */
	private Integer getTipoData() {
		if (rdbDataCadastro.isSelected()) {
			return 0;
		} else {
			return 1;
		}
	}
}
