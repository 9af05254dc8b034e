/*
 * Edits a Procurador record that links one Pessoa to the logged-in company, on a tabbed screen
 * that shows the person's name, address and complement data. The user picks a person by typing an
 * id (checked when the field loses focus) or by pressing the search button. findPessoa looks the
 * person up, validates it, rejects anyone under 18 on the registration date, and then fills the
 * screen through preencherPessoa. The chosen person is kept in the pessoa field, and the stored
 * update timestamp in dataAtualizacao. screenToCurrentObject builds a fresh Procurador from these
 * fields, and currentObjectToScreen does the reverse. confirmAction turns the database error for a
 * duplicate person into a readable message.
 */
package mentor.gui.frame.pessoas.procurador;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Procurador;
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

public class ProcuradorFrame extends BasePanel implements New, Edit {

    private static TLogger logger = TLogger.get(ProcuradorFrame.class);

    /**
     * Update timestamp of the loaded record. screenToCurrentObject copies it back unchanged, and
     * clearScreen resets it to null for new records.
     */
    private Timestamp dataAtualizacao;
    /**
     * Person chosen for the record. Only preencherPessoa and clearPessoa (through setPessoa)
     * change it. isValidBeforeSave rejects a save while it is null.
     */
    private Pessoa pessoa;

    /**
     * Creates new form ProcuradorFrame
     */
    public ProcuradorFrame() {
        initComponents();
        // Gives both sub-panels the same ACCESS value 0 that initComponents puts on the display
        // fields. txtIdPessoa gets 1 instead.
        pnlEndereco.putClientProperty("ACCESS", 0);
        pnlComplemento.putClientProperty("ACCESS", 0);
    }

    @Override
    public void screenToCurrentObject(){
        // Builds a new object on each call instead of changing currentObject. Every value
        // therefore comes from the screen or from the fields of this class.
        Procurador vo = new Procurador();
        // A blank identifier leaves the id null. Both branches set the company to the logged one,
        // so the company never comes from the screen.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            vo.setIdentificador(new Long(txtIdentificador.getText()));
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        vo.setPessoa(getPessoa());
        vo.setDataAtualizacao(dataAtualizacao);
        // The registration date is parsed back from the text shown in txtDataCadastro.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getProcuradorDAO();
    }

