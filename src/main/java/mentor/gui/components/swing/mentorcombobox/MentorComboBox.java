/*
 * Panel pairing a ContatoComboBox with a small refresh button that reloads the list from a DAO
 * query. The caller supplies a CoreBaseDAO, optionally with filters and orderings, through
 * setCoreBaseDAO. Pressing the button, or calling updateComboBox, builds a BaseCriteria for the
 * DAO's value class, runs it, replaces the model and selects the first result, with optional
 * ComboBoxUpdateListener hooks around the swap. Item events from the inner combo are re-sourced to
 * this panel before reaching its single ItemListener, and the size setters keep at least 200x30.
 */
package mentor.gui.components.swing.mentorcombobox;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoControllerComponent;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;

import mentor.gui.components.swing.mentorcombobox.listeners.ComboBoxUpdateListener;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.finder.BaseOrder;
import mentorcore.service.CoreService;

public class MentorComboBox extends ContatoPanel implements ContatoControllerComponent, ActionListener, ItemListener {

    private ContatoComboBox contatoComboBox;
    private ContatoButton refreshButton;
    private CoreBaseDAO coreBaseDAO;
    private List<BaseFilter> restrictions;
    private List<BaseOrder> order;
    private static final TLogger logger = TLogger.get(MentorComboBox.class);
    /**
     * Only one listener is held; addItemListener overwrites it, so the latest registration
     * replaces earlier ones.
     */
    private ItemListener itemListener;
    private ComboBoxUpdateListener comboBoxUpdateListener;
    private Integer MIN_HEIGHT = 30;
    private Integer MIN_WIDHT = 200;

    /**
     * initFields must run first so the combo and button exist for buildInterface. Example: the
     * combo gets 200x30, this.setSize keeps the panel at 200x30 and shrinks the combo to 180x30,
     * and the preferred and minimum setters give the panel 200x30 and the combo 170x30.
     */
    public MentorComboBox() {
        this.initFields();
        this.buildInterface();
        this.contatoComboBox.setSize(MIN_WIDHT, MIN_HEIGHT);
        this.contatoComboBox.setPreferredSize(contatoComboBox.getSize());
        this.contatoComboBox.setMinimumSize(contatoComboBox.getSize());
        this.setSize(contatoComboBox.getSize());
        this.setPreferredSize(contatoComboBox.getPreferredSize());
        this.setMinimumSize(contatoComboBox.getMinimumSize());
        this.refreshButton.setReadWrite();
    }

