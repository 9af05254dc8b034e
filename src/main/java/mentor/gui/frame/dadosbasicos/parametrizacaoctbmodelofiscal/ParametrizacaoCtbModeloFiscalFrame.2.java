package mentor.gui.frame.dadosbasicos.parametrizacaoctbmodelofiscal;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.frame.BasePanel;

/**
 * Cadastro screen for the accounting parametrization of a fiscal model. It is laid out entirely
 * with GridBagLayout and also serves as the action, focus and option-menu listener.
 */
public class ParametrizacaoCtbModeloFiscalFrame extends BasePanel implements ActionListener, FocusListener, OptionMenuClass {

    private ContatoButton btnCofinsCredora;
    private ContatoButton btnCofinsDevedora;
    private ContatoButton btnCofinsSt;
    private ContatoButton btnContSoc;
    private ContatoButton btnContaCredora;
    private ContatoButton btnContaDevedora;
    private ContatoButton btnCredCustoProd;
    private ContatoButton btnDebCustoProd;
    private ContatoButton btnDifAliquota;
    private ContatoButton btnFunrural;
    private ContatoButton btnIcmsCredora;
    private ContatoButton btnIcmsDevedora;
    private ContatoButton btnIcmsStCredora;
    private ContatoButton btnIcmsStDevedora;
    private ContatoButton btnInss;
    private ContatoButton btnInssNaoRetCred;
    private ContatoButton btnInssNaoRetDeb;
    private ContatoButton btnIpiCredora;
    private ContatoButton btnIpiDevedora;
    private ContatoButton btnIrrf;
    private ContatoButton btnIssCredora;
    private ContatoButton btnIssDevedora;
    private ContatoButton btnLei10833;
    private ContatoButton btnOutros;
    private ContatoSearchButton btnPesquisarCategoriaPessoa;
    private ContatoSearchButton btnPesquisarClassificacao;
    private ContatoSearchButton btnPesquisarEmpresa;
    private ContatoSearchButton btnPesquisarModeloFiscal;
    private ContatoSearchButton btnPesquisarNatOperacao;
    private ContatoSearchButton btnPesquisarSubEspecie;
    private ContatoSearchButton btnPesquisarUF;
    private ContatoButton btnPisCredora;
    private ContatoButton btnPisDevedora;
    private ContatoButton btnPisSt;
    private ContatoButton btnRat;
    private ContatoDeleteButton btnRemoverCategoriaPessoa;
    private ContatoDeleteButton btnRemoverClassificacao;
    private ContatoDeleteButton btnRemoverEmpresa;
    private ContatoDeleteButton btnRemoverModeloFiscal;
    private ContatoDeleteButton btnRemoverNatOperacao;
    private ContatoDeleteButton btnRemoverSubEspecie;
    private ContatoDeleteButton btnRemoverUF;
    private ContatoButton btnSenar;
    private ContatoButton btnSestSenat;
    private ContatoButton btnValorAgregadoCredito;
    private ContatoButton btnValorAgregadoDebito;
    private ContatoCheckBox chcNaoContabilizarDebCred;
    private ContatoCheckBox chcRespeitarPlanoContaClienteIpiCred;
    private ContatoCheckBox chcRespeitarPlanoContaClienteIpiDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCofinsSt;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoContSoc;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoCredor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoDifAliq;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoFunrural;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsCredor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsDevedor;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsStCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIcmsStDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoInss;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIpiCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIpiDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIrrf;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIssCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoIssDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoLei10833;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoOutros;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisCred;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisDev;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoPisSt;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoRat;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoSenar;
    private ContatoCheckBox chcRespeitarPlanoContaProdutoSestSenat;
    private ContatoCheckBox chcRespeitarPlanoContaUFFundoPobrezaCredor;

