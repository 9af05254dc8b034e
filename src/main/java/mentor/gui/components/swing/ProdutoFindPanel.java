/*
 * Lets the user pick a Produto by its numeric identifier and shows that identifier and the product
 * name. Leaving the identifier field with a positive number looks the product up by primary key.
 * The search button instead calls FinderFrame.findOne on the product DAO. Either result is stored
 * in produto and then passed to produtoToScreen, which copies it to the fields or clears the panel
 * when it is null. setVisibleOnly switches between a read-only view and an editable lookup.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;

public class ProdutoFindPanel extends JPanel implements ContatoClearComponent {

    /**
     * The selected product; it is null after clearing, after a failed lookup or when a lookup
     * finds nothing.
     */
    private Produto produto;
    private static TLogger logger = TLogger.get(ProdutoFindPanel.class);

    public ProdutoFindPanel() {
        initComponents();
    }

    /**
     * Uses the same grid as the other lookup panels. Captions are in row 2, and the identifier
     * field at column 0, name at column 6 and button at column 13 are in row 3.
     */
    private void initComponents() {

        txtProduto = new ContatoTextField();
        btnPesquisaProduto = new ContatoButton();
        lblDescricaoCredito = new ContatoLabel();
        lblContaDebito = new ContatoLabel();
        txtIdProduto = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        txtProduto.setToolTipText("Produto");
        txtProduto.setMinimumSize(new Dimension(240, 18));
        txtProduto.setPreferredSize(new Dimension(240, 18));
        txtProduto.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtProduto, gridBagConstraints);

        btnPesquisaProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaProduto.setText("Pesquisar");
        btnPesquisaProduto.setToolTipText("");
        btnPesquisaProduto.setMinimumSize(new Dimension(110, 20));
        btnPesquisaProduto.setPreferredSize(new Dimension(110, 20));
        btnPesquisaProduto.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaProduto.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisaProdutoActionPerformed(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only cell with weightx, so it takes all extra width and the fields stay at
        // their preferred sizes on the left.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(btnPesquisaProduto, gridBagConstraints);

        lblDescricaoCredito.setText("Produto");
        lblDescricaoCredito.setMinimumSize(new Dimension(85, 14));
        lblDescricaoCredito.setPreferredSize(new Dimension(85, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(lblDescricaoCredito, gridBagConstraints);

        lblContaDebito.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(lblContaDebito, gridBagConstraints);

        // Leaving the identifier field triggers the primary-key lookup or the clear.
        txtIdProduto.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtIdProdutoFocusLost(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtIdProduto, gridBagConstraints);
    }

    private void btnPesquisaProdutoActionPerformed(ActionEvent evt) {
        findProduto(null);
    }

    private void txtIdProdutoFocusLost(FocusEvent evt) {
        // If the field holds no number or a value of 0 or less, such as 0 or -3, the panel is
        // cleared. A value such as 15 is looked up as primary key 15.
        if ((txtIdProduto.getLong() != null) && (txtIdProduto.getLong() > 0)) {
            findProduto(txtIdProduto.getLong());
        } else {
            clearProduto();
        }
    }

    /**
     * Nulls the product and empties both fields, keeping what the screen shows consistent with the
     * held value.
     */
    private void clearProduto() {
        setProduto(null);
        txtIdProduto.clear();
        txtProduto.clear();
    }


    /**
     * Writes the name and identifier of the held product. When none is held it clears the panel
     * instead.
     */
    public void produtoToScreen() {
        if (produto != null) {
            txtProduto.setText(produto.getNome());
            txtIdProduto.setLong(produto.getIdentificador());
        } else {
            clearProduto();
        }
    }

    /**
     * A null id means the search button was used, and a non-null id is a typed primary key. Either
     * branch stores its result before produtoToScreen reads the field.
     */
    private void findProduto(Long id) {
        try {
            if (id == null) {
                produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            } else {
                produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id);
            }
            produtoToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The panel is cleared before the modal dialog opens, so a failed lookup never leaves
            // the previous product selected.
            clearProduto();
            DialogsHelper.showError("Erro ao pesquisar o usuario.");
        }
    }
    private ContatoButton btnPesquisaProduto;
    private ContatoLabel lblContaDebito;
    private ContatoLabel lblDescricaoCredito;
    private ContatoLongTextField txtIdProduto;
    private ContatoTextField txtProduto;

    /**
     * Initial focus goes to the identifier field, which is the field the user types into.
     */
    public void requestFocus() {
        txtIdProduto.requestFocus();
    }

    /**
     * Implements the reset for ContatoClearComponent. Only the held product is dropped, and the
     * fields keep their text.
     */
    public void clear() {
        produto = null;
    }

    public Produto getProduto() {
        return produto;
    }

    /**
     * Stores the value without refreshing the fields; call produtoToScreen afterwards to show it.
     */
    public void setProduto(Produto produto) {
        this.produto = produto;
    }

    /**
     * With true, the search button is hidden and the identifier field is disabled and made
     * read-only, so neither focus-out nor a click can start a lookup. With false, all three are
     * restored. The name field is not touched in either case.
     */
    public void setVisibleOnly(boolean aux) {
        if (aux) {
            btnPesquisaProduto.setVisible(false);
            txtIdProduto.setEnabled(false);
            txtIdProduto.setReadOnly();
        } else {
            btnPesquisaProduto.setVisible(true);
            txtIdProduto.setEnabled(true);
            txtIdProduto.setReadWrite();
        }
    }
}
