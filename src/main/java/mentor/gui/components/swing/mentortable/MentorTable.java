/*
 * A Swing table built on ContatoTable that passes rows added through addRows or addRow through
 * optional hooks before storing them: an initializer, a transformer, a validation listener, and a
 * duplicate filter. Registered insert buttons open a finder search over the configured DAO and
 * load the results behind a wait dialog. Registered remove buttons delete the selected rows after
 * a confirmation, optionally through a delete-action hook. A right click can offer a popup that
 * opens the frame linked to the DAO's entity class. That frame is resolved from static fields of
 * PathFrame, their Resource idNodo, and the frame class name stored on the matching Nodo record.
 * addRowsWithoutValidation is the only way shown to add rows while skipping every hook.
 */
package mentor.gui.components.swing.mentortable;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementortools.tools.reflections.ToolReflections;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoTable;
import contato.swing.table.model.ContatoTableModel;

import contatocore.anotations.resource.Resource;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.PathFrame;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectDeleteAction;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectInitializer;
import mentor.gui.components.swing.mentortable.interfaces.TableObjectTransformer;
import mentor.gui.components.swing.mentortable.interfaces.TableValidationListener;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.gui.model.LinkClass;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.finder.BaseFilter;

public class MentorTable extends ContatoTable implements ActionListener, MouseListener {

    /**
     * actionPerformed matches the event source against this list to decide that a finder search
     * should run.
     */
    private List<ContatoButton> insertButtons = new ArrayList<ContatoButton>();
    /**
     * Filled by addRemoveButton; a click from any of these deletes the selection after asking the
     * user.
     */
    private List<ContatoButton> deleteButtons = new ArrayList<ContatoButton>();

    /**
     * Serves two uses: the finder search on insert, and the entity class (getVOClass) behind the
     * go-to-resource option.
     */
    private CoreBaseDAO coreBaseDAO;

    private TableValidationListener tableValidationListener;
    private TableObjectTransformer tableObjectTransformer;
    private TableObjectInitializer tableObjectInitializer;
    private TableObjectDeleteAction tableObjectDeleteAction;

    /**
     * Only ever assigned a non-empty list, so null means the finder search runs with no filters.
     */
    private List<BaseFilter> restrictions;

    /**
     * When true, appended rows that already equal an object in the table are dropped; showMessage
     * decides whether the user is told.
     */
    private Boolean checkDuplicateObjects = false;
    private Boolean showMessage = true;
    /**
     * Off by default, so right clicks show nothing until setShowGoToResourceOption(true) is
     * called.
     */
    private Boolean showGoToResourceOption = false;

    /**
     * Every constructor calls initListeners so the table receives its own mouse clicks for the
     * go-to-resource popup.
     */
    public MentorTable() {
        super();
        initListeners();
    }

    public MentorTable(boolean autoCreateRowSorter, ContatoTable.AddObjectsToTableKeyEvent addObjectsToTable) {
        super(autoCreateRowSorter, addObjectsToTable);
        initListeners();
    }

    public MentorTable(ContatoTable.AddObjectsToTableKeyEvent addObjectsToTableKeyEvent) {
        super(addObjectsToTableKeyEvent);
        initListeners();
    }

    /**
     * A null button is ignored. Adding the same button twice registers this listener twice, so one
     * click runs two searches.
     */
    public void addInsertButton(ContatoButton insertButton) {
        if (insertButton != null) {
            insertButton.addActionListener(this);
            insertButtons.add(insertButton);
        }
    }

