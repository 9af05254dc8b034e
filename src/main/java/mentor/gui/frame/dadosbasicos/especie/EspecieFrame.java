/*
 * Edits one Especie record in a Swing panel. currentObjectToScreen copies a loaded record into the
 * fields, and screenToCurrentObject builds a new Especie from them and stores it in currentObject,
 * which isValidBeforeSave then checks for a required name. The company always comes from the
 * logged-in company in StaticObjects, and clearScreen puts the current date into the creation
 * date. The update timestamp has no field on screen, so a member keeps it between load and save.
 * Records go through the Especie DAO from DAOFactory, and confirmAction turns a duplicate-name
 * failure into a readable message.
 */
package mentor.gui.frame.dadosbasicos.especie;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;
import java.util.Date;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class EspecieFrame extends BasePanel {

    private ContatoCheckBox chkAtivo;
    private ContatoLabel lblCodigo;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblDescricao1;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtCodigoSincronizacao;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;

    /**
     * Builds the GridBagLayout: the identifier label is in row 0. Row 1 holds the code, the Ativo
     * checkbox, the creation date and the company. The description label and field are in rows 3
     * and 4, and the sync code label and field are in rows 6 and 7.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        lblCodigo = new ContatoLabel();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        txtDataCadastro = new ContatoDateTextField();
        txtEmpresa = new ContatoTextField();
        txtCodigo = new ContatoLongTextField();
        lblDescricao1 = new ContatoLabel();
        txtCodigoSincronizacao = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        lblDescricao.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Espécie");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description gets a FixedLengthDocument built with 40, and the sync code below gets
        // one built with 100. The matching 300 by 18 minimum and preferred sizes keep these fields
        // from collapsing when the grid has less room than it wants.
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        txtDataCadastro.setEditable(false);
        txtDataCadastro.setToolTipText("Data em que foi efetuado o cadastro");
        txtDataCadastro.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The 156-pixel left inset moves the date field away from the Ativo checkbox that shares
        // row 1.
        gridBagConstraints.insets = new java.awt.Insets(0, 156, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setToolTipText("Empresa em que foi efetuado o cadastro");
        txtEmpresa.putClientProperty("ACCESS", 0);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // No other component sets weightx, so this field takes all spare horizontal space.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        txtCodigo.setToolTipText("Espécie");
        // The code only reaches the screen from a loaded record in currentObjectToScreen.
        txtCodigo.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigo, gridBagConstraints);

        lblDescricao1.setText("Código de Sincronização");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(lblDescricao1, gridBagConstraints);

        txtCodigoSincronizacao.setToolTipText("Descrição do Fabricante");
        txtCodigoSincronizacao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtCodigoSincronizacao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtCodigoSincronizacao.putClientProperty("ACCESS", 1);
        txtCodigoSincronizacao.setDocument(new FixedLengthDocument(100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // This is the only vertical weight, so extra height goes below the last row and the fields
        // stay packed at the top.
        gridBagConstraints.weighty = 1.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtCodigoSincronizacao, gridBagConstraints);

        chkAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(chkAtivo, gridBagConstraints);
    }

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the loaded record's update timestamp so that screenToCurrentObject can copy it onto
     * the rebuilt Especie.
     */
    private Timestamp dataAtualizacao;

    public EspecieFrame() {
        initComponents();
    }

    /**
     * Does nothing when currentObject is null. Otherwise the company name is read through the
     * record's empresa and pessoa.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            Especie vo = (Especie) currentObject;
            // A record with no identifier leaves the code field as it was.
            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getNome());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            txtCodigoSincronizacao.setText(vo.getCodSincronizacao());
            chkAtivo.setSelectedFlag(vo.getAtivo());
        }
    }

    /**
     * Builds a fresh Especie instead of changing the loaded one, so only the fields set below
     * reach currentObject.
     */
    @Override
    public void screenToCurrentObject() {
        Especie vo = new Especie();
        // Both branches stamp the logged-in company. The identifier is kept only when the code
        // field has one, so a blank code gives an Especie with no identifier.
        if (this.txtCodigo.getLong() != null) {
            vo.setIdentificador(this.txtCodigo.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        // The creation date is parsed back from the date field's text with DateUtil.strToDate.
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // The name is stored in upper case, so typing "canino" saves "CANINO".
        if (txtDescricao.getText() != null)
            vo.setNome(txtDescricao.getText().toUpperCase());
        // Restores the timestamp held since the last load. After a clear with no load, it keeps
        // whatever value was held before.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setCodSincronizacao(txtCodigoSincronizacao.getText());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        currentObject = vo;
    }

    /**
     * After the base clear, the date is refilled with the current date and the company with the
     * logged-in company's name.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getEspecieDAO();
    }

    /**
     * Returns false when there is no currentObject. When TextValidation.validateRequired rejects
     * the name, it shows an error and moves focus to the description field.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        Especie vo = (Especie) this.currentObject;
        if (vo == null) {
            return false;
        }
        retValue &= TextValidation.validateRequired(vo.getNome());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            this.txtDescricao.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Rethrows any ExceptionService from the base confirm. The only change is a
     * duplicate-description message in place of the original.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // Checks with ExceptionUtilities.findMessage whether the failure mentions UNQ1_NOME.
            // In that case it throws a new exception with the duplicate-description text; other
            // failures are rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_NOME")) {
                throw new ExceptionService("Já existe uma espécie cadastrada com está descrição.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * Runs after the base new action, so a new record starts with Ativo checked.
     */
    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        chkAtivo.setSelected(true);
    }

    /**
     * Focus goes to the description because the code field is read-only.
     */
    @Override
    public void getFirstFocus() {
        this.txtDescricao.requestFocus();
    }
}
