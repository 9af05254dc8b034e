/*
 * Edits the cancellation record of a maintenance work order and sets that order's status when the
 * record is confirmed. Screen values go into the record in screenToCurrentObject and are checked
 * by isValidBeforeSave. confirmAction runs the inherited confirm, then sets the status and saves
 * the order through ServiceOrdemServicoImpl. The logged user and company are stamped once, on the
 * first pass for a record. setCancelamentoForOSFrame loads a given cancellation, or none, into the
 * panel for display.
 */
package mentor.gui.frame.manutencequipamentos.cancelamentoordemservico;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementor.model.vo.CancelamentoOrdemServico;
import com.touchcomp.basementor.model.vo.OrdemServico;
import com.touchcomp.basementorservice.service.impl.ordemservico.ServiceOrdemServicoImpl;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.JComponent;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Cancellation of a maintenance work order: the order, when and why. Saving it marks the order
 * as cancelled. The work order screen shows the cancellation of its order read-only.
 */
public class CancelamentoOrdemServicoFrame extends BasePanel {

    private IdentificadorTextField txtIdentificador;
    private SearchEntityFrame pnlOrdemServico;
    private ContatoDateTextField txtDataCancelamento;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoTextField txtUsuario;

    public CancelamentoOrdemServicoFrame() {
        initComponents();
        // Points the search panel at the OrdemServico DAO so lookups return work orders, which
        // screenToCurrentObject then casts to OrdemServico.
        pnlOrdemServico.setBaseDAO(CoreDAOFactory.getInstance().getDAO(OrdemServico.class));
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlOrdemServico = new SearchEntityFrame();
        pnlOrdemServico.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordem de Serviço"));
        txtDataCancelamento = new ContatoDateTextField();
        txtMotivoCancelamento = new ContatoTextField();
        txtMotivoCancelamento.setDocument(new FixedLengthDocument(500));
        txtUsuario = new ContatoTextField();
        txtUsuario.setReadOnly();

        // Single-column grid where each field takes two rows, label at y and field at y+1: rows
        // 0-1 identifier, 2 order panel, 3-4 date, 5-6 motive, 7-8 user.
        setLayout(new GridBagLayout());
        addField("Identificador", txtIdentificador, 0, 100);
        addComponent(pnlOrdemServico, 2, 0);
        addField("Data Cancelamento", txtDataCancelamento, 3, 100);
        addField("Motivo do Cancelamento", txtMotivoCancelamento, 5, 500);
        addField("Usuário", txtUsuario, 7, 250);
        // This empty label is the only component with weighty 1, so it takes all spare height and
        // keeps the fields packed at the top.
        addComponent(new ContatoLabel(), 9, 1);
    }

    private void addField(String label, JComponent field, int y, int width) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, y, 0);
        // Minimum and preferred sizes are both set so the grid keeps the field at this width and
        // 18 pixels high.
        field.setMinimumSize(new Dimension(width, 18));
        field.setPreferredSize(new Dimension(width, 18));
        addComponent(field, y + 1, 0);
    }

    private void addComponent(JComponent comp, int y, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1 with anchor NORTHWEST keeps every component flush left while the single column
        // takes the extra width.
        c.weightx = 1.0;
        c.weighty = weighty;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CancelamentoOrdemServico vo = (CancelamentoOrdemServico) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            pnlOrdemServico.setAndShowCurrentObject(vo.getOrdemServico());
            txtDataCancelamento.setCurrentDate(vo.getDataCancelamento());
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            // The user is shown by its toString; a null user clears the field.
            txtUsuario.setText(vo.getUsuario() != null ? vo.getUsuario().toString() : null);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the loaded record so values the screen does not show, such as its company,
        // survive an edit; otherwise a new record is started.
        CancelamentoOrdemServico vo = currentObject instanceof CancelamentoOrdemServico ? (CancelamentoOrdemServico) currentObject : new CancelamentoOrdemServico();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setOrdemServico((OrdemServico) pnlOrdemServico.getCurrentObject());
        vo.setDataCancelamento(txtDataCancelamento.getCurrentDate());
        vo.setMotivoCancelamento(txtMotivoCancelamento.getText());
        // User and company are stamped only while the user is empty, so editing a saved
        // cancellation keeps whoever recorded it rather than the current login.
        if (vo.getUsuario() == null) {
            vo.setUsuario(StaticObjects.getUsuario());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }
        currentObject = vo;
    }

    /**
     * Saves the cancellation and marks its order as cancelled.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The order comes from the record built by screenToCurrentObject; a record without an
        // order would throw NullPointerException on the status change below.
        super.confirmAction();
        CancelamentoOrdemServico vo = (CancelamentoOrdemServico) currentObject;
        OrdemServico os = vo.getOrdemServico();
        os.setStatus(EnumConstStatusOrdemServico.CANCELADO.getValue());
        // The order returned by saveOrUpdate replaces the one on the cancellation, so the record
        // holds the saved instance afterwards.
        vo.setOrdemServico(getBean(ServiceOrdemServicoImpl.class).saveOrUpdate(os));
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOCancelamentoOrdemServico();
    }

    @Override
    public void getFirstFocus() {
        pnlOrdemServico.requestFocus();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // A cleared screen defaults the cancellation date to today.
        txtDataCancelamento.setCurrentDate(new Date());
    }

    @Override
    public boolean isValidBeforeSave() {
        CancelamentoOrdemServico vo = (CancelamentoOrdemServico) currentObject;
        // Checks run in this order and stop at the first failure, which shows its message and
        // moves focus to the field at fault.
        if (!TextValidation.validateRequired(vo.getOrdemServico())) {
            DialogsHelper.showError("Informe a Ordem de Serviço!");
            pnlOrdemServico.requestFocus();
            return false;
        }
        // A closed order cannot be cancelled, whether the record is new or being edited.
        if (EnumConstStatusOrdemServico.FECHADA.getValue().equals(vo.getOrdemServico().getStatus())) {
            DialogsHelper.showError("Não é possível cancelar uma Ordem de Serviço fechada!");
            pnlOrdemServico.requestFocus();
            return false;
        }
        // Only a new record, with no identifier, is stopped by an already cancelled order; editing
        // a saved cancellation passes even though its order is cancelled.
        if (vo.getIdentificador() == null && EnumConstStatusOrdemServico.CANCELADO.getValue().equals(vo.getOrdemServico().getStatus())) {
            DialogsHelper.showError("A Ordem de Serviço já está cancelada!");
            pnlOrdemServico.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getDataCancelamento())) {
            DialogsHelper.showError("Informe a Data do Cancelamento!");
            txtDataCancelamento.requestFocus();
            return false;
        }
        if (!TextValidation.validateRequired(vo.getMotivoCancelamento())) {
            DialogsHelper.showError("Informe o Motivo do Cancelamento!");
            txtMotivoCancelamento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Shows the cancellation of the order the work order screen holds; null clears the panel.
     */
    public void setCancelamentoForOSFrame(CancelamentoOrdemServico cancelamento) {
        // clearScreen first sets today's date; for a null cancellation that date is then blanked
        // and currentObjectToScreen does nothing, leaving an empty panel.
        clearScreen();
        currentObject = cancelamento;
        if (cancelamento == null) {
            txtDataCancelamento.setCurrentDate(null);
        }
        currentObjectToScreen();
    }

    public ContatoTextField getTxtMotivoCancelamento() {
        return txtMotivoCancelamento;
    }
}
