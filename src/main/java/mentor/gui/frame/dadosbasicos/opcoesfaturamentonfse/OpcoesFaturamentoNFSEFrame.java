/*
 * Swing screen for editing the NFSe billing options record of the logged company. It lays out
 * three tabs: basic data, NFSe configuration (certificate environment and web-service URLs per
 * city) and e-mail relationship settings. It moves one OpcoesFaturamentoNFSe between those widgets
 * and the entity. afterShow fills the combo boxes from their DAOs, failing when the natureza, tipo
 * RPS or condições lists are empty, then loads the company's existing record into currentObject.
 * newAction refuses a second record for the same company, screenToCurrentObject rebuilds a fresh
 * entity from the widgets, isValidBeforeSave checks the required choices, and confirmAction turns
 * the unique-constraint failure into a readable message. Find and clone are blocked, so each
 * company works with its single record.
 */
package mentor.gui.frame.dadosbasicos.opcoesfaturamentonfse;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.EnderecoWebServNFSe;
import com.touchcomp.basementor.model.vo.ItemServicoRPS;
import com.touchcomp.basementor.model.vo.ModeloEmail;
import com.touchcomp.basementor.model.vo.NaturezaOperacaoRps;
import com.touchcomp.basementor.model.vo.OpcoesFaturamentoNFSe;
import com.touchcomp.basementor.model.vo.RegimeEspecialTributacaoRPS;
import com.touchcomp.basementor.model.vo.ServicoRPS;
import com.touchcomp.basementor.model.vo.ServidorEmail;
import com.touchcomp.basementor.model.vo.TipoRps;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.condicoespagamento.CondicoesPagamentoFrame;
import mentor.gui.frame.rh.tipodocumento.TipoDocumentoFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

/**
 * Extends BasePanel, whose inherited currentObject field holds the OpcoesFaturamentoNFSe this
 * screen shows and builds; currentObjectToScreen reads it, and screenToCurrentObject and afterShow
 * replace it.
 */
public class OpcoesFaturamentoNFSEFrame extends BasePanel implements New, Edit, AfterShow {

    /**
     * Logger keyed to the runtime class. Every catch block in this screen logs its
     * ExceptionService here before rethrowing it or translating it into another exception.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Child panel holding the list of web-service address entries. It is created in the
     * constructor, not in initComponents, and shown inside scrollEnderecos on the URL Cidades tab.
     * Its list is read back into the entity by screenToCurrentObject.
     */
    private EnderecoWebServNFSeFrame pnlEnderecoWebServNFSeFrame;
    private ContatoCheckBox chcGerarRPSAutomatico;
    private ContatoCheckBox chcSalvarRpsSemEmail;
    private ContatoCheckBox chcSugerirCidadeModRPSPrestServ;
    private ContatoCheckBox chkValValorNFChaveNfePreRps;
    private ContatoCheckBox chkValidarConjuntoTranspPreRps;
    /**
     * Filled in afterShow with all payment conditions. isValidBeforeSave rejects an empty choice,
     * and also rejects any condition whose condMutante equals 1.
     */
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbModeloEmailFat;
    private ContatoComboBox cmbModeloEmailPreFat;
    /**
     * Filled in afterShow with all RPS natures; an empty source list stops the screen with a
     * FrameDependenceException instead of leaving the combo empty.
     */
    private ContatoComboBox cmbNaturezaOperacaoRPS;
    private ContatoComboBox cmbServidorEmail;
    private ContatoComboBox cmbTipoRPS;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoButtonGroup contatoButtonGroup3;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel11;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel15;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel21;
    private ContatoPanel contatoPanel3;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoButtonGroup groupCalcFrete;
    private ContatoButtonGroup groupModCalculoImpostos;
    private ContatoButtonGroup groupTipoCertificado;
    private ContatoLabel lblCategoriaPessoa;
    private ContatoLabel lblCategoriaPessoa1;
    private ContatoLabel lblCategoriaPessoa3;
    /**
     * Search panel for the default BusinessIntelligence entry, stored as biNFSe. pnlBINfseXML uses
     * the same DAO and is stored as biNFSeXML.
     */
    private SearchEntityFrame pnlBINfse;
    private SearchEntityFrame pnlBINfseXML;
    private SearchEntityFrame pnlItemServicoRPSPadrao;
    private SearchEntityFrame pnlRegimeEspecialTributacao;
    private SearchEntityFrame pnlServicoRPS;
    /**
     * rdbHomologacao and rdbProducao belong to groupTipoCertificado, so at most one is selected.
     * Homologação is saved as tipoAmbiente 2 and produção as 1.
     */
    private ContatoRadioButton rdbHomologacao;
    /**
     * The five rounding buttons share groupModCalculoImpostos. Their stored codes are 0 for Sempre
     * Alto, 1 for Sempre baixo, and 4, 5 and 6 for Modo 1, Modo 2 and Modo 3, as mapped in
     * currentObjectToScreen and getModoArredondamento.
     */
    private ContatoRadioButton rdbModo1;
    private ContatoRadioButton rdbModo2;
    private ContatoRadioButton rdbModo3;
    private ContatoRadioButton rdbModoSempreAlto;
    private ContatoRadioButton rdbModoSempreBaixo;
    private ContatoRadioButton rdbProducao;
    private ContatoScrollPane scrollEnderecos;
    private ContatoTabbedPane tagOpcoesFaturamentoTransportador;
    /**
     * Percentage of the representative commission base. newAction presets it to 100, and
     * screenToCurrentObject copies it into percBCComissaoRepresentante unchanged.
     */
    private ContatoDoubleTextField txtBCComissaoRepresentante;
    /**
     * The three header fields are made read-only in initComponents; they are filled only by code,
     * from the loaded entity or, in clearScreen, from the current date and the logged company.
     */
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;

