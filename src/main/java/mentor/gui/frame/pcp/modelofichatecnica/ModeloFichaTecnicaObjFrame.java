/*
 * A Swing panel that places a contact toolbar above a ModeloFichaTecnicaObjPanelFrame and forwards
 * nearly all of its work to that inner panel. Configuration calls pass the class and property
 * names for the sheet and its items straight through. Moving the current object between screen and
 * memory, validation, focus and post-show setup are also forwarded. On confirm, the items in the
 * inner panel's table are evaluated with an empty value map, and any failure is logged and shown
 * in a dialog rather than thrown. Cloning is always refused.
 */
package mentor.gui.frame.pcp.modelofichatecnica;

import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoToolbarItens;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

public class ModeloFichaTecnicaObjFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Used by confirmAction to record item evaluation errors before the dialog is shown.
     */
    protected final TLogger logger = TLogger.get(this.getClass());

    private ContatoToolbarItens contatoToolbarItens1;
    private JPanel jPanel1;
    private ModeloFichaTecnicaObjPanelFrame pnlModeloFichaTec;

    public ModeloFichaTecnicaObjFrame() {
        // Must run before anything else here, because it creates the toolbar and inner panel that
        // every later call dereferences.
        initComponents();
        contatoToolbarItens1.setBasePanel(this);
        initFields();
    }

    /**
     * Forwards the sheet class and the names of its model, identifier and item-list properties,
     * without an update-date property.
     */
    public void configFicha(Class clazzFichaTecnica,
            String fieldFichaModeloFicha,
            String fieldFichaIdentificador,
            String fieldFichaItens) {
        pnlModeloFichaTec.configFicha(clazzFichaTecnica, fieldFichaModeloFicha, fieldFichaIdentificador, fieldFichaItens);
    }

    /**
     * Same as the four-argument overload, plus the name of the property that holds the update
     * date.
     */
    public void configFicha(Class clazzFichaTecnica,
            String fieldFichaModeloFicha,
            String fieldFichaIdentificador,
            String fieldFichaItens, String fieldDataAtualizacao) {
        pnlModeloFichaTec.configFicha(clazzFichaTecnica, fieldFichaModeloFicha, fieldFichaIdentificador, fieldFichaItens, fieldDataAtualizacao);
    }

    /**
     * Also names the properties for user, movement date and stock adjustment.
     */
    public void configFichaUsuarioDataMovimentacao(
            Class clazzFichaTecnica,
            String fieldFichaModeloFicha,
            String fieldFichaIdentificador,
            String fieldFichaItens,
            String fieldFichaUsuario,
            String fieldFichaDataMovimentacao,
            String fieldFichaAjusteEstoque) {		//ajuste estoque
        pnlModeloFichaTec.configFichaUsuarioDataMovimentacao(clazzFichaTecnica, fieldFichaModeloFicha, fieldFichaIdentificador, fieldFichaItens, fieldFichaUsuario, fieldFichaDataMovimentacao, fieldFichaAjusteEstoque);
    }

    /**
     * Forwards the item class and its property names: key, value, required value, model item,
     * owning sheet and default value.
     */
    public void configItem(Class clazzItem,
            String fieldItemChave,
            String fieldItemValor,
            String fieldItemValorObrig,
            String fieldIteModFichaTec,
            String fieldItemFicha,
            String fieldItemVlrPadInf) {
        pnlModeloFichaTec.configItem(clazzItem, fieldItemChave, fieldItemValor, fieldItemValorObrig, fieldIteModFichaTec, fieldItemFicha, fieldItemVlrPadInf);
    }

    private void initFields() {
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {

        jPanel1 = new JPanel();
        contatoToolbarItens1 = new ContatoToolbarItens(this);
        pnlModeloFichaTec = new ModeloFichaTecnicaObjPanelFrame();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A width of 16 cells lets the toolbar span the columns above the inner panel in row 1.
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        jPanel1.add(contatoToolbarItens1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Non-zero weights make the inner panel, not the toolbar, take any extra space when the
        // frame is resized.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanel1.add(pnlModeloFichaTec, gridBagConstraints);

        // No grid position is set, so the wrapper panel takes the default placement; as this
        // frame's only child, it fills the whole area.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jPanel1, gridBagConstraints);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // Each confirm starts from a fresh empty map, so no values carry over between runs;
            // the items are whatever the table currently holds.
            calculaItens(new HashMap(), pnlModeloFichaTec.tblItensFichaTecnica.getObjects());
        } catch (Exception ex) {
            logger.error(ex);
            // Errors end here as an info dialog, so confirmAction never passes evaluation errors
            // on to its caller.
            DialogsHelper.showInfo("Erro ao analisar os itens/expressões:\n" + ex.getMessage());
        }
    }

    @Override
    public void deleteAction() throws ExceptionService {

    }

    /**
     * Lets other code evaluate items with its own starting values; unlike confirmAction, it passes
     * exceptions back to the caller.
     */
    public void calculaItens(Map values, List itens) throws Exception {
        pnlModeloFichaTec.avaliaItensDinamicos(values, itens);
    }

    @Override
    public void screenToCurrentObject() {
        try {
            Object ob = pnlModeloFichaTec.screenToCurrentObject();
            // The object built from the screen becomes currentObject, which isValidBeforeSave
            // checks later.
            this.currentObject = ob;
        } catch (Exception ex) {
            // Any failure is rethrown unchecked, because the overridden method declares no checked
            // exceptions.
            throw new RuntimeException("Erro ao incoporar os dados.", ex);
        }
    }

    @Override
    public void currentObjectToScreen() {
        try {
            pnlModeloFichaTec.currentObjectToScreen(currentObject);

        } catch (Exception ex) {
            throw new RuntimeException("Erro ao incoporar os dados.", ex);
        }
    }

    @Override
    public void getFirstFocus() {
        pnlModeloFichaTec.getCmbModFichaTecnica().requestFocus();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        pnlModeloFichaTec.afterShow();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Checks currentObject, so screen edits are included only after screenToCurrentObject has
        // copied them in.
        return pnlModeloFichaTec.isValidBeforeSave(currentObject);
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    public void setVisibleUsuarioDataMovimentacao(boolean visible) {
        pnlModeloFichaTec.setVisibleUsuarioDataMovimentacao(visible);
    }

    @Override
    public Object cloneObject(Object toClone) throws ExceptionService {
        // Always throws, so this frame cannot produce a copy of its object.
        throw new ExceptionService("Operação não permitida.");
    }


    /**
     * The item's property names in the order of the other configItem: key, value, required value,
     * item of the model, sheet and default value.
     */
    public void configItem(Class clazzItem, String[] fieldsItem) {
        // The array needs at least six entries, or the lookup throws
        // ArrayIndexOutOfBoundsException; any extra entries are ignored.
        configItem(clazzItem, fieldsItem[0], fieldsItem[1], fieldsItem[2], fieldsItem[3], fieldsItem[4], fieldsItem[5]);
    }
}
