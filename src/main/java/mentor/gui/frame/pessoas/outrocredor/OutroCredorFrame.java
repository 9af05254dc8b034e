/*
 * Swing panel for keeping an OutroCredor record, which ties a Pessoa and an analytic PlanoConta to
 * the logged-in empresa. currentObjectToScreen loads a stored credor into the fields, and
 * screenToCurrentObject builds a fresh OutroCredor from them. Between those two calls the user
 * picks the Pessoa by typing its id or pressing the search button, and picks the account by
 * reduced code or the search button. The picks live in the fields pessoa, pc and dataAtualizacao,
 * not in the widgets. Each clear or fill method updates the widgets and the matching field
 * together, and isValidBeforeSave checks the object built by screenToCurrentObject.
 */
package mentor.gui.frame.pessoas.outrocredor;

import com.touchcomp.basementor.model.vo.OutroCredor;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.util.Constants;
import mentor.util.FormatUtil;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.utilities.planoconta.ContaNotFoundException;
import mentor.utilities.planoconta.ContaSinteticaException;
import mentor.utilities.planoconta.PlanoContaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

import org.jdesktop.layout.GroupLayout;

/**
 * Implements New and Edit. newAction enables the person lookup widgets and editAction disables
 * them, so the Pessoa of a saved credor cannot be swapped while editing.
 */
public class OutroCredorFrame extends BasePanel implements New, Edit {

    /**
     * Used by the account lookup and initializeObject; other handlers log through
     * java.util.logging instead.
     */
    private static TLogger logger = TLogger.get(OutroCredorFrame.class);

    /**
     * Selected account. Only preencherPlanoConta and currentObjectToScreen set it, clearPlanoConta
     * nulls it, and screenToCurrentObject copies it into the saved object.
     */
    private PlanoConta pc;
    /**
     * Reset to null by clearScreen, so a record started from a cleared screen carries no update
     * timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * Selected person, set through setPessoa by preencherPessoa (the chosen Pessoa) or clearPessoa
     * (null), and read back by screenToCurrentObject via getPessoa.
     */
    private Pessoa pessoa;
    // Variables declaration
    private ContatoButton btnPesquisaConta;
    private ContatoButton btnPesquisaPessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel6;
    private ContatoLabel jLabel7;
    private JLabel jLabel8;
    private ContatoPanel pnlCadastro;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private JTabbedPane tabOutroCredor;
    private ContatoMaskTextField txtCodConta;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricaoConta;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtFantasia;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNome;
    private ContatoMaskTextField txtReduzido;
    // End of variables declaration

    public OutroCredorFrame() {
        initComponents();
        // The reduced code field holds 5 characters with left zero padding;
        // txtReduzidoPlanoContaFocus pads to the same width of 5 before searching.
        txtReduzido.setQtdCaracteres(5);
        txtReduzido.setCompletaZerosEsquerda(true);

        //BLOQUEAR TABS COMPLEMENTO E ENDERECO
        pnlEndereco.putClientProperty("ACCESS", 0);
        // The read-only fields built in initComponents get the same ACCESS value 0, while
        // txtIdPessoa gets 1.
        pnlComplemento.putClientProperty("ACCESS", 0);
    }

