/*
 * Records the deletion of a CTe (transport document) through a Swing form. The search button opens
 * a finder over CTes and rejects any CTe whose status is 100 or 101, or that belongs to an invoice
 * group or an aggregated-carrier payment group. An accepted CTe is kept in the cte field, and its
 * series, number, date and parties are shown read-only with a generated text summary. On save, the
 * screen is copied into a new DelecaoCte, and isValidBeforeSave checks four things: a CTe is
 * chosen, its period is not locked, the reason has at least 15 characters, and the user confirms.
 * confirmAction then passes both the record and the CTe to the "processarDelecaoCte" service
 * operation. Editing and deleting saved records are refused.
 */
package mentor.gui.frame.transportador.delecaocte;

import com.touchcomp.basementor.model.vo.Cte;
import com.touchcomp.basementor.model.vo.DelecaoCte;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.type.Edit;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

/**
 * The panel is its own ActionListener, and only the search button is registered, so each action
 * event it receives starts a CTe search.
 */
public class DelecaoCTeFrame extends BasePanel implements ActionListener, Edit {

    /**
     * The CTe picked through the search, kept apart from the DelecaoCte record and passed to the
     * service next to it. It is null until a CTe passes every check in findCTe, and it goes back
     * to null on each rejection, on a cancelled search and in clearScreen.
     */
    private Cte cte;
    private static final TLogger logger = TLogger.get(DelecaoCTeFrame.class);
    protected ContatoSearchButton btnPesquisarCTe;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDataEmissao;
    protected ContatoLabel lblIdentificador;
    protected ContatoLabel lblIdentificadorPessoa;
    protected ContatoLabel lblIdentificadorPessoa1;
    protected ContatoLabel lblIdentificadorPessoa2;
    private ContatoLabel lblNumeroNota1;
    private ContatoLabel lblSerie;
    protected ContatoPanel pnlPessoa;
    protected ContatoPanel pnlPessoa1;
    protected ContatoPanel pnlPessoa2;
    protected ContatoTextField txtClienteTomador;
    /**
     * Holds the generated CTe summary; screenToCurrentObject saves its text as the record's
     * dadosCte.
     */
    private ContatoTextArea txtDadosCte;
    private DataCadastroTextField txtDataCadastro;
    protected ContatoDateTextField txtDataEmissao;
    protected ContatoTextField txtDestinatario;
    private EmpresaTextField txtEmpresa;
    protected IdentificadorTextField txtIdClienteTomador;
    protected IdentificadorTextField txtIdDestinatario;
    protected IdentificadorTextField txtIdRemetente;
    protected IdentificadorTextField txtIdentificador;
    /**
     * The only field the user types into; its text becomes the deletion reason that
     * isValidBeforeSave checks for length.
     */
    private ContatoTextArea txtMotivoDelecao;
    protected ContatoIntegerTextField txtNrNota;
    protected ContatoTextField txtRemetente;
    protected ContatoTextField txtSerieCte;

    /**
     * initComponents must run first because initProperties configures the widgets it creates;
     * reversing the calls would dereference null fields.
     */
    public DelecaoCTeFrame() {
        initComponents();
        initProperties();
    }

    /**
     * The CTe and party fields are made read-only because dadosCTeToScreen fills them only from
     * the chosen CTe. The reason area is left editable.
     */
    private void initProperties() {
        btnPesquisarCTe.addActionListener(this);
        txtSerieCte.setReadOnly();
        txtNrNota.setReadOnly();
        txtDataEmissao.setReadOnly();
        txtDadosCte.setReadOnly();
        txtMotivoDelecao.setColumns(255);
        txtIdClienteTomador.setReadOnly();
        txtIdRemetente.setReadOnly();
        txtIdDestinatario.setReadOnly();
        txtClienteTomador.setReadOnly();
        txtRemetente.setReadOnly();
        txtDestinatario.setReadOnly();
        btnPesquisarCTe.setReadWriteDontUpdate();
    }


