/*
 * Edits one OpcoesPedComSitItemPed record on a panel: an identifier, one SituacaoItemPedido picked
 * through a search field, and a table of subspecies. initComponents builds the layout. initFields
 * then wires the listeners, the search DAO and the real table and column models, so the
 * constructor must call them in that order. currentObjectToScreen and screenToCurrentObject move
 * data between the widgets and currentObject, and isValidBeforeSave checks currentObject, so it
 * sees whatever the last screen-to-object pass produced. The two buttons go through
 * actionPerformed either to add subspecies from a finder, skipping ones already listed, or to
 * delete the selected rows.
 */
package mentor.gui.frame.vendas.opcoespedidocomercio;

import com.touchcomp.basementor.model.vo.OpcoesPedComSitItemPed;
import com.touchcomp.basementor.model.vo.SituacaoItemPedido;

import contato.interfaces.ContatoControllerSubResourceInterface;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.SubespecieColumnModel;
import mentor.gui.frame.vendas.opcoespedidocomercio.model.SubespecieTableModel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;

/**
 * Acts as its own ActionListener, so one actionPerformed serves both table buttons.
 */
public class OpcoesPedComSitItemPedFrame extends BasePanel
        implements ContatoControllerSubResourceInterface, ActionListener {

    private contato.swing.ContatoSearchButton btnPesquisarSubespecies;

    private contato.swing.ContatoDeleteButton btnRemoverSubespecies;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoToolbarItens contatoToolbarItens1;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame entitySituacaoItemPedido;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblSubespecies;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;

    public OpcoesPedComSitItemPedFrame() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoToolbarItens1 = new contato.swing.ContatoToolbarItens();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        entitySituacaoItemPedido = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnPesquisarSubespecies = new contato.swing.ContatoSearchButton();
        btnRemoverSubespecies = new contato.swing.ContatoDeleteButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblSubespecies = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        contatoLabel1.setText("Identificador");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoToolbarItens1.setRollover(true);
        add(contatoToolbarItens1, new java.awt.GridBagConstraints());

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        entitySituacaoItemPedido.setBorder(
                javax.swing.BorderFactory.createTitledBorder("Situação Item Pedido"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(entitySituacaoItemPedido, gridBagConstraints);

        contatoPanel1.add(btnPesquisarSubespecies, new java.awt.GridBagConstraints());

        contatoPanel1.add(btnRemoverSubespecies, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        // Placeholder model with four empty rows; initFields, which the constructor calls next,
        // replaces it with SubespecieTableModel.
        tblSubespecies.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] { { null, null, null, null }, { null, null, null, null },
                        { null, null, null, null }, { null, null, null, null } },
                new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
        jScrollPane1.setViewportView(tblSubespecies);

        // Only the table's scroll pane gets fill and non-zero weights, so it takes all extra space
        // when the panel grows while the other rows keep their preferred size.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 4, 0, 0);
        add(jScrollPane1, gridBagConstraints);
    }

    @Override
    public void currentObjectToScreen() {
        OpcoesPedComSitItemPed vo = (OpcoesPedComSitItemPed) currentObject;
        // With no current object nothing on screen changes, so the widgets keep what they showed
        // before.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The search field needs its object set before its own currentObjectToScreen can
            // display it.
            entitySituacaoItemPedido.setCurrentObject(vo.getSituacaoItemPedido());
            entitySituacaoItemPedido.currentObjectToScreen();
            tblSubespecies.addRows(vo.getSubespecies(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A fresh object is built each time instead of updating the old one, so only these three
        // values carry over into currentObject.
        OpcoesPedComSitItemPed vo = new OpcoesPedComSitItemPed();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setSituacaoItemPedido((SituacaoItemPedido) entitySituacaoItemPedido.getCurrentObject());
        vo.setSubespecies(tblSubespecies.getObjects());
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return null;
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void getFirstFocus() {
        entitySituacaoItemPedido.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Chooses the action by which button fired; both registered this panel in initFields, and
        // any other source is ignored.
        if (e.getSource().equals(btnPesquisarSubespecies)) {
            pesquisarSubespecies();
        } else if (e.getSource().equals(btnRemoverSubespecies)) {
            removerSubespecies();
        }
    }

    private void initFields() {
        btnPesquisarSubespecies.addActionListener(this);
        btnRemoverSubespecies.addActionListener(this);
        // Gives the search field the DAO it queries when the user looks up a situation.
        entitySituacaoItemPedido.setBaseDAO(DAOFactory.getInstance().getDAOSituacaoItemPedido());
        contatoToolbarItens1.setBasePanel(this);
        // Starts the table with a null list; rows arrive later through addRows.
        tblSubespecies.setModel(new SubespecieTableModel(null));
        tblSubespecies.setColumnModel(new SubespecieColumnModel());
        tblSubespecies.setReadWrite();
    }

    /**
     * Keeps only finder results that are not already in the table, compared with equals. For
     * example, if the table holds A and B and the finder returns B and C, only C is added. Results
     * are checked against the table, not against each other, so a repeat inside one result would
     * be added twice.
     */
    private void pesquisarSubespecies() {
        List sub = finderLista(DAOFactory.getInstance().getDAOSubEspecie());
        List toAdd = new ArrayList();
        for (Object o : sub) {
            boolean achou = false;
            for (Object ob : tblSubespecies.getObjects()) {
                if (o.equals(ob)) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                toAdd.add(o);
            }
        }
        tblSubespecies.addRows(toAdd, true);
    }

    private void removerSubespecies() {
        tblSubespecies.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Reads currentObject, not the widgets, so screenToCurrentObject must have run first for the
     * check to reflect the screen.
     */
    @Override
    public boolean isValidBeforeSave() {
        boolean retValue = false;
        OpcoesPedComSitItemPed vo = (OpcoesPedComSitItemPed) currentObject;
        // A missing situation stops the save with a message and moves focus to the search field.
        retValue = TextValidation.validateRequired(vo.getSituacaoItemPedido());
        if (!retValue) {
            DialogsHelper.showInfo("Informe a situação Item Pedido.");
            entitySituacaoItemPedido.requestFocus();
            return false;
        }

        // At least one subspecies row is required; an empty list fails with a message, and no
        // focus change is made.
        retValue = vo.getSubespecies().size() > 0;
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos uma subespecie.");
            return false;
        }

        return retValue;
    }
}
