/*
 * Provides a Swing panel for picking a BusinessIntelligence record, either by typing its
 * identifier or by opening a search dialog, and then shows the record's id and name. Losing focus
 * on the id field runs searchEntityId, and the search button runs searchEntity. Both go through
 * the pluggable finder, validator and display strategies, store the result with setCurrentObject
 * (which notifies the listeners), and then either show and save the choice or clear the screen.
 * setIndice builds a per index, node and user key, and showDetailedEntityFunction uses that key to
 * restore the last saved choice through the preference-search service.
 */
package mentor.gui.components.swing.entityfinder;

import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoClearComponent;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import contatocore.util.ContatoFormatterUtil;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.DefaultFormatterFactory;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

/**
 * Listens to its own two buttons (ActionListener) and to the id field's focus (FocusListener), and
 * implements ContatoClearComponent so that clear() empties the selection and both text fields.
 */
public class SearchEntityBIFrame extends ContatoPanel implements ActionListener, FocusListener, ContatoClearComponent {

    /**
     * Selected entity, or null when nothing is selected. setCurrentObject writes it and fires
     * objectChanged to every registered listener.
     */
    private Object currentObject;
    /**
     * Supplies the VO class used for labels and is passed to the finder and go-to strategies. The
     * constructor takes it from CoreDAOFactory, and setIndice replaces it with the one from
     * DAOFactory.
     */
    private CoreBaseDAO baseDAO;

    /**
     * Filters passed to the finder. Within this class it is only ever assigned an empty list,
     * created lazily on the first search.
     */
    private List<BaseFilter> restrictions; // Restrições pesquisa
    protected TLogger logger = TLogger.get(this.getClass());
    // Eventos
    private List<EntityChangedListener> listeners = new ArrayList<EntityChangedListener>();

    // Interfaces
    private GoResourceInterface goResource;
    /**
     * The four strategies below start as the default implementations installed by initListeners
     * and can be replaced through their setters.
     */
    private ObjectToScreenInterface objectToScreen;
    private FinderEntityInterface finderEntity;
    private ValidateEntityInterface validadeEntity;
    private EntityInitializer entityInitializer;

    private DefaultFormatterFactory defaultFormatterFactory;

    /**
     * Access mode set by the state setters: 0 read-only, 1 read-write, 2 read-write without
     * update.
     */
    private int currentState;

    /**
     * First part of the preference key. It is 0 until setIndice replaces it.
     */
    private Integer indice;
    private Usuario usuario;
    private Nodo nodo;
    /**
     * Key under which the preference is saved: indice, node id and user id concatenated as
     * strings, so indice 3, node 12 and user 7 give "3127".
     */
    private String chavePesquisa;

    private ContatoButton btnDetailedEntity;
    private ContatoButton btnPesquisar;
    private ContatoLabel lblCustom;
    private ContatoLabel lblIdentificador;
    private ContatoTextField txtCustom;
    private ContatoMaskTextField txtIdentificador;

    /**
     * initListeners calls setObjectToScreen while baseDAO is still null, so that first
     * showDetailedEntityFunction returns early. The call after baseDAO is set fills in the labels,
     * but no preference is loaded yet because usuario and nodo are still null.
     */
    public SearchEntityBIFrame() {
        initComponents();
        initListeners();
        initFields();
        baseDAO = CoreDAOFactory.getInstance().getDAOBusinessIntelligence();
        showDetailedEntityFunction();
        indice = 0;
    }

    /**
     * Grid layout: row 0 holds the id label (column 0) and the name label (column 2). Row 1 holds
     * the id field, the name field, the search button and the go-to button in columns 0, 2, 3 and
     * 4.
     */
    private void initComponents() {

        txtCustom = new ContatoTextField();
        btnPesquisar = new ContatoButton();
        btnDetailedEntity = new ContatoButton();
        txtIdentificador = new ContatoMaskTextField();
        lblIdentificador = new ContatoLabel();
        lblCustom = new ContatoLabel();

        setLayout(new java.awt.GridBagLayout());

        txtCustom.setMinimumSize(new java.awt.Dimension(350, 20));
        txtCustom.setPreferredSize(new java.awt.Dimension(350, 20));
        GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtCustom, gridBagConstraints);

