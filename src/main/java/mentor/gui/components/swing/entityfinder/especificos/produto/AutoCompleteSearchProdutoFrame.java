/*
 * Swing panel for choosing one product record. It offers three ways to pick one: typing an id or
 * code into the masked field, which is resolved when that field loses focus; typing into the name
 * field, which drives an autocomplete popup; or opening a search frame with the find button.
 * Whatever is chosen becomes currentObject. Each assignment notifies objectChanged listeners, and
 * each search path also notifies objectFindChanged. Lookup, display, validation and navigation go
 * through pluggable strategy objects, which get defaults in initListeners. The constructor must
 * run initComponents, initListeners and initFields in that order, because build needs both the
 * widgets and autoSelectorQuery to exist.
 */
package mentor.gui.components.swing.entityfinder.especificos.produto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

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
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import mentor.dao.DAOFactory;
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
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class AutoCompleteSearchProdutoFrame extends ContatoPanel implements ActionListener, FocusListener, ContatoClearComponent, DefaultAutoSelectorListener {

    private Object currentObject; // Objeto atual do componente
    private CoreBaseDAO baseDAO;// DAO da entidade
    /**
     * Shared by reference with autoSelectorQuery and with the id and search-frame lookups. A
     * setter may replace it with null; searchEntity then substitutes an empty list, while the id
     * lookup passes it through unchanged.
     */
    private List<BaseFilter> restrictions = new ArrayList<BaseFilter>(); //Restrições
    /**
     * Starts empty; the constructor's build call replaces it with codigoAuxiliar and nome, which
     * become the autocomplete search fields.
     */
    private String[] fields = new String[]{};
    protected TLogger logger = TLogger.get(this.getClass());
    /**
     * A plain list, so adding the same listener twice makes it receive every notification twice.
     */
    private List< EntityChangedListener> listeners = new ArrayList<EntityChangedListener>(); //listener para quando o obj mudar
    private GoResourceInterface goResource;//IR para o recurso do objeto
    private ObjectToScreenInterface objectToScreen; //Funcoes OBJ -> Tela
    private FinderEntityInterface finderEntity; //Tela buscar get
    private ValidateEntityInterface validadeEntity; //Funcao para validar o objeto
    private EntityInitializer entityInitializer; //Funcao para incializar a entidade apos ter sido selecionada
    private DefaultFormatterFactory defaultFormatterFactory;//Formatter do textField
    /**
     * Created in initFields and handed to defaultAutoSelectorFrame, so any DAO, field, restriction
     * or length change made here also reaches the popup's query.
     */
    private DefaultAutoSelectorQuery autoSelectorQuery;
    /**
     * Popup attached to txtCustom; when a row is chosen it calls back registroSelecionado.
     */
    private DefaultAutoSelectorFrame defaultAutoSelectorFrame;
    /**
     * Access state; it is mirrored onto child components only through setCurrentState.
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
     * Order matters: initListeners needs the buttons and id field from initComponents, and
     * initFields calls build, which dereferences autoSelectorQuery through setBaseDAO.
     */
    public AutoCompleteSearchProdutoFrame() {
        initComponents();
        initListeners();
        initFields();
    }

    /**
     * Lays the panel out on a two-row grid: labels in row 0, inputs in row 1. Columns are 0 for
     * id, 1 for name, 2 for unit, 3 for NCM, 7 for the find button and 8 for the detail button.
     */
    private void initComponents() {

        btnPesquisar = new ContatoButton();
        lblIdentificador = new ContatoLabel();
        lblCustom = new ContatoLabel();
        // txtCustom, txtUnidadeMedida and txtNCM come from getContatoTextField rather than a plain
        // constructor.
        txtCustom = getContatoTextField();
        btnDetailedEntity = new ContatoButton();
        txtIdentificador = new ContatoMaskTextField();
        txtUnidadeMedida = getContatoTextField();
        lblCustom1 = new ContatoLabel();
        txtNCM = getContatoTextField();
        lblCustom2 = new ContatoLabel();

        setBorder(BorderFactory.createTitledBorder(""));

        btnPesquisar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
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

        lblCustom.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(lblCustom, gridBagConstraints);

        txtCustom.setMinimumSize(new Dimension(300, 20));
        txtCustom.setPreferredSize(new Dimension(300, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtCustom, gridBagConstraints);

        btnDetailedEntity.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/atention.png"))); // NOI18N
        btnDetailedEntity.setMaximumSize(new java.awt.Dimension(120, 20));
        btnDetailedEntity.setMinimumSize(new java.awt.Dimension(30, 20));
        btnDetailedEntity.setPreferredSize(new java.awt.Dimension(30, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this last cell has nonzero weights, so extra panel space goes to column 8 and the
        // other cells stay packed to the top left.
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

        txtUnidadeMedida.setMinimumSize(new Dimension(50, 20));
        txtUnidadeMedida.setPreferredSize(new Dimension(50, 20));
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

        txtNCM.setMinimumSize(new Dimension(70, 20));
        txtNCM.setPreferredSize(new Dimension(70, 20));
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
     * Nesse método ira se esconder o botão de buscar (btnPesquisar) e o campo
     * de texto (txtCustom)onde é informado o nome ou atribuido valor
     */
    public void setShowOnly(Boolean state, Boolean showDetailed) {
        // state and showDetailed act independently. For example, (true, true) gives a disabled
        // read-only id field with no find button, while the name field and label stay visible.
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

    /**
     * Retorna o valor atual do componente
     *
     * @return Valor do componente
     */
    public Object getValue() {
        return getCurrentObject();
    }

    /**
     * Seta o base do DAO
     */
    public void setBaseDAO(CoreBaseDAO baseDAO) {
        this.baseDAO = baseDAO;
        // Besides storing the DAO, this pushes it into the autocomplete query and refreshes labels
        // and tooltips from the DAO's value-object class.
        autoSelectorQuery.setDao(baseDAO);
        showDetailedEntityFunction();
    }

    /**
     * Seta o base do DAO com as restrições definidas
     */
    public void setBaseDAO(CoreBaseDAO baseDAO, List<BaseFilter> restrictions) {
        this.baseDAO = baseDAO;
        // The same list instance is kept here and given to the query, so later changes to it
        // affect both.
        this.restrictions = restrictions;
        autoSelectorQuery.setDao(baseDAO);
        autoSelectorQuery.setRestrictions(restrictions);
        showDetailedEntityFunction();
    }

    /**
     * Busca o valor do DAO
     *
     * @return CoreBaseDAO
     */
    public CoreBaseDAO getBaseDAO() {
        return baseDAO;
    }

    /**
     * Método responsável pela populaçao do campo txtIdentificador e campo da
     * descrcição (txtcustom)
     */
    public void currentObjectToScreen() {
        if (getCurrentObject() != null) {
            try {
                // With a NumberFormatter installed, the id string is parsed through stringToValue
                // so the field holds a numeric value; for example "15" becomes the formatter's
                // number for 15. Any other formatter receives the raw string.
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

            // The current object is treated as a Produto here. Unit symbol and NCM code are each
            // written only when the product has that association.
            Produto produto = (Produto) getCurrentObject();
            if ((produto != null) && (produto.getUnidadeMedida() != null)) {
                txtUnidadeMedida.setText(produto.getUnidadeMedida().getSigla());
            }

            if ((produto != null) && (produto.getNcm() != null)) {
                txtNCM.setText(produto.getNcm().getCodigo());
            }

        } else {
            // With no current object, the name field shows a placeholder text and unit and NCM are
            // emptied, while the id field keeps what the user typed.
            txtCustom.setText("registro inexistente");
            txtUnidadeMedida.clear();
            txtNCM.clear();
        }
    }

    /**
     * Método para limpar a tela
     */
    public void clearScreen() {
        // Goes through setCurrentObject, so objectChanged listeners are told about the null. The
        // unit and NCM fields are not touched here.
        setCurrentObject(null);
        txtIdentificador.setValue(null);
        txtCustom.setText(null);
    }

    /**
     * Adiciona um Listener para quando o objeto proncipal for mudado
     *
     * @param entityChangedListener
     */
    public void addEntityChangedListener(EntityChangedListener entityChangedListener) {
        listeners.add(entityChangedListener);
    }

    /**
     * Remove o listener desse componente
     *
     * @param entityChangedListener
     */
    public void removeListener(EntityChangedListener entityChangedListener) {
        // List.remove(Object) drops only the first matching entry, so a listener added twice stays
        // registered once after one removal.
        if (entityChangedListener != null) {
            if (listeners.contains(entityChangedListener)) {
                listeners.remove(entityChangedListener);
            }
        }
    }

    @Deprecated
    public void setEntityInitializer(EntityInitializer entityInitializer) {
        // When set, it receives each object found by the search frame or the id lookup before that
        // object becomes current. Selections from the autocomplete popup do not pass through it.
        this.entityInitializer = entityInitializer;
    }

    /**
     * Remove todos os listeners
     */
    public void removeAllListeners() {
        listeners.clear();
    }

    /**
     * Objeto atual do componente
     *
     * @param currentObject
     */
    public void setCurrentObject(Object currentObject) {
        // Updates state and notifies objectChanged but leaves the screen as is;
        // setAndShowCurrentObject also renders the object.
        this.currentObject = currentObject;
        changeEntity();
    }

    public void setAndShowCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
        changeEntity();
        currentObjectToScreen();
    }

    /**
     * Retorna o objeto do compoornete Depende de como foi setado o objeto
     *
     * @return
     */
    public Object getCurrentObject() {
        return currentObject;
    }

    public GoResourceInterface getGoResource() {
        return goResource;
    }

    /**
     * Seta a interface para ir ao recurso
     */
    public void setGoResource(GoResourceInterface goResource) {
        this.goResource = goResource;
    }

    public ObjectToScreenInterface getObjectToScreen() {
        return objectToScreen;
    }

    /**
     * Se implementar o objeto. Certifique de fazer todos métodos
     */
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
        // Tags the id field and find button with the state under the client property key "ACCESS";
        // the rest of the panel gets no such tag here.
        txtIdentificador.putClientProperty("ACCESS", currentState);
        btnPesquisar.putClientProperty("ACCESS", currentState);
    }

    public DefaultFormatterFactory getDefaultFormatterFactory() {
        return defaultFormatterFactory;
    }

    public void setDefaultFormatterFactory(DefaultFormatterFactory defaultFormatterFactory) {
        this.defaultFormatterFactory = defaultFormatterFactory;
        // Installed on the id field; currentObjectToScreen later checks this factory's default
        // formatter to decide whether ids are parsed as numbers.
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

    /**
     * Retorna o botão para ir a tela de detalhamento da entidade Seria do lado
     * Direito
     */
    public ContatoButton getButtonDetailedEntity() {
        return btnDetailedEntity;
    }

    public ContatoButton getBtnPesquisar() {
        return btnPesquisar;
    }

    public void manageStateComponents() {
        ContatoManageComponents.manageComponentsStateInternal(this, getCurrentState(), false, 4);
    }

    /**
     * Retorna o nome da entidade atual do objeto
     */
    public String getEntityName() {
        try {
            // Label text comes from the DAO's value-object class. On ExceptionService the error is
            // logged and an empty string is returned.
            return objectToScreen.getLabelNameEntityString(baseDAO.getVOClass());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            return "";
        }
    }

    /**
     * Inicializa os Listeners desse compoont Aqui que setamos as interfaces
     * padroes
     */
    private void initListeners() {
        // setObjectToScreen also runs showDetailedEntityFunction, which does nothing yet because
        // baseDAO is still null. Labels get their real text once build sets the DAO in initFields.
        setGoResource(new GoResourceDefaultImp());
        setObjectToScreen(new ObjectToScreenDefaultImp());
        setFinderEntity(new FinderEntityDefaultImp());
        setValidadeEntity(new ValidateEntityDefaultImp());
        // Both buttons are routed to actionPerformed, and focus loss on the id field to focusLost.
        btnPesquisar.addActionListener(this);
        txtIdentificador.addFocusListener(this);
        btnDetailedEntity.addActionListener(this);
    }

    private void initFields() {
        btnDetailedEntity.setDontController();
        // A long formatter, so currentObjectToScreen takes the numeric path and the id field holds
        // numbers.
        setDefaultFormatterFactory(ContatoFormatterUtil.getDefaultLongFormatter());
        autoSelectorQuery = new DefaultAutoSelectorQuery();
        // The popup shares autoSelectorQuery, starts closed and reports selections back through
        // this panel's registroSelecionado.
        defaultAutoSelectorFrame = new DefaultAutoSelectorFrame(txtCustom, autoSelectorQuery);
        defaultAutoSelectorFrame.close();
        defaultAutoSelectorFrame.setListener(this);
        txtCustom.setSelectAllOnFocusGained(true);
        // Unit and NCM are display-only; they are filled from the product in
        // currentObjectToScreen.
        txtUnidadeMedida.setReadOnly();
        txtNCM.setReadOnly();
        txtNCM.setEditable(false);
        txtUnidadeMedida.setEditable(false);
        // Product DAO, autocomplete over codigoAuxiliar and nome, identificador as the key column
        // returned to registroSelecionado, and a minimum length of 1.
        build(DAOFactory.getInstance().getDAOProduto(), new String[]{"codigoAuxiliar", "nome"}, "identificador", 1);
    }

    private void searchEntity() {
        try {
            // Opens the finder's search frame with the restrictions, or an empty list when they
            // are null.
            Object current = getFinderEntity().findBySearchFrame(baseDAO,
                    (restrictions != null ? restrictions : new ArrayList<BaseFilter>()), false);
            if (entityInitializer != null) {
                entityInitializer.initializeEntity(current, this);
            }
            // The found object becomes current, notifying objectChanged, before it is validated. A
            // rejected object is then cleared, which fires objectChanged again with null.
            setCurrentObject(current);
            if (validadeEntity.isValidEntity(currentObject, this)) {
                currentObjectToScreen();
            } else {
                clearScreen();
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Sits outside the try, so objectFindChanged fires even when the search threw an
        // ExceptionService.
        changeSearchEntity();
    }

    private void searchEntityId() {
        // Lookup cascade on the typed text. Blank or whitespace-only text skips to clearing the
        // panel.
        if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().trim().length() > 0)) {
            try {
                Object current = null;
                // The auxiliary-code lookup runs first, and only when the billing options enable
                // auxiliary product codes.
                if (ToolMethods.isAffirmative(StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto())) {
                    ServiceProdutoImpl service = Context.get(ServiceProdutoImpl.class);
                    current = service.getByCodigoAuxiliar(txtIdentificador.getText());
                }
                // If nothing was found and id lookup is enabled, the text is tried as an id, but
                // only when it is shorter than 10 characters.
                if ((current == null) && ToolMethods.isAffirmative(StaticObjects.getOpcoesFaturamento().getUsarIdProduto())) {
                    if ((txtIdentificador.getText() != null) && (txtIdentificador.getText().length() < 10)) {
                        current = getFinderEntity().findByID(baseDAO, txtIdentificador.getText(), restrictions, false);
                    }
                }
                if ((current == null) && ToolMethods.isAffirmative(StaticObjects.getOpcoesFaturamento().getUsarIdProduto())) {
                    if (txtIdentificador.getText().length() < 10) {
                        current = getFinderEntity().findByID(baseDAO, txtIdentificador.getText(), restrictions, false);
                    }
                }
                // Last resort is a barcode lookup, for digit-only text of 7 or more characters.
                // For example, "7891234567890" has 13 digits: it skips the id step (13 ≥ 10) and
                // is looked up as a barcode.
                if ((current == null)
                        && ToolString.isAIntegerNumber(txtIdentificador.getText())
                        && (txtIdentificador.getText().length() >= 7)) {
                    ServiceProdutoImpl service = Context.get(ServiceProdutoImpl.class);
                    current = service.getByCodigoBarras(txtIdentificador.getText());

                }
                // Compared against the previous object before setCurrentObject replaces it.
                // Re-finding the same product therefore still fires objectChanged but not
                // objectFindChanged.
                Boolean equal = false;
                if (currentObject != null && current != null) {
                    if (current.equals(currentObject)) {
                        equal = true;
                    }
                }
                if (entityInitializer != null) {
                    entityInitializer.initializeEntity(current, this);
                }
                setCurrentObject(current);
                // A valid result is shown, and focus moves past the name field to the next
                // component; a null or rejected result clears the panel instead.
                if (currentObject != null && validadeEntity.isValidEntity(currentObject, this)) {
                    currentObjectToScreen();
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
            // Emptying the id field clears the selection and still reports a find event with null.
            clearScreen();
            changeSearchEntity();
        }
    }

    /**
     * Função que ira ser aplicada a qual pegara os field da entidade do seu
     * componento Seja pleo implementação ou DEFAULT
     *
     */
    private void showDetailedEntityFunction() {
        // Does nothing until both the display strategy and the DAO are set; it runs again whenever
        // either one changes.
        if (getObjectToScreen() != null && baseDAO != null) {
            try {
                lblIdentificador.setText(getObjectToScreen().getLabelIdString(baseDAO.getVOClass()));
                txtIdentificador.setToolTipText(getObjectToScreen().getLabelIdString(baseDAO.getVOClass()));
                lblCustom.setText(getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass()));
                txtCustom.setToolTipText(getObjectToScreen().getLabelNameEntityString(baseDAO.getVOClass()));
                btnDetailedEntity.setToolTipText("Clique para ir ao recurso");
            } catch (ExceptionService ex) {
                // On ExceptionService the error is logged and printed to standard output, and
                // labels and tooltips keep their previous text.
                logger.error(ex.getClass(), ex);
                System.out.println("\n\n Argumento inválido para buscar o field");
            }
        }
    }

    private void goToEntity() {
        try {
            // The DAO and current object, which may be null, are handed to the navigation
            // strategy.
            getGoResource().goToResource(baseDAO, getCurrentObject());
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Notifica os listeners de que uma entidade foi buscada no componente
     */
    private void changeSearchEntity() {
        // Iterates the live ArrayList, so a listener that adds or removes listeners during this
        // call makes the iterator throw ConcurrentModificationException.
        for (Iterator< EntityChangedListener> it = listeners.iterator(); it.hasNext();) {
            EntityChangedListener c = it.next();
            c.objectFindChanged(currentObject, this);
        }
    }

    /**
     * Notifica os listeners de que o objeto atual mudou
     */
    private void changeEntity() {
        for (Iterator< EntityChangedListener> it = listeners.iterator(); it.hasNext();) {
            EntityChangedListener c = it.next();
            c.objectChanged(currentObject, this);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the id field and find button follow the enabled flag; the name field and its
        // autocomplete stay as they were.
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
        // Dispatch by event source; other sources are ignored.
        if (e.getSource().equals(btnPesquisar)) {
            searchEntity();
        } else if (e.getSource().equals(btnDetailedEntity)) {
            goToEntity();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Runs the lookup every time the id field loses focus, even when its text has not changed.
        // The equality check in searchEntityId keeps repeats from firing objectFindChanged.
        if (e.getSource().equals(txtIdentificador)) {
            searchEntityId();
        }
    }

    @Override
    public void requestFocus() {
        // Sends focus to the id field instead of the panel itself.
        txtIdentificador.requestFocus();
    }

    @Override
    public void clear() {
        clearScreen();
    }

    /**
     * Campos que serão buscados dentro da vo localizada
     *
     * @return Campos buscaveis
     */
    public String[] getFields() {
        return fields;
    }

    /**
     * @param fields the fields to set
     */
    public void setFields(String[] fields) {
        this.fields = fields;
        // Kept here and pushed into the shared query, which must already exist.
        autoSelectorQuery.setFields(fields);
    }

    /**
     * Configura o DAO, os campos de busca, o campo id e o tamanho mínimo da
     * busca
     *
     * @param dao
     * @param fields
     * @param fieldID
     * @param minimunLengh
     */
    public void build(CoreBaseDAO dao, String[] fields, String fieldID, int minimunLengh) {
        // setBaseDAO runs first so the query has its DAO and labels are refreshed. The
        // restrictions field and the query's restrictions are left as they were.
        setBaseDAO(dao);
        setFields(fields);
        autoSelectorQuery.setMinimunLenght(minimunLengh);
        autoSelectorQuery.setFieldId(fieldID);
    }

    /**
     * Configura o componente como em build, aplicando também as restrições
     *
     * @param dao
     * @param fields
     * @param fieldID
     * @param minimunLengh
     * @param restrictions (BaseFilter) list
     */
    public void buildRestrictions(CoreBaseDAO dao, String[] fields, String fieldID, int minimunLengh, List<BaseFilter> restrictions) {
        // Restrictions are stored before setBaseDAO, but the single-argument setBaseDAO does not
        // pass them on. They reach the query only through the last line of this method.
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
            // selecionado[0] is used as the primary key to load the full record through the base
            // DAO. If that load throws, setCurrentObject is never called and the previous object
            // stays current.
            setCurrentObject(Service.simpleFindByPrimaryKey(getBaseDAO(), selecionado[0]));
            currentObjectToScreen();
            txtCustom.transferFocus();
            // The popup path skips entityInitializer and validation and always fires
            // objectFindChanged, even when the same product is chosen again.
            changeSearchEntity();

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao carregar o registro.");
        }
    }

    private ContatoTextField getContatoTextField() {
        // Anonymous subclass whose focus handling defers entirely to the superclass.
        ContatoTextField c = new ContatoTextField() {
            @Override
            protected void processFocusEvent(FocusEvent e) {
                super.processFocusEvent(e);
            }

        };
        return c;
    }
}