    @Override
    public void newAction() throws ExceptionService {
        // The address and complement tabs only show data copied from the chosen Pessoa, so their
        // fields stay blocked while the person lookup is opened for a new record.
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();
        btnPesquisaPessoa.setEnabled(true);
        txtIdPessoa.setEnabled(true);
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call instead of changing currentObject. The identifier is
        // set only for non-blank text, so a new record keeps a null id.
        OutroCredor vo = new OutroCredor();
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The empresa always comes from the logged-in session, not from the name shown in
        // txtEmpresa.
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        // The date comes from the field, which clearScreen fills with the current date for new
        // records.
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setPessoa(getPessoa());
        // Passes back the timestamp kept by currentObjectToScreen, or null after clearScreen.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setPlanoConta(pc);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getOutroCredorDAO();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Errors whose message chain findMessage matches with the unique constraint name
            // UNQ1_OUTRO_CREDOR become a readable duplicate-person message; any other
            // ExceptionService is rethrown unchanged.
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_OUTRO_CREDOR")) {
                throw new ExceptionService("Já existe Outro Credor cadastrado com a mesma Pessoa!");
            }
            throw ex;
        }
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left as it is.
        if (currentObject != null) {
            OutroCredor vo = ((OutroCredor) currentObject);
            if (vo.getIdentificador()!=null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // The update timestamp is taken from the credor and is carried
            // back into the object built by screenToCurrentObject.
            dataAtualizacao = vo.getDataAtualizacao();
            // Requires the credor's empresa and that empresa's pessoa to be set, since both are
            // dereferenced here.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // Clears first, so a credor without an account does not keep the previous record's
            // account in the fields or in pc.
            clearPlanoConta();
            pc = vo.getPlanoConta();
            if (pc!= null) {
                txtReduzido.setText(pc.getReduzida());
                txtCodConta.setText(pc.getCodigo());
                txtDescricaoConta.setText(pc.getDescricao());
            }
            // A null Pessoa goes to clearPessoa through preencherPessoa, which empties the person
            // fields and both subpanels.
            preencherPessoa(vo.getPessoa());
        }
    }

    /**
     * Acts only while the reduced code field is enabled. The no-argument finder's result goes
     * through preencherPlanoConta, so a null result is reported as a missing account. A synthetic
     * account is logged, reported, cleared and focus goes back to the reduced code field.
     */
    private void btnPesquisaConta() {
        if (txtReduzido.isEnabled()) {
            try {
                PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico();
                preencherPlanoConta(conta);
            } catch (ContaSinteticaException ex) {
                Logger.getLogger(OutroCredorFrame.class.getName()).log(Level.SEVERE, null, ex);
                ContatoDialogsHelper.showError("Plano de Conta não pode ser Sintético!");
                clearPlanoConta();
                txtReduzido.requestFocus();
            }
        }
    }

    /**
     * Looks up an analytic account by its padded reduced code. The synthetic, service and
     * not-found exceptions are each handled the same way: log, show the exception's own message,
     * clear the account.
     */
    private void lookupPlanoContaReduz(String pcReduz) {
        try {
            PlanoConta conta = PlanoContaUtilities.findPlanoContaAnalitico(pcReduz);
            preencherPlanoConta(conta);
        } catch (ContaSinteticaException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        } catch (ContaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearPlanoConta();
        }
    }

    /**
     * A non-null account fills the three account fields and pc together. A null one clears them,
     * shows an error and moves focus back to the reduced code so the user can retype it.
     */
    public void preencherPlanoConta(PlanoConta conta) {
        if (conta != null) {
            txtReduzido.setText(conta.getReduzida());
            txtCodConta.setText(conta.getCodigo());
            txtDescricaoConta.setText(conta.getDescricao());
            pc = conta;
        } else {
            clearPlanoConta();
            ContatoDialogsHelper.showError("Plano de Conta Inexistente!");
            txtReduzido.requestFocus();
        }
    }

    /**
     * Resets the three account fields and pc in one place, so the screen and the selected account
     * cannot disagree.
     */
    private void clearPlanoConta() {
        txtReduzido.setText(Constants.EMPTY);
        txtDescricaoConta.setText(Constants.EMPTY);
        txtCodConta.setText(Constants.EMPTY);
        pc = null;
    }

    /**
     * Reads currentObject, so screenToCurrentObject must run first. A null object fails without a
     * message. A missing Pessoa or account fails with a message, in that order. True is returned
     * only when both are present.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        OutroCredor vo = ((OutroCredor) currentObject);
        if (vo == null) {
            return false;
        }
        if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getPlanoConta());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Plano de Conta é Obrigatório!");
            txtReduzido.requestFocus();
            return false;
        }
        return retValue;
    }

    @Override
    protected Long getChavePrimaria() {
        // Casts currentObject, so it requires an OutroCredor there; an unsaved credor yields a
        // null id.
        return ((OutroCredor) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        // The person id is the first editable input of a new record.
        txtIdPessoa.requestFocus();
    }

    @Override
    public void clearScreen() {
        // Runs the base clear first, then restores this screen's defaults: today's date, the
        // logged empresa's name, no update timestamp, no account and no person.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        clearPlanoConta();
        clearPessoa();
    }

    /**
     * Clears the person widgets, both subpanels and the pessoa field together. The Ativo checkbox
     * is disabled here, while preencherPessoa only sets its value.
     */
    private void clearPessoa() {
        txtIdPessoa.clear();
        pnlComplemento.clearScreen();
        pnlEndereco.clearScreen();
        txtContato.clear();
        txtNome.clear();
        txtFantasia.clear();
        chkAtivo.setEnabled(false);
        setPessoa(null);
    }

    /**
     * Copies the Pessoa's own fields, then hands its complemento and endereco to the subpanels and
     * calls their currentObjectToScreen so the tabs show them. setPessoa runs last, after every
     * widget is filled.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtIdPessoa.setLong(p.getIdentificador());
            txtContato.setText(p.getPessoaContato());
            txtNome.setText(p.getNome());
            txtFantasia.setText(p.getNomeFantasia());
            chkAtivo.setSelectedFlag(p.getAtivo());
            pnlComplemento.setCurrentObject(p.getComplemento());
            pnlComplemento.currentObjectToScreen();
            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();
            setPessoa(p);
        } else {
            clearPessoa();
        }
    }

    @Override
    public void initializeObject(Object o) {
        try {
            // Initializes the object through the credor DAO with 2 as the last argument. A failure
            // is only logged, and the call returns normally.
            Service.initialize(DAOFactory.getInstance().getOutroCredorDAO(), o, Integer.valueOf(2));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Does nothing while getCurrentState() returns 0. A null id (from the search button) or a
     * positive id is passed to PessoaUtilities.findPessoa; zero or negative ids are ignored and
     * leave the fields as they are. For example, leaving the id field with 15 searches for Pessoa
     * 15, while 0 does nothing.
     */
    private void pesquisarPessoa(Long id) {
        if (getCurrentState() != 0) {
            if (id == null || id > 0) {
                try {
                    Pessoa p = PessoaUtilities.findPessoa(id);
                    if (p != null) {
                        // The Pessoa is initialized through its DAO, with 5 as the last argument,
                        // before preencherPessoa reads its complemento and endereco.
                        Service.initialize(DAOFactory.getInstance().getPessoaDAO(), p, Integer.valueOf(5));
                        preencherPessoa(p);
                    } else {
                        ContatoDialogsHelper.showError("Pessoa Inexistente!");
                        clearPessoa();
                    }
                } catch (ExceptionNotFound ex) {
                    ContatoDialogsHelper.showError("Pessoa Inexistente!");
                    clearPessoa();
                } catch (ExceptionNotActive ex) {
                    ContatoDialogsHelper.showError("Pessoa Inativa!");
                    clearPessoa();
                } catch (ExceptionService ex) {
                    // A general service failure is logged, reported and clears the person fields.
                    Logger.getLogger(OutroCredor.class.getName()).log(Level.SEVERE, null, ex);
                    ContatoDialogsHelper.showError("Erro ao pesquisar a Pessoa.");
                    clearPessoa();
                }
            }
        }
    }

    @Override
    public String getHQLQueryListReport() {
        // Builds a report list of id and Pessoa pairs through the constructor projection. HQL
        // between is inclusive, so id1=1 and id2=10 returns credors 1 through 10, sorted by person
        // name.
        return "select new com.touchcomp.basementor.model.vo.OutroCredor(e.identificador,e.pessoa) " +
        "from com.touchcomp.basementor.model.vo.OutroCredor e " +
        "where " +
        "e.identificador between :id1 and :id2 order by e.pessoa.nome";
    }

    /**
     * Builds the three tabs and the GridBag layout of the Cadastro tab. Data-only fields get
     * ACCESS 0, and the focus and action listeners route to the lookup methods.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        tabOutroCredor = new JTabbedPane();
        pnlCadastro = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtNome = new ContatoTextField();
        jLabel3 = new ContatoLabel();
        txtFantasia = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        txtContato = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        txtDescricaoConta = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        btnPesquisaConta = new ContatoButton();
        jLabel6 = new ContatoLabel();
        jLabel7 = new ContatoLabel();
        chkAtivo = new ContatoCheckBox();
        txtCodConta = new ContatoMaskTextField();
        txtEmpresa = new ContatoTextField();
        txtReduzido = new ContatoMaskTextField();
        btnPesquisaPessoa = new ContatoButton();
        txtIdPessoa = new ContatoLongTextField();
        jLabel8 = new JLabel();
        txtIdentificador = new ContatoLongTextField();
        pnlEndereco = new EnderecoFrame();
        pnlComplemento = new ComplementoFrame();

        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(jLabel1, gridBagConstraints1);

        jLabel2.setText("Nome");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        pnlCadastro.add(jLabel2, gridBagConstraints1);

        txtNome.setToolTipText("Informe a Razão Social");
        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        txtNome.putClientProperty("ACCESS", 0);
        txtNome.setDocument(new FixedLengthDocument(40));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 7;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtNome, gridBagConstraints1);

        jLabel3.setText("Nome Fantasia");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 4;
        gridBagConstraints1.gridwidth = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel3, gridBagConstraints1);

        txtFantasia.setToolTipText("Informe o Nome Fantasia");
        txtFantasia.setMinimumSize(new Dimension(300, 18));
        txtFantasia.setPreferredSize(new Dimension(300, 18));
        txtFantasia.putClientProperty("ACCESS", 0);
        txtFantasia.setDocument(new FixedLengthDocument(40));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 5;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtFantasia, gridBagConstraints1);

        jLabel4.setText("Contato");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 6;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel4, gridBagConstraints1);

        txtContato.setToolTipText("Informe a Pessoa de Contato");
        txtContato.setMinimumSize(new Dimension(300, 18));
        txtContato.setPreferredSize(new Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 0);
        txtContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 7;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContato, gridBagConstraints1);

        jLabel5.setText("Reduzida");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel5, gridBagConstraints1);

        txtDescricaoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.gridwidth = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtDescricaoConta, gridBagConstraints1);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 13, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints1);

        btnPesquisaConta.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaConta.setText("Pesquisar");
        btnPesquisaConta.setMinimumSize(new Dimension(110, 20));
        btnPesquisaConta.setPreferredSize(new Dimension(110, 20));
        btnPesquisaConta.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaConta.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisaContaActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 10;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 11.0;
        gridBagConstraints1.weighty = 11.0;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(btnPesquisaConta, gridBagConstraints1);

        jLabel6.setText("Conta Contábil");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        pnlCadastro.add(jLabel6, gridBagConstraints1);

        jLabel7.setText("Descrição");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 8;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 3, 0, 0);
        pnlCadastro.add(jLabel7, gridBagConstraints1);

        chkAtivo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAtivo.setText("Ativo");
        chkAtivo.setMargin(new Insets(0, 0, 0, 0));
        chkAtivo.putClientProperty("ACCESS", 0);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 18, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints1);

        txtCodConta.setMaximumSize(new Dimension(85, 18));
        txtCodConta.setMinimumSize(new Dimension(85, 18));
        txtCodConta.setPreferredSize(new Dimension(85, 18));
        txtCodConta.putClientProperty("ACCESS", 0);
        try {
            // In a MaskFormatter each # is one digit, so codes have 10 digits grouped 1.1.1.2.5.
            // Because literals are excluded, a value of 1234567890 shows as 1.2.3.45.67890.
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter is used for the default, display and edit states.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCodConta.setFormatterFactory(factory);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtCodConta, gridBagConstraints1);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 3;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.gridwidth = 10;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints1);

        // Leaving the reduced code field runs the account lookup, which is the only way typed
        // codes reach lookupPlanoContaReduz.
        txtReduzido.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtReduzidoFocusLost(evt);
            }
        });

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 9;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtReduzido, gridBagConstraints1);

        btnPesquisaPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaPessoa.setText("Pesquisa");
        btnPesquisaPessoa.setMinimumSize(new Dimension(110, 20));
        btnPesquisaPessoa.setPreferredSize(new Dimension(110, 20));
        btnPesquisaPessoa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisaPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 8;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.gridwidth = 4;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(btnPesquisaPessoa, gridBagConstraints1);

        txtIdPessoa.putClientProperty("ACCESS", 1);
        // Leaving the person id field searches for the typed id; newAction and editAction switch
        // this field on and off.
        txtIdPessoa.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdPessoa, gridBagConstraints1);

        jLabel8.setText("ID Pessoa");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel8, gridBagConstraints1);

        txtIdentificador.setToolTipText("Outro Credor");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints1);

        tabOutroCredor.addTab("Cadastro", pnlCadastro);

        // The address tab starts disabled, on top of the ACCESS property set in the constructor.
        pnlEndereco.setEnabled(false);
        tabOutroCredor.addTab("Endereço", pnlEndereco);
        tabOutroCredor.addTab("Dados Complementares", pnlComplemento);

        // The tabbed pane fills the panel, starting at 928 wide and 406 tall and able to grow
        // without limit in both directions.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, tabOutroCredor, GroupLayout.DEFAULT_SIZE, 928, Short.MAX_VALUE));
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, tabOutroCredor, GroupLayout.PREFERRED_SIZE, 406, Short.MAX_VALUE));
    }// </editor-fold>//GEN-END:initComponents

    private void btnPesquisaContaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisaContaActionPerformed
        btnPesquisaConta();
    }//GEN-LAST:event_btnPesquisaContaActionPerformed

    private void txtReduzidoFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtReduzidoFocusLost
        txtReduzidoPlanoContaFocus();
    }//GEN-LAST:event_txtReduzidoFocusLost

    private void btnPesquisaPessoaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnPesquisaPessoaActionPerformed
        // Passes null instead of a typed id; pesquisarPessoa sends it on to
        // PessoaUtilities.findPessoa unchanged.
        pesquisarPessoa(null);
    }//GEN-LAST:event_btnPesquisaPessoaActionPerformed

    private void txtIdPessoaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtIdPessoaFocusLost
        pesquisarPessoa(txtIdPessoa.getLong());
    }//GEN-LAST:event_txtIdPessoaFocusLost

    /**
     * Mirror of newAction: the subpanels stay blocked, and the person lookup is switched off
     * because an existing credor keeps its Pessoa.
     */
    public void editAction() throws ExceptionService {
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();
        btnPesquisaPessoa.setEnabled(false);
        txtIdPessoa.setEnabled(false);
    }

    /**
     * Blank text clears the account. Otherwise the text is padded to 5 characters, written back to
     * the field, and the padded value is searched. Unlike the search button, this path does not
     * check whether the field is enabled.
     */
    private void txtReduzidoPlanoContaFocus() {
        if (txtReduzido.getText()!=null && txtReduzido.getText().trim().length()>0) {
            txtReduzido.setText(FormatUtil.completaZerosEsquerda(txtReduzido.getText(), 5));
            lookupPlanoContaReduz(txtReduzido.getText());
        } else {
            clearPlanoConta();
        }
    }

    // <editor-fold defaultstate="collapsed" desc="getters & setters">
    public Pessoa getPessoa() {
        // Read by screenToCurrentObject, so it returns whatever preencherPessoa or clearPessoa
        // stored last.
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }
    // </editor-fold>
}
