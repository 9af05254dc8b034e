/*
 * Lets a user pick one record of the DAO's entity, either by typing its id (looked up when the id
 * field loses focus) or in the search dialog, and shows that record's id and name. Four pluggable
 * strategies do the work: a finder looks records up, a validator accepts or rejects what was
 * found, an ObjectToScreenInterface supplies labels and display text, and a GoResourceInterface
 * opens the record's screen from the detail button. Defaults for all four are installed at
 * construction. The DAO, and optionally the restrictions, must be set before either lookup,
 * because both pass them on to the finder. Every change of the current record fires objectChanged
 * to the listeners. A finished search then also fires objectFindChanged, except when an id lookup
 * returns the record that was already current.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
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

import mentor.gui.dialogs.DialogsHelper;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

/**
 * Panel that picks one entity of the DAO's type, by typing its id or in the search dialog, and
 * shows its id and name; registered listeners hear both plain changes and search results.
 */
public class SearchEntityFrame extends BaseMentor implements ActionListener, FocusListener {

    /**
     * The record picked. setCurrentObject, setAndShowCurrentObject and clearScreen are the ways it
     * changes, and each of them notifies the listeners.
     */
    private Object currentObject;
    private CoreBaseDAO baseDAO;
    /**
     * Starts as an empty list. The two- and three-argument setBaseDAO replace it, even with null;
     * searchEntity then substitutes an empty list, while searchEntityId passes null on to the
     * finder as it is.
     */
    private List<BaseFilter> restrictions;

    protected TLogger logger = TLogger.get(this.getClass());

    /**
     * Kept in the order added. Adding does not check for duplicates, so a listener added twice is
     * called twice.
     */
    private List<EntityChangedListener> listeners = new ArrayList<EntityChangedListener>();
    private GoResourceInterface goResource;
    private ObjectToScreenInterface objectToScreen;
    private FinderEntityInterface finderEntity;
    /**
     * Decides whether a found record is kept; a rejected one clears the screen.
     */
    private ValidateEntityInterface validadeEntity;

    /**
     * Optional. When set, it receives the found record, which may be null, before that record
     * becomes current.
     */
    private EntityInitializer entityInitializer;
    private DefaultFormatterFactory defaultFormatterFactory;

    /**
     * The access state that setCurrentState also copies to the id field and search button as their
     * "ACCESS" client property.
     */
    private int currentState;
    /**
     * False until the three-argument setBaseDAO sets it; the other overloads leave it as last set.
     * Both lookups pass it to the finder.
     */
    private boolean fixedRestrictions;

    /* Componentes*/
    private ContatoButton btnDetailedEntity;
    private ContatoButton btnPesquisar;
    private ContatoLabel lblCustom;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtCustom;
    private ContatoMaskTextField txtIdentificador;

    /* Fim da Declaração de Variáveis */
    public SearchEntityFrame() {
        restrictions = new ArrayList<BaseFilter>();
        baseDAO = null;

        // The order matters: the listeners attach to the buttons built here, and initFields
        // installs the formatter on the id field created here.
        initComponents();
        initListeners();
        initFields();
    }

    private void initComponents() {
        btnPesquisar = new ContatoButton();
        lblIdentificador = new ContatoLabel();
        lblCustom = new ContatoLabel();
        txtCustom = new ContatoTextField();
        btnDetailedEntity = new ContatoButton();
        txtIdentificador = new ContatoMaskTextField();

        setBorder(BorderFactory.createTitledBorder(""));

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new Dimension(120, 20));
        btnPesquisar.setMinimumSize(new Dimension(120, 20));
        btnPesquisar.setPreferredSize(new Dimension(120, 20));
        // Row 0 holds the two labels; row 1 holds the id field (column 0), the name field (column
        // 2), the search button (column 3) and the detail button (column 4).
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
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

