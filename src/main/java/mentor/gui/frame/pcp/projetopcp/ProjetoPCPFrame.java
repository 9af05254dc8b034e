/*
 * Edit panel for a ProjetoPCP record with description, active flag, identifier, company and
 * registration date. The base panel drives it: currentObjectToScreen fills the fields from a
 * loaded record, and screenToCurrentObject builds a fresh record from the fields.
 * isValidBeforeSave then checks that record, and confirmAction saves it, turning a
 * unique-constraint failure into a readable message. The last-update timestamp is held in a field
 * between load and save, so it is copied onto the fresh object.
 */
package mentor.gui.frame.pcp.projetopcp;

import com.touchcomp.basementor.model.vo.ProjetoPCP;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.sql.Timestamp;

import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.ExceptionUtilities;

public class ProjetoPCPFrame extends BasePanel {

    private ContatoCheckBox chcAtivo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel lblCodigo;
    private DataCadastroTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    /**
     * Row 1 holds the identifier at grid column 0, the active box at 2, the registration date at 7
     * and the company at 8. Row 2 holds the description label, and row 3 the description field
     * spanning ten columns. The identifier label has no explicit position and is added first, so
     * it lands in the top-left cell.
     */
    private void initComponents() {
        lblCodigo = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        chcAtivo = new ContatoCheckBox();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        txtDataCadastro = new DataCadastroTextField();
        contatoLabel1 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblCodigo.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        txtDescricao.setToolTipText("Informe a Descrição da Espécie");
        txtDescricao.setMinimumSize(new java.awt.Dimension(300, 18));
        txtDescricao.setPreferredSize(new java.awt.Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        txtDescricao.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // This is the only vertical weight, so the description row takes all extra height, and the
        // NORTHWEST anchor keeps the field at the top of it.
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        chcAtivo.setText("Ativo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.insets = new java.awt.Insets(0, 19, 0, 0);
        add(chcAtivo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        add(txtDataCadastro, gridBagConstraints);

        contatoLabel1.setText("Descricao");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);
    }

    private final TLogger logger = TLogger.get(this.getClass());
    /**
     * Filled on load and reset by clearScreen, so a new record starts without a timestamp while an
     * edited one keeps its stored value.
     */
    private Timestamp dataAtualizacao;

    public ProjetoPCPFrame() {
        super();
        initComponents();
    }

    @Override
    public void newAction() throws ExceptionService {
        // New records start as active.
        chcAtivo.setSelected(true);
    }

    @Override
    public void currentObjectToScreen() {
        // A null object leaves the fields untouched; a loaded record must have a company with a
        // person, since its name is read here.
        if (currentObject != null) {
            ProjetoPCP vo = (ProjetoPCP) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            chcAtivo.setSelectedFlag(vo.getAtivo());
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on each call instead of editing the loaded one, so only the
        // values set below reach the saved object.
        ProjetoPCP vo = new ProjetoPCP();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setDataCadastro(DateUtil.strToDate(txtDataCadastro.getText()));
        // The description is stored in upper case; null text leaves it unset for isValidBeforeSave
        // to check.
        if (txtDescricao.getText() != null) {
            vo.setDescricao(txtDescricao.getText().toUpperCase());
        }
        // Carries over the timestamp read at load; without it the rebuilt object would lose the
        // stored last-update value.
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setAtivo(chcAtivo.isSelectedFlag());

        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOProjetoPCP();
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        ProjetoPCP vo = (ProjetoPCP) currentObject;

        // Rejects the save when no object has been built from the screen.
        if (vo == null) {
            return false;
        }

        // The description is the only field checked here; on failure an error is shown and focus
        // moves to the description field.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            ContatoDialogsHelper.showError("Campo Descrição é Obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {

        try {
            // A failure whose message mentions the constraint UNQ1_PROJETO_PCP is replaced by a
            // message saying a project with this description already exists; any other failure is
            // rethrown unchanged.
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "UNQ1_PROJETO_PCP")) {
                throw new ExceptionService("Já existe um Projeto cadastrado com esta descrição.");
            } else {
                throw ex;
            }
        }
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Both searching and loading by key pass false for the class filter; findFromPrimaryKey
     * ignores the caller's useClassFilter argument.
     */
    @Override
    public boolean findAction() throws ExceptionService {
        return super.findAction(false);
    }

    @Override
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        super.findFromPrimaryKey(key, false);
    }
}
