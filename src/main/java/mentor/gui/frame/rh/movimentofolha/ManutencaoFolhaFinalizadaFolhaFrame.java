/*
 * Swing form for a record that changes a MovimentoFolha's FGTS base and value, with a change type,
 * a reason and the user. afterShow fills the change-type combo. currentObjectToScreen copies a
 * loaded ManutencaoMovFolhaFinalizado into the widgets, and screenToCurrentObject builds a new one
 * back from them. isValidBeforeSave checks that record, and confirmAction passes it to the
 * movimento folha service and replaces it with the result. The inherited currentObject is the
 * shared state between these steps, while dataAtualizacao and usuario sit in fields because no
 * editable widget holds them.
 */
package mentor.gui.frame.rh.movimentofolha;

import com.touchcomp.basementor.model.vo.ManutencaoMovFolhaFinalizado;
import com.touchcomp.basementor.model.vo.MovimentoFolha;
import com.touchcomp.basementor.model.vo.TipoAlteracaoMovimentoFolha;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.sql.Timestamp;
import java.util.Collection;

import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;
import mentorcore.service.CoreServiceFactory;

public class ManutencaoFolhaFinalizadaFolhaFrame extends BasePanel{
    /**
     * Used only by afterShow, to record a failure loading the change types.
     */
    private TLogger logger = TLogger.get(this.getClass());
    
    /**
     * Kept from load to save because no widget shows it, so the rebuilt record carries the loaded
     * timestamp.
     */
    private Timestamp dataAtualizacao;
    /**
     * Only the name is displayed, in read-only txtUsuario, so the entity itself is carried here
     * and copied back on save.
     */
    private Usuario usuario;
    private ContatoComboBox cmbTipoAlteracao;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoCabecalhoPadrao pnlCabecalho;
    private SearchEntityFrame pnlMovimentoFolha;
    private ContatoDoubleTextField txtBaseFgts;
    private ContatoTextField txtMotivo;
    private ContatoTextField txtUsuario;
    private ContatoDoubleTextField txtValorFgts;

    /**
     * The search panel needs the movimento folha DAO before its lookups can find MovimentoFolha
     * records.
     */
    public ManutencaoFolhaFinalizadaFolhaFrame() {
        initComponents();
        txtUsuario.setReadOnly();
        pnlMovimentoFolha.setBaseDAO(CoreDAOFactory.getInstance().getDAOMovimentoFolha());
    }

