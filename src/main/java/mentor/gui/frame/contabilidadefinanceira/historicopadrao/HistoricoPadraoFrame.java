/*
 * Edits a standard accounting history record (HistoricoPadrao), which holds a description text, a
 * registration date, a company and an optional link to a dynamic observation object picked in a
 * search panel. Rows of toolbar buttons put placeholder tokens such as "@numeroTitulo@" into the
 * description, at the caret or around the selected text. Every button goes through putFormat, and
 * nothing is inserted while the body panel's state is 0. The BasePanel framework moves data with
 * two calls: currentObjectToScreen fills the fields from currentObject, and screenToCurrentObject
 * builds a new record from the fields and puts it in currentObject. The modification timestamp is
 * kept in a field between those two calls, and saving first passes isValidBeforeSave, which
 * requires a description.
 */
package mentor.gui.frame.contabilidadefinanceira.historicopadrao;

import com.touchcomp.basementor.model.vo.HistoricoPadrao;
import com.touchcomp.basementor.model.vo.ObjectObsDinamica;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbar;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.SwingConstants;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.util.tokens.TokensAuxFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;

/**
 * Connects to the framework by overriding its screen, DAO, validation, primary key, delete and
 * focus hooks. The rest of the class is layout plus the token buttons, and each button handler
 * forwards to putFormat.
 */
public class HistoricoPadraoFrame extends BasePanel {

    /**
     * Modification timestamp of the record last shown. No screen field holds it, so
     * currentObjectToScreen stores it here and screenToCurrentObject copies it into the rebuilt
     * record. Without this field an edited record would lose the value.
     */
    private java.sql.Timestamp dataAtualizacao;
    private ContatoButton btnCodigoAtivo;
    private ContatoButton btnCpfPessoa;
    private ContatoButton btnCpfPessoaTitulo;
    private ContatoButton btnDataBaixa;
    private ContatoButton btnDataEmissaoNota;
    private ContatoButton btnDataFinal;
    private ContatoButton btnDataInicial;
    private ContatoButton btnDataVencTitulo;
    private ContatoButton btnDtBaixaTitulo;
    private ContatoButton btnDtEntSaiNota;
    private ContatoButton btnDtVencCheque;
    private ContatoButton btnDtVencTitulo;
    private ContatoButton btnFavore;
    private ContatoButton btnFavorecido;
    private ContatoButton btnIdTitulo;
    private ContatoButton btnNomePessoa;
    private ContatoButton btnNomePessoaTitulo;
    private ContatoButton btnNrChequeProprio;
    private ContatoButton btnNrChequeTerceiros;
    private ContatoButton btnNrNota;
    private ContatoButton btnSerieNota;
    private ContatoButton btnNrNotaTitulo;
    private ContatoButton btnNrTitulo;
    private ContatoButton btnNumeroContrato;
    private ContatoButton btnObBaixa;
    private ContatoButton btnObservacoes;
    private ContatoButton btnPlaca;
    private ContatoButton btnTpDocfinanc;
    private ContatoButton btnValorDesconto;
    private ContatoButton btnValorMonetariaPaga;
    private ContatoButton btnValorMonetariaRecebida;
    private ContatoButton btnValorTotalCheques;
    private ContatoButton btnVlrChequeProprio;
    private ContatoButton btnVlrChequeTerceiros;
    private ContatoButton btnVlrConfins;
    private ContatoButton btnVlrContSocial;
    private ContatoButton btnVlrDespBancPag;
    private ContatoButton btnVlrDespBancRec;
    private ContatoButton btnVlrMulta;
    private ContatoButton btnVlrPis;
    private ContatoButton btnVlrTotalBaixa;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoToolbar contatoToolbar1;
    private ContatoButton jButton4;
    private ContatoScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    /**
     * Search panel that picks the ObjectObsDinamica linked to the record. Its current selection
     * becomes the record's observacaoDinamica when screenToCurrentObject runs, and
     * currentObjectToScreen loads the saved link back into it.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlHistoricoDinamico;
    private ContatoToolbar toolBarFormatacao3;
    private ContatoToolbar toolBarFormatacao4;
    private ContatoToolbar toolBarFormatacao5;
    private ContatoToolbar toolBarFormatacao6;
    private ContatoToolbar toolBarFormatacao7;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    /**
     * Multi-line description that all tokens are inserted into. It holds the record's descricao
     * and is the only field isValidBeforeSave checks.
     */
    private ContatoTextComponent txtDescricao;
    private ContatoTextField txtEmpresa;
  

