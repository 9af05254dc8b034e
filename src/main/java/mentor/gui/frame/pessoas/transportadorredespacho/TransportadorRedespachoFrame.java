/*
 * Swing panel for registering a redespacho transporter, showing a TransportadorRedespacho across
 * three tabs (Cadastro, Endereço, Complemento) and leaving the address and complement tabs to
 * their own child panels. currentObjectToScreen copies the inherited currentObject into the
 * widgets and the child panels, and screenToCurrentObject builds a fresh object from them and
 * replaces currentObject. isValidBeforeSave then checks that object together with the child
 * panels' own checks. The last-update timestamp is held in a field from load to save, and
 * preencherPessoa can prefill the form from a Pessoa by converting its complement and address into
 * the transporter-specific types.
 */
package mentor.gui.frame.pessoas.transportadorredespacho;

import com.touchcomp.basementor.constants.enums.uf.EnumConstUF;
import com.touchcomp.basementor.model.vo.Complemento;
import com.touchcomp.basementor.model.vo.ComplementoTranspRedes;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EnderecoTranspRedes;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import com.touchcomp.basementorvalidator.others.inscricaoestadual.ValidateInscricaoEstadual;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.complemento.ComplementoFrame;
import mentor.util.FormatUtil;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ClearUtil;
import mentorcore.util.ExceptionUtilities;

public class TransportadorRedespachoFrame extends BasePanel implements New, Edit {

    private boolean enableEvent = true;
    /**
     * Holds the Pessoa last copied in by preencherPessoa; it is set to null when that method
     * receives null.
     */
    private Pessoa pessoa;
    private ContatoCheckBox chkAtivo;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel2;
    private ContatoLabel jLabel3;
    private ContatoLabel jLabel4;
    private ContatoPanel pnlCadastro;
    private ComplementoTranspRedesFrame pnlComplemento;
    private EnderecoTranspRedesFrame    pnlEndereco;
    private JTabbedPane                 tabOutroCredor;
    private ContatoTextField            txtContato;
    private ContatoDateTextField        txtDataCadastro;
    private EmpresaTextField            txtEmpresa;
    private ContatoTextField            txtFantasia;
    private ContatoLongTextField        txtIdentificador;
    private ContatoTextField            txtNome;
    /**
     * Kept from the loaded object so screenToCurrentObject can put it back on the new object it
     * builds; clearScreen resets it to null.
     */
    private Timestamp                   dataAtualizacao;

    public TransportadorRedespachoFrame() {
        initComponents();
    }

    /**
     * Row 1 of the Cadastro tab holds the identifier (column 0), Ativo (1), registration date (2)
     * and company (3). Each label and text field below it uses a gridwidth of 10 so it spans under
     * all four of those columns.
     */
    private void initComponents() {

        tabOutroCredor = new JTabbedPane();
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
        txtIdentificador = new ContatoLongTextField();
        txtEmpresa = new EmpresaTextField();
        pnlEndereco = new EnderecoTranspRedesFrame();
        pnlComplemento = new ComplementoTranspRedesFrame();

        setLayout(new GridBagLayout());

        jLabel1.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(jLabel1, gridBagConstraints);

        jLabel2.setText("Nome");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        pnlCadastro.add(jLabel2, gridBagConstraints);

        txtNome.setToolTipText("Informe a Raz\u00e3o Social");
        txtNome.setMinimumSize(new Dimension(300, 18));
        txtNome.setPreferredSize(new Dimension(300, 18));
        txtNome.putClientProperty("ACCESS", 1);
        txtNome.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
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
        txtFantasia.putClientProperty("ACCESS", 1);
        txtFantasia.setDocument(new FixedLengthDocument(60));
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
        txtContato.putClientProperty("ACCESS", 1);
        txtContato.setDocument(new FixedLengthDocument(60));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this field carries weight, so the spare space of the tab goes to its cell, and with
        // the NORTHWEST anchors the fields stay grouped at the top left.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtContato, gridBagConstraints);

        txtDataCadastro.setToolTipText("Data Cadastro de Pessoa");
        // The identifier and the registration date get ACCESS 0, while the fields the user edits
        // get 1.
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 13, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        chkAtivo.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAtivo.setText("Ativo");
        chkAtivo.setMargin(new Insets(0, 0, 0, 0));
        chkAtivo.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 18, 0, 0);
        pnlCadastro.add(chkAtivo, gridBagConstraints);

