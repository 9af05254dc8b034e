/*
 * Provides a Swing form for editing one SecfDemonstrativoIrrfCsll record: a person, a withholding
 * code, a public-body yes/no flag and three amounts (gross income, IRRF and CSLL).
 * currentObjectToScreen copies the record held in the inherited currentObject into the widgets.
 * screenToCurrentObject builds a fresh record from the widgets and puts it back into
 * currentObject, and isValidBeforeSave checks that record. afterShow has to run before the user
 * edits, because it replaces the combo's placeholder strings with the retention codes loaded
 * through Service, which screenToCurrentObject then casts. The toolbar is bound to this panel, and
 * the record's DAO comes from getDAO.
 */
package mentor.gui.frame.controladoria.gestaocontabilidade.spedecf;

import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.SecfCodigoRetencaoFonte;
import com.touchcomp.basementor.model.vo.SecfDemonstrativoIrrfCsll;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.util.List;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Form panel for one IRRF/CSLL demonstrative entry; the parent SpedEcfFrame can be attached
 * through the accessors at the bottom.
 */
public class SecfRegistroY570Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used only in afterShow, to record a failed lookup of retention codes.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Reference to the owning frame; within this class it is only stored and returned by its
     * accessors.
     */
    private SpedEcfFrame spedEcfFrame;

    /**
     * Holds the placeholder strings from initComponents until afterShow loads the
     * SecfCodigoRetencaoFonte entities into it.
     */
    private ContatoComboBox cmbCodigoRetencaoFonte;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoButtonGroup contatoButtonGroup2;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel8;
    private ContatoPanel pnlIndicadorOrgaoPublico;
    private SearchEntityFrame pnlPessoa;
    /**
     * rdbSim and rdbNao share contatoButtonGroup1, so at most one is selected; they map to
     * indicator values 1 and 0.
     */
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbSim;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    /**
     * Read-only: it shows the stored record's identifier, and only a positive value is copied back
     * into a new record.
     */
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtValorCsll;
    private ContatoDoubleTextField txtValorIrrf;
    private ContatoDoubleTextField txtValorRendimentoBruto;

    /**
     * Binding the toolbar to this panel lets its buttons invoke this panel's actions; giving
     * pnlPessoa the Pessoa DAO makes its search look up persons.
     */
    public SecfRegistroY570Frame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    //<editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoButtonGroup2 = new ContatoButtonGroup();
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        cmbCodigoRetencaoFonte = new ContatoComboBox();
        contatoLabel8 = new ContatoLabel();
        contatoLabel26 = new ContatoLabel();
        pnlIndicadorOrgaoPublico = new ContatoPanel();
        rdbSim = new ContatoRadioButton();
        rdbNao = new ContatoRadioButton();
        pnlPessoa = new SearchEntityFrame();
        contatoLabel27 = new ContatoLabel();
        txtValorIrrf = new ContatoDoubleTextField();
        contatoLabel28 = new ContatoLabel();
        txtValorCsll = new ContatoDoubleTextField();
        txtValorRendimentoBruto = new ContatoDoubleTextField();

        // The grid puts the toolbar in row 0, the identifier in rows 1-2, the person in row 4, the
        // code in rows 6-7, the flag panel in row 9, amount labels in row 10 and amount fields in
        // row 11.
        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        // Placeholder items only; afterShow replaces this model with the loaded codes.
        cmbCodigoRetencaoFonte.setModel(new javax.swing.DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
        cmbCodigoRetencaoFonte.setMinimumSize(new java.awt.Dimension(450, 20));
        cmbCodigoRetencaoFonte.setPreferredSize(new java.awt.Dimension(450, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // weightx lets the combo's columns take extra horizontal space when the panel widens.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbCodigoRetencaoFonte, gridBagConstraints);

        contatoLabel8.setText("Código Retenção na Fonte");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel8, gridBagConstraints);

        contatoLabel26.setText("Valor CSLL");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel26, gridBagConstraints);

        pnlIndicadorOrgaoPublico.setBorder(javax.swing.BorderFactory.createTitledBorder("Indicador Órgão Público"));
        contatoButtonGroup1.add(rdbSim);
        rdbSim.setText("Sim");
        // Default constraints place rdbSim in the panel's first cell, and rdbNao is then put
        // explicitly in column 1 beside it.
        pnlIndicadorOrgaoPublico.add(rdbSim, new GridBagConstraints());

        contatoButtonGroup1.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlIndicadorOrgaoPublico.add(rdbNao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlIndicadorOrgaoPublico, gridBagConstraints);

        pnlPessoa.setBorder(null);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 6, 0, 0);
        add(pnlPessoa, gridBagConstraints);

        contatoLabel27.setText("Valor IRRF");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel27, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorIrrf, gridBagConstraints);

        contatoLabel28.setText("Valor Rendimento Bruto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel28, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorCsll, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // weighty on this bottom row takes the spare vertical space, which keeps the fields above
        // it packed toward the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtValorRendimentoBruto, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        // With no current object the widgets are left untouched.
        if (currentObject != null) {
            SecfDemonstrativoIrrfCsll vo = (SecfDemonstrativoIrrfCsll) currentObject;
            // A record not yet saved has no identifier, so the field is skipped rather than set.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            this.pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            // The combo now holds the loaded entities, so the selection depends on the record's
            // code matching one of them.
            this.cmbCodigoRetencaoFonte.setSelectedItem(vo.getCodigoRetencaoFonte());
            this.txtValorRendimentoBruto.setDouble(vo.getValorRendimentoBruto());
            this.txtValorIrrf.setDouble(vo.getValorIRRF());
            this.txtValorCsll.setDouble(vo.getValorCSLL());
            // Only the value 1 selects Sim; 0 or any other value selects Não. For example, a
            // stored 1 shows Sim and a stored 0 shows Não.
            if (vo.getIndicadorOrgaoPublico() == 1) {
                this.rdbSim.setSelected(true);
            } else {
                this.rdbNao.setSelected(true);
            }

        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call instead of the shown record being updated. An
        // identifier is carried over only when it is positive, so an empty or 0 field leaves it
        // unset and the record is treated as new.
        SecfDemonstrativoIrrfCsll vo = new SecfDemonstrativoIrrfCsll();
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The flag always receives 0 or 1 here, so the required-field check on it in
        // isValidBeforeSave is always met for records built by this method.
        if (rdbSim.isSelected()) {
            vo.setIndicadorOrgaoPublico((short) 1);
        } else {
            vo.setIndicadorOrgaoPublico((short) 0);
        }
        // No person is chosen when the search panel holds nothing, and the first validation step
        // reports that case.
        vo.setPessoa((Pessoa) this.pnlPessoa.getCurrentObject());
        vo.setValorRendimentoBruto(this.txtValorRendimentoBruto.getDouble());
        vo.setValorIRRF(this.txtValorIrrf.getDouble());
        vo.setValorCSLL(this.txtValorCsll.getDouble());
        // The cast needs afterShow to have loaded SecfCodigoRetencaoFonte items; the placeholder
        // strings are not of that type.
        vo.setCodigoRetencaoFonte((SecfCodigoRetencaoFonte) this.cmbCodigoRetencaoFonte.getSelectedItem());
        
        // The fresh record replaces whatever currentObject held before.
        currentObject = vo;

    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the DAO for SecfDemonstrativoIrrfCsll records from the application's DAO
        // factory.
        return DAOFactory.getInstance().getDAOSecfDemonstrativoIrrfCsll();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the person search, the first required field.
        this.pnlPessoa.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base class's afterShow runs before the codes are loaded.
        super.afterShow();
        List ob;
        try {
            // A null or empty result means no codes are registered, and the frame cannot be used.
            // In that case a FrameDependenceException is thrown instead of leaving the
            // placeholders in place.
            ob = Service.simpleFindAll(DAOFactory.getInstance().getDAOSecfCodigoRetencaoFonte());
            if ((ob != null) && (!ob.isEmpty())) {
                // Putting the entities themselves in the model is what lets screenToCurrentObject
                // cast the selected item back to SecfCodigoRetencaoFonte.
                this.cmbCodigoRetencaoFonte.setModel(new DefaultComboBoxModel(ob.toArray()));
            } else {
                throw new FrameDependenceException("Código de Retenção na Fonte do Sped ECF não estão cadastradas. Entre em contato com o suporte técnico.");
            }

        } catch (ExceptionService ex) {
            // A service failure is logged and then rethrown as a FrameDependenceException, with
            // the service's message appended.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Códigos de Retenção na Fonte do Sped ECF."
                    + ex.getMessage());
        }

    }

    @Override
    public boolean isValidBeforeSave() {
        // Expects currentObject to hold the record built by screenToCurrentObject.
        SecfDemonstrativoIrrfCsll vo = (SecfDemonstrativoIrrfCsll) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks person, flag and retention code in that order. At the first one missing it shows an
     * error, moves focus to that field's widget and returns false; only a record that passes all
     * three checks returns true.
     */
    public boolean isValidBeforeSave(SecfDemonstrativoIrrfCsll vo) {
        //validando o preenchimento dos campos.
        Boolean retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Informe a Pessoa!");
            this.pnlPessoa.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIndicadorOrgaoPublico());
        if (!retValue) {
            DialogsHelper.showError("Informe o Indicador de Órgão Público!");
            this.rdbSim.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCodigoRetencaoFonte());
        if (!retValue) {
            DialogsHelper.showError("Informe o Código de Retenção na Fonte!");
            this.cmbCodigoRetencaoFonte.requestFocus();
            return false;
        }
        // Every check passed here, so retValue is true.
        return retValue;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    public SpedEcfFrame getSpedEcfFrame() {
        return spedEcfFrame;
    }

    public void setSpedEcfFrame(SpedEcfFrame spedEcfFrame) {
        this.spedEcfFrame = spedEcfFrame;
    }

    @Override
    public void newAction() throws ExceptionService {
        // A new record starts with Não preselected, so its indicator defaults to 0.
        this.rdbNao.setSelected(true);
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }
}
