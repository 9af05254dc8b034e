/*
 * Provides a Swing form for registering an education institution that is bound to an existing
 * person and to the logged-in company. A person is chosen either by typing an id into txtIdPessoa
 * (looked up when the field loses focus) or by pressing the search button. findPessoa fetches and
 * checks that person, then preencherPessoa fills the name fields and the address and complement
 * sub-panels and stores the person in the pessoa field. screenToCurrentObject builds a new
 * InstituicaoEnsino from that stored person, the identifier text, the logged company, the kept
 * dataAtualizacao and the registration date, and currentObjectToScreen does the reverse. newAction
 * enables person selection and editAction disables it, so a saved record keeps its person.
 */
package mentor.gui.frame.pessoas.instituicaoensino;

import com.touchcomp.basementor.model.vo.InstituicaoEnsino;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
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
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;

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
import mentor.utilities.pessoa.PessoaUtilities;

import mentorcore.exceptions.ExceptionNotActive;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

import org.jdesktop.layout.GroupLayout;

/**
 * Form panel for InstituicaoEnsino records, plugged into the base panel's new and edit actions;
 * the chosen person is held in the pessoa field and not read back from the text fields.
 */
public class InstituicaoEnsinoFrame extends BasePanel implements New, Edit {

    private static TLogger logger = TLogger.get(InstituicaoEnsinoFrame.class);
    /**
     * Kept outside the screen so the value loaded by currentObjectToScreen is written back
     * unchanged on save; clearScreen resets it to null for new records.
     */
    private Timestamp dataAtualizacao;
    /**
     * Null means no person is chosen, which isValidBeforeSave rejects; it is set only through
     * setPessoa, which preencherPessoa and clearPessoa call.
     */
    private Pessoa pessoa;
    private ContatoButton btnPesquisaPessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private JLabel jLabel8;
    private ContatoPanel pnlCadastro;
    private ComplementoFrame pnlComplemento;
    private EnderecoFrame pnlEndereco;
    private JTabbedPane tabInstituicaoEnsino;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtFantasia;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNome;

    public InstituicaoEnsinoFrame() {
        initComponents();
        // The sub-panels get the same ACCESS value 0 as the person detail fields, unlike
        // txtIdPessoa, which gets 1.
        pnlEndereco.putClientProperty("ACCESS", 0);
        pnlComplemento.putClientProperty("ACCESS", 0);
    }