        lblCustom.setText("Custom ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(lblCustom, gridBagConstraints);

        txtCustom.setMinimumSize(new Dimension(350, 20));
        txtCustom.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(txtCustom, gridBagConstraints);

        btnDetailedEntity.setIcon(new ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntity.setMaximumSize(new Dimension(120, 20));
        btnDetailedEntity.setMinimumSize(new Dimension(30, 20));
        btnDetailedEntity.setPreferredSize(new Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only component in the file given weights, so spare space goes to its cell
        // and the other components stay packed at the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 3, 5);
        add(btnDetailedEntity, gridBagConstraints);

        txtIdentificador.setMinimumSize(new Dimension(120, 20));
        txtIdentificador.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    /**
     * With state true the id field becomes read-only and the search button is hidden. showDetailed
     * separately controls whether the name field and its label are visible.
     */
    public void setShowOnly(Boolean state, Boolean showDetailed){
        txtIdentificador.setEnabled(!state);
        if (state){
            txtIdentificador.setReadOnly();
        } else {
            txtIdentificador.setReadWrite();
        }
        btnPesquisar.setVisible(!state);
        txtCustom.setVisible(showDetailed);
        lblCustom.setVisible(showDetailed);
    }

    public Object getValue(){
        return getCurrentObject();
    }
    
    /**
     * The restriction list is left as it was.
     */
    public void setBaseDAO(CoreBaseDAO baseDAO) {
        // Keeps the restrictions and fixedRestrictions as they were, and refreshes the labels for
        // the new entity.
        this.baseDAO = baseDAO;
        showDetailedEntityFunction();
    }

    /**
     * The search dialog and the id lookup both keep to the restrictions.
     */
    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
        this.baseDAO = baseDAO;
        this.restrictions = restrictions;
        showDetailedEntityFunction();
    }

    /**
     * With fixedRestrictions the session's fixed restrictions apply to the search as well.
     */
    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions, boolean fixedRestrictions) {
        // The flag is stored first; the two-argument overload called next does not touch it.
        this.fixedRestrictions = fixedRestrictions;
        setBaseDAO(baseDAO, restrictions);
    }

    public CoreBaseDAO getBaseDAO() {
        return baseDAO;
    }

    /**
     * Writes the current record to the fields. With a NumberFormatter the id string is parsed
     * through the formatter, so the field holds a number that getValueIdentificadorCodigo can read
     * back; for example an id string "15" is stored as the number 15 rather than the text "15".
     * With no current record, only the name field changes, to "registro inexistente", and the id
     * text is left as typed. Any failure is logged and shown, and then clears the screen, which
     * notifies listeners with null.
     */
    public void currentObjectToScreen() {
        if (getCurrentObject() != null) {
            try {
                if (getDefaultFormatterFactory() != null && getDefaultFormatterFactory().getDefaultFormatter() instanceof NumberFormatter) {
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
        } else {
            txtCustom.setText("registro inexistente");
        }

    }

    /**
     * setCurrentObject(null) runs first, so listeners hear objectChanged with null while the old
     * text is still on screen.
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
     * Null is ignored. Only the first occurrence of a listener that was added more than once is
     * removed.
     */
    public void removeListener(EntityChangedListener entityChangedListener) {
        if (entityChangedListener != null) {
            if (listeners.contains(entityChangedListener)) {
                listeners.remove(entityChangedListener);
            }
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
     * Muda o objeto atual e avisa os listeners! Não atualiza o objeto na tela.
     *
     * @param currentObject
     */
    public void setCurrentObject(Object currentObject) {
        // Listeners are called synchronously, before this method returns.
        this.currentObject = currentObject;
        changeEntity();
    }

    public void setAndShowCurrentObject(Object currentObject) {
        // Sets the field directly instead of calling setCurrentObject, so listeners are notified
        // before the screen shows the new record.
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
        // Stored as a client property on both components rather than applied here; this method
        // changes no component state itself.
        txtIdentificador.putClientProperty("ACCESS", currentState);
        btnPesquisar.putClientProperty("ACCESS", currentState);
    }

    public DefaultFormatterFactory getDefaultFormatterFactory() {
        return defaultFormatterFactory;
    }

    public void setDefaultFormatterFactory(DefaultFormatterFactory defaultFormatterFactory) {
        this.defaultFormatterFactory = defaultFormatterFactory;
        // currentObjectToScreen also checks this factory to decide whether the id string is parsed
        // to a number.
        txtIdentificador.setFormatterFactory(defaultFormatterFactory);
    }

    public Long getValueIdentificadorCodigo() {
        Object value = txtIdentificador.getValue();
        // Returns null when the field is empty or holds a value that is not a Number, for example
        // a string left by a non-numeric formatter.
        return value instanceof Number ? ((Number) value).longValue() : null;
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

    public ContatoLabel getLblCustom() {
        return lblCustom;
    }

    public ContatoButton getButtonDetailedEntity() {
        return btnDetailedEntity;
    }

    public ContatoButton getBtnPesquisar() {
        return btnPesquisar;
    }

    /**
     * A finder set read-write (setReadWrite, setReadWriteDontUpdate) is usable as on a record being
     * inserted; otherwise its id field and search button follow setCurrentState.
     */
    public void manageStateComponents() {
        // ACCESS is read from this panel's own client properties. A positive value forces state 2;
        // otherwise the state last given to setCurrentState is used.
        Integer access = (Integer) getClientProperty(ACCESS);
        ContatoManageComponents.manageComponentsStateInternal(this, access != null && access > 0 ? 2 : getCurrentState(), false, 4);
    }

    public String getEntityName() {
        try {
            // Returns an empty string when the label lookup throws.
            return objectToScreen.getLabelNameEntityString(baseDAO.getVOClass());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return "";
    }

    private void initListeners() {

        // setObjectToScreen calls showDetailedEntityFunction, which returns at once here because
        // no DAO is set yet; the labels are filled in later by setBaseDAO.
        setGoResource(new GoResourceDefaultImp());
        setObjectToScreen(new ObjectToScreenDefaultImp());
        setFinderEntity(new FinderEntityDefaultImp());
        setValidadeEntity(new ValidateEntityDefaultImp());

        btnPesquisar.addActionListener(this);
        txtIdentificador.addFocusListener(this);
        btnDetailedEntity.addActionListener(this);
    }

    private void initFields() {
        btnDetailedEntity.setDontController();
        // The name field only displays the found record's name and is never typed into.
        txtCustom.setReadOnly();
        setDefaultFormatterFactory(ContatoFormatterUtil.getDefaultLongFormatter());
    }

    /**
     * The search dialog flow: find, optionally initialize, make current (which fires
     * objectChanged), then validate and either show the record or clear the screen.
     * objectFindChanged fires at the end even when the finder or initializer threw, so listeners
     * still hear that a search happened.
     */
    private void searchEntity() {
        try {
            Object current = getFinderEntity().findBySearchFrame(baseDAO, restrictions != null ? restrictions : new ArrayList<BaseFilter>(), fixedRestrictions);
            if (entityInitializer != null) {
                entityInitializer.initializeEntity(current, this);
            }
            setCurrentObject(current);
            // The validator is also called when the dialog returned null; the result then depends
            // on the validator.
            if (validadeEntity.isValidEntity(currentObject, this)) {
                currentObjectToScreen();
            } else {
                clearScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        changeSearchEntity();
    }

    /**
     * Looks up the typed id. Blank or missing text skips the finder: the screen is cleared and
     * objectFindChanged still fires.
     */
    private void searchEntityId() {
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            try {
                // The raw field text is passed, not the formatted value.
                Object current = getFinderEntity().findByID(baseDAO, txtIdentificador.getText(), restrictions, fixedRestrictions);
                // Compared against the record current before the lookup. For example, if record 7
                // is current and the user tabs out with 7 still typed, the finder returns an equal
                // record, only objectChanged fires, and objectFindChanged does not.
                Boolean equal = false;
                if ((currentObject != null && current != null) && (current.equals(currentObject))) {
                    equal = true;
                }
                if (entityInitializer != null) {
                    entityInitializer.initializeEntity(current, this);
                }
                setCurrentObject(current);
                // A null result or a rejected record clears the screen, which fires objectChanged
                // a second time, now with null.
                if ((currentObject != null) && (validadeEntity.isValidEntity(currentObject, this))) {
                    currentObjectToScreen();
                    // Moves focus past the read-only name field to the next component after a
                    // successful lookup.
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
     * Atualiza rótulos e dicas conforme a entidade do DAO; nada faz sem DAO ou sem ObjectToScreen.
     */
    private void showDetailedEntityFunction() {
        // Without both a DAO and an ObjectToScreen the labels keep their placeholder text ("Id./
        // Código", "Custom ").
        if ((getObjectToScreen() == null) || baseDAO == null) {
            return;
        }
        try {
            lblIdentificador.setText(getObjectToScreen().getLabelIdString(baseDAO.getVOClass()));
            txtIdentificador.setToolTipText(getObjectToScreen().getLabelIdString(baseDAO.getVOClass()));
            lblCustom.setText(getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass()));
            txtCustom.setToolTipText(getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass()));
            btnDetailedEntity.setToolTipText("Clique para ir ao recurso");
        } catch (ExceptionService ex) {
            // On failure the labels set before the error stay as they are; nothing is rethrown.
            logger.error(ex.getClass(), ex);
            System.out.println("\n\n Argumento inválido para buscar o field");
        }
    }

    private void goToEntity() {
        try {
            // With the default implementation a null DAO, or an entity with no reachable menu
            // screen, ends in an error dialog here.
            getGoResource().goToResource(baseDAO, getCurrentObject());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void changeSearchEntity() {
        // Listeners are called in the order they were added, each with this panel as the source.
        for (EntityChangedListener c : listeners) {
            c.objectFindChanged(currentObject, this);
        }
    }

    private void changeEntity() {
        for (EntityChangedListener c : listeners) {
            c.objectChanged(currentObject, this);
        }
    }

    /**
     * Only the id field and the search button follow; the name field only shows the record.
     */
    @Override
    public void setEnabled(boolean enabled) {
        // Also switches the id field and search button between read-write and read-only, so a
        // disabled finder cannot start either lookup.
        super.setEnabled(enabled);
        txtIdentificador.setEnabled(enabled);
        btnPesquisar.setEnabled(enabled);
        if (enabled) {
            txtIdentificador.setReadWrite();
            btnPesquisar.setReadWrite();
        } else {
            txtIdentificador.setReadOnly();
            btnPesquisar.setReadOnly();
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel is registered as the listener of both buttons, so the event source decides the
        // action.
        if (e.getSource().equals(btnPesquisar)) {
            searchEntity();
        } else if (e.getSource().equals(btnDetailedEntity)) {
            goToEntity();
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // The lookup runs on every focus loss of the id field, so simply tabbing out of it
        // performs the search.
        if (e.getSource().equals(txtIdentificador)) {
            searchEntityId();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void requestFocus() {
        // Focus goes to the id field, the panel's only input.
        txtIdentificador.requestFocus();
    }

    @Override
    public void clear() {
        clearScreen();
    }

}