    // Builds the form layout: tabs, panels, masked fields, labels, buttons and check boxes.
    private void initComponents() {

        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoTabbedPane2 = new ContatoTabbedPane();
        pnlProdutos = new ContatoPanel();
        contatoScrollPane1 = new ContatoScrollPane();
        contatoPanel2 = new ContatoPanel();
        contatoPanel6 = new ContatoPanel();
        txtReduzidaPisCredora = new ContatoTextField();
        txtReduzidaIpiDevedora = new ContatoTextField();
        txtReduzidaIcmsStDevedora = new ContatoTextField();
        txtReduzidaIpiCredora = new ContatoTextField();
        txtReduzidaCofinsDevedora = new ContatoTextField();
        txtReduzidaPisDevedora = new ContatoTextField();
        txtReduzidaIcmsStCredora = new ContatoTextField();
        txtReduzidaIssDevedora = new ContatoTextField();
        txtReduzidaIcmsDevedora = new ContatoTextField();
        txtReduzidaCofinsCredora = new ContatoTextField();
        txtReduzidaIrrf = new ContatoTextField();
        txtReduzidaIcmsCredora = new ContatoTextField();
        txtReduzidaFunrural = new ContatoTextField();
        txtReduzidaLei10833 = new ContatoTextField();
        txtReduzidaSestSenat = new ContatoTextField();
        txtReduzidaInss = new ContatoTextField();
        txtReduzidaDifAliquota = new ContatoTextField();
        txtReduzidaContSoc = new ContatoTextField();
        txtReduzidaOutros = new ContatoTextField();
        txtReduzidaPisSt = new ContatoTextField();
        txtReduzidaCofinsSt = new ContatoTextField();
        txtReduzidaDebCustoProd = new ContatoTextField();
        txtReduzidaCredCustoProd = new ContatoTextField();
        jLabel68 = new ContatoLabel();
        jLabel69 = new ContatoLabel();
        jLabel71 = new ContatoLabel();
        jLabel72 = new ContatoLabel();
        jLabel74 = new ContatoLabel();
        jLabel77 = new ContatoLabel();
        jLabel80 = new ContatoLabel();
        jLabel88 = new ContatoLabel();
        jLabel89 = new ContatoLabel();
        jLabel90 = new ContatoLabel();
        jLabel83 = new ContatoLabel();
        jLabel56 = new ContatoLabel();
        jLabel75 = new ContatoLabel();
        jLabel78 = new ContatoLabel();
        jLabel81 = new ContatoLabel();
        jLabel84 = new ContatoLabel();
        jLabel91 = new ContatoLabel();
        jLabel92 = new ContatoLabel();
        jLabel93 = new ContatoLabel();
        lblPisSt3 = new ContatoLabel();
        lblCofinsSt2 = new ContatoLabel();
        lblPisSt4 = new ContatoLabel();
        lblPisSt5 = new ContatoLabel();
        txtReduzidaIssCredora = new ContatoTextField();
        jLabel57 = new ContatoLabel();
        lblCofinsSt3 = new ContatoLabel();
        lblCofinsSt4 = new ContatoLabel();
        txtReduzidaRat = new ContatoTextField();
        txtReduzidaSenar = new ContatoTextField();
        lbValorAgregadoDebito = new ContatoLabel();
        txtReduzidaValorAgregadoDebito = new ContatoTextField();
        lblValorAgregadoCredito = new ContatoLabel();
        txtReduzidaValorAgregadoCredito = new ContatoTextField();
        lblInssNaoRetDeb = new ContatoLabel();
        txtReduzidaInssNaoRetDeb = new ContatoTextField();
        lblInssNaoRetCred = new ContatoLabel();
        txtReduzidaInssNaoRetCred = new ContatoTextField();
        contatoPanel10 = new ContatoPanel();
        txtContaIcmsDevedora = new ContatoMaskTextField();
        txtContaIcmsCredora = new ContatoMaskTextField();
        txtContaPisDevedora = new ContatoMaskTextField();
        txtContaPisCredora = new ContatoMaskTextField();
        txtContaCofinsDevedora = new ContatoMaskTextField();
        txtContaCofinsCredora = new ContatoMaskTextField();
        txtContaIpiDevedora = new ContatoMaskTextField();
        txtContaIpiCredora = new ContatoMaskTextField();
        txtContaIcmsStDevedora = new ContatoMaskTextField();
        txtContaIcmsStCredora = new ContatoMaskTextField();
        txtContaIrrf = new ContatoMaskTextField();
        txtContaIssDevedora = new ContatoMaskTextField();
        txtContaInss = new ContatoMaskTextField();
        txtContaSestSenat = new ContatoMaskTextField();
        txtContaDifAliquota = new ContatoMaskTextField();
        txtContaLei10833 = new ContatoMaskTextField();
        txtContaFunrural = new ContatoMaskTextField();
        txtContaContSoc = new ContatoMaskTextField();
        txtContaOutros = new ContatoMaskTextField();
        txtContaPisSt = new ContatoMaskTextField();
        txtContaCofinsSt = new ContatoMaskTextField();
        txtContaCredCustoProd = new ContatoMaskTextField();
        txtContaDebCustoProd = new ContatoMaskTextField();
        txtContaIssCredora = new ContatoMaskTextField();
        txtContaRat = new ContatoMaskTextField();
        txtContaSenar = new ContatoMaskTextField();
        txtContaValorAgregadoCredito = new ContatoMaskTextField();
        txtContaValorAgregadoDebito = new ContatoMaskTextField();
        txtContaInssNaoRetDeb = new ContatoMaskTextField();
        txtContaInssNaoRetCred = new ContatoMaskTextField();
        contatoPanel11 = new ContatoPanel();
        txtDescricaoIcmsDevedora = new ContatoTextField();
        txtDescricaoIcmsCredora = new ContatoTextField();
        txtDescricaoPisDevedora = new ContatoTextField();
        txtDescricaoPisCredora = new ContatoTextField();
        txtDescricaoCofinsDevedora = new ContatoTextField();
        txtDescricaoCofinsCredora = new ContatoTextField();
        txtDescricaoIpiDevedora = new ContatoTextField();
        txtDescricaoIpiCredora = new ContatoTextField();
        txtDescricaoIcmsStDevedora = new ContatoTextField();
        txtDescricaoIcmsStCredora = new ContatoTextField();
        txtDescricaoIrrf = new ContatoTextField();
        txtDescricaoIssDevedora = new ContatoTextField();
        txtDescricaoInss = new ContatoTextField();
        txtDescricaoFunrural = new ContatoTextField();
        txtDescricaoLei10833 = new ContatoTextField();
        txtDescricaoContSoc = new ContatoTextField();
        txtDescricaoDifAliquota = new ContatoTextField();
        txtDescricaoSestSenat = new ContatoTextField();
        txtDescricaoOutros = new ContatoTextField();
        txtDescricaoPisSt = new ContatoTextField();
        txtDescricaoCofinsSt = new ContatoTextField();
        txtDescricaoCredCustoProd = new ContatoTextField();
        txtDescricaoDebCustoProd = new ContatoTextField();
        txtDescricaoIssCredora = new ContatoTextField();
        txtDescricaoSenar = new ContatoTextField();
        txtDescricaoRat = new ContatoTextField();
        txtDescricaoValorAgregadoCredito = new ContatoTextField();
        txtDescricaoValorAgregadoDebito = new ContatoTextField();
        txtDescricaoInssNaoRetDeb = new ContatoTextField();
        txtDescricaoInssNaoRetCred = new ContatoTextField();
        contatoPanel3 = new ContatoPanel();
        contatoPanel16 = new ContatoPanel();
        btnIcmsDevedora = new ContatoButton();
        btnIcmsCredora = new ContatoButton();
        btnPisDevedora = new ContatoButton();
        btnPisCredora = new ContatoButton();
        btnCofinsDevedora = new ContatoButton();
        btnCofinsCredora = new ContatoButton();
        btnIpiDevedora = new ContatoButton();
        btnIpiCredora = new ContatoButton();
        btnIcmsStDevedora = new ContatoButton();
        btnIcmsStCredora = new ContatoButton();
        btnIrrf = new ContatoButton();
        btnIssDevedora = new ContatoButton();
        btnInss = new ContatoButton();
        btnFunrural = new ContatoButton();
        btnLei10833 = new ContatoButton();
        btnDifAliquota = new ContatoButton();
        btnSestSenat = new ContatoButton();
        btnContSoc = new ContatoButton();
        btnOutros = new ContatoButton();
        btnPisSt = new ContatoButton();
        btnCofinsSt = new ContatoButton();
        btnDebCustoProd = new ContatoButton();
        btnCredCustoProd = new ContatoButton();
        btnIssCredora = new ContatoButton();
        chcRespeitarPlanoContaProdutoIcmsDevedor = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIcmsCredor = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoPisDev = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoPisCred = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoCofinsDev = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoCofinsCred = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIpiCred = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIpiDev = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIcmsStDev = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIcmsStCred = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIssDev = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIssCred = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoIrrf = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoInss = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoFunrural = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoLei10833 = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoContSoc = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoDifAliq = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoSestSenat = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoOutros = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoPisSt = new ContatoCheckBox();
        chcRespeitarPlanoContaProdutoCofinsSt = new ContatoCheckBox();
        chcRespeitarPlanoContaClienteIpiCred = new ContatoCheckBox();
        chcRespeitarPlanoContaClienteIpiDev = new ContatoCheckBox();
        btnSenar = new ContatoButton();
        chcRespeitarPlanoContaProdutoRat = new ContatoCheckBox();
        btnRat = new ContatoButton();
        chcRespeitarPlanoContaProdutoSenar = new ContatoCheckBox();
        btnValorAgregadoCredito = new ContatoButton();
        btnValorAgregadoDebito = new ContatoButton();
        btnInssNaoRetDeb = new ContatoButton();
        btnInssNaoRetCred = new ContatoButton();
        pnlPlanoContaGerencial = new PlanoContaGerencialSearchFrame();
        contatoPanel17 = new ContatoPanel();
        contatoPanel4 = new ContatoPanel();
        txtReduzidaContaDevedora = new ContatoTextField();
        txtReduzidaContaCredora = new ContatoTextField();
        contatoLabel13 = new ContatoLabel();
        contatoLabel14 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        txtCodigoDevedora = new ContatoMaskTextField();
        txtCodigoCredora = new ContatoMaskTextField();
        contatoPanel12 = new ContatoPanel();
        txtDescricaoDevedora = new ContatoTextField();
        txtDescricaoCredora = new ContatoTextField();
        contatoPanel13 = new ContatoPanel();
        chcRespeitarPlanoContaProdutoCredor = new ContatoCheckBox();
        btnContaDevedora = new ContatoButton();
        btnContaCredora = new ContatoButton();
        chcRespeitarPlanoContaProdutoDevedor = new ContatoCheckBox();
        contatoPanel14 = new ContatoPanel();
        contatoPanel15 = new ContatoPanel();
        chcNaoContabilizarDebCred = new ContatoCheckBox();
        pnlPlanoContaGerencialCustoProd = new PlanoContaGerencialSearchFrame();
        contatoPanel1 = new ContatoPanel();
        pnlIcmsDifalOrigemCredor = new PlanoContaSearchFrame();
        pnlIcmsDifalDestinoDevedor = new PlanoContaSearchFrame();
        pnlIcmsDifalDestinoCredor = new PlanoContaSearchFrame();
        pnlIcmsDifalOrigemDevedor = new PlanoContaSearchFrame();
        chcRespeitarPlanoContaUFIcmsDifalDevedor = new ContatoCheckBox();
        chcRespeitarPlanoContaUFIcmsDifalCredor = new ContatoCheckBox();
        pnlFundoPobrezaDevedor = new PlanoContaSearchFrame();
        pnlFundoPobrezaCredor = new PlanoContaSearchFrame();
        chcRespeitarPlanoContaUFFundoPobrezaDevedor = new ContatoCheckBox();
        chcRespeitarPlanoContaUFFundoPobrezaCredor = new ContatoCheckBox();
        pnlEspecie = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblSubEspecie = new ContatoTable();
        contatoPanel7 = new ContatoPanel();
        btnPesquisarSubEspecie = new ContatoSearchButton();
        btnRemoverSubEspecie = new ContatoDeleteButton();
        pnlNaturezaOperacao = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        tblNatOperacao = new ContatoTable();
        contatoPanel8 = new ContatoPanel();
        btnPesquisarNatOperacao = new ContatoSearchButton();
        btnRemoverNatOperacao = new ContatoDeleteButton();
        pnlModeloFiscal = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        tblModeloFiscal = new ContatoTable();
        contatoPanel9 = new ContatoPanel();
        btnPesquisarModeloFiscal = new ContatoSearchButton();
        btnRemoverModeloFiscal = new ContatoDeleteButton();
        pnlEmpresa = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblEmpresas = new ContatoTable();
        contatoPanel18 = new ContatoPanel();
        btnPesquisarEmpresa = new ContatoSearchButton();
        btnRemoverEmpresa = new ContatoDeleteButton();
        pnlCategoriaPessoa = new ContatoPanel();
        jScrollPane6 = new JScrollPane();
        tblCategoriaPessoa = new ContatoTable();
        contatoPanel19 = new ContatoPanel();
        btnPesquisarCategoriaPessoa = new ContatoSearchButton();
        btnRemoverCategoriaPessoa = new ContatoDeleteButton();
        pnlCategoriaPessoa1 = new ContatoPanel();
        jScrollPane7 = new JScrollPane();
        tblUFs = new ContatoTable();
        contatoPanel20 = new ContatoPanel();
        btnPesquisarUF = new ContatoSearchButton();
        btnRemoverUF = new ContatoDeleteButton();
        pnlCategoriaPessoa2 = new ContatoPanel();
        jScrollPane8 = new JScrollPane();
        tblClassifiacaoPessoas = new ContatoTable();
        contatoPanel21 = new ContatoPanel();
        btnPesquisarClassificacao = new ContatoSearchButton();
        btnRemoverClassificacao = new ContatoDeleteButton();
        pnlGrupoEmpresa = new SearchEntityFrame();
        // Minimum and preferred are both 804x1500, so a scrolling host keeps the full height
        // instead of squeezing the tabbed pane below it.
        setMinimumSize(new Dimension(804, 1500));
        setPreferredSize(new Dimension(804, 1500));
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        // The identifier is shown but never typed, so the user cannot edit the key here.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Row 2 is left empty. That gap puts the description label on row 3 and its field on row
        // 4.
        contatoLabel1.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        txtDescricao.setToolTipText("Descrição");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(320, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        // Spans five columns so the description field can run under the date field's column.
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 2);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data em que foi efetuado o Cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 100-pixel left inset pushes the date to the right of the identifier on the same row,
        // gridy 1.
        gridBagConstraints.insets = new Insets(0, 100, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        // The outer tabbed pane is fixed at 800x1200, while the inner "Contábil" pane is 948 wide.
        // The wider inner content relies on the scroll pane below rather than on the outer size.
        contatoTabbedPane1.setBorder(BorderFactory.createEtchedBorder());
        contatoTabbedPane1.setMinimumSize(new java.awt.Dimension(800, 1200));
        contatoTabbedPane1.setPreferredSize(new java.awt.Dimension(800, 1200));
        contatoTabbedPane2.setMinimumSize(new java.awt.Dimension(948, 1000));
        contatoTabbedPane2.setPreferredSize(new java.awt.Dimension(948, 1000));
        pnlProdutos.setMinimumSize(new java.awt.Dimension(738, 1000));
        pnlProdutos.setPreferredSize(new java.awt.Dimension(738, 1000));
        // Minimum height is 900 but preferred is 800, so the scroll pane normally shows less than
        // its 900-high content and a vertical scrollbar appears.
        contatoScrollPane1.setMaximumSize(new java.awt.Dimension(800, 900));
        contatoScrollPane1.setMinimumSize(new java.awt.Dimension(800, 900));
        contatoScrollPane1.setPreferredSize(new java.awt.Dimension(800, 800));
        contatoPanel2.setMaximumSize(new java.awt.Dimension(9999, 1999));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(800, 900));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(800, 900));
        // This is the first of four side-by-side column panels: Reduzida, Conta Contábil,
        // Descrição and the button column. Each tax line uses the same gridy in all four panels so
        // the rows line up horizontally. Moving a line means changing that gridy in every panel.
        contatoPanel6.setBorder(BorderFactory.createTitledBorder("Reduzida"));
        contatoPanel6.setMinimumSize(new java.awt.Dimension(180, 867));
        contatoPanel6.setName("");
        contatoPanel6.setPreferredSize(new java.awt.Dimension(180, 867));
        // Rows in these columns run from gridy 2 to 31. Rows 0 and 1 are unused, so the first line
        // starts just under the titled border.
        txtReduzidaPisCredora.setToolTipText("Conta Reduzida de Atualização Monetaria Pagas");
        txtReduzidaPisCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaPisCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaPisCredora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaPisCredora, gridBagConstraints);

        txtReduzidaIpiDevedora.setToolTipText("Conta Reduzida de Despesas Bancarias Recebidas");
        txtReduzidaIpiDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIpiDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIpiDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIpiDevedora, gridBagConstraints);

        txtReduzidaIcmsStDevedora.setToolTipText("Conta Reduzida de Juros Recebidos");
        txtReduzidaIcmsStDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsStDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIcmsStDevedora, gridBagConstraints);

        txtReduzidaIpiCredora.setToolTipText("Conta Reduzida de Despesas Bancarias Pagas");
        txtReduzidaIpiCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIpiCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIrrf.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIpiCredora, gridBagConstraints);

        txtReduzidaCofinsDevedora.setToolTipText("Conta Reduzida de Multas Recebidas");
        txtReduzidaCofinsDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaCofinsDevedora, gridBagConstraints);

        txtReduzidaPisDevedora.setToolTipText("Conta Reduzida de Atualização Monetaria Recebidas");
        txtReduzidaPisDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaPisDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaPisDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaPisDevedora, gridBagConstraints);

        txtReduzidaIcmsStCredora.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaIcmsStCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsStCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsStCredora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIcmsStCredora, gridBagConstraints);

        txtReduzidaIssDevedora.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaIssDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Some rows carry weightx 1.0 and others do not. Within one column this only matters when
        // the panel is wider than its fields, because the weight decides which cell takes the
        // extra width.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIssDevedora, gridBagConstraints);

        txtReduzidaIcmsDevedora.setToolTipText("Conta Reduzida de Descontos Concebidos");
        txtReduzidaIcmsDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIcmsDevedora, gridBagConstraints);

        txtReduzidaCofinsCredora.setToolTipText("Conta Reduzida de Multas Pagas");
        txtReduzidaCofinsCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsCredora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaCofinsCredora, gridBagConstraints);

        txtReduzidaIrrf.setToolTipText("Conta Reduzida de Despesas Bancarias Pagas");
        txtReduzidaIrrf.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIrrf.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIrrf.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIrrf, gridBagConstraints);

        txtReduzidaIcmsCredora.setToolTipText("Conta Reduzida de Descontos Recebidos");
        txtReduzidaIcmsCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIcmsCredora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIcmsCredora, gridBagConstraints);

        txtReduzidaFunrural.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaFunrural.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaFunrural.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaFunrural, gridBagConstraints);

        txtReduzidaLei10833.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaLei10833.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaLei10833.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaLei10833, gridBagConstraints);

        txtReduzidaSestSenat.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaSestSenat.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaSestSenat.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaSestSenat, gridBagConstraints);

        txtReduzidaInss.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaInss.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaInss.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaInss, gridBagConstraints);

        txtReduzidaDifAliquota.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaDifAliquota.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaDifAliquota.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaDifAliquota, gridBagConstraints);

        txtReduzidaContSoc.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaContSoc.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaContSoc.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaContSoc, gridBagConstraints);

        txtReduzidaOutros.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaOutros.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaOutros.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaOutros, gridBagConstraints);

        // The St, cost and value-added reduced fields set only a minimum size, so their preferred
        // width comes from the text field's own default.
        txtReduzidaPisSt.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaPisSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaPisSt, gridBagConstraints);

        txtReduzidaCofinsSt.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaCofinsSt, gridBagConstraints);

        // The product-cost rows are ordered with credit on 26 and debit on 27. The labels, account
        // fields and buttons follow that same order.
        txtReduzidaDebCustoProd.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaDebCustoProd, gridBagConstraints);

        txtReduzidaCredCustoProd.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaCredCustoProd, gridBagConstraints);

        jLabel68.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel68.setText("Icms Devedora");
        jLabel68.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel68.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel68, gridBagConstraints);

        jLabel69.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel69.setText("Icms Credora");
        jLabel69.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel69.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel69, gridBagConstraints);

        jLabel71.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel71.setText("Pis Devedora");
        jLabel71.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel71.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel71, gridBagConstraints);

        jLabel72.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel72.setText("Pis Credora");
        jLabel72.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel72.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel72, gridBagConstraints);

        jLabel74.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel74.setText("Cofins Devedora");
        jLabel74.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel74.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel74, gridBagConstraints);

        jLabel77.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel77.setText("Cofins Credora");
        jLabel77.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel77.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel77, gridBagConstraints);

        jLabel80.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel80.setText("Ipi Devedora");
        jLabel80.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel80.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel80, gridBagConstraints);

        jLabel88.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel88.setText("Ipi Credora");
        jLabel88.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel88.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel88, gridBagConstraints);

        jLabel89.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel89.setText("IcmsSt Devedora");
        jLabel89.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel89.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel89, gridBagConstraints);

        jLabel90.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel90.setText("IcmsSt Credora");
        jLabel90.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel90.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel90, gridBagConstraints);

        jLabel83.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel83.setText("Irrf");
        jLabel83.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel83.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel83, gridBagConstraints);

        jLabel56.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel56.setText("Iss Credora");
        jLabel56.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel56.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel56, gridBagConstraints);

        jLabel75.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel75.setText("Inss");
        jLabel75.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel75.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel75, gridBagConstraints);

        jLabel78.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel78.setText("Funrural");
        jLabel78.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel78.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel78, gridBagConstraints);

        jLabel81.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel81.setText("Lei 10833");
        jLabel81.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel81.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel81, gridBagConstraints);

        jLabel84.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel84.setText("Cont. Social");
        jLabel84.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel84.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel84, gridBagConstraints);

        jLabel91.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel91.setText("Dif. Alíquota");
        jLabel91.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel91.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel91, gridBagConstraints);

        jLabel92.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel92.setText("Sest/Senat");
        jLabel92.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel92.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel92, gridBagConstraints);

        jLabel93.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel93.setText("Outros");
        jLabel93.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel93.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel93, gridBagConstraints);

        lblPisSt3.setText("Pis St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        // These later labels anchor to the right edge with a 5-7 pixel top inset instead of fixed
        // 100x18 sizes. Their vertical position can therefore drift a pixel or two from the fields
        // beside them.
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(lblPisSt3, gridBagConstraints);

        lblCofinsSt2.setText("Rat");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(lblCofinsSt2, gridBagConstraints);

        lblPisSt4.setText("Custo Cred Prod.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(lblPisSt4, gridBagConstraints);

        lblPisSt5.setText("Custo Deb Prod.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel6.add(lblPisSt5, gridBagConstraints);

        txtReduzidaIssCredora.setToolTipText("Conta Reduzida de Juros Pagos");
        txtReduzidaIssCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaIssDevedora.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaIssCredora, gridBagConstraints);

        jLabel57.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel57.setText("Iss Devedora");
        jLabel57.setMinimumSize(new java.awt.Dimension(100, 18));
        jLabel57.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(jLabel57, gridBagConstraints);

        lblCofinsSt3.setText("Senar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(lblCofinsSt3, gridBagConstraints);

        lblCofinsSt4.setText("Cofins St");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel6.add(lblCofinsSt4, gridBagConstraints);

        txtReduzidaRat.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaRat, gridBagConstraints);

        txtReduzidaSenar.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaSenar, gridBagConstraints);

        lbValorAgregadoDebito.setText("Valor Agreg Deb ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel6.add(lbValorAgregadoDebito, gridBagConstraints);

        txtReduzidaValorAgregadoDebito.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaValorAgregadoDebito, gridBagConstraints);

        lblValorAgregadoCredito.setText("Valor Agreg Cred ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel6.add(lblValorAgregadoCredito, gridBagConstraints);

        txtReduzidaValorAgregadoCredito.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaValorAgregadoCredito, gridBagConstraints);

        lblInssNaoRetDeb.setText("Inss Não Ret. Deb");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel6.add(lblInssNaoRetDeb, gridBagConstraints);

        txtReduzidaInssNaoRetDeb.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaInssNaoRetDeb, gridBagConstraints);

        lblInssNaoRetCred.setText("Inss Não Ret. Cred");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new Insets(7, 0, 0, 0);
        contatoPanel6.add(lblInssNaoRetCred, gridBagConstraints);

        txtReduzidaInssNaoRetCred.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaCofinsSt.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // The last row takes all spare vertical space with weighty 1.0, so rows 2-30 stay packed
        // against the top instead of spreading out.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel6.add(txtReduzidaInssNaoRetCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        // Here gridheight counts rows of contatoPanel2, not of this column. The four columns share
        // rows 1-14 there, and the managerial account panel sits below them on row 15.
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoPanel6, gridBagConstraints);

        contatoPanel10.setBorder(BorderFactory.createTitledBorder("Conta Contábil"));
        // The 867-pixel height is shared by all three field columns. Adding a row without raising
        // it on each panel would clip the bottom line.
        contatoPanel10.setMinimumSize(new java.awt.Dimension(150, 867));
        contatoPanel10.setPreferredSize(new java.awt.Dimension(150, 867));
        txtContaIcmsDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIcmsDevedora.putClientProperty("ACCESS", 0);
        try {
            // The mask has ten digit slots in five groups. Because literals are excluded from the
            // value, typing 1101012345 displays "1.1.0.10.12345" while the stored value stays
            // "1101012345".
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter is used for default, display and edit, so the field looks
            // identical whether or not it has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIcmsDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIcmsDevedora, gridBagConstraints);

        txtContaIcmsCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIcmsCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIcmsCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIcmsCredora, gridBagConstraints);

        txtContaPisDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaPisDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaPisDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaPisDevedora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaPisDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaPisDevedora, gridBagConstraints);

        txtContaPisCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaPisCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaPisCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaPisCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaPisCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaPisCredora, gridBagConstraints);

        txtContaCofinsDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaCofinsDevedora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaCofinsDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaCofinsDevedora, gridBagConstraints);

        txtContaCofinsCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaCofinsCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaCofinsCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaCofinsCredora, gridBagConstraints);

        txtContaIpiDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIpiDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIpiDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIpiDevedora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIpiDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIpiDevedora, gridBagConstraints);

        txtContaIpiCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIpiCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIpiCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIpiCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIpiCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIpiCredora, gridBagConstraints);

        txtContaIcmsStDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStDevedora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIcmsStDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIcmsStDevedora, gridBagConstraints);

        txtContaIcmsStCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIcmsStCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIcmsStCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIcmsStCredora, gridBagConstraints);

        txtContaIrrf.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIrrf.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIrrf.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIrrf.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIrrf.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIrrf, gridBagConstraints);

        txtContaIssDevedora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIssDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIssDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIssDevedora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIssDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIssDevedora, gridBagConstraints);

        txtContaInss.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaInss.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaInss.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaInss.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaInss.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaInss, gridBagConstraints);

        txtContaSestSenat.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaSestSenat.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaSestSenat.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaSestSenat.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaSestSenat.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaSestSenat, gridBagConstraints);

        txtContaDifAliquota.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaDifAliquota.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaDifAliquota.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaDifAliquota.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaDifAliquota.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaDifAliquota, gridBagConstraints);

        txtContaLei10833.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaLei10833.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaLei10833.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaLei10833.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaLei10833.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaLei10833, gridBagConstraints);

        txtContaFunrural.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaFunrural.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaFunrural.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaFunrural.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaFunrural.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaFunrural, gridBagConstraints);

        txtContaContSoc.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaContSoc.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaContSoc.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaContSoc.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaContSoc.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaContSoc, gridBagConstraints);

        txtContaOutros.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaOutros.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaOutros.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaOutros.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaOutros.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaOutros, gridBagConstraints);

        txtContaPisSt.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaPisSt.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaPisSt.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaPisSt.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaPisSt.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaPisSt, gridBagConstraints);

        txtContaCofinsSt.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsSt.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaCofinsSt.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaCofinsSt.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaCofinsSt.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaCofinsSt, gridBagConstraints);

        txtContaCredCustoProd.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaCredCustoProd.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaCredCustoProd.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaCredCustoProd.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaCredCustoProd.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaCredCustoProd, gridBagConstraints);

        txtContaDebCustoProd.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaDebCustoProd.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaDebCustoProd.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaDebCustoProd.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaDebCustoProd.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaDebCustoProd, gridBagConstraints);

        txtContaIssCredora.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaIssCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaIssCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaIssCredora.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaIssCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaIssCredora, gridBagConstraints);

        txtContaRat.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaRat.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaRat.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaRat.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaRat.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaRat, gridBagConstraints);

        txtContaSenar.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaSenar.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaSenar.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaSenar.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaSenar.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaSenar, gridBagConstraints);

        txtContaValorAgregadoCredito.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoCredito.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoCredito.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoCredito.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaValorAgregadoCredito.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaValorAgregadoCredito, gridBagConstraints);

        txtContaValorAgregadoDebito.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoDebito.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoDebito.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoDebito.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaValorAgregadoDebito.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaValorAgregadoDebito, gridBagConstraints);

        txtContaInssNaoRetDeb.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaInssNaoRetDeb.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaInssNaoRetDeb.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoDebito.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaValorAgregadoDebito.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaInssNaoRetDeb, gridBagConstraints);

        txtContaInssNaoRetCred.setMaximumSize(new java.awt.Dimension(90, 18));
        txtContaInssNaoRetCred.setMinimumSize(new java.awt.Dimension(90, 18));
        txtContaInssNaoRetCred.setPreferredSize(new java.awt.Dimension(90, 18));
        txtContaValorAgregadoDebito.putClientProperty("ACCESS", 0);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtContaValorAgregadoDebito.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // Same role as the last reduced-code row: it soaks up spare height so the account column
        // stays top-aligned with the others.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel10.add(txtContaInssNaoRetCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel2.add(contatoPanel10, gridBagConstraints);

        contatoPanel11.setBorder(BorderFactory.createTitledBorder("Descrição"));
        contatoPanel11.setMinimumSize(new java.awt.Dimension(300, 867));
        contatoPanel11.setPreferredSize(new java.awt.Dimension(300, 867));
        txtDescricaoIcmsDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIcmsDevedora, gridBagConstraints);

        txtDescricaoIcmsCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIcmsCredora, gridBagConstraints);

        txtDescricaoPisDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoPisDevedora, gridBagConstraints);

        txtDescricaoPisCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoPisCredora, gridBagConstraints);

        txtDescricaoCofinsDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoCofinsDevedora, gridBagConstraints);

        txtDescricaoCofinsCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoCofinsCredora, gridBagConstraints);

        txtDescricaoIpiDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIpiDevedora, gridBagConstraints);

        txtDescricaoIpiCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIpiCredora, gridBagConstraints);

        txtDescricaoIcmsStDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIcmsStDevedora, gridBagConstraints);

        txtDescricaoIcmsStCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIcmsStCredora, gridBagConstraints);

        txtDescricaoIrrf.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIrrf, gridBagConstraints);

        txtDescricaoIssDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIssDevedora, gridBagConstraints);

        txtDescricaoInss.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoInss, gridBagConstraints);

        txtDescricaoFunrural.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoFunrural, gridBagConstraints);

        txtDescricaoLei10833.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoLei10833, gridBagConstraints);

        txtDescricaoContSoc.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoContSoc, gridBagConstraints);

        txtDescricaoDifAliquota.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoDifAliquota, gridBagConstraints);

        txtDescricaoSestSenat.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoSestSenat, gridBagConstraints);

        txtDescricaoOutros.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoOutros, gridBagConstraints);

        txtDescricaoPisSt.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoPisSt, gridBagConstraints);

        txtDescricaoCofinsSt.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoCofinsSt, gridBagConstraints);

        txtDescricaoCredCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoCredCustoProd, gridBagConstraints);

        txtDescricaoDebCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoDebCustoProd, gridBagConstraints);

        txtDescricaoIssCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoIssCredora, gridBagConstraints);

        txtDescricaoSenar.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoSenar, gridBagConstraints);

        txtDescricaoRat.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoRat, gridBagConstraints);

        txtDescricaoDebCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoValorAgregadoCredito, gridBagConstraints);

        txtDescricaoDebCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoValorAgregadoDebito, gridBagConstraints);

        txtDescricaoDebCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoInssNaoRetDeb, gridBagConstraints);

        txtDescricaoDebCustoProd.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weight 2.0 here against 1.0 in the sibling columns makes the description column take the
        // larger share of any extra width inside its own panel.
        gridBagConstraints.weightx = 2.0;
        gridBagConstraints.weighty = 2.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel11.add(txtDescricaoInssNaoRetCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The 2-pixel bottom inset gives only the description column a small gap above the
        // managerial account panel on row 15.
        gridBagConstraints.insets = new Insets(5, 0, 2, 0);
        contatoPanel2.add(contatoPanel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // This panel spans all five columns on row 0, above the four tax columns.
        contatoPanel2.add(contatoPanel3, gridBagConstraints);

        // 847 is 20 less than the 867 of the field columns, compensating for the 23-pixel top
        // inset applied when this panel is placed.
        contatoPanel16.setMinimumSize(new java.awt.Dimension(700, 847));
        contatoPanel16.setPreferredSize(new java.awt.Dimension(700, 847));
        btnIcmsDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIcmsDevedora.setText("Pesquisar");
        btnIcmsDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIcmsDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIcmsDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIcmsDevedora, gridBagConstraints);

        btnIcmsCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIcmsCredora.setText("Pesquisar");
        btnIcmsCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIcmsCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIcmsCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIcmsCredora, gridBagConstraints);

        btnPisDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPisDevedora.setText("Pesquisar");
        btnPisDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnPisDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnPisDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnPisDevedora, gridBagConstraints);

        btnPisCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPisCredora.setText("Pesquisar");
        btnPisCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnPisCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnPisCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnPisCredora, gridBagConstraints);

        btnCofinsDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCofinsDevedora.setText("Pesquisar");
        btnCofinsDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnCofinsDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnCofinsDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnCofinsDevedora, gridBagConstraints);

        btnCofinsCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCofinsCredora.setText("Pesquisar");
        btnCofinsCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnCofinsCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnCofinsCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnCofinsCredora, gridBagConstraints);

        btnIpiDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIpiDevedora.setText("Pesquisar");
        btnIpiDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIpiDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIpiDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIpiDevedora, gridBagConstraints);

        btnIpiCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIpiCredora.setText("Pesquisar");
        btnIpiCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIpiCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIpiCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIpiCredora, gridBagConstraints);

        btnIcmsStDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIcmsStDevedora.setText("Pesquisar");
        btnIcmsStDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIcmsStDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIcmsStDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIcmsStDevedora, gridBagConstraints);

        btnIcmsStCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIcmsStCredora.setText("Pesquisar");
        btnIcmsStCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIcmsStCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIcmsStCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIcmsStCredora, gridBagConstraints);

        btnIrrf.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIrrf.setText("Pesquisar");
        btnIrrf.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIrrf.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIrrf.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIrrf, gridBagConstraints);

        btnIssDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIssDevedora.setText("Pesquisar");
        btnIssDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIssDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIssDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIssDevedora, gridBagConstraints);

        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnInss.setText("Pesquisar");
        btnInss.setMinimumSize(new java.awt.Dimension(110, 18));
        btnInss.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnInss, gridBagConstraints);

        btnFunrural.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnFunrural.setText("Pesquisar");
        btnFunrural.setMinimumSize(new java.awt.Dimension(110, 18));
        btnFunrural.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnFunrural, gridBagConstraints);

        btnLei10833.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnLei10833.setText("Pesquisar");
        btnLei10833.setMinimumSize(new java.awt.Dimension(110, 18));
        btnLei10833.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnLei10833, gridBagConstraints);

        btnDifAliquota.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnDifAliquota.setText("Pesquisar");
        btnDifAliquota.setMinimumSize(new java.awt.Dimension(110, 18));
        btnDifAliquota.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnDifAliquota, gridBagConstraints);

        btnSestSenat.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSestSenat.setText("Pesquisar");
        btnSestSenat.setMinimumSize(new java.awt.Dimension(110, 18));
        btnSestSenat.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnSestSenat, gridBagConstraints);

        btnContSoc.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnContSoc.setText("Pesquisar");
        btnContSoc.setMinimumSize(new java.awt.Dimension(110, 18));
        btnContSoc.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnContSoc, gridBagConstraints);

        btnOutros.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnOutros.setText("Pesquisar");
        btnOutros.setMinimumSize(new java.awt.Dimension(110, 18));
        btnOutros.setPreferredSize(new java.awt.Dimension(110, 18));
        btnInss.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnOutros, gridBagConstraints);

        btnPisSt.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPisSt.setText("Pesquisar");
        btnPisSt.setMinimumSize(new java.awt.Dimension(110, 18));
        btnPisSt.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnPisSt, gridBagConstraints);

        btnCofinsSt.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCofinsSt.setText("Pesquisar");
        btnCofinsSt.setMinimumSize(new java.awt.Dimension(110, 18));
        btnCofinsSt.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnCofinsSt, gridBagConstraints);

        btnDebCustoProd.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnDebCustoProd.setText("Pesquisar");
        btnDebCustoProd.setMinimumSize(new java.awt.Dimension(110, 18));
        btnDebCustoProd.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 27;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnDebCustoProd, gridBagConstraints);

        btnCredCustoProd.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnCredCustoProd.setText("Pesquisar");
        btnCredCustoProd.setMinimumSize(new java.awt.Dimension(110, 18));
        btnCredCustoProd.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnCredCustoProd, gridBagConstraints);

        btnIssCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnIssCredora.setText("Pesquisar");
        btnIssCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnIssCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnIssDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnIssCredora, gridBagConstraints);

        // Each check box sits in column 1 on the same gridy as its tax's button, so it reads as an
        // option of that row.
        chcRespeitarPlanoContaProdutoIcmsDevedor.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIcmsDevedor, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIcmsCredor.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIcmsCredor, gridBagConstraints);

        chcRespeitarPlanoContaProdutoPisDev.setText("Respeitar o Plano de Conta do Produto");
        // Only the PIS debit check box reacts to clicks here. The other check boxes are read, not
        // listened to, in this method.
        chcRespeitarPlanoContaProdutoPisDev.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chcRespeitarPlanoContaProdutoPisDevActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoPisDev, gridBagConstraints);

        chcRespeitarPlanoContaProdutoPisCred.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoPisCred, gridBagConstraints);

        chcRespeitarPlanoContaProdutoCofinsDev.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoCofinsDev, gridBagConstraints);

        chcRespeitarPlanoContaProdutoCofinsCred.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoCofinsCred, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIpiCred.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIpiCred, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIpiDev.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIpiDev, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIcmsStDev.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIcmsStDev, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIcmsStCred.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIcmsStCred, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIssDev.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIssDev, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIssCred.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIssCred, gridBagConstraints);

        chcRespeitarPlanoContaProdutoIrrf.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoIrrf, gridBagConstraints);

        chcRespeitarPlanoContaProdutoInss.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoInss, gridBagConstraints);

        chcRespeitarPlanoContaProdutoFunrural.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoFunrural, gridBagConstraints);

        chcRespeitarPlanoContaProdutoLei10833.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoLei10833, gridBagConstraints);

        chcRespeitarPlanoContaProdutoContSoc.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoContSoc, gridBagConstraints);

        chcRespeitarPlanoContaProdutoDifAliq.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoDifAliq, gridBagConstraints);

        chcRespeitarPlanoContaProdutoSestSenat.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoSestSenat, gridBagConstraints);

        chcRespeitarPlanoContaProdutoOutros.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoOutros, gridBagConstraints);

        chcRespeitarPlanoContaProdutoPisSt.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoPisSt, gridBagConstraints);

        chcRespeitarPlanoContaProdutoCofinsSt.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // Weighty on the Cofins St row splits spare height with the other weighted rows below it,
        // rather than leaving it all to the last row.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoCofinsSt, gridBagConstraints);

        // The IPI rows alone get a second, customer-account option in column 2. Its weightx 1.0
        // lets that column absorb the extra width.
        chcRespeitarPlanoContaClienteIpiCred.setText("Respeitar o Plano de Conta do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaClienteIpiCred, gridBagConstraints);

        chcRespeitarPlanoContaClienteIpiDev.setText("Respeitar o Plano de Conta do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaClienteIpiDev, gridBagConstraints);

        btnSenar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnSenar.setText("Pesquisar");
        btnSenar.setMinimumSize(new java.awt.Dimension(110, 18));
        btnSenar.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnSenar, gridBagConstraints);

        chcRespeitarPlanoContaProdutoRat.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoRat, gridBagConstraints);

        btnRat.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnRat.setText("Pesquisar");
        btnRat.setMinimumSize(new java.awt.Dimension(110, 18));
        btnRat.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnRat, gridBagConstraints);

        chcRespeitarPlanoContaProdutoSenar.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 25;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(2, 0, 0, 0);
        contatoPanel16.add(chcRespeitarPlanoContaProdutoSenar, gridBagConstraints);

        btnValorAgregadoCredito.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnValorAgregadoCredito.setText("Pesquisar");
        btnValorAgregadoCredito.setMinimumSize(new java.awt.Dimension(110, 18));
        btnValorAgregadoCredito.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        // The gridwidth of 2 lets these lower buttons overlap the check-box column, since rows
        // 26-31 have no product-account check box.
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnValorAgregadoCredito, gridBagConstraints);

        btnValorAgregadoDebito.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnValorAgregadoDebito.setText("Pesquisar");
        btnValorAgregadoDebito.setMinimumSize(new java.awt.Dimension(110, 18));
        btnValorAgregadoDebito.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 29;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnValorAgregadoDebito, gridBagConstraints);

        btnInssNaoRetDeb.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnInssNaoRetDeb.setText("Pesquisar");
        btnInssNaoRetDeb.setMinimumSize(new java.awt.Dimension(110, 18));
        btnInssNaoRetDeb.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 30;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnInssNaoRetDeb, gridBagConstraints);

        btnInssNaoRetCred.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnInssNaoRetCred.setText("Pesquisar");
        btnInssNaoRetCred.setMinimumSize(new java.awt.Dimension(110, 18));
        btnInssNaoRetCred.setPreferredSize(new java.awt.Dimension(110, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 31;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The very large weights make this last cell take practically all leftover space, so
        // everything above stays pinned to the top-left.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel16.add(btnInssNaoRetCred, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        // The button column has no titled border. The 23-pixel top inset stands in for the title
        // height of the bordered columns, so the first button lines up with the first field row.
        gridBagConstraints.insets = new Insets(23, 0, 0, 0);
        contatoPanel2.add(contatoPanel16, gridBagConstraints);

        // The managerial account search goes on row 15, directly below the 14 rows spanned by the
        // tax columns.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel2.add(pnlPlanoContaGerencial, gridBagConstraints);

        // The 1049-pixel width is wider than the scroll pane's 800. This row is one of the reasons
        // horizontal scrolling can appear.
        contatoPanel17.setBorder(BorderFactory.createTitledBorder("Contas Débito/Crédito"));
        contatoPanel17.setMinimumSize(new java.awt.Dimension(1049, 180));
        contatoPanel17.setPreferredSize(new java.awt.Dimension(1049, 180));
        contatoPanel4.setBorder(BorderFactory.createTitledBorder("Reduzida"));
        txtReduzidaContaDevedora.setToolTipText("Informe a Conta Contábil Reduzida");
        txtReduzidaContaDevedora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaContaDevedora.setPreferredSize(new java.awt.Dimension(70, 18));
        // The constructor argument is 5, the same for both debit and credit reduced codes.
        txtReduzidaContaDevedora.setDocument(new FixedLengthDocument(5));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(txtReduzidaContaDevedora, gridBagConstraints);

        txtReduzidaContaCredora.setToolTipText("Informe a Conta Contábil Reduzida");
        txtReduzidaContaCredora.setMinimumSize(new java.awt.Dimension(70, 18));
        txtReduzidaContaCredora.setPreferredSize(new java.awt.Dimension(70, 18));
        txtReduzidaContaCredora.setDocument(new FixedLengthDocument(5));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(txtReduzidaContaCredora, gridBagConstraints);

        contatoLabel13.setHorizontalAlignment(SwingConstants.RIGHT);
        contatoLabel13.setText("Conta Devedora");
        contatoLabel13.setMinimumSize(new java.awt.Dimension(100, 18));
        contatoLabel13.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The debit label has a 10-pixel top inset against 3 for the credit label, to sit level
        // with the field below the titled border.
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        contatoPanel4.add(contatoLabel13, gridBagConstraints);

        contatoLabel14.setHorizontalAlignment(SwingConstants.RIGHT);
        contatoLabel14.setText("Conta Credora");
        contatoLabel14.setMinimumSize(new java.awt.Dimension(100, 18));
        contatoLabel14.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(contatoLabel14, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel17.add(contatoPanel4, gridBagConstraints);

        contatoPanel5.setBorder(BorderFactory.createTitledBorder("Conta Contabil"));
        contatoPanel5.setMinimumSize(new java.awt.Dimension(150, 81));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(150, 81));
        txtCodigoDevedora.setToolTipText("Informe o Código ");
        txtCodigoDevedora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtCodigoDevedora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtCodigoDevedora.putClientProperty("ACCESS", 0);
        // Both debit and credit code fields get identical settings and the same ten-digit mask as
        // the tax account fields.
        txtCodigoDevedora.setCompletaZerosDireita(true);
        txtCodigoDevedora.setQtdCaracteres(4);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtCodigoDevedora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel5.add(txtCodigoDevedora, gridBagConstraints);

        txtCodigoCredora.setToolTipText("Informe o Código ");
        txtCodigoCredora.setMinimumSize(new java.awt.Dimension(90, 18));
        txtCodigoCredora.setPreferredSize(new java.awt.Dimension(90, 18));
        txtCodigoCredora.putClientProperty("ACCESS", 0);
        txtCodigoCredora.setCompletaZerosDireita(true);
        txtCodigoCredora.setQtdCaracteres(4);
        try {
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask,mask,mask);
            txtCodigoCredora.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel5.add(txtCodigoCredora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        contatoPanel17.add(contatoPanel5, gridBagConstraints);

        contatoPanel12.setBorder(BorderFactory.createTitledBorder("Descrição"));
        contatoPanel12.setMinimumSize(new java.awt.Dimension(300, 81));
        contatoPanel12.setPreferredSize(new java.awt.Dimension(300, 81));
        txtDescricaoDevedora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        // gridx 10-12 in these small panels only set the left-to-right order. GridBagLayout
        // collapses the empty columns before them.
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel12.add(txtDescricaoDevedora, gridBagConstraints);

        txtDescricaoCredora.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel12.add(txtDescricaoCredora, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        contatoPanel17.add(contatoPanel12, gridBagConstraints);

        contatoPanel13.setMinimumSize(new java.awt.Dimension(405, 81));
        contatoPanel13.setPreferredSize(new java.awt.Dimension(405, 81));
        chcRespeitarPlanoContaProdutoCredor.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 0, 0, 0);
        contatoPanel13.add(chcRespeitarPlanoContaProdutoCredor, gridBagConstraints);

        btnContaDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnContaDevedora.setText("Pesquisar");
        btnContaDevedora.setMaximumSize(new java.awt.Dimension(110, 20));
        btnContaDevedora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnContaDevedora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnContaDevedora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        contatoPanel13.add(btnContaDevedora, gridBagConstraints);

        btnContaCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnContaCredora.setText("Pesquisar");
        btnContaCredora.setMaximumSize(new java.awt.Dimension(110, 20));
        btnContaCredora.setMinimumSize(new java.awt.Dimension(110, 18));
        btnContaCredora.setPreferredSize(new java.awt.Dimension(110, 18));
        btnContaCredora.setIcon(new ImageIcon(getClass().getResource("/images/find.png")));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 11;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel13.add(btnContaCredora, gridBagConstraints);

        chcRespeitarPlanoContaProdutoDevedor.setText("Respeitar o Plano de Conta do Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // Weight 10 against 1 on the credit check box gives the debit row's cell nearly all extra
        // width in this panel.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.insets = new Insets(6, 0, 0, 0);
        contatoPanel13.add(chcRespeitarPlanoContaProdutoDevedor, gridBagConstraints);
        // contatoPanel14 and contatoPanel15 are added with default constraints and no content.
        // They take the next free cells and add no visible controls.
        contatoPanel13.add(contatoPanel14, new GridBagConstraints());

        contatoPanel13.add(contatoPanel15, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        contatoPanel17.add(contatoPanel13, gridBagConstraints);

        // Spans three columns on row 0, above the reduced, account and description boxes of the
        // debit/credit block.
        chcNaoContabilizarDebCred.setText("Não contabilizar operação de débito e crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel17.add(chcNaoContabilizarDebCred, gridBagConstraints);

        // This goes on row 0 of contatoPanel2 across five columns, so the debit/credit block heads
        // the "Geral" content.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(contatoPanel17, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Product-cost managerial account on row 16. Its weights let it take the remaining space
        // at the bottom of the scrolled panel.
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 4, 0, 0);
        contatoPanel2.add(pnlPlanoContaGerencialCustoProd, gridBagConstraints);

        // The whole "Geral" content scrolls as one panel, so the header fields outside the tabs
        // stay visible.
        contatoScrollPane1.setViewportView(contatoPanel2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // fill BOTH with both weights 1.0 makes the scroll pane grow with the tab instead of
        // staying at its preferred size.
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlProdutos.add(contatoScrollPane1, gridBagConstraints);

        contatoTabbedPane2.addTab("Geral", pnlProdutos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlIcmsDifalOrigemCredor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlIcmsDifalDestinoDevedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlIcmsDifalDestinoCredor, gridBagConstraints);

        // The DIFAL rows go origin debit (0), origin credit (2), destination debit (4),
        // destination credit (6), then poverty fund debit (8) and credit (10). Each uses a height
        // of 2 so a check box can sit beside it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(pnlIcmsDifalOrigemDevedor, gridBagConstraints);

        chcRespeitarPlanoContaUFIcmsDifalDevedor.setText("Respeitar o Plano de Conta Difal da UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        // The debit check box is on row 5, the second row of the destination-debit panel. The
        // credit one spans rows 6-7 with a 21-pixel top inset to drop it level with its panel's
        // field.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel1.add(chcRespeitarPlanoContaUFIcmsDifalDevedor, gridBagConstraints);

        chcRespeitarPlanoContaUFIcmsDifalCredor.setText("Respeitar o Plano de Conta Difal da UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(21, 0, 0, 0);
        contatoPanel1.add(chcRespeitarPlanoContaUFIcmsDifalCredor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlFundoPobrezaDevedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel1.add(pnlFundoPobrezaCredor, gridBagConstraints);

        chcRespeitarPlanoContaUFFundoPobrezaDevedor.setText("Respeitar o Plano de Conta de Fundo de Pobreza da UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        contatoPanel1.add(chcRespeitarPlanoContaUFFundoPobrezaDevedor, gridBagConstraints);

        chcRespeitarPlanoContaUFFundoPobrezaCredor.setText("Respeitar o Plano de Conta de Fundo de Pobreza da UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Heavy weights on the last DIFAL cell push everything to the top-left of the tab.
        gridBagConstraints.weightx = 10.0;
        gridBagConstraints.weighty = 10.0;
        gridBagConstraints.insets = new Insets(21, 0, 0, 0);
        contatoPanel1.add(chcRespeitarPlanoContaUFFundoPobrezaCredor, gridBagConstraints);

        contatoTabbedPane2.addTab("DIFAL", contatoPanel1);

        contatoTabbedPane1.addTab("Contábil", contatoTabbedPane2);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(452, 402));

        // The designer model holds four rows of nulls under generic titles. Each list tab starts
        // with this placeholder shape.
        tblSubEspecie.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblSubEspecie);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // Spans 17 columns with fill BOTH and small weights, so the table takes the width of the
        // tab and grows with it.
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEspecie.add(jScrollPane2, gridBagConstraints);

        // The search and delete buttons are added with default constraints, so they sit side by
        // side in a bar above the table on row 0.
        contatoPanel7.add(btnPesquisarSubEspecie, new GridBagConstraints());

        contatoPanel7.add(btnRemoverSubEspecie, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlEspecie.add(contatoPanel7, gridBagConstraints);

        contatoTabbedPane1.addTab("SubEspécies", pnlEspecie);

        jScrollPane3.setMinimumSize(new java.awt.Dimension(452, 402));

        tblNatOperacao.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane3.setViewportView(tblNatOperacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlNaturezaOperacao.add(jScrollPane3, gridBagConstraints);

        contatoPanel8.add(btnPesquisarNatOperacao, new GridBagConstraints());

        contatoPanel8.add(btnRemoverNatOperacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlNaturezaOperacao.add(contatoPanel8, gridBagConstraints);

        contatoTabbedPane1.addTab("Natureza de Operação", pnlNaturezaOperacao);

        jScrollPane4.setMinimumSize(new java.awt.Dimension(452, 402));

        tblModeloFiscal.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane4.setViewportView(tblModeloFiscal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlModeloFiscal.add(jScrollPane4, gridBagConstraints);

        contatoPanel9.add(btnPesquisarModeloFiscal, new GridBagConstraints());

        contatoPanel9.add(btnRemoverModeloFiscal, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlModeloFiscal.add(contatoPanel9, gridBagConstraints);

        contatoTabbedPane1.addTab("Modelo Fiscal", pnlModeloFiscal);

        jScrollPane5.setMinimumSize(new java.awt.Dimension(452, 402));

        tblEmpresas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane5.setViewportView(tblEmpresas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlEmpresa.add(jScrollPane5, gridBagConstraints);

        contatoPanel18.add(btnPesquisarEmpresa, new GridBagConstraints());

        contatoPanel18.add(btnRemoverEmpresa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlEmpresa.add(contatoPanel18, gridBagConstraints);

        contatoTabbedPane1.addTab("Empresas", pnlEmpresa);

        jScrollPane6.setMinimumSize(new java.awt.Dimension(452, 402));

        tblCategoriaPessoa.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane6.setViewportView(tblCategoriaPessoa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCategoriaPessoa.add(jScrollPane6, gridBagConstraints);

        contatoPanel19.add(btnPesquisarCategoriaPessoa, new GridBagConstraints());

        contatoPanel19.add(btnRemoverCategoriaPessoa, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlCategoriaPessoa.add(contatoPanel19, gridBagConstraints);

        contatoTabbedPane1.addTab("Categoria Pessoa", pnlCategoriaPessoa);

        jScrollPane7.setMinimumSize(new java.awt.Dimension(452, 402));

        tblUFs.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane7.setViewportView(tblUFs);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCategoriaPessoa1.add(jScrollPane7, gridBagConstraints);

        // In this method, only the UF search and remove buttons get click handlers. The other list
        // tabs' buttons are not wired here.
        btnPesquisarUF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarUFActionPerformed(evt);
            }
        });
        contatoPanel20.add(btnPesquisarUF, new GridBagConstraints());

        btnRemoverUF.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverUFActionPerformed(evt);
            }
        });
        contatoPanel20.add(btnRemoverUF, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlCategoriaPessoa1.add(contatoPanel20, gridBagConstraints);

        contatoTabbedPane1.addTab("UF's", pnlCategoriaPessoa1);

        jScrollPane8.setMinimumSize(new java.awt.Dimension(452, 402));

        tblClassifiacaoPessoas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane8.setViewportView(tblClassifiacaoPessoas);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlCategoriaPessoa2.add(jScrollPane8, gridBagConstraints);

        contatoPanel21.add(btnPesquisarClassificacao, new GridBagConstraints());

        contatoPanel21.add(btnRemoverClassificacao, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 17;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        pnlCategoriaPessoa2.add(contatoPanel21, gridBagConstraints);

        contatoTabbedPane1.addTab("Classificação Pessoas/Clientes", pnlCategoriaPessoa2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The tab block starts at row 11 and spans 13 rows. It is the only part of the top level
        // with weights, so it takes all resized space.
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.gridheight = 13;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // The company-group search sits on row 8, between the description (row 4) and the tabs
        // (row 11).
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlGrupoEmpresa, gridBagConstraints);
    }
}
