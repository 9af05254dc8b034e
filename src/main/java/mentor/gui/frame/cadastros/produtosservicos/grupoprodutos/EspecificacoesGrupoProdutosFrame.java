/*
 * Edits the technical sheet of a product group: a combo of active sheet models, and a table with
 * one key/value row per item of the chosen model. Picking a model builds fresh rows from its
 * items, ordered by sequence number. currentObjectToScreen and screenToCurrentObject move a
 * FichaTecGrupoProdutos between the widgets and currentObject. The editado flag links editAction
 * to currentObjectToScreen: while it is 1, stored values are copied into the rows rebuilt from the
 * model rather than added as rows. Saving requires a model, every mandatory row filled and at
 * least one value overall, and confirmAction drops blank rows.
 */
package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos;

import com.touchcomp.basementor.model.vo.FichaTecGrupoProdutos;
import com.touchcomp.basementor.model.vo.ItemModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.ValorFichaTecGrupoProdutos;
import com.touchcomp.basementorlogger.TLogger;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoToolbarItens;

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
import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model.ValorFichaTecGrupoProdColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.grupoprodutos.model.ValorFichaTecnicaGrupoProdTableModel;
import mentor.service.Service;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;

public class EspecificacoesGrupoProdutosFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Only read and written through its accessors in this class.
     */
    private GrupoProdutosFrame grupoProdutosFrame;
    /**
     * Set to 1 by editAction and back to 0 by clearScreen and confirmAction; while it is 1,
     * currentObjectToScreen merges stored values into the existing rows.
     */
    private Short editado = 0;

    public EspecificacoesGrupoProdutosFrame() {
        initComponents();
        // Must run after initComponents, which creates the table, and replaces that table's
        // placeholder model and columns.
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

        setLayout(new java.awt.GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        add(contatoToolbarItens1, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtIdentificador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        jLabel5.setText("Modelo de Ficha Técnica");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        add(jLabel5, gridBagConstraints);

        cmbModFichaTecnica.setMinimumSize(new java.awt.Dimension(400, 20));
        cmbModFichaTecnica.setPreferredSize(new java.awt.Dimension(400, 20));
        // Any change of selection rebuilds the table rows from the selected model's items.
        cmbModFichaTecnica.addItemListener(new java.awt.event.ItemListener() {

            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                cmbModFichaTecnicaItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 20;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(cmbModFichaTecnica, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(600, 270));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(600, 270));
        jScrollPane1.setRequestFocusEnabled(false);

        // Placeholder model only; initTable swaps in the real table and column models.
        tblItensFichaTecnica.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        tblItensFichaTecnica.setMinimumSize(new java.awt.Dimension(300, 64));
        jScrollPane1.setViewportView(tblItensFichaTecnica);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 16;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    private void cmbModFichaTecnicaItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbModFichaTecnicaItemStateChanged();
    }

    public void currentObjectToScreen() {
        if (currentObject != null) {
            FichaTecGrupoProdutos vo = (FichaTecGrupoProdutos) currentObject;
            // A null identifier leaves the field as it was.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            cmbModFichaTecnica.setSelectedItem(vo.getModeloFichaTecnica());
            // Merge path: only after editAction has rebuilt rows from the model (editado == 1) and
            // the table holds rows; otherwise the stored values are passed to addRows as they are.
            if (tblItensFichaTecnica.getObjects() != null && !tblItensFichaTecnica.getObjects().isEmpty() && editado == 1) {
                for (ValorFichaTecGrupoProdutos oc : vo.getValoresFichaTecGrupoProdutos()) {
                    for (Object o : tblItensFichaTecnica.getObjects()) {
                        ValorFichaTecGrupoProdutos op = (ValorFichaTecGrupoProdutos) o;
                        // Rows are matched by key. A model row with no stored counterpart keeps
                        // its empty value, and a stored value whose key is not in the model is not
                        // shown.
                        if (oc.getChave().equals(op.getChave())) {
                            op.setIdentificador(oc.getIdentificador());
                            op.setFichaTecGrupoProdutos(oc.getFichaTecGrupoProdutos());
                            op.setChave(oc.getChave());
                            op.setValor(oc.getValor());
                            op.setValorObrigatorio(oc.getValorObrigatorio());
                        }
                    }
                }
                // The row objects were changed in place without a model event, so the table is
                // repainted to show the copied values.
                tblItensFichaTecnica.repaint();
            } else {
                tblItensFichaTecnica.addRows(vo.getValoresFichaTecGrupoProdutos(), false);
            }
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        editado = 0;
    }

    public void screenToCurrentObject() {
        FichaTecGrupoProdutos vo = new FichaTecGrupoProdutos();
        // A null or non-positive identifier is left unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setModeloFichaTecnica((ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem());
        // Each row gets a back-reference to the new parent object, so the rows point at this
        // object, not at an earlier one.
        for (Object o : tblItensFichaTecnica.getObjects()) {
            ValorFichaTecGrupoProdutos v = (ValorFichaTecGrupoProdutos) o;
            v.setFichaTecGrupoProdutos(vo);
        }
        vo.setValoresFichaTecGrupoProdutos(tblItensFichaTecnica.getObjects());
        currentObject = vo;
    }

    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getFichaTecOSProducaoDAO();
    }

    public void getFirstFocus() {
        cmbModFichaTecnica.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        FichaTecGrupoProdutos vo = (FichaTecGrupoProdutos) currentObject;
        // Keeps only rows whose value is non-blank after trimming; for example, with values "10",
        // "  " and null, only the "10" row remains.
        List lista = new ArrayList();
        for (ValorFichaTecGrupoProdutos v : vo.getValoresFichaTecGrupoProdutos()) {
            if (v.getValor() != null && v.getValor().trim().length() > 0) {
                lista.add(v);
            }
        }
        vo.setValoresFichaTecGrupoProdutos(lista);
        editado = 0;
    }

    public void afterShow() throws FrameDependenceException {
        try {
            // Loads the sheet models whose ativo field equals 1.
            List modelosFichas = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getModeloFichaTecnicaDAO(), "ativo", (short) 1, 0, null, true);
            // A null result leaves the combo's current model unchanged.
            if (modelosFichas != null) {
                cmbModFichaTecnica.setModel(new DefaultComboBoxModel(modelosFichas.toArray()));
            }
        } catch (ExceptionService ex) {
            // On failure the error is logged and shown, and the combo keeps its previous items.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Modelos de Fichas Técnicas!" + ex.getMessage());
        }
    }

    private void initTable() {
        tblItensFichaTecnica.setModel(new ValorFichaTecnicaGrupoProdTableModel(null));
        tblItensFichaTecnica.setColumnModel(new ValorFichaTecGrupoProdColumnModel());
        tblItensFichaTecnica.setReadWrite();
    }

    private void cmbModFichaTecnicaItemStateChanged() {
        ModeloFichaTecnica mod = (ModeloFichaTecnica) cmbModFichaTecnica.getSelectedItem();
        // With no selection, or a model without an item list, the table is left untouched.
        if (mod != null && mod.getItensModeloFichaTecnica() != null) {
            List dados = new ArrayList();
            // Collections.sort reorders the model's own item list in place before rows are built.
            List<ItemModeloFichaTecnica> itens = ordenarListaItens(mod.getItensModeloFichaTecnica());
            for (Object o : itens) {
                ItemModeloFichaTecnica i = (ItemModeloFichaTecnica) o;
                ValorFichaTecGrupoProdutos v = new ValorFichaTecGrupoProdutos();
                // Each new row takes the item description as key and the item's mandatory flag,
                // and starts with no value.
                v.setChave(i.getDescricao());
                v.setValorObrigatorio(i.getCampoObrigatorio());
                dados.add(v);
            }
            tblItensFichaTecnica.addRows(dados, false);
        }
    }

    public boolean isValidBeforeSave() {
        boolean retValue = true;
        FichaTecGrupoProdutos vo = (FichaTecGrupoProdutos) currentObject;
        // Checked first; the later checks assume a model is present.
        retValue = TextValidation.validateRequired(vo.getModeloFichaTecnica());
        if (!retValue) {
            DialogsHelper.showError("Informe o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }
        if (vo.getValoresFichaTecGrupoProdutos() == null || vo.getValoresFichaTecGrupoProdutos().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um valor para o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }
        // Stays true only if no row has a non-blank value; for example, three optional rows that
        // are all blank make it true and block the save.
        boolean b = true;
        for (Object o : vo.getValoresFichaTecGrupoProdutos()) {
            ValorFichaTecGrupoProdutos v = (ValorFichaTecGrupoProdutos) o;
            // The mandatory flag is compared with the string "1", so only that exact value makes a
            // row required.
            if ("1".equals(v.getValorObrigatorio()) && (v.getValor() == null || v.getValor().trim().length() <= 0)) {
                DialogsHelper.showError("Informe o valor para descrição " + v.getChave() + ".");
                tblItensFichaTecnica.requestFocus();
                return false;
            } else if (v.getValor() != null && v.getValor().trim().length() > 0) {
                b = false;
            }
        }
        if (b) {
            DialogsHelper.showError("Informe ao menos um valor para o Modelo de Ficha Técnica!");
            cmbModFichaTecnica.requestFocus();
            return false;
        }
        return retValue;
    }

    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void editAction() throws ExceptionService {
        super.editAction();
        // Rebuilds the rows from the selected model, so items added to the model since the last
        // save also appear.
        cmbModFichaTecnicaItemStateChanged();
        // Tells the next currentObjectToScreen to copy stored values into these rebuilt rows.
        editado = 1;
    }

    @Override
    public void cancelAction() {
        super.cancelAction();
        FichaTecGrupoProdutos vo = (FichaTecGrupoProdutos) currentObject;
        // After the base cancel, the stored values are passed back to the table; a null or empty
        // list leaves the table as it is.
        if (vo != null && vo.getValoresFichaTecGrupoProdutos() != null && !vo.getValoresFichaTecGrupoProdutos().isEmpty()) {
            tblItensFichaTecnica.addRows(vo.getValoresFichaTecGrupoProdutos(), false);
        }
    }

    public GrupoProdutosFrame getGrupoProdutosFrame() {
        return grupoProdutosFrame;
    }

    public void setGrupoProdutosFrame(GrupoProdutosFrame grupoProdutosFrame) {
        this.grupoProdutosFrame = grupoProdutosFrame;
    }

    private List<ItemModeloFichaTecnica> ordenarListaItens(List<ItemModeloFichaTecnica> itens) {
        Collections.sort(itens, new Comparator<ItemModeloFichaTecnica>() {
            public int compare(ItemModeloFichaTecnica o1, ItemModeloFichaTecnica o2) {
                // Items with a sequence number come first, in ascending order, and items without
                // one go last. For example, the order 3, null, 1 becomes 1, 3, null.
                if (o1.getNrSequencial() != null && o2.getNrSequencial() != null) {
                    Integer n1 = o1.getNrSequencial();
                    Integer n2 = o2.getNrSequencial();
                    return n1.compareTo(n2);
                }
                if (o1.getNrSequencial() == null) {
                    // Returns 1 when only o1 lacks a number, so o1 sorts after o2; returns 0 when
                    // both lack one.
                    return o2.getNrSequencial() == null ? 0 : 1;
                }
                return -1;
            }
        });
        return itens;
    }

    private ContatoComboBox cmbModFichaTecnica;
    private ContatoLabel contatoLabel3;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoLabel jLabel5;
    private JScrollPane jScrollPane1;
    private ContatoTable tblItensFichaTecnica;
    private ContatoLongTextField txtIdentificador;
}
