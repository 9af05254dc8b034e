/*
 * Provides the shared behaviour of record-editing Swing screens. It holds a list of records, a
 * current record and that record's index, and moves through the list with first, last, next and
 * prior; each move clears the screen, picks the element, and passes it through initializeObject to
 * the subclass's currentObjectToScreen. Find actions replace the list through setList, which also
 * refreshes toolbar navigation when this panel is the body content of the main frame. Save and
 * delete go through Service with the subclass's getDAO, while validators and clone implementations
 * are fetched as beans from the Spring application context. The constructor registers the panel as
 * a key listener on the main frame.
 */
package mentor.gui.frame;

import com.touchcomp.basementor.constants.enums.crud.EnumConstCRUD;
import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.reflection.ExceptionReflection;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.clones.InterfaceCloneEntity;
import com.touchcomp.basementorservice.components.bderrors.CompBDErrors;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorvalidator.crud.ValidGenericCrud;
import com.touchcomp.basementorvalidator.entities.ValidGenericEntitiesImpl;

import contato.controller.ContatoBasePanelInterface;
import contato.controller.type.ContatoCancel;
import contato.controller.type.ContatoConfirm;
import contato.controller.type.ContatoDelete;
import contato.controller.type.ContatoEdit;
import contato.controller.type.ContatoNew;
import contato.dialog.ContatoDialogsHelper;
import contato.manage.ContatoManageComponents;
import contato.swing.ContatoPanel;
import contato.util.ContatoClearUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.BaseMentor;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.action.CloneAction;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Find;
import mentor.gui.controller.type.Print;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.defautlreport.DefaultReportFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.MentorKeyListener;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.util.ExceptionUtilities;

import org.apache.commons.beanutils.PropertyUtils;
import org.hibernate.Hibernate;
import org.hibernate.StaleObjectStateException;

/**
 * The interface handlers for cancel, edit, new, keys and beforeConfirm are empty here, and
 * subclasses override the ones they need.
 */
public abstract class BasePanel extends BaseMentor implements Find, Confirm, Delete, Print, ContatoBasePanelInterface, AfterShow, ContatoEdit, ContatoNew, ContatoConfirm, ContatoDelete, ContatoCancel, MentorKeyListener {

    public final TLogger logger = TLogger.get(BasePanel.class);

    List types;
    /**
     * Starts as an empty list so the navigation checks work before any search; setList replaces it
     * as a whole.
     */
    private List list = new ArrayList();
    /**
     * Navigation and deleteFromList keep this equal to the element at currentIndex, but
     * setCurrentObject and cloneObject set it without touching the index.
     */
    protected Object currentObject = null;
    protected int currentIndex = 0;
    private Object lastCurrentObject;

    /**
     * These three values are reset by every clearScreen call.
     */
    private Empresa empresaCurrentObject;

    private Timestamp dataAtualizacaoCurrentObject;

    private Date dataCadastroCurrentObject;

    /**
     * Returns 0 when the main frame has no body panel; isAllowAction treats 0 as the state in
     * which actions are not allowed.
     */
    public int getCurrentState() {
        return MainFrame.getInstance().getBodyPanel() != null ? MainFrame.getInstance().getBodyPanel().getCurrentState() : 0;
    }

    public Object getCurrentObject() {
        return currentObject;
    }

    /**
     * Reloads the object through Service and the panel's DAO before CloneAction copies it;
     * reflection failures are logged and rethrown as ExceptionService.
     */
    public Object cloneObject(Object toClone) throws ExceptionService {
        try {
            toClone = Service.reloadObject(getDAO(), toClone);
            return new CloneAction().clone(toClone);
        } catch (ExceptionReflection ex) {
            Logger.getLogger(BasePanel.class.getName()).log(Level.SEVERE, null, ex);
            throw new ExceptionService(ex);
        }
    }

    /**
     * The clone is only shown on screen: it is neither saved nor added to the list, and
     * currentIndex still points at the record it was copied from.
     */
    public void cloneObject() throws Exception {
        DialogsHelper.showInfo("Este recurso é um facilitador. O mesmo foi implementado de forma genérica para todos os recursos do sistema. \n" +
                "Sempre confira após a clonagem, se o registro foi salvo corretamente.");
        Object clone = cloneObject(getCurrentObject());
        clearScreen();
        setCurrentObject(clone);
        currentObjectToScreen();
    }

