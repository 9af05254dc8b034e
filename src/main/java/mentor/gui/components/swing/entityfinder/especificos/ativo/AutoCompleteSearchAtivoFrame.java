/*
 * Swing panel for choosing one record through a DAO, in three ways: typing an id, opening a search
 * dialog, or picking from the autocomplete popup on the name field. Each path ends in
 * setCurrentObject, which tells listeners through objectChanged. User-driven lookups then also
 * send objectFindChanged. currentObjectToScreen copies the chosen record into the id, name and two
 * read-only side fields, and its display code casts the record to Equipamento. The constructor
 * installs default helpers and creates the autocomplete query. A DAO must then be supplied through
 * setBaseDAO, build or buildRestrictions, because every lookup and label refresh reads baseDAO.
 */
package mentor.gui.components.swing.entityfinder.especificos.ativo;

import com.touchcomp.basementor.model.vo.Equipamento;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatterUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import mentor.gui.components.swing.entityfinder.DefaultAutoSelectorFrame;
import mentor.gui.components.swing.entityfinder.DefaultAutoSelectorListener;
import mentor.gui.components.swing.entityfinder.DefaultAutoSelectorQuery;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.EntityInitializer;
import mentor.gui.components.swing.entityfinder.FinderEntityDefaultImp;
import mentor.gui.components.swing.entityfinder.FinderEntityInterface;
import mentor.gui.components.swing.entityfinder.GoResourceDefaultImp;
import mentor.gui.components.swing.entityfinder.GoResourceInterface;
import mentor.gui.components.swing.entityfinder.ObjectToScreenDefaultImp;
import mentor.gui.components.swing.entityfinder.ObjectToScreenInterface;
import mentor.gui.components.swing.entityfinder.ValidateEntityDefaultImp;
import mentor.gui.components.swing.entityfinder.ValidateEntityInterface;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Acts as the action and focus listener for its own widgets, as a clearable component and as the
 * receiver of autocomplete selections, so one instance handles its own events.
 */
public class AutoCompleteSearchAtivoFrame extends ContatoPanel implements ActionListener, FocusListener, ContatoClearComponent, DefaultAutoSelectorListener {

    /**
     * Selected record, or null when nothing is chosen. Writers go through setCurrentObject so that
     * listeners are told of every change.
     */
    private Object currentObject = null;
    private CoreBaseDAO baseDAO;
    /**
     * Filters handed to the finder and the autocomplete query. searchEntity swaps a null list for
     * an empty one, while searchEntityId passes it unchanged.
     */
    private List<BaseFilter> restrictions = new ArrayList<BaseFilter>();
    //AUTO COMPLETE
    private String[] fields = new String[]{};
    protected TLogger logger = TLogger.get(this.getClass());
    //LISTENERS
    private List<EntityChangedListener> listeners = new ArrayList<EntityChangedListener>();
    //INTERFACES
    private GoResourceInterface goResource;
    private ObjectToScreenInterface objectToScreen;
    private FinderEntityInterface finderEntity;
    private ValidateEntityInterface validadeEntity;
    private EntityInitializer entityInitializer;
    private DefaultFormatterFactory defaultFormatterFactory;
    //DEFAULT IMPLEMENTATIONS
    private DefaultAutoSelectorQuery autoSelectorQuery;
    private DefaultAutoSelectorFrame defaultAutoSelectorFrame;
    /**
     * Access state, stored as the "ACCESS" client property on the id field and search button, and
     * read back by manageStateComponents.
     */
    private int currentState;
    private ContatoButton btnDetailedEntity;
    private ContatoButton btnPesquisar;
    private ContatoLabel lblCustom;
    private ContatoLabel lblCustom1;
    private ContatoLabel lblCustom2;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtCustom;
    private ContatoMaskTextField txtIdentificador;
    private ContatoTextField txtNCM;
    private ContatoTextField txtUnidadeMedida;

    /**
     * Creates new form AutoCompleteSearchAtivoFrame
     */
    public AutoCompleteSearchAtivoFrame() {
        // Order matters. initListeners attaches to buttons that initComponents creates, and
        // initFields creates autoSelectorQuery, which setBaseDAO and setFields dereference
        // afterwards.
        initComponents();
        initListeners();
        initFields();
    }

