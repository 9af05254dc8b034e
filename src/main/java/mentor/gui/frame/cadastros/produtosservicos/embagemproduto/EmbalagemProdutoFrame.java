/*
 * Swing editing panel for one EmbalagemProduto record: a Produto picked in a search panel plus an
 * ordered table of ItemEmbalagemProduto rows, each wrapping one Embalagem. The add, remove,
 * move-up and move-down buttons change the table's rows, then recalcularIndices renumbers every
 * row's indice from 1 in table order, so the stored order is the on-screen order.
 * currentObjectToScreen loads a record into the fields with its items sorted by indice, and
 * screenToCurrentObject builds a fresh object from the fields and links each item back to it.
 * isValidBeforeSave, confirmAction and cloneObject all work on whatever object
 * screenToCurrentObject or the clone last placed in currentObject.
 */
package mentor.gui.frame.cadastros.produtosservicos.embagemproduto;

import com.touchcomp.basementor.model.vo.Embalagem;
import com.touchcomp.basementor.model.vo.EmbalagemProduto;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProduto;
import com.touchcomp.basementor.model.vo.Produto;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.embagemproduto.model.ItemEmbalagemProdutoColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.embagemproduto.model.ItemEmbalagemProdutoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class EmbalagemProdutoFrame extends BasePanel {

    // variaveis utilitarias
    private Timestamp dataAtualizacao;

    /**
     * initComponents must run before initTable, because initTable replaces the four-row
     * placeholder model that initComponents installs; in the other order the placeholder would
     * stay. Identifier and creation date are shown but not typed in.
     */
    public EmbalagemProdutoFrame() {
        initComponents();
        initTable();
        txtIdentificador.setEditable(false);
        txtDataCadastro.setEditable(false);
    }

    /**
     * The item table model starts with a null list and is filled later by currentObjectToScreen or
     * adicionarEmbalagem; the matching column model is installed with it.
     */
    private void initTable() {
        tblItemEmbalagem.setModel(new ItemEmbalagemProdutoTableModel(null));
        tblItemEmbalagem.setColumnModel(new ItemEmbalagemProdutoColumnModel());
        tblItemEmbalagem.setReadWrite();
    }

    /**
     * Builds the layout: the product search panel and a header row (labels on grid row 0,
     * identifier and date fields on row 1) sit above the item panel, which stacks the button strip
     * over the scrolling item table.
     */
    private void initComponents() {

        contatoLongTextField1 = new ContatoLongTextField();
        pnlEmbalagemProduto = new ContatoPanel();
        pnlProduto = new ProdutoSearchFrame();
        lineHaderEmbalgamProduto = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtDataCadastro = new ContatoDateTextField();
        txtIdentificador = new ContatoLongTextField();
        pnlItemEmbalhagemProdutos = new ContatoPanel();
        lineHeaderItemEmbalagemProduto = new ContatoPanel();
        btnSubirIndice = new ContatoButton();
        btnDescerIndice = new ContatoButton();
        btnAdicionarItem = new ContatoButton();
        btnRemverItem = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblItemEmbalagem = new ContatoTable();

        setLayout(new GridBagLayout());

        pnlEmbalagemProduto.setMinimumSize(new Dimension(638, 500));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        pnlEmbalagemProduto.add(pnlProduto, gridBagConstraints);

        lineHaderEmbalgamProduto.setEnabled(false);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        lineHaderEmbalgamProduto.add(contatoLabel2, gridBagConstraints);

        contatoLabel3.setText("Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 40, 0, 0);
        lineHaderEmbalgamProduto.add(contatoLabel3, gridBagConstraints);

        // The creation date is disabled and unfocusable; clearScreen and cloneObject set it to the
        // current date, and currentObjectToScreen sets it from the record.
        txtDataCadastro.setEnabled(false);
        txtDataCadastro.setFocusable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 36, 0, 0);
        lineHaderEmbalgamProduto.add(txtDataCadastro, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        lineHaderEmbalgamProduto.add(txtIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEmbalagemProduto.add(lineHaderEmbalgamProduto, gridBagConstraints);

        pnlItemEmbalhagemProdutos.setMinimumSize(new Dimension(650, 350));
        pnlItemEmbalhagemProdutos.setPreferredSize(new Dimension(650, 350));

        btnSubirIndice.setIcon(new ImageIcon(getClass().getResource("/images/paracima.png"))); // NOI18N
        btnSubirIndice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSubirIndiceActionPerformed(evt);
            }
        });
        lineHeaderItemEmbalagemProduto.add(btnSubirIndice, new GridBagConstraints());

        btnDescerIndice.setIcon(new ImageIcon(getClass().getResource("/images/para baixo.png"))); // NOI18N
        btnDescerIndice.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnDescerIndiceActionPerformed(evt);
            }
        });
        lineHeaderItemEmbalagemProduto.add(btnDescerIndice, new GridBagConstraints());

        btnAdicionarItem.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarItem.setText("Adicionar");
        btnAdicionarItem.setMinimumSize(new Dimension(120, 25));
        btnAdicionarItem.setPreferredSize(new Dimension(120, 25));
        btnAdicionarItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarItemActionPerformed(evt);
            }
        });
        lineHeaderItemEmbalagemProduto.add(btnAdicionarItem, new GridBagConstraints());

        btnRemverItem.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemverItem.setText("Remover");
        btnRemverItem.setMinimumSize(new Dimension(120, 25));
        btnRemverItem.setPreferredSize(new Dimension(120, 25));
        btnRemverItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemverItemActionPerformed(evt);
            }
        });
        lineHeaderItemEmbalagemProduto.add(btnRemverItem, new GridBagConstraints());

        pnlItemEmbalhagemProdutos.add(lineHeaderItemEmbalagemProduto, new GridBagConstraints());

        jScrollPane1.setMinimumSize(new Dimension(650, 320));
        jScrollPane1.setPreferredSize(new Dimension(550, 403));

        // Placeholder model with four empty rows and generic titles, used only until initTable
        // swaps in the item model.
        tblItemEmbalagem.setModel(new DefaultTableModel(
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
        // Integer.MAX_VALUE leaves the table's maximum width unbounded while its maximum height
        // stays at 300.
        tblItemEmbalagem.setMaximumSize(new Dimension(2147483647, 300));
        tblItemEmbalagem.setMinimumSize(new Dimension(550, 300));
        tblItemEmbalagem.setPreferredScrollableViewportSize(new Dimension(550, 400));
        tblItemEmbalagem.setPreferredSize(new Dimension(550, 300));
        jScrollPane1.setViewportView(tblItemEmbalagem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlItemEmbalhagemProdutos.add(jScrollPane1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 0, 0, 0);
        pnlEmbalagemProduto.add(pnlItemEmbalhagemProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 1;
        gridBagConstraints.ipady = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(4, 5, 0, 0);
        add(pnlEmbalagemProduto, gridBagConstraints);
    }

    private void btnAdicionarItemActionPerformed(ActionEvent evt) {
        adicionarEmbalagem();
    }

    private void btnRemverItemActionPerformed(ActionEvent evt) {
        removerEmbalagem();
    }

    private void btnDescerIndiceActionPerformed(ActionEvent evt) {
        descerIndice();
    }

    private void btnSubirIndiceActionPerformed(ActionEvent evt) {
        subirIndice();
    }

    /**
     * Opens a finder over Embalagem records and appends one new item per chosen Embalagem not
     * already in the table, compared with isEquals. Example: the table holds A and B and the user
     * picks B and C, so only C is added and the indices become 1, 2, 3.
     */
    private void adicionarEmbalagem() {
        List<Embalagem> novasEmbalagens = FinderFrame.find(DAOFactory.getInstance().getEmbalagemDAO());
        List<ItemEmbalagemProduto> itens = (List<ItemEmbalagemProduto>) tblItemEmbalagem.getObjects();

        for (Embalagem newEmb : novasEmbalagens) {
            Boolean existe = false;
            for (ItemEmbalagemProduto item : itens) {
                Embalagem emb = item.getEmbalagem();
                if (isEquals(newEmb, emb)) {
                    existe = true;
                    break;
                }
            }
            // A new item carries only its Embalagem; its indice comes from the renumbering below,
            // and its quantity must be entered before isValidBeforeSave accepts it.
            if (!existe) {
                ItemEmbalagemProduto newEmbalagem = new ItemEmbalagemProduto();
                newEmbalagem.setEmbalagem(newEmb);
                tblItemEmbalagem.addRow(newEmbalagem);
            }
        }
        recalcularIndices();
    }

    /**
     * Renumbering after the delete closes the gaps: with rows 1, 2, 3, removing row 2 leaves the
     * old row 3 with indice 2.
     */
    private void removerEmbalagem() {
        tblItemEmbalagem.deleteSelectedRowsFromStandardTableModel(true);
        recalcularIndices();
    }

    /**
     * A null currentObject leaves the screen unchanged. Items are sorted by indice before being
     * added so the table shows them in their saved order.
     */
    @Override
    public void currentObjectToScreen() {
        EmbalagemProduto vo = (EmbalagemProduto) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            dataAtualizacao = vo.getDataAtualizacao();
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            tblItemEmbalagem.addRows(ordenarItens(vo.getItemEmbalagemProduto()), false);
        }
    }

    /**
     * Always builds a new EmbalagemProduto instead of changing the loaded one, so every value
     * saved has to be copied from the screen or from dataAtualizacao.
     */
    @Override
    public void screenToCurrentObject() {
        EmbalagemProduto vo = new EmbalagemProduto();

        // Only a positive identifier is copied; an empty field or 0, such as the value cloneObject
        // sets, leaves the identifier unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }

        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());

        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        // Items are taken from the table, so any indice or quantity changed in the table is
        // carried into the object.
        vo.setItemEmbalagemProduto(getItensEmbalgens(vo));

        this.currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOEmbalagemProduto();
    }

    @Override
    public void getFirstFocus() {
        pnlProduto.requestFocus();
    }

    /**
     * Points every table item back at the object being built, so each child references the same
     * parent as the list that holds it.
     */
    private List<ItemEmbalagemProduto> getItensEmbalgens(EmbalagemProduto vo) {
        List<ItemEmbalagemProduto> itens = (List<ItemEmbalagemProduto>) tblItemEmbalagem.getObjects();
        itens.forEach(m -> m.setEmbalagemProduto(vo));
        return itens;
    }

    /**
     * Checks run in order and the first failure shows its message, moves focus to the field at
     * fault and returns false: a missing product, an empty item list, then any item whose quantity
     * equals 0.0. Example: two items with quantities 5.0 and 0.0 fail on the second.
     */
    @Override
    public boolean isValidBeforeSave() {
        EmbalagemProduto vo = (EmbalagemProduto) currentObject;
        if (isEquals(vo.getProduto(), null)) {
            DialogsHelper.showError("Primeiro, informe o Produto!");
            pnlProduto.requestFocus();
            return false;
        }
        if (vo.getItemEmbalagemProduto().isEmpty()) {
            DialogsHelper.showError("Adicione pelo menos uma Embalagem!");
            tblItemEmbalagem.requestFocus();
            return false;
        }
        for (ItemEmbalagemProduto i : vo.getItemEmbalagemProduto()) {
            if (isEquals(i.getQuantidade(), 0.0)) {
                DialogsHelper.showError("Primeiro, informe a quantidade para todos os produtos!");
                tblItemEmbalagem.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * After the base reset, the stored timestamp is dropped so a new record does not inherit the
     * previous one's, and the creation date is set to the current date.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        dataAtualizacao = null;
        txtDataCadastro.setCurrentDate(new Date());
    }

    /**
     * An ExceptionService whose message chain contains "EMBALAGEM_PRODUTO" is replaced by a
     * message saying an EmbalagemProduto already exists for this product; any other
     * ExceptionService is rethrown unchanged.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            if (ExceptionUtilities.findMessage(ex, "EMBALAGEM_PRODUTO")) {
                throw new ExceptionService("Já Existe uma EmbalagemProduto com este Produto.");
            } else {
                throw ex;
            }
        }
    }

    /**
     * After the base clone, the copy gets identifier 0, which screenToCurrentObject skips, today's
     * creation date and no product, so the user must pick a product before isValidBeforeSave
     * passes. The copy is held in a local variable across clearScreen and then put back into
     * currentObject, so the screen shows the copy with its items.
     */
    @Override
    public void cloneObject() throws Exception {
        super.cloneObject();
        EmbalagemProduto vo = (EmbalagemProduto) currentObject;
        vo.setIdentificador(0L);
        vo.setDataCadastro(new Date());
        vo.setProduto(null);
        clearScreen();
        currentObject = vo;
        currentObjectToScreen();
    }

    private ContatoButton btnAdicionarItem;
    private ContatoButton btnDescerIndice;
    private ContatoButton btnRemverItem;
    private ContatoButton btnSubirIndice;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLongTextField contatoLongTextField1;
    private JScrollPane jScrollPane1;
    private ContatoPanel lineHaderEmbalgamProduto;
    private ContatoPanel lineHeaderItemEmbalagemProduto;
    private ContatoPanel pnlEmbalagemProduto;
    private ContatoPanel pnlItemEmbalhagemProdutos;
    /**
     * Search panel whose current object is the record's Produto; screenToCurrentObject reads it
     * and currentObjectToScreen sets it.
     */
    private ProdutoSearchFrame pnlProduto;
    /**
     * Its row objects are ItemEmbalagemProduto items, and their order in the table sets each
     * indice.
     */
    private ContatoTable tblItemEmbalagem;
    private ContatoDateTextField txtDataCadastro;
    private ContatoLongTextField txtIdentificador;

    /**
     * Example: moving the third row down makes it the last row, and the renumbering gives it the
     * highest indice.
     */
    private void descerIndice() {
        tblItemEmbalagem.moveDownSelectedRow();
        recalcularIndices();
    }

    /**
     * Example: moving the third row up swaps it with the second, and after the renumbering the
     * moved item has indice 2 and the other has 3.
     */
    private void subirIndice() {
        tblItemEmbalagem.moveUpSelectedRow();
        recalcularIndices();
    }

    /**
     * Numbers the rows 1, 2, 3 and so on in table order, as Short values; the repaint refreshes
     * the table so the new indices are drawn.
     */
    private void recalcularIndices() {
        Short cont = 1;
        for (Object ob : tblItemEmbalagem.getObjects()) {
            ItemEmbalagemProduto i = (ItemEmbalagemProduto) ob;
            i.setIndice(cont);
            cont++;
        }
        tblItemEmbalagem.repaint();
    }

    /**
     * Sorts the given list in place by ascending indice, so indices 3, 1, 2 come back as 1, 2, 3;
     * a null list yields a new empty list, so currentObjectToScreen always has a list to add.
     */
    private List ordenarItens(List<ItemEmbalagemProduto> itens) {

        if (itens != null) {
            Collections.sort(itens, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    ItemEmbalagemProduto item1 = (ItemEmbalagemProduto) o1;
                    ItemEmbalagemProduto item2 = (ItemEmbalagemProduto) o2;

                    return item1.getIndice().compareTo(item2.getIndice());
                }
            });
            return itens;
        }
        return new ArrayList<ItemEmbalagemProduto>();
    }
}