    public boolean isAllowAction() {
        return getCurrentState() != 0;
    }

    public String getHQLQueryListReport() {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    public List getList() {
        return list;
    }

    @Override
    public void setCurrentObject(Object currentObject) {
        this.currentObject = currentObject;
    }

    /**
     * A null argument becomes an empty LinkedList, so getList never returns null after this call.
     */
    public void setList(List listToSet) {
        if (listToSet == null) {
            listToSet = new LinkedList();
        }
        List lista = null;
        // a lazy collection of an entity would queue the probe's "x" and store it: it is read first
        Hibernate.initialize(listToSet);
        // testa se a lista aceita alteracoes; caso contrario, usa uma copia modificavel
        try {
            // The probe is appended, so removing the last index takes back exactly that element;
            // fixed-size or unmodifiable lists throw here and are copied, which keeps later add
            // and remove calls in addCurrentObjectToList and deleteFromList working.
            listToSet.add("x");
            listToSet.remove(listToSet.size() - 1);
            lista = listToSet;
        } catch (UnsupportedOperationException ex) {
            lista = new LinkedList(listToSet);
        }
        this.list = lista;
        manageToolbarNavigateItens();
    }

    /**
     * Any exception raised while registering the key listener is printed and swallowed, so
     * building the panel never fails because of it.
     */
    public BasePanel() {
        try {
            MainFrame.getInstance().addMentorKeyListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isListEmpty() {
        return this.getList() == null || this.getList().isEmpty();
    }

    /**
     * Index plus one is compared with the size: with 3 elements, index 2 gives true and index 1
     * gives false; an empty list gives false for both isLast and isFirst.
     */
    public boolean isLast() {
        return !isListEmpty() ? (this.getCurrentIndex() + 1) >= this.getList().size() : false;
    }

    public boolean isFirst() {
        return !isListEmpty() ? this.getCurrentIndex() <= 0 : false;
    }

    /**
     * On an empty list the screen is only cleared and false is returned; in both cases the toolbar
     * navigation is refreshed afterwards.
     */
    public boolean first() {
        boolean result = false;
        if (!isListEmpty()) {
            clearScreen();
            currentObject = this.getList().get(0);
            setCurrentIndex(0);
            callCurrentObjectToScreen();
            result = true;
        } else {
            clearScreen();
            result = false;
        }
        manageToolbarNavigateItens();

        return result;
    }

    /**
     * The index is set to the last position, so with 5 elements it becomes 4.
     */
    public boolean last() {
        boolean result = false;
        if (!isListEmpty()) {
            this.clearScreen();
            this.setCurrentIndex(this.getList().size() - 1);
            currentObject = this.getList().get(this.getCurrentIndex());
            callCurrentObjectToScreen();
            result = true;
        } else {
            this.clearScreen();
            result = false;
        }

        return result;
    }

    /**
     * At the end of the list nothing changes and false is returned; with 3 elements and index 1,
     * the index moves to 2 and that element is shown.
     */
    public boolean next() {
        boolean result = false;

        if (!isListEmpty() && !isLast()) {
            this.clearScreen();
            this.setCurrentIndex(this.getCurrentIndex() + 1);
            this.currentObject = this.getList().get(this.getCurrentIndex());
            this.callCurrentObjectToScreen();
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * The initializeObject hook is skipped for a null record, so overrides can assume a non-null
     * argument; the screen is filled either way.
     */
    public void callCurrentObjectToScreen() {
        if (currentObject != null) {
            this.initializeObject(currentObject);
        }
        currentObjectToScreen();
    }

    /**
     * Mirrors next: at index 0 nothing changes, otherwise the index steps back by one.
     */
    public boolean prior() {
        boolean result = false;
        if (!isListEmpty() && !isFirst()) {
            this.clearScreen();
            this.setCurrentIndex(this.getCurrentIndex() - 1);
            this.currentObject = this.getList().get(this.getCurrentIndex());
            this.callCurrentObjectToScreen();
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    /**
     * Opens the finder dialog for the given DAO and returns the single record chosen.
     */
    public Object finder(CoreBaseDAO base) {
        return FinderFrame.findOne(base);
    }

    public List finderLista(CoreBaseDAO base) {
        return FinderFrame.find(base);
    }

    /**
     * The element at currentIndex is removed, and the index steps back only when the removed
     * element was the last one, so it stays in range: with 3 elements and index 2, it becomes 1;
     * with index 1, the element formerly at 2 moves into 1 and is shown.
     */
    public void deleteFromList() {
        boolean last = isLast();
        getList().remove(getCurrentIndex());
        // A true last with index 0 means the list held one element and is now empty, so the index
        // is left at 0.
        if (last && getCurrentIndex() > 0) {
            setCurrentIndex(getCurrentIndex() - 1);
        }
        if (!isListEmpty()) {
            clearScreen();
            currentObject = getList().get(getCurrentIndex());
            callCurrentObjectToScreen();
        } else {
            // With nothing left, the current record is dropped before the screen is cleared.
            currentObject = null;
            clearScreen();
        }
    }

    /**
     * Membership uses equals: a new record is appended and the index moves to it, while for a
     * record already in the list its properties are copied onto the list's instance and
     * currentObject becomes that instance, so list and screen share one reference; the index is
     * not changed in that case.
     */
    public void addCurrentObjectToList() {
        if (currentObject != null) {
            if (getList() == null) {
                setList(new ArrayList());
            }
            if (!list.contains(currentObject)) {
                getList().add(currentObject);
                setCurrentIndex(getList().size() - 1);
            } else {
                Object originalObject = null;
                int index = getList().indexOf(currentObject);
                originalObject = getList().get(index);
                try {
                    PropertyUtils.copyProperties(originalObject, currentObject);
                } catch (Exception e) {
                    // A failed copy is only logged, and currentObject is still replaced by the
                    // list's instance.
                    logger.error(e.getMessage(), e);
                }
                currentObject = originalObject;
            }
        }
    }

    /**
     * Fills the screen components from currentObject; called by every navigation step and after
     * cloning.
     */
    public abstract void currentObjectToScreen();

    public abstract void screenToCurrentObject();

    /**
     * Used by find, save, delete, reload and primary-key lookup throughout this class.
     */
    public abstract CoreBaseDAO getDAO();

    /**
     * Only replaces the list; no record is moved to the screen here.
     */
    public boolean findAction() throws ExceptionService {
        setList(FinderFrame.find(getDAO()));
        return true;
    }

    /**
     * Passing false uses findWithouFixedRest, which the multiple deletion also uses; true behaves
     * like findAction().
     */
    public boolean findAction(boolean useFixedClassFilters) throws ExceptionService {
        if (!useFixedClassFilters) {
            setList(FinderFrame.findWithouFixedRest(getDAO()));
        } else {
            setList(FinderFrame.find(getDAO()));
        }
        return true;
    }

    public boolean findAction(List<BaseFilter> filters) throws ExceptionService {
        setList(FinderFrame.find(getDAO(), filters));
        return true;
    }

    @Override
    public void deleteAction() throws ExceptionService {
        // Deletes only the current record in the database; the in-memory list is left unchanged,
        // and deleteFromList removes the record there.
        Service.simpleDelete(getDAO(), currentObject);
    }

    public void deleteMultipleAction() throws Exception {
        deletarDados();
    }

    /**
     * The work runs as a MentorRunnable registered with the main frame; each record returned by
     * the finder becomes the current object before deleteAction, so a subclass override of
     * deleteAction applies to every record.
     */
    private void deletarDados() {
        MentorRunnable runnable = new MentorRunnable(this.getClass().getCanonicalName(), "Deletando dados") {

            @Override
            public void run() {
                List dados = FinderFrame.findWithouFixedRest(BasePanel.this.getDAO());
                // An empty finder result ends the task without any dialog.
                if (dados.isEmpty()) {
                    return;
                }
                String log = "";
                // A failure on one record is recorded in the log text and the loop moves on, so
                // the remaining records are still processed; currentObject ends as the last record
                // tried.
                for (Object o : dados) {
                    try {
                        BasePanel.this.setCurrentObject(o);
                        BasePanel.this.deleteAction();
                    } catch (Exception ex) {
                        log = log + "Não foi possível deletar o registro com o identificador: " + o.toString() + "\n";
                        // A message containing "violation" is checked first, then a stale-object
                        // exception anywhere in the chain, and otherwise the raw exception message
                        // is used.
                        if (ExceptionUtilities.findMessage(ex, "violation")) {
                            logger.error(ex.getClass(), ex);
                            log = log + processMessageErro(ex);
                        } else if (ExceptionUtilities.findException(ex, StaleObjectStateException.class.getCanonicalName())) {
                            log = log + "O registro foi modificado por outro usuário, pesquise e tente excluir novamente.";
                        } else {
                            log = log + ex.getMessage();
                        }
                        log = log + "\n\n";
                        logger.error(ex.getClass(), ex);
                    }
                }
                // The whole log is shown in one dialog only when at least one deletion failed.
                if (log.length() > 0) {
                    DialogsHelper.showBigInfo(log);
                } else {
                    DialogsHelper.showInfo("Dados deletados com sucesso.");
                }

            }
        };
        runnable.setComponent(this);
        // The screen stays locked while the deletion runs.
        runnable.setStateScreen(MentorRunnable.LOCK_SCREEN);
        MainFrame.getInstance().registerStartMentorRunnable(runnable);

    }

    /**
     * Appends the processed foreign-key message to a fixed prefix; if that processing throws, the
     * prefix alone is returned.
     */
    private String processMessageErro(Throwable ex) {
        String st = "Existem registros vinculados ao registro que você está tentando excluir. ";
        if (ex != null) {
            try {
                st = st + CompBDErrors.getProcessedMessageViolationFK(ex);
            } catch (Exception ex1) {
                logger.error(ex1.getClass(), ex1);
            }
        }
        return st;

    }

    @Override
    public void confirmAction() throws ExceptionService {
        // The instance returned by the save replaces currentObject, so further edits work on it;
        // the list is not updated here.
        Object newObj = Service.simpleSave(getDAO(), currentObject);
        currentObject = newObj;
        StaticObjects.saved(newObj);
    }

    /**
     * Clears the Contato components of the given container, then resets the nested sub-panels of
     * this panel.
     */
    private void clearContainer(Container container) {
        ContatoClearUtil.clearContainerContatoComponents(container);
        clearSubResources(this);
    }

    /**
     * After clearing, the record defaults are reset: no update timestamp, creation date set to
     * now, and the company set to the logged one.
     */
    public void clearScreen() {
        clearContainer(this);
        setDataAtualizacaoCurrentObject(null);
        setDataCadastroCurrentObject(new Date());
        setEmpresaCurrentObject(getLogedEmpresa());
    }

    public boolean isValidBeforeSave() {
        return true;
    }

    public boolean isValidBefore(ValidGenericEntitiesImpl val) {
        // currentObject must implement InterfaceVO, or the cast fails.
        return isValidBefore(val, (InterfaceVO) currentObject);
    }

    /**
     * The validator's container is cleared first so only this run's messages are shown; errors
     * block the action with false, while warnings are displayed but still return true.
     */
    public boolean isValidBefore(ValidGenericEntitiesImpl val, InterfaceVO obj) {
        val.clearContainer();
        val.isValidData(obj);

        if (val.hasErrors()) {
            ContatoDialogsHelper.showBigInfo(val.getContainer().toString(), "Erros");
            return false;
        }
        if (val.hasWarns()) {
            ContatoDialogsHelper.showBigInfo(val.getContainerWarns().toString(), "Advertencias");
        }

        return true;
    }

    /**
     * Default hook returning no key; subclasses may override it.
     */
    protected Long getChavePrimaria() {
        return null;
    }

    /**
     * Opens the default reports frame, passing false to it.
     */
    public void print() throws ExceptionService {
        RelatoriosBaseFrame.openDefaultRelatoriosBaseFrame(false);
    }

    /**
     * The optional frame is given the report frame that it must repaint.
     */
    public void print(ContatoPanel panel1, ContatoPanel panel2, CompletaFechoRelatorioFrame completaFechoRelatorioFrame) throws ExceptionService {
        DefaultReportFrame report = DefaultReportFrame.showReportFrame(this, panel1, panel2);
        if (completaFechoRelatorioFrame != null) {
            completaFechoRelatorioFrame.setPanelToRepaint(report);
        }
    }

    /**
     * Both report path hooks return null unless a subclass overrides them.
     */
    public String getSingleReportPath() {
        return null;
    }

    public String getListReportPath() {
        return null;
    }

    public abstract void getFirstFocus();

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Prevents the screen from being used when no company is logged in, by throwing
     * FrameDependenceException.
     */
    public void afterShow() throws FrameDependenceException {
        if (getLogedEmpresa() == null) {
            throw new FrameDependenceException("Para acessar estes recursos, primeiro efetue o login em uma empresa!");
        }
    }

    public Empresa getEmpresaCurrentObject() {
        return empresaCurrentObject;
    }

    public void setEmpresaCurrentObject(Empresa empresaCurrentObject) {
        this.empresaCurrentObject = empresaCurrentObject;
    }

    public Timestamp getDataAtualizacaoCurrentObject() {
        return dataAtualizacaoCurrentObject;
    }

    public void setDataAtualizacaoCurrentObject(Timestamp dataAtualizacaoCurrentObject) {
        this.dataAtualizacaoCurrentObject = dataAtualizacaoCurrentObject;
    }

    public Date getDataCadastroCurrentObject() {
        return dataCadastroCurrentObject;
    }

    public void setDataCadastroCurrentObject(Date dataCadastroCurrentObject) {
        this.dataCadastroCurrentObject = dataCadastroCurrentObject;
    }

    public Object getLastCurrentObject() {
        return lastCurrentObject;
    }

    public void setLastCurrentObject(Object lastCurrentObject) {
        this.lastCurrentObject = lastCurrentObject;
    }

    /**
     * Errors while initializing the object graph are logged and not propagated to the caller.
     */
    protected void initializeObject(CoreBaseDAO dao, Object o, int deepSize) {
        try {
            Service.initialize(dao, o, deepSize);
        } catch (Exception e) {
            logger.error(e.getClass(), e);
        }
    }

    /**
     * Empty hook called by callCurrentObjectToScreen before the screen is filled.
     */
    public void initializeObject(Object o) {
    }

    /**
     * With useClassFilter, the lookup uses the Rest variant together with getRepoObjects; service
     * errors are logged and shown as a dialog instead of being thrown.
     */
    public void findFromPrimaryKey(Object key, boolean useClassFilter) {
        try {
            Object o;
            if (useClassFilter) {
                o = Service.simpleFindByPrimaryKeyRest(getDAO(), key, getRepoObjects());
            } else {
                o = Service.simpleFindByPrimaryKey(getDAO(), key);
            }
            setAndShowPrimaryKey(o);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o registro.");
        }
    }

    /**
     * A found record becomes a one-element list shown through first; a null result shows an error
     * and leaves the screen as it was.
     */
    protected void setAndShowPrimaryKey(Object o) {
        if (o != null) {
            List objetos = new ArrayList();
            objetos.add(o);
            clearScreen();
            setList(objetos);
            first();
        } else {
            DialogsHelper.showError("Nenhum registro encontrado com este identificador.");
        }
    }

    public void findFromPrimaryKey(Object key) {
        findFromPrimaryKey(key, true);
    }

    @Override
    public void cancelAction() {
    }

    @Override
    public void editAction() throws ExceptionService {
    }

    @Override
    public void newAction() throws ExceptionService {
    }

    /**
     * Walks the whole component tree below the container: each nested ContatoBasePanelInterface
     * gets a null current object and an empty list, and the walk continues inside it.
     */
    private void clearSubResources(Container cont) {
        Component[] components = cont.getComponents();
        for (Component component : components) {
            if (component instanceof ContatoBasePanelInterface) {
                ((ContatoBasePanelInterface) component).setCurrentObject(null);
                ((ContatoBasePanelInterface) component).setList(new ArrayList());
            }
            if (component instanceof Container) {
                clearSubResources((Container) component);
            }
        }
    }

    public void keyEvent(KeyEvent event) {

    }

    /**
     * Every link from the main frame down to the body content is checked for null, and nothing is
     * refreshed unless this panel is the content shown, so hidden panels never change the toolbar.
     */
    private void manageToolbarNavigateItens() {
        if (MainFrame.getInstance().getBodyScroolPanel() != null && MainFrame.getInstance().getBodyScroolPanel().getBodyPanel() != null && MainFrame.getInstance().getBodyScroolPanel().getBodyPanel().getContent() != null) {
            if (MainFrame.getInstance().getBodyScroolPanel().getBodyPanel().getContent().equals(this)) {
                ManageComponents.manageNavigatorButtons(MainFrame.getInstance().getBodyScroolPanel());
                ContatoManageComponents.manageToolbarNavigateItens(this);
            }
        }
    }

    public void showInfo(String msg) {
        DialogsHelper.showInfo(msg);
    }

    public void showError(String msg) {
        DialogsHelper.showError(msg);
    }

    public boolean validateRequired(Object toVal) {
        return TextValidation.validateRequired(toVal);
    }

    /**
     * Shows the message only when the required check fails, and returns the result of that check.
     */
    public boolean validAndShowInfo(Object toVal, String msg) {
        boolean ret = TextValidation.validateRequired(toVal);
        if (!ret) {
            showInfo(msg);
        }
        return ret;
    }

    /**
     * Looks up the bean by type in the Spring application context.
     */
    public <T> T getBean(Class<T> beanClass) {
        return ConfApplicationContext.getContext().getBean(beanClass);
    }

    public void registerStartMentorRunnable(MentorRunnable mr) {
        MainFrame.getInstance().registerStartMentorRunnable(mr);
    }

    /**
     * The index must be a valid position in the list, since List.get throws otherwise; unlike next
     * and prior, the screen is not cleared before it is filled.
     */
    public void setIndexAndCurrentObjectToScreen(int selectedIndex) {
        setCurrentIndex(selectedIndex);
        setCurrentObject(getList().get(selectedIndex));
        manageToolbarNavigateItens();
        callCurrentObjectToScreen();
    }

    /**
     * Two nulls are equal, and a single null is never equal to a non-null value.
     */
    public boolean isEquals(Object obj1, Object obj2) {
        return Objects.equals(obj1, obj2);
    }

    /**
     * Any non-empty string counts, including one made only of spaces.
     */
    public boolean isStrWithData(String str) {
        return str != null && str.length() > 0;
    }

    /**
     * A null first date gives false without looking at the second date.
     */
    public boolean isAfter(Date data1, Date data2) {
        return (data1 != null) ? data1.after(data2) : false;
    }

    public boolean isBefore(Date data1, Date data2) {
        return (data1 != null) ? data1.before(data2) : false;
    }

    @Override
    public void beforeConfirm() throws Exception {

    }

    /**
     * Shows error and warning dialogs by default.
     */
    public Boolean isValidCrudShowMessages(Class<? extends ValidGenericCrud> validClass, Pedido vo, EnumConstCRUD operation) {
        return isValidCrudShowMessages(validClass, vo, operation, true);
    }

    /**
     * Errors and warnings are each shown in their own dialog when showMessage is true; the result
     * is true whenever there are no errors, so warnings alone never fail it.
     */
    public Boolean isValidCrudShowMessages(Class<? extends ValidGenericCrud> validClass, Pedido pedido, EnumConstCRUD operation, final boolean showMessage) {
        final ValidGenericCrud<? extends ValidGenericCrud> valid = isValidCrud(validClass, pedido, operation);
        if (valid.hasErrors() && showMessage) {
            DialogsHelper.showBigInfo(valid.getContainer().asString());
        }
        if (valid.hasWarns() && showMessage) {
            DialogsHelper.showBigInfo(valid.getContainerWarns().asString());
        }
        return !valid.hasErrors();
    }

    /**
     * The validator bean's container is cleared before validation, so it holds only the messages
     * from this call.
     */
    public <E extends InterfaceVO, Z extends ValidGenericCrud> ValidGenericCrud<E> isValidCrud(Class<Z> aClass, InterfaceVO vo, EnumConstCRUD operation) {
        ValidGenericCrud valid = getBean(aClass);
        valid.clearContainer();
        valid.isValidData(vo, operation);
        return valid;
    }

    public <T extends InterfaceVO> T cloneEntity(T toClone, InterfaceCloneEntity<T> clonePedido) throws ExceptionBase {
        return clonePedido.cloneEntity(toClone);
    }

    /**
     * Fetches the clone implementation as a Spring bean, then delegates to the overload that takes
     * an instance.
     */
    public <T extends InterfaceVO> T cloneEntity(T toClone, Class<? extends InterfaceCloneEntity<T>> cloneImpl) throws ExceptionBase {
        final InterfaceCloneEntity<T> clonePedido = getBean(cloneImpl);
        return cloneEntity(toClone, clonePedido);
    }

}
