/*
 * Keeps a table of person-to-sale links with add and remove buttons, both gated by menu access
 * rights on the VendaServicosTouchFrame resource. Adding needs access to that resource, checked in
 * isPermitidoAdd and again at the start of the finder step, each with its own message. Removing
 * needs delete rights looked up by the frame class's canonical name. Sales chosen in the finder
 * become new RelPessoaContatoVenda rows unless a row already references the same sale, and callers
 * move data in and out through setVendas and getVendas.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.RelPessoaContatoVenda;
import com.touchcomp.basementor.model.vo.VendaServicosTouch;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Optional;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.VendaRelPessColumnModel;
import mentor.gui.frame.controleinterno.clientecontatosistemas.model.VendaRelPessTableModel;
import mentor.gui.frame.controleinterno.vendaservicostouch.VendaServicosTouchFrame;
import mentor.gui.frame.framework.finder.FinderFrame;

public class RelPessoaVendaFrame extends JPanel {
    private ContatoSearchButton btnAdicionar;
    private ContatoDeleteButton btnRemover;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private JScrollPane jScrollPane2;
    /**
     * Holds all of the panel's data; getVendas and setVendas read and write its rows directly.
     */
    private ContatoTable tblVendas;

    /**
     * initComponents must come first so tblVendas exists before initFields configures it.
     */
    public RelPessoaVendaFrame() {

        initComponents();
        initFields();
    }

    private void initFields() {
        // Replaces the placeholder model from initComponents with the sales table model.
        tblVendas.setModel(new VendaRelPessTableModel(null));
        tblVendas.setColumnModel(new VendaRelPessColumnModel());
        tblVendas.setReadWrite();
    }

    private void initComponents() {

        contatoPanel3 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblVendas = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnAdicionar = new ContatoSearchButton();
        btnRemover = new ContatoDeleteButton();

        setLayout(new GridBagLayout());


        // Four empty placeholder rows, shown only until initFields installs the real model.
        tblVendas.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblVendas);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        // Nonzero weights with fill BOTH let the scroll pane grow with contatoPanel3.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        btnAdicionar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnAdicionar, new GridBagConstraints());

        btnRemover.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel5.add(btnRemover, new GridBagConstraints());

        contatoPanel3.add(contatoPanel5, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel3, gridBagConstraints);
    }

    /**
     * The permission check runs before the finder opens, so a user without access gets a message
     * and no search dialog.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        if (isPermitidoAdd()) {
            btnAdicionarActionPerformed();
        }
    }

    /**
     * Delete rights are checked with canDelete on the canonical class name, a separate check from
     * the add path's canAcess; when refused, the selected rows stay in the table.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        if (isPermitidoRem()) {
            tblVendas.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Access to the sales resource is checked again here before the finder opens. If the table
     * already links sale X and the finder returns X and Y, only Y gets a new row, with just the
     * sale set.
     */
    private void btnAdicionarActionPerformed() {
        if (!MenuDispatcher.canAcess(VendaServicosTouchFrame.class)) {
            DialogsHelper.showInfo("Somente pode adicionar vendas, se você possuir acesso ao recurso de vendas.");
            return;
        }
        List<VendaServicosTouch> rels = FinderFrame.find(DAOFactory.getInstance().getDAOVendaServicosTouch());
        List<RelPessoaContatoVenda> relsAdd = tblVendas.getObjects();
        for (VendaServicosTouch venda : rels) {
            Optional<RelPessoaContatoVenda> found = relsAdd.stream().filter(i -> TMethods.isEquals(i.getVendaServicosTouch(), venda)).findFirst();
            if (!found.isPresent()) {
                RelPessoaContatoVenda r = new RelPessoaContatoVenda();
                r.setVendaServicosTouch(venda);
                tblVendas.addRow(r);
            }
        }
    }

    /**
     * Returns the current rows, including new links that carry only a sale.
     */
    public List<RelPessoaContatoVenda> getVendas() {
        return tblVendas.getObjects();
    }

    /**
     * Adds the given rows with false as second argument and without the duplicate-sale check used
     * by the add button.
     */
    public void setVendas(List<RelPessoaContatoVenda> data) {
        tblVendas.addRows(data, false);
    }

    /**
     * Returns false and tells the user the operation is not allowed when MenuDispatcher denies
     * access; when access is granted nothing is shown.
     */
    private boolean isPermitidoAdd() {
        if (!MenuDispatcher.canAcess(VendaServicosTouchFrame.class)) {
            DialogsHelper.showInfo("Você nao pode realizar esta operacao.");
            return false;
        }
        return true;
    }

    /**
     * Same shape as isPermitidoAdd but asks for delete permission, so a user who can add sale
     * links may still be refused removal.
     */
    private boolean isPermitidoRem() {
        if (!MenuDispatcher.canDelete(VendaServicosTouchFrame.class.getCanonicalName())) {
            DialogsHelper.showInfo("Você nao pode realizar esta operacao.");
            return false;
        }
        return true;
    }
}
