/*
 * Edits one OperacoesRegimeCaixaSpedPisCofins record in a Swing form: the total receita, a
 * PIS/COFINS incidence, the PIS and COFINS base, rate and value pairs, a fiscal document model and
 * a CFOP. The inherited currentObject field is the state the screen methods share. afterShow fills
 * both combo boxes from the database. currentObjectToScreen copies a loaded record into the
 * fields, screenToCurrentObject builds a fresh record from them, and isValidBeforeSave checks that
 * fresh record. The calls must come in that order: afterShow before any combo cast, and
 * screenToCurrentObject before validation.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.OperacoesRegimeCaixaSpedPisCofins;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoToolbarItens;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.border.TitledBorder;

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
 * The panel never saves or deletes anything itself. It only moves data between currentObject and
 * the widgets and names the DAO to use through getDAO, so persistence happens in BasePanel or the
 * surrounding frame.
 */
public class RegistroF500Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Records ExceptionService failures in afterShow before they are rethrown as
     * FrameDependenceException.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Parent frame reference, assigned through setSpedPisCofinsFrame; this class only stores and
     * returns it.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;
    private ContatoComboBox cmbIncidenciaPisCofins;
    private ContatoComboBox cmbModeloDocFiscal;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel28;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel2;
    /**
     * CFOP lookup component. Its DAO is set in the constructor, and its selection is read and
     * written through get/setAndShowCurrentObject.
     */
    private SearchEntityFrame pnlCfop;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoDoubleTextField txtAliqCofins;
    private ContatoDoubleTextField txtAliqPis;
    private ContatoLongTextField txtIdentificador;
    private ContatoDoubleTextField txtVrBCCofins;
    private ContatoDoubleTextField txtVrBcPis;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrPis;
    private ContatoDoubleTextField txtVrTotalAbertura;

    /**
     * initComponents must run first, because the next two lines dereference fields that only exist
     * after it. The toolbar is then bound to this panel, and the CFOP search gets the CFOP DAO so
     * its lookups query that table.
     */
    public RegistroF500Frame() {
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlCfop.setBaseDAO(CoreDAOFactory.getInstance().getDAOCfop());
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Every component is created before any layout call, so the later add calls never see a
        // null field.
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtVrTotalAbertura = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel26 = new ContatoLabel();
        txtAliqPis = new ContatoDoubleTextField();
        contatoLabel27 = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        cmbIncidenciaPisCofins = new ContatoComboBox();
        contatoLabel21 = new ContatoLabel();
        txtAliqCofins = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        contatoLabel28 = new ContatoLabel();
        txtVrBcPis = new ContatoDoubleTextField();
        contatoLabel22 = new ContatoLabel();
        txtVrBCCofins = new ContatoDoubleTextField();
        contatoLabel6 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        cmbModeloDocFiscal = new ContatoComboBox();
        pnlCfop = new SearchEntityFrame();

        // Outer grid rows: toolbar 0, identifier 1–2, receita 8–9, PIS/COFINS box 10, document
        // model 12–13, CFOP 15. GridBagLayout gives empty rows no height, so the gaps in gridy do
        // not show on screen.
        setLayout(new java.awt.GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A width of 15 columns lets the toolbar span above everything else in the outer grid.
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItensBasicButtons1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        // The identifier is display only; it gets a value solely from a loaded record in
        // currentObjectToScreen.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtVrTotalAbertura.setMinimumSize(new Dimension(100, 18));
        txtVrTotalAbertura.setPreferredSize(new Dimension(100, 18));
        // Lost focus goes to txtVrTotalAberturaFocusLost, which currently has an empty body.
        txtVrTotalAbertura.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtVrTotalAberturaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtVrTotalAbertura, gridBagConstraints);

        // Inner grid of the titled box: row 0 is the incidence label and row 1 the combo. Row 2
        // holds the labels and row 3 the fields. The columns are BC Pis 0, Alíq. Pis 1, Vr. Pis 2,
        // BC Cofins 3, Alíq. Cofins 5 and Vr. Cofins 7.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "PIS/COFINS", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Tahoma", 0, 13), new Color(0, 51, 255))); // NOI18N

        contatoLabel8.setText("Incidência Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        contatoLabel26.setText("BC Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel26, gridBagConstraints);

        txtAliqPis.setMinimumSize(new Dimension(120, 25));
        txtAliqPis.setPreferredSize(new Dimension(120, 25));
        txtAliqPis.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAliqPisFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtAliqPis, gridBagConstraints);

        contatoLabel27.setText("Vr. Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel27, gridBagConstraints);

        txtVrPis.setMinimumSize(new Dimension(120, 25));
        txtVrPis.setPreferredSize(new Dimension(120, 25));
        // Vr. Pis cannot be typed. It shows only what a loaded record holds, and
        // screenToCurrentObject copies that content back unchanged.
        txtVrPis.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrPis, gridBagConstraints);

        // These placeholder strings stay in the model until afterShow replaces it with
        // IncidenciaPisCofins objects. The cast in screenToCurrentObject depends on that
        // replacement having happened.
        cmbIncidenciaPisCofins.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbIncidenciaPisCofins.setMinimumSize(new Dimension(450, 20));
        cmbIncidenciaPisCofins.setPreferredSize(new Dimension(450, 20));
        cmbIncidenciaPisCofins.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbIncidenciaPisCofinsActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(cmbIncidenciaPisCofins, gridBagConstraints);

        contatoLabel21.setText("BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel21, gridBagConstraints);

        txtAliqCofins.setMinimumSize(new Dimension(120, 25));
        txtAliqCofins.setPreferredSize(new Dimension(120, 25));
        txtAliqCofins.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtAliqCofinsFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtAliqCofins, gridBagConstraints);

        contatoLabel23.setText("Vr. Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel23, gridBagConstraints);

        txtVrCofins.setMinimumSize(new Dimension(120, 25));
        txtVrCofins.setPreferredSize(new Dimension(120, 25));
        // Vr. Cofins is display only for the same reason as Vr. Pis: its content comes from the
        // loaded record and is copied back as is.
        txtVrCofins.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrCofins, gridBagConstraints);

        contatoLabel28.setText("Alíq. Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel28, gridBagConstraints);

        txtVrBcPis.setMinimumSize(new Dimension(120, 25));
        txtVrBcPis.setPreferredSize(new Dimension(120, 25));
        txtVrBcPis.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtVrBcPisFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrBcPis, gridBagConstraints);

        contatoLabel22.setText("Alíq. Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel22, gridBagConstraints);

        txtVrBCCofins.setMinimumSize(new Dimension(120, 25));
        txtVrBCCofins.setPreferredSize(new Dimension(120, 25));
        txtVrBCCofins.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtVrBCCofinsFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrBCCofins, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel2, gridBagConstraints);

        contatoLabel6.setText("Vr Total Receita");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        contatoLabel9.setText("Modelo Documento Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        // Placeholder model, replaced in afterShow with the fiscal document models so that the
        // ModeloDocFiscal cast in screenToCurrentObject holds.
        cmbModeloDocFiscal.setModel(new DefaultComboBoxModel(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbModeloDocFiscal.setMinimumSize(new Dimension(450, 20));
        cmbModeloDocFiscal.setPreferredSize(new Dimension(450, 20));
        cmbModeloDocFiscal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbModeloDocFiscalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbModeloDocFiscal, gridBagConstraints);

        // Weights of 1.0 on the last cell take up all extra width and height. That keeps every
        // other component packed at the top-left instead of centred.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlCfop, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * All seven listener targets below have empty bodies. Editing a base or rate therefore does
     * not recompute Vr. Pis or Vr. Cofins on this screen.
     */
    private void txtVrTotalAberturaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtVrTotalAberturaFocusLost
    }//GEN-LAST:event_txtVrTotalAberturaFocusLost

    private void txtAliqPisFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtAliqPisFocusLost
    }//GEN-LAST:event_txtAliqPisFocusLost

    private void txtAliqCofinsFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtAliqCofinsFocusLost
    }//GEN-LAST:event_txtAliqCofinsFocusLost

    private void cmbIncidenciaPisCofinsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbIncidenciaPisCofinsActionPerformed
    }//GEN-LAST:event_cmbIncidenciaPisCofinsActionPerformed

    private void txtVrBcPisFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtVrBcPisFocusLost
    }//GEN-LAST:event_txtVrBcPisFocusLost

    private void txtVrBCCofinsFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtVrBCCofinsFocusLost
    }//GEN-LAST:event_txtVrBCCofinsFocusLost

    private void cmbModeloDocFiscalActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbModeloDocFiscalActionPerformed
    }//GEN-LAST:event_cmbModeloDocFiscalActionPerformed


    /**
     * Copies the loaded record into the widgets. With a null currentObject, nothing is touched and
     * the fields keep their previous content.
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            OperacoesRegimeCaixaSpedPisCofins vo = (OperacoesRegimeCaixaSpedPisCofins) currentObject;

            // A null identifier is skipped rather than written, so the field keeps whatever it
            // showed before.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtVrTotalAbertura.setDouble(vo.getValorTotalReceita());

            // The selection is found by equals against the incidences loaded in afterShow. Only
            // the ten filtered codes are present there.
            cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());

            txtVrBcPis.setDouble(vo.getValorBCPis());
            txtVrBCCofins.setDouble(vo.getValorBCCofins());

            txtAliqPis.setDouble(vo.getAliquotaPis());
            txtAliqCofins.setDouble(vo.getAliquotaCofins());

            txtVrCofins.setDouble(vo.getValorCofins());
            txtVrPis.setDouble(vo.getValorPis());

            cmbModeloDocFiscal.setSelectedItem(vo.getModeloDocFiscal());
            // Puts the record's CFOP into the search component so it is both shown and returned
            // later by getCurrentObject.
            pnlCfop.setAndShowCurrentObject(vo.getCfop());
        }
    }

    /**
     * Builds a new record on every call instead of editing the loaded one. Only the fields shown
     * on this screen reach the new object.
     */
    @Override
    public void screenToCurrentObject() {
        OperacoesRegimeCaixaSpedPisCofins vo = new OperacoesRegimeCaixaSpedPisCofins();
        // The identifier is copied only when it is present and positive. An empty field or 0
        // leaves it unset on the new object, while 15, for example, is carried over.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorTotalReceita(txtVrTotalAbertura.getDouble());
        // This cast and the two below assume afterShow already swapped the placeholder string
        // models for entity models.
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());

        vo.setValorBCPis(txtVrBcPis.getDouble());
        vo.setAliquotaPis(txtAliqPis.getDouble());
        vo.setValorPis(txtVrPis.getDouble());

        vo.setValorBCCofins(txtVrBCCofins.getDouble());
        vo.setAliquotaCofins(txtAliqCofins.getDouble());
        vo.setValorCofins(txtVrCofins.getDouble());

        vo.setModeloDocFiscal((ModeloDocFiscal) cmbModeloDocFiscal.getSelectedItem());
        // With no CFOP chosen, this stores whatever the search component returns for an empty
        // selection, and isValidBeforeSave then checks it.
        vo.setCfop((Cfop) pnlCfop.getCurrentObject());
        // Replacing currentObject is what lets isValidBeforeSave and the DAO work on the values
        // now on screen.
        currentObject = vo;
    }

    /**
     * Left empty, so confirming adds no step of its own beyond what the caller does.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * Left empty, so deleting adds no step of its own beyond what the caller does.
     */
    @Override
    public void deleteAction() throws ExceptionService {
    }

    /**
     * Names the DAO that persists OperacoesRegimeCaixaSpedPisCofins records.
     */
    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOOperacoesRegimeCaixaSpedPisCofins();
    }

    /**
     * Focus starts on the receita field, which is also the first value isValidBeforeSave checks.
     */
    @Override
    public void getFirstFocus() {
        txtVrTotalAbertura.requestFocus();
    }

    /**
     * Fills both combo boxes and throws FrameDependenceException when either table is empty or its
     * query fails, so the panel cannot open without those registers. The incidence load runs
     * first; a failure there means the document model combo is never filled.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        super.afterShow();

        try {
            // The empty check sits inside the try, so its FrameDependenceException passes straight
            // through the catch, which only handles ExceptionService.
            List ob = Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre as Incidências PIS/Cofins.");
            }
            List dados = new ArrayList();
            for (Object o : ob) {
                IncidenciaPisCofins i = (IncidenciaPisCofins) o;
                // Only incidences whose code is one of these ten strings are offered. For example,
                // a row coded "49" is kept and one coded "03" is dropped.
                if (i.getCodigo().equals("01") || i.getCodigo().equals("02") || i.getCodigo().equals("04") || i.getCodigo().equals("05") || i.getCodigo().equals("06") || i.getCodigo().equals("07") || i.getCodigo().equals("08") || i.getCodigo().equals("09") || i.getCodigo().equals("49") || i.getCodigo().equals("99")) {
                    dados.add(i);
                }
            }
            // A DefaultComboBoxModel built from a non-empty array selects its first element. A new
            // record therefore starts with the first listed incidence rather than none.
            cmbIncidenciaPisCofins.setModel(new DefaultComboBoxModel(dados.toArray()));
        } catch (ExceptionService ex) {
            // The error is logged with its stack trace before being wrapped, so the cause survives
            // even though only its message reaches the new exception.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências PIS/Cofins." + ex.getMessage());
        }

        try {
            List ob = Service.simpleFindAll(DAOFactory.getInstance().getModeloDocFiscalDAO());
            if (ob == null || ob.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre os Modelos de Documentos Fiscais.");
            }
            // Unlike incidences, every fiscal document model is listed without filtering.
            cmbModeloDocFiscal.setModel(new DefaultComboBoxModel(ob.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os Modelos de Documentos Fiscais." + ex.getMessage());
        }
    }

    /**
     * Reads currentObject, so screenToCurrentObject must run before this or the checks apply to a
     * stale record. The checks run in order: receita, incidence, document model, then CFOP. The
     * first failure shows a message, focuses its field and returns false.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        OperacoesRegimeCaixaSpedPisCofins vo = (OperacoesRegimeCaixaSpedPisCofins) currentObject;
        // The null test must come first, because comparing the boxed value with 0 unboxes it. Both
        // null and 0.0 are rejected, while any other number, negative ones included, passes.
        if (vo.getValorTotalReceita() == null || vo.getValorTotalReceita() == 0) {
            DialogsHelper.showError("Informe o valor total da receita!");
            txtVrTotalAbertura.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getIncidenciaPisCofins());
        if (retValue == false) {
            DialogsHelper.showError("Informe a Incidência de Pis/Cofins!");
            cmbIncidenciaPisCofins.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getModeloDocFiscal());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Modelo de Documento Fiscal!");
            cmbModeloDocFiscal.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(vo.getCfop());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Cfop!");
            pnlCfop.requestFocus();
            return false;
        }
        // Every check returned early on failure, so retValue is always true at this point.
        return retValue;
    }

    /**
     * Accessor pair for the parent frame reference; nothing else in this class reads the field.
     */
    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }
}