    /**
     * Order matters: initComponents must create scrollEnderecos and the search panels before
     * initFields gives the panels their DAOs, and before the address panel is placed in the scroll
     * viewport.
     */
    public OpcoesFaturamentoNFSEFrame() {
        initComponents();
        initFields();
        pnlEnderecoWebServNFSeFrame = new EnderecoWebServNFSeFrame();
        scrollEnderecos.setViewportView(pnlEnderecoWebServNFSeFrame);
    }

    /**
     * Builds the widget tree with GridBagLayout. In the Dados Basicos tab the rows are set by
     * gridy, not by creation order: row 0 tax rounding, 1-2 payment condition, 3-7 check boxes,
     * 8-9 natureza, 10-11 tipo RPS, 12-13 BI panels, 14-16 search panels, 17-18 commission.
     */
    private void initComponents() {

        // Five button groups are created; only groupTipoCertificado and groupModCalculoImpostos
        // receive buttons below.
        groupTipoCertificado = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        contatoButtonGroup3 = new ContatoButtonGroup();
        groupCalcFrete = new ContatoButtonGroup();
        groupModCalculoImpostos = new ContatoButtonGroup();
        tagOpcoesFaturamentoTransportador = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        lblCategoriaPessoa = new ContatoLabel();
        cmbTipoRPS = new ContatoComboBox();
        lblCategoriaPessoa1 = new ContatoLabel();
        cmbCondicoesPagamento = new ContatoComboBox();
        lblCategoriaPessoa3 = new ContatoLabel();
        cmbNaturezaOperacaoRPS = new ContatoComboBox();
        chcGerarRPSAutomatico = new ContatoCheckBox();
        pnlServicoRPS = new SearchEntityFrame();
        pnlBINfse = new SearchEntityFrame();
        contatoPanel21 = new ContatoPanel();
        rdbModoSempreBaixo = new ContatoRadioButton();
        rdbModoSempreAlto = new ContatoRadioButton();
        rdbModo1 = new ContatoRadioButton();
        rdbModo2 = new ContatoRadioButton();
        rdbModo3 = new ContatoRadioButton();
        pnlRegimeEspecialTributacao = new SearchEntityFrame();
        contatoLabel6 = new ContatoLabel();
        txtBCComissaoRepresentante = new ContatoDoubleTextField();
        chcSugerirCidadeModRPSPrestServ = new ContatoCheckBox();
        pnlItemServicoRPSPadrao = new SearchEntityFrame();
        chcSalvarRpsSemEmail = new ContatoCheckBox();
        chkValidarConjuntoTranspPreRps = new ContatoCheckBox();
        chkValValorNFChaveNfePreRps = new ContatoCheckBox();
        pnlBINfseXML = new SearchEntityFrame();
        contatoPanel14 = new ContatoPanel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel15 = new ContatoPanel();
        contatoPanel11 = new ContatoPanel();
        rdbProducao = new ContatoRadioButton();
        rdbHomologacao = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        scrollEnderecos = new ContatoScrollPane();
        contatoPanel3 = new ContatoPanel();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        cmbServidorEmail = new ContatoComboBox();
        cmbModeloEmailPreFat = new ContatoComboBox();
        cmbModeloEmailFat = new ContatoComboBox();
        contatoLabel1 = new ContatoLabel();
        txtEmpresa = new ContatoTextField();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField();

        setLayout(new java.awt.GridBagLayout());

        // The outer tab pane never shrinks below 480x480 and asks for 600x550, which sets the
        // overall size of the screen.
        tagOpcoesFaturamentoTransportador.setMinimumSize(new java.awt.Dimension(480, 480));
        tagOpcoesFaturamentoTransportador.setPreferredSize(new java.awt.Dimension(600, 550));

        // The label text reads "Condições Pagamento" although the field is named for person
        // category; it sits at row 1, directly above cmbCondicoesPagamento at row 2.
        lblCategoriaPessoa.setText("Condições Pagamento");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCategoriaPessoa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The Tipo RPS combo goes to row 11, under its label at row 10, after the natureza pair at
        // rows 8 and 9.
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbTipoRPS, gridBagConstraints);

