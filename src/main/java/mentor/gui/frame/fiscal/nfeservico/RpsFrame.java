package mentor.gui.frame.fiscal.nfeservico;

import contato.exception.ContatoCPFException;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.ContatoTimeTextField;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchEntityFrame;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.objectobsdinamica.ObjectObsDinamicaPanelFrame;

public class RpsFrame extends BasePanel implements New, FocusListener, ActionListener, Edit, LinkedClass, OptionMenuClass, EntityChangedListener, ItemListener, TableObjectTransformer, ObjectObsDinamicaPanelFrame.ObjOBSDinamicaSource {

    private ContatoTextField TxtIntermediario;
    private ContatoTextField TxtNomeCliente;
    private ContatoButton btnAdicionar;
    private ContatoSearchButton btnAdicionarItemServico;
    private ContatoButton btnConsultarRPS;
    private ContatoButton btnGerarDanfe;
    private ContatoButton btnGerarTitulos;
    private ContatoButton btnIrPara;
    private ContatoButton btnPesquisar;
    private ContatoSearchButton btnPesquisarCjTransportador;
    private ContatoButton btnPesquisarCliente;
    private ContatoButton btnPesquisarDestinatario;
    private ContatoButton btnPesquisarIntermediario;
    private ContatoButton btnPesquisarRPS;
    private ContatoSearchButton btnProcurarRepresentante;
    private ContatoSearchButton btnProcurarPedido;
    private ContatoButton btnRemoveRepresentante;
    private ContatoButton btnRemovePedido;
    private ContatoButton btnRemover;
    private ContatoButton btnRemover1;
    private ContatoDeleteButton btnRemoverItemServico;
    private ContatoCheckBox chcCancelarRPS;
    private ContatoCheckBox chcGerarFinanceiro;
    private ContatoCheckBox chcIsObra;
    private ContatoCheckBox chcRegimeEspRecol;
    private ContatoCheckBox chkIncentivoFiscal;
    private ContatoComboBox cmbCidadePrestServico;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbExibilidadeIss;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbModeloFiscal;
    private ContatoComboBox cmbNaturezaBCCredito;
    private ContatoComboBox cmbRegimeEspecialTrib;
    private ContatoComboBox cmbTipoOperacao;
    private ContatoComboBox cmbTipoServico;
    private ContatoCPFException contatoCPFException1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel12;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel14;
    private ContatoLabel contatoLabel15;
    private ContatoLabel contatoLabel16;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel19;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel31;
    private ContatoLabel contatoLabel32;
    private ContatoLabel contatoLabel33;
    private ContatoLabel contatoLabel34;
    private ContatoLabel contatoLabel35;
    private ContatoLabel contatoLabel36;
    private ContatoLabel contatoLabel37;
    private ContatoLabel contatoLabel38;
    private ContatoLabel contatoLabel39;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel40;
    private ContatoLabel contatoLabel41;
    private ContatoLabel contatoLabel42;
    private ContatoLabel contatoLabel43;
    private ContatoLabel contatoLabel44;
    private ContatoLabel contatoLabel45;
    private ContatoLabel contatoLabel46;
    private ContatoLabel contatoLabel47;
    private ContatoLabel contatoLabel48;
    private ContatoLabel contatoLabel49;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel50;
    private ContatoLabel contatoLabel51;
    private ContatoLabel contatoLabel52;
    private ContatoLabel contatoLabel53;
    private ContatoLabel contatoLabel54;
    private ContatoLabel contatoLabel55;
    private ContatoLabel contatoLabel56;
    private ContatoLabel contatoLabel57;
    private ContatoLabel contatoLabel58;
    private ContatoLabel contatoLabel59;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel60;
    private ContatoLabel contatoLabel61;
    private ContatoLabel contatoLabel62;
    private ContatoLabel contatoLabel63;
    private ContatoLabel contatoLabel64;
    private ContatoLabel contatoLabel65;
    private ContatoLabel contatoLabel66;
    private ContatoLabel contatoLabel67;
    private ContatoLabel contatoLabel68;
    private ContatoLabel contatoLabel69;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel70;
    private ContatoLabel contatoLabel71;

