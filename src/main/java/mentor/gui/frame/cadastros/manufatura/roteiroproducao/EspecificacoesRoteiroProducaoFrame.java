/*
 * Swing panel that edits a FichaTecRoteiroProducao: a combo of active ModeloFichaTecnica records,
 * and a table with one ValorFichaTecRotProducao row per item of the chosen model. Picking a model
 * rebuilds the rows from the model's items, sorted by sequence number and prefilled with suggested
 * values. The editado flag is shared state: editAction sets it to 1 after rebuilding the rows, so
 * that currentObjectToScreen merges the saved values into them by key instead of listing the saved
 * values alone. clearScreen and confirmAction reset it to 0. screenToCurrentObject builds a fresh
 * object from the screen, isValidBeforeSave checks it, and confirmAction drops rows whose value is
 * blank.
 */
package mentor.gui.frame.cadastros.manufatura.roteiroproducao;

import com.touchcomp.basementor.model.vo.FichaTecRoteiroProducao;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ValorFichaTecRotProducao;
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
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.ValorFichaTecRotProdColumnModel;
import mentor.gui.frame.cadastros.manufatura.roteiroproducao.model.ValorFichaTecRotProdTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class EspecificacoesRoteiroProducaoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Edit-mode marker: 1 after editAction has rebuilt the rows from the model, 0 otherwise.
     */
    private Short editado = 0;
    private ContatoComboBox cmbModFichaTecnica;
    private ContatoLabel contatoLabel3;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel jLabel5;
    private JScrollPane jScrollPane1;
    private ContatoTable tblItensFichaTecnica;
    private ContatoLongTextField txtIdentificador;

    public EspecificacoesRoteiroProducaoFrame() {
        // initComponents must run first because initTable and setBasePanel use the components it
        // creates.
        initComponents();
        initTable();
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens(this);
        contatoLabel3 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        jLabel5 = new ContatoLabel();
        cmbModFichaTecnica = new ContatoComboBox();
        jScrollPane1 = new JScrollPane();
        tblItensFichaTecnica = new ContatoTable();

        // Grid rows: toolbar at 0, identifier label and field at 1 and 2, model label and combo at
        // 3 and 4, table from 5. The table alone has weights, so it takes any extra space.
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
        // ItemListener fires on both deselection and selection, and the handler does not check the
        // event state, so the rows are rebuilt for each event.
        cmbModFichaTecnica.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent evt) {
                EspecificacoesRoteiroProducaoFrame.this.cmbModFichaTecnicaItemStateChanged(evt);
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

        // Placeholder 4x4 model, replaced by initTable right after construction.
        tblItensFichaTecnica.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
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

    private void cmbModFichaTecnicaItemStateChanged(ItemEvent evt) {
        cmbModFichaTecnicaItemStateChanged();
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object nothing is changed on screen.
        if (currentObject != null) {
            FichaTecRoteiroProducao vo = (FichaTecRoteiroProducao) currentObject;
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            // Selecting the model fires the item listener, which rebuilds the rows from that model
            // before the saved values are applied below.
            cmbModFichaTecnica.setSelectedItem(vo.getModeloFichaTecnica());

            // Em edição, copia os valores salvos para os itens já carregados a partir do modelo
            if (tblItensFichaTecnica.getObjects() != null && !tblItensFichaTecnica.getObjects().isEmpty() && editado == 1) {
                // Each saved value is matched to the table row with the same chave and its fields
                // are copied onto that row. Saved values with no matching row are not shown, and
                // rows with no saved value keep their suggested values.
                for (ValorFichaTecRotProducao oc : vo.getValoresFichaTec()) {
                    for (Object o : tblItensFichaTecnica.getObjects()) {
                        ValorFichaTecRotProducao op = (ValorFichaTecRotProducao) o;

                        if (oc.getChave().equals(op.getChave())) {
                            op.setIdentificador(oc.getIdentificador());
                            op.setFichaTecRotProducao(oc.getFichaTecRotProducao());
                            op.setChave(oc.getChave());
                            op.setValor(oc.getValor());
                            op.setValorObrigatorio(oc.getValorObrigatorio());
                        }
                    }
                }
                tblItensFichaTecnica.repaint();
            } else {
                tblItensFichaTecnica.addRows(vo.getValoresFichaTec(), false);
            }
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Leaving edit mode here means the next display shows the saved values directly.
        editado = 0;
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on each call. The identifier is copied only when it is positive,
        // so an empty or zero field leaves it unset.
        FichaTecRoteiroProducao vo = new FichaTecRoteiroProducao();
        if ((txtIdentificador.getLong() != null) && (txtIdentificador.getLong() > 0)) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setModeloFichaTecnica((ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem());

        // Each row gets a back-reference to this new object before the table's list becomes its
        // value list.
        for (Object o : tblItensFichaTecnica.getObjects()) {
            ValorFichaTecRotProducao v = (ValorFichaTecRotProducao) o;
            v.setFichaTecRotProducao(vo);
        }
        vo.setValoresFichaTec(tblItensFichaTecnica.getObjects());

        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFichaTecOSProducaoDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbModFichaTecnica.requestFocus();
    }

    /**
     * Keeps only values whose text is non-blank. For rows "", "  " and "5", only the "5" row is
     * stored.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        FichaTecRoteiroProducao vo = (FichaTecRoteiroProducao) currentObject;
        List lista = new ArrayList();

        for (ValorFichaTecRotProducao v : vo.getValoresFichaTec()) {
            if (v.getValor() != null && v.getValor().trim().length() > 0) {
                lista.add(v);
            }
        }
        vo.setValoresFichaTec(lista);
        editado = 0;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Loads only models whose ativo field is 1. If the result is null, the combo keeps its
            // current model.
            List modelosFichas = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), "ativo", (short) 1, 0, null, true);
            if (modelosFichas != null) {
                cmbModFichaTecnica.setModel(new DefaultComboBoxModel(modelosFichas.toArray()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Modelos de Fichas Técnicas!" + ex.getMessage());
        }
    }

    private void initTable() {
        // Replaces the placeholder model with the value table and column models and makes the
        // table editable.
        tblItensFichaTecnica.setModel(new ValorFichaTecRotProdTableModel(null));
        tblItensFichaTecnica.setColumnModel(new ValorFichaTecRotProdColumnModel());
        tblItensFichaTecnica.setReadWrite();
    }

    private void cmbModFichaTecnicaItemStateChanged() {
        ModeloFichaTecnica mod = (ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem();
        // Runs only when a model is selected and its item list is not null. Otherwise the table is
        // left as it is.
        if (mod != null && mod.getItensModeloFichaTecnica() != null) {
            // initializeObject is called on the model and on its item list before the items are
            // read.
            initializeObject(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), mod, 1);
            initializeObject(DAOFactory.getInstance().getDAOItemModeloFichaTecnica(), mod.getItensModeloFichaTecnica(), 1);
            List dados = new ArrayList();
            // Sorting is done in place on the model's own item list.
            List itens = ordenarListaItens(mod.getItensModeloFichaTecnica());
            for (Object o : itens) {
                ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) o;
                ValorFichaTecRotProducao v = new ValorFichaTecRotProducao();
                // The item's description becomes the row key, and that key is what
                // currentObjectToScreen matches on. The suggested value is copied only when
                // present, so otherwise the value stays unset.
                v.setChave(i.getDescricao());
                v.setValorObrigatorio(i.getCampoObrigatorio());
                if (i.getValorSugerido() != null) {
                    v.setValor(i.getValorSugerido());
                }
                dados.add(v);
            }
            tblItensFichaTecnica.addRows(dados, false);
        }
    }

    private List<ItemModeloFichaTecnica> ordenarListaItens(List<ItemModeloFichaTecnica> itens) {
        // Collections.sort is stable, so items with equal sequence numbers keep their order.
        Collections.sort(itens, new Comparator<ItemModeloFichaTecnica>() {
            @Override
            public int compare(ItemModeloFichaTecnica o1, ItemModeloFichaTecnica o2) {
                // For numbers 3, null and 1, the result is 1, 3, null.
                if (o1.getNrSequencial() != null && o2.getNrSequencial() != null) {
                    Integer n1 = o1.getNrSequencial();
                    Integer n2 = o2.getNrSequencial();
                    return n1.compareTo(n2);
                } else {
                    // Items without a sequence number are placed after the numbered ones, keeping
                    // their relative order.
                    if (o1.getNrSequencial() == null && o2.getNrSequencial() == null) {
                        return 0;
                    }
                    return o1.getNrSequencial() == null ? 1 : -1;
                }
            }
        });
        return itens;
    }

    @Override
    public boolean isValidBeforeSave() {
        FichaTecRoteiroProducao vo = (FichaTecRoteiroProducao) currentObject;
        return isValidBeforeSave(vo);
    }

    /**
     * Checks run in order and stop at the first failure, which shows a message and moves focus:
     * model chosen, value list not empty, every required row filled, at least one row filled.
     */
    public boolean isValidBeforeSave(FichaTecRoteiroProducao vo) {
        boolean retValue = true;

        retValue = TextValidation.validateRequired(vo.getModeloFichaTecnica());

        if (!retValue) {
            DialogsHelper.showError("Informe o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }

        if (vo.getValoresFichaTec() == null || vo.getValoresFichaTec().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um valor para o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }

        boolean b = true;
        // b stays true only if every row is blank. For example, two optional rows both left empty
        // pass the required check but then fail the final check.
        for (Object o : vo.getValoresFichaTec()) {
            ValorFichaTecRotProducao v = (ValorFichaTecRotProducao) o;
            // The flag is kept as text ("1" required, "0" not); a null flag counts as not required.
            if ("1".equals(v.getValorObrigatorio())) {
                if (v.getValor() == null || v.getValor().trim().length() <= 0) {
                    // The message names the key of the first required row found empty.
                    DialogsHelper.showError("Informe o valor para descrição " + v.getChave() + ".");
                    tblItensFichaTecnica.requestFocus();
                    return false;
                }
            }
            if (v.getValor() != null && v.getValor().trim().length() > 0) {
                b = false;
            }
        }

        if (b) {
            DialogsHelper.showError("Informe ao menos um valor para o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }

        // Always true here, since every failing path has already returned false.
        return retValue;

    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // Rebuilds the rows from the selected model before setting the flag, so the rows match the
        // model's current items.
        cmbModFichaTecnicaItemStateChanged();
        editado = 1;
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
        // After the base cancel, the saved values are put back into the table. If the object has
        // no values, the table is left as the base cancel left it.
        FichaTecRoteiroProducao vo = (FichaTecRoteiroProducao) currentObject;
        if (vo != null) {
            if (vo.getValoresFichaTec() != null && !vo.getValoresFichaTec().isEmpty()) {
                tblItensFichaTecnica.addRows(vo.getValoresFichaTec(), false);
            }
        }
    }

}
