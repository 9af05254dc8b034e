/*
 * Provides an editing panel for one ApuracaoPisM105 record, used as a sub-resource of an
 * ApuracaoPisM100Frame. When the panel is shown, afterShow loads the credit-base natures and
 * PIS/COFINS incidences into the two combos. currentObjectToScreen and screenToCurrentObject then
 * copy the record's identifier, those two selections and six numeric values between the form and a
 * value object. Before saving, isValidBeforeSave requires both selections. Before any confirm or
 * delete, the parent M100 frame recalculates its values through the reference set with
 * setApuracaoPisM100Frame, so that reference must be set before either action runs.
 */
package mentor.gui.frame.controladoria.gestaotributos.apuracaopiscofins;

import com.touchcomp.basementor.model.vo.ApuracaoPisM105;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;
import com.touchcomp.basementorlogger.TLogger;

import contato.controller.type.ContatoAfterDelete;
import contato.controller.type.ContatoBeforeConfirm;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class ApuracaoPisM105Frame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoBeforeConfirm, ContatoAfterDelete {

    /**
     * Parent frame, set through setApuracaoPisM100Frame. confirmBeforeAction and
     * deleteBeforeAction dereference it without a null check, so it must be assigned before the
     * toolbar can confirm or delete.
     */
    private ApuracaoPisM100Frame apuracaoPisM100Frame;
    /**
     * Shared by every instance. It is used only in afterShow, to log lookup failures before they
     * are rethrown as FrameDependenceException.
     */
    private static final TLogger logger = TLogger.get(ApuracaoPisM105Frame.class);
    private ContatoComboBox cmbIncidenciaPisCofins;
    private ContatoComboBox cmbNatBCCredito;
    private ContatoButtonGroup contatoButtonGroup1;
    protected ContatoLabel contatoLabel10;
    protected ContatoLabel contatoLabel11;
    protected ContatoLabel contatoLabel20;
    protected ContatoLabel contatoLabel3;
    protected ContatoLabel contatoLabel4;
    protected ContatoLabel contatoLabel7;
    private ContatoToolbarItens contatoToolbarItens1;
    protected ContatoLabel lblIdentificador2;
    protected ContatoLabel lblIdentificador3;
    protected ContatoLabel lblIdentificador4;
    private ContatoDoubleTextField txtAliquotaPis;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtVrBCCreditoPis;
    private ContatoDoubleTextField txtVrBCCumulativa;
    private ContatoDoubleTextField txtVrBCNaoCumulativa;
    private ContatoDoubleTextField txtVrBCPis;
    private ContatoDoubleTextField txtVrPis;

    /**
     * initFields must run after initComponents, because it uses the toolbar and identifier field
     * that initComponents creates.
     */
    public ApuracaoPisM105Frame() {
        initComponents();
        initFields();
    }

    /**
     * Binding the toolbar to this panel lets its buttons call back into this panel. The identifier
     * is read-only, so users cannot type it; screenToCurrentObject copies it back only when it is
     * positive.
     */
    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
        txtIdentificador.setReadOnly();
    }

    /**
     * Builds the form on a GridBagLayout. Row 0 holds the toolbar and rows 1 to 2 the identifier.
     * Rows 3 to 4 and 6 to 7 hold the nature and incidence combos. Rows 10 to 11 hold four
     * base-value fields in columns 0 to 3, and rows 13 to 14 hold the rate and the PIS value.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        lblIdentificador2 = new ContatoLabel();
        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        txtVrBCPis = new ContatoDoubleTextField();
        contatoLabel10 = new ContatoLabel();
        txtVrBCCumulativa = new ContatoDoubleTextField();
        contatoLabel20 = new ContatoLabel();
        txtVrBCNaoCumulativa = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtVrBCCreditoPis = new ContatoDoubleTextField();
        cmbNatBCCredito = new ContatoComboBox();
        cmbIncidenciaPisCofins = new ContatoComboBox();
        lblIdentificador3 = new ContatoLabel();
        lblIdentificador4 = new ContatoLabel();
        // The rate field is the only numeric field built with a constructor argument. Every other
        // numeric field uses the no-argument constructor.
        txtAliquotaPis = new ContatoDoubleTextField(4);
        contatoLabel11 = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        contatoLabel4 = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        lblIdentificador2.setText("Natureza de Base Cálculo Crédito");
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador2, gridBagConstraints);

        // The toolbar spans 19 columns so that it stays on its own row above every other cell.
        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 19;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Aliquota Pis (%)");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 3);
        add(contatoLabel3, gridBagConstraints);

        txtVrBCPis.setToolTipText("Valor do Desconto");
        txtVrBCPis.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrBCPis.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 3);
        add(txtVrBCPis, gridBagConstraints);

        contatoLabel10.setText("Vr Pis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 3);
        add(contatoLabel10, gridBagConstraints);

        txtVrBCCumulativa.setToolTipText("Valor do Frete");
        txtVrBCCumulativa.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrBCCumulativa.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        add(txtVrBCCumulativa, gridBagConstraints);

        contatoLabel20.setText("Base Cálculo Não Cumulativa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 3);
        add(contatoLabel20, gridBagConstraints);

        txtVrBCNaoCumulativa.setToolTipText("Valor do Seguro");
        txtVrBCNaoCumulativa.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrBCNaoCumulativa.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        add(txtVrBCNaoCumulativa, gridBagConstraints);

        contatoLabel7.setText("Base Cálculo Crédito Pis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 3);
        add(contatoLabel7, gridBagConstraints);

        txtVrBCCreditoPis.setToolTipText("Valor Desp. Acessórias");
        txtVrBCCreditoPis.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrBCCreditoPis.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only component with weightx, so column 3 absorbs any extra horizontal space.
        // That keeps columns 0 to 2 at their preferred 120-pixel widths.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        add(txtVrBCCreditoPis, gridBagConstraints);

        // Both combos are given a 400-pixel minimum and preferred width and span three columns.
        // This is wider than a single 120-pixel value field.
        cmbNatBCCredito.setMinimumSize(new java.awt.Dimension(400, 25));
        cmbNatBCCredito.setPreferredSize(new java.awt.Dimension(400, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(cmbNatBCCredito, gridBagConstraints);

        cmbIncidenciaPisCofins.setMinimumSize(new java.awt.Dimension(400, 25));
        cmbIncidenciaPisCofins.setPreferredSize(new java.awt.Dimension(400, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(cmbIncidenciaPisCofins, gridBagConstraints);

        lblIdentificador3.setText("Incidência Pis/Cofins");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador3, gridBagConstraints);

        lblIdentificador4.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(lblIdentificador4, gridBagConstraints);

        txtAliquotaPis.setToolTipText("Valor do Desconto");
        txtAliquotaPis.setMinimumSize(new java.awt.Dimension(120, 25));
        txtAliquotaPis.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 3);
        add(txtAliquotaPis, gridBagConstraints);

        contatoLabel11.setText("Base Cálculo Cumulativa");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 3, 0, 3);
        add(contatoLabel11, gridBagConstraints);

        txtVrPis.setToolTipText("Valor do Frete");
        txtVrPis.setMinimumSize(new java.awt.Dimension(120, 25));
        txtVrPis.setPreferredSize(new java.awt.Dimension(120, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only component with weighty, so row 14 takes any extra vertical space.
        // Together with the NORTHWEST anchors, this keeps the whole form pinned to the top-left.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 3);
        add(txtVrPis, gridBagConstraints);

        contatoLabel4.setText("Base Cálculo Pis");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 4, 0, 3);
        add(contatoLabel4, gridBagConstraints);
    }


    /**
     * Fills the form from currentObject. When currentObject is null, the form is left as it is.
     * The combo selections come from the lists that afterShow loaded, so afterShow must have
     * filled the combos first.
     */
    @Override
    public void currentObjectToScreen() {
        ApuracaoPisM105 vo = (ApuracaoPisM105) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            cmbNatBCCredito.setSelectedItem(vo.getNaturezaBCCredito());
            cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());
            txtVrBCPis.setDouble(vo.getValorBCPis());
            txtVrBCNaoCumulativa.setDouble(vo.getValorBCNaoCumulativa());
            txtVrBCCumulativa.setDouble(vo.getValorBCCumulativa());
            txtVrBCCreditoPis.setDouble(vo.getValorBCCredito());
            txtVrPis.setDouble(vo.getValorPis());
            txtAliquotaPis.setDouble(vo.getAliquotaPis());
        }
    }

    /**
     * Always builds a new ApuracaoPisM105 and replaces currentObject with it. The new object holds
     * only what is on the screen. A null or non-positive identifier is not copied, so, for
     * example, a blank field or 0 leaves the new object's identifier at its default.
     */
    @Override
    public void screenToCurrentObject() {
        ApuracaoPisM105 vo = new ApuracaoPisM105();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // An empty combo selection is stored as null here. isValidBeforeSave then rejects it.
        vo.setNaturezaBCCredito((NaturezaBCCredito) cmbNatBCCredito.getSelectedItem());
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());
        vo.setValorBCPis(txtVrBCPis.getDouble());
        vo.setValorBCCumulativa(txtVrBCCumulativa.getDouble());
        vo.setValorBCNaoCumulativa(txtVrBCNaoCumulativa.getDouble());
        vo.setValorBCCredito(txtVrBCCreditoPis.getDouble());
        vo.setAliquotaPis(txtAliquotaPis.getDouble());
        vo.setValorPis(txtVrPis.getDouble());

        currentObject = vo;
    }

    /**
     * Supplies the DAO that the base panel uses to persist and look up M105 records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOApuracaoPisM105();
    }

    /**
     * Focus goes first to the nature combo, which is also the first field that isValidBeforeSave
     * checks.
     */
    @Override
    public void getFirstFocus() {
        cmbNatBCCredito.requestFocus();
    }

    /**
     * Only delegates, so the base panel's clearing rules apply unchanged.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Loads the lookup lists that both combos need. If a list comes back null or empty, the frame
     * refuses to open and shows a message asking the user to contact support. The incidence lookup
     * runs only after the nature lookup succeeds, so the first problem found stops the panel.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            List aux = Service.simpleFindAll(DAOFactory.getInstance().getNaturezaBCCreditoDAO());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException(
                        "Natureza de Base de Cálculo de Crédito de Pis/Cofins não cadastrados. Entre em cntato com o suporte técnico.");
            }
            // Each load replaces the combo's whole model with a fresh array copy of the query
            // result. Showing the panel again therefore reloads the list rather than appending to
            // it.
            cmbNatBCCredito.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException(
                    "Erro ao pesquisar as Naturezas de Base de Cálculo de Crédito de Pis/Cofins.");
        }

        try {
            List aux = Service.simpleFindAll(DAOFactory.getInstance().getDAOIncidenciaPisCofins());
            if (aux == null || aux.isEmpty()) {
                throw new FrameDependenceException("Incidências de Pis/Cofins não cadastrados. Entre em cntato com o suporte técnico.");
            }
            cmbIncidenciaPisCofins.setModel(new DefaultComboBoxModel(aux.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências de Pis/Cofins.");
        }

    }

    /**
     * Validates whatever screenToCurrentObject last stored in currentObject. The form must already
     * have been copied into the object before this check runs.
     */
    @Override
    public boolean isValidBeforeSave() {
        ApuracaoPisM105 vo = (ApuracaoPisM105) currentObject;

        return isValidBeforeSave(vo);

    }

    /**
     * Checks in a fixed order and stops at the first failure. Only one error dialog appears, and
     * focus moves to the combo that failed. For example, when both combos are empty, the user sees
     * only the nature message. The numeric values are not checked here.
     */
    public boolean isValidBeforeSave(ApuracaoPisM105 vo) {
        Boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getNaturezaBCCredito());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Natureza de Base de Cálculo de Crédito! (Bloco Pis M105)");
            cmbNatBCCredito.requestFocus();
            return false;
        }

        retValue = TextValidation.validateRequired(vo.getIncidenciaPisCofins());
        if (!retValue) {
            DialogsHelper.showError("Primeiro, informe a Incidência de Pis! (Bloco Cofins M105)");
            cmbIncidenciaPisCofins.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Exposes the parent frame that the confirm and delete hooks recalculate through.
     */
    public ApuracaoPisM100Frame getApuracaoPisM100Frame() {
        return apuracaoPisM100Frame;
    }

    public void setApuracaoPisM100Frame(ApuracaoPisM100Frame apuracaoPisM100Frame) {
        this.apuracaoPisM100Frame = apuracaoPisM100Frame;
    }

    /**
     * Runs before a confirm and has the parent M100 frame recompute its values. Any exception
     * thrown by the parent propagates out of this hook.
     */
    @Override
    public void confirmBeforeAction() throws Exception {
        apuracaoPisM100Frame.recalcularValores();
    }

    /**
     * Runs before a delete and triggers the same parent recalculation as a confirm.
     */
    @Override
    public void deleteBeforeAction() throws Exception {
        apuracaoPisM100Frame.recalcularValores();
    }

}
