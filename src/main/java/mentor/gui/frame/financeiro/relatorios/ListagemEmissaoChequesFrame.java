/*
 * Builds a Swing filter panel for a cheque-issuance listing and turns the chosen filters into a
 * parameter map for a Jasper report exported through RelatorioService. Four checkboxes each reveal
 * a criteria panel: a date range of one of three kinds picked by radio buttons, a cheque-number
 * range, a value-account range and a company range. The id fields of the account and company
 * ranges are looked up on focus loss or through search buttons, and the record's description is
 * shown beside them. isValidBeforePrint checks only the enabled filters. print sends their bounds,
 * null bounds for the disabled ones, and an integer flag per checkbox.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.agenciavalor.AgenciaValorUtilities;
import mentor.utilities.agenciavalor.exception.ContaValorNotFoundException;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Acts as its own listener for the print panel, the search buttons, the emission and compensation
 * radio buttons and the four id fields' focus events. actionPerformed and focusLost therefore
 * dispatch by comparing the event source against those fields.
 */
public class ListagemEmissaoChequesFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener{

    /**
     * Receives lookup, parse and export failures; every catch in this class logs here, and most
     * also show a dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Last account found for the initial end of the range; only findContaCarteira writes it and
     * only contaToScreen reads it. print takes the id from the text field instead, so this value
     * only serves to refresh the screen.
     */
    private ContaValores contaInicial;
    /**
     * Last account found for the final end of the range, written by findContaCarteiraFinal and
     * read only by contaToScreenFinal.
     */
    private ContaValores contaFinal;
    
    /**
     * Order matters here: initComponents must run first because the other two init methods
     * dereference the widgets it creates, and the defaults are applied only after the listeners
     * are attached.
     */
    public ListagemEmissaoChequesFrame() {
       initComponents();
       initActionAndFocusListenes();
       initBloquearCamposAndPreencherCampo();
       this.putClientProperty("ACCESS", -10);
    }
    
    /**
     * Registers this instance on the print panel, the four search buttons and the four id fields.
     * It also registers on the emission and compensation radios, which already carry anonymous
     * listeners from initComponents. actionPerformed has no branch for those radios, so only the
     * anonymous listeners react to them. rdbDataValidade is not registered here and relies solely
     * on its anonymous listener.
     */
    private void initActionAndFocusListenes(){
        printReportPanel1.setListener(this);
        rdbDataEmissao.addActionListener(this);
        rdbDataCompensacao.addActionListener(this);
        txtIdContaInicial.addFocusListener(this);
        btnPesquisarInstituicaoFinanceiraInicial.addActionListener(this);
        txtIdContaFinal.addFocusListener(this);
        btnPesquisarInstituicaoFinanceiraFinal.addActionListener(this);
        txtIdentificadorEmpresaInicial.addFocusListener(this);
        btnPesquisarEmpresaInicial.addActionListener(this);
        txtIdentificadorEmpresaFinal.addFocusListener(this);
        btnPesquisarEmpresaFinal.addActionListener(this);
    }
    
    /**
     * Puts the screen into its starting state. Every criteria panel and the date-type panel are
     * hidden, so only the four filter checkboxes show. The description fields are made read-only
     * because lookups fill them. No lookup runs for the defaults, so the account descriptions get
     * placeholder text. Both company ends start at the logged-in company, so enabling the company
     * filter without edits sends that company's id as both bounds.
     */
    private void initBloquearCamposAndPreencherCampo() {
        pnlDataEmissao.setVisible(false);
        pnlDataCompensacao.setVisible(false);
        pnlTipoData.setVisible(false);
        pnlCheques.setVisible(false);
        pnlEmpresa.setVisible(false);
        pnlDataValidade.setVisible(false);
        pnlInstituicaoFinanceira.setVisible(false);
        txtContaValoresInicial.setEditable(false);
        // 0 sits outside focusLost's lookup rule, which only searches ids above zero, so the
        // placeholder set next matches what focusLost itself would show for this value.
        txtIdContaInicial.setLong(new Long(0));
        txtContaValoresInicial.setText("Conta Valor inexistente!");
        txtContaValoresFinal.setEditable(false);
        // With the lower default of 0, enabling the account filter without edits sends 0 and 9999
        // as the two bounds.
        txtIdContaFinal.setLong(new Long(9999));
        txtContaValoresFinal.setText("Conta Valor inexistente!");
        txtDescricaoEmpresaInicial.setEditable(false);
        txtIdentificadorEmpresaInicial.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtDescricaoEmpresaFinal.setEditable(false);
        txtIdentificadorEmpresaFinal.setLong(StaticObjects.getLogedEmpresa().getIdentificador());
        txtDescricaoEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }
      