    private void initComponents() {
        groupTipoIss = new ContatoButtonGroup();
        groupTipoDocumento = new ContatoButtonGroup();
        groupMovEstoque = new ContatoButtonGroup();
        contatoCPFException1 = new ContatoCPFException();
        groupTipoCalculo = new ContatoButtonGroup();
        groupFormaCalcPis = new ContatoButtonGroup();
        groupFormaCalcCofins = new ContatoButtonGroup();
        tagItemValores = new ContatoTabbedPane();
        pnlDadosRPS = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        contatoLabel38 = new ContatoLabel();
        txtIdIntermediario = new ContatoLongTextField();
        contatoLabel40 = new ContatoLabel();
        TxtIntermediario = new ContatoTextField();
        btnPesquisarIntermediario = new ContatoButton();
        contatoLabel46 = new ContatoLabel();
        cmbRegimeEspecialTrib = new ContatoComboBox();
        lblTipoOperacao = new ContatoLabel();
        cmbTipoOperacao = new ContatoComboBox();
        pnlCondicaoPagamento = new ContatoPanel();
        contatoLabel32 = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblParcelas = new ContatoLabel();
        txtParcelas = new ContatoTextField();
        contatoLabel49 = new ContatoLabel();
        cmbMeioPagamento = new ContatoComboBox();
        contatoLabel84 = new ContatoLabel();
        cmbCidadePrestServico = new ContatoComboBox();
        pnlServicoRPS = new SearchEntityFrame();
        contatoPanel22 = new ContatoPanel();
        lblMotivoCancelamento = new ContatoLabel();
        chcCancelarRPS = new ContatoCheckBox();
        txtMotivoCancelamento = new ContatoTextField();
        contatoLabel69 = new ContatoLabel();
        txtLoteRps = new ContatoLongTextField();
        btnIrPara = new ContatoButton();
        pnlSituacaoDocumento = new SearchEntityFrame();
        chcRegimeEspRecol = new ContatoCheckBox();
        pnlCnaeTributacao = new ContatoPanel();
        contatoLabel60 = new ContatoLabel();
        txtCodigoTributacaoServico = new ContatoTextField();
        contatoLabel33 = new ContatoLabel();
        txtCNAE = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        cmbModeloFiscal = new ContatoComboBox();
        contatoLabel82 = new ContatoLabel();
        cmbTipoServico = new ContatoComboBox();
        cmbExibilidadeIss = new ContatoComboBox();
        contatoLabel13 = new ContatoLabel();
        chkIncentivoFiscal = new ContatoCheckBox();
        pnlDadosFiscaisImpostos = new ContatoPanel();
        contatoTabbedPane3 = new ContatoTabbedPane();
        pnlDiscriminacaoProduto = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        txtDiscriminacaoProduto = new ContatoTextArea();
        contatoLabel39 = new ContatoLabel();
        pnlCidade = new AutoCompleteSearchEntityFrame();
        contatoLabel66 = new ContatoLabel();
        contatoPanel27 = new ContatoPanel();
        contatoLabel47 = new ContatoLabel();
        txtTipoRPS = new ContatoTextField();
        contatoLabel48 = new ContatoLabel();
        txtNaturezaOperacaoRPS = new ContatoTextField();
        contatoLabel64 = new ContatoLabel();
        txtIncidenciaPISCOFINS = new ContatoTextField();
        pnlContabilizar1 = new ContatoPanel();
        rdbEntrada = new ContatoRadioButton();
        rdbSaida = new ContatoRadioButton();
        pnlFormaCalcCofins = new ContatoPanel();
        rdbCofinsNormal = new ContatoRadioButton();
        rdbCofinsST = new ContatoRadioButton();
        rdbNaoCalcularCofins = new ContatoRadioButton();
        contatoPanel25 = new ContatoPanel();
        rdbIssNaoRetido = new ContatoRadioButton();
        rdbIssRetido = new ContatoRadioButton();
        pnlFormaCalcPis = new ContatoPanel();
        rdbPisST = new ContatoRadioButton();
        rdbPisNormal = new ContatoRadioButton();
        rdbNaoCalcularPis = new ContatoRadioButton();
        contatoPanel9 = new ContatoPanel();
        lblDescricao = new ContatoLabel();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        txtTaxaFederal = new ContatoDoubleTextField();
        txtTaxaMunicipal = new ContatoDoubleTextField();
        txtValorTributoFederal = new ContatoDoubleTextField();
        txtValorTributoMunicipal = new ContatoDoubleTextField();
        contatoLabel67 = new ContatoLabel();
        contatoLabel68 = new ContatoLabel();
        txtDescricaoTrubutos = new ContatoTextField();
        contatoPanel21 = new ContatoPanel();
        rdbModoSempreBaixo = new ContatoRadioButton();
        rdbModoSempreAlto = new ContatoRadioButton();
        rdbModo1 = new ContatoRadioButton();
        rdbModo2 = new ContatoRadioButton();
        rdbModo3 = new ContatoRadioButton();
        contatoLabel73 = new ContatoLabel();
        cmbNaturezaBCCredito = new ContatoComboBox();
        contatoPanel24 = new ContatoPanel();
        pnlContainerImpostos = new ContatoPanel();
        lblValorTotal1 = new ContatoLabel();
        txtValorTotal = new ContatoDoubleTextField();
        contatoLabel16 = new ContatoLabel();
        txtAliquotaCofins = new ContatoDoubleTextField();
        contatoLabel27 = new ContatoLabel();
        txtAliquotaCSLL = new ContatoDoubleTextField();
        contatoLabel31 = new ContatoLabel();
        txtAliquotaISS = new ContatoDoubleTextField(6);
        txtVlrIss = new ContatoDoubleTextField();
        contatoLabel34 = new ContatoLabel();
        txtVlrCSLL = new ContatoDoubleTextField();
        contatoLabel22 = new ContatoLabel();
        contatoLabel28 = new ContatoLabel();
        txtVlrCofins = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        txtAliquotaInss = new ContatoDoubleTextField();
        contatoLabel29 = new ContatoLabel();
        txtAliquotaOutrasRet = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtVlrIssRetido = new ContatoDoubleTextField();
        txtVlrLiqNfse = new ContatoDoubleTextField();
        contatoLabel36 = new ContatoLabel();
        txtVlrIr = new ContatoDoubleTextField();
        contatoLabel24 = new ContatoLabel();
        txtVlrPis = new ContatoDoubleTextField();
        contatoLabel21 = new ContatoLabel();
        contatoLabel15 = new ContatoLabel();
        txtAliquotaPis = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtAliquotaIr = new ContatoDoubleTextField();
        txtVlrOutrasRet = new ContatoDoubleTextField();
        contatoLabel30 = new ContatoLabel();
        txtVlrInss = new ContatoDoubleTextField();
        contatoLabel25 = new ContatoLabel();
        txtBaseCalculo = new ContatoDoubleTextField();
        contatoLabel14 = new ContatoLabel();
        contatoLabel71 = new ContatoLabel();
        txtVlrPisST = new ContatoDoubleTextField();
        contatoLabel72 = new ContatoLabel();
        txtVlrCofinsST = new ContatoDoubleTextField();
        contatoPanel26 = new ContatoPanel();
        contatoTabbedPane2 = new ContatoTabbedPane();
        contatoLabel75 = new ContatoLabel();
        txtBCCofins = new ContatoDoubleTextField();
        contatoLabel76 = new ContatoLabel();
        txtBCCSLL = new ContatoDoubleTextField();
        contatoLabel77 = new ContatoLabel();
        txtBCISS = new ContatoDoubleTextField();
        contatoLabel78 = new ContatoLabel();
        txtBCInss = new ContatoDoubleTextField();
        contatoLabel79 = new ContatoLabel();
        txtBCPis = new ContatoDoubleTextField();
        contatoLabel80 = new ContatoLabel();
        txtBCIr = new ContatoDoubleTextField();
        txtBCOutros = new ContatoDoubleTextField();
        contatoLabel81 = new ContatoLabel();
        contatoPanel28 = new ContatoPanel();
        btnAdicionarItemServico = new ContatoSearchButton();
        btnRemoverItemServico = new ContatoDeleteButton();
        jScrollPane1 = new JScrollPane();
        tblItensServicos = new ContatoTable();
        contatoPanel29 = new ContatoPanel();
        contatoLabel26 = new ContatoLabel();
        txtVlrDescIncon = new ContatoDoubleTextField();
        contatoLabel35 = new ContatoLabel();
        txtDescCond = new ContatoDoubleTextField();
        contatoLabel12 = new ContatoLabel();
        txtVlrDeducao = new ContatoDoubleTextField();
        txtPercDescIncond = new ContatoDoubleTextField(6);
        contatoLabel19 = new ContatoLabel();
        pnlRepresentante = new ContatoPanel();
        pnlPedidos = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        jScrollPane9 = new JScrollPane();
        tblRepresentantes = new MentorTable();
        tblPedidos = new MentorTable();
        pnlButtonsTable = new ContatoPanel();
        pnlButtonsTablePedidos = new ContatoPanel();
        btnProcurarRepresentante = new ContatoSearchButton();
        btnProcurarPedido = new ContatoSearchButton();
        btnRemoveRepresentante = new ContatoButton();
        btnRemovePedido = new ContatoButton();
        contatoPanel3 = new ContatoPanel();
        scrollTituloRepresentante = new JScrollPane();
        tblTituloRepresentante = new MentorTable();
        pnlTableTitulo = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnGerarTitulos = new ContatoButton();
        chcGerarFinanceiro = new ContatoCheckBox();
        contatoPanel4 = new ContatoPanel();
        pnlOBSDinamica = new ObjectObsDinamicaPanelFrame();
        contatoPanel10 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblLancamentos = new ContatoTable();
        pnlPlanoContaCredito = new PlanoContaSearchFrame();
        pnlPlanoContaDebito = new PlanoContaSearchFrame();
        contatoPanel12 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        pnlPreRps = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblPreRps = new ContatoTable();
        pnlBotoes = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoPanel11 = new ContatoPanel();
        contatoLabel50 = new ContatoLabel();
        txtTotalSelecionadosCte = new ContatoDoubleTextField();
        txtTotalNaoSelecionadosCte = new ContatoDoubleTextField();
        contatoLabel51 = new ContatoLabel();
        contatoPanel13 = new ContatoPanel();
        pnlConjuntoTransportador = new ContatoPanel();
        txtPlaca = new ContatoTextField();
        btnPesquisarCjTransportador = new ContatoSearchButton();
        lblPlacaVeiculo = new ContatoLabel();
        lblMotorista = new ContatoLabel();
        txtIdMotorista = new ContatoLongTextField();
        txtMotorista = new ContatoTextField();
        lblTransportadorAgregado = new ContatoLabel();
        txtIdTransoAgregado = new ContatoLongTextField();
        txtTransAgregado = new ContatoTextField();
        jScrollPane6 = new JScrollPane();
        tblVeiculos = new ContatoTable();
        contatoPanel14 = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover1 = new ContatoButton();
        jScrollPane5 = new JScrollPane();
        tblItensNF = new ContatoTable();
        contatoPanel17 = new ContatoPanel();
        txtIdentificadorNfeOrigem = new IdentificadorTextField();
        contatoLabel52 = new ContatoLabel();
        contatoLabel53 = new ContatoLabel();
        txtChave = new ContatoMaskTextField();
        contatoLabel54 = new ContatoLabel();
        txtValorNF = new ContatoDoubleTextField();
        contatoLabel55 = new ContatoLabel();
        contatoLabel56 = new ContatoLabel();
        contatoLabel57 = new ContatoLabel();
        txtDataEmissaoNfe = new ContatoDateTextField();
        txtNrNotaNfe = new ContatoIntegerTextField();
        txtSerieNFe = new ContatoIntegerTextField();
        btnGerarDanfe = new ContatoButton();
        contatoPanel18 = new ContatoPanel();
        contatoPanel19 = new ContatoPanel();
        contatoLabel58 = new ContatoLabel();
        txtIdDestinatario = new ContatoLongTextField();
        contatoLabel59 = new ContatoLabel();
        txtDestinatario = new ContatoTextField();
        btnPesquisarDestinatario = new ContatoButton();
        contatoPanel20 = new ContatoPanel();
        txtIdFaturaCTe = new ContatoLongTextField();
        contatoLabel61 = new ContatoLabel();
        txtIdPagtoTranspAgregado = new ContatoLongTextField();
        contatoLabel62 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        pnlApuracaoLocacaoContrato = new SearchEntityFrame();
        contatoPanel7 = new ContatoPanel();
        contatoPanel8 = new ContatoPanel();
        btnPesquisarRPS = new ContatoButton();
        contatoLabel43 = new ContatoLabel();
        txtNumeroNotaSubs = new ContatoIntegerTextField();
        contatoLabel44 = new ContatoLabel();
        contatoLabel45 = new ContatoLabel();
        txtDataEmissaoSubs = new ContatoDateTextField();
        txtSerieNotaSubs = new ContatoTextField();
        contatoLabel42 = new ContatoLabel();
        txtNumeroNFseSubs = new ContatoLongTextField();
        pnlRelacionamentoPessoa = new SearchEntityFrame();
        contatoPanel30 = new ContatoPanel();
        pnlTipoObra = new ContatoPanel();
        rdbEmpreitadaTotal = new ContatoRadioButton();
        rdbEmpreitadaParcial = new ContatoRadioButton();
        pnlCadastroNacionalObra = new AutoCompleteSearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        txtArt = new ContatoTextField();
        contatoLabel41 = new ContatoLabel();
        txtCodigoObra = new ContatoTextField();
        chcIsObra = new ContatoCheckBox();
        pnlClassificacaoPessoa = new SearchEntityFrame();
        pnlCategoriaPessoa = new SearchEntityFrame();
        contatoPanel23 = new ContatoPanel();
        pnlNomeroNota = new ContatoPanel();
        txtNumeroNFse = new ContatoLongTextField();
        contatoLabel37 = new ContatoLabel();
        contatoLabel65 = new ContatoLabel();
        txtCodigoVerificacao = new ContatoTextField();
        contatoLabel70 = new ContatoLabel();
        txtDataCompetencia = new ContatoDateTimeTextField();
        contatoLabel83 = new ContatoLabel();
        txtCodigoControle = new ContatoTextField();
        pnlEmpresa = new ContatoPanel();
        txtEmpresa = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        btnConsultarRPS = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        contatoLabel5 = new ContatoLabel();
        txtStatusNota = new ContatoIntegerTextField();
        txtSerieNota = new ContatoTextField();
        txtNumeroNota = new ContatoLongTextField();
        txtDataExecucaoServico = new ContatoDateTextField();
        contatoLabel74 = new ContatoLabel();
        txtHoraEmissao = new ContatoTimeTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        txtIdCliente = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        TxtNomeCliente = new ContatoTextField();
        btnPesquisarCliente = new ContatoButton();
        txtEmail = new ContatoTextField();
        contatoLabel63 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoPanel6.setMinimumSize(new Dimension(450, 40));
        contatoPanel6.setPreferredSize(new Dimension(450, 40));

        contatoLabel38.setText("Id. Interm.");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel6.add(contatoLabel38, gridBagConstraints);

        txtIdIntermediario.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdIntermediarioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        contatoPanel6.add(txtIdIntermediario, gridBagConstraints);

        contatoLabel40.setText("Intermediario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(contatoLabel40, gridBagConstraints);

        TxtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel6.add(TxtIntermediario, gridBagConstraints);

        btnPesquisarIntermediario.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarIntermediario.setText("Pesquisar");
        btnPesquisarIntermediario.setMinimumSize(new Dimension(110, 18));
        btnPesquisarIntermediario.setPreferredSize(new Dimension(110, 18));
        btnPesquisarIntermediario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarIntermediarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel6.add(btnPesquisarIntermediario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(contatoPanel6, gridBagConstraints);

        contatoLabel46.setText("Tipo Serviço (Reinf)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(contatoLabel46, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosRPS.add(cmbRegimeEspecialTrib, gridBagConstraints);

        lblTipoOperacao.setText("Tipo de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(lblTipoOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosRPS.add(cmbTipoOperacao, gridBagConstraints);

        pnlCondicaoPagamento.setMaximumSize(new Dimension(500, 40));
        pnlCondicaoPagamento.setMinimumSize(new Dimension(800, 50));
        pnlCondicaoPagamento.setPreferredSize(new Dimension(1000, 50));

        contatoLabel32.setText("Condições de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCondicaoPagamento.add(contatoLabel32, gridBagConstraints);

        cmbCondicoesPagamento.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbCondicoesPagamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCondicaoPagamento.add(cmbCondicoesPagamento, gridBagConstraints);

        lblParcelas.setText("Parcelas (Ex: 30;60;90;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCondicaoPagamento.add(lblParcelas, gridBagConstraints);

        txtParcelas.setMinimumSize(new Dimension(150, 18));
        txtParcelas.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCondicaoPagamento.add(txtParcelas, gridBagConstraints);

        contatoLabel49.setText("Meio Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlCondicaoPagamento.add(contatoLabel49, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCondicaoPagamento.add(cmbMeioPagamento, gridBagConstraints);

        contatoLabel84.setText("Cidade da Empresa Prestadora de Serviços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        pnlCondicaoPagamento.add(contatoLabel84, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCondicaoPagamento.add(cmbCidadePrestServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosRPS.add(pnlCondicaoPagamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(pnlServicoRPS, gridBagConstraints);

        lblMotivoCancelamento.setText("Motivo Cancelamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel22.add(lblMotivoCancelamento, gridBagConstraints);

        chcCancelarRPS.setText("Cancelar RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel22.add(chcCancelarRPS, gridBagConstraints);

        txtMotivoCancelamento.setMinimumSize(new Dimension(350, 18));
        txtMotivoCancelamento.setName(""); // NOI18N
        txtMotivoCancelamento.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel22.add(txtMotivoCancelamento, gridBagConstraints);

        contatoLabel69.setText("Lote RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel22.add(contatoLabel69, gridBagConstraints);

        txtLoteRps.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel22.add(txtLoteRps, gridBagConstraints);

        btnIrPara.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIrPara.setText("Ir Para");
        btnIrPara.setMinimumSize(new Dimension(120, 20));
        btnIrPara.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel22.add(btnIrPara, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel22.add(pnlSituacaoDocumento, gridBagConstraints);

        chcRegimeEspRecol.setText("Regime especial de tributacao");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel22.add(chcRegimeEspRecol, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDadosRPS.add(contatoPanel22, gridBagConstraints);

        contatoLabel60.setText("Cód. Tributação Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCnaeTributacao.add(contatoLabel60, gridBagConstraints);

        txtCodigoTributacaoServico.setMinimumSize(new Dimension(115, 18));
        txtCodigoTributacaoServico.setPreferredSize(new Dimension(115, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCnaeTributacao.add(txtCodigoTributacaoServico, gridBagConstraints);

        contatoLabel33.setText("CNAE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCnaeTributacao.add(contatoLabel33, gridBagConstraints);

        txtCNAE.setMinimumSize(new Dimension(580, 18));
        txtCNAE.setPreferredSize(new Dimension(580, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCnaeTributacao.add(txtCNAE, gridBagConstraints);

        contatoLabel3.setText("Modelo Fiscal de Serviços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCnaeTributacao.add(contatoLabel3, gridBagConstraints);

        cmbModeloFiscal.setMinimumSize(new Dimension(350, 20));
        cmbModeloFiscal.setPreferredSize(new Dimension(350, 20));
        cmbModeloFiscal.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbModeloFiscalItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCnaeTributacao.add(cmbModeloFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(pnlCnaeTributacao, gridBagConstraints);

        contatoLabel82.setText("Regime Especial Tributação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(contatoLabel82, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosRPS.add(cmbTipoServico, gridBagConstraints);

        cmbExibilidadeIss.setMinimumSize(new Dimension(350, 20));
        cmbExibilidadeIss.setPreferredSize(new Dimension(350, 20));
        cmbExibilidadeIss.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbExibilidadeIssItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDadosRPS.add(cmbExibilidadeIss, gridBagConstraints);

        contatoLabel13.setText("Exigibilidade ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(contatoLabel13, gridBagConstraints);

        chkIncentivoFiscal.setText("Incentivo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDadosRPS.add(chkIncentivoFiscal, gridBagConstraints);

        tagItemValores.addTab("Dados RPS", pnlDadosRPS);

        jScrollPane7.setMinimumSize(new Dimension(19, 50));
        jScrollPane7.setPreferredSize(new Dimension(262, 50));

        txtDiscriminacaoProduto.setColumns(20);
        txtDiscriminacaoProduto.setRows(5);
        jScrollPane7.setViewportView(txtDiscriminacaoProduto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDiscriminacaoProduto.add(jScrollPane7, gridBagConstraints);

        contatoLabel39.setText("Cidade Prestação Serviços");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlDiscriminacaoProduto.add(contatoLabel39, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlDiscriminacaoProduto.add(pnlCidade, gridBagConstraints);

        contatoLabel66.setText("Discriminação do Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDiscriminacaoProduto.add(contatoLabel66, gridBagConstraints);

        contatoTabbedPane3.addTab("Discriminação dos Serviços", pnlDiscriminacaoProduto);

        contatoLabel47.setText("Tipo de RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel27.add(contatoLabel47, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel27.add(txtTipoRPS, gridBagConstraints);

        contatoLabel48.setText("Natureza Operação RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel27.add(contatoLabel48, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        contatoPanel27.add(txtNaturezaOperacaoRPS, gridBagConstraints);

        contatoLabel64.setText("Incidência PIS/COFINS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel27.add(contatoLabel64, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(txtIncidenciaPISCOFINS, gridBagConstraints);

        pnlContabilizar1.setBorder(BorderFactory.createTitledBorder("Tipo de Documento/Modelo"));
        pnlContabilizar1.setMinimumSize(new Dimension(420, 44));
        pnlContabilizar1.setPreferredSize(new Dimension(420, 44));

        groupTipoDocumento.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar1.add(rdbEntrada, gridBagConstraints);

        groupTipoDocumento.add(rdbSaida);
        rdbSaida.setText("Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlContabilizar1.add(rdbSaida, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel27.add(pnlContabilizar1, gridBagConstraints);

        pnlFormaCalcCofins.setBorder(BorderFactory.createTitledBorder("Forma de Calculo Cofins"));
        pnlFormaCalcCofins.setMinimumSize(new Dimension(420, 44));
        pnlFormaCalcCofins.setPreferredSize(new Dimension(420, 44));

        groupFormaCalcCofins.add(rdbCofinsNormal);
        rdbCofinsNormal.setText("Sem Cofins ou Normal");
        pnlFormaCalcCofins.add(rdbCofinsNormal, new GridBagConstraints());

        groupFormaCalcCofins.add(rdbCofinsST);
        rdbCofinsST.setText("Cofins ST (Retido)");
        pnlFormaCalcCofins.add(rdbCofinsST, new GridBagConstraints());

        groupFormaCalcCofins.add(rdbNaoCalcularCofins);
        rdbNaoCalcularCofins.setText("Não Calcular");
        pnlFormaCalcCofins.add(rdbNaoCalcularCofins, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel27.add(pnlFormaCalcCofins, gridBagConstraints);

        contatoPanel25.setBorder(BorderFactory.createTitledBorder("Forma Cálculo ISS"));
        contatoPanel25.setMinimumSize(new Dimension(420, 44));
        contatoPanel25.setPreferredSize(new Dimension(420, 44));

        groupTipoIss.add(rdbIssNaoRetido);
        rdbIssNaoRetido.setText("ISS Não Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel25.add(rdbIssNaoRetido, gridBagConstraints);

        groupTipoIss.add(rdbIssRetido);
        rdbIssRetido.setText("ISS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel25.add(rdbIssRetido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel27.add(contatoPanel25, gridBagConstraints);

        pnlFormaCalcPis.setBorder(BorderFactory.createTitledBorder("Forma Calculo Pis"));
        pnlFormaCalcPis.setMinimumSize(new Dimension(420, 44));
        pnlFormaCalcPis.setPreferredSize(new Dimension(420, 44));

        groupFormaCalcPis.add(rdbPisST);
        rdbPisST.setText("PIS ST (Retido)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlFormaCalcPis.add(rdbPisST, gridBagConstraints);

        groupFormaCalcPis.add(rdbPisNormal);
        rdbPisNormal.setText("Sem Pis ou Normal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlFormaCalcPis.add(rdbPisNormal, gridBagConstraints);

        groupFormaCalcPis.add(rdbNaoCalcularPis);
        rdbNaoCalcularPis.setText("Não Calcular");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlFormaCalcPis.add(rdbNaoCalcularPis, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel27.add(pnlFormaCalcPis, gridBagConstraints);

        contatoPanel9.setBorder(BorderFactory.createTitledBorder("Tributação Aproximada do Serviço"));

        lblDescricao.setText("Descrição da tributação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(lblDescricao, gridBagConstraints);

        contatoLabel10.setText("%Federal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("%Municipal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtTaxaFederal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtTaxaMunicipal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtValorTributoFederal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtValorTributoMunicipal, gridBagConstraints);

        contatoLabel67.setText("R$ Federal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel67, gridBagConstraints);

        contatoLabel68.setText("R$ Municipal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel9.add(contatoLabel68, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel9.add(txtDescricaoTrubutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel27.add(contatoPanel9, gridBagConstraints);

        contatoPanel21.setBorder(BorderFactory.createTitledBorder("Modo de Cálculo de Impostos"));
        contatoPanel21.setMinimumSize(new Dimension(400, 44));
        contatoPanel21.setPreferredSize(new Dimension(400, 44));

        groupTipoCalculo.add(rdbModoSempreBaixo);
        rdbModoSempreBaixo.setText("Sempre baixo");
        rdbModoSempreBaixo.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbModoSempreBaixoActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModoSempreBaixo, new GridBagConstraints());

        groupTipoCalculo.add(rdbModoSempreAlto);
        rdbModoSempreAlto.setText("Sempre Alto");
        rdbModoSempreAlto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbModoSempreAltoActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModoSempreAlto, new GridBagConstraints());

        groupTipoCalculo.add(rdbModo1);
        rdbModo1.setText("Modo 1");
        rdbModo1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbModo1ActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModo1, new GridBagConstraints());

        groupTipoCalculo.add(rdbModo2);
        rdbModo2.setText("Modo 2");
        rdbModo2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbModo2ActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModo2, new GridBagConstraints());

        groupTipoCalculo.add(rdbModo3);
        rdbModo3.setText("Modo 3");
        rdbModo3.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbModo3ActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModo3, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 3);
        contatoPanel27.add(contatoPanel21, gridBagConstraints);

        contatoLabel73.setText("Natureza BC Pis Cofins(Somente para entradas)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel27.add(contatoLabel73, gridBagConstraints);

        cmbNaturezaBCCredito.setMinimumSize(new Dimension(350, 20));
        cmbNaturezaBCCredito.setPreferredSize(new Dimension(350, 20));
        cmbNaturezaBCCredito.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbNaturezaBCCreditoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel27.add(cmbNaturezaBCCredito, gridBagConstraints);

        contatoTabbedPane3.addTab("Outros", contatoPanel27);

        lblValorTotal1.setText("Valor Total");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(lblValorTotal1, gridBagConstraints);

        txtValorTotal.setToolTipText("Valor total");
        txtValorTotal.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        txtValorTotal.setMinimumSize(new Dimension(110, 18));
        txtValorTotal.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtValorTotal, gridBagConstraints);

        contatoLabel16.setText("Aliq Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel16, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaCofins, gridBagConstraints);

        contatoLabel27.setText("Aliq CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel27, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaCSLL, gridBagConstraints);

        contatoLabel31.setText("Aliq ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel31, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaISS, gridBagConstraints);

        txtVlrIss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrIss, gridBagConstraints);

        contatoLabel34.setText("Vlr ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel34, gridBagConstraints);

        txtVlrCSLL.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrCSLL, gridBagConstraints);

        contatoLabel22.setText("Vlr Cofins ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel22, gridBagConstraints);

        contatoLabel28.setText("Vlr CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel28, gridBagConstraints);

        txtVlrCofins.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrCofins, gridBagConstraints);

        contatoLabel17.setText("BC Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaInss, gridBagConstraints);

        contatoLabel29.setText("BC Outras Ret.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel29, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaOutrasRet, gridBagConstraints);

        contatoLabel20.setText("Vlr ISS Retido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel20, gridBagConstraints);

        txtVlrIssRetido.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrIssRetido, gridBagConstraints);

        txtVlrLiqNfse.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        txtVlrLiqNfse.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrLiqNfse, gridBagConstraints);

        contatoLabel36.setText("Vlr Liquido Nfse");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel36, gridBagConstraints);

        txtVlrIr.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrIr, gridBagConstraints);

        contatoLabel24.setText("Vlr IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel24, gridBagConstraints);

        txtVlrPis.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrPis, gridBagConstraints);

        contatoLabel21.setText("Vlr Pis ST");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel21, gridBagConstraints);

        contatoLabel15.setText("BC Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel15, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaPis, gridBagConstraints);

        contatoLabel23.setText("BC IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel23, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtAliquotaIr, gridBagConstraints);

        txtVlrOutrasRet.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtVlrOutrasRetFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrOutrasRet, gridBagConstraints);

        contatoLabel30.setText("Vlr Outras Ret");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel30, gridBagConstraints);

        txtVlrInss.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrInss, gridBagConstraints);

        contatoLabel25.setText("Vlr Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel25, gridBagConstraints);

        txtBaseCalculo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBaseCalculo, gridBagConstraints);

        contatoLabel14.setText("BC Geral");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel14, gridBagConstraints);

        contatoLabel71.setText("Vlr Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel71, gridBagConstraints);

        txtVlrPis.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrPisST, gridBagConstraints);

        contatoLabel72.setText("Vlr Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel72, gridBagConstraints);

        txtVlrCofins.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtVlrCofinsST, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlContainerImpostos.add(contatoPanel26, gridBagConstraints);

        pnlContainerImpostos.add(contatoTabbedPane2, new GridBagConstraints());

        contatoLabel75.setText("BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel75, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCCofins, gridBagConstraints);

        contatoLabel76.setText("BC CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel76, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCCSLL, gridBagConstraints);

        contatoLabel77.setText("BC ISS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel77, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCISS, gridBagConstraints);

        contatoLabel78.setText("Aliq Inss");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel78, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCInss, gridBagConstraints);

        contatoLabel79.setText("Aliq Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel79, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCPis, gridBagConstraints);

        contatoLabel80.setText("Aliq IR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel80, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCIr, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlContainerImpostos.add(txtBCOutros, gridBagConstraints);

        contatoLabel81.setText("Aliq Outras Ret.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlContainerImpostos.add(contatoLabel81, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel24.add(pnlContainerImpostos, gridBagConstraints);

        contatoPanel28.add(btnAdicionarItemServico, new GridBagConstraints());
        contatoPanel28.add(btnRemoverItemServico, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        contatoPanel24.add(contatoPanel28, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 150));
        jScrollPane1.setPreferredSize(new Dimension(452, 150));
        tblItensServicos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblItensServicos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel24.add(jScrollPane1, gridBagConstraints);

        contatoLabel26.setText("Vlr Desc. Incond");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(contatoLabel26, gridBagConstraints);

        txtVlrDescIncon.setMinimumSize(new Dimension(90, 25));
        txtVlrDescIncon.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(txtVlrDescIncon, gridBagConstraints);

        contatoLabel35.setText("Vlr Desc. Cond");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(contatoLabel35, gridBagConstraints);

        txtDescCond.setMinimumSize(new Dimension(90, 25));
        txtDescCond.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(txtDescCond, gridBagConstraints);

        contatoLabel12.setText("Valor da Dedução");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel29.add(contatoLabel12, gridBagConstraints);

        txtVlrDeducao.setMinimumSize(new Dimension(90, 25));
        txtVlrDeducao.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel29.add(txtVlrDeducao, gridBagConstraints);

        txtPercDescIncond.setMinimumSize(new Dimension(90, 25));
        txtPercDescIncond.setPreferredSize(new Dimension(90, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(txtPercDescIncond, gridBagConstraints);

        contatoLabel19.setText("Perc. Desc. Incond");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel29.add(contatoLabel19, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        contatoPanel24.add(contatoPanel29, gridBagConstraints);

        contatoTabbedPane3.addTab("Itens", contatoPanel24);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlDadosFiscaisImpostos.add(contatoTabbedPane3, gridBagConstraints);

        tagItemValores.addTab("Dados Fiscais - Impostos", pnlDadosFiscaisImpostos);

        tblRepresentantes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane8.setViewportView(tblRepresentantes);

        tblPedidos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null},
                {null, null, null},
                {null, null, null},
                {null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3"
            }
        ));
        jScrollPane9.setViewportView(tblPedidos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlRepresentante.add(jScrollPane8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlPedidos.add(jScrollPane9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlButtonsTable.add(btnProcurarRepresentante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlButtonsTablePedidos.add(btnProcurarPedido, gridBagConstraints);

        btnRemoveRepresentante.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoveRepresentante.setText("Remover");
        btnRemoveRepresentante.setMaximumSize(new Dimension(120, 20));
        btnRemoveRepresentante.setMinimumSize(new Dimension(120, 20));
        btnRemoveRepresentante.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsTable.add(btnRemoveRepresentante, gridBagConstraints);

        btnRemovePedido.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemovePedido.setText("Remover");
        btnRemovePedido.setMaximumSize(new Dimension(120, 20));
        btnRemovePedido.setMinimumSize(new Dimension(120, 20));
        btnRemovePedido.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlButtonsTablePedidos.add(btnRemovePedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlRepresentante.add(pnlButtonsTable, gridBagConstraints);
        pnlPedidos.add(pnlButtonsTablePedidos, gridBagConstraints);

        tagItemValores.addTab("Representantes", pnlRepresentante);

        scrollTituloRepresentante.setMinimumSize(new Dimension(500, 200));
        scrollTituloRepresentante.setPreferredSize(new Dimension(495, 250));

        tblTituloRepresentante.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        scrollTituloRepresentante.setViewportView(tblTituloRepresentante);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(scrollTituloRepresentante, gridBagConstraints);

        pnlTableTitulo.setMinimumSize(new Dimension(500, 400));

        jScrollPane2.setMaximumSize(new Dimension(500, 200));
        jScrollPane2.setMinimumSize(new Dimension(500, 200));
        jScrollPane2.setPreferredSize(new Dimension(495, 180));

        tblTitulos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblTitulos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        pnlTableTitulo.add(jScrollPane2, gridBagConstraints);

        btnGerarTitulos.setText("Gerar Títulos");
        btnGerarTitulos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarTitulosActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlTableTitulo.add(btnGerarTitulos, gridBagConstraints);

        chcGerarFinanceiro.setText("Gerar Financeiro");
        chcGerarFinanceiro.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcGerarFinanceiroActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        pnlTableTitulo.add(chcGerarFinanceiro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel3.add(pnlTableTitulo, gridBagConstraints);

        tagItemValores.addTab("Títulos", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(pnlOBSDinamica, gridBagConstraints);

        tagItemValores.addTab("Observação", contatoPanel4);

        tblLancamentos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane3.setViewportView(tblLancamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel10.add(jScrollPane3, gridBagConstraints);

        pnlPlanoContaCredito.setBorder(BorderFactory.createTitledBorder("Plano Conta Debito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel10.add(pnlPlanoContaCredito, gridBagConstraints);

        pnlPlanoContaDebito.setBorder(BorderFactory.createTitledBorder("Plano Conta Crédito"));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        contatoPanel10.add(pnlPlanoContaDebito, gridBagConstraints);

        tagItemValores.addTab("Lançamentos Contábeis", contatoPanel10);

        contatoTabbedPane1.setTabPlacement(JTabbedPane.LEFT);

        tblPreRps.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblPreRps);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlPreRps.add(jScrollPane4, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(110, 20));
        btnPesquisar.setPreferredSize(new Dimension(110, 20));
        btnPesquisar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnPesquisar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(110, 20));
        btnRemover.setPreferredSize(new Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        pnlBotoes.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        pnlPreRps.add(pnlBotoes, gridBagConstraints);

        contatoLabel50.setText("Total Selecionados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel11.add(contatoLabel50, gridBagConstraints);

        txtTotalSelecionadosCte.setMinimumSize(new Dimension(110, 18));
        txtTotalSelecionadosCte.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel11.add(txtTotalSelecionadosCte, gridBagConstraints);

        txtTotalNaoSelecionadosCte.setMinimumSize(new Dimension(110, 18));
        txtTotalNaoSelecionadosCte.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel11.add(txtTotalNaoSelecionadosCte, gridBagConstraints);

        contatoLabel51.setText("Total Não Selecionados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel11.add(contatoLabel51, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        pnlPreRps.add(contatoPanel11, gridBagConstraints);

        contatoTabbedPane1.addTab("Pre-Rps", pnlPreRps);

        txtPlaca.setMinimumSize(new Dimension(110, 18));
        txtPlaca.setPreferredSize(new Dimension(110, 18));
        txtPlaca.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtPlacaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtPlaca, gridBagConstraints);

        btnPesquisarCjTransportador.setText("Conjunto Transportador");
        btnPesquisarCjTransportador.setMinimumSize(new Dimension(170, 20));
        btnPesquisarCjTransportador.setPreferredSize(new Dimension(170, 20));
        btnPesquisarCjTransportador.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCjTransportadorActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(btnPesquisarCjTransportador, gridBagConstraints);

        lblPlacaVeiculo.setText("Placa do Veículo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblPlacaVeiculo, gridBagConstraints);

        lblMotorista.setText("Motorista");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblMotorista, gridBagConstraints);

        txtIdMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdMotorista, gridBagConstraints);

        txtMotorista.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtMotorista, gridBagConstraints);

        lblTransportadorAgregado.setText("Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlConjuntoTransportador.add(lblTransportadorAgregado, gridBagConstraints);

        txtIdTransoAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtIdTransoAgregado, gridBagConstraints);

        txtTransAgregado.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlConjuntoTransportador.add(txtTransAgregado, gridBagConstraints);

        tblVeiculos.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblVeiculos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(6, 5, 0, 0);
        pnlConjuntoTransportador.add(jScrollPane6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel13.add(pnlConjuntoTransportador, gridBagConstraints);

        contatoTabbedPane1.addTab("Conjunto Transportador", contatoPanel13);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/update.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new Dimension(110, 20));
        btnAdicionar.setPreferredSize(new Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel16.add(btnAdicionar, new GridBagConstraints());

        btnRemover1.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover1.setText("Remover");
        btnRemover1.setMinimumSize(new Dimension(110, 20));
        btnRemover1.setPreferredSize(new Dimension(110, 20));
        btnRemover1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemover1ActionPerformed(evt);
            }
        });
        contatoPanel16.add(btnRemover1, new GridBagConstraints());

        contatoPanel15.add(contatoPanel16, new GridBagConstraints());

        tblItensNF.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblItensNF);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel15.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel14.add(contatoPanel15, gridBagConstraints);

        contatoTabbedPane1.addTab("Produtos Transportados", contatoPanel14);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtIdentificadorNfeOrigem, gridBagConstraints);

        contatoLabel52.setText("Chave NFe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel52, gridBagConstraints);

        contatoLabel53.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel17.add(contatoLabel53, gridBagConstraints);

        txtChave.setMinimumSize(new Dimension(400, 18));
        txtChave.setPreferredSize(new Dimension(400, 18));

        try {
            MaskFormatter mask = new MaskFormatter("####  ####  ####  ####  ####  ####  ####  ####  ####  ####  ####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory =
               new DefaultFormatterFactory(mask, mask, mask);
               txtChave.setFormatterFactory(factory);
        } catch (ParseException e) {
        e.printStackTrace();
        }
        txtChave.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtChaveFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtChave, gridBagConstraints);

        contatoLabel54.setText("Valor da NF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(contatoLabel54, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel17.add(txtValorNF, gridBagConstraints);

        contatoLabel55.setText("Série");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(contatoLabel55, gridBagConstraints);

        contatoLabel56.setText("Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel17.add(contatoLabel56, gridBagConstraints);

        contatoLabel57.setText("Nr. Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel17.add(contatoLabel57, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel17.add(txtDataEmissaoNfe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        contatoPanel17.add(txtNrNotaNfe, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel17.add(txtSerieNFe, gridBagConstraints);

        btnGerarDanfe.setIcon(new ImageIcon(getClass().getResource("/images/print.png"))); // NOI18N
        btnGerarDanfe.setText("Gerar Danfe");
        btnGerarDanfe.setMinimumSize(new Dimension(126, 20));
        btnGerarDanfe.setPreferredSize(new Dimension(126, 20));
        btnGerarDanfe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGerarDanfeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        contatoPanel17.add(btnGerarDanfe, gridBagConstraints);

        contatoTabbedPane1.addTab("NFe Origem", contatoPanel17);

        contatoPanel19.setMinimumSize(new Dimension(450, 33));
        contatoPanel19.setPreferredSize(new Dimension(450, 33));

        contatoLabel58.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(contatoLabel58, gridBagConstraints);

        txtIdDestinatario.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdDestinatarioFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel19.add(txtIdDestinatario, gridBagConstraints);

        contatoLabel59.setText("Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(contatoLabel59, gridBagConstraints);

        TxtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(txtDestinatario, gridBagConstraints);

        btnPesquisarDestinatario.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarDestinatario.setText("Pesquisar");
        btnPesquisarDestinatario.setMinimumSize(new Dimension(110, 18));
        btnPesquisarDestinatario.setPreferredSize(new Dimension(110, 18));
        btnPesquisarDestinatario.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarDestinatarioActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel19.add(btnPesquisarDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 10, 0);
        contatoPanel18.add(contatoPanel19, gridBagConstraints);

        contatoTabbedPane1.addTab("Destinatario", contatoPanel18);

        contatoPanel20.setMinimumSize(new Dimension(310, 33));
        contatoPanel20.setPreferredSize(new Dimension(310, 33));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel20.add(txtIdFaturaCTe, gridBagConstraints);

        contatoLabel61.setText("Id. Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel20.add(contatoLabel61, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel20.add(txtIdPagtoTranspAgregado, gridBagConstraints);

        contatoLabel62.setText("Id. Pagto Transp. Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel20.add(contatoLabel62, gridBagConstraints);

        contatoTabbedPane1.addTab("Outros", contatoPanel20);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel12.add(contatoTabbedPane1, gridBagConstraints);

        tagItemValores.addTab("Transportes", contatoPanel12);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(pnlApuracaoLocacaoContrato, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel5.add(contatoPanel7, gridBagConstraints);

        contatoPanel8.setBorder(BorderFactory.createTitledBorder("RPS substituto"));
        btnPesquisarRPS.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarRPS.setText("Pesquisar RPS");
        btnPesquisarRPS.setMinimumSize(new Dimension(150, 18));
        btnPesquisarRPS.setPreferredSize(new Dimension(150, 18));
        btnPesquisarRPS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarRPSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(btnPesquisarRPS, gridBagConstraints);

        contatoLabel43.setText("Numero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel43, gridBagConstraints);

        txtNumeroNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtNumeroNotaSubs, gridBagConstraints);

        contatoLabel44.setText("Serie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel44, gridBagConstraints);

        contatoLabel45.setText("Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel45, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtDataEmissaoSubs, gridBagConstraints);

        txtSerieNotaSubs.setMinimumSize(new Dimension(70, 18));
        txtSerieNotaSubs.setPreferredSize(new Dimension(70, 18));
        txtSerieNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtSerieNotaSubs, gridBagConstraints);

        contatoLabel42.setText("Nº da NFse");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel8.add(contatoLabel42, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel8.add(txtNumeroNFseSubs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel5.add(contatoPanel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(pnlRelacionamentoPessoa, gridBagConstraints);

        contatoPanel30.setBorder(BorderFactory.createTitledBorder("Construção Civil"));
        pnlTipoObra.setBorder(BorderFactory.createTitledBorder("Indicativo de Prestação de Serviço em Obras de Construção Civil"));
        rdbEmpreitadaTotal.setSelected(true);
        rdbEmpreitadaTotal.setText("Obra de Construção Civil - Empreitada Total");
        pnlTipoObra.add(rdbEmpreitadaTotal, new GridBagConstraints());

        rdbEmpreitadaParcial.setText("Obra de Construção Civil - Empreitada Parcial");
        pnlTipoObra.add(rdbEmpreitadaParcial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel30.add(pnlTipoObra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel30.add(pnlCadastroNacionalObra, gridBagConstraints);

        contatoLabel2.setText("Art");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel30.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel30.add(txtArt, gridBagConstraints);

        contatoLabel41.setText("Codigo da obra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel30.add(contatoLabel41, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel30.add(txtCodigoObra, gridBagConstraints);

        chcIsObra.setText("Nota de Obra Civil");
        chcIsObra.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                chcIsObraItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel30.add(chcIsObra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel5.add(contatoPanel30, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(pnlClassificacaoPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel5.add(pnlCategoriaPessoa, gridBagConstraints);

        tagItemValores.addTab("Outros", contatoPanel5);

        pnlNomeroNota.setMinimumSize(new Dimension(400, 40));
        pnlNomeroNota.setPreferredSize(new Dimension(400, 40));

        txtNumeroNFse.setMinimumSize(new Dimension(150, 18));
        txtNumeroNFse.setPreferredSize(new Dimension(150, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNomeroNota.add(txtNumeroNFse, gridBagConstraints);

        contatoLabel37.setText("Numero da NFse");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlNomeroNota.add(contatoLabel37, gridBagConstraints);

        contatoLabel65.setText("Código Verificação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeroNota.add(contatoLabel65, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeroNota.add(txtCodigoVerificacao, gridBagConstraints);

        contatoLabel70.setText("Data Competência NFSe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeroNota.add(contatoLabel70, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        pnlNomeroNota.add(txtDataCompetencia, gridBagConstraints);

        contatoLabel83.setText("Código Controle");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeroNota.add(contatoLabel83, gridBagConstraints);

        txtCodigoControle.setMinimumSize(new Dimension(350, 25));
        txtCodigoControle.setName(""); // NOI18N
        txtCodigoControle.setPreferredSize(new Dimension(350, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlNomeroNota.add(txtCodigoControle, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel23.add(pnlNomeroNota, gridBagConstraints);

        tagItemValores.addTab("NFSe", contatoPanel23);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(tagItemValores, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        pnlEmpresa.add(txtDataCadastro, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(contatoLabel1, gridBagConstraints);

        btnConsultarRPS.setIcon(new ImageIcon(getClass().getResource("/images/connect.png"))); // NOI18N
        btnConsultarRPS.setText("Consultar RPS Sefaz");
        btnConsultarRPS.setMaximumSize(new Dimension(200, 20));
        btnConsultarRPS.setMinimumSize(new Dimension(200, 20));
        btnConsultarRPS.setPreferredSize(new Dimension(200, 20));
        btnConsultarRPS.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnConsultarRPSActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnConsultarRPS, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        contatoPanel1.setMinimumSize(new Dimension(520, 45));
        contatoPanel1.setPreferredSize(new Dimension(520, 45));
        contatoLabel4.setText("Numero");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        contatoLabel6.setText("Serie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        tagItemValores.addTab("Pedidos", pnlPedidos);

        contatoLabel7.setText("Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataEmissao, gridBagConstraints);

        contatoLabel5.setText("Status");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        txtStatusNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtStatusNota, gridBagConstraints);

        txtSerieNota.setMinimumSize(new Dimension(70, 18));
        txtSerieNota.setPreferredSize(new Dimension(70, 18));
        txtSerieNota.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtSerieNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(txtNumeroNota, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(txtDataExecucaoServico, gridBagConstraints);

        contatoLabel74.setText("Execução serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(contatoLabel74, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtHoraEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setMinimumSize(new Dimension(450, 40));
        contatoPanel2.setPreferredSize(new Dimension(450, 40));

        contatoLabel8.setText("Id. Tom.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIdCliente, gridBagConstraints);

        contatoLabel9.setText("Email");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel2.add(contatoLabel9, gridBagConstraints);

        TxtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(TxtNomeCliente, gridBagConstraints);

        btnPesquisarCliente.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarCliente.setText("Pesquisar");
        btnPesquisarCliente.setMinimumSize(new Dimension(110, 18));
        btnPesquisarCliente.setPreferredSize(new Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(btnPesquisarCliente, gridBagConstraints);

        txtEmail.setMinimumSize(new Dimension(350, 18));
        txtEmail.setPreferredSize(new Dimension(350, 18));
        TxtNomeCliente.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(txtEmail, gridBagConstraints);

        contatoLabel63.setText("Tomador do Servico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel2.add(contatoLabel63, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel2, gridBagConstraints);
    }
}
