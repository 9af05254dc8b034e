/*
 * Edits a configuration that links technical-sheet models to products, shown as two side-by-side
 * tables. The left table holds one ItemConfModeloFichaTecnicaProduto per chosen
 * ModeloFichaTecnica, and the right table holds ItemConfModeloFichaTecnicaProdutoProd rows for
 * whichever left row is selected. currentObjectToScreen fills the header and left table from a
 * loaded object. screenToCurrentObject builds a fresh object from the header, the kept update
 * timestamp and the left table's rows, pointing each row back at that new object. Both add paths
 * open a FinderFrame search and skip any pick already present in the target table, then show one
 * error if any were skipped.
 */
package mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto;

import com.touchcomp.basementor.model.vo.ConfModeloFichaTecnicaProduto;
import com.touchcomp.basementor.model.vo.ItemConfModeloFichaTecnicaProduto;
import com.touchcomp.basementor.model.vo.ItemConfModeloFichaTecnicaProdutoProd;
import com.touchcomp.basementor.model.vo.ModeloFichaTecnica;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.ContatoCabecalhoPadrao;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto.model.ItemConfModeloFichaTecnicaProdutoColumnModel;
import mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto.model.ItemConfModeloFichaTecnicaProdutoProdColumnModel;
import mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto.model.ItemConfModeloFichaTecnicaProdutoProdTableModel;
import mentor.gui.frame.pcp.modelofichatecnica.confmodelofichatecnicaproduto.model.ItemConfModeloFichaTecnicaProdutoTableModel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Screen hooked into BasePanel through currentObjectToScreen, screenToCurrentObject, getDAO and
 * getFirstFocus; the base class decides when each runs.
 */
public class ConfModeloFichaTecnicaProdutoFrame extends BasePanel {

    /**
     * Last-update timestamp of the loaded object, which no widget displays; it is kept here only
     * so screenToCurrentObject can copy it onto the new object it builds.
     */
    private Timestamp dataAtualizacao;

    /**
     * Creates new form ConfModeloFichaTecnicaProdutoFrame
     */
    public ConfModeloFichaTecnicaProdutoFrame() {
        // Must run before initTable, because initTable calls methods on the two tables that
        // initComponents creates and swaps out their placeholder models.
        initComponents();
        initTable();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlCabecalho = new ContatoCabecalhoPadrao();
        pnlDados = new ContatoPanel();
        pnlProduto = new ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel2 = new ContatoPanel();
        btnAddProduto = new ContatoButton();
        btnRemoveProduto = new ContatoButton();
        pnlModeloFichaTecnica = new ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblModeloFichaTecnica = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAddModeloFichaTecnica = new ContatoButton();
        btnRemoveModeloFichaTecnica = new ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(pnlCabecalho, gridBagConstraints);

        jScrollPane2.setMaximumSize(new java.awt.Dimension(500, 400));
        jScrollPane2.setMinimumSize(new java.awt.Dimension(500, 400));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(500, 400));

        // Four-by-four placeholder model; initTable replaces it with
        // ItemConfModeloFichaTecnicaProdutoProdTableModel and its column model before the screen
        // is used.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblProdutos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlProduto.add(jScrollPane2, gridBagConstraints);

        contatoPanel2.setMaximumSize(new java.awt.Dimension(600, 25));
        contatoPanel2.setMinimumSize(new java.awt.Dimension(600, 25));
        contatoPanel2.setPreferredSize(new java.awt.Dimension(600, 25));

        btnAddProduto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAddProduto.setText("Adicionar");
        btnAddProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAddProduto.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAddProduto.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAddProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(btnAddProduto, gridBagConstraints);