    /**
     * Places labels on grid row 0 and inputs on row 1. The columns hold the id (0), name (1), unit
     * (2), NCM (3), search button (7) and detail button (8). Only the detail button has weights,
     * so it takes any spare space.
     */
    private void initComponents() {

        btnPesquisar = new ContatoButton();
        lblIdentificador = new ContatoLabel();
        lblCustom = new ContatoLabel();
        txtCustom = getContatoTextField();
        btnDetailedEntity = new ContatoButton();
        txtIdentificador = new ContatoMaskTextField();
        txtUnidadeMedida = getContatoTextField();
        lblCustom1 = new ContatoLabel();
        txtNCM = getContatoTextField();
        lblCustom2 = new ContatoLabel();

        setBorder(BorderFactory.createTitledBorder(""));

        btnPesquisar.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisar.setMinimumSize(new java.awt.Dimension(40, 20));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(40, 20));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(btnPesquisar, gridBagConstraints);

        lblIdentificador.setText("Id./ Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(lblIdentificador, gridBagConstraints);

        lblCustom.setText("Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(lblCustom, gridBagConstraints);

        txtCustom.setMinimumSize(new java.awt.Dimension(300, 20));
        txtCustom.setPreferredSize(new java.awt.Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtCustom, gridBagConstraints);

        btnDetailedEntity.setIcon(new ImageIcon(getClass().getResource("/images/atention.png"))); // NOI18N
        btnDetailedEntity.setMaximumSize(new java.awt.Dimension(120, 20));
        btnDetailedEntity.setMinimumSize(new java.awt.Dimension(30, 20));
        btnDetailedEntity.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 5);
        add(btnDetailedEntity, gridBagConstraints);

        txtIdentificador.setMinimumSize(new java.awt.Dimension(120, 20));
        txtIdentificador.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtUnidadeMedida.setMinimumSize(new java.awt.Dimension(50, 20));
        txtUnidadeMedida.setPreferredSize(new java.awt.Dimension(50, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtUnidadeMedida, gridBagConstraints);

        lblCustom1.setText("NCM");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(lblCustom1, gridBagConstraints);

        txtNCM.setMinimumSize(new java.awt.Dimension(70, 20));
        txtNCM.setPreferredSize(new java.awt.Dimension(70, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtNCM, gridBagConstraints);

        lblCustom2.setText("UN");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(lblCustom2, gridBagConstraints);
    }

    /**
     * With state true the id field is locked and the search button hidden, so the record can only
     * be set from code. showDetailed toggles the name field and its label. Null Booleans throw on
     * unboxing.
     */
    public void setShowOnly(Boolean state, Boolean showDetailed) {

        txtIdentificador.setEnabled(!state);

        if (state) {
            txtIdentificador.setReadOnly();
        } else {
            txtIdentificador.setReadWrite();
        }
        btnPesquisar.setVisible(!state);

        txtCustom.setVisible(showDetailed);
        lblCustom.setVisible(showDetailed);

    }

    public Object getValue() {
        return getCurrentObject();
    }

    /**
     * Besides storing the DAO, this points the autocomplete query at it and refreshes labels and
     * tooltips from the DAO's VO class. The existing restrictions stay as they are.
     */
    public void setBaseDAO(CoreBaseDAO baseDAO) {
        this.baseDAO = baseDAO;
        autoSelectorQuery.setDao(baseDAO);
        showDetailedEntityFunction();
    }

    /**
     * The same restrictions list instance is stored here and given to the autocomplete query, so
     * later edits to that list affect both the finder and autocomplete.
     */
    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
        this.baseDAO = baseDAO;
        this.restrictions = restrictions;
        autoSelectorQuery.setDao(baseDAO);
        autoSelectorQuery.setRestrictions(restrictions);
        showDetailedEntityFunction();
    }

    public CoreBaseDAO getBaseDAO() {
        return baseDAO;
    }

    /**
     * Renders the current record, or shows a fixed message in the name field and empties the side
     * fields when there is none.
     */
    public void currentObjectToScreen() {
        if (getCurrentObject() != null) {

            try {
                // If the id field uses a NumberFormatter (the default Long one from initFields),
                // the id string is first parsed, so "15" becomes the number 15 that the masked
                // field expects. A null id just blanks the text.
                if ((getDefaultFormatterFactory() != null)
                        && (getDefaultFormatterFactory().getDefaultFormatter() instanceof NumberFormatter)) {
                    String id = getObjectToScreen().getIdString(getCurrentObject());

                    if (id != null) {
                        txtIdentificador.setValue(getDefaultFormatterFactory().getDefaultFormatter().stringToValue(id));
                    } else {
                        txtIdentificador.setText(null);
                    }
                } else {
                    txtIdentificador.setValue(getObjectToScreen().getIdString(getCurrentObject()));
                }
                txtCustom.setText(getObjectToScreen().getNameString(getCurrentObject()));
            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearScreen();
            }
            // The cast requires the record to be an Equipamento; any other type throws
            // ClassCastException here, outside the try. The unit field receives the identifier and
            // the NCM field the name.
            Equipamento equipamento = (Equipamento) getCurrentObject();
            if (equipamento != null) {
                txtUnidadeMedida.setText("" + equipamento.getIdentificador());
                // The name is written for every entity, so an entity without a name leaves the
                // field empty.
                txtNCM.setText(equipamento.getNome() != null ? equipamento.getNome() : "");
            }
        } else {
            txtCustom.setText("registro inexistente");
            txtUnidadeMedida.clear();
            txtNCM.clear();
        }
    }

    /**
     * Sets the record to null, which fires objectChanged, and empties only the id and name fields.
     * The unit and NCM fields keep their previous text.
     */
    public void clearScreen() {
        setCurrentObject(null);
        txtIdentificador.setValue(null);
        txtCustom.setText(null);
    }

    public void addEntityChangedListener(EntityChangedListener entityChangedListener) {
        listeners.add(entityChangedListener);
    }

    /**
     * A null listener or one not registered is ignored.
     */
    public void removeListener(EntityChangedListener entityChangedListener) {
        if ((entityChangedListener != null) && (listeners.contains(entityChangedListener))) {
            listeners.remove(entityChangedListener);
        }
    }

    @Deprecated
    public void setEntityInitializer(EntityInitializer entityInitializer) {
        this.entityInitializer = entityInitializer;
    }

    public void removeAllListeners() {
        listeners.clear();
    }

    /**
     * Stores and notifies but does not redraw the fields. Use setAndShowCurrentObject when the
     * screen must follow.
     */
    public void setCurrentObject(Object currentObject) {

        this.currentObject = currentObject;

        changeEntity();
    }

    /**
     * Listeners run before the fields are refreshed, so during objectChanged the fields still show
     * the previous record.
     */
    public void setAndShowCurrentObject(Object currentObject) {

        this.currentObject = currentObject;

        changeEntity();
        currentObjectToScreen();
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    public GoResourceInterface getGoResource() {
        return goResource;
    }

    public void setGoResource(GoResourceInterface goResource) {
        this.goResource = goResource;
    }

    public ObjectToScreenInterface getObjectToScreen() {
        return objectToScreen;
    }

    public void setObjectToScreen(ObjectToScreenInterface objectToScreen) {
        this.objectToScreen = objectToScreen;
        showDetailedEntityFunction();
    }

    public FinderEntityInterface getFinderEntity() {
        return finderEntity;
    }

    public void setFinderEntity(FinderEntityInterface finderEntity) {
        this.finderEntity = finderEntity;
    }

    public ValidateEntityInterface getValidadeEntity() {
        return validadeEntity;
    }

    public void setValidadeEntity(ValidateEntityInterface validadeEntity) {
        this.validadeEntity = validadeEntity;
    }

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;

        // Stored on the components so that the shared component manager can read each one's access
        // level.
        txtIdentificador.putClientProperty("ACCESS", currentState);
        btnPesquisar.putClientProperty("ACCESS", currentState);

    }

    public DefaultFormatterFactory getDefaultFormatterFactory() {
        return defaultFormatterFactory;
    }

    /**
     * Replacing the factory also changes how currentObjectToScreen writes ids: without a
     * NumberFormatter the id string is set as is.
     */
    public void setDefaultFormatterFactory(DefaultFormatterFactory defaultFormatterFactory) {
        this.defaultFormatterFactory = defaultFormatterFactory;
        txtIdentificador.setFormatterFactory(defaultFormatterFactory);
    }

    public Object getValueIdentificadorCodigo() {
        return txtIdentificador.getValue();
    }

    public Object getValueCustom() {
        return txtCustom.getText();
    }

    public ContatoMaskTextField getTxtIdentificadorCodigo() {
        return txtIdentificador;
    }

    public ContatoTextField getTxtCustom() {
        return txtCustom;
    }

    public ContatoTextField getTxtUnidadeMedida() {
        return txtUnidadeMedida;
    }

    public ContatoTextField getTxtNCM() {
        return txtNCM;
    }

    public ContatoLabel getLblCustom() {
        return lblCustom;
    }

    public ContatoButton getButtonDetailedEntity() {
        return btnDetailedEntity;
    }

    public ContatoButton getBtnPesquisar() {
        return btnPesquisar;
    }

    public void manageStateComponents() {
        // Delegates enabling and read-only handling of the children to the shared manager, using
        // the stored state.
        ContatoManageComponents.manageComponentsStateInternal(this, getCurrentState(), false, 4);
    }

    /**
     * Only ExceptionService is caught, so a null baseDAO or objectToScreen ends in a
     * NullPointerException rather than "".
     */
    public String getEntityName() {
        try {
            return objectToScreen.getLabelNameEntityString(baseDAO.getVOClass());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return "";
        }
    }

    /**
     * Setting objectToScreen here calls showDetailedEntityFunction, which returns at once because
     * no DAO is set yet.
     */
    private void initListeners() {
        setGoResource(new GoResourceDefaultImp());
        setObjectToScreen(new ObjectToScreenDefaultImp());
        setFinderEntity(new FinderEntityDefaultImp());
        setValidadeEntity(new ValidateEntityDefaultImp());

        btnPesquisar.addActionListener(this);
        txtIdentificador.addFocusListener(this);
        btnDetailedEntity.addActionListener(this);
    }

    private void initFields() {
        // Default Long formatter, so typed ids are numeric unless another factory is installed.
        btnDetailedEntity.setDontController();
        setDefaultFormatterFactory(ContatoFormatterUtil.getDefaultLongFormatter());

        autoSelectorQuery = new DefaultAutoSelectorQuery();
        // The popup is bound to the name field and closed straight away. Choices come back through
        // registroSelecionado because this panel is its listener.
        defaultAutoSelectorFrame = new DefaultAutoSelectorFrame(txtCustom, autoSelectorQuery);
        defaultAutoSelectorFrame.close();
        defaultAutoSelectorFrame.setListener(this);

        txtCustom.setSelectAllOnFocusGained(true);
        txtUnidadeMedida.setReadOnly();
        txtNCM.setReadOnly();

        txtNCM.setEditable(false);
        txtUnidadeMedida.setEditable(false);
    }

    /**
     * Search-dialog path: an optional initializer runs on the result before it is stored, then
     * validation decides whether to show it or clear it. A rejected record makes listeners get
     * objectChanged twice, first with the record and then with null from clearScreen.
     */
    private void searchEntity() {
        try {
            Object current = this.getFinderEntity().findBySearchFrame(baseDAO, ((restrictions!=null)?restrictions:new ArrayList<BaseFilter>()), false);
            if (entityInitializer != null) {
                this.entityInitializer.initializeEntity(current, this);
            }
            setCurrentObject(current);
            if (this.validadeEntity.isValidEntity(currentObject, this)) {
                currentObjectToScreen();
            } else {
                clearScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }

        // Runs even after a failed search, so find listeners hear of every button press with
        // whatever record is current.
        changeSearchEntity();
    }

    /**
     * Id-field path. A blank field clears the record and still sends objectFindChanged.
     */
    private void searchEntityId() {
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            try {
                Object current = this.getFinderEntity().findByID(baseDAO, txtIdentificador.getText(), restrictions, false);
                Boolean equal = false;
                // Marks a reload of the same record by equals(). For example, tabbing out of an
                // unchanged id 15 fetches an equal record, so objectFindChanged is skipped, though
                // objectChanged from setCurrentObject still fires.
                if ((currentObject != null) && (current != null) && (current.equals(currentObject))) {
                    equal = true;
                }

                if (entityInitializer != null) {
                    this.entityInitializer.initializeEntity(current, this);
                }

                setCurrentObject(current);
                if ((currentObject != null) && (this.validadeEntity.isValidEntity(currentObject, this))) {
                    currentObjectToScreen();
                    // After a valid lookup, focus moves past the name field, since it no longer
                    // needs typing.
                    txtCustom.transferFocus();
                } else {
                    clearScreen();
                }
                if (!equal) {
                    changeSearchEntity();
                }
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        } else {
            clearScreen();
            changeSearchEntity();
        }
    }

    /**
     * Needs both objectToScreen and baseDAO, and is called from both setters, so whichever is set
     * last fills the labels. A failure is logged and a message printed to standard output, and the
     * old labels stay.
     */
    private void showDetailedEntityFunction() {
        if ((getObjectToScreen() == null) || (baseDAO == null)) {
            return;

        }
        try {
            lblIdentificador.setText(getObjectToScreen().getLabelIdString(baseDAO.getVOClass()));
            txtIdentificador.setToolTipText(getObjectToScreen().getLabelIdString(baseDAO.getVOClass()));

            lblCustom.setText(getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass()));
            txtCustom.setToolTipText(getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass()));

            btnDetailedEntity.setToolTipText("Clique para ir ao recurso");

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            System.out.println("\n\n Argumento inválido para buscar o field");
        }
    }