    /**
     * Rows 0 and 1 hold the header and search panel across three columns, then label and field
     * pairs follow, with base and value side by side in columns 0 and 1.
     */
    private void initComponents() {
        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlMovimentoFolha = new SearchEntityFrame();
        contatoLabel1 = new ContatoLabel();
        cmbTipoAlteracao = new ContatoComboBox();
        contatoLabel2 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtBaseFgts = new ContatoDoubleTextField();
        txtValorFgts = new ContatoDoubleTextField();
        contatoLabel5 = new ContatoLabel();
        txtMotivo = new ContatoTextField();
        txtUsuario = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(pnlMovimentoFolha, gridBagConstraints);

        contatoLabel1.setText("Tipo Alteração");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        cmbTipoAlteracao.setMinimumSize(new Dimension(300, 25));
        cmbTipoAlteracao.setPreferredSize(new Dimension(300, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbTipoAlteracao, gridBagConstraints);

        contatoLabel2.setText("Nova Base FGTS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel4.setText("NOVO VALOR");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtBaseFgts, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtValorFgts, gridBagConstraints);

        contatoLabel5.setText("Motivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        txtMotivo.setMinimumSize(new Dimension(400, 25));
        txtMotivo.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtMotivo, gridBagConstraints);

        txtUsuario.setMinimumSize(new Dimension(400, 25));
        txtUsuario.setPreferredSize(new Dimension(400, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // txtUsuario takes all spare width and height, so the whole form stays packed at the top
        // left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtUsuario, gridBagConstraints);

        // Added after txtUsuario but placed at gridy 8, so it appears above it, because
        // GridBagLayout places by constraints rather than by add order.
        contatoLabel3.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left as they are.
        if (currentObject != null) {
            ManutencaoMovFolhaFinalizado vo = (ManutencaoMovFolhaFinalizado) currentObject;
            // The id is shown only when positive, so a null or 0 id leaves the header's id
            // unchanged.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0)
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            this.dataAtualizacao = vo.getDataAtualizacao();
            // The panel is given the object first and only then told to display it.
            pnlMovimentoFolha.setCurrentObject(vo.getMovimentoFolha());
            pnlMovimentoFolha.currentObjectToScreen();
            cmbTipoAlteracao.setSelectedItem(vo.getTipoAlteracao());
            txtBaseFgts.setDouble(vo.getBaseFgts());
            txtValorFgts.setDouble(vo.getValorFgts());
            txtMotivo.setText(vo.getMotivo());
            this.usuario = vo.getUsuario();
            // A null user leaves txtUsuario as it was, while a non-null one expects usuarioBasico
            // and pessoa to be set for the name chain.
            if (usuario != null) {
                txtUsuario.setText(usuario.getUsuarioBasico().getPessoa().getNome());
            }
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time, so any field not set below keeps the new object's
        // default rather than the loaded value.
        ManutencaoMovFolhaFinalizado vo = new ManutencaoMovFolhaFinalizado();
        // Same rule as on load: an id of null or 0 is not copied, so the new object's id stays
        // unset.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0)
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataAtualizacao(this.dataAtualizacao);
        // The casts rely on the search panel holding a MovimentoFolha and the combo holding
        // TipoAlteracaoMovimentoFolha items, which afterShow supplies.
        vo.setMovimentoFolha((MovimentoFolha) pnlMovimentoFolha.getCurrentObject());
        vo.setTipoAlteracao((TipoAlteracaoMovimentoFolha) cmbTipoAlteracao.getSelectedItem());
        // Base and value are taken as the fields return them, with no check here or in
        // isValidBeforeSave.
        vo.setBaseFgts(txtBaseFgts.getDouble());
        vo.setValorFgts(txtValorFgts.getDouble());
        vo.setMotivo(txtMotivo.getText());
        vo.setUsuario(usuario);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOManutencaoMovFolhaFinalizado();
    }

    @Override
    public void getFirstFocus() {
        pnlMovimentoFolha.requestFocus();
    }

    /**
     * usuario is not a widget, so the base clear leaves it alone, and it is reset here so the next
     * record does not inherit it.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        this.usuario = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks read currentObject, so they see the screen's values only after
        // screenToCurrentObject has filled it. If it is null, the cast passes but
        // getMovimentoFolha fails.
        boolean retValue = true;
        ManutencaoMovFolhaFinalizado vo = (ManutencaoMovFolhaFinalizado) currentObject;
        retValue = TextValidation.validateRequired(vo.getMovimentoFolha());
        // Checks stop at the first missing field, showing its message and focusing its widget.
        // With no movement chosen, the type is never checked.
        if (!retValue) {
            DialogsHelper.showError("Informe o Movimento Folha para alteração.");
            pnlMovimentoFolha.requestFocus();
            return retValue;
        }
        retValue = TextValidation.validateRequired(vo.getTipoAlteracao());
        if (!retValue) {
            DialogsHelper.showError("Informe o Tipo de Alteração");
            cmbTipoAlteracao.requestFocus();
            return retValue;
        }
        // Reason, base and value are not required, so an empty reason with both numbers blank
        // still passes.
        return true;
    }
    
    @Override
    public void confirmAction() throws ExceptionService {
        CoreRequestContext request = new CoreRequestContext();
        
        // The service finds the record under the "vo" key.
        request.setAttribute("vo", currentObject);
        
        // The object returned by "atualizarAndSalvarMovFolha" replaces currentObject, so the
        // screen then reflects what the service saved. An ExceptionService leaves currentObject
        // unchanged and goes to the caller.
        currentObject = CoreServiceFactory
                                .getServiceMovimentoFolha().execute(request, "atualizarAndSalvarMovFolha");
    }

    @SuppressWarnings("unchecked")
    @Override
    public void afterShow() throws FrameDependenceException {
        // All change types are loaded again on every show and replace the combo's model.
        Collection c = null;
        try {
            c = (Collection) CoreService.simpleFindAll(CoreDAOFactory.getInstance().getDAOTipoAlteracaoMovimentoFolha());
            cmbTipoAlteracao.setModel(new DefaultComboBoxModel(c.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
    
    
}
