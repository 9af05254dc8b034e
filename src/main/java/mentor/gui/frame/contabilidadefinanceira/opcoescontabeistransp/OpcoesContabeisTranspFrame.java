/*
 * Edits the single transport accounting configuration of the logged-in company's group, placing an
 * OpcoesContabeisTranspFatFrame in a tab for its invoice options. afterShow loads the existing
 * record by company group and shows it, handing the nested invoice options to the sub-panel.
 * screenToCurrentObject rebuilds the record, takes a fresh invoice object from the sub-panel and
 * links the two both ways. Searching is refused, and a new record is refused when one already
 * exists for the group, so this screen never creates a second record for a group.
 */
package mentor.gui.frame.contabilidadefinanceira.opcoescontabeistransp;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementor.model.vo.OpcoesContTransp;
import com.touchcomp.basementor.model.vo.OpcoesContTranspFatura;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTabbedPane;

import java.sql.Timestamp;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class OpcoesContabeisTranspFrame extends BasePanel {

    private OpcoesContabeisTranspFatFrame pnlOpcoesContabeisTranspFatFrame;
    /**
     * grupoEmpresa and dataAtualizacao have no widgets. They are kept from the loaded record so
     * screenToCurrentObject can copy them onto the rebuilt object.
     */
    private GrupoEmpresa grupoEmpresa;
    private Timestamp dataAtualizacao;
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoLabel contatoLabel1;
    private ContatoTabbedPane contatoTabbedPane1;
    private ContatoScrollPane scrollContFatura;
    private IdentificadorTextField txtIdentificador;

    public OpcoesContabeisTranspFrame() {
        // initComponents must run first because it creates scrollContFatura, which receives the
        // sub-panel as its view.
        initComponents();

        pnlOpcoesContabeisTranspFatFrame = new OpcoesContabeisTranspFatFrame();
        scrollContFatura.setViewportView(pnlOpcoesContabeisTranspFatFrame);
    }

    private void initComponents() {

        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoTabbedPane1 = new ContatoTabbedPane();
        scrollContFatura = new ContatoScrollPane();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Opções Contabilização Fatura", scrollContFatura);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(2, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesContTransp vo = (OpcoesContTransp) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The nested invoice object is passed on before the sub-panel is asked to display it,
            // because the sub-panel reads only its own currentObject.
            pnlOpcoesContabeisTranspFatFrame.setCurrentObject(vo.getOpcoesContTranspFatura());
            pnlOpcoesContabeisTranspFatFrame.callCurrentObjectToScreen();
            grupoEmpresa = vo.getGrupoEmpresa();
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        OpcoesContTransp vo = new OpcoesContTransp();
        vo.setIdentificador(txtIdentificador.getLong());
        // With no record loaded there is no group yet, so the logged-in company's group is used.
        // For an existing record, the group read in currentObjectToScreen is kept.
        if (grupoEmpresa == null) {
            grupoEmpresa = StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
        }
        vo.setGrupoEmpresa(grupoEmpresa);
        vo.setDataAtualizacao(dataAtualizacao);
        // The sub-panel must rebuild its object before getCurrentObject is read. Otherwise the
        // record would carry the sub-panel's previous invoice object.
        pnlOpcoesContabeisTranspFatFrame.screenToCurrentObject();
        vo.setOpcoesContTranspFatura((OpcoesContTranspFatura) pnlOpcoesContabeisTranspFatFrame.getCurrentObject());
        // Sets the back-reference from the invoice options to this record. The object the
        // sub-panel builds does not have it, as that panel creates a fresh instance each time.
        vo.getOpcoesContTranspFatura().setOpcoesContTransp(vo);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOOpcoesContabeisTransp();
    }

    @Override
    public void getFirstFocus() {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            super.afterShow();
            pnlOpcoesContabeisTranspFatFrame.afterShow();
            // Looks up the group's single record after the base and sub-panel setup has run. The
            // visibility call at the end applies the loaded checkbox flag to the account panels,
            // which currentObjectToScreen does not do.
            currentObject = Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOOpcoesContabeisTransp(), "grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(), 0);
            callCurrentObjectToScreen();
            pnlOpcoesContabeisTranspFatFrame.chcContabilizarFatura();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Any lookup failure is logged and rethrown as a FrameDependenceException carrying the
            // original message.
            throw new FrameDependenceException("Erro ao pesquisar as opções Contábeis." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Only the invoice options are validated. They are read from the sub-panel's
        // currentObject, which the latest screenToCurrentObject here refreshed.
        return pnlOpcoesContabeisTranspFatFrame.isValidBeforeSave();
    }

    @Override
    public boolean findAction() throws ExceptionService {
        // Always throws, so the record can only be reached through the lookup in afterShow.
        throw new ExceptionService("Operação não permitida.");
    }

    @Override
    public void newAction() throws ExceptionService {
        // Uses the same group lookup as afterShow. Any existing record blocks creation, so each
        // group keeps at most the one record shown.
        Object ob = Service.simpleFindByCriteriaUniqueResult(CoreDAOFactory.getInstance().getDAOOpcoesContabeisTransp(), "grupoEmpresa", StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa(), 0);
        if (ob != null) {
            throw new ExceptionService("Já existe uma opção cadastrada.");
        }
        // Only the sub-panel's newAction is called here. It also re-applies the account panel
        // visibility.
        pnlOpcoesContabeisTranspFatFrame.newAction();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        super.confirmAction();
        // The notice is shown only after the base confirmation returns without throwing.
        DialogsHelper.showInfo("Saia do sistema para que as alterações tenham efeito.");
    }

}
