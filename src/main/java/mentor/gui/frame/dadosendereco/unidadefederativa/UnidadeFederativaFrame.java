/*
 * Swing form that edits one federative-unit record: sigla, description, country, IBGE code,
 * registration date and a read-only identifier. afterShow fills the country combo first, and the
 * form cannot open without countries. currentObjectToScreen and screenToCurrentObject copy values
 * between the inherited currentObject and the widgets. isValidBeforeSave reads currentObject, so
 * it sees typed values only after screenToCurrentObject has run. confirmAction turns the two
 * unique-constraint failures into field-specific messages. The dataAtualizacao field has no widget
 * and carries the update timestamp from the loaded record into the one rebuilt from the screen.
 */
package mentor.gui.frame.dadosendereco.unidadefederativa;

import com.touchcomp.basementor.model.vo.Pais;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.pais.PaisFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.ExceptionUtilities;

public class UnidadeFederativaFrame extends BasePanel implements Confirm, AfterShow {

    /**
     * Holds the loaded record's update timestamp between currentObjectToScreen and
     * screenToCurrentObject, because no widget shows it. Without it the rebuilt record would lose
     * the value. clearScreen resets it to null.
     */
    private Timestamp dataAtualizacao;
    // Variables declaration - do not modify   
    private ContatoButtonGroup btnUfEstrangeira;
    private ContatoComboBox cmbPais;
    private ContatoLabel jLabel7;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdUf;
    private ContatoLabel lblSigla;
    private ContatoTextField txtCodigo;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtSigla;

    // End of variables declaration                   
    private void gettxtSigraFocusLost() {

        // Uppercases the sigla as soon as the field loses focus, e.g. "sp" becomes "SP".
        // screenToCurrentObject uppercases again, so text saved without leaving the field is
        // stored uppercase too.
        txtSigla.setText(txtSigla.getText().toUpperCase());

    }

    /**
     * Builds every widget and places it in a GridBagLayout. Row 0 holds the identifier label and
     * row 1 the identifier with the date at gridx 2. Rows 2 and 3 hold the sigla, rows 4 and 5 the
     * description, rows 14 and 15 the country and rows 16 and 17 the code. The unused rows between
     * them have no components, so GridBagLayout gives them zero height.
     */
    private void initComponents() {
        btnUfEstrangeira = new ContatoButtonGroup();
        lblIdUf = new ContatoLabel();
        lblSigla = new ContatoLabel();
        txtSigla = new ContatoTextField();
        txtDescricao = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        cmbPais = new ContatoComboBox();
        jLabel7 = new ContatoLabel();
        txtCodigo = new ContatoTextField();
        lblCodigo = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        lblIdUf.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdUf, gridBagConstraints);

