/*
 * Edits a Pessoa across five tabs: the main data, the address (EnderecoFrame), the complement
 * (ComplementoFrame), and two editable tables of e-mails and phones that the complement holds.
 * Loading pushes the person's address and complement into their panels and fills the tables from
 * the complement's lists. Saving pulls each panel back and rebuilds the complement's e-mail and
 * phone lists from the table rows. dataAtualizacao is held in a field between load and save, so
 * the value read is written back unchanged. Validation walks the tabs in the same order and brings
 * forward the tab whose check fails.
 */
package mentor.gui.frame.pessoas.pessoa;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.EmailPessoa;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TelefonePessoa;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.PainelTabela;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.gui.frame.pessoas.pessoa.model.EmailPessoaColumnModel;
import mentor.gui.frame.pessoas.pessoa.model.EmailPessoaTableModel;
import mentor.gui.frame.pessoas.pessoa.model.TelefonePessoaColumnModel;
import mentor.gui.frame.pessoas.pessoa.model.TelefonePessoaTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * The person part of the registers that stand on a Pessoa (supplier, client, service taker...):
 * name, fantasy name, contact, active flag and notes, with the address and the complement
 * (documents, phones, e-mail) and the lists of e-mails and phones in their own tabs; its button opens
 * the change log of the person shown (LogPessoaFrame). The owning screen sets the person, reads it back
 * after screenToCurrentObject and asks isValidBeforeSave before saving its own record.
 */
public class PessoaFrame extends BasePanel {