    /**
     * Setting the DAO loads nothing; updateComboBox or the refresh button must be used to fill the
     * list.
     */
    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO) {
        this.coreBaseDAO = coreBaseDAO;
        this.refreshButton.setReadWrite();
    }

    /**
     * The list reference itself is stored, so later changes to it affect the next refresh; passing
     * null replaces the default empty list and updateComboBox then skips filters.
     */
    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO, List<BaseFilter> restrictions) {
        this.coreBaseDAO = coreBaseDAO;
        this.restrictions = restrictions;
        this.refreshButton.setReadWrite();
    }

    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO, List<BaseFilter> restrictions, List<BaseOrder> order) {
        this.coreBaseDAO = coreBaseDAO;
        this.restrictions = restrictions;
        this.order = order;
        this.refreshButton.setReadWrite();
    }

    /**
     * Does nothing while no DAO is set.
     */
    public void updateComboBox() throws ExceptionService, ExceptionNotFound {
        if (coreBaseDAO != null) {
            BaseCriteria b = BaseCriteria.create(coreBaseDAO.getVOClass());
            b.and();
            if (restrictions != null) {
                b.and().getFilters().addAll(restrictions);
            }
            // The three-argument setter can replace the empty default with null, so a null order
            // list is skipped.
            if (order != null) {
                b.getOrders().addAll(order);
            }
            List objects = CoreService.executeSearchRest(b, StaticObjects.getRepoObjects());
            // An empty result throws before the model is touched, so the items already shown stay
            // in place.
            if (objects == null || objects.isEmpty()) {
                throw new ExceptionNotFound("Nenhum objeto encontrado!");
            }
            if (comboBoxUpdateListener != null) {
                // The before hook runs only after a non-empty result, just before the model is
                // replaced.
                comboBoxUpdateListener.beforeUpdateComboBox(this);
            }
            this.getComboBox().setModel(new DefaultComboBoxModel(objects.toArray()));
            // A DefaultComboBoxModel built from an array already selects its first element, so
            // clearing the selection first makes selecting objects.get(0) a real change that item
            // listeners are told about.
            this.getComboBox().setSelectedIndex(-1);
            this.getComboBox().setSelectedItem(objects.get(0));
            if (comboBoxUpdateListener != null) {
                comboBoxUpdateListener.afterUpdateComboBox(this);
            }
        }
    }

    public void setModel(ComboBoxModel aModel) {
        this.getComboBox().setModel(aModel);
    }

    public ComboBoxModel getModel() {
        return this.getComboBox().getModel();
    }

    public void setSelectedItem(Object anObject) {
        this.getComboBox().setSelectedItem(anObject);
    }

    public void setSelectedIndex(int anIndex) {
        this.getComboBox().setSelectedIndex(anIndex);
    }

    public int getSelectedIndex() {
        return this.getComboBox().getSelectedIndex();
    }

    public Object getSelectedItem() {
        return this.getComboBox().getSelectedItem();
    }

    public void addItemListener(ItemListener l) {
        this.itemListener = l;
    }

    public List getObjects() {
        return this.getComboBox().getObjects();
    }

    public void setObjects(List objects) {
        this.getComboBox().setObjects(objects);
    }

    public void clearData() {
        this.getComboBox().clearData();
    }

    public void addItem(Object item) {
        this.getComboBox().addItem(item);
    }

    public void setComboBoxUpdateListener(ComboBoxUpdateListener comboBoxUpdateListener) {
        this.comboBoxUpdateListener = comboBoxUpdateListener;
    }

    public ComboBoxUpdateListener getComboBoxUpdateListener() {
        return comboBoxUpdateListener;
    }

    /**
     * The inner combo's maximum is 20 smaller in each direction, e.g. 300x50 gives 280x30; no
     * minimum clamp is applied here.
     */
    @Override
    public void setMaximumSize(Dimension maximumSize) {
        Dimension dimension = new Dimension(maximumSize.width - 20, maximumSize.height - 20);
        getComboBox().setMaximumSize(dimension);
        super.setMaximumSize(maximumSize);
    }

    /*
     * Implementing ContatoControllerComponent
     */
    @Override
    public void setReadOnly() {
        putClientProperty("ACCESS", 0);
    }

    @Override
    public void setReadWrite() {
        putClientProperty("ACCESS", 1);
    }

    @Override
    public void setReadWriteDontUpdate() {
        putClientProperty("ACCESS", 2);
    }

    @Override
    public void setDontController() {
        putClientProperty("ACCESS", -10);
    }

    /*
     * Implementing ActionListener
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // Failures, including the ExceptionNotFound for an empty result, are only logged, so the
        // user keeps seeing the old items with no dialog.
        if (e.getSource().equals(refreshButton)) {
            try {
                updateComboBox();
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    /*
     * Implementing ItemListener
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        // Swapping the source makes the forwarded event appear to come from this panel; restoring
        // it afterwards gives any later listener of the inner combo the original source.
        if (e.getSource().equals(getComboBox())) {
            Object provSource = e.getSource();
            e.setSource(this);
            if (itemListener != null) {
                itemListener.itemStateChanged(e);
            }
            e.setSource(provSource);
        }
    }

    /*
     * Interface Construction
     */
    private void initFields() {
        this.contatoComboBox = new ContatoComboBox();
        this.refreshButton = buildRefreshButton();
        // Default empty lists let the one- and two-argument setters leave filters or order unset
        // without nulls.
        this.restrictions = new ArrayList<>();
        this.order = new ArrayList<>();
        this.setLayout(new GridBagLayout());
        this.getComboBox().addItemListener(this);
        this.setSize(this.getComboBox().getSize());
        this.setPreferredSize(this.getComboBox().getPreferredSize());
    }

    private ContatoButton buildRefreshButton() {
        ContatoButton button = new ContatoButton();
        Dimension dimension = new Dimension(22, 22);
        button.setSize(dimension);
        button.setPreferredSize(dimension);
        button.setMinimumSize(dimension);
        button.setMaximumSize(dimension);
        button.setBorderPainted(false);
        button.setIcon(new ImageIcon(ImageProviderFact.get().getImageConnect()));
        button.addActionListener(this);
        button.setReadOnly();
        return button;
    }

    private void buildInterface() {
        // In GridBagConstraints, fill 1 is BOTH, fill 0 is NONE and anchor 23 is FIRST_LINE_START;
        // the combo has zero weight while the button's cell has weight 1, so extra space goes to
        // the button's cell.
        this.add(getComboBox(), buildGridBagLayout(0, 0, 0, 0, 1, 23));
        this.add(refreshButton, buildGridBagLayout(1, 0, 1, 1, 0, 23));
    }

    private static GridBagConstraints buildGridBagLayout(Integer gridX, Integer gridY, Integer weightX, Integer weightY, Integer fill, Integer anchor) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = gridX;
        gridBagConstraints.gridy = gridY;
        gridBagConstraints.weightx = weightX;
        gridBagConstraints.weighty = weightY;
        gridBagConstraints.anchor = anchor;
        gridBagConstraints.fill = fill;
        return gridBagConstraints;
    }

    @Override
    public void setPreferredSize(Dimension preferredSize) {
        // Example: 150x20 becomes 200x30 for the panel and 170x30 for the combo, leaving 30 pixels
        // of width for the button.
        Dimension d = checkMinimunDimension(preferredSize);
        super.setPreferredSize(d);
        getComboBox().setPreferredSize(new Dimension(d.width - 30, d.height));
    }

    @Override
    public void setMinimumSize(Dimension minimumSize) {
        Dimension d = checkMinimunDimension(minimumSize);
        super.setMinimumSize(d);
        getComboBox().setMinimumSize(new Dimension(d.width - 30, d.height));
    }

    /**
     * Each dimension is raised to its minimum separately; e.g. 250x10 becomes 250x30.
     */
    private Dimension checkMinimunDimension(Dimension d) {
        int height = d.height;
        int width = d.width;
        if (height < MIN_HEIGHT) {
            height = MIN_HEIGHT;
        }
        if (width < MIN_WIDHT) {
            width = MIN_WIDHT;
        }
        return new Dimension(width, height);
    }

    @Override
    public void setSize(Dimension d) {
        // Clamps first, then gives the combo 20 less width; e.g. 100x20 becomes a 200x30 panel
        // with a 180x30 combo.
        d = checkMinimunDimension(d);
        getComboBox().setSize(d.width - 20, d.height);
        super.setSize(d);
    }

    @Override
    public void setSize(int width, int height) {
        // Unlike the Dimension overload this does not clamp: 100x20 gives the panel 100x20 and the
        // combo 80x20.
        getComboBox().setSize(width - 20, height);
        super.setSize(width, height);
    }

    /**
     * Listeners added straight to this combo get events with the combo as source, bypassing the
     * re-sourcing in itemStateChanged.
     */
    public ContatoComboBox getComboBox() {
        return contatoComboBox;
    }

}