    /**
     * Creates every widget and lays them out in one GridBagLayout column. The gridy values set the
     * top-to-bottom order, from 1 for the date-type panel to 12 for the print panel. Each filter
     * checkbox panel sits directly above the panel it reveals: 5 above 6, 7 above 8 and 9 above
     * 10. Visibility is not set here; the constructor hides the panels afterwards.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        // Groups the three date-type radios so at most one is selected. leachToDate calls
        // clearSelection on it, so no type is preselected when the date filter is switched on.
        TipoData = new ContatoButtonGroup();
        contatoCheckBox4 = new ContatoCheckBox();
        pnlDataEmissao = new ContatoPanel();
        lblDataEmissaoInicial = new ContatoLabel();
        lblDataEmissaoFinal = new ContatoLabel();
        txtDataEmissaoInicial = new ContatoDateTextField();
        txtDataEmissaoFinal = new ContatoDateTextField();
        pnlTipoData = new ContatoPanel();
        rdbDataEmissao = new ContatoRadioButton();
        rdbDataCompensacao = new ContatoRadioButton();
        rdbDataValidade = new ContatoRadioButton();
        pnlDataCompensacao = new ContatoPanel();
        lblDataCompensacaoInicial = new ContatoLabel();
        lblDataCompensacaoFinal = new ContatoLabel();
        txtDataCompensacaoInicial = new ContatoDateTextField();
        txtDataCompensacaoFinal = new ContatoDateTextField();
        pnlInstituicaoFinanceira = new ContatoPanel();
        lblInstituicaoFinanceiraInicial = new ContatoLabel();
        lblInstituicaoFinanceiraFinal = new ContatoLabel();
        txtIdContaInicial = new ContatoLongTextField();
        txtIdContaFinal = new ContatoLongTextField();
        txtContaValoresInicial = new ContatoTextField();
        txtContaValoresFinal = new ContatoTextField();
        btnPesquisarInstituicaoFinanceiraInicial = new ContatoSearchButton();
        btnPesquisarInstituicaoFinanceiraFinal = new ContatoSearchButton();
        pnlEmpresa = new ContatoPanel();
        lblEmpresaInicial = new ContatoLabel();
        lblEmpresaFinal = new ContatoLabel();
        txtIdentificadorEmpresaInicial = new ContatoLongTextField();
        txtIdentificadorEmpresaFinal = new ContatoLongTextField();
        txtDescricaoEmpresaInicial = new ContatoTextField();
        txtDescricaoEmpresaFinal = new ContatoTextField();
        btnPesquisarEmpresaInicial = new ContatoSearchButton();
        btnPesquisarEmpresaFinal = new ContatoSearchButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlCheques = new ContatoPanel();
        txtNumChequeInicial = new ContatoLongTextField();
        txtNumChequeFinal = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlDataValidade = new ContatoPanel();
        txtDataValidadeInicial = new ContatoDateTextField();
        txtDataValidadeFinal = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        pnlFiltrarData = new ContatoPanel();
        chkLeachToDate = new ContatoCheckBox();
        pnlFiltrarNumCheque = new ContatoPanel();
        chkLeachToNumberC = new ContatoCheckBox();
        pnlFiltrarConta = new ContatoPanel();
        chkLeachToInst = new ContatoCheckBox();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkLeachToEmp = new ContatoCheckBox();

        contatoCheckBox4.setText("contatoCheckBox4");

        setLayout(new java.awt.GridBagLayout());

        pnlDataEmissao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissão", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(320, 70));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(320, 70));

        lblDataEmissaoInicial.setText("Inicial");
        pnlDataEmissao.add(lblDataEmissaoInicial, new java.awt.GridBagConstraints());

        lblDataEmissaoFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEmissao.add(lblDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataEmissaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataEmissao.add(txtDataEmissaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlDataEmissao, gridBagConstraints);

        pnlTipoData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Data", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlTipoData.setMinimumSize(new java.awt.Dimension(320, 50));
        pnlTipoData.setPreferredSize(new java.awt.Dimension(320, 50));

        TipoData.add(rdbDataEmissao);
        rdbDataEmissao.setText("Emissão");
        // Each date-type radio forwards its click to enablePanelsDate, which shows the matching
        // range panel and empties every date field.
        rdbDataEmissao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataEmissaoActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbDataEmissao, new java.awt.GridBagConstraints());

        TipoData.add(rdbDataCompensacao);
        rdbDataCompensacao.setText("Compensação");
        rdbDataCompensacao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataCompensacaoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlTipoData.add(rdbDataCompensacao, gridBagConstraints);

        TipoData.add(rdbDataValidade);
        rdbDataValidade.setText("Validade");
        rdbDataValidade.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbDataValidadeActionPerformed(evt);
            }
        });
        pnlTipoData.add(rdbDataValidade, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlTipoData, gridBagConstraints);

        pnlDataCompensacao.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Compensação", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlDataCompensacao.setMinimumSize(new java.awt.Dimension(320, 70));
        pnlDataCompensacao.setPreferredSize(new java.awt.Dimension(320, 70));

        lblDataCompensacaoInicial.setText("Inicial");
        pnlDataCompensacao.add(lblDataCompensacaoInicial, new java.awt.GridBagConstraints());

        lblDataCompensacaoFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompensacao.add(lblDataCompensacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataCompensacao.add(txtDataCompensacaoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataCompensacao.add(txtDataCompensacaoFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlDataCompensacao, gridBagConstraints);

        pnlInstituicaoFinanceira.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Conta Valores", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlInstituicaoFinanceira.setMinimumSize(new java.awt.Dimension(480, 120));
        pnlInstituicaoFinanceira.setPreferredSize(new java.awt.Dimension(480, 120));

        lblInstituicaoFinanceiraInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlInstituicaoFinanceira.add(lblInstituicaoFinanceiraInicial, gridBagConstraints);

        lblInstituicaoFinanceiraFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlInstituicaoFinanceira.add(lblInstituicaoFinanceiraFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlInstituicaoFinanceira.add(txtIdContaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlInstituicaoFinanceira.add(txtIdContaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlInstituicaoFinanceira.add(txtContaValoresInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlInstituicaoFinanceira.add(txtContaValoresFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlInstituicaoFinanceira.add(btnPesquisarInstituicaoFinanceiraInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlInstituicaoFinanceira.add(btnPesquisarInstituicaoFinanceiraFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlInstituicaoFinanceira, gridBagConstraints);

        pnlEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Empresa", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlEmpresa.setMinimumSize(new java.awt.Dimension(480, 120));
        pnlEmpresa.setPreferredSize(new java.awt.Dimension(480, 120));

        lblEmpresaInicial.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblEmpresaInicial, gridBagConstraints);

        lblEmpresaFinal.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlEmpresa.add(lblEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 on the last row gives the print panel any spare vertical space, and the
        // NORTH anchors keep the rows above packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlCheques.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Cheques", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlCheques.setMinimumSize(new java.awt.Dimension(320, 60));
        pnlCheques.setPreferredSize(new java.awt.Dimension(320, 60));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlCheques.add(txtNumChequeInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlCheques.add(txtNumChequeFinal, gridBagConstraints);

        contatoLabel1.setText("Nº Inicial");
        pnlCheques.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Nº Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 0);
        pnlCheques.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(pnlCheques, gridBagConstraints);

        pnlDataValidade.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Validade", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataValidade.setMinimumSize(new java.awt.Dimension(320, 70));
        pnlDataValidade.setPreferredSize(new java.awt.Dimension(320, 70));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataValidade.add(txtDataValidadeInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataValidade.add(txtDataValidadeFinal, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        pnlDataValidade.add(contatoLabel3, new java.awt.GridBagConstraints());

        contatoLabel4.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataValidade.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(pnlDataValidade, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(320, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(320, 30));
        chkLeachToDate.setText("Filtrar por Data");
        // Toggling the date filter resets the type choice and hides all range panels, so the user
        // must pick a type again each time the filter is turned on.
        chkLeachToDate.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLeachToDateActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkLeachToDate, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlFiltrarNumCheque.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarNumCheque.setMinimumSize(new java.awt.Dimension(320, 30));
        pnlFiltrarNumCheque.setPreferredSize(new java.awt.Dimension(320, 30));
        chkLeachToNumberC.setText("Filtrar pelo Número do Cheque");
        chkLeachToNumberC.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLeachToNumberCActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarNumCheque.add(chkLeachToNumberC, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarNumCheque, gridBagConstraints);

        pnlFiltrarConta.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarConta.setMinimumSize(new java.awt.Dimension(320, 30));
        pnlFiltrarConta.setPreferredSize(new java.awt.Dimension(320, 30));
        chkLeachToInst.setText("Filtrar por Conta Valores");
        chkLeachToInst.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLeachToInstActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarConta.add(chkLeachToInst, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarConta, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(320, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(320, 30));
        chkLeachToEmp.setText("Filtrar por Empresa");
        chkLeachToEmp.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkLeachToEmpActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkLeachToEmp, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);
    }
  
    /**
     * These handlers are wired to the checkboxes and radios in initComponents; each only forwards
     * to the method that updates panel visibility.
     */
    private void chkLeachToDateActionPerformed(java.awt.event.ActionEvent evt) {                                               
        leachToDate();
    }
                                              
