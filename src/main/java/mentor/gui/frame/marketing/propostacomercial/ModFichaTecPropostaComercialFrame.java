/*
 * Panel for filling in a commercial proposal's technical sheet. After afterShow loads the active
 * ModeloFichaTecnica records into the combo, choosing a model wraps each of its items, sorted by
 * sequence number, in a PropComercialModFichaTecItem row of the table, where the user types
 * values. screenToCurrentObject builds a fresh PropComercialModFichaTec from the identifier, the
 * selected model and the table rows. isValidBeforeSave then checks that object.
 * currentObjectToScreen works the other way, showing saved rows and then appending rows for model
 * items that have no saved value.
 */
package mentor.gui.frame.marketing.propostacomercial;

import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.PropComercialModFichaTec;
import com.touchcomp.basementor.model.vo.PropComercialModFichaTecItem;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.marketing.propostacomercial.model.PropComercialItemFicTecnicaColumnModel;
import mentor.gui.frame.marketing.propostacomercial.model.PropComercialItemFicTecnicaTableModel;
import mentor.gui.frame.pcp.ordemservicoprodlinhaprod.OrdemServicoProdLinhaProdFrame;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class ModFichaTecPropostaComercialFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Logger per instance, used only when loading the model list fails.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Reference kept only for callers through its getter and setter; no method in this class reads
     * it otherwise.
     */
    private OrdemServicoProdLinhaProdFrame ordemServicoProducaoFrame;

    private ContatoComboBox cmbModFichaTecnica;
    private ContatoLabel contatoLabel3;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel jLabel5;
    private JScrollPane jScrollPane1;
    private ContatoTable tblItensFichaTecnica;
    private ContatoLongTextField txtIdentificador;

    public ModFichaTecPropostaComercialFrame() {
        // initComponents must run first, because initTable replaces the table model it creates and
        // attaches the toolbar it constructs.
        initComponents();
        initTable();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
        // The toolbar receives this panel here and again through setBasePanel in initTable.
        contatoToolbarItens1 = new ContatoToolbarItens(this);
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        jLabel5 = new ContatoLabel();
        cmbModFichaTecnica = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        tblItensFichaTecnica = new ContatoTable();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The identifier is display-only; it is filled from a loaded object and read back in
        // screenToCurrentObject.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        jLabel5.setText("Modelo de Ficha Técnica");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        cmbModFichaTecnica.setMinimumSize(new Dimension(400, 20));
        cmbModFichaTecnica.setPreferredSize(new Dimension(400, 20));
        // Swing fires an ItemEvent for both the deselected and the newly selected entry. The
        // handler ignores the event's state, so a change of model runs it once per event.
        cmbModFichaTecnica.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                cmbModFichaTecnicaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbModFichaTecnica, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(600, 270));
        jScrollPane1.setPreferredSize(new Dimension(600, 270));
        jScrollPane1.setRequestFocusEnabled(false);

        // Placeholder four-by-four model, replaced by the proposal item model in initTable.
        tblItensFichaTecnica.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblItensFichaTecnica.setMinimumSize(new Dimension(300, 64));
        jScrollPane1.setViewportView(tblItensFichaTecnica);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    /**
     * Delegates to the no-argument overload so that editAction can run the same logic without an
     * event.
     */
    private void cmbModFichaTecnicaItemStateChanged(ItemEvent evt) {
        this.cmbModFichaTecnicaItemStateChanged();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is shown. The identifier is written only when present, so
        // a new record leaves the field as it was.
        if (currentObject != null) {
            PropComercialModFichaTec vo = (PropComercialModFichaTec) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Selecting the saved model can fire the combo's item listener, which runs the
            // model-item handler.
            cmbModFichaTecnica.setSelectedItem(vo.getModeloFichaTecnica());
            // Saved rows are loaded after the model is selected, and addRowsToTable fills in any
            // model items that are missing.
            addRowsToTable(vo);
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call rather than updating currentObject. Callers that need
        // the saved state must read currentObject after this method.
        PropComercialModFichaTec vo = new PropComercialModFichaTec();
        // Only a positive id is copied, so an empty or zero field leaves the identifier null.
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setModeloFichaTecnica((ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem());
        // Items come from the table rows, each linked back to the new object by getItens.
        vo.setItensModFichaTecnica(getItens(vo));
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        // Persistence goes through the FichaTecOSProducaoDAO from the DAO factory.
        return DAOFactory.getInstance().getFichaTecOSProducaoDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbModFichaTecnica.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Only models whose ativo field equals 1 are offered. A null result leaves the combo's
            // existing model untouched.
            List modelosFichas = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), "ativo", (short) 1, 0, null, true);
            if (modelosFichas != null) {
                cmbModFichaTecnica.setModel(new DefaultComboBoxModel(modelosFichas.toArray()));
            }
        } catch (ExceptionService ex) {
            // A lookup failure is logged and shown with the exception message, and the panel still
            // opens, with the combo as it was.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Modelos de Fichas Técnicas!" + ex.getMessage());
        }
    }

    private void initTable() {
        // The table starts with no rows; rows arrive from the model handler or from
        // currentObjectToScreen.
        tblItensFichaTecnica.setModel(new PropComercialItemFicTecnicaTableModel(null));
        tblItensFichaTecnica.setColumnModel(new PropComercialItemFicTecnicaColumnModel());
        tblItensFichaTecnica.setReadWrite();
        contatoToolbarItens1.setBasePanel(this);
    }

    public OrdemServicoProdLinhaProdFrame getOrdemServicoProducaoFrame() {
        return ordemServicoProducaoFrame;
    }

    public void setOrdemServicoProducaoFrame(OrdemServicoProdLinhaProdFrame ordemServicoProducaoFrame) {
        this.ordemServicoProducaoFrame = ordemServicoProducaoFrame;
    }

    private void cmbModFichaTecnicaItemStateChanged() {
        ModeloFichaTecnica mod = (ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem();
        // Runs only when a model is selected and its item list is not null; otherwise the table is
        // left unchanged.
        if ((mod != null) && (mod.getItensModeloFichaTecnica() != null)) {
            // The model and then its item list are passed to initializeObject through their DAOs
            // before the items are read.
            initializeObject(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), mod, 1);
            initializeObject(DAOFactory.getInstance().getDAOItemModeloFichaTecnica(), mod.getItensModeloFichaTecnica(), 1);
            List dados = new ArrayList();
            // Sorting happens in place, so the model's own item list is reordered as well.
            List itens = this.ordenarListaItens(mod.getItensModeloFichaTecnica());
            for (Object o : itens) {
                ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) o;
                // Each item becomes an unsaved row that carries only its model item and has no
                // value yet.
                dados.add(newItemModeloFichaTecnica(i));
            }
            tblItensFichaTecnica.addRows(dados, false);
        }
    }

    private List<ItemModeloFichaTecnica> ordenarListaItens(List<ItemModeloFichaTecnica> itens) {
        Collections.sort(itens, new Comparator<ItemModeloFichaTecnica>() {
            @Override
            public int compare(ItemModeloFichaTecnica o1, ItemModeloFichaTecnica o2) {
                // Two numbered items compare in ascending order, so sequence 2 comes before 5.
                if ((o1.getNrSequencial() != null) && (o2.getNrSequencial() != null)) {
                    Integer n1 = o1.getNrSequencial();
                    Integer n2 = o2.getNrSequencial();
                    return n1.compareTo(n2);
                }
                // Items without a sequence number are placed after the numbered ones.
                if (o1.getNrSequencial() == null) {
                    return o2.getNrSequencial() == null ? 0 : 1;
                }
                // Reached only when o1 is numbered and o2 is not, so the numbered item sorts
                // first.
                return -1;
            }
        });
        return itens;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = true;
        // Reads currentObject, so screenToCurrentObject has to run before this check. A failure
        // shows a message, moves the focus and returns false at the first problem found.
        PropComercialModFichaTec vo = (PropComercialModFichaTec) currentObject;
        retValue = TextValidation.validateRequired(vo.getModeloFichaTecnica());
        if (retValue == false) {
            DialogsHelper.showError("Informe o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }

        // A null or empty item list fails with the same message used when no value at all was
        // typed.
        if ((vo.getItensModFichaTecnica() == null) || (vo.getItensModFichaTecnica().isEmpty())) {
            DialogsHelper.showError("Informe ao menos um valor para o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }

        // Stays true while every value seen so far is blank.
        boolean b = true;
        for (Object o : vo.getItensModFichaTecnica()) {
            PropComercialModFichaTecItem v = (PropComercialModFichaTecItem) o;
            // A required item is one whose campoObrigatorio is "1". The first required row with a
            // blank or whitespace-only value stops the check, and its description is named in the
            // message.
            if (("1".equals(v.getItensModeloFichaTecnica().getCampoObrigatorio())) && ((v.getValor() == null) || (v.getValor().trim().length() <= 0))) {
                DialogsHelper.showError("Informe o valor para descrição " + v.getItensModeloFichaTecnica().getDescricao() + ".");
                tblItensFichaTecnica.requestFocus();
                return false;
            } else if ((v.getValor() != null) && (v.getValor().trim().length() > 0)) {
                b = false;
            }
        }

        // Example: three optional rows all left blank pass the loop but fail here.
        if (b) {
            DialogsHelper.showError("Informe ao menos um valor para o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
        // Rebuilds items from the chosen model after entering edit mode, only when the table has
        // no rows yet, so saved values are kept.
        super.editAction();
        if (tblItensFichaTecnica.getObjects().isEmpty()) {
            cmbModFichaTecnicaItemStateChanged();
        }
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
    }

    private List<PropComercialModFichaTecItem> getItens(PropComercialModFichaTec vo) {
        // Sets the back-reference on every row before the rows are returned, so each item points
        // to the object being built.
        for (Object o : tblItensFichaTecnica.getObjects()) {
            ((PropComercialModFichaTecItem) o).setPropComercialModFichaTec(vo);
        }
        // Returns the table's getObjects result, the same call whose rows were just linked.
        return tblItensFichaTecnica.getObjects();
    }

    private void addRowsToTable(PropComercialModFichaTec vo) {
        // Saved items go in first, in their stored order.
        tblItensFichaTecnica.addRows(vo.getItensModFichaTecnica(), false);
        // Model items are matched against saved rows by equals on the model item. Example: with
        // model items A, B and C and saved rows A and C, the table shows A, C, then B.
        for (ItemModeloFichaTecnica it : vo.getModeloFichaTecnica().getItensModeloFichaTecnica()) {
            boolean achou = false;
            for (PropComercialModFichaTecItem p : vo.getItensModFichaTecnica()) {
                if (it.equals(p.getItensModeloFichaTecnica())) {
                    achou = true;
                    break;
                }
            }
            // Only model items without a saved row are appended, as new empty rows.
            if (achou == false) {
                tblItensFichaTecnica.addRow(newItemModeloFichaTecnica(it));
            }
        }
    }

    private Object newItemModeloFichaTecnica(ItemModeloFichaTecnica i) {
        // The new row holds only its link to the model item; its value stays empty until the user
        // types one.
        PropComercialModFichaTecItem v = new PropComercialModFichaTecItem();
        v.setItensModeloFichaTecnica(i);
        return v;
    }

}