    /**
     * Builds a GridBagLayout form inside jPanel1. Counting rows by gridy: row 1 holds the
     * identifier, registration date and company; row 4 the search button; rows 5-6 the series,
     * number and emission date; rows 7, 9 and 11 the tomador, remetente and destinatario panels,
     * each two rows tall; rows 13-14 the CTe summary; rows 15-17 the reason.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        lblSerie = new ContatoLabel();
        txtSerieCte = new ContatoTextField();
        lblNumeroNota1 = new ContatoLabel();
        txtNrNota = new ContatoIntegerTextField();
        lblDataEmissao = new ContatoLabel();
        txtDataEmissao = new ContatoDateTextField();
        pnlPessoa = new ContatoPanel();
        txtDestinatario = new ContatoTextField();
        lblIdentificadorPessoa = new ContatoLabel();
        txtIdDestinatario = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtMotivoDelecao = new ContatoTextArea();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        pnlPessoa1 = new ContatoPanel();
        txtClienteTomador = new ContatoTextField();
        lblIdentificadorPessoa1 = new ContatoLabel();
        txtIdClienteTomador = new IdentificadorTextField();
        pnlPessoa2 = new ContatoPanel();
        txtRemetente = new ContatoTextField();
        lblIdentificadorPessoa2 = new ContatoLabel();
        txtIdRemetente = new IdentificadorTextField();
        btnPesquisarCTe = new ContatoSearchButton();
        jScrollPane2 = new JScrollPane();
        txtDadosCte = new ContatoTextArea();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        txtIdentificador.setToolTipText("Identificador do Registro");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        jPanel1.add(lblIdentificador, gridBagConstraints);

        lblSerie.setText("S\u00e9rie");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        jPanel1.add(lblSerie, gridBagConstraints);

        txtSerieCte.setToolTipText("S\u00e9rie da Nota");
        txtSerieCte.setMinimumSize(new Dimension(70, 18));
        txtSerieCte.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 3);
        jPanel1.add(txtSerieCte, gridBagConstraints);

        lblNumeroNota1.setText("Nr. do CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(lblNumeroNota1, gridBagConstraints);

        txtNrNota.setToolTipText("N\u00famero da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(txtNrNota, gridBagConstraints);

        lblDataEmissao.setText("Data Emiss\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 3);
        jPanel1.add(lblDataEmissao, gridBagConstraints);

        txtDataEmissao.setToolTipText("Data de Emiss\u00e3o da Nota");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        jPanel1.add(txtDataEmissao, gridBagConstraints);

        txtDestinatario.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtDestinatario, gridBagConstraints);

        lblIdentificadorPessoa.setText("Destinatario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa.add(lblIdentificadorPessoa, gridBagConstraints);

        txtIdDestinatario.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa.add(txtIdDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        // The destinatario panel sits at row 11, below the tomador panel (row 7) and the remetente
        // panel (row 9), even though it is built first.
        jPanel1.add(pnlPessoa, gridBagConstraints);

        contatoLabel1.setText("Motivo da Dele\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoLabel1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(400, 100));
        jScrollPane1.setPreferredSize(new Dimension(400, 100));

        txtMotivoDelecao.setColumns(20);
        txtMotivoDelecao.setRows(5);
        txtMotivoDelecao.setToolTipText("Informe o Motivo do Cancelamento do Documento");
        jScrollPane1.setViewportView(txtMotivoDelecao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Both text scroll panes get weighty 1.0, so they share any extra vertical space in
        // jPanel1.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(jScrollPane1, gridBagConstraints);

        // This text is only a placeholder; clearScreen replaces it with the logged company.
        txtEmpresa.setText("empresaTextField1");
        txtEmpresa.setToolTipText("Empresa de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        jPanel1.add(txtEmpresa, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data de Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        jPanel1.add(txtDataCadastro, gridBagConstraints);

        txtClienteTomador.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa1.add(txtClienteTomador, gridBagConstraints);

        lblIdentificadorPessoa1.setText("Cliente Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa1.add(lblIdentificadorPessoa1, gridBagConstraints);

        txtIdClienteTomador.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa1.add(txtIdClienteTomador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(pnlPessoa1, gridBagConstraints);

        txtRemetente.setToolTipText("Nome do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa2.add(txtRemetente, gridBagConstraints);

        lblIdentificadorPessoa2.setText("Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPessoa2.add(lblIdentificadorPessoa2, gridBagConstraints);

        txtIdRemetente.setToolTipText("Identificador do Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 3);
        pnlPessoa2.add(txtIdRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        jPanel1.add(pnlPessoa2, gridBagConstraints);

        btnPesquisarCTe.setText("Pesquisar CTe");
        // The action command is never read, because actionPerformed ignores the event.
        btnPesquisarCTe.setActionCommand("Pesquisar ");
        btnPesquisarCTe.setMinimumSize(new Dimension(140, 20));
        btnPesquisarCTe.setPreferredSize(new Dimension(140, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        jPanel1.add(btnPesquisarCTe, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(400, 100));
        jScrollPane2.setPreferredSize(new Dimension(400, 100));

        txtDadosCte.setColumns(20);
        txtDadosCte.setRows(5);
        txtDadosCte.setToolTipText("Informe o Motivo do Cancelamento do Documento");
        jScrollPane2.setViewportView(txtDadosCte);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(jScrollPane2, gridBagConstraints);

        contatoLabel2.setText("Dados Cte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        jPanel1.add(contatoLabel2, gridBagConstraints);

        // With both weights at 1.0 and a NORTHWEST anchor, jPanel1 takes all spare space in the
        // outer panel and stays pinned to its top-left corner.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(jPanel1, gridBagConstraints);
    }


    /**
     * Shows only the deletion record's own fields. The series, number, date and party fields keep
     * whatever they held, and the cte field is not set from the record. A null current object
     * leaves the screen unchanged.
     */
    @Override
    public void currentObjectToScreen() {
        DelecaoCte vo = (DelecaoCte) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtMotivoDelecao.setText(vo.getMotivoDelecao());
            txtDadosCte.setText(vo.getDadosCte());
        }
    }

    /**
     * Builds a fresh DelecaoCte on each call instead of changing the existing one. The company
     * comes from the logged company, not from txtEmpresa. Because isValidBeforeSave reads the
     * reason from currentObject and not from the text area, this copy must happen before
     * validation.
     */
    @Override
    public void screenToCurrentObject() {
        DelecaoCte vo = new DelecaoCte();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setMotivoDelecao(txtMotivoDelecao.getText());
        vo.setDadosCte(txtDadosCte.getText());
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getDAODelecaoCte();
    }

    /**
     * Focus starts on the reason, the one field the user fills by hand.
     */
    @Override
    public void getFirstFocus() {
        txtMotivoDelecao.requestFocus();
    }

    /**
     * Every event is treated as a search request; no source or command is checked.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        findCTe();
    }

    /**
     * FinderFrame.findOne returns the chosen CTe, or null when nothing is picked. A null result
     * still overwrites the cte field, so a cancelled search also drops any CTe chosen before,
     * while the fields from that earlier CTe stay on screen until another search or a clear.
     */
    private void findCTe() {
        cte = ((Cte) FinderFrame.findOne(DAOFactory.getInstance().getCteDAO()));
        if (cte == null) {
            return;
        }
        // The null check comes before the comparison so a null status is never unboxed. As the
        // message says, 100 means the CTe is already authorized; clearing cte makes
        // isValidBeforeSave later report that no CTe was chosen.
        if (cte.getCteInfo().getStatus() != null && cte.getCteInfo().getStatus() == 100) {
            DialogsHelper.showError("O status do CTe é inválido para efetuar a deleção, pois já foi autorizado o seu uso.");
            cte = null;
            return;
        }
        // Per its message, status 101 marks a cancelled CTe, which is also refused.
        if (cte.getCteInfo().getStatus() != null && cte.getCteInfo().getStatus() == 101) {
            DialogsHelper.showError("O status do CTe é inválido para efetuar a deleção, pois já foi cancelamento.");
            cte = null;
            return;
        }
        // A CTe linked to an invoice group must first be removed from that group.
        if (cte.getFaturaCte() != null) {
            DialogsHelper.showError("O CTe já faz parte de um grupo de Faturas. Primeiro, exclua-o deste grupo para continuar.");
            cte = null;
            return;
        }
        // The same rule applies to a CTe linked to an aggregated-carrier payment group.
        if (cte.getCteNfTranspAgregado() != null) {
            DialogsHelper.showError("O CTe já faz parte de um grupo de pagamentos de transportador agregado. Primeiro, exclua-o deste grupo para continuar.");
            cte = null;
            return;
        }
        // Reached only after every check passes; the user gets a warning and the CTe data is then
        // displayed.
        DialogsHelper.showInfo("Tenha certeza ao excluir o CTe que o mesmo ainda não foi enviado a sefaz ou faturado por homologação e enviado ao cliente.");
        dadosCTeToScreen();
    }

    /**
     * Walks the CTe's object chain for the tomador, remetente and destinatario. The CTe must
     * therefore have a number, a tomador with a client and person, and remetente and destinatario
     * persons with a transport person and person. A null at any link throws a
     * NullPointerException.
     */
    private void dadosCTeToScreen() {
        if (cte != null) {
            txtSerieCte.setText(cte.getSerie());
            txtNrNota.setInteger(cte.getNumero().intValue());
            txtDataEmissao.setCurrentDate(cte.getDataEmissao());
            txtIdClienteTomador.setLong(cte.getClienteTomador().getCliente().getIdentificador());
            txtClienteTomador.setText((cte.getClienteTomador().getCliente().getPessoa().getNome()));
            txtIdRemetente.setLong(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getIdentificador());
            txtRemetente.setText(cte.getRemetenteDestinatario().getPessoaRemetente().getPessoaTransporte().getPessoa().getNome());
            txtIdDestinatario.setLong(cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getIdentificador());
            txtDestinatario.setText((cte.getRemetenteDestinatario().getPessoaDestinatario().getPessoaTransporte().getPessoa().getNome()));
            // Builds the summary that is saved as dadosCte, one "label: value" line per field. For
            // example, a CTe with id 42, series 1 and number 300 gives "Deleçao do Cte: 42",
            // "Série: 1" and "Numero: 300" on separate lines. String concatenation turns null
            // values into the text "null", and the client line uses the tomador object's toString.
            String fr = "Deleçao do Cte: " + cte.getIdentificador() + "\n";
            fr = fr + "Série: " + cte.getSerie() + "\n";
            fr = fr + "Numero: " + cte.getNumero() + "\n";
            fr = fr + "Chave: " + cte.getChaveCte() + "\n";
            fr = fr + "Chave Auxiliar: " + cte.getChaveCteAuxiliar() + "\n";
            fr = fr + "Emissao: " + DateUtil.dateToStr(cte.getDataEmissao()) + "\n";
            fr = fr + "Cliente: " + cte.getClienteTomador() + "\n";
            txtDadosCte.setText(fr);
        } else {
            clearCTe();
        }
    }

    /**
     * Clears only the CTe display fields; the summary area and the cte field are left as they are.
     */
    private void clearCTe() {
        txtSerieCte.clear();
        txtNrNota.clear();
        txtDataEmissao.clear();
        txtIdClienteTomador.clear();
        txtIdRemetente.clear();
        txtIdDestinatario.clear();
        txtClienteTomador.clear();
        txtRemetente.clear();
        txtDestinatario.clear();
    }

    /**
     * Runs its checks in a fixed order: CTe chosen, period not locked, reason long enough, user
     * confirmation. Each failure shows a message and returns false. Any ExceptionService, which
     * can only come from the lock lookup here, is logged and also treated as invalid.
     */
    @Override
    public boolean isValidBeforeSave() {
        try {
            boolean retValue = false;
            DelecaoCte vo = (DelecaoCte) currentObject;
            // Verifica o CTe.
            retValue = TextValidation.validateRequired(cte);
            if (!retValue) {
                DialogsHelper.showError("Informe o CTe a ser deletado.");
                return false;
            }
            // A true result means the CTe's period is locked, so the save is refused.
            retValue = verificarBloqueio(cte);
            if (retValue) {
                DialogsHelper.showError("Cte pertence ao período já bloqueado.");
                return false;
            }
            // Verifica o motivo da deleçao.
            retValue = TextValidation.validateRequired(vo.getMotivoDelecao()) && vo.getMotivoDelecao().length() >= 15;
            if (!retValue) {
                DialogsHelper.showError("Informe o motivo da deleção. O motivo da deleção deve possuir ao menos 15 caracteres.");
                txtMotivoDelecao.requestFocus();
                return false;
            }
            // Confirma a deleção do Cte selecionado.
            retValue = (DialogsHelper.showQuestion("Esta operação não poderá ser desfeita, tem certeza que deseja continuar? LEMBRE-SE TAMBÉM DE INUTILIZAR A NUMERAÇÃO DO CTE NO RECURSO INUTILIZAÇÃO DE CTES.") == JOptionPane.OK_OPTION);
            if (retValue) {
                return retValue;
            } else {
                return false;
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao verificar o bloqueio do Cte.");
            return false;
        }
    }

    /**
     * Runs the base clearing first, then drops the chosen CTe and sets the company text to the
     * logged company and the registration date to now. These values are therefore the ones left on
     * screen.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        cte = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().toString());
        txtDataCadastro.setCurrentDate(new Date());
    }

    /**
     * Saved deletion records cannot be deleted from this screen; the call always throws.
     */
    @Override
    public void deleteAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    /**
     * Saved deletion records cannot be edited from this screen either; the call always throws.
     */
    @Override
    public void editAction() throws ExceptionService {
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Sends the record under "delecao" and the validated CTe under "cte". The service's result
        // replaces currentObject, so the screen goes on to work with whatever the service returns.
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("delecao", currentObject);
        request.setAttribute("cte", cte);
        currentObject = ServiceFactory.getServiceDelecaoCte().execute(request, "processarDelecaoCte");
    }
    
    /**
     * Asks the CTe service operation "findbloqueioCte" whether the CTe's company has a lock
     * covering its emission date. The result is unboxed on return, so a null answer from the
     * service would throw a NullPointerException instead of counting as unlocked.
     */
    public boolean verificarBloqueio(Cte cte) throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("empresa", cte.getEmpresa());
        request.setAttribute("dataEmissao", cte.getDataEmissao());
        Boolean existeBloqueio = (Boolean) ServiceFactory.getCteService().execute(request, "findbloqueioCte");
        return existeBloqueio;
    }
}