        lblCategoriaPessoa1.setText("Tipo RPS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCategoriaPessoa1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbCondicoesPagamento, gridBagConstraints);

        lblCategoriaPessoa3.setText("Natureza Operação RPS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        contatoPanel1.add(lblCategoriaPessoa3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(cmbNaturezaOperacaoRPS, gridBagConstraints);

        chcGerarRPSAutomatico.setText("Gerar RPS pelo XML da NFe ao importar pelo recurso de geração de CTE por XML");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcGerarRPSAutomatico, gridBagConstraints);

        // The three wide search panels span 10 columns at rows 14, 15 and 16 with a small weightx,
        // so they stretch less than the full width.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlServicoRPS, gridBagConstraints);

        pnlBINfse.setBorder(javax.swing.BorderFactory.createTitledBorder("BI Impressao NFSe (Padrao)"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlBINfse, gridBagConstraints);

        // Titled panel for the rounding mode, fixed at 400x50 and placed at row 0, spanning 33
        // columns so the five buttons sit on one line.
        contatoPanel21.setBorder(javax.swing.BorderFactory.createTitledBorder("Modo de Cálculo de Impostos"));
        contatoPanel21.setMinimumSize(new java.awt.Dimension(400, 50));
        contatoPanel21.setPreferredSize(new java.awt.Dimension(400, 50));

        // Adding each button to groupModCalculoImpostos makes the five choices mutually exclusive,
        // which getModoArredondamento relies on when it returns the first selected code.
        groupModCalculoImpostos.add(rdbModoSempreBaixo);
        rdbModoSempreBaixo.setText("Sempre baixo");
        contatoPanel21.add(rdbModoSempreBaixo, new java.awt.GridBagConstraints());

        groupModCalculoImpostos.add(rdbModoSempreAlto);
        rdbModoSempreAlto.setText("Sempre Alto");
        contatoPanel21.add(rdbModoSempreAlto, new java.awt.GridBagConstraints());

        groupModCalculoImpostos.add(rdbModo1);
        rdbModo1.setText("Modo 1");
        contatoPanel21.add(rdbModo1, new java.awt.GridBagConstraints());

        groupModCalculoImpostos.add(rdbModo2);
        rdbModo2.setText("Modo 2");
        contatoPanel21.add(rdbModo2, new java.awt.GridBagConstraints());

        groupModCalculoImpostos.add(rdbModo3);
        rdbModo3.setText("Modo 3");
        rdbModo3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbModo3ActionPerformed(evt);
            }
        });
        contatoPanel21.add(rdbModo3, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(7, 5, 0, 0);
        contatoPanel1.add(contatoPanel21, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlRegimeEspecialTributacao, gridBagConstraints);

        contatoLabel6.setText("Base Cálculo Comissão Representante (%)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weighty 1.0 on the last row takes all spare vertical space, which keeps the earlier rows
        // packed at the top of the tab.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel1.add(txtBCComissaoRepresentante, gridBagConstraints);

        chcSugerirCidadeModRPSPrestServ.setText("Sugerir Cidade Modelo RPS como cidade da prestação do serviço");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcSugerirCidadeModRPSPrestServ, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.2;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlItemServicoRPSPadrao, gridBagConstraints);

        chcSalvarRpsSemEmail.setText("Permitir salvar RPS sem informar Email do Tomador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chcSalvarRpsSemEmail, gridBagConstraints);

        chkValidarConjuntoTranspPreRps.setText("Validar obrigatoriedade do campo Conjunto Transportador no Pre RPS Transportes");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chkValidarConjuntoTranspPreRps, gridBagConstraints);

        chkValValorNFChaveNfePreRps.setText("Validar valor da NF (Valor não poderá ser 0) e chave da NFe (Não poderá ficar em branco) na aba NFe Origem do Pré RPS");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(chkValValorNFChaveNfePreRps, gridBagConstraints);

        pnlBINfseXML.setBorder(javax.swing.BorderFactory.createTitledBorder("BI Impressao NFSe (XML)"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(pnlBINfseXML, gridBagConstraints);

        // The first tab holds every option of the basic data group; the next two tabs are added
        // below in order.
        tagOpcoesFaturamentoTransportador.addTab("Dados Basicos", contatoPanel1);

        // The inner tab pane puts its tabs on the left side, holding the Certificado and URL
        // Cidades pages.
        contatoTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        contatoPanel11.setBorder(javax.swing.BorderFactory.createTitledBorder("Identificador Ambiente ?"));
        contatoPanel11.setMinimumSize(new java.awt.Dimension(300, 70));
        contatoPanel11.setPreferredSize(new java.awt.Dimension(300, 70));

        groupTipoCertificado.add(rdbProducao);
        rdbProducao.setText("Produção");
        rdbProducao.setToolTipText("Indentificador de Ambiente, Produção, Notas Fiscais tem valor jurídico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel11.add(rdbProducao, gridBagConstraints);

        groupTipoCertificado.add(rdbHomologacao);
        rdbHomologacao.setText("Homologação");
        rdbHomologacao.setToolTipText("Indentificador de Ambiente, Homologação/Testes, Notas Fiscais não tem valor jurídico");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The large weights give the homologação cell all the spare space, so with NORTHWEST
        // anchoring both radio buttons stay together in the top-left corner.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        contatoPanel11.add(rdbHomologacao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel15.add(contatoPanel11, gridBagConstraints);

        contatoTabbedPane1.addTab("Certificado", contatoPanel15);

        gridBagConstraints = new java.awt.GridBagConstraints();
        // fill BOTH with positive weights lets the address scroll pane grow with the tab, so long
        // URL lists get the full area.
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(scrollEnderecos, gridBagConstraints);

        contatoTabbedPane1.addTab("URL Cidades", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel14.add(contatoTabbedPane1, gridBagConstraints);

        tagOpcoesFaturamentoTransportador.addTab("Configurações NFSe", contatoPanel14);

        // The Relacionamento tab stacks label and combo pairs: e-mail server at rows 0-1,
        // pre-billing model at rows 2-3 and billing model at rows 4-5.
        contatoLabel3.setText("Servidor Email");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel3.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Modelo Email pré faturamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Modelo Email faturamento");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel3.add(cmbServidorEmail, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        contatoPanel3.add(cmbModeloEmailPreFat, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Weights on the last combo absorb extra space, keeping the three pairs at the top-left of
        // the tab.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(cmbModeloEmailFat, gridBagConstraints);

        tagOpcoesFaturamentoTransportador.addTab("Relacionamento", contatoPanel3);

        // The tab pane sits at row 3 under the header row, spans 20 columns and has fill BOTH with
        // weight 1, so it takes all remaining space of the screen.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(tagOpcoesFaturamentoTransportador, gridBagConstraints);

        // The only header label is "Identificador" at row 0; the id, date and company fields share
        // row 1 at columns 0, 7 and 10.
        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtDataCadastro.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 150-pixel left inset pushes the date field away from the identifier field on the
        // same row.
        gridBagConstraints.insets = new java.awt.Insets(0, 150, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

    }

    private void rdbModo3ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    /**
     * Copies currentObject into the widgets only when it is non-null and already has an
     * identificador. A null or unsaved entity returns without touching the screen, so afterShow
     * can call this even when the company has no record yet.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OpcoesFaturamentoNFSe vo = (OpcoesFaturamentoNFSe) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
                // Assumes a saved record always has an empresa with a pessoa; the name shown is
                // the person's name, not an id.
                txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
                txtDataCadastro.setCurrentDate(vo.getDataCadastro());
                // For a combo to show a value, the entity's value must equal an item of the model
                // that afterShow loaded; a JComboBox that is not editable ignores a value missing
                // from its list.
                cmbNaturezaOperacaoRPS.setSelectedItem(vo.getNaturezaOperacaoRPS());
                cmbCondicoesPagamento.setSelectedItem(vo.getCondicoesPagamento());
                cmbTipoRPS.setSelectedItem(vo.getTipoRPS());
                // Search panels need two steps: set the object, then ask the panel to render it.
                // setAndShowCurrentObject is used further down for the regime and default item
                // panels.
                pnlServicoRPS.setCurrentObject(vo.getServicoRPSPadrao());
                pnlServicoRPS.currentObjectToScreen();
                chcGerarRPSAutomatico.setSelectedFlag(vo.getGerarRPSAutImpXML());
                cmbModeloEmailFat.setSelectedItem(vo.getModeloEmailFat());
                cmbModeloEmailPreFat.setSelectedItem(vo.getModeloEmailPrefat());
                cmbServidorEmail.setSelectedItem(vo.getServidorEmail());
                pnlServicoRPS.setCurrentObject(vo.getServicoRPSPadrao());
                pnlServicoRPS.currentObjectToScreen();
                pnlBINfse.setCurrentObject(vo.getBiNFSe());
                pnlBINfse.currentObjectToScreen();
                pnlBINfseXML.setCurrentObject(vo.getBiNFSeXML());
                pnlBINfseXML.currentObjectToScreen();
                pnlRegimeEspecialTributacao.setAndShowCurrentObject(vo.getRegimeEspecialTributacaoRPS());
                // Maps the stored rounding code to a button: 0 selects Sempre Alto, 1 Sempre
                // baixo, 4, 5 and 6 select Modo 1 to Modo 3. A null code or any other value
                // selects nothing, so the group keeps its previous state.
                if (vo.getModoArredondamento() != null) {
                    if (0 == vo.getModoArredondamento().shortValue()) {
                        rdbModoSempreAlto.setSelected(true);
                    } else if (1 == vo.getModoArredondamento().shortValue()) {
                        rdbModoSempreBaixo.setSelected(true);
                    } else if (4 == vo.getModoArredondamento().shortValue()) {
                        rdbModo1.setSelected(true);
                    } else if (5 == vo.getModoArredondamento().shortValue()) {
                        rdbModo2.setSelected(true);
                    } else if (6 == vo.getModoArredondamento().shortValue()) {
                        rdbModo3.setSelected(true);
                    }
                }
                // The commission percentage is shown as stored, for example 100 for a full base.
                txtBCComissaoRepresentante.setDouble(vo.getPercBCComissaoRepresentante());
                // The address panel first receives the entity's collection as it is and moves to
                // its first entry.
                pnlEnderecoWebServNFSeFrame.setList(vo.getEnderecosWebServNFSe());
                pnlEnderecoWebServNFSeFrame.first();
                pnlItemServicoRPSPadrao.setAndShowCurrentObject(vo.getItemServicoRPSPadrao());
                if (vo.getEnderecosWebServNFSe() != null) {
                    // When the collection exists, new ArrayList copies its elements into a
                    // separate list, and the panel is pointed at that copy and moved to the first
                    // entry again.
                    pnlEnderecoWebServNFSeFrame.setList(new ArrayList(vo.getEnderecosWebServNFSe()));
                    pnlEnderecoWebServNFSeFrame.first();
                }
                // 2 = homologacao, qualquer outro valor = producao
                if (vo.getTipoAmbiente() != null && vo.getTipoAmbiente().shortValue() == 2) {
                    rdbHomologacao.setSelected(true);
                } else {
                    // A null tipoAmbiente also lands here. Since screenToCurrentObject writes 1
                    // for produção, a load and save turns any value other than 2 into 1.
                    rdbProducao.setSelected(true);
                }
                // The four option flags are restored last; each getter's value goes straight to
                // its check box.
                chcSugerirCidadeModRPSPrestServ.setSelectedFlag(vo.getSugCidadePrestServModRPS());
                chcSalvarRpsSemEmail.setSelectedFlag(vo.getSalvarRPSSemEmail());
                chkValidarConjuntoTranspPreRps.setSelectedFlag(vo.getValidarConjuntoTranspPreRps());
                chkValValorNFChaveNfePreRps.setSelectedFlag(vo.getValValorNFChaveNfePreRps());
            }
        }
    }

    /**
     * Builds a brand-new entity from the widgets and stores it in currentObject. Properties not
     * copied here stay at their defaults and are not carried over from the loaded record.
     */
    @Override
    public void screenToCurrentObject() {
        OpcoesFaturamentoNFSe vo = new OpcoesFaturamentoNFSe();
        // The id is copied only when positive, so a new record (empty or zero field) stays without
        // an identificador.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The date comes from the read-only field, which clearScreen sets to now and
        // currentObjectToScreen sets to the stored date.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        // The company is always the logged one, never read from the screen. This matches the
        // one-record-per-company lookup in newAction and afterShow.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setCondicoesPagamento((CondicoesPagamento) cmbCondicoesPagamento.getSelectedItem());
        vo.setTipoRPS((TipoRps) cmbTipoRPS.getSelectedItem());
        vo.setNaturezaOperacaoRPS((NaturezaOperacaoRps) cmbNaturezaOperacaoRPS.getSelectedItem());
        vo.setServicoRPSPadrao((ServicoRPS) pnlServicoRPS.getCurrentObject());
        vo.setGerarRPSAutImpXML(chcGerarRPSAutomatico.isSelectedFlag());
        vo.setModeloEmailFat((ModeloEmail) cmbModeloEmailFat.getSelectedItem());
        vo.setModeloEmailPrefat((ModeloEmail) cmbModeloEmailPreFat.getSelectedItem());
        vo.setServidorEmail((ServidorEmail) cmbServidorEmail.getSelectedItem());
        vo.setBiNFSe((BusinessIntelligence) pnlBINfse.getCurrentObject());
        vo.setBiNFSeXML((BusinessIntelligence) pnlBINfseXML.getCurrentObject());
        vo.setRegimeEspecialTributacaoRPS((RegimeEspecialTributacaoRPS) pnlRegimeEspecialTributacao.getCurrentObject());
        // Stores the code of the selected rounding button, or 4 when none is selected.
        vo.setModoArredondamento(getModoArredondamento());
        vo.setPercBCComissaoRepresentante(txtBCComissaoRepresentante.getDouble());
        // Takes the panel's current list as the entity's address collection.
        vo.setEnderecosWebServNFSe(pnlEnderecoWebServNFSeFrame.getList());
        // Each address gets a reference to the new entity, so every address entry points to the
        // record being saved.
        for (EnderecoWebServNFSe v : vo.getEnderecosWebServNFSe()) {
            v.setOpcoesFaturamentoNFSe(vo);
        }
        // Environment code: 2 when homologação is selected, otherwise 1. With neither button
        // selected the record is saved as produção.
        if (rdbHomologacao.isSelected()) {
            vo.setTipoAmbiente((short) 2);
        } else {
            vo.setTipoAmbiente((short) 1);
        }
        vo.setSugCidadePrestServModRPS(chcSugerirCidadeModRPSPrestServ.isSelectedFlag());
        vo.setItemServicoRPSPadrao((ItemServicoRPS) pnlItemServicoRPSPadrao.getCurrentObject());
        vo.setSalvarRPSSemEmail(chcSalvarRpsSemEmail.isSelectedFlag());
        vo.setValidarConjuntoTranspPreRps(chkValidarConjuntoTranspPreRps.isSelectedFlag());
        vo.setValValorNFChaveNfePreRps(chkValValorNFChaveNfePreRps.isSelectedFlag());
        // Replaces the old currentObject; the entity loaded earlier is no longer referenced by
        // this screen.
        this.currentObject = vo;
    }

    /**
     * Inverse of the mapping in currentObjectToScreen. The buttons are checked in a fixed order
     * and the first selected one wins. If none is selected the result is 4, the same as Modo 1;
     * for example, a new record with no button chosen is saved as Modo 1.
     */
    private short getModoArredondamento() {
        if (rdbModoSempreBaixo.isSelected()) {
            return 1;
        } else if (rdbModoSempreAlto.isSelected()) {
            return 0;
        } else if (rdbModo1.isSelected()) {
            return 4;
        } else if (rdbModo2.isSelected()) {
            return 5;
        } else if (rdbModo3.isSelected()) {
            return 6;
        } else {
            return 4;
        }
    }

    /**
     * DAO for OpcoesFaturamentoNFSe; newAction and afterShow query it by empresa to find the
     * company's single record.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOopcoesFaturamentoNFSE();
    }

    @Override
    public void getFirstFocus() {

    }

    /**
     * No report exists for this screen, so printing only shows an error dialog and does not throw.
     */
    @Override
    public void print() throws ExceptionService {
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Gives each search panel the DAO it searches with. This must run after initComponents has
     * created the panels, which the constructor ensures.
     */
    private void initFields() {
        pnlServicoRPS.setBaseDAO(CoreDAOFactory.getInstance().getDAOServicoRPS());
        pnlItemServicoRPSPadrao.setBaseDAO(CoreDAOFactory.getInstance().getDAOItemServicoRPS());
        pnlBINfse.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        // Both BI panels search the same BusinessIntelligence DAO; they differ only by their
        // titled border and by the entity property each one fills.
        pnlBINfseXML.setBaseDAO(DAOFactory.getInstance().getDAOBusinessIntelligence());
        pnlRegimeEspecialTributacao.setBaseDAO(DAOFactory.getInstance().getDAORegimeEspecialTributacaoRPS());
    }

    /**
     * Runs the base clear first, then refills the header: the registration date with the current
     * moment and the company name with the logged company's person name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    /**
     * Delegates the save to the base class. On success it tells the user to leave the system so
     * the changes take effect; on failure it logs the error and rethrows it, translated when it is
     * the duplicate-company case.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // When the failure chain mentions the unique constraint
            // UNQ1_OPCOES_FATURAMENTO_TRANSP, a second record for the same company was attempted,
            // and the user gets a plain message instead of the database error.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OPCOES_FATURAMENTO_TRANSP")) {
                throw new ExceptionService("Já existe um Opção de Faturamento para esta empresa.");
            }
            // Any other failure is rethrown unchanged, so the info dialog below is skipped.
            throw ex;
        }
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

    /**
     * Checks currentObject in a fixed order and stops at the first failure, showing a message and,
     * where a combo exists, moving focus to it. Returns true only when every check passes.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;
        OpcoesFaturamentoNFSe vo = (OpcoesFaturamentoNFSe) currentObject;
        value = TextValidation.validateRequired(vo.getCondicoesPagamento());
        if (!value) {
            DialogsHelper.showInfo("Selecione a Condição de Pagamento.");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }
        // This check dereferences the payment condition, so it must follow the required check,
        // which has already returned false when no condition is set. A condMutante of 1 is
        // rejected; null or any other value is accepted.
        value = vo.getCondicoesPagamento().getCondMutante() != null && (vo.getCondicoesPagamento().getCondMutante().shortValue() == 1);
        if (value) {
            DialogsHelper.showInfo("Condições de Pagamento não pode ser mutante.");
            cmbCondicoesPagamento.requestFocus();
            return false;
        }
        value = TextValidation.validateRequired(vo.getNaturezaOperacaoRPS());
        if (!value) {
            DialogsHelper.showInfo("Selecione a Natureza RPS.");
            cmbNaturezaOperacaoRPS.requestFocus();
            return false;
        }
        // No widget gets focus here because the rounding choice is a button group, not a single
        // field.
        value = TextValidation.validateRequired(vo.getModoArredondamento());
        if (!value) {
            DialogsHelper.showInfo("Modo arredondamento é obrigatório.");
            return false;
        }
        value = TextValidation.validateRequired(vo.getTipoRPS());
        if (!value) {
            DialogsHelper.showInfo("Selecione Tipo RPS.");
            cmbTipoRPS.requestFocus();
            return false;
        }
        // Reaching this line means every check passed, so value is true from the last required
        // check.
        return value;
    }

    /**
     * Allows a new record only when the logged company has none yet, throwing an ExceptionService
     * otherwise. It also presets the commission base to 100 percent.
     */
    @Override
    public void newAction() throws ExceptionService {
        Object o = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
        if (o != null) {
            throw new ExceptionService("Só pode haver um registro cadastrado.");
        }
        txtBCComissaoRepresentante.setDouble(100d);
    }

    /**
     * Loads every combo model, stops with a FrameDependenceException when a required list cannot
     * be read or is empty, then loads and shows the company's existing record. Later steps do not
     * run once one step throws.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();
        // The same variable is reused for each query result in turn.
        List lista = null;

        try {
            lista = Service.simpleFindAll(DAOFactory.getInstance().getNaturezaOperacaoRpsDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as naturezas Operação do CTe." + ex.getMessage());

        }

        // Natureza RPS is required: a null or empty result throws a FrameDependenceException with
        // a link and text asking to register the natures first.
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbNaturezaOperacaoRPS.setModel(model);
        } else {
            throw new FrameDependenceException(new LinkClass(TipoDocumentoFrame.class).setTexto("Primeiro, cadastre as Naturezas RPS"));
        }

        try {
            lista = Service.simpleFindAll(DAOFactory.getInstance().getTipoRpsDAO());
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de RPS." + ex.getMessage());
        }

        if (lista != null && !lista.isEmpty()) {
            // The result is copied into a new ArrayList before converting it to an array for the
            // combo model.
            cmbTipoRPS.setModel((new DefaultComboBoxModel(new ArrayList(lista).toArray())));
        } else {
            throw new FrameDependenceException(new LinkClass(TipoDocumentoFrame.class).setTexto("Primeiro, cadastre os Tipos de RPS"));
        }

        try {
            // Payment conditions are queried with the extra argument "nome"; an empty result
            // throws, pointing to CondicoesPagamentoFrame.
            lista = Service.simpleFindAll(DAOFactory.getInstance().getDAOCondicoesPagamento(), "nome");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as condições de Pagamento." + ex.getMessage());
        }

        if (lista != null && !lista.isEmpty()) {
            cmbCondicoesPagamento.setModel(new DefaultComboBoxModel(lista.toArray()));
        } else {
            throw new FrameDependenceException(new LinkClass(CondicoesPagamentoFrame.class).setTexto("Primeiro Cadastre as Condições de Pagamento"));
        }

        // E-mail models are optional: there is no emptiness check, so an empty result only leaves
        // both combos without items.
        try {
            lista = Service.simpleFindAll(DAOFactory.getInstance().getDAOModeloEmail());
            // Each combo gets its own DefaultComboBoxModel built from a separate array, so
            // choosing a model for billing does not change the pre-billing selection.
            cmbModeloEmailFat.setModel(new DefaultComboBoxModel(lista.toArray()));
            cmbModeloEmailPreFat.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Email." + ex.getMessage());
        }
        try {
            lista = Service.simpleFindAll(DAOFactory.getInstance().getDAOServidorEmail());
            cmbServidorEmail.setModel(new DefaultComboBoxModel(lista.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os servidores de Email." + ex.getMessage());
        }

        try {
            // Looks up the logged company's single record. If there is none, currentObject becomes
            // null, which currentObjectToScreen handles by leaving the screen unchanged.
            currentObject = Service.simpleFindByCriteriaUniqueResult(getDAO(), "empresa", StaticObjects.getLogedEmpresa(), 0);
            callCurrentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar a empresa.");
        }
    }

    /**
     * Searching is always refused with an ExceptionService, steering the user to new or edit,
     * since each company has only one record.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

    /**
     * Cloning is blocked too, but it shows an error dialog instead of throwing.
     */
    @Override
    public void cloneObject() throws Exception {
        DialogsHelper.showError("Operação não permitida. Clique em novo para cadastrar uma nova configuração, ou se já está cadastrada, clique em editar.");
    }

}