        btnPesquisar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisar.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 0);
        add(btnPesquisar, gridBagConstraints);

        btnDetailedEntity.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageAttention()));
        btnDetailedEntity.setMaximumSize(new java.awt.Dimension(120, 20));
        btnDetailedEntity.setMinimumSize(new java.awt.Dimension(30, 20));
        btnDetailedEntity.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // Only this last cell has weight, so it takes all spare space and keeps the other cells
        // packed at the top left.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 3, 5);
        add(btnDetailedEntity, gridBagConstraints);

        txtIdentificador.setMinimumSize(new java.awt.Dimension(120, 20));
        txtIdentificador.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        lblIdentificador.setText("Id./ Código");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        add(lblIdentificador, gridBagConstraints);

        lblCustom.setText("Custom ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(lblCustom, gridBagConstraints);
    }

    /**
     * With state true the id field is disabled and the search button is hidden. showDetailed alone
     * decides whether the name field and its label are visible. Passing a null Boolean throws a
     * NullPointerException when it is unboxed.
     */
    public void setShowOnly(Boolean state, Boolean showDetailed) {
        txtIdentificador.setEnabled(!state);
        if (state) {
            txtIdentificador.setReadOnly();
        } else {
            txtIdentificador.setReadWrite();
        }
        btnPesquisar.setVisible(!state);
        if (showDetailed) {
            txtCustom.setVisible(true);
            this.lblCustom.setVisible(true);
        } else {
            txtCustom.setVisible(false);
            this.lblCustom.setVisible(false);
        }
    }

    /**
     * Sets state 0 and lets the superclass lock the panel. The name field is disabled here as in
     * every other mode, because it only displays.
     */
    @Override
    public void setReadOnly() {
        setCurrentState(0);
        super.setReadOnly();
        txtCustom.setEnabled(false);
    }

    /**
     * Sets state 2 without calling the superclass, so the components keep their current
     * editability.
     */
    @Override
    public void setReadWriteDontUpdate() {
        setCurrentState(2);
        txtCustom.setEnabled(false);
    }

    /**
     * Sets state 1. Like setReadWriteDontUpdate, it does not call the superclass.
     */
    @Override
    public void setReadWrite() {
        setCurrentState(1);
        txtCustom.setEnabled(false);
    }

    public Object getValue() {
        return getCurrentObject();
    }

    /**
     * Replaces indice and rebuilds the key only when a logged user with an identifier exists;
     * otherwise indice keeps its old value. In both cases it switches baseDAO and reruns
     * showDetailedEntityFunction, which reloads the labels and, once usuario and nodo are set, the
     * saved preference.
     */
    public void setIndice(Integer indiceInformado) {
        if ((StaticObjects.getUsuario() != null)
                && (StaticObjects.getUsuario().getIdentificador() != null)) {
            indice = indiceInformado;
            setUsuario(StaticObjects.getUsuario());
            setNodo(MenuDispatcher.getSelectedNodo());
            setChavePesquisa(getIndice().toString() + getNodo().getIdentificador().toString() + getUsuario().getIdentificador().toString());
        }
        baseDAO = DAOFactory.getInstance().getBusinessIntelligenceDAO();
        showDetailedEntityFunction();
    }

    public Integer getIndice() {
        return indice;
    }

    public CoreBaseDAO getBaseDAO() {
        return baseDAO;
    }

    /**
     * With a NumberFormatter installed, the id string is parsed through that formatter so the
     * masked field receives a value of the formatter's type rather than raw text. Any exception is
     * logged and shown, and clearScreen then resets the selection to null, which notifies the
     * listeners. A null object instead displays "registro inexistente" in the name field.
     */
    public void currentObjectToScreen() {
        if (currentObject != null) {
            try {
                if ((getDefaultFormatterFactory() != null) && (getDefaultFormatterFactory().getDefaultFormatter() instanceof javax.swing.text.NumberFormatter)) {
                    String id = getObjectToScreen().getIdString(getCurrentObject());
                    if (id != null) {
                        txtIdentificador.setValue(getDefaultFormatterFactory().getDefaultFormatter().stringToValue(id));
                    } else {
                        txtIdentificador.setText(null);
                    }
                } else {
                    txtIdentificador.setValue(getObjectToScreen().getIdString(currentObject));
                }
                txtCustom.setText(getObjectToScreen().getNameString(getCurrentObject()));

            } catch (Exception ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError(ex.getMessage());
                clearScreen();
            }

        } else {
            txtCustom.setText("registro inexistente");
            txtIdentificador.setText("");
        }
    }

    /**
     * setCurrentObject(null) makes listeners receive objectChanged with null before the fields are
     * emptied.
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
     * remove o listener informado
     */
    public void removeListener(EntityChangedListener entityChangedListener) {
        // Null or unregistered listeners are ignored.
        if ((entityChangedListener != null)
                && (listeners.contains(entityChangedListener))) {
            listeners.remove(entityChangedListener);
        }
    }

    /**
     * @deprecated não utilizar. Ao utilizar este recurso, ao realizar uma
     * pesquisa com os entity frames, este método será chamado após realizar a
     * consulta, antes de atribuir o mesmo à variável.
     */
    @Deprecated
    public void setEntityInitializer(EntityInitializer entityInitializer) {
        this.entityInitializer = entityInitializer;
    }

    /**
     * Remove todos os objetos listeners
     */
    public void removeAllListeners() {
        listeners.clear();
    }

    /**
     * Define o objeto atual e notifica os listeners
     */
    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
        changeEntity();
    }

    /**
     * Listeners are notified before the screen shows the new object.
     */
    public void setAndShowCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
        changeEntity();
        currentObjectToScreen();
    }

    /**
     * Retorna o objeto atual da tela
     */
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

    /**
     * Also stores the mode as the "ACCESS" client property on the id field and the search button.
     * The name field and the go-to button do not get it.
     */
    public void setCurrentState(int currentState) {
        this.currentState = currentState;
        txtIdentificador.putClientProperty("ACCESS", currentState);
        btnPesquisar.putClientProperty("ACCESS", currentState);
    }

    public DefaultFormatterFactory getDefaultFormatterFactory() {
        return defaultFormatterFactory;
    }

    /**
     * The factory is installed on the id field as well; currentObjectToScreen checks whether its
     * default formatter is a NumberFormatter.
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
     * Runs after the shared state manager so that the name field ends up read-only and disabled
     * whatever the manager set.
     */
    public void manageStateComponents() {
        ContatoManageComponents.manageComponentsStateInternal(this, getCurrentState(), false, 1);

        txtCustom.setReadOnly();
        txtCustom.setEnabled(false);

    }

    /**
     * On ExceptionService the error is logged and an empty string is returned.
     */
    public String getEntityName() {
        try {
            return objectToScreen.getLabelNameEntityString(baseDAO.getVOClass());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
        }
        return "";
    }

    // Métodos de Iniciação
    private void initListeners() {
        // Strategies are installed before the buttons and field get their listeners, so the first
        // event already finds them set.
        setGoResource(new GoResourceDefaultImp());
        setObjectToScreen(new ObjectToScreenDefaultImp());
        setFinderEntity(new FinderEntityDefaultImp());
        setValidadeEntity(new ValidateEntityDefaultImp());

        btnPesquisar.addActionListener(this);
        txtIdentificador.addFocusListener(this);
        btnDetailedEntity.addActionListener(this);
    }

    /**
     * setReadWrite puts the panel in state 1, and the Long formatter makes currentObjectToScreen
     * take the NumberFormatter branch.
     */
    private void initFields() {
        txtCustom.setEnabled(false);
        txtCustom.setReadOnly();
        btnDetailedEntity.setDontController();
        setReadWrite();
        setDefaultFormatterFactory(ContatoFormatterUtil.getDefaultLongFormatter());
        manageStateComponents();
    }

    // Métodos de Pesquisa
    /**
     * Realiza a pesquisa da entidade pela tela de pesquisa
     */
    private void searchEntity() {
        try {
            if (restrictions == null) {
                restrictions = new ArrayList<BaseFilter>();
            }
            Object current = getFinderEntity().findBySearchFrame(baseDAO, restrictions != null ? restrictions : new ArrayList<BaseFilter>(), false);
            if (entityInitializer != null) {
                entityInitializer.initializeEntity(current, this);
            }
            setCurrentObject(current);

            if (validadeEntity.isValidEntity(currentObject, this)) {
                currentObjectToScreen();
                salvarPreferenciaPesquisa();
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
     * A blank id field clears the selection and fires objectFindChanged. Otherwise the typed text
     * is looked up through findByID.
     */
    private void searchEntityId() {
        if ((txtIdentificador.getText() == null)
                || (txtIdentificador.getText().trim().length() <= 0)) {
            clearScreen(); // zera a tela
            changeSearchEntity();
        } else {
            // Pesquisa pelo identificador único (id)
            if (restrictions == null) {
                restrictions = new ArrayList<BaseFilter>();
            }
            try {
                Object current = getFinderEntity().findByID(baseDAO, txtIdentificador.getText(), restrictions, false);
                // equal is computed before currentObject is replaced. If the field still holds 42
                // and 42 is looked up again on focus loss, objectFindChanged is skipped, but
                // objectChanged still fires through setCurrentObject.
                Boolean equal = false;
                if ((currentObject != null)
                        && (current != null)
                        && (current.equals(currentObject))) {
                    equal = true;
                }
                if (entityInitializer != null) {
                    entityInitializer.initializeEntity(current, this);
                }
                setCurrentObject(current);
                // A null result or an entity the validator rejects clears the screen, so a
                // selection is never left showing a rejected record.
                if ((currentObject != null) && (validadeEntity.isValidEntity(currentObject, this))) {
                    currentObjectToScreen();
                    salvarPreferenciaPesquisa();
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

        }
    }

    /**
     * Needs both objectToScreen and baseDAO, because the labels and tooltips come from the VO
     * class. After the labels it tries to restore the saved preference, and any ExceptionService
     * is logged and printed to the console.
     */
    private void showDetailedEntityFunction() {
        if ((getObjectToScreen() == null) || (baseDAO == null)) {
            return;
        }
        try {
            lblIdentificador.setText(getObjectToScreen().getLabelIdString(this.baseDAO.getVOClass()));
            txtIdentificador.setToolTipText(getObjectToScreen().getLabelIdString(this.baseDAO.getVOClass()));
            lblCustom.setText(getObjectToScreen().getLabelNameEntityString(this.baseDAO.getVOClass()));
            txtCustom.setToolTipText(getObjectToScreen().getLabelNameEntityString(this.baseDAO.getVOClass()));
            btnDetailedEntity.setToolTipText("Clique para ir ao recurso");

            verificarPreferenciaPesquisa();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            System.out.println("\n\n Argumento inválido para buscar o field");
        }
    }

    /**
     * Hands the DAO and the current object, which may be null, to the go-to strategy and shows any
     * error in a dialog.
     */
    private void goToEntity() {
        try {
            getGoResource().goToResource(baseDAO, getCurrentObject());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * objectFindChanged marks the end of a user-driven search, while changeEntity reports every
     * assignment of the current object.
     */
    private void changeSearchEntity() {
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
     * Toggles only the id field and the search button; the name field keeps its own state.
     */
    @Override
    public void setEnabled(boolean enabled) {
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

    /**
     * The go-to button opens the resource for the current object; the search button opens the
     * search dialog.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            searchEntity();
        } else if (e.getSource().equals(btnDetailedEntity)) {
            goToEntity();
        }
    }

    /**
     * The lookup runs every time the id field loses focus, including when focus moves to the
     * search button.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificador)) {
            searchEntityId();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void requestFocus() {
        txtIdentificador.requestFocus();
    }

    @Override
    public void clear() {
        clearScreen();
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public Nodo getNodo() {
        return nodo;
    }

    public void setNodo(Nodo nodo) {
        this.nodo = nodo;
    }

    public String getChavePesquisa() {
        return chavePesquisa;
    }

    public void setChavePesquisa(String chavePesquisa) {
        this.chavePesquisa = chavePesquisa;
    }

    /**
     * usuario and nodo are set only by setIndice, so this lookup does nothing until then. A
     * non-null result is cast to BusinessIntelligence, becomes the current object, notifies the
     * listeners and is shown.
     */
    private void verificarPreferenciaPesquisa() throws ExceptionService {

        if ((getUsuario() == null) || (getNodo() == null)) {
            return;
        }

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("chavePesquisa", getChavePesquisa());
        request.setAttribute("usuario", getUsuario());
        request.setAttribute("nodo", getNodo());
        BusinessIntelligence biPreferencial = (BusinessIntelligence) CoreServiceFactory.getServicePreferenciaPesquisa().execute(request, "findPreferenciaPesquisaBI");
        if (biPreferencial != null) {
            currentObject = biPreferencial;
            setCurrentObject(currentObject);
            currentObjectToScreen();
        }
    }

    /**
     * The guard checks the global logged user, but the request sends the usuario and nodo fields
     * and the key captured by the last setIndice. It is called only after a valid selection has
     * been shown.
     */
    private void salvarPreferenciaPesquisa() throws ExceptionService {
        if ((currentObject == null)
                || (StaticObjects.getUsuario() == null)
                || (StaticObjects.getUsuario().getIdentificador() == null)) {
            return;
        }

        CoreRequestContext request = new CoreRequestContext();
        request.setAttribute("chavePesquisa", getChavePesquisa());
        request.setAttribute("usuario", getUsuario());
        request.setAttribute("bi", currentObject);
        request.setAttribute("nodo", getNodo());
        CoreServiceFactory.getServicePreferenciaPesquisa().execute(request, "salvarPreferenciaPesquisa");
    }

}