        lblSigla.setText("Sigla (Caso o pa\u00eds informado nao seja o Brasil, informar a sigla: EX)");
        gridBagConstraints = new GridBagConstraints();
        
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblSigla, gridBagConstraints);

        txtSigla.setToolTipText("Informe a Sigla da Unidade Federativa");
        txtSigla.setMinimumSize(new Dimension(70, 18));
        txtSigla.setPreferredSize(new Dimension(70, 18));
        txtSigla.putClientProperty("ACCESS", 1);
        txtSigla.setDocument(new FixedLengthDocument(2));
        txtSigla.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                txtSiglaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtSigla, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descri\u00e7\u00e3o Unidade Federativa");
        txtDescricao.setMinimumSize(new Dimension(350, 20));
        txtDescricao.setPreferredSize(new Dimension(350, 20));
        txtDescricao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                txtDescricaoMouseClicked(evt);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                txtDescricaoMouseEntered(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                txtDescricaoMouseExited(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        lblDescricao.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        cmbPais.setToolTipText("Selecione o P\u00e1is");
        cmbPais.setMinimumSize(new Dimension(350, 20));
        cmbPais.setPreferredSize(new Dimension(350, 20));
        cmbPais.putClientProperty("ACCESS", 1);
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx on the combo takes the spare horizontal space, so the NORTHWEST-anchored fields
        // stay at the left instead of being centred.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbPais, gridBagConstraints);

        jLabel7.setText("Pa\u00eds");
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jLabel7, gridBagConstraints);

        txtCodigo.setToolTipText("Informe o c\u00f3digo do Pa\u00eds");
        txtCodigo.setMaximumSize(new Dimension(100, 10));
        txtCodigo.setMinimumSize(new Dimension(100, 10));
        txtCodigo.setPreferredSize(new Dimension(100, 18));
        txtCodigo.putClientProperty("ACCESS", 1);
        txtCodigo.setDocument(new FixedLengthDocument(9));
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty on the last row takes the spare vertical space, which keeps every earlier row
        // packed at the top of the panel.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblCodigo.setText("C\u00f3digo IBGE (Caso o pa\u00eds informado nao seja o Brasil, informar o c\u00f3digo: 99)");
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

       
        // Default constraints leave the date field centred in its cell with no insets, unlike the
        // other fields.
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        
        add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    private void txtSintegraUnidadeFederativaMouseExited(MouseEvent evt) {
    }

    private void txtSintegraUnidadeFederativaMouseEntered(MouseEvent evt) {
    }

    private void txtSintegraUnidadeFederativaMouseClicked(MouseEvent evt) {
    }

    private void txtSiglaFocusLost(FocusEvent evt) {
        gettxtSigraFocusLost();
    }

    private void txtDescricaoMouseClicked(MouseEvent evt) {
    }

    private void txtDescricaoMouseEntered(MouseEvent evt) {
    }

    private void txtDescricaoMouseExited(MouseEvent evt) {
    }

    private TLogger logger = TLogger.get(UnidadeFederativaFrame.class);

    /**
     * Widgets must exist before the column counts are set. Identifier and date are read-only, so
     * they change only through currentObjectToScreen or clearScreen.
     */
    public UnidadeFederativaFrame() {
        initComponents();
        txtDescricao.setColuns(60);
        txtSigla.setColuns(2);
        txtCodigo.setColuns(2);
        txtDataCadastro.setReadOnly();
        txtIdentificador.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        // A null record leaves every widget as it was. A null identifier skips only that field, so
        // txtIdentificador keeps whatever it held before.
        UnidadeFederativa uf = (UnidadeFederativa) currentObject;
        if (uf != null) {
            if (uf.getIdentificador() != null) {
                txtIdentificador.setLong(uf.getIdentificador());
            }
            txtSigla.setText(uf.getSigla());
            txtDescricao.setText(uf.getDescricao());
            cmbPais.setSelectedItem(uf.getPais());
            txtCodigo.setText(uf.getCodIbge());
            dataAtualizacao = uf.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(uf.getDataCadastro());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Builds a new object on every call instead of changing the loaded one. Any property not
        // set below keeps the default of a freshly constructed UnidadeFederativa.
        UnidadeFederativa uf = new UnidadeFederativa();
        // An empty identifier field or a value of 0 or below leaves the identifier unset on the
        // new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            uf.setIdentificador(txtIdentificador.getLong());
        }
        uf.setSigla(txtSigla.getText().toUpperCase());
        uf.setDescricao(txtDescricao.getText());
        uf.setPais((Pais) cmbPais.getSelectedItem());
        // The IBGE code is uppercased like the sigla. isValidBeforeSave then compares it against
        // "99" and checks its trimmed length.
        uf.setCodIbge(txtCodigo.getText().toUpperCase());
        uf.setDataAtualizacao(dataAtualizacao);
        uf.setDataCadastro(txtDataCadastro.getCurrentDate());
        currentObject = uf;
    }

    @Override
    public void print() throws ExceptionService {

    }

    @Override
    public void initializeObject(Object o) {

    }

    @Override
    public void clearScreen() {
        // The inherited reset runs first. Then the timestamp from the last loaded record is
        // dropped, so a new entry does not carry it. The registration date defaults to the current
        // moment.
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
    }

    @Override
    public void cloneObject() throws Exception {
        super.cloneObject();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Any failure from the inherited save is inspected. If the exception message names the
        // UNQ1_UF constraint, focus moves to the sigla. If it names UNQ2_UF, focus moves to the
        // code. Either way a readable message is thrown. Any other failure is rethrown wrapped,
        // with no focus change.
        try {
            super.confirmAction();
        } catch (Exception ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_UF")) {
                txtSigla.requestFocus();
                throw new ExceptionService("UF j\u00e1 Cadastrada!");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ2_UF")) {
                txtCodigo.requestFocus();
                throw new ExceptionService("C\u00f3digo j\u00e1 cadastrado!");
            }
            throw new ExceptionService(ex);

        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        try {
            super.deleteAction();
        } catch (Exception ex) {
            // Wraps any failure from the inherited delete in ExceptionService, the only checked
            // type this method declares.
            throw new ExceptionService(ex);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOUnidadeFederativa();
    }

    /**
     * Checks run in a fixed order and stop at the first failure: sigla, description, country,
     * code, code length, then the foreign or national rule. Each failure shows one error and,
     * except in the foreign-rule branches, focuses the field concerned. A null currentObject fails
     * at once with no message.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        UnidadeFederativa vo = (UnidadeFederativa) currentObject;
        if (vo == null) {
            return false;
        }

        // Validar CAMPOS OBRIGATORIOS.
        retValue = TextValidation.validateRequired(vo.getSigla());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Sigla \u00e9 Obrigat\u00f3rio!");
            txtSigla.requestFocus();
            return false;
        }

        // Validar CAMPOS OBRIGATORIOS.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descri\u00e7\u00e3o \u00e9 Obrigat\u00f3rio!");
            txtDescricao.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getPais());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Pa\u00eds \u00e9 Obrigat\u00f3rio!");
            cmbPais.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getCodIbge());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo C\u00f3digo \u00e9 Obrigat\u00f3rio!");
            txtCodigo.requestFocus();
            return false;
        }
        // validar Codigo. deve conter 2 numeros
        retValue = vo.getCodIbge().trim().length() == 2;
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo C\u00f3digo deve conter 2 n\u00fameros!");
            txtCodigo.requestFocus();
            return false;
        }

        //UF do Exterior
        //SIGLA  EX
        //COD  99
        if (!vo.getPais().getCodIbge().equalsIgnoreCase("1058") && !vo.getSigla().equalsIgnoreCase("EX")) {
            ContatoDialogsHelper.showError("Ao cadastrar uma UF do Exterior, preencher a sigla com: EX");
            return false;
        } else if (!vo.getPais().getCodIbge().equalsIgnoreCase("1058") && !vo.getCodIbge().equalsIgnoreCase("99")) {
            ContatoDialogsHelper.showError("Ao cadastrar uma UF do Exterior, preencher o C\u00f3digo IBGE com: 99");
            return false;
        } else {
            //UF nacional verificar código existente
            if (vo.getPais().getCodIbge().equalsIgnoreCase("1058")) {
                //codigo nao pode estar cadastrado!
                if (!verificarCodigoIBGEExistente(vo)) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // Loads every country into the combo. A failed query is logged and reported as a missing
        // dependency, so the form does not open.
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOPais());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar os pa\u00edses.");
        }
        if (lista != null && (!lista.isEmpty())) {
            // A DefaultComboBoxModel built from a non-empty array selects its first element. A new
            // record therefore starts with the first country already chosen.
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbPais.setModel(model);
        } else {
            // An empty country list stops the form and offers a link to PaisFrame, so countries
            // can be registered first.
            throw new FrameDependenceException(new LinkClass(PaisFrame.class).setTexto("Primeiro, cadastre os Pa\u00edses!"));
        }
    }

    @Override
    protected Long getChavePrimaria() {
        // Casts currentObject, so it expects a UnidadeFederativa to be loaded. The result is null
        // for a record whose identifier was never set.
        return ((UnidadeFederativa) currentObject).getIdentificador();
    }

    @Override
    public void getFirstFocus() {
        txtSigla.requestFocus();
    }

    /**
     * Looks the record up again by its identifier. A service failure is logged and null is
     * returned, so callers must handle null.
     */
    private UnidadeFederativa findUnidadeFederativa(UnidadeFederativa uf) {
        try {
            UnidadeFederativa u = (UnidadeFederativa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getUnidadeFederativaDAO(),
                    uf.getIdentificador());
            return u;
        } catch (ExceptionService ex) {
            logger.error(ex);
        }
        return null;
    }

    /**
     * Returns true when the service call "findUFPorCodigoIBGE" finds no unit with this code, and
     * false after showing a message when it finds any. The request carries the code and the
     * record's own identifier, which is null for a new record. A lookup failure also returns
     * false, which blocks the save instead of letting it through unchecked.
     */
    private boolean verificarCodigoIBGEExistente(UnidadeFederativa vo) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("codigo", vo.getCodIbge());
            r.setAttribute("idUF", vo.getIdentificador());

            List<UnidadeFederativa> ufs = (List<UnidadeFederativa>) CoreServiceFactory.getServiceUF().execute(r, "findUFPorCodigoIBGE");
            // A null result is treated the same as an empty list, meaning the code is free to use.
            if (ufs == null || ufs.isEmpty()) {
                return true;
            }
            DialogsHelper.showError("J\u00e1 existe uma UF cadastrada com esse C\u00f3digo!");
            return false;

        } catch (ExceptionService ex) {
            logger.error(ex.getCause(), ex);
            DialogsHelper.showError("Erro ao pesquisar as UF\u00b4s com mesmo c\u00f3digo!");
            return false;
        }
    }
}