        txtIdentificador.setToolTipText("Pessoa");
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        // The tab order matters: isValidBeforeSave switches to the Endereço or Complemento tab by
        // component when that child panel's check fails.
        tabOutroCredor.addTab("Cadastro", pnlCadastro);
        tabOutroCredor.addTab("Endere\u00e7o", pnlEndereco);
        tabOutroCredor.addTab("Complemento", pnlComplemento);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(tabOutroCredor, gridBagConstraints);
    }

    /**
     * Does nothing when currentObject is null, so the widgets keep their previous contents. A null
     * identifier leaves txtIdentificador untouched rather than blanking it.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            TransportadorRedespacho vo = (TransportadorRedespacho) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtNome.setText(vo.getNome());
            txtFantasia.setText(vo.getNomeFantasia());
            txtContato.setText(vo.getPessoaContato());

            dataAtualizacao = vo.getDataAtualizacao();

            // Each child panel gets its part of the object and then fills its own widgets, so the
            // address and complement tabs show the same record.
            pnlComplemento.setCurrentObject(vo.getComplemento());
            pnlComplemento.currentObjectToScreen();

            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();

            chkAtivo.setSelectedFlag(vo.getAtivo());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            txtEmpresa.setEmpresa(vo.getEmpresa());

        }
    }

    /**
     * Always builds a new TransportadorRedespacho instead of updating the one that was loaded, so
     * every field the object needs must be copied here. Anything not set is lost, which is why
     * dataAtualizacao is carried over from the field.
     */
    @Override
    public void screenToCurrentObject() {
        TransportadorRedespacho vo = new TransportadorRedespacho();
        // A blank identifier leaves the id unset, as for a new record. With "42" the id becomes
        // 42.
        if (txtIdentificador.getText()!=null && txtIdentificador.getText().trim().length() >0){
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chkAtivo.isSelectedFlag());
        vo.setPessoaContato(txtContato.getText());
        vo.setNome(txtNome.getText());
        vo.setNomeFantasia(txtFantasia.getText());

        // Each child panel must first rebuild its own object from its widgets before
        // getCurrentObject returns the values that are on screen.
        pnlEndereco.screenToCurrentObject();
        vo.setEndereco((EnderecoTranspRedes) pnlEndereco.getCurrentObject());

        pnlComplemento.screenToCurrentObject();
        vo.setComplemento((ComplementoTranspRedes) pnlComplemento.getCurrentObject());
        // The complement object is dereferenced without a null check, so pnlComplemento must
        // return an object here. CNPJ and state registration pass through ClearUtil.refina before
        // being stored.
        vo.getComplemento().setCnpj(ClearUtil.refina(vo.getComplemento().getCnpj()));
        vo.getComplemento().setInscEst(ClearUtil.refina(vo.getComplemento().getInscEst()));

        vo.setDataCadastro(txtDataCadastro.getCurrentDate());

        vo.setEmpresa(txtEmpresa.getEmpresa());
        currentObject = vo;
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getTransportadorRedespachoDAO();
    }

    /**
     * After the inherited clearing, the timestamp is dropped so a new record does not carry a
     * previous record's update time. The registration date defaults to the current date, and both
     * child panels are cleared as well.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
        pnlEndereco.clearScreen();
        pnlComplemento.clearScreen();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: name, address panel, complement
     * panel, then the phone lengths. Each failure returns false after showing a message or
     * switching tabs. The method reads the complement and address from currentObject, so both must
     * be set on it.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean value = true;

        if (currentObject == null) {
            return false;
        }


        TransportadorRedespacho vo = (TransportadorRedespacho) currentObject;

        // The name must have at least one non-blank character, so "   " is rejected and focus goes
        // back to the field.
        value = ((txtNome.getText().trim().length() > 0) && (txtNome.getText() != null));

        if (!value) {
            ContatoDialogsHelper.showError("Campo Nome é obrigatório!");
            txtNome.requestFocus();
            return false;
        }
        
        // When a child panel fails its check, its tab is brought to the front so the user sees the
        // problem.
        value = pnlEndereco.isValidBeforeSave();
        if (!value) {
            tabOutroCredor.setSelectedComponent(pnlEndereco);
            return false;
        }

        value = pnlComplemento.isValidBeforeSave();
        if (!value) {
            tabOutroCredor.setSelectedComponent(pnlComplemento);
            return false;
        }

        // A blank state registration, or "ISENTO" in any letter case, skips both the validation
        // and the formatting below.
        if ((vo.getComplemento().getInscEst() != null)
                && (vo.getComplemento().getInscEst().trim().length() > 0)
                && (!vo.getComplemento().getInscEst().toUpperCase().equalsIgnoreCase("ISENTO"))) {

            // The state used for validation comes from the address city's UF acronym, so the
            // address must have a city with a UF.
            if (!ValidateInscricaoEstadual.isValid(vo.getComplemento().getInscEst(), EnumConstUF.get(vo.getEndereco().getCidade().getUf().getSigla()))) {
                ContatoDialogsHelper.showError("Inscrição Estadual inválida.");
            }
            // The registration is rewritten in the layout for that UF before the object is saved.
            vo.getComplemento().setInscEst(FormatUtil.formatIE(vo.getEndereco().getCidade().getUf().getSigla(), vo.getComplemento().getInscEst()));
        }
        
        // Each phone, cell and fax number may have at most 11 characters: "11987654321" (11)
        // passes, while a 12-character value shows the message and stops the save. A null number
        // is accepted.
        if ((vo.getComplemento().getFone1() != null)
                && (vo.getComplemento().getFone1().length() > 11)) {
            ContatoDialogsHelper.showError("Numero do Telefone 1 não pode ter mais do que 11 caracteres");
            return false;
        }

        if ((vo.getComplemento().getFone2() != null)
                && (vo.getComplemento().getFone2().length() > 11)) {
            ContatoDialogsHelper.showError("Numero do Telefone 2 não pode ter mais do que 11 caracteres");
            return false;
        }

        if ((vo.getComplemento().getCel1() != null)
                && (vo.getComplemento().getCel1().length() > 11)) {
            ContatoDialogsHelper.showError("Numero do Celular 1 não pode ter mais do que 11 caracteres");
            return false;
        }

        if ((vo.getComplemento().getCel2() != null)
                && (vo.getComplemento().getCel2().length() > 11)) {
            ContatoDialogsHelper.showError("Numero do Celular 2 não pode ter mais do que 11 caracteres");
            return false;
        }

        if ((vo.getComplemento().getFax1() != null)
                && (vo.getComplemento().getFax1().length() > 11)) {
            ContatoDialogsHelper.showError("Numero do Fax 1 não pode ter mais do que 11 caracteres");
            return false;
        }

        if ((vo.getComplemento().getFax2() != null)
                && (vo.getComplemento().getFax2().length() > 11)) {
            ContatoDialogsHelper.showError("Numero do Fax 2 não pode ter mais do que 11 caracteres");
            return false;
        }

        // Reaching this line means every check passed, so value is true here.
        return value;
    }

    @Override
    public void getFirstFocus() {
        txtNome.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Only a violation of this unique constraint is turned into a readable duplicate
            // CPF/CNPJ message. Any other ExceptionService from the save is rethrown as it is.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_COMPLEMENTO_TRANSP_REDES")) {
                throw new ExceptionService("Já existe um Transportador Redespacho cadastrado com o mesmo CPF/CNPJ !");
            }
            throw ex;
        }
    }

    @Override
    public void newAction() throws ExceptionService {
        chkAtivo.setSelected(true);
    }

    @Override
    public void editAction() throws ExceptionService {
        ComplementoFrame.isEdit = true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
    }

    public boolean isEnableEvent() {
        return enableEvent;
    }

    public void setEnableEvent(boolean enableEvent) {
        this.enableEvent = enableEvent;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa p) {
        this.pessoa = p;
    }

    /**
     * Prefills the form from an existing Pessoa: name, trade name, contact and active flag are
     * copied, and the complement and address are converted into new transporter objects. The id,
     * company and registration date are left unchanged. A null Pessoa clears those fields instead.
     */
    public void preencherPessoa(Pessoa p) {
        if (p != null) {
            txtContato.setText(p.getPessoaContato());
            txtNome.setText(p.getNome());
            txtFantasia.setText(p.getNomeFantasia());
            chkAtivo.setSelectedFlag(p.getAtivo());

            pnlComplemento.setCurrentObject(createComplementoRedespacho(p.getComplemento()));
            pnlComplemento.currentObjectToScreen();
            pnlEndereco.setCurrentObject(CreateEnderecoRedespcho(p.getEndereco()));
            pnlEndereco.currentObjectToScreen();
            setPessoa(p);
        } else {
            clearPessoa();
        }
    }

    /**
     * Clears the same fields preencherPessoa fills, except the active flag, which keeps its state.
     */
    private void clearPessoa() {
        txtContato.clear();
        txtNome.clear();
        pnlComplemento.setCurrentObject(null);
        pnlComplemento.clearScreen();
        txtFantasia.clear();
        pnlEndereco.clearScreen();
        setPessoa(null);
    }

    /**
     * Copies the Pessoa complement field by field into a new ComplementoTranspRedes. The e-mail is
     * taken from getEmailPrincipal. The argument is dereferenced directly, so the Pessoa must have
     * a complement.
     */
    private ComplementoTranspRedes createComplementoRedespacho(Complemento complemento) {
        ComplementoTranspRedes vo = new ComplementoTranspRedes();
        vo.setCel1(complemento.getCel1());
        vo.setFone1(complemento.getFone1());
        vo.setFone2(complemento.getFone2());
        vo.setCel2(complemento.getCel2());
        vo.setCnpj(complemento.getCnpj());
        vo.setDataAtualizacao(complemento.getDataAtualizacao());
        vo.setEmail(complemento.getEmailPrincipal());
        vo.setFax1(complemento.getFax1());
        vo.setFax2(complemento.getFax2());
        vo.setIdComp(complemento.getIdComp());
        vo.setInscEst(complemento.getInscEst());
        vo.setSite(complemento.getSite());
        vo.setTipoPessoa(complemento.getTipoPessoa());
        vo.setContribuinteEstado(complemento.getContribuinteEstado());
        return vo;
    }

    /**
     * Builds a new EnderecoTranspRedes carrying the Pessoa address values, its identificador
     * included; the argument must not be null.
     */
    private EnderecoTranspRedes CreateEnderecoRedespcho(Endereco endereco) {
        EnderecoTranspRedes vo = new EnderecoTranspRedes();
        vo.setBairro(endereco.getBairro());
        vo.setCep(endereco.getCep());
        vo.setCidade(endereco.getCidade());
        vo.setComplemento(endereco.getComplemento());
        vo.setDataAtualizacao(endereco.getDataAtualizacao());
        vo.setIdentificador(endereco.getIdentificador());
        vo.setLogradouro(endereco.getLogradouro());
        vo.setNumero(endereco.getNumero());
        return vo;
    }

    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }

}
