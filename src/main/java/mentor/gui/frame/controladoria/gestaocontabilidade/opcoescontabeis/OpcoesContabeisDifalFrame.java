/*
 * Maintains OpcoesContabeisDifal records through the BasePanel cycle. screenToCurrentObject
 * gathers the UF, person, chart account, managerial account and due day into a new record held in
 * the inherited currentObject, and currentObjectToScreen copies such a record back into the
 * fields. initFields binds the toolbar to this panel, getDAO supplies the DAO for these records,
 * and afterShow loads the UF list, turning lookup failures into FrameDependenceException. The
 * constructor must build the components before initFields wires DAOs into them.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.opcoescontabeis;

import com.touchcomp.basementor.model.vo.OpcoesContabeisDifal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.PlanoConta;
import com.touchcomp.basementor.model.vo.PlanoContaGerencial;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoLabel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planoconta.PlanoContaSearchFrame;
import mentor.gui.components.swing.entityfinder.especificos.planocontagerencial.PlanoContaGerencialSearchFrame;
import mentor.gui.components.swing.mentorcombobox.MentorComboBox;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;

public class OpcoesContabeisDifalFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private OpcoesContabeisFrame opcoesContabeisFrame;
    private static final TLogger logger = TLogger.get(OpcoesContabeisDifalFrame.class);
    private MentorComboBox cmbUF;
    private ContatoLabel lblAnexoSimplesNacional;
    private ContatoLabel lblAnexoSimplesNacional1;
    private ContatoLabel lblIdentificador;
    private PessoaSearchFrame pnlPessoa;
    private PlanoContaSearchFrame pnlPlanoConta;
    private PlanoContaGerencialSearchFrame pnlPlanoGerencial;
    private ContatoToolbarItens toolbarItensBasicButtons;
    private ContatoShortTextField txtDiaVencimento;
    private IdentificadorTextField txtIdentificador;

    public OpcoesContabeisDifalFrame() {
        initComponents();
        initFields();
    }

    /**
     * Must run after initComponents because it configures the widgets created there. The toolbar
     * receives this panel, the UF combo receives the UF DAO it loads from in afterShow, and the
     * person finder receives the person DAO for its searches.
     */
    private void initFields() {
        toolbarItensBasicButtons.setBasePanel(this);
        cmbUF.setCoreBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFederativa());
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());

    }

    /**
     * Stacks rows in one column: the toolbar spans three cells at row 0, the identifier label and
     * field sit at rows 1 and 2, and the UF label and combo at 3 and 4. The due-day label and
     * field follow at 6 and 7, then the person, chart-account and managerial-account finders at 8
     * to 10. Row 5 holds nothing, and the last finder's weights of 1.0 absorb all spare space, so
     * the rest stays at the top-left.
     */
    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        lblIdentificador = new ContatoLabel();
        toolbarItensBasicButtons = new ContatoToolbarItens();
        lblAnexoSimplesNacional = new ContatoLabel();
        cmbUF = new MentorComboBox();
        pnlPessoa = new PessoaSearchFrame();
        pnlPlanoConta = new PlanoContaSearchFrame();
        pnlPlanoGerencial = new PlanoContaGerencialSearchFrame();
        lblAnexoSimplesNacional1 = new ContatoLabel();
        txtDiaVencimento = new ContatoShortTextField();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblIdentificador, gridBagConstraints);

        toolbarItensBasicButtons.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons, gridBagConstraints);

        lblAnexoSimplesNacional.setText("Dia Vencimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblAnexoSimplesNacional, gridBagConstraints);

        // A fixed 280x25 minimum and preferred size keeps GridBagLayout from shrinking the UF
        // combo below that width.
        cmbUF.setMinimumSize(new Dimension(280, 25));
        cmbUF.setPreferredSize(new Dimension(280, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbUF, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(pnlPlanoConta, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(pnlPlanoGerencial, gridBagConstraints);

        lblAnexoSimplesNacional1.setText("UF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(lblAnexoSimplesNacional1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDiaVencimento, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        // Reads the inherited currentObject, the same field screenToCurrentObject fills; a null
        // leaves every field as it is.
        OpcoesContabeisDifal vo = (OpcoesContabeisDifal) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbUF.setSelectedItem(vo.getUf());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            pnlPlanoConta.setAndShowCurrentObject(vo.getPlanoConta());
            pnlPlanoGerencial.setAndShowCurrentObject(vo.getPlanoGerencial());
            txtDiaVencimento.setShort(vo.getDiaDifal());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Always starts from a new record, so nothing from the previously loaded one carries over
        // except what the fields hold.
        OpcoesContabeisDifal vo = new OpcoesContabeisDifal();
        // A missing or non-positive identifier leaves the record's identifier unset: 0 yields a
        // record with no identifier, while 15 is copied as 15.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0L)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setUf((UnidadeFederativa) cmbUF.getSelectedItem());
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        vo.setPlanoConta((PlanoConta) pnlPlanoConta.getCurrentObject());
        vo.setPlanoGerencial((PlanoContaGerencial) pnlPlanoGerencial.getCurrentObject());
        // The due-day field is stored as diaDifal exactly as the field returns it.
        vo.setDiaDifal(txtDiaVencimento.getShort());
        // Stores the result in the inherited currentObject, the field that currentObjectToScreen
        // reads.
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Records of this panel are handled by the Difal options DAO taken from the shared
        // factory.
        return CoreDAOFactory.getInstance().getDAOEmpresaContabilidadeDifal();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the UF combo, the first choice below the identifier.
        cmbUF.requestFocus();
    }

    /**
     * Does no work on confirm; ExceptionService is declared but never thrown here.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    public OpcoesContabeisFrame getOpcoesContabeisFrame() {
        return opcoesContabeisFrame;
    }

    public void setOpcoesContabeisFrame(OpcoesContabeisFrame opcoesContabeisFrame) {
        this.opcoesContabeisFrame = opcoesContabeisFrame;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base afterShow runs first, then the UF list is reloaded through the DAO set in
        // initFields.
        super.afterShow();
        try {
            cmbUF.updateComboBox();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Erro ao pesquisar as Unidades Federativas");
        } catch (ExceptionNotFound ex) {
            logger.error(ex.getMessage());
            throw new FrameDependenceException("Unidade Federativas não cadastradas. Entre em contato com o suporte técnico!");
        }
    }

}