        btnRemoveProduto.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveProduto.setText("Remover");
        btnRemoveProduto.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoveProduto.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoveProduto.setPreferredSize(new java.awt.Dimension(120, 20));
        btnRemoveProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel2.add(btnRemoveProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        pnlProduto.add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        // Products panel sits in column 1 with fill BOTH and nonzero weights, so it absorbs extra
        // width and height, while the model panel in column 0 keeps its fixed 450-pixel width.
        pnlDados.add(pnlProduto, gridBagConstraints);

        pnlModeloFichaTecnica.setMaximumSize(new java.awt.Dimension(450, 425));
        pnlModeloFichaTecnica.setMinimumSize(new java.awt.Dimension(450, 425));
        pnlModeloFichaTecnica.setPreferredSize(new java.awt.Dimension(450, 425));

        jScrollPane1.setMaximumSize(new java.awt.Dimension(450, 400));
        jScrollPane1.setMinimumSize(new java.awt.Dimension(450, 400));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(450, 400));

        // Placeholder model for the model table, likewise replaced in initTable.
        tblModeloFichaTecnica.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblModeloFichaTecnica);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlModeloFichaTecnica.add(jScrollPane1, gridBagConstraints);

        contatoPanel1.setMaximumSize(new java.awt.Dimension(450, 25));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(450, 25));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(450, 25));

        btnAddModeloFichaTecnica.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAddModeloFichaTecnica.setText("Adicionar");
        btnAddModeloFichaTecnica.setMaximumSize(new java.awt.Dimension(120, 20));
        btnAddModeloFichaTecnica.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAddModeloFichaTecnica.setPreferredSize(new java.awt.Dimension(120, 20));
        btnAddModeloFichaTecnica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAddModeloFichaTecnicaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnAddModeloFichaTecnica, gridBagConstraints);

        btnRemoveModeloFichaTecnica.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoveModeloFichaTecnica.setText("Remover");
        btnRemoveModeloFichaTecnica.setMaximumSize(new java.awt.Dimension(120, 20));
        btnRemoveModeloFichaTecnica.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemoveModeloFichaTecnica.setPreferredSize(new java.awt.Dimension(120, 20));
        btnRemoveModeloFichaTecnica.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoveModeloFichaTecnicaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnRemoveModeloFichaTecnica, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        pnlModeloFichaTecnica.add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        // Model panel goes in column 0 and only stretches vertically, so the two tables read left
        // (models) to right (products).
        pnlDados.add(pnlModeloFichaTecnica, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The 46-pixel top inset pushes the data area below the header panel added at the top of
        // this grid.
        gridBagConstraints.insets = new java.awt.Insets(46, 0, 0, 0);
        add(pnlDados, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnAddModeloFichaTecnicaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddModeloFichaTecnicaActionPerformed
        addModeloFichaTecnica();
    }//GEN-LAST:event_btnAddModeloFichaTecnicaActionPerformed

    private void btnRemoveModeloFichaTecnicaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoveModeloFichaTecnicaActionPerformed
        removeModeloFichaTecnica();
    }//GEN-LAST:event_btnRemoveModeloFichaTecnicaActionPerformed

    private void btnAddProdutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddProdutoActionPerformed
        addProduto();
    }//GEN-LAST:event_btnAddProdutoActionPerformed

    private void btnRemoveProdutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoveProdutoActionPerformed
        removeProduto();
    }//GEN-LAST:event_btnRemoveProdutoActionPerformed

    @Override
    public void currentObjectToScreen() {
        // With no current object the screen is left unchanged.
        if (currentObject != null) {
            ConfModeloFichaTecnicaProduto vo = (ConfModeloFichaTecnicaProduto) currentObject;
            // Only a positive identifier is pushed to the header; a null or zero one leaves the
            // header's identifier field as it was.
            if (vo.getIdentificador() != null && vo.getIdentificador() > 0) {
                pnlCabecalho.setIdentificador(vo.getIdentificador());
            }
            pnlCabecalho.setEmpresa(vo.getEmpresa());
            pnlCabecalho.setDataCadastro(vo.getDataCadastro());
            dataAtualizacao = vo.getDataAtualizacao();
            // Loads the object's item list into the model table with the flag false, whereas the
            // add path passes true when appending picked rows.
            tblModeloFichaTecnica.addRows(vo.getItemConfModelo(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built each time instead of editing currentObject, so any field not set
        // below is not carried over; dataAtualizacao survives only through the field kept by
        // currentObjectToScreen.
        ConfModeloFichaTecnicaProduto vo = new ConfModeloFichaTecnicaProduto();
        // Mirrors currentObjectToScreen: a missing or non-positive header identifier leaves the
        // new object's identifier unset.
        if (pnlCabecalho.getIdentificador() != null && pnlCabecalho.getIdentificador() > 0) {
            vo.setIdentificador(pnlCabecalho.getIdentificador());
        }
        vo.setEmpresa(pnlCabecalho.getEmpresa());
        vo.setDataCadastro(pnlCabecalho.getDataCadastro());
        vo.setDataAtualizacao(dataAtualizacao);
        // getItensConfModelo sets each row's parent to this new object before the list is
        // attached, so items and parent refer to each other.
        vo.setItemConfModelo(getItensConfModelo(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // DAO for ConfModeloFichaTecnicaProduto, matching the type screenToCurrentObject places in
        // currentObject.
        return CoreDAOFactory.getInstance().getDAOConfModeloFichaTecnicaProduto();
    }

    @Override
    public void getFirstFocus() {
        // Focus starts on the model table because product rows can only be added once a model row
        // is selected.
        tblModeloFichaTecnica.requestFocus();
    }

    private void addModeloFichaTecnica() {
        // The finder returns the models the user picked; each one becomes a new item row unless
        // the table already holds it.
        List<ModeloFichaTecnica> list = FinderFrame.find(DAOFactory.getInstance().getModeloFichaTecnicaDAO());
        List aux = new ArrayList<>();
        boolean flag = false;
        for (ModeloFichaTecnica mod : list) {
            // isValidRegistroDuplicado returns true when the model is already in the table.
            // Example: the table holds A and the user picks A and B; B becomes a new item, A is
            // skipped, flag turns true, and B is added before the error appears.
            if (!isValidRegistroDuplicado(mod)) {
                ItemConfModeloFichaTecnicaProduto item = new ItemConfModeloFichaTecnicaProduto();
                item.setModeloFichaTecnica(mod);
                aux.add(item);
            } else {
                flag = true;
            }
        }
        // Rows are appended in one call after the loop, and only if at least one pick was new.
        if (!aux.isEmpty()) {
            tblModeloFichaTecnica.addRows(aux, true);
        }
        // A single message covers all skipped picks, however many there were.
        if (flag) {
            DialogsHelper.showError("Alguns Modelos de Ficha Tecnicas não fortam inseridos pois ja se encontram na tabela!");
        }
    }

    private void removeModeloFichaTecnica() {
        // Removes the highlighted rows from the model table without asking for confirmation.
        tblModeloFichaTecnica.deleteSelectedRowsFromStandardTableModel();
    }

    private void addProduto() {
        // New product rows must hang off a model item, so the selected left row is read first;
        // with no selection the search is never opened and an info message is shown instead.
        ItemConfModeloFichaTecnicaProduto itemMod = (ItemConfModeloFichaTecnicaProduto) tblModeloFichaTecnica.getSelectedObject();
        if (itemMod != null) {
            List<Produto> list = FinderFrame.find(DAOFactory.getInstance().getProdutoDAO());
            List aux = new ArrayList<>();
            boolean flag = false;
            for (Produto pr : list) {
                // Duplicates are judged against every row currently in the product table, using
                // Produto.equals.
                if (!isValidRegistroDuplicado(pr)) {
                    ItemConfModeloFichaTecnicaProdutoProd item = new ItemConfModeloFichaTecnicaProdutoProd();
                    item.setProduto(pr);
                    // Each new link points to the selected model item, which ties it to that
                    // model.
                    item.setItemConfModelo(itemMod);
                    aux.add(item);
                } else {
                    flag = true;
                }
            }
            if (!aux.isEmpty()) {
                // Appended with the flag true, the same as the model add path.
                tblProdutos.addRows(aux, true);
            }
            if (flag) {
                DialogsHelper.showError("Alguns Modelos de Ficha Tecnicas não fortam inseridos pois ja se encontram na tabela!");
            }
        } else {
            DialogsHelper.showInfo("Primeiro selecione um modelo de ficha tecnica!");
        }

    }

    private void removeProduto() {
        // Removes the highlighted rows from the product table only; the selected model item is not
        // touched here.
        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Sets the parent on every row and returns the table's getObjects() list itself. Example:
     * three rows all receive vo as parent and that same three-element list is returned; an empty
     * or null list is returned unchanged with no rows touched.
     */
    private List<ItemConfModeloFichaTecnicaProduto> getItensConfModelo(ConfModeloFichaTecnicaProduto vo) {
        if (tblModeloFichaTecnica.getObjects() != null && !tblModeloFichaTecnica.getObjects().isEmpty()) {
            for (Object o : tblModeloFichaTecnica.getObjects()) {
                ItemConfModeloFichaTecnicaProduto i = (ItemConfModeloFichaTecnicaProduto) o;
                i.setConfModeloFichaTec(vo);
            }
        }
        return tblModeloFichaTecnica.getObjects();
    }

    /**
     * Returns true as soon as any model-table row holds a model equal to mod, and false for an
     * empty or null table. The search is linear over all rows.
     */
    private boolean isValidRegistroDuplicado(ModeloFichaTecnica mod) {
        if (tblModeloFichaTecnica.getObjects() != null && !tblModeloFichaTecnica.getObjects().isEmpty()) {
            for (Object o : tblModeloFichaTecnica.getObjects()) {
                ItemConfModeloFichaTecnicaProduto m = (ItemConfModeloFichaTecnicaProduto) o;
                if (mod.equals(m.getModeloFichaTecnica())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same search over the product table: true when a row already holds a product equal to pr.
     */
    private boolean isValidRegistroDuplicado(Produto pr) {
        if (tblProdutos.getObjects() != null && !tblProdutos.getObjects().isEmpty()) {
            for (Object o : tblProdutos.getObjects()) {
                ItemConfModeloFichaTecnicaProdutoProd m = (ItemConfModeloFichaTecnicaProdutoProd) o;
                if (pr.equals(m.getProduto())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void initTable() {
        // Table model created with null data; rows arrive only through addRows in load, add and
        // selection.
        tblModeloFichaTecnica.setModel(new ItemConfModeloFichaTecnicaProdutoTableModel(null));
        tblModeloFichaTecnica.setColumnModel(new ItemConfModeloFichaTecnicaProdutoColumnModel());
        // setReadWrite is applied to both tables here, once their real models and column models
        // are set.
        tblModeloFichaTecnica.setReadWrite();

        // On every selection change the selected item's own product list is loaded into the
        // product table with the flag false. When the selection is cleared the item is null and
        // the product table keeps its rows.
        tblModeloFichaTecnica.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent lse) {
                ItemConfModeloFichaTecnicaProduto item = (ItemConfModeloFichaTecnicaProduto) tblModeloFichaTecnica.getSelectedObject();
                if (item != null) {
                    tblProdutos.addRows(item.getProdutos(), false);
                }
            }
        });

        // The product table gets its real model after the listener is registered on the model
        // table; the listener only reaches tblProdutos once a selection occurs, by which point
        // this code has run.
        tblProdutos.setModel(new ItemConfModeloFichaTecnicaProdutoProdTableModel(null));
        tblProdutos.setColumnModel(new ItemConfModeloFichaTecnicaProdutoProdColumnModel());
        tblProdutos.setReadWrite();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAddModeloFichaTecnica;
    private contato.swing.ContatoButton btnAddProduto;
    private contato.swing.ContatoButton btnRemoveModeloFichaTecnica;
    private contato.swing.ContatoButton btnRemoveProduto;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private mentor.gui.components.swing.ContatoCabecalhoPadrao pnlCabecalho;
    private contato.swing.ContatoPanel pnlDados;
    private contato.swing.ContatoPanel pnlModeloFichaTecnica;
    private contato.swing.ContatoPanel pnlProduto;
    private contato.swing.ContatoTable tblModeloFichaTecnica;
    private contato.swing.ContatoTable tblProdutos;
    // End of variables declaration//GEN-END:variables
}
