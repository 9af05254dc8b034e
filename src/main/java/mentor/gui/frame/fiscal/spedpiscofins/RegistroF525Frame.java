/*
 * Builds and runs a Swing form for one ReceitaRegimeCaixaSpedPisCofins record, holding its
 * identifier, total revenue value, PIS/Cofins incidence and person. The constructor lays out the
 * widgets, binds the toolbar to this panel and gives the person finder the person DAO. afterShow
 * then loads the incidences, keeps a fixed set of codes and fills the combo with them.
 * currentObjectToScreen and screenToCurrentObject copy values between the form and currentObject.
 * isValidBeforeSave checks the object that screenToCurrentObject builds, so it relies on that
 * method having run first.
 */
package mentor.gui.frame.fiscal.spedpiscofins;

import com.touchcomp.basementor.model.vo.IncidenciaPisCofins;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.ReceitaRegimeCaixaSpedPisCofins;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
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

public class RegistroF525Frame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used only by afterShow, to record a failed incidence search before it is rethrown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Only stored and returned through its accessors; nothing else in this class reads it.
     */
    private SpedPisCofinsFrame spedPisCofinsFrame;

    /**
     * Starts with four plain strings from initComponents; afterShow replaces them with
     * IncidenciaPisCofins objects, which screenToCurrentObject casts back.
     */
    private ContatoComboBox cmbIncidenciaPisCofins;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel2;
    /**
     * Finder for the record's Pessoa; its DAO is set in the constructor.
     */
    private SearchEntityFrame pnlPessoa;
    private ContatoToolbarItens toolbarItensBasicButtons1;
    private ContatoLongTextField txtIdentificador;
    /**
     * Despite its name, reads and writes the record's valorTotalReceita, under the label "Vr
     * Receita Detalhada".
     */
    private ContatoDoubleTextField txtVrTotalAbertura;

    /**
     * Creates new form RegistroF525Frame
     */
    public RegistroF525Frame() {
        // Must run first, because the next two lines use fields that only initComponents creates.
        initComponents();
        toolbarItensBasicButtons1.setBasePanel(this);
        pnlPessoa.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoa());
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The toolbar is given this panel at creation and again through setBasePanel in the
        // constructor.
        toolbarItensBasicButtons1 = new ContatoToolbarItens(this);
        contatoLabel2 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtVrTotalAbertura = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        cmbIncidenciaPisCofins = new ContatoComboBox();
        contatoLabel6 = new ContatoLabel();
        pnlPessoa = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        toolbarItensBasicButtons1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Spans fifteen columns so the toolbar sits across the top row above every field.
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

        // The identifier is shown but never typed; it is only filled from an existing record.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        txtVrTotalAbertura.setMinimumSize(new Dimension(100, 18));
        txtVrTotalAbertura.setPreferredSize(new Dimension(100, 18));
        txtVrTotalAbertura.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtVrTotalAberturaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 9 places the value field under its label, which is added later in the code at row 8,
        // since grid rows, not add order, decide position.
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtVrTotalAbertura, gridBagConstraints);

        // Nested panel with its own grid holding the incidence label and combo, placed in row 10
        // of the outer grid.
        contatoPanel2.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));

        contatoLabel8.setText("Incidência Pis/Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        // Fixed 450-pixel width keeps long incidence descriptions readable once afterShow loads
        // the real items.
        cmbIncidenciaPisCofins.setModel(new DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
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

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 4, 0, 0);
        add(contatoPanel2, gridBagConstraints);

        contatoLabel6.setText("Vr Receita Detalhada");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        // Row 15 with both weights at 1.0 gives this finder all spare space, which keeps the rows
        // above packed at the top left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlPessoa, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtVrTotalAberturaFocusLost(FocusEvent evt) {//GEN-FIRST:event_txtVrTotalAberturaFocusLost
    }//GEN-LAST:event_txtVrTotalAberturaFocusLost

    private void cmbIncidenciaPisCofinsActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cmbIncidenciaPisCofinsActionPerformed
    }//GEN-LAST:event_cmbIncidenciaPisCofinsActionPerformed

    @Override
    public void currentObjectToScreen() {
        // With no current object the form is left as it is.
        if (currentObject != null) {
            ReceitaRegimeCaixaSpedPisCofins vo = (ReceitaRegimeCaixaSpedPisCofins) currentObject;

            // A null identifier is not written, so setLong is only called for saved records.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtVrTotalAbertura.setDouble(vo.getValorTotalReceita());

            // The combo selects the item in its model that equals the record's incidence, so this
            // needs afterShow to have loaded the model.
            cmbIncidenciaPisCofins.setSelectedItem(vo.getIncidenciaPisCofins());
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built on each call, so only the four values on this form end up in
        // currentObject.
        ReceitaRegimeCaixaSpedPisCofins vo = new ReceitaRegimeCaixaSpedPisCofins();

        // Only a positive identifier is copied; null or 0 leaves it unset, as for a record not yet
        // saved.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setValorTotalReceita(txtVrTotalAbertura.getDouble());

        // With no selection this stores null, which isValidBeforeSave then rejects.
        vo.setIncidenciaPisCofins((IncidenciaPisCofins) cmbIncidenciaPisCofins.getSelectedItem());

        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOReceitaRegimeCaixaSpedPisCofins();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the value field, since the identifier above it is read-only.
        txtVrTotalAbertura.requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The base class's afterShow runs before the incidence lookup.
        super.afterShow();

        try {
            List incidencias = Service.simpleFindAll(DAOFactory.getInstance().getIncidenciaPisCofinsDAO());
            // With no incidences on file the panel cannot be used, so the dependency error asks
            // for them to be registered first.
            if (incidencias == null || incidencias.isEmpty()) {
                throw new FrameDependenceException("Primeiro, cadastre as Incidências PIS/Cofins.");
            } else {
                List<IncidenciaPisCofins> dados = new ArrayList<>();
                for (Object o : incidencias) {
                    IncidenciaPisCofins i = (IncidenciaPisCofins) o;

                    // Keeps only the incidences whose code is in this list; for example code "49"
                    // is kept, while a code such as "03" is dropped.
                    if (i.getCodigo().equals("01") || i.getCodigo().equals("02") || i.getCodigo().equals("04") ||
                        i.getCodigo().equals("05") || i.getCodigo().equals("06") ||
                        i.getCodigo().equals("07") || i.getCodigo().equals("08") || i.getCodigo().equals("09") ||
                        i.getCodigo().equals("49") || i.getCodigo().equals("99")) {
                        dados.add(i);
                    }
                }
                // The filtered list replaces the whole model; if no code matched, the combo is
                // empty and no error is raised here.
                cmbIncidenciaPisCofins.setModel(new DefaultComboBoxModel<>(dados.toArray()));
            }
        } catch (ExceptionService ex) {
            // The service error is logged with its stack, then turned into a dependency error that
            // carries its message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar as Incidências PIS/Cofins." + ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Overwritten by each required-field check; it stays true only if every check passes.
        boolean retValue = true;
        ReceitaRegimeCaixaSpedPisCofins vo = (ReceitaRegimeCaixaSpedPisCofins) currentObject;

        // Null and zero are both rejected; a negative value such as -5.0 passes this check.
        if (vo.getValorTotalReceita() == null || vo.getValorTotalReceita() == 0) {
            DialogsHelper.showError("Informe o valor total da receita!");
            txtVrTotalAbertura.requestFocus();
            return false;

        } else {

            // Each failed check shows its own message, moves focus to the matching widget and
            // stops at the first missing value.
            retValue = TextValidation.validateRequired(vo.getIncidenciaPisCofins());
            if (!retValue) {
                DialogsHelper.showError("Informe a Incidência de Pis/Cofins!");
                cmbIncidenciaPisCofins.requestFocus();
                return false;
            }

            // The person comes from the finder through screenToCurrentObject, so an empty finder
            // fails here.
            retValue = TextValidation.validateRequired(vo.getPessoa());
            if (!retValue) {
                DialogsHelper.showError("Informe a Pessoa!");
                pnlPessoa.requestFocus();
                return false;
            }
        }
        return retValue;
    }

    public SpedPisCofinsFrame getSpedPisCofinsFrame() {
        return spedPisCofinsFrame;
    }

    public void setSpedPisCofinsFrame(SpedPisCofinsFrame spedPisCofinsFrame) {
        this.spedPisCofinsFrame = spedPisCofinsFrame;
    }

}