    /**
     * Coloca os dados carregados na pesquisa em tela
     */
    @Override
    public void currentObjectToScreen(){
        // With no current object the screen is left exactly as it was.
        if (currentObject != null) {
            Procurador vo = (Procurador) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setText(vo.getIdentificador().toString());
            }

            try {
                // Loads the record's company before its person name is read for txtEmpresa below.
                Service.initialize(
                        DAOFactory.getInstance().getEmpresaDAO(),
                        vo.getEmpresa(),
                        2);
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao inicializar a Empresa!");
                logger.error(ex.getClass(), ex);
            }

            // Keeps the stored timestamp so the next screenToCurrentObject sends it back.
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            preencherPessoa(vo.getPessoa());
        }
    }

    /**
     * Delegates the save to BasePanel. If any message in the exception mentions the
     * UNQ1_PROCURADOR constraint, it is replaced by a message saying the person is already
     * registered as a Procurador. All other service errors are rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();

        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PROCURADOR")) {
                throw new ExceptionService("Já existe um Procurador cadastrado com a mesma Pessoa!");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Returns false with no message when there is no current object, and shows an error when no
     * person is chosen. On success it switches to the Cadastro tab before the save goes on.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Procurador vo = (Procurador) currentObject;
        if (vo == null) {
            return false;
        }

        if (vo.getPessoa() == null) {
            ContatoDialogsHelper.showError("Pessoa é Obrigatório!");
            return false;
        }

        tabProcurador.setSelectedComponent(pnlCadastro);
        return retValue;
    }

    /**
     * @return true caso a pessoa tenha mais de 18 anos!
     */
    private boolean maior18(Pessoa pessoa) {

        // Reads the birth date from the person's complement, which findPessoa has initialized just
        // before.
        Date dataNascimento = pessoa.getComplemento().getDataNascimento();
        // A missing birth date counts as a failed check, so the person cannot be chosen.
        if (dataNascimento == null) {
            ContatoDialogsHelper.showError("A data de nascimento é obrigatória para esta pessoa.");
            return false;
        } else {

            // The 18th birthday is found by adding 18 calendar years to the birth date, so leap
            // years crossed do not matter.
            // A person whose 18th birthday is on or before the registration date on screen passes.
            if (!DateUtil.nextYear(dataNascimento, 18).after(txtDataCadastro.getCurrentDate())) {
                return true;
            } else {
                ContatoDialogsHelper.showError("Apenas Procuradores com maiores de 18 anos poderão ser cadastrados.");
                return false;
            }
        }
    }

    @Override
    protected Long getChavePrimaria(){
        // Assumes currentObject holds a Procurador.
        return ((Procurador) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        // The person id field is the starting point for entering a record.
        txtIdPessoa.requestFocus();
    }

    @Override
    public String getHQLQueryListReport() {
        // Report query for ids in the range :id1 to :id2, returning only id and person, ordered by
        // person name.
        return "select new com.touchcomp.basementor.model.vo.Procurador(e.identificador,e.pessoa) from com.touchcomp.basementor.model.vo.Procurador e where e.identificador between :id1 and :id2 order by e.pessoa.nome";
    }

    /**
     * Preeenche os campos referentes à pessoa.
     */
    public void preencherPessoa(Pessoa p) {
        // A null person clears every person field instead of filling them.
        if (p != null) {
            txtIdPessoa.setLong(p.getIdentificador());
            txtContato.setText(p.getPessoaContato());
            txtNome.setText(p.getNome());
            txtFantasia.setText(p.getNomeFantasia());
            chkAtivo.setSelectedFlag(p.getAtivo());

            // ## Complemento ##
            pnlComplemento.setCurrentObject(p.getComplemento());
            pnlComplemento.currentObjectToScreen();

            // ## Endereco ##
            try {
                // Loads the address before the address panel reads it. If loading fails, an error
                // is shown and the panel still gets the address.
                Service.initialize(
                        DAOFactory.getInstance().getEnderecoDAO(),
                        p.getEndereco(),
                        1);
            } catch (ExceptionService ex) {
                ContatoDialogsHelper.showError("Erro ao Inicializar o Endereço!");
                logger.error(ex.getClass(), ex);
            }

            pnlEndereco.setCurrentObject(p.getEndereco());
            pnlEndereco.currentObjectToScreen();

            // The person is stored only after all of its data is on screen.
            setPessoa(p);

        } else {
            clearPessoa();
        }
    }

    /**
     * Empties the person fields and both sub-panels, and sets pessoa to null, so isValidBeforeSave
     * will refuse to save.
     */
    private void clearPessoa() {
        txtIdPessoa.clear();
        pnlComplemento.clearScreen();
        pnlEndereco.clearScreen();
        txtContato.clear();
        txtNome.clear();
        txtFantasia.clear();
        // Disables the Ativo check box rather than unchecking it.
        chkAtivo.setEnabled(false);
        setPessoa(null);

    }

    /**
     * Metodo utilizado para pesquisar a pessoa
     */
    private void findPessoa(Long id) {
        // Runs only when getCurrentState() is not 0. A null id, which comes from the search
        // button, is allowed. A zero or negative typed id is ignored, for example 0 leaves the
        // screen unchanged.
        if ((this.getCurrentState() != 0) && (id == null || id > 0)) {
            try {
                Pessoa p = PessoaUtilities.findPessoa(id);
                if (p != null) {
                    // If this check fails, nothing on the screen changes and the previous person
                    // stays chosen.
                    if (PessoaUtilities.validarCNPJPessoaPrinc(p)) {
                        // Loads the person graph before maior18 reads the complement's birth date.
                        Service.initialize(
                                DAOFactory.getInstance().getPessoaDAO(),
                                p,
                                5);
                        // maior18 has already shown its own message. Here a rejected person is
                        // simply cleared from the screen.
                        if (maior18(p)) {
                            preencherPessoa(p);
                        } else {
                            clearPessoa();
                        }
                    }
                }
            } catch (ExceptionNotFound ex) {
                // An unknown or inactive person clears the selection, so a stale person can't
                // remain chosen.
                ContatoDialogsHelper.showError("Pessoa Inexistente!");
                clearPessoa();
            } catch (ExceptionNotActive ex) {
                ContatoDialogsHelper.showError("Pessoa Inativa!");
                clearPessoa();
            } catch (ExceptionService ex) {
                // Other service errors are logged and reported, but the current selection is kept.
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
            }
        }
    }

    @Override
    public void initializeObject(Object o){
        try {
            Service.initialize(
                    DAOFactory.getInstance().getProcuradorDAO(),
                    o,
                    2);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Builds the Cadastro grid: identifier, Ativo, date and company on row 1, and the person
        // id, search button, name, fantasy name and contact fields below them.
        tabProcurador = new JTabbedPane();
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

        // The search button starts findPessoa with a null id.
        btnPesquisaPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaPessoa.setText("Pesquisar");
        btnPesquisaPessoa.setMinimumSize(new Dimension(110, 20));
        btnPesquisaPessoa.setPreferredSize(new Dimension(110, 20));
        btnPesquisaPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt){
                btnPesquisaPessoaActionPerformed(evt);
            }
        }
        );
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(btnPesquisaPessoa, gridBagConstraints);

        // Only the person id field gets ACCESS 1. The other person fields in the grid get 0.
        txtIdPessoa.putClientProperty("ACCESS", 1);
        // Leaving the person id field runs the lookup for the typed id.
        txtIdPessoa.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt){
                txtIdPessoaFocusLost(evt);
            }
        }
        );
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

        // Cadastro is added first. isValidBeforeSave selects this tab again after a check passes.
        tabProcurador.addTab("Cadastro", pnlCadastro);

        tabProcurador.addTab("Endereço", pnlEndereco);

        tabProcurador.addTab("Dados Complementares", pnlComplemento);

        // The tabbed pane fills the whole panel, with a preferred width of 700 and a preferred
        // height of 375. Both can grow without limit.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(tabProcurador, GroupLayout.DEFAULT_SIZE, 700, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(tabProcurador, GroupLayout.PREFERRED_SIZE, 375, Short.MAX_VALUE)
        );
    }// </editor-fold>                        

    private void btnPesquisaPessoaActionPerformed(ActionEvent evt) {
        // Null tells findPessoa that no id was typed.
        findPessoa(null);
    }

    private void txtIdPessoaFocusLost(FocusEvent evt) {
        // If the field returns null, the lookup takes the same path as the search button.
        findPessoa(txtIdPessoa.getLong());
    }

    /**
     * metodo utilizado para limpar todos os campos da tela
     */
    @Override
    public void clearScreen() {
        // After the base class clears the screen, this resets the defaults for a new record. The
        // date becomes today, which is the date maior18 compares the 18th birthday against. The
        // company becomes the logged one, and both the timestamp and the person are forgotten.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        dataAtualizacao = null;
        clearPessoa();
    }

    @Override
    public void newAction() throws ExceptionService {
        // The address and complement tabs only display the person's data, so they are locked in
        // both modes. A new record may choose its person.
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();
        btnPesquisaPessoa.setEnabled(true);
        txtIdPessoa.setEnabled(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        pnlComplemento.bloquearCampos();
        pnlEndereco.bloquearCampos();
        // An existing record keeps its person, so both the search button and the id field are
        // disabled.
        btnPesquisaPessoa.setEnabled(false);
        txtIdPessoa.setEnabled(false);
    }

    @Override
    public void print() {
        // Always shows the error, so nothing is ever printed from this screen.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    // Variaveis declaration - do not modify                     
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
    private JTabbedPane tabProcurador;
    private ContatoTextField txtContato;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtFantasia;
    private ContatoLongTextField txtIdPessoa;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNome;
    // End of variables declaration           

    public Pessoa getPessoa() {
        // Read by screenToCurrentObject when it builds the record.
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        // Public, so outside code can also replace the chosen person without filling the screen.
        this.pessoa = pessoa;
    }

}
