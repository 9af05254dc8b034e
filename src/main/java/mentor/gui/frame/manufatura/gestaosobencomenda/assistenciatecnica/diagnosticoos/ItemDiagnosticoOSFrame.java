/*
 * Edits one ItemDiagnosticoOS inside a parent form. afterShow loads the diagnosis types into the
 * combo, and the combo's item listener then shows either the productive-cell search panel (type
 * code 0) or the grade-colour search panel (any other code). currentObjectToScreen fills the
 * widgets from currentObject, and screenToCurrentObject replaces currentObject with a new item
 * built from the widgets. isValidBeforeSave checks that object, so it must run after
 * screenToCurrentObject. getDAO returns null and confirmAction and deleteAction are empty, so the
 * panel itself persists nothing.
 */
package mentor.gui.frame.manufatura.gestaosobencomenda.assistenciatecnica.diagnosticoos;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemDiagnosticoOS;
import com.touchcomp.basementor.model.vo.TipoDiagnosticoOS;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.manufatura.tipodiagnosticoos.TipoDiagnosticoOSFrame;
import mentor.gui.model.LinkClass;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class ItemDiagnosticoOSFrame extends BasePanel implements ContatoControllerSubResourceInterface, ItemListener {

    private static TLogger logger = TLogger.get(ItemDiagnosticoOSFrame.class);

    /**
     * Holds the TipoDiagnosticoOS objects loaded in afterShow; its selection decides which search
     * panel is shown and which field isValidBeforeSave requires.
     */
    private ContatoComboBox cmbTipoDiagnostico;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblCodigo;
    /**
     * Search panels for the two alternative references; both start hidden, and once a type is
     * selected only one is visible.
     */
    private SearchEntityFrame pnlCelulaProdutiva;
    private SearchEntityFrame pnlGradeCor;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextArea txtObservacao;

    /**
     * initFields must follow initComponents because it configures the components that
     * initComponents creates.
     */
    public ItemDiagnosticoOSFrame() {
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        lblCodigo = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        cmbTipoDiagnostico = new ContatoComboBox();
        pnlCelulaProdutiva = new SearchEntityFrame();
        contatoLabel2 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        contatoToolbarItens1 = new ContatoToolbarItens();
        pnlGradeCor = new SearchEntityFrame();

        setLayout(new GridBagLayout());

        lblCodigo.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblCodigo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 2, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Tipo diagnóstico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoDiagnostico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // Spans 15 grid columns, the same width given to the grade-colour panel and the
        // observation scroll pane.
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlCelulaProdutiva, gridBagConstraints);

        contatoLabel2.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The scroll pane is the only component here with nonzero weights, so it alone takes extra
        // space when the panel grows.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        // No gridx or gridy is set, so GridBagLayout places the toolbar by its RELATIVE defaults
        // rather than at a fixed row.
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // Row 8 places the grade-colour panel between the productive-cell panel (row 7) and the
        // observation label (row 9), even though it is added last.
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(pnlGradeCor, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    @Override
    public void currentObjectToScreen() {
        ItemDiagnosticoOS vo = (ItemDiagnosticoOS) currentObject;
        // With no current object, the widgets keep whatever they showed before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtObservacao.setText(vo.getObservacao());
            // If this changes the selection, the combo fires item events, and itemStateChanged
            // shows the search panel that matches the loaded type.
            cmbTipoDiagnostico.setSelectedItem(vo.getTipoDiagnosticoOS());
            // Each search panel needs setCurrentObject followed by its own currentObjectToScreen
            // before it displays the entity.
            pnlCelulaProdutiva.setCurrentObject(vo.getCelulaProdutiva());
            pnlCelulaProdutiva.currentObjectToScreen();
            pnlGradeCor.setCurrentObject(vo.getGradeCor());
            pnlGradeCor.currentObjectToScreen();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built each time, so only the five fields set below end up in
        // currentObject; no other values of the previous object are carried over.
        ItemDiagnosticoOS vo = new ItemDiagnosticoOS();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        // Both panels are read whether or not they are visible.
        vo.setCelulaProdutiva((CelulaProdutiva) pnlCelulaProdutiva.getCurrentObject());
        vo.setGradeCor((GradeCor) pnlGradeCor.getCurrentObject());
        vo.setObservacao(txtObservacao.getText());
        vo.setTipoDiagnosticoOS((TipoDiagnosticoOS) cmbTipoDiagnostico.getSelectedItem());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void getFirstFocus() {
        cmbTipoDiagnostico.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {
        // Casts currentObject and reads its type without a null check, so screenToCurrentObject
        // must have run first. The type is always required; code 0 also requires a productive cell
        // and code 1 a grade colour, while other codes need nothing more. For example, type 1 with
        // no grade colour shows the message, focuses that panel and returns false, and type 0 with
        // a cell returns true.
        boolean retValue = false;
        ItemDiagnosticoOS vo = (ItemDiagnosticoOS) currentObject;
        retValue = TextValidation.validateRequired(vo.getTipoDiagnosticoOS());
        if (!retValue) {
            DialogsHelper.showInfo("Tipo de Diagnostico OS é obrigatório.");
            cmbTipoDiagnostico.requestFocus();
            return false;
        }
        // The type code is compared through shortValue, so a selected type must carry a non-null
        // code.
        if (vo.getTipoDiagnosticoOS().getTipoDiagnostico().shortValue() == 0) {
            retValue = TextValidation.validateRequired(vo.getCelulaProdutiva());
            if (!retValue) {
                DialogsHelper.showInfo("Celula Produtiva é obrigatório.");
                pnlCelulaProdutiva.requestFocus();
                return false;
            }
        }
        if (vo.getTipoDiagnosticoOS().getTipoDiagnostico().shortValue() == 1) {
            retValue = TextValidation.validateRequired(vo.getGradeCor());
            if (!retValue) {
                DialogsHelper.showInfo("Grade Cor é obrigatório.");
                pnlGradeCor.requestFocus();
                return false;
            }
        }

        return retValue;
    }

    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
        // The DAOs give each search panel the entity it looks up.
        pnlCelulaProdutiva.setBaseDAO(DAOFactory.getInstance().getDAOCelulaProdutiva());
        pnlGradeCor.setBaseDAO(DAOFactory.getInstance().getDAOGradeCor());
        // Both panels start hidden; itemStateChanged reveals one after afterShow loads the types.
        pnlCelulaProdutiva.setVisible(false);
        pnlGradeCor.setVisible(false);
        // Registered after the combo is built. setModel in afterShow fires no item event, so
        // afterShow calls itemStateChanged itself.
        cmbTipoDiagnostico.addItemListener(this);
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Ignores the event and reads the combo directly, which lets afterShow call it with null.
        // A null selection leaves visibility as it is. Code 0 shows the productive-cell panel,
        // while 1 or any other code shows the grade-colour panel. A selection change fires both a
        // deselect and a select event, and running this twice gives the same result.
        TipoDiagnosticoOS vo = (TipoDiagnosticoOS) cmbTipoDiagnostico.getSelectedItem();
        if (vo != null) {
            if (vo.getTipoDiagnostico().shortValue() == 0) {
                pnlCelulaProdutiva.setVisible(true);
                pnlGradeCor.setVisible(false);
            } else {
                pnlCelulaProdutiva.setVisible(false);
                pnlGradeCor.setVisible(true);
            }
        }
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Loads every diagnosis type, ordered by descricao.
            List tipos = Service.simpleFindAll(DAOFactory.getInstance().getDAOTipoDiagnosticoOS(), "descricao");
            // With no types the panel cannot be used, so the exception carries a link to the type
            // registration frame and a message asking the user to register types first.
            if (tipos.isEmpty()) {
                throw new FrameDependenceException(LinkClass.newInstance(TipoDiagnosticoOSFrame.class).setTexto("Primeiro, cadastre os tipos de diagnósticos."));
            }
            // The combo model is built from an array of the list, and DefaultComboBoxModel selects
            // its first element.
            cmbTipoDiagnostico.setModel(new DefaultComboBoxModel<>(tipos.toArray()));
            itemStateChanged(null);
        } catch (ExceptionService ex) {
            // A lookup failure is logged and turned into a FrameDependenceException with a generic
            // message.
            logger.error(ex.getClass(), ex);
            throw new FrameDependenceException("Erro ao pesquisar os tipos de diagnostico OS.");
        }
    }

}