    /**
     * Builds a fresh value object on every call instead of changing the loaded one, so only the
     * fields set here reach the save. Both branches set the logged company, so the saved company
     * is always the current login's, whatever company a loaded record had.
     */
    @Override
    public void screenToCurrentObject() {
        InstituicaoEnsino vo = new InstituicaoEnsino();
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            // A non-blank identifier marks an existing record; text that is not a number makes the
            // Long constructor throw NumberFormatException.
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setPessoa(getPessoa());

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));

        // getChavePrimaria and isValidBeforeSave read the object from here, so this must run
        // before either of them.
        currentObject = vo;

    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getInstituicaoEnsinoDAO();
    }

    /**
     * Does nothing when no object is loaded; otherwise it copies the identifier, timestamps,
     * company name and person onto the form.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            InstituicaoEnsino vo = (InstituicaoEnsino) currentObject;

            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }

            try {
                // Loads the company to depth 2 so that its person's name can be read below; on
                // failure it shows an error and goes on.
                Service.initialize(DAOFactory.getInstance().getEmpresaDAO(), vo.getEmpresa(), Integer.valueOf(2));
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao inicializar a Empresa!");
                logger.error(((Object) ex).getClass(), ex);
            }

            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());

            // Also stores the person in the pessoa field, so a following screenToCurrentObject
            // saves the same person.
            preencherPessoa(vo.getPessoa());
        }
    }

    /**
     * Delegates the save to the base panel. If the failure's message chain mentions the
     * UNQ1_INSTITUICAO_ENSINO constraint, meaning a second institution was saved for the same
     * person, it throws a readable message instead; any other service error is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_INSTITUICAO_ENSINO")) {
                throw new ExceptionService("Já existe uma Instituição de Ensino cadastrada com a mesma Pessoa!");
            }
            throw ex;
        }
    }

    /**
     * Fails when no object has been built or no person is chosen, with an error dialog in the
     * second case; on success it brings the Cadastro tab to the front before returning true.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        InstituicaoEnsino vo = (InstituicaoEnsino) currentObject;
        if (vo == null) {
            return false;
        }

        if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
            return false;
        }

        tabInstituicaoEnsino.setSelectedComponent(pnlCadastro);
        return retValue;
    }

    /**
     * Returns null for a record that has not been saved yet, since screenToCurrentObject sets the
     * identifier only when the field has text.
     */
    @Override
    protected Long getChavePrimaria() {
        return ((InstituicaoEnsino) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtIdPessoa.requestFocus();
    }

    /**
     * Report query for an inclusive identifier range; for example id1 = 1 and id2 = 10 lists
     * records 1 through 10 sorted by person name, each built through the constructor that takes
     * identificador and pessoa.
     */
    @Override
    public String getHQLQueryListReport() {
        return "select new com.touchcomp.basementor.model.vo.InstituicaoEnsino(e.identificador,e.pessoa) from com.touchcomp.basementor.model.vo.InstituicaoEnsino e where e.identificador between :id1 and :id2 order by e.pessoa.nome";
    }

    /**
     * A null person clears every person field and the sub-panels. Otherwise it fills the text
     * fields and the Ativo flag, shows the complement, loads the address to depth 1 before handing
     * it to its panel, and stores the person last.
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

            try {
                // If loading the address fails, the error is shown and the address is still passed
                // to the panel as it is.
                Service.initialize(DAOFactory.getInstance().getEnderecoDAO(), p.getEndereco(), (1));
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao Inicializar o Endereço!");
                logger.error(((Object) ex).getClass(), ex);
            }
            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();
            setPessoa(p);
        } else {
            clearPessoa();
        }
    }

    /**
     * Empties the person fields and both sub-panels, disables the Ativo box and drops the stored
     * person, so validation fails until a person is chosen again.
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
     * Does nothing while the base panel's current state is 0. A null id, which comes from the
     * search button, is passed on to PessoaUtilities.findPessoa. A positive id is looked up, and
     * zero or a negative id is ignored; for example 0 leaves the screen as it was. A person is
     * filled in only when it is found and passes validarCNPJPessoaPrinc. It is loaded to depth 5
     * first so that its complement and address can be read.
     */
    private void findPessoa(Long id) {
        if (getCurrentState() != 0) {
            if ((id == null || id > 0)) {
                try {
                    Pessoa p = PessoaUtilities.findPessoa(id);
                    if (p != null) {
                        if (PessoaUtilities.validarCNPJPessoaPrinc(p)) {
                            Service.initialize(DAOFactory.getInstance().getPessoaDAO(), p, Integer.valueOf(5));
                            preencherPessoa(p);
                        }
                    }
                } catch (ExceptionNotFound ex) {
                    // A missing or inactive person also clears any person shown before, so no
                    // stale selection stays behind.
                    ContatoDialogsHelper.showError("Pessoa Inexistente!");
                    clearPessoa();
                } catch (ExceptionNotActive ex) {
                    ContatoDialogsHelper.showError("Pessoa Inativa!");
                    clearPessoa();
                } catch (ExceptionService ex) {
                    // Other service errors are logged and shown, but the screen and the stored
                    // person are left unchanged.
                    logger.error(((Object) ex).getClass(), ex);
                    DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
                }
            }
        }
    }

    /**
     * Loads the given record to depth 2 before it is displayed; a failure is only logged, so
     * display goes ahead with whatever was loaded.
     */
    @Override
    public void initializeObject(Object o) {
        try {
            Service.initialize(DAOFactory.getInstance().getInstituicaoEnsinoDAO(), o, Integer.valueOf(2));
        } catch (ExceptionService ex) {
            logger.error(((Object) ex).getClass(), ex);
        }
    }

    /**
     * Builds three tabs: Cadastro, holding the fields placed by grid cells, and the address and
     * complement sub-panels. The Cadastro rows are: 1 for identifier, Ativo, date and company; 2
     * and 3 for person id, name and search button; 4 and 5 for the trade name; 6 and 7 for the
     * contact.
     */
    private void initComponents() {
        tabInstituicaoEnsino = new JTabbedPane();
        pnlCadastro = new ContatoPanel();
        jLabel1 = new ContatoLabel();
        jLabel2 = new ContatoLabel();
        txtNome = new ContatoTextField();
        jLabel3 = new ContatoLabel();
        txtFantasia = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        txtContato = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        chkAtivo = new ContatoCheckBox();
        txtEmpresa = new ContatoTextField();
        jLabel8 = new JLabel();
        btnPesquisaPessoa = new ContatoButton();
        txtIdPessoa = new ContatoLongTextField();
        txtIdentificador = new ContatoLongTextField();
        pnlEndereco = new EnderecoFrame();
        pnlComplemento = new ComplementoFrame();

        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlCadastro.add(jLabel2, gridBagConstraints);

        txtNome.setToolTipText("Informe a Razão Social");
        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        txtNome.putClientProperty("ACCESS", 0);
        txtNome.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtNome, gridBagConstraints);

        jLabel3.setText("Nome Fantasia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel3, gridBagConstraints);

        txtFantasia.setToolTipText("Informe o Nome Fantasia");
        txtFantasia.setMinimumSize(new Dimension(300, 18));
        txtFantasia.setPreferredSize(new Dimension(300, 18));
        txtFantasia.putClientProperty("ACCESS", 0);
        txtFantasia.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtFantasia, gridBagConstraints);

        jLabel4.setText("Contato");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel4, gridBagConstraints);

        txtContato.setToolTipText("Informe a Pessoa de Contato");
        txtContato.setMinimumSize(new Dimension(300, 18));
        txtContato.setPreferredSize(new Dimension(300, 18));
        txtContato.putClientProperty("ACCESS", 0);
        txtContato.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Weights of 1.0 on the last field give it all spare space, which keeps the other cells
        // packed toward the top left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContato, gridBagConstraints);

        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        chkAtivo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAtivo.setText("Ativo");
        chkAtivo.setMargin(new Insets(0, 0, 0, 0));
        chkAtivo.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 16, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        jLabel8.setText("ID Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel8, gridBagConstraints);

        btnPesquisaPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaPessoa.setText("Pesquisar");
        btnPesquisaPessoa.setMinimumSize(new Dimension(110, 20));
        btnPesquisaPessoa.setPreferredSize(new Dimension(110, 20));
        // The button starts a lookup with a null id, as described in findPessoa.
        btnPesquisaPessoa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnPesquisaPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(btnPesquisaPessoa, gridBagConstraints);

        // Unlike the other person fields this one gets ACCESS 1. Leaving it runs a lookup with the
        // typed value.
        txtIdPessoa.putClientProperty("ACCESS", 1);
        txtIdPessoa.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdPessoa, gridBagConstraints);

        txtIdentificador.setToolTipText("Outro Devedor");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        tabInstituicaoEnsino.addTab("Cadastro", pnlCadastro);
        tabInstituicaoEnsino.addTab("Endereço", pnlEndereco);
        tabInstituicaoEnsino.addTab("Dados Complementares", pnlComplemento);

        // The tabbed pane fills the whole panel, starting at a width of 700 and a preferred height
        // of 375, and it can stretch in both directions.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(tabInstituicaoEnsino, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(tabInstituicaoEnsino, GroupLayout.PREFERRED_SIZE, 375, Short.MAX_VALUE));
    }

    private void btnPesquisaPessoaActionPerformed(ActionEvent evt) {
        findPessoa(null);
    }

    /**
     * The value typed here goes to findPessoa, which ignores values that are zero or below.
     */
    private void txtIdPessoaFocusLost(FocusEvent evt) {
        findPessoa(txtIdPessoa.getLong());
    }

    /**
     * After the base reset it sets the date to now and the company to the logged one. It also
     * drops the kept update timestamp, so a new record does not carry an earlier record's
     * dataAtualizacao, and clears the person.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        clearPessoa();
    }

    /**
     * Calls bloquearCampos on both sub-panels, so person data is shown there but picked only
     * through the id field or the search button, which are enabled here.
     */
    @Override
    public void newAction() throws ExceptionService {
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();

        btnPesquisaPessoa.setEnabled(true);
        txtIdPessoa.setEnabled(true);
    }

    /**
     * Disables the id field and the search button, so an existing institution cannot be moved to
     * another person while editing.
     */
    @Override
    public void editAction() throws ExceptionService {
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();

        btnPesquisaPessoa.setEnabled(false);
        txtIdPessoa.setEnabled(false);
    }

    /**
     * Printing is left empty for this form.
     */
    @Override
    public void print() {
    }

    /**
     * @return the pessoa
     */
    public Pessoa getPessoa() {
        return pessoa;
    }

    /**
     * @param pessoa the pessoa to set
     */
    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }
}