    private ContatoButton btnLogPessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel lblContato;
    private ContatoLabel lblDataCadastro;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblNome;
    private ContatoLabel lblNomeFantasia;
    private ContatoLabel lblObservacao;
    private ContatoPanel pnlCadastro;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private JTabbedPane tabPessoa;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoTextField txtNomeFantasia;
    private ContatoTextArea txtObservacao;
    /**
     * Last-update stamp read in currentObjectToScreen and written back in screenToCurrentObject;
     * no field shows it, and clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    private ContatoTable tblEmails;
    private ContatoTable tblTelefones;

    public PessoaFrame() {
        initComponents();
        // Both tables start with no rows; they are filled from the complement in
        // currentObjectToScreen.
        tblEmails.setModel(new EmailPessoaTableModel(null));
        tblEmails.setColumnModel(new EmailPessoaColumnModel());
        tblEmails.setReadWrite();
        tblTelefones.setModel(new TelefonePessoaTableModel(null));
        tblTelefones.setColumnModel(new TelefonePessoaColumnModel());
        tblTelefones.setReadWrite();
    }

    private void initComponents() {
        tabPessoa = new JTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        lblDataCadastro = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        chkAtivo = new ContatoCheckBox();
        lblNome = new ContatoLabel();
        txtNome = new ContatoTextField();
        lblNomeFantasia = new ContatoLabel();
        txtNomeFantasia = new ContatoTextField();
        lblContato = new ContatoLabel();
        txtContato = new ContatoTextField();
        lblObservacao = new ContatoLabel();
        txtObservacao = new ContatoTextArea();
        pnlEndereco = new EnderecoFrame();
        pnlComplemento = new ComplementoFrame();

        pnlCadastro.setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        pnlCadastro.add(lblIdentificador, constraints(0, 0, 1, new Insets(5, 5, 0, 0)));
        txtIdentificador.putClientProperty("ACCESS", 0);
        pnlCadastro.add(txtIdentificador, constraints(0, 1, 1, new Insets(0, 5, 0, 0)));
        lblDataCadastro.setText("Data Cadastro");
        pnlCadastro.add(lblDataCadastro, constraints(1, 0, 1, new Insets(5, 5, 0, 0)));
        txtDataCadastro.putClientProperty("ACCESS", 0);
        pnlCadastro.add(txtDataCadastro, constraints(1, 1, 1, new Insets(0, 5, 0, 0)));
        chkAtivo.setText("Ativo");
        pnlCadastro.add(chkAtivo, constraints(2, 1, 1, new Insets(0, 5, 0, 0)));
        btnLogPessoa = new ContatoButton();
        btnLogPessoa.setText("Log de Alterações");
        btnLogPessoa.setDontController();
        // Reads currentObject at click time, not at build time, so the log opened is that of the
        // person shown when the button is pressed.
        btnLogPessoa.addActionListener(e -> LogPessoaFrame.showDialog((Pessoa) currentObject));
        pnlCadastro.add(btnLogPessoa, constraints(3, 1, 1, new Insets(0, 5, 0, 0)));

        lblNome.setText("Nome / Razão Social");
        pnlCadastro.add(lblNome, constraints(0, 2, 3, new Insets(3, 5, 0, 0)));
        txtNome.setDocument(new FixedLengthDocument(100));
        txtNome.setMinimumSize(new Dimension(450, 18));
        txtNome.setPreferredSize(new Dimension(450, 18));
        pnlCadastro.add(txtNome, constraints(0, 3, 3, new Insets(0, 5, 0, 0)));

        lblNomeFantasia.setText("Nome Fantasia");
        pnlCadastro.add(lblNomeFantasia, constraints(0, 4, 3, new Insets(3, 5, 0, 0)));
        txtNomeFantasia.setDocument(new FixedLengthDocument(100));
        txtNomeFantasia.setMinimumSize(new Dimension(450, 18));
        txtNomeFantasia.setPreferredSize(new Dimension(450, 18));
        pnlCadastro.add(txtNomeFantasia, constraints(0, 5, 3, new Insets(0, 5, 0, 0)));

        lblContato.setText("Pessoa de Contato");
        pnlCadastro.add(lblContato, constraints(0, 6, 3, new Insets(3, 5, 0, 0)));
        txtContato.setDocument(new FixedLengthDocument(100));
        txtContato.setMinimumSize(new Dimension(300, 18));
        txtContato.setPreferredSize(new Dimension(300, 18));
        pnlCadastro.add(txtContato, constraints(0, 7, 3, new Insets(0, 5, 0, 0)));

        lblObservacao.setText("Observação");
        pnlCadastro.add(lblObservacao, constraints(0, 8, 3, new Insets(3, 5, 0, 0)));
        txtObservacao.setLineWrap(true);
        JScrollPane scrollObservacao = new JScrollPane(txtObservacao);
        scrollObservacao.setMinimumSize(new Dimension(450, 60));
        scrollObservacao.setPreferredSize(new Dimension(450, 60));
        // The notes area is the last cell with weights, so spare space in this tab goes to its
        // cell; it has no fill, so it keeps its 450x60 size.
        GridBagConstraints last = constraints(0, 9, 3, new Insets(0, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        pnlCadastro.add(scrollObservacao, last);

        // The tab order fixes the indexes used elsewhere: index 0 is Cadastro, which newAction,
        // editAction, isValidBeforeSave and requestFocus select.
        tabPessoa.addTab("Cadastro", pnlCadastro);
        tabPessoa.addTab("Endereço", pnlEndereco);
        tabPessoa.addTab("Complemento", pnlComplemento);
        tblEmails = new ContatoTable();
        // A new e-mail row starts with ativo set to 1; the phone row below starts as a plain new
        // TelefonePessoa.
        tabPessoa.addTab("E-mails", PainelTabela.comAdicionarRemover(tblEmails, new ContatoSearchButton(), "Email", () -> {
            EmailPessoa email = new EmailPessoa();
            email.setAtivo((short) 1);
            tblEmails.addRow(email);
        }));
        tblTelefones = new ContatoTable();
        tabPessoa.addTab("Telefones", PainelTabela.comAdicionarRemover(tblTelefones, new ContatoSearchButton(), "Telefone", () -> tblTelefones.addRow(new TelefonePessoa())));

        setLayout(new BorderLayout());
        add(tabPessoa, BorderLayout.CENTER);
    }

    /**
     * Cells anchor north-west with no fill; only the notes cell adds weights.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        Pessoa vo = (Pessoa) currentObject;
        // A null person leaves every field and panel as it was.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtNome.setText(vo.getNome());
            txtNomeFantasia.setText(vo.getNomeFantasia());
            txtContato.setText(vo.getPessoaContato());
            txtObservacao.setText(vo.getObservacao());
            dataAtualizacao = vo.getDataAtualizacao();
            // Each sub-panel gets its object first and then shows it; the complement goes through
            // the same two steps.
            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();
            pnlComplemento.setCurrentObject(vo.getComplemento());
            pnlComplemento.currentObjectToScreen();
            // Rows are appended to whatever the tables already hold; clearScreen is what empties
            // them. Without a complement, no rows are added.
            if (vo.getComplemento() != null) {
                tblEmails.addRows(vo.getComplemento().getEmails(), false);
                tblTelefones.addRows(vo.getComplemento().getTelefones(), false);
            }
        }
    }

    /**
     * Writes into the person being shown, so what the owning screen's other panels set on it
     * (financial data, bank accounts...) is kept; a new person is created when there is none.
     */
    @Override
    public void screenToCurrentObject() {
        Pessoa vo = currentObject instanceof Pessoa ? (Pessoa) currentObject : new Pessoa();
        vo.setIdentificador(txtIdentificador.getLong());
        // An empty registration date falls back to the current date and time, so the saved person
        // gets one.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate() != null ? txtDataCadastro.getCurrentDate() : new Date());
        // Writes back the stamp read on load (null for a new person), so this form itself does not
        // change it.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        // The name and fantasy name are trimmed and upper-cased, e.g. "  Acme Ltda " becomes "ACME
        // LTDA"; the contact and notes are kept as typed.
        vo.setNome(txtNome.getText() != null ? txtNome.getText().trim().toUpperCase() : null);
        vo.setNomeFantasia(txtNomeFantasia.getText() != null ? txtNomeFantasia.getText().trim().toUpperCase() : null);
        vo.setPessoaContato(txtContato.getText());
        vo.setObservacao(txtObservacao.getText());
        // Each sub-panel writes its fields into its own object before that object is read and set
        // on the person.
        pnlEndereco.screenToCurrentObject();
        vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        pnlComplemento.screenToCurrentObject();
        Complemento complemento = (Complemento) pnlComplemento.getCurrentObject();
        vo.setComplemento(complemento);
        if (complemento != null) {
            // Pessoa.tipoPessoa tells a primary person from a secondary one, as the first commit
            // reads it (PessoaDAO, PessoaUtilities.validarCNPJPessoaPrinc, GeracaoTitulosFrame);
            // the kind of person (CEI, individual, company) is the complement's.
            if (vo.getTipoPessoa() == null) {
                // Only an unset kind becomes primary, so a person already marked secondary stays
                // so; without a complement this branch is skipped and tipoPessoa is not touched.
                vo.setTipoPessoa(EnumConstTipoPessoa.PESSOA_PRIMARIA.value);
            }
            // The rows are copied into a new list before the complement's list is cleared, so the
            // loop reads a snapshot of the table whatever list the table returns. Each row is then
            // pointed back at this complement and added, so the complement holds exactly the
            // table's e-mails.
            List emails = new ArrayList(tblEmails.getObjects());
            complemento.getEmails().clear();
            for (Object o : emails) {
                ((EmailPessoa) o).setComplemento(complemento);
                complemento.getEmails().add((EmailPessoa) o);
            }
            // The same rebuild runs for phones: a row removed from the table is gone from the
            // complement after this.
            List telefones = new ArrayList(tblTelefones.getObjects());
            complemento.getTelefones().clear();
            for (Object o : telefones) {
                ((TelefonePessoa) o).setComplemento(complemento);
                complemento.getTelefones().add((TelefonePessoa) o);
            }
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Resets the stamp, so a following new person does not carry the previous one's value;
        // both sub-panels lose their objects before they are cleared.
        dataAtualizacao = null;
        pnlEndereco.setCurrentObject(null);
        pnlEndereco.clearScreen();
        pnlComplemento.setCurrentObject(null);
        pnlComplemento.clearScreen();
        tblEmails.clear();
        tblTelefones.clear();
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new person starts active, dated now, on the Cadastro tab.
        chkAtivo.setSelected(true);
        txtDataCadastro.setCurrentDate(new Date());
        tabPessoa.setSelectedIndex(0);
    }

    @Override
    public void editAction() throws ExceptionService {
        tabPessoa.setSelectedIndex(0);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Passes the after-show step on to the address and complement panels; a
        // FrameDependenceException from either leaves this method.
        pnlEndereco.afterShow();
        pnlComplemento.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        Pessoa vo = (Pessoa) currentObject;
        if (vo == null) {
            return false;
        }
        // Checks go tab by tab: name, then address, then complement. On a failure the matching tab
        // is brought to the front.
        if (!TextValidation.validateRequired(vo.getNome())) {
            DialogsHelper.showError("Campo Nome é Obrigatório!");
            tabPessoa.setSelectedIndex(0);
            txtNome.requestFocus();
            return false;
        }
        if (!pnlEndereco.isValidBeforeSave()) {
            tabPessoa.setSelectedComponent(pnlEndereco);
            return false;
        }
        // The complement gets the UF of the address's city before its own check, and this happens
        // only after the address panel has accepted the address.
        pnlComplemento.setUf(vo.getEndereco().getCidade().getUf());
        if (!pnlComplemento.isValidBeforeSave()) {
            tabPessoa.setSelectedComponent(pnlComplemento);
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getPessoaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public void requestFocus() {
        tabPessoa.setSelectedIndex(0);
        txtNome.requestFocus();
    }
}