    /**
     * A null argument keeps the DAO already set instead of clearing it.
     */
    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO) {
        if (coreBaseDAO != null) {
            this.coreBaseDAO = coreBaseDAO;
        }
    }

    /**
     * A null or empty list leaves the earlier restrictions in place, which are null unless set
     * before.
     */
    public void setCoreBaseDAO(CoreBaseDAO coreBaseDAO, List<BaseFilter> restrictions) {
        setCoreBaseDAO(coreBaseDAO);
        if (restrictions != null && !restrictions.isEmpty()) {
            this.restrictions = restrictions;
        }
    }

    /**
     * Like the transformer and initializer setters, this ignores null, so a hook cannot be removed
     * once set; setTableObjectDeleteAction accepts null.
     */
    public void setTableValidationListener(final TableValidationListener tableValidationListener) {
        if (tableValidationListener != null) {
            this.tableValidationListener = tableValidationListener;
        }
    }

    public void setTableObjectTransformer(final TableObjectTransformer tableObjectTransformer) {
        if (tableObjectTransformer != null) {
            this.tableObjectTransformer = tableObjectTransformer;
        }
    }

    public void setTableObjectInitializer(final TableObjectInitializer tableObjectInitializer) {
        if (tableObjectInitializer != null) {
            this.tableObjectInitializer = tableObjectInitializer;
        }
    }

    /**
     * This overload also turns the duplicate message back on.
     */
    public void setCheckDuplicateObjects(final Boolean checkDuplicateObjects) {
        this.checkDuplicateObjects = checkDuplicateObjects;
        this.showMessage = true;
    }

    public void setCheckDuplicateObjects(final Boolean checkDuplicateObjects, final Boolean showMessage) {
        this.checkDuplicateObjects = checkDuplicateObjects;
        this.showMessage = showMessage;
    }

    public void setShowMessage(final Boolean showMessage) {
        this.showMessage = showMessage;
    }

    /**
     * Returns null whenever the current model is not a StandardTableModel, as well as when the key
     * is absent.
     */
    public Object getTableAttribute(String key) {
        if (getModel() instanceof StandardTableModel) {
            return ((StandardTableModel) getModel()).getTableAttribute(key);
        }
        return null;
    }

    /**
     * Does nothing when the model is not a StandardTableModel.
     */
    public void setTableAttribute(String key, Object value) {
        if (getModel() instanceof StandardTableModel) {
            ((StandardTableModel) getModel()).setTableAttribute(key, value);
        }
    }

    public void setTableObjectDeleteAction(TableObjectDeleteAction tableObjectDeleteAction) {
        this.tableObjectDeleteAction = tableObjectDeleteAction;
    }

    public void setShowGoToResourceOption(Boolean showGoToResourceOption) {
        this.showGoToResourceOption = showGoToResourceOption;
    }

    private void initListeners() {
        addMouseListener(this);
    }

    /**
     * Keeps incoming objects that are not already in the table, using contains (equals). For
     * example, a table holding [A, B] and incoming [B, C] yields [C] and shows the info message.
     * Duplicates inside the incoming list are not compared with each other. When checking is off,
     * the same list is returned untouched.
     */
    private List<Object> validateDuplicateObjects(final List<Object> objects) {
        Boolean removed = false;
        if (checkDuplicateObjects) {
            List<Object> tableObjects = getObjects();
            List<Object> ret = new ArrayList<Object>();
            for (Object o : objects) {
                if (!tableObjects.contains(o)) {
                    ret.add(o);
                } else {
                    removed = true;
                }
            }
            if (removed && showMessage) {
                DialogsHelper.showInfo("Alguns itens não foram adicionados na tabela por já estarem na mesma!");
            }
            return ret;
        }
        return objects;
    }


    /**
     * Rows load through addRows with append true, so every hook in executeListeners runs,
     * including the duplicate filter.
     */
    private void loadObjectsOnScreen(final List objects) {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                addRows(objects, true);
            }
        };
        // The message is set before execute so the wait dialog shows it.
        ThreadExecuteWithWait.setMessage("Carregando objetos na tela...");
        ThreadExecuteWithWait.execute(execute);
    }

    /**
     * Uses the filtered finder only when restrictions were set; the chosen objects are then loaded
     * on screen.
     */
    private void performSearch() {
        List objects;
        if (restrictions != null) {
            objects = FinderFrame.find(coreBaseDAO, restrictions);
        } else {
            objects = FinderFrame.find(coreBaseDAO);
        }
        loadObjectsOnScreen(objects);
    }

    /**
     * Each hook receives this table and the output of the previous step, in a fixed order:
     * initializer, transformer, validation, duplicate filter. The last two run only when append is
     * true. For example, addRows(list, false) passes only through the initializer and the
     * transformer.
     */
    private List<Object> executeListeners(List<Object> objects, Boolean append) {
        if (tableObjectInitializer != null) {
            objects = tableObjectInitializer.initializeTableObjects(this, objects);
        }
        if (tableObjectTransformer != null) {
            objects = tableObjectTransformer.transformObject(this, objects);
        }
        if (tableValidationListener != null && append) {
            objects = tableValidationListener.validateObjects(this, objects);
        }
        if (append) {
            objects = validateDuplicateObjects(objects);
        }
        return objects;
    }

    /**
     * The popup opens at the click coordinates and holds a single item that triggers
     * executeGoToResource.
     */
    private void showGoToResourceOption(int x, int y) {
        JPopupMenu jPopupMenu = new JPopupMenu();

        JMenuItem jMenuItem = new JMenuItem(getGoToResourceMessage());

        jMenuItem.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                executeGoToResource();
            }
        });

        jPopupMenu.add(jMenuItem);

        jPopupMenu.show(this, x, y);
    }

    /**
     * Returns null when there is no DAO or the DAO has no entity class; mouseClicked checks for
     * this before any popup appears.
     */
    private String getGoToResourceClassName() {
        if ((coreBaseDAO != null) && (coreBaseDAO.getVOClass() != null)) {
            return ToolReflections.getDescName(coreBaseDAO.getVOClass());
        }
        return null;
    }

    private String getGoToResourceMessage() {
        return "Ir para " + getGoToResourceClassName();
    }

    /**
     * Resolution chain: find the PathFrame field whose value is the entity class, read its
     * Resource idNodo, load that Nodo, and load the class named by its frame class. Any failure
     * along the way returns null, including exceptions, which are printed and swallowed.
     */
    private Class getGoToResourceFrameClass() {

        try {
            Class path = PathFrame.class;
            Field fieldClass = getField(path, coreBaseDAO.getVOClass());

            if (fieldClass == null) {
                return null;
            }

            Integer idNodo = findIdNodoField(fieldClass.getAnnotations());
            if (idNodo == null) {
                return null;
            }

            // The annotation's int id is widened to Long to serve as the Nodo primary key.
            Nodo nodo = (Nodo) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAONodo(), Long.valueOf(idNodo));
            if (nodo == null) {
                return null;
            }
            // A frame class name that cannot be loaded throws, which ends in the catch and yields
            // null.
            return Class.forName(nodo.getFrameClass());
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }


    /**
     * Reads each declared field with get(null), so it expects static fields holding Class values.
     * Reflective exceptions reach getGoToResourceFrameClass, which turns them into null.
     */
    private Field getField(Class c, Class entity) throws Exception{
        Field[] f = c.getDeclaredFields();
        for (Field fi : f){
            if (fi.get(null) != null && fi.get(null).equals(entity)){
                return fi;
            }
        }
        return null;
    }

    /**
     * The first Resource annotation found decides the id; the order of any further ones is not
     * considered.
     */
    private Integer findIdNodoField(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Resource) {
                Resource r = (Resource) annotation;
                return r.idNodo();
            }
        }
        return null;
    }

    /**
     * goToResource runs behind a wait dialog whose message names the entity.
     */
    private void executeGoToResource() {
        ExecuteWithWait execute = new ExecuteWithWait() {
            @Override
            public void execute() {
                goToResource();
            }
        };
        ThreadExecuteWithWait.execute(execute, "Carregando " + getGoToResourceClassName() + "...");
    }

    /**
     * Resolves the frame class again, which repeats the Nodo lookup, and hands the current
     * selection to the dispatcher as the list to show.
     */
    private void goToResource() {
        MenuDispatcher.processLinkGoToResource(new LinkClass(getGoToResourceFrameClass()).setCurrentList(getSelectedObjects()));
    }

    @Override
    public void deleteSelectedRowsFromStandardTableModel(final boolean showMessage) {
        int[] rows = getSelectedRows();

        if (getModel() instanceof ContatoTableModel) {
            ContatoTableModel model = (ContatoTableModel) getModel();
            if (rows.length > 0) {
                // Only answer 0 from the question dialog counts as confirmation; any other answer
                // returns with nothing deleted.
                if ((showMessage) && (0 != ContatoDialogsHelper.showQuestion("Remover itens?"))) {
                    return;
                }
                // Rows are walked from the highest selected index down so that deleting one row
                // does not shift the indexes of rows still to be visited. The presence check skips
                // any selected object that an earlier delete action has already removed from the
                // model.
                List selectedObjects = getSelectedObjects();
                for (int i = rows.length - 1; i >= 0; i--) {
                    if (model.getObjects().contains(selectedObjects.get(i))) {
                        if (tableObjectDeleteAction != null) {
                            // The hook receives a one-element list and returns the objects to
                            // remove, which need not be the selected one. Null means nothing is
                            // removed for this row.
                            List<Object> objects = tableObjectDeleteAction.deleteBeforeAction(Arrays.asList(selectedObjects.get(i)), this);
                            if (objects != null) {
                                for (Object toDelete : objects) {
                                    // index already refers to the model
                                    int index = model.getObjects().indexOf(toDelete);
                                    if (index >= 0) {
                                        model.delete(index);
                                    }
                                }
                            }
                        } else {
                            // Without a hook, the view row is converted to a model index, because
                            // sorting can order the view differently from the model.
                            model.delete(convertRowIndexToModel(rows[i]));
                        }
                    }
                }
                // The model is refreshed once, after all deletions, rather than once per row.
                model.refresh();
                repaint();
            }
        }
        // This step also runs when nothing was selected or the model is not a ContatoTableModel.
        // For example, with 5 rows remaining it calls setSelectRows(4, 5).
        if (getRowCount() > 0) {
            setSelectRows(getRowCount() - 1, getRowCount());
        }
    }

    /**
     * Skips executeListeners entirely: no initializer, transformer, validation or duplicate check.
     */
    public void addRowsWithoutValidation(final List objects, final boolean append) {
        super.addRows(objects, append);
    }

    /**
     * The filtered list, not the caller's list, reaches ContatoTable; an empty result still goes
     * through super.addRows.
     */
    @Override
    public void addRows(final List objects, final boolean append) {
        super.addRows(executeListeners(objects, append), append);
    }

    /**
     * A single object is wrapped and appended, so validation and the duplicate filter apply to it
     * as well.
     */
    @Override
    public void addRow(Object object) {
        List objects = new ArrayList<Object>();
        objects.add(object);
        addRows(objects, true);
    }

    /**
     * Events from buttons registered in neither list are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent ae) {
        if (insertButtons.contains(ae.getSource())) {
            performSearch();
        } else if (deleteButtons.contains(ae.getSource())) {
            deleteSelectedRowsFromStandardTableModel(true);
        }
    }

    /**
     * A null button is ignored; this registers the table itself as the button's action listener.
     */
    @Override
    public void addRemoveButton(final ContatoButton deleteButton) {
        if (deleteButton != null) {
            deleteButton.addActionListener(this);
            deleteButtons.add(deleteButton);
        }
    }

    /**
     * The checks short-circuit in order, so the cheap flag and DAO tests run before
     * getGoToResourceFrameClass. That call does reflection and a database lookup on each
     * qualifying right click.
     */
    @Override
    public void mouseClicked(final MouseEvent e) {
        if (e.getSource().equals(this)) {
            // SHOWS GO TO RESOURCE OPTION
            boolean goToResourceValidationsSuccess =
                (e.getButton() == MouseEvent.BUTTON3)
                && (showGoToResourceOption != null) && (showGoToResourceOption)
                && (coreBaseDAO != null)
                && (getGoToResourceClassName() != null) && (!getGoToResourceClassName().isEmpty())
                && (getGoToResourceFrameClass() != null)
                && (getSelectedObjects() != null) && (!getSelectedObjects().isEmpty());
            if (goToResourceValidationsSuccess) {
                showGoToResourceOption(e.getX(), e.getY());
            }
        }
    }

    /**
     * Left empty; only clicks matter, and this body exists to satisfy MouseListener.
     */
    @Override
    public void mousePressed(final MouseEvent e) {
    }

    @Override
    public void mouseReleased(final MouseEvent e) {
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
    }

    @Override
    public void mouseExited(final MouseEvent e) {
    }

    /**
     * From here on, the overrides only delegate to ContatoTable and add no behaviour of their own.
     */
    @Override
    public void setModel(final TableModel dataModel) {
        super.setModel(dataModel);
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public void setReadWriteDontUpdate() {
        super.setReadWriteDontUpdate();
    }

    @Override
    public void setReadWrite() {
        super.setReadWrite();
    }

    @Override
    public void setReadOnly() {
        super.setReadOnly();
    }

    @Override
    public Object getObject(final int index) {
        return super.getObject(index);
    }

    /**
     * validateDuplicateObjects compares incoming rows against this list.
     */
    @Override
    public List getObjects() {
        return super.getObjects();
    }

    @Override
    public Object getValorTotalFromColumn(final int column) {
        return super.getValorTotalFromColumn(column);
    }

    @Override
    public void removeRow(final int row) {
        super.removeRow(row);
    }

    @Override
    public void removeRow(Object object) {
        super.removeRow(object);
    }

    @Override
    public void setGetOutTableLastCell(final boolean getOutTableLastCell) {
        super.setGetOutTableLastCell(getOutTableLastCell);
    }

    @Override
    public boolean isGetOutTableLastCell() {
        return super.isGetOutTableLastCell();
    }

    @Override
    public void setProcessFocusFirstCell(final boolean processFocusFirstCell) {
        super.setProcessFocusFirstCell(processFocusFirstCell);
    }

    @Override
    public boolean isProcessFocusFirstCell() {
        return super.isProcessFocusFirstCell();
    }

    @Override
    public void setDontController() {
        super.setDontController();
    }

    @Override
    public void deleteSelectedRowsFromStandardTableModel() {
        super.deleteSelectedRowsFromStandardTableModel();
    }

    @Override
    public void setSelectRows(final int begin, final int end) {
        super.setSelectRows(begin, end);
    }

    /**
     * Used by the delete flow, the right-click checks and goToResource; the popup appears only
     * when this list is non-null and non-empty.
     */
    @Override
    public List getSelectedObjects() {
        return super.getSelectedObjects();
    }

    @Override
    public Object getSelectedObject() {
        return super.getSelectedObject();
    }

    @Override
    public void moveUpSelectedRow() {
        super.moveUpSelectedRow();
    }

    @Override
    public void moveDownSelectedRow() {
        super.moveDownSelectedRow();
    }

}