    private void goToEntity() {
        try {
            // Passes the current record as is, which may be null when nothing is selected.
            getGoResource().goToResource(baseDAO, this.getCurrentObject());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * objectFindChanged is sent only after user-driven lookups: button, id field and autocomplete.
     */
    private void changeSearchEntity() {

        for (EntityChangedListener c : listeners) {
            c.objectFindChanged(currentObject, this);
        }

    }

    /**
     * objectChanged is sent on every assignment, including code calls and clearScreen.
     */
    private void changeEntity() {

        for (EntityChangedListener c : listeners) {
            c.objectChanged(currentObject, this);
        }

    }

    /**
     * Only the id field and search button follow the enabled flag. The name field keeps its own
     * state, so autocomplete may still be usable while disabled.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        this.txtIdentificador.setEnabled(enabled);
        this.btnPesquisar.setEnabled(enabled);
        if (enabled) {
            this.txtIdentificador.setReadWrite();
            this.btnPesquisar.setReadWrite();
        } else {
            this.txtIdentificador.setReadOnly();
            this.btnPesquisar.setReadOnly();
        }
    }

    //EVENTOS
    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener, so the event source decides the action.
        if (e.getSource().equals(btnPesquisar)) {
            this.searchEntity();
        } else if (e.getSource().equals(btnDetailedEntity)) {
            this.goToEntity();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // A lookup runs every time the id field loses focus, including when nothing was typed,
        // which clears the record and notifies.
        if (e.getSource().equals(txtIdentificador)) {
            this.searchEntityId();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void requestFocus() {
        // Focus requests on the panel are sent to the id field, where entry starts.
        txtIdentificador.requestFocus();
    }

    @Override
    public void clear() {
        this.clearScreen();
    }

    public String[] getFields() {
        return fields;
    }

    public void setFields(String[] fields) {
        this.fields = fields;
        autoSelectorQuery.setFields(fields);
    }

    /**
     * Calls setBaseDAO before setFields and the query settings. Restrictions already set stay as
     * they are.
     */
    public void build(CoreBaseDAO dao, String[] fields, String fieldID, int minimunLengh) {

        setBaseDAO(dao);
        setFields(fields);
        autoSelectorQuery.setMinimunLenght(minimunLengh);
        autoSelectorQuery.setFieldId(fieldID);
    }

    /**
     * Stores restrictions before setBaseDAO, so the panel's finder uses the same list that is then
     * given to the autocomplete query.
     */
    public void buildRestrictions(CoreBaseDAO dao, String[] fields, String fieldID, int minimunLengh, List<BaseFilter> restrictions) {
        this.restrictions = restrictions;
        setBaseDAO(dao);
        setFields(fields);
        autoSelectorQuery.setMinimunLenght(minimunLengh);
        autoSelectorQuery.setFieldId(fieldID);
        autoSelectorQuery.setRestrictions(restrictions);
    }

    @Override
    public void registroSelecionado(Object[] selecionado) {
        try {
            setCurrentObject(Service.simpleFindByPrimaryKey(getBaseDAO(), selecionado[0]));
            currentObjectToScreen();
            txtCustom.transferFocus();
            changeSearchEntity();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // Shows a fixed message instead of the exception text.
            DialogsHelper.showError("Erro ao carregar o registro.");
        }

    }

    /**
     * Creates the three plain text fields. The focus override only calls the parent, so they
     * behave as ordinary ContatoTextField instances.
     */
    private ContatoTextField getContatoTextField() {
        ContatoTextField c = new ContatoTextField() {
            @Override
            protected void processFocusEvent(FocusEvent e) {
                super.processFocusEvent(e);
            }
        };
        return c;
    }

}