    private void chkLeachToNumberCActionPerformed(java.awt.event.ActionEvent evt) {                                                  
        leachToCheques();
    }                                                 

    private void chkLeachToInstActionPerformed(java.awt.event.ActionEvent evt) {                                               
        leachToInstituicao();        
    }                                              

    private void chkLeachToEmpActionPerformed(java.awt.event.ActionEvent evt) {                                              
        leachToEmpresa();
    }                                             

    private void rdbDataEmissaoActionPerformed(java.awt.event.ActionEvent evt) {                                               
        enablePanelsDate();
    }                                              

    private void rdbDataCompensacaoActionPerformed(java.awt.event.ActionEvent evt) {                                                   
        enablePanelsDate();
    }                                                  

    private void rdbDataValidadeActionPerformed(java.awt.event.ActionEvent evt) {                                               
         enablePanelsDate();
    }                                              

	/**
	 * Builds the report parameters in h and exports LISTAGEM_EMISSAO_CHEQUES.jasper from the
	 * listings path in the requested file type. Each range filter contributes its two bounds when
	 * its checkbox is ticked and null bounds otherwise. Each checkbox is also sent as an integer
	 * LEACH_ flag, so the report receives both the switch and the values.
	 */
	@Override
	public void print(String reportName, int fileType) {
		HashMap h = new HashMap();
                // Only one date kind is active per run. Its range goes into its own pair of keys
                // and the other two pairs are put as null. TIPO_DATA carries 0, 1 or 2 for
                // emission, compensation or validity, and ORDENACAO_DATA gets that kind's column
                // expression. If no radio is selected, none of these keys is added;
                // isValidBeforePrint rejects that case.
                if (chkLeachToDate.isSelected()==true){
                    if (rdbDataEmissao.isSelected()){
                        h.put("TIPO_DATA", 0);
		        h.put("DATA_EMISSAO_INICIAL", this.txtDataEmissaoInicial.getCurrentDate());
                        h.put("DATA_EMISSAO_FINAL", this.txtDataEmissaoFinal.getCurrentDate());
                        h.put("DATA_COMPENSACAO_INICIAL", null);  
                        h.put("DATA_COMPENSACAO_FINAL", null);
                        h.put("DATA_VALIDADE_INICIAL", null);
                        h.put("DATA_VALIDADE_FINAL", null);  
                        h.put("ORDENACAO_DATA","c.data_emissao");
                    } else if (rdbDataCompensacao.isSelected()){
                        h.put("TIPO_DATA", 1);
                        h.put("DATA_EMISSAO_INICIAL", null);  
                        h.put("DATA_EMISSAO_FINAL", null);
                        h.put("DATA_VALIDADE_INICIAL", null); 
                        h.put("DATA_VALIDADE_FINAL", null); 
                        h.put("DATA_COMPENSACAO_INICIAL", this.txtDataCompensacaoInicial.getCurrentDate());
                        h.put("DATA_COMPENSACAO_FINAL", this.txtDataCompensacaoFinal.getCurrentDate());
                        h.put("ORDENACAO_DATA", "cc.data_compensacao");
                    } else if (rdbDataValidade.isSelected()) {
                      h.put("TIPO_DATA", 2);
                      h.put("DATA_EMISSAO_INICIAL", null);
                      h.put("DATA_EMISSAO_FINAL", null);
                      h.put("DATA_COMPENSACAO_INICIAL", null);
                      h.put("DATA_COMPENSACAO_FINAL", null);
                      h.put("DATA_VALIDADE_INICIAL", this.txtDataValidadeInicial.getCurrentDate());
                      h.put("DATA_VALIDADE_FINAL", this.txtDataValidadeFinal.getCurrentDate());
                      h.put("ORDENACAO_DATA", "c.data_validade");
                    } 
                } else { 
                    // Without a date filter the report still gets an emission range. Two fixed
                    // literals in day-month-year order, matching the dd-MM-yyyy pattern, give a
                    // very early lower bound and a very late upper bound, with TIPO_DATA 0 and
                    // ordering by c.data_emission. If parsing threw, the catch would only log:
                    // TIPO_DATA and both emission keys would be missing, while the null keys below
                    // are still added.
                    DateFormat dtOutput = new SimpleDateFormat("dd-MM-yyyy");
                try
                {
                    Date dataInicial = dtOutput.parse("11-11-1000");
                    Date dataFinal = dtOutput.parse("11-11-2222");
                    h.put("DATA_EMISSAO_INICIAL", dataInicial);
        	    h.put("DATA_EMISSAO_FINAL", dataFinal);
                    h.put("TIPO_DATA",0);
                } 
                catch (ParseException ex)
                {
                    logger.error(ex.getMessage(),ex);
                }
                    
                    	h.put("DATA_COMPENSACAO_INICIAL", null);
                        h.put("DATA_COMPENSACAO_FINAL", null);
                        h.put("DATA_VALIDADE_INICIAL", null);
                        h.put("DATA_VALIDADE_FINAL", null);  
                        h.put("ORDENACAO_DATA","c.data_emissao");
                }
                // Account and company bounds come from the id fields, not from contaInicial or a
                // looked-up Empresa. Whatever id is typed is therefore sent, even if its lookup
                // failed. When the filter is off, both bounds are null.
                h.put("ID_CONTA_VALOR_INICIAL", chkLeachToInst.isSelected()? txtIdContaInicial.getLong() : null);
                h.put("ID_CONTA_VALOR_FINAL", chkLeachToInst.isSelected()? txtIdContaFinal.getLong() : null);
                h.put("ID_EMPRESA_INICIAL", chkLeachToEmp.isSelected()? txtIdentificadorEmpresaInicial.getLong() : null);
                h.put("ID_EMPRESA_FINAL", chkLeachToEmp.isSelected()? txtIdentificadorEmpresaFinal.getLong() : null);
                // Each LEACH_ flag is the int value of the checkbox's isSelectedFlag. The flags
                // are sent whether or not the matching bounds are null.
                h.put("LEACH_EMPRESA",chkLeachToEmp.isSelectedFlag().intValue());
                h.put("LEACH_INSTITUICAO",chkLeachToInst.isSelectedFlag().intValue());
                h.put("LEACH_CHEQUE",chkLeachToNumberC.isSelectedFlag().intValue());
                h.put("LEACH_DATA",chkLeachToDate.isSelectedFlag().intValue());
                // The cheque numbers are narrowed from Long to int with intValue, which keeps the
                // low 32 bits: 3000000000 typed in the field becomes -1294967296 in the map. When
                // the filter is off, the ternary yields null without unboxing. isValidBeforePrint
                // refuses empty numbers while the filter is on.
                h.put("NUM_CHEQUE_INICIAL", chkLeachToNumberC.isSelected()? txtNumChequeInicial.getLong().intValue() : null);
                h.put("NUM_CHEQUE_FINAL", chkLeachToNumberC.isSelected()? txtNumChequeFinal.getLong().intValue() : null);
                
                // Writes the whole parameter map to standard output, between blank lines, on every
                // print.
                System.out.println("\n\n"+h.toString()+"\n\n");
                try 
                {
                    // The listings directory prefix is concatenated directly with the file name,
                    // so it is used exactly as getNewPathListagens returns it. A failed export is
                    // logged and reported with a generic error dialog, and the method then returns
                    // normally.
                    RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens()+"LISTAGEM_EMISSAO_CHEQUES.jasper", h, fileType);
                } 
                catch (ExceptionService ex) 
                {
                    logger.error(ex.getMessage(), ex);
                    ContatoDialogsHelper.showError("Erro ao gerar o relatório.");
                }
	}

	/**
	 * Checks each enabled filter in a fixed order: date, account, company, cheque number. The
	 * first broken rule shows an error, moves focus to the offending field where there is one, and
	 * returns false, so later rules are skipped. Filters whose checkbox is off are not checked,
	 * even if their hidden fields hold values.
	 */
	@Override
	public boolean isValidBeforePrint(String reportName) {
            if (chkLeachToDate.isSelected()){
                // With the date filter on, a type must be chosen; without this check print would
                // add no date keys at all.
                if(!rdbDataEmissao.isSelected() && !rdbDataCompensacao.isSelected() && !rdbDataValidade.isSelected()){
                   ContatoDialogsHelper.showError("Informe o Tipo de Data!");
                   return false;
               } else if (rdbDataEmissao.isSelected()){
                   if(txtDataEmissaoInicial.getCurrentDate() == null){
                       ContatoDialogsHelper.showError("Informe a Data de Emissão Inicial!");
                       txtDataEmissaoInicial.requestFocus();
                       return false;
                   } else if (txtDataEmissaoFinal.getCurrentDate() == null){
                       ContatoDialogsHelper.showError("Informe a Data de Emissão Final!");
                       txtDataEmissaoFinal.requestFocus();
                       return false;
                   } else if (txtDataEmissaoFinal.getCurrentDate().before(txtDataEmissaoInicial.getCurrentDate())){
                       ContatoDialogsHelper.showError("Data de Emissão Final deve ser maior que a Data de Emissão Inicial!");
                       txtDataEmissaoFinal.requestFocus();
                       return false;
                   }
               } else if (rdbDataCompensacao.isSelected()){
                   if(txtDataCompensacaoInicial.getCurrentDate() == null){
                       ContatoDialogsHelper.showError("Informe a Data de Compensação Inicial!");
                       txtDataCompensacaoInicial.requestFocus();
                       return false;
                   } else if (txtDataCompensacaoFinal.getCurrentDate() == null){
                       ContatoDialogsHelper.showError("Informe a Data de Compensação Final!");
                       txtDataCompensacaoFinal.requestFocus();
                       return false;
                   } else if (txtDataCompensacaoFinal.getCurrentDate().before(txtDataCompensacaoInicial.getCurrentDate())){
                       ContatoDialogsHelper.showError("Data de Compensação Final deve ser maior que a Data de Compensação Inicial!");
                       txtDataCompensacaoFinal.requestFocus();
                       return false;
                   }
               } else if (rdbDataValidade.isSelected()){
            	   if (txtDataValidadeInicial.getCurrentDate() == null) {
            		   DialogsHelper.showError("Informe a Data de Validade Inicial");
            		   txtDataValidadeInicial.requestFocus();
            		   return false;
            	   } else if (txtDataValidadeFinal.getCurrentDate() == null) {
            		   DialogsHelper.showError("Informe a Data de Validade Final");
            		   txtDataValidadeFinal.requestFocus();
            		   return false;
            	   } else if (txtDataValidadeInicial.getCurrentDate().after(txtDataValidadeFinal.getCurrentDate())) {
            		   DialogsHelper.showError("Data de Validade Inicial não pode ser maior que a Data de Validade Final");
            		   txtDataValidadeInicial.requestFocus();
            		   return false;
            	   }
               }
            }
            if (chkLeachToInst.isSelected()){
                if (txtIdContaInicial.getLong() == null){
                    ContatoDialogsHelper.showError("Conta Inicial é Obrigatório!");
                    txtIdContaInicial.requestFocus();
                    return false;
                } else if (txtIdContaFinal.getLong() == null){
                    ContatoDialogsHelper.showError("Conta Final é Obrigatório!");
                    txtIdContaFinal.requestFocus();
                    return false;
                } else if (txtIdContaInicial.getLong() > txtIdContaFinal.getLong()){
                    ContatoDialogsHelper.showError("IConta Final deve ser maior que a Conta Inicial!");
                    txtIdContaFinal.requestFocus();
                    return false;
                }
            }
            if (chkLeachToEmp.isSelected()){
                if (txtIdentificadorEmpresaInicial.getLong() == null){
                    ContatoDialogsHelper.showError("Empresa Inicial é Obrigatório!");
                    txtIdentificadorEmpresaInicial.requestFocus();
                    return false;
                } else if (txtIdentificadorEmpresaFinal.getLong() == null){
                    ContatoDialogsHelper.showError("Empresa Final é Obrigatório!");
                    txtIdentificadorEmpresaFinal.requestFocus();
                    return false;
                } else if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()){
                    ContatoDialogsHelper.showError("Empresa Final deve ser maior que a Empresa Inicial!");
                    txtIdentificadorEmpresaFinal.requestFocus();
                    return false;
                }
            }
            if (chkLeachToNumberC.isSelected()){
                if (txtNumChequeInicial.getLong() == null){
                    ContatoDialogsHelper.showError("O Número do Cheque Inicial é um campo obrigatório!");
                    txtNumChequeInicial.requestFocus();
                    return false;
                } else if (txtNumChequeFinal.getLong() == null){
                    ContatoDialogsHelper.showError("O Número do Cheque Final é um campo obrigatório!");
                    txtNumChequeFinal.requestFocus();
                    return false;
                } else if (txtNumChequeFinal.getLong()< txtNumChequeInicial.getLong()){
                    ContatoDialogsHelper.showError("O Número do Cheque Inicial deve ser menor que o Número do Cheque Final!");
                    txtNumChequeInicial.requestFocus();
                    return false;
                }
            }
		return true;
	}

	/**
	 * Dispatches the four search buttons by identity of the event source. Each search passes null
	 * instead of a typed id to the lookup utilities. Events from the emission and compensation
	 * radios also arrive here and fall through every branch.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(btnPesquisarInstituicaoFinanceiraInicial)){
                    findContaCarteira(null);                    
                }else if(e.getSource().equals(btnPesquisarInstituicaoFinanceiraFinal)){
                    findContaCarteiraFinal(null);                    
                }else if (e.getSource().equals(this.btnPesquisarEmpresaInicial)){
                    // When pesquisarEmpresa returns null, the id field keeps its value and the
                    // description gets the placeholder text.
                    Empresa em = pesquisarEmpresa(null);
                    preencherEmpresaInicial(em);                    
                } else if (e.getSource().equals(this.btnPesquisarEmpresaFinal)){
                    Empresa em = pesquisarEmpresa(null);
                    preencherEmpresaFinal(em);
                }
	}

	@Override
	public void focusGained(FocusEvent e) {}

	/**
	 * When an id field loses focus holding a positive value, a lookup runs. For an empty, zero or
	 * negative id, only the description is replaced with a placeholder and the id stays, so print
	 * would still send it if the filter is on. For example, leaving txtIdContaInicial at its
	 * default 0 shows the account placeholder without querying.
	 */
	@Override
	public void focusLost(FocusEvent e) {
		if (e.getSource().equals(txtIdContaInicial)){
			if ((txtIdContaInicial.getLong() != null) && (txtIdContaInicial.getLong() > 0)){
				findContaCarteira(txtIdContaInicial.getLong());
			} else {
				txtContaValoresInicial.setText("Conta Valor inexistente!");
			}
		} else if (e.getSource().equals(txtIdContaFinal)){
                        if ((txtIdContaFinal.getLong() != null) && (txtIdContaFinal.getLong() > 0)){
                                findContaCarteiraFinal(txtIdContaFinal.getLong());
			} else {
				txtContaValoresFinal.setText("Conta Valor inexistente!");
			}
                } else if (e.getSource().equals(txtIdentificadorEmpresaInicial)){
			if ((txtIdentificadorEmpresaInicial.getLong() != null) && (txtIdentificadorEmpresaInicial.getLong() > 0)){
                                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaInicial.getLong());
				preencherEmpresaInicial(em);
			} else {
				txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
			}
		} else if (e.getSource().equals(txtIdentificadorEmpresaFinal)){
                        if ((txtIdentificadorEmpresaFinal.getLong() != null) && (txtIdentificadorEmpresaFinal.getLong() > 0)){
                                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaFinal.getLong());
				preencherEmpresaFinal(em);
			} else {
				txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
			}
                }
	}
    
    /**
     * Leaves only the emission panel visible and empties all six date fields. Values typed under
     * another date kind therefore never carry over when the user switches radio buttons.
     */
    private void habilitarCamposDataEmissao() {
        pnlDataEmissao.setVisible(true);
        pnlDataCompensacao.setVisible(false);
        txtDataEmissaoInicial.clear();
        txtDataEmissaoFinal.clear();
        txtDataCompensacaoInicial.clear();
        txtDataCompensacaoFinal.clear();
        pnlDataValidade.setVisible(false);
        txtDataValidadeInicial.clear();
        txtDataValidadeFinal.clear();
    }

    /**
     * Same reset as habilitarCamposDataEmissao, but leaves only the compensation panel visible.
     */
    private void habilitarCamposDataCompensacao() {
        pnlDataEmissao.setVisible(false);
        pnlDataCompensacao.setVisible(true);
        txtDataEmissaoInicial.clear();
        txtDataEmissaoFinal.clear();
        txtDataCompensacaoInicial.clear();
        txtDataCompensacaoFinal.clear();
        pnlDataValidade.setVisible(false);
        txtDataValidadeInicial.clear();
        txtDataValidadeFinal.clear();
    }
    
    /**
     * Puts a placeholder into the final account description and leaves the id field unchanged.
     */
    private void clearInstituicaoFinanceiraFinal() {
        txtContaValoresFinal.setText("Instituição Financeira inexistente!");
    }
    
    /**
     * Returns the company found by EmpresaUtilities.findEmpresa, or null after either failure. A
     * missing company and a service error each get their own dialog, and both are logged. The id
     * is null when the call comes from a search button. If findEmpresa returns null without
     * throwing, null is passed back with no dialog.
     */
    private Empresa pesquisarEmpresa(Long id){
        Empresa em = null;
        try {
            em = EmpresaUtilities.findEmpresa(id);
            return em;
        } catch (EmpresaNotFoundException ex){
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Empresa inexistente!");
        } catch (ExceptionService ex){
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Empresa!");
        }
        return em;
    }
    
    /**
     * Copies the found company's identifier back into the id field and its person's name into the
     * description. With null, only the description changes, so the typed id stays in place.
     */
    private void preencherEmpresaInicial(Empresa em){
        if (em != null){
            txtIdentificadorEmpresaInicial.setLong(em.getIdentificador());
            txtDescricaoEmpresaInicial.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }
    
    private void clearEmpresaInicial() {
        txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
    }
    
    /**
     * Mirror of preencherEmpresaInicial for the final end of the company range.
     */
    private void preencherEmpresaFinal(Empresa em){
        if (em != null){
            txtIdentificadorEmpresaFinal.setLong(em.getIdentificador());
            txtDescricaoEmpresaFinal.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaFinal();
        }
    }
    
    private void clearEmpresaFinal() {
        txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
    }

    /**
     * Checking clears the radio selection and hides all three range panels, so the user starts by
     * choosing a type; unchecking also hides the type panel. Both branches empty the emission and
     * compensation fields. The validity fields are not touched here; they are emptied once any
     * radio is chosen. The else-if tests the negation of the first condition, so exactly one
     * branch runs.
     */
    private void leachToDate() {
        if (chkLeachToDate.isSelected()) {
            TipoData.clearSelection();
            pnlTipoData.setVisible(true);
            pnlDataEmissao.setVisible(false);
            pnlDataCompensacao.setVisible(false);
            pnlDataValidade.setVisible(false);
            txtDataEmissaoInicial.clear();
            txtDataEmissaoFinal.clear();
            txtDataCompensacaoInicial.clear();
            txtDataCompensacaoFinal.clear();
        } else if (!chkLeachToDate.isSelected()) {
            pnlTipoData.setVisible(false);
            pnlDataEmissao.setVisible(false);
            pnlDataCompensacao.setVisible(false);
            pnlDataValidade.setVisible(false);
            txtDataEmissaoInicial.clear();
            txtDataEmissaoFinal.clear();
            txtDataCompensacaoInicial.clear();
            txtDataCompensacaoFinal.clear();
        }
    }
    
    /**
     * Runs from the radios' anonymous listeners, after the click has already updated the group's
     * selection, so the clicked radio reads as selected. With no radio selected, nothing changes.
     */
    private void enablePanelsDate() {
        if (rdbDataEmissao.isSelected() == true) {
          habilitarCamposDataEmissao();
        } else if (rdbDataCompensacao.isSelected() == true) {
            habilitarCamposDataCompensacao();
        } else if (rdbDataValidade.isSelected() == true) {
           habilitarCamposDataValidade();
       }
    }
  
    /**
     * Shows or hides the company panel to match its checkbox. Hidden fields keep their values, but
     * print and isValidBeforePrint ignore them while the box is unchecked.
     */
    private void leachToEmpresa(){
        if (chkLeachToEmp.isSelected()){
            pnlEmpresa.setVisible(true);  
        } else if (!chkLeachToEmp.isSelected()){
            pnlEmpresa.setVisible(false);  
        }
    }
    
    /**
     * Same visibility toggle for the account range panel; its values are ignored by print while
     * the box is unchecked.
     */
    private void leachToInstituicao (){
        if (chkLeachToInst.isSelected()){
            pnlInstituicaoFinanceira.setVisible(true);  
        } else if (!chkLeachToInst.isSelected()){
            pnlInstituicaoFinanceira.setVisible(false);  
        }
    }
    
    /**
     * Same visibility toggle for the cheque-number panel.
     */
    private void leachToCheques (){
        if (chkLeachToNumberC.isSelected()){
            pnlCheques.setVisible(true);  
        } else if (!chkLeachToNumberC.isSelected()){
            pnlCheques.setVisible(false);  
        }
    }
    
   
    /**
     * Looks up the initial account through AgenciaValorUtilities.findContaValor and shows it. A
     * null id (from the search button) or a positive id is looked up; zero and negative ids are
     * skipped silently. On a service error or a not-found exception, a dialog is shown and
     * contaInicial and both fields keep their previous values.
     */
    private void findContaCarteira(Long idConta) {        
    	if (idConta == null || idConta > 0) {
            try {
	    		contaInicial = AgenciaValorUtilities.findContaValor(idConta);
	    		contaToScreen();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar as contas.");
            } catch (ContaValorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Conta Não Encontrada.");
            }
        }
    }
    
    /**
     * Writes the account's identifier and its toString text into the two initial fields. A null
     * account clears both fields, id included, unlike the company path, which keeps the id and
     * writes a placeholder.
     */
    private void contaToScreen() {    	
		if (contaInicial != null) {
			txtIdContaInicial.setLong(contaInicial.getIdentificador());	
			txtContaValoresInicial.setText(contaInicial.toString());
		} else {
			clearConta();
		}
    }
    
    private void clearConta() {
		txtIdContaInicial.clear();
		txtContaValoresInicial.clear();
    }
    
     /**
      * Same lookup as findContaCarteira for the final end of the range, storing the result in
      * contaFinal and refreshing through contaToScreenFinal.
      */
     private void findContaCarteiraFinal(Long idConta) {        
    	if (idConta == null || idConta > 0) {
            try {
	    		contaFinal = AgenciaValorUtilities.findContaValor(idConta);
	    		contaToScreenFinal();
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao Buscar as contas.");
            } catch (ContaValorNotFoundException ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError("Conta Não Encontrada.");
            }
        }
    }
    
    /**
     * Same as contaToScreen for the final account fields, clearing both when contaFinal is null.
     */
    private void contaToScreenFinal() {    	
		if (contaFinal != null) {
			txtIdContaFinal.setLong(contaFinal.getIdentificador());	
			txtContaValoresFinal.setText(contaFinal.toString());
		} else {
			clearContaFinal();
		}
    }
    
    private void clearContaFinal() {
            txtIdContaFinal.clear();
            txtContaValoresFinal.clear();
    }
    
	/**
	 * Leaves only the validity panel visible and empties every date field, matching the other two
	 * habilitar methods.
	 */
	private void habilitarCamposDataValidade() {
		pnlDataEmissao.setVisible(false);
        txtDataEmissaoInicial.clear();
        txtDataEmissaoFinal.clear();
        txtDataCompensacaoInicial.clear();
        txtDataCompensacaoFinal.clear();
        pnlDataCompensacao.setVisible(false);
        pnlDataValidade.setVisible(true);
		txtDataValidadeInicial.clear();
		txtDataValidadeFinal.clear();
	}

	/**
	 * Shared by the three date-type radios. Its clearSelection in leachToDate is the only way the
	 * radios return to a state where none is selected.
	 */
	private ContatoButtonGroup TipoData;
    private ContatoCheckBox contatoCheckBox4;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel lblDataCompensacaoFinal;
    private ContatoLabel lblDataCompensacaoInicial;
    private ContatoLabel lblDataEmissaoFinal;
    private ContatoLabel lblDataEmissaoInicial;
    private ContatoLabel lblEmpresaFinal;
    private ContatoLabel lblEmpresaInicial;
    private ContatoLabel lblInstituicaoFinanceiraFinal;
    private ContatoLabel lblInstituicaoFinanceiraInicial;
    private ContatoPanel pnlCheques;
    private ContatoPanel pnlDataCompensacao;
    /**
     * Range panels start hidden and are shown only through the filter checkboxes and, for the date
     * panels, the radio buttons.
     */
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataValidade;    
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarConta;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarNumCheque;
    private ContatoPanel pnlInstituicaoFinanceira;
    private ContatoPanel pnlTipoData;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataCompensacao;
    private ContatoRadioButton rdbDataEmissao;
    private ContatoRadioButton rdbDataValidade;
    private ContatoTextField txtContaValoresFinal;
    private ContatoTextField txtContaValoresInicial;
    private ContatoDateTextField txtDataCompensacaoFinal;
    private ContatoDateTextField txtDataCompensacaoInicial;
    private ContatoDateTextField txtDataEmissaoFinal;
    private ContatoDateTextField txtDataEmissaoInicial;
    private ContatoDateTextField txtDataValidadeFinal;
    private ContatoDateTextField txtDataValidadeInicial;
    private ContatoTextField txtDescricaoEmpresaFinal;
    private ContatoTextField txtDescricaoEmpresaInicial;
    /**
     * The id fields hold the values print sends; the lookups only fill these fields and the
     * description fields beside them.
     */
    private ContatoLongTextField txtIdContaFinal;
    private ContatoLongTextField txtIdContaInicial;
    private ContatoLongTextField txtIdentificadorEmpresaFinal;
    private ContatoLongTextField txtIdentificadorEmpresaInicial;
    private ContatoLongTextField txtNumChequeFinal;
    private ContatoLongTextField txtNumChequeInicial;  
    private ContatoSearchButton btnPesquisarInstituicaoFinanceiraInicial;
    private ContatoSearchButton btnPesquisarInstituicaoFinanceiraFinal;
    private ContatoSearchButton btnPesquisarEmpresaInicial;
    private ContatoSearchButton btnPesquisarEmpresaFinal;
    /**
     * The four filter checkboxes decide which panels are visible, which rules isValidBeforePrint
     * applies and whether print sends bounds or nulls. Each is also sent as a LEACH_ flag.
     */
    private ContatoCheckBox chkLeachToEmp;
    private ContatoCheckBox chkLeachToInst;
    private ContatoCheckBox chkLeachToDate;
    private ContatoCheckBox chkLeachToNumberC;
    // End of variables declaration
}