    /**
     * Creates new form HistoricoPadraoFrame
     */
    public HistoricoPadraoFrame() {
        // initComponents must run first because it creates pnlHistoricoDinamico. Calling
        // setBaseDAO before that would hit a null field.
        initComponents();
        // Gives the search panel the DAO it uses to look up dynamic observation objects. This DAO
        // comes from DAOFactory, while the record's own DAO in getDAO comes from CoreDAOFactory.
        pnlHistoricoDinamico.setBaseDAO(DAOFactory.getInstance().getDAOObjectObsDinamica());
    }

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        // One constraints variable is reused for every add, and a new GridBagConstraints object is
        // assigned before each component. Settings from one component therefore never carry over
        // to the next.
        GridBagConstraints gridBagConstraints;

        lblCodigo = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel1 = new ContatoPanel();
        toolBarFormatacao4 = new ContatoToolbar();
        btnIdTitulo = new ContatoButton();
        btnNomePessoaTitulo = new ContatoButton();
        btnCpfPessoaTitulo = new ContatoButton();
        btnNrNotaTitulo = new ContatoButton();
        btnDtBaixaTitulo = new ContatoButton();
        btnFavorecido = new ContatoButton();
        btnNrChequeProprio = new ContatoButton();
        btnNrChequeTerceiros = new ContatoButton();
        btnVlrChequeProprio = new ContatoButton();
        toolBarFormatacao5 = new ContatoToolbar();
        btnVlrChequeTerceiros = new ContatoButton();
        btnDtVencCheque = new ContatoButton();
        btnDtVencTitulo = new ContatoButton();
        btnVlrTotalBaixa = new ContatoButton();
        btnValorTotalCheques = new ContatoButton();
        btnNomePessoa = new ContatoButton();
        btnCpfPessoa = new ContatoButton();
        btnNrNota = new ContatoButton();
        btnNrTitulo = new ContatoButton();
        toolBarFormatacao3 = new ContatoToolbar();
        jButton4 = new ContatoButton();
        btnDataVencTitulo = new ContatoButton();
        btnTpDocfinanc = new ContatoButton();
        btnObservacoes = new ContatoButton();
        btnSerieNota = new ContatoButton();
        btnDataEmissaoNota = new ContatoButton();
        btnDtEntSaiNota = new ContatoButton();
        toolBarFormatacao6 = new ContatoToolbar();
        btnDataBaixa = new ContatoButton();
        btnFavore = new ContatoButton();
        btnValorDesconto = new ContatoButton();
        btnValorMonetariaRecebida = new ContatoButton();
        btnValorMonetariaPaga = new ContatoButton();
        btnVlrMulta = new ContatoButton();
        btnVlrPis = new ContatoButton();
        btnVlrConfins = new ContatoButton();
        btnObBaixa = new ContatoButton();
        toolBarFormatacao7 = new ContatoToolbar();
        btnVlrContSocial = new ContatoButton();
        btnVlrDespBancRec = new ContatoButton();
        btnVlrDespBancPag = new ContatoButton();
        contatoToolbar1 = new ContatoToolbar();
        btnNumeroContrato = new ContatoButton();
        btnCodigoAtivo = new ContatoButton();
        btnPlaca = new ContatoButton();
        btnDataInicial = new ContatoButton();
        btnDataFinal = new ContatoButton();
        jScrollPane1 = new ContatoScrollPane();
        txtDescricao = new ContatoTextComponent();
        contatoPanel2 = new ContatoPanel();
        pnlHistoricoDinamico = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();

