/*
 * Swing panel for creating and editing BloqueioComProducao records. initComponents lays out the
 * identifier, company, block date and a search panel for IntegracaoComunicadoProducao.
 * currentObjectToScreen and screenToCurrentObject copy values between these widgets and the
 * record, and the bloqueioGeral field carries the general block link through because no widget
 * shows it. Saving needs a block date. Edit, delete and multiple delete are refused while the
 * record is linked to an integration or a general block, and otherwise pass to BasePanel.
 */
package mentor.gui.frame.contabilidadefinanceira.bloqueiocomunicadoproducao;

import com.touchcomp.basementor.model.vo.BloqueioComProducao;
import com.touchcomp.basementor.model.vo.BloqueioGeral;
import com.touchcomp.basementor.model.vo.IntegracaoComunicadoProducao;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class BloqueioComunicadoProducaoFrame extends BasePanel {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Holds the general block link from load until the next screenToCurrentObject. clearScreen
     * resets it so a new record does not inherit the previous record's link.
     */
    private BloqueioGeral bloqueioGeral;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private SearchEntityFrame pnlIntegracaoComunicado;
    private ContatoDateTextField txtDataBloqueio;
    private EmpresaTextField txtEmpresa;
    private IdentificadorTextField txtIdentificador;

    public BloqueioComunicadoProducaoFrame() {

        initComponents();
        // This must run after initComponents, because the search panel is only created there and
        // would still be null before it.
        pnlIntegracaoComunicado.setBaseDAO(DAOFactory.getInstance().getDAOIntegracaoComunicadoProducao());
        pnlIntegracaoComunicado.putClientProperty("ACCESS", 0);

    }

    /**
     * Grid rows are: 0 for the identifier label; 1 for the identifier, with the company beside it
     * in column 1 and a 17 px left inset; 3 and 4 for the date label and field; 5 for the search
     * panel. Row 2 is left empty. The search panel spans 5 columns and is the only component with
     * weights, so it takes any extra space.
     */
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        txtDataBloqueio = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        txtEmpresa = new EmpresaTextField();
        pnlIntegracaoComunicado = new SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());
        contatoLabel1.setText("Data Bloqueio");
        java.awt.GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtDataBloqueio, gridBagConstraints);

        // Placed directly above the identifier field.
        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 17, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(pnlIntegracaoComunicado, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        // With no record loaded, the widgets and bloqueioGeral are left as they were.
        BloqueioComProducao vo = (BloqueioComProducao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataBloqueio.setCurrentDate(vo.getDataBloqueio());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            // The search panel gets the object first and is then told to redraw it. Without the
            // second call it would not show the linked integration.
            pnlIntegracaoComunicado.setCurrentObject(vo.getIntegracaoComunicadoProducao());
            pnlIntegracaoComunicado.currentObjectToScreen();
            bloqueioGeral = vo.getBloqueioGeral();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Each call builds a new record instead of changing the loaded one. The integration comes
        // from the search panel, or null if nothing is selected. bloqueioGeral is taken from the
        // field, so a link loaded earlier survives the round trip.
        BloqueioComProducao vo = new BloqueioComProducao();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDataBloqueio(txtDataBloqueio.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIntegracaoComunicadoProducao((IntegracaoComunicadoProducao) pnlIntegracaoComunicado.getCurrentObject());
        vo.setBloqueioGeral(bloqueioGeral);
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOBloqueioComunicadoProducao();
    }

    @Override
    public void getFirstFocus() {
        txtDataBloqueio.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // This checks currentObject, not the widgets. It therefore sees whatever
        // screenToCurrentObject last stored.
        BloqueioComProducao vo = ((BloqueioComProducao) currentObject);
        boolean retValue = false;
        retValue = TextValidation.validateRequired(vo.getDataBloqueio());
        // When the date is missing, it shows an error, moves focus to the date field and rejects
        // the save.
        if (!retValue) {
            DialogsHelper.showError("Informe a Data Inicial.");
            txtDataBloqueio.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // super.clearScreen runs first. After it, the link with no widget is dropped as well.
        bloqueioGeral = null;
    }

    @Override
    @SuppressWarnings("static-access")
    public void editAction() throws ExceptionService {
        // The integration link is checked before the general block link, so a record with both
        // gets the integration message. Throwing keeps super.editAction from running, and the
        // record stays read-only.
        BloqueioComProducao bl = (BloqueioComProducao) currentObject;
        if (bl.getIntegracaoComunicadoProducao() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a uma Integração de Comunicado de produção.");
        } else if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível editar pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.editAction();
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // The same two link checks as editAction, in the same order. Either one blocks deletion
        // before super.deleteAction is called.
        BloqueioComProducao bl = (BloqueioComProducao) currentObject;
        if (bl.getIntegracaoComunicadoProducao() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a uma Integração de Comunicado de produção.");
        } else if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.deleteAction();
        }
    }

    @Override
    public void deleteMultipleAction() throws Exception {
        // Applies the deleteAction rules to currentObject before super.deleteMultipleAction runs.
        BloqueioComProducao bl = (BloqueioComProducao) currentObject;
        if (bl.getIntegracaoComunicadoProducao() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a uma Integração de Comunicado de produção.");
        } else if (bl.getBloqueioGeral() != null) {
            throw new ExceptionService("Não é possível excluir pois este bloqueio está vinculado a um Bloqueio Geral gerado pelo Encerramento Contábil.");
        } else {
            super.deleteMultipleAction();
        }
    }

}