        // Outer grid layout. Row 0 holds the identifier label, row 1 the identifier, date and
        // company, row 2 the description label, and row 5 the tabbed pane that holds both history
        // editors.
        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        // The identifier field shows the record key. screenToCurrentObject treats non-blank text
        // here as an existing record and blank text as a new one.
        txtCodigo.setToolTipText("N\u00famero Identificador do Registro");
        txtCodigo.setName("txtIdentificador");
        txtCodigo.setPreferredSize(new java.awt.Dimension(70, 18));
        txtCodigo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 3);
        add(txtCodigo, gridBagConstraints);

        lblDescricao.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        // Placed at column 5 with a 70-pixel left inset, so it stands apart from the identifier in
        // the same row. clearScreen fills it with today's date and screenToCurrentObject parses it
        // back into a Date.
        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.setName("txtdata");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 70, 3, 3);
        add(txtDataCadastro, gridBagConstraints);

        // The company name is centred and display-only in this class. No method reads it back,
        // because the company saved on the record comes from currentObject or from the logged-in
        // company.
        txtEmpresa.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.setName("txtEmpresa");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // weightx 1.0 gives the columns under the company field the larger share of extra width
        // when the window widens. The other fields keep their preferred size.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 3);
        add(txtEmpresa, gridBagConstraints);

        // First token row: title number, title person name and CPF, title note number, title
        // payment date, cheque payee, and own and third-party cheque numbers and value. Each
        // button only forwards to its handler.
        toolBarFormatacao4.setRollover(true);

        toolBarFormatacao3.putClientProperty("ACCESS", 1);
        btnIdTitulo.setText("Nr. T\u00edt.");
        btnIdTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnIdTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnIdTitulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnIdTituloActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnIdTitulo);

        btnNomePessoaTitulo.setText("Nome Pessoa Tit.");
        btnNomePessoaTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNomePessoaTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNomePessoaTitulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNomePessoaTituloActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnNomePessoaTitulo);

        btnCpfPessoaTitulo.setText("CPF Pessoa Tit.");
        btnCpfPessoaTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCpfPessoaTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCpfPessoaTitulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCpfPessoaTituloActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnCpfPessoaTitulo);

        btnNrNotaTitulo.setText("Nr. Nota Tit.");
        btnNrNotaTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrNotaTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNrNotaTitulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNrNotaTituloActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnNrNotaTitulo);

        btnDtBaixaTitulo.setText("Dt. Baixa Tit.");
        btnDtBaixaTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDtBaixaTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDtBaixaTitulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDtBaixaTituloActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnDtBaixaTitulo);

        btnFavorecido.setText("Favorecido");
        btnFavorecido.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFavorecido.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFavorecido.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFavorecidoActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnFavorecido);

        btnNrChequeProprio.setText("Nr. Ch. Proprio");
        btnNrChequeProprio.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrChequeProprio.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNrChequeProprio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNrChequeProprioActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnNrChequeProprio);

        btnNrChequeTerceiros.setText("Nr. Ch. Terceiros");
        btnNrChequeTerceiros.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNrChequeTerceiros.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNrChequeTerceiros.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNrChequeTerceirosActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnNrChequeTerceiros);

        btnVlrChequeProprio.setText("Vlr Ch. Proprio");
        btnVlrChequeProprio.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVlrChequeProprio.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVlrChequeProprio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVlrChequeProprioActionPerformed(evt);
            }
        });
        toolBarFormatacao4.add(btnVlrChequeProprio);

        // Each token toolbar gets its own row of the first tab (rows 3 to 8). Each spans 24
        // columns and stretches horizontally, so all rows share the same left edge and width.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(toolBarFormatacao4, gridBagConstraints);

        // Second token row: third-party cheque value, cheque due date, title due date, payment and
        // cheque totals, person name and CPF, note number and title number.
        toolBarFormatacao5.setRollover(true);

        toolBarFormatacao3.putClientProperty("ACCESS", 1);
        btnVlrChequeTerceiros.setText("Vlr. Ch. Terceiros");
        btnVlrChequeTerceiros.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVlrChequeTerceiros.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVlrChequeTerceiros.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVlrChequeTerceirosActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnVlrChequeTerceiros);

        btnDtVencCheque.setText("Dt. Venc. Cheque");
        btnDtVencCheque.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDtVencCheque.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDtVencCheque.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDtVencChequeActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnDtVencCheque);

        btnDtVencTitulo.setText("Dt. Venc. Tit.");
        btnDtVencTitulo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDtVencTitulo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDtVencTitulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDtVencTituloActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnDtVencTitulo);

        btnVlrTotalBaixa.setText("Vlr. Total Baixa");
        btnVlrTotalBaixa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVlrTotalBaixa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVlrTotalBaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVlrTotalBaixaActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnVlrTotalBaixa);

        btnValorTotalCheques.setText("Vlr. Total Cheques");
        btnValorTotalCheques.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorTotalCheques.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorTotalCheques.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnValorTotalChequesActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnValorTotalCheques);

        btnNomePessoa.setText("Nome Pessoa");
        btnNomePessoa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNomePessoa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNomePessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNomePessoaActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnNomePessoa);

        btnCpfPessoa.setText("Cpf Pessoa");
        btnCpfPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCpfPessoaActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnCpfPessoa);

        btnNrNota.setText("Nr nota");
        btnNrNota.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNrNotaActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnNrNota);

        btnNrTitulo.setText("Nr Titulo");
        btnNrTitulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNrTituloActionPerformed(evt);
            }
        });
        toolBarFormatacao5.add(btnNrTitulo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(toolBarFormatacao5, gridBagConstraints);

        // The 660 by 23 size is set as minimum, preferred and maximum, so the row does not grow or
        // shrink with the window. toolBarFormatacao6 and toolBarFormatacao7 use the same size.
        toolBarFormatacao3.setRollover(true);
        toolBarFormatacao3.setMaximumSize(new java.awt.Dimension(660, 23));
        toolBarFormatacao3.setMinimumSize(new java.awt.Dimension(660, 23));
        toolBarFormatacao3.setPreferredSize(new java.awt.Dimension(660, 23));
        toolBarFormatacao3.putClientProperty("ACCESS", 1);
        // This button opens a token picker and inserts the chosen name, unlike the other buttons,
        // which insert a fixed token.
        jButton4.setText("Texto din\u00e2mico");
        jButton4.setToolTipText("Tokens Auxiliares");
        jButton4.setHorizontalTextPosition(SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton4ActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(jButton4);

        // Inserts the same "@dataVencimentoTitulo" token as the Dt. Venc. Tit. button in the row
        // above.
        btnDataVencTitulo.setText("Data VencimentoTitulo");
        btnDataVencTitulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDataVencTituloActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(btnDataVencTitulo);

        btnTpDocfinanc.setText("Tipo Doc Financeiro");
        btnTpDocfinanc.setHorizontalTextPosition(SwingConstants.CENTER);
        btnTpDocfinanc.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnTpDocfinanc.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnTpDocfinancActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(btnTpDocfinanc);

        btnObservacoes.setText("Observa\u00e7oes Titulo");
        btnObservacoes.setHorizontalTextPosition(SwingConstants.CENTER);
        btnObservacoes.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnObservacoes.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnObservacoesActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(btnObservacoes);

        btnSerieNota.setText("Serie Nota");
        btnSerieNota.setHorizontalTextPosition(SwingConstants.CENTER);
        btnSerieNota.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnSerieNota.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSerieNotaActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(btnSerieNota);

        btnDataEmissaoNota.setText("Dt. Emissao Nota");
        btnDataEmissaoNota.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataEmissaoNota.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDataEmissaoNota.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDataEmissaoNotaActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(btnDataEmissaoNota);

        btnDtEntSaiNota.setText("Dt. Ent/Saida Nota");
        btnDtEntSaiNota.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDtEntSaiNota.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDtEntSaiNota.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDtEntSaiNotaActionPerformed(evt);
            }
        });
        toolBarFormatacao3.add(btnDtEntSaiNota);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(toolBarFormatacao3, gridBagConstraints);

        // Fourth token row: payment date, payment payee, discount, monetary adjustment received
        // and paid, fine, PIS, COFINS and payment note.
        toolBarFormatacao6.setRollover(true);
        toolBarFormatacao6.setMaximumSize(new java.awt.Dimension(660, 23));
        toolBarFormatacao6.setMinimumSize(new java.awt.Dimension(660, 23));
        toolBarFormatacao6.setPreferredSize(new java.awt.Dimension(660, 23));

        btnDataBaixa.setText("Data Baixa");
        btnDataBaixa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataBaixa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDataBaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDataBaixaActionPerformed(evt);
            }
        });
        toolBarFormatacao6.add(btnDataBaixa);

        btnFavore.setText("Favorecido Baixa");
        btnFavore.setHorizontalTextPosition(SwingConstants.CENTER);
        btnFavore.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnFavore.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFavoreActionPerformed(evt);
            }
        });
        toolBarFormatacao6.add(btnFavore);

        btnValorDesconto.setText("Vlr Desconto");
        btnValorDesconto.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorDesconto.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorDesconto.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnValorDescontoActionPerformed(evt);
            }
        });
        toolBarFormatacao6.add(btnValorDesconto);

        btnValorMonetariaRecebida.setText("Valor At. Monetaria Recebida");
        btnValorMonetariaRecebida.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorMonetariaRecebida.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorMonetariaRecebida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnValorMonetariaRecebidaActionPerformed(evt);
            }
        });
        toolBarFormatacao6.add(btnValorMonetariaRecebida);

        btnValorMonetariaPaga.setText("Valor At. Monetaria Paga");
        btnValorMonetariaPaga.setHorizontalTextPosition(SwingConstants.CENTER);
        btnValorMonetariaPaga.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnValorMonetariaPaga.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnValorMonetariaPagaActionPerformed(evt);
            }
        });
        toolBarFormatacao6.add(btnValorMonetariaPaga);

        btnVlrMulta.setText("Vlr Multa");
        btnVlrMulta.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVlrMulta.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVlrMulta.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVlrMultaActionPerformed(evt);
            }
        });
        toolBarFormatacao6.add(btnVlrMulta);

        btnVlrPis.setText("Vlr Pis");
        btnVlrPis.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVlrPis.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVlrPis.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVlrPisActionPerformed(evt);
            }
        });
        toolBarFormatacao6.add(btnVlrPis);

        btnVlrConfins.setText("Vlr Confins");
        btnVlrConfins.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVlrConfins.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVlrConfins.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVlrConfinsActionPerformed(evt);
            }
        });
        toolBarFormatacao6.add(btnVlrConfins);

        btnObBaixa.setText("Observacao Baixa");
        btnObBaixa.setHorizontalTextPosition(SwingConstants.CENTER);
        btnObBaixa.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnObBaixa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnObBaixaActionPerformed(evt);
            }
        });
        toolBarFormatacao6.add(btnObBaixa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(toolBarFormatacao6, gridBagConstraints);

        // Fifth token row, with the social contribution and the bank expense values received and
        // paid.
        toolBarFormatacao7.setRollover(true);
        toolBarFormatacao7.setMaximumSize(new java.awt.Dimension(660, 23));
        toolBarFormatacao7.setMinimumSize(new java.awt.Dimension(660, 23));
        toolBarFormatacao7.setPreferredSize(new java.awt.Dimension(660, 23));

        btnVlrContSocial.setText("Vlr Cont Social");
        btnVlrContSocial.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVlrContSocial.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVlrContSocial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVlrContSocialActionPerformed(evt);
            }
        });
        toolBarFormatacao7.add(btnVlrContSocial);

        btnVlrDespBancRec.setText("Vlr Despesa Bancaria Recebida");
        btnVlrDespBancRec.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVlrDespBancRec.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVlrDespBancRec.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVlrDespBancRecActionPerformed(evt);
            }
        });
        toolBarFormatacao7.add(btnVlrDespBancRec);

        btnVlrDespBancPag.setText("Vlr Despesa Bancaria Paga");
        btnVlrDespBancPag.setHorizontalTextPosition(SwingConstants.CENTER);
        btnVlrDespBancPag.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnVlrDespBancPag.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVlrDespBancPagActionPerformed(evt);
            }
        });
        toolBarFormatacao7.add(btnVlrDespBancPag);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        contatoPanel1.add(toolBarFormatacao7, gridBagConstraints);

        // Last token row: contract number, code, plate, and start and end dates.
        contatoToolbar1.setRollover(true);

        btnNumeroContrato.setText("N\u00famero Contrato");
        btnNumeroContrato.setHorizontalTextPosition(SwingConstants.CENTER);
        btnNumeroContrato.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnNumeroContrato.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnNumeroContratoActionPerformed(evt);
            }
        });
        contatoToolbar1.add(btnNumeroContrato);

        btnCodigoAtivo.setText("C\u00f3digo");
        btnCodigoAtivo.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCodigoAtivo.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCodigoAtivo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCodigoAtivoActionPerformed(evt);
            }
        });
        contatoToolbar1.add(btnCodigoAtivo);

        btnPlaca.setText("Placa");
        btnPlaca.setHorizontalTextPosition(SwingConstants.CENTER);
        btnPlaca.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnPlaca.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPlacaActionPerformed(evt);
            }
        });
        contatoToolbar1.add(btnPlaca);

        btnDataInicial.setText("Data Inicial");
        btnDataInicial.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataInicial.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDataInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDataInicialActionPerformed(evt);
            }
        });
        contatoToolbar1.add(btnDataInicial);

        btnDataFinal.setText("Data Final");
        btnDataFinal.setHorizontalTextPosition(SwingConstants.CENTER);
        btnDataFinal.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnDataFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDataFinalActionPerformed(evt);
            }
        });
        contatoToolbar1.add(btnDataFinal);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        // This row sets no anchor, so it uses the GridBagConstraints default of CENTER, and its
        // top inset is 2 rather than the 0 used by the rows above.
        gridBagConstraints.insets = new Insets(2, 5, 0, 0);
        contatoPanel1.add(contatoToolbar1, gridBagConstraints);

        // Minimum and preferred size are both 400 by 100, so the description keeps at least that
        // area even when the tab is small.
        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 100));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 100));

        txtDescricao.setName("txtDescricao");
        jScrollPane1.setViewportView(txtDescricao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 12 leaves a gap after the last toolbar row (8). gridheight 5 reserves a block of
        // rows for the text area.
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 24;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        // weighty 1.1 is the only vertical weight set in this tab, so any extra height goes to the
        // description area and not to the toolbars.
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        // The first tab holds the token-based description; the second holds the dynamic
        // observation link.
        contatoTabbedPane1.addTab("Histórico Tradicional", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // FIRST_LINE_START pins the search panel to the top-left corner of its cell when the tab
        // is larger than the panel.
        contatoPanel2.add(pnlHistoricoDinamico, gridBagConstraints);

        contatoLabel1.setText("Este histórico dinâmico, vinculado a observação dinâmica, irá substituir o histórico tradicional. Os recursos serão atualizados aos poucos.");
        // Default constraints use RELATIVE positions, so the notice lands in the cell after the
        // search panel. The notice says the dynamic history will gradually replace the traditional
        // one.
        contatoPanel2.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoTabbedPane1.addTab("Histórico Dinâmico", contatoPanel2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 14;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        // The tabbed pane spans 14 columns under the header rows, and fill BOTH lets it take the
        // space its cell gets.
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoTabbedPane1, gridBagConstraints);

    }// </editor-fold>

    private void jButton4ActionPerformed(ActionEvent evt) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            TokensAuxFrame tokensFrame = new TokensAuxFrame(MainFrame.getInstance(), true);
            tokensFrame.setLocationRelativeTo(null);
            tokensFrame.setVisible(true);
            if (!tokensFrame.isIsCancel()) {
                putFormat("@"+tokensFrame.getResult()+"@", "");
            }
        }
    }

    private void btnIdTituloActionPerformed(ActionEvent evt) {
        putFormat("@numeroTitulo",   "@");
    }

    private void btnNomePessoaTituloActionPerformed(ActionEvent evt) {
        putFormat("@nomePessoaTitulo",   "@");
    }

    private void btnCpfPessoaTituloActionPerformed(ActionEvent evt) {
        putFormat("@cfpPessoaTitulo",   "@");
    }

    private void btnNrNotaTituloActionPerformed(ActionEvent evt) {
        putFormat("@numeroNotaTitulo",   "@");
    }

    private void btnDtBaixaTituloActionPerformed(ActionEvent evt) {
        putFormat("@dataBaixaTitulo",   "@");
    }

    private void btnFavorecidoActionPerformed(ActionEvent evt) {
        putFormat("@favorecidoCheque",   "@");
    }

    private void btnNrChequeProprioActionPerformed(ActionEvent evt) {
        putFormat("@nrChequeProprio",   "@");
    }

    private void btnNrChequeTerceirosActionPerformed(ActionEvent evt) {
        putFormat("@nrChequeTerceiros",   "@");
    }

    private void btnVlrChequeProprioActionPerformed(ActionEvent evt) {
        putFormat("@vlrChequeProprio",   "@");
    }

    private void btnDtVencChequeActionPerformed(ActionEvent evt) {
        putFormat("@dtVencimentoChequeBaixa",   "@");
    }

    private void btnVlrChequeTerceirosActionPerformed(ActionEvent evt) {
        putFormat("@vlrChequeTerceirosBaixa",   "@");
    }

    /**
     * Inserts the same token as btnDataVencTituloActionPerformed, so the two buttons produce
     * identical text.
     */
    private void btnDtVencTituloActionPerformed(ActionEvent evt) {
        putFormat("@dataVencimentoTitulo",   "@");
    }

    private void btnVlrTotalBaixaActionPerformed(ActionEvent evt) {
        putFormat("@valorTotalBaixa",   "@");
    }

    private void btnValorTotalChequesActionPerformed(ActionEvent evt) {
        putFormat("@valorTotalChequesBaixa",   "@");
    }

    private void btnDataVencTituloActionPerformed(ActionEvent evt) {
        putFormat("@dataVencimentoTitulo",   "@");
    }

    private void btnTpDocfinancActionPerformed(ActionEvent evt) {
        putFormat("@tipodocFinanceiro",   "@");
    }

    private void btnObservacoesActionPerformed(ActionEvent evt) {
        putFormat("@observacao",   "@");
    }

    private void btnSerieNotaActionPerformed(ActionEvent evt) {
        putFormat("@serieNota",   "@");
    }

    private void btnObBaixaActionPerformed(ActionEvent evt) {
        putFormat("@observacaoBaixa",   "@");
    }

    private void btnVlrContSocialActionPerformed(ActionEvent evt) {
        putFormat("@vlrContSocial",   "@");
    }

    private void btnNrTituloActionPerformed(ActionEvent evt) {
        putFormat("@nrTitulo",   "@");
    }

    private void btnNomePessoaActionPerformed(ActionEvent evt) {
        putFormat("@nomePessoa",   "@");
    }

    private void btnCpfPessoaActionPerformed(ActionEvent evt) {
        putFormat("@cfpPessoaTitulo",   "@");
    }

    private void btnNrNotaActionPerformed(ActionEvent evt) {
        putFormat("@nrNota",   "@");
    }

    private void btnDataEmissaoNotaActionPerformed(ActionEvent evt) {
        putFormat("@dtEmissaoNota",   "@");
    }

    private void btnDtEntSaiNotaActionPerformed(ActionEvent evt) {
        putFormat("@dtEntSaidaNota",   "@");
    }

    private void btnDataBaixaActionPerformed(ActionEvent evt) {
        putFormat("@dataBaixa",   "@");
    }

    private void btnFavoreActionPerformed(ActionEvent evt) {
        putFormat("@favorecido",   "@");
    }

    private void btnValorDescontoActionPerformed(ActionEvent evt) {
        putFormat("@vlrDesconto",   "@");
    }

    private void btnValorMonetariaRecebidaActionPerformed(ActionEvent evt) {
        // The received monetary adjustment token is "@vlrAtMonetaria". The paid variant further
        // down appends "Pag".
        putFormat("@vlrAtMonetaria",   "@");
    }

    private void btnVlrDespBancPagActionPerformed(ActionEvent evt) {
        putFormat("@vlrDespesaBancaria",   "@");
    }

    private void btnVlrMultaActionPerformed(ActionEvent evt) {
        putFormat("@vlrMulta",   "@");
    }

    private void btnVlrPisActionPerformed(ActionEvent evt) {
        putFormat("@vlrPis",   "@");
    }

    private void btnVlrConfinsActionPerformed(ActionEvent evt) {
        putFormat("@vlrConfins",   "@");
    }

    private void btnVlrDespBancRecActionPerformed(ActionEvent evt) {
        putFormat("@vlrDespesaBancariaRec",   "@");
    }

    private void btnPlacaActionPerformed(ActionEvent evt) {
        putFormat("@placa",   "@");
    }

    private void btnCodigoAtivoActionPerformed(ActionEvent evt) {
        putFormat("@codigo",   "@");
    }

    private void btnDataInicialActionPerformed(ActionEvent evt) {
        putFormat("@dataInicial",   "@");
    }

    private void btnNumeroContratoActionPerformed(ActionEvent evt) {
        putFormat("@numeroContrato",   "@");
    }

    private void btnDataFinalActionPerformed(ActionEvent evt) {
        putFormat("@dataFinal",   "@");
    }

    private void btnValorMonetariaPagaActionPerformed(ActionEvent evt) {
        putFormat("@vlrAtMonetariaPag",   "@");
    }

    protected void putFormat(String formatStart, String formatEnd) {
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            // With no selection, start equals end and both are the caret position.
            int start = txtDescricao.getSelectionStart();
            int end = txtDescricao.getSelectionEnd();
            // A null start token counts as length 0 when the end position is shifted below.
            int formatStartLength = formatStart != null ? formatStart.length() : 0;
            // The start token is inserted first. This pushes the selected text and the old end
            // position right by formatStartLength characters.
            txtDescricao.insert(formatStart, start);
            // The end marker goes at the old end plus the start token's length. Without that shift
            // it would land inside the selected text, or inside the token itself when nothing is
            // selected.
            txtDescricao.insert(formatEnd, end + formatStartLength);
            // Moves the selection start back to where the start token begins, so the inserted
            // token stays anchored at the original position.
            txtDescricao.setSelectionStart(start);
            // Gives focus back to the description, which the clicked toolbar button had taken, so
            // typing can continue at once.
            txtDescricao.requestFocus();
        }
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the fields are left as they were, and dataAtualizacao keeps its
        // previous value.
        if (currentObject != null) {
            HistoricoPadrao vo = (HistoricoPadrao) currentObject;
            // A record without an identifier leaves txtCodigo untouched, not cleared.
            if (vo.getIdentificador() != null) {
                txtCodigo.setText(vo.getIdentificador().toString());
            }
            txtDescricao.setText(vo.getDescricao());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Needs a company with a person on every record shown here. A null empresa or pessoa
            // makes this line throw NullPointerException.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            // Saved here because no field shows it; screenToCurrentObject copies it back.
            dataAtualizacao = vo.getDataAtualizacao();
            // Loads the linked dynamic observation into the search panel, so the second tab shows
            // the saved link.
            pnlHistoricoDinamico.setAndShowCurrentObject(vo.getObservacaoDinamica());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built instead of editing currentObject. Any property not set below is
        // therefore left at its default in the replacement.
        HistoricoPadrao vo = new HistoricoPadrao();
        // A non-blank identifier marks an existing record. Example: "12" gives identificador 12
        // and the company of the record currently loaded. A blank field gives a new record with no
        // identifier, owned by the logged-in company.
        if ((txtCodigo.getText() != null) && (txtCodigo.getText().trim().length() > 0)) {
            // The text goes to the Long constructor, which throws NumberFormatException for
            // non-numeric text. The cast also needs currentObject to be a non-null
            // HistoricoPadrao.
            vo.setIdentificador(new Long(txtCodigo.getText()));
            vo.setEmpresa(((HistoricoPadrao) currentObject).getEmpresa());
        } else {
            // New records always take the company of the logged-in session, whatever the company
            // field shows.
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The registration date is rebuilt by parsing the date field's text through
        // DateUtil.strToDate, not read from a stored Date.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        vo.setDescricao(txtDescricao.getText());
        // Restores the timestamp kept by currentObjectToScreen, so an edit keeps the stored
        // modification time.
        vo.setDataAtualizacao(dataAtualizacao);
        // The search panel's selection must be an ObjectObsDinamica or null, or this cast throws
        // ClassCastException. A null selection clears the link on the record.
        vo.setObservacaoDinamica((ObjectObsDinamica) pnlHistoricoDinamico.getCurrentObject());
        // Replaces the framework's current object. Later calls such as isValidBeforeSave and
        // getChavePrimaria read this new instance.
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // The framework's clearing runs first and the defaults are set after it, so whatever the
        // base class does cannot overwrite them.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        // A new entry shows the logged-in company, which matches the company screenToCurrentObject
        // assigns to records with a blank identifier.
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public CoreBaseDAO getDAO() {
        // The framework uses this DAO for saving, loading and deleting HistoricoPadrao records.
        return CoreDAOFactory.getInstance().getDAOHistoricoPadrao();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        HistoricoPadrao vo = (HistoricoPadrao) currentObject;
        // With nothing to validate, saving is refused at once and no message is shown.
        if (vo == null) {
            return false;
        }
        // The description is the only required field. Its message is shown and focus moves to the
        // text area, so the user lands on the field to fix.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Returns the identifier of the current record, which is null for a record not yet saved.
        // A null currentObject makes the unboxing cast throw.
        return ((HistoricoPadrao) currentObject).getIdentificador();
    }

    @Override
    public void deleteAction() throws ExceptionService {
    	// Any Exception from the framework delete is logged with its stack trace and shown as a
    	// message. The message says the record cannot be deleted because domains are classified by
    	// it.
    	try {
    		super.deleteAction();
    	} catch (Exception e) {
    		// The exception is not rethrown, so callers of deleteAction see a normal return after
    		// the error message.
    		logger.error(e.getMessage(), e);
    		DialogsHelper.showError("Não é possível apagar o Histórico Padrão.\nExistem domínios classificados por ele!");
    	}
    }
    
    @Override
    public void getFirstFocus() {
        // The cursor starts in the description, the field most edits and all token insertions work
        // on.
        txtDescricao.requestFocus();
    }
}
