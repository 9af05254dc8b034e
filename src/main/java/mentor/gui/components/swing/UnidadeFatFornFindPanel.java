/*
 * Lets the user pick an UnidadeFatFornecedor by numeric identifier and shows the identifier along
 * with the entity's toString text. Leaving the identifier field with a positive number loads that
 * primary key through the core DAO. The search button calls FinderFrame.findOne on the same DAO.
 * Both paths go through findProduto, which stores the result in unidadeFatForn and calls
 * unidadeFatFornToScreen. That method fills the fields or clears everything when the value is
 * null. Errors are logged, the panel is cleared and a dialog is shown. setVisibleOnly locks or
 * unlocks the identifier input.
 */
package mentor.gui.components.swing;

import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;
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

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class UnidadeFatFornFindPanel extends JPanel implements ContatoClearComponent {

    /**
     * The entity currently held; it becomes null after clearing, after a failed lookup or when
     * nothing is found.
     */
    private UnidadeFatFornecedor unidadeFatForn;
    private static TLogger logger = TLogger.get(UnidadeFatFornFindPanel.class);

    public UnidadeFatFornFindPanel() {
        initComponents();
    }

    /**
     * Captions go in row 2 and inputs in row 3. The description field here is 400 pixels wide,
     * wider than in the other lookup panels.
     */
    private void initComponents() {

        txtUnidadeFatForn = new ContatoTextField();
        btnPesquisaUnidadeFatForn = new ContatoButton();
        lblDescricaoCredito = new ContatoLabel();
        lblContaDebito = new ContatoLabel();
        txtIdUnidadeFatForn = new ContatoLongTextField();

        setLayout(new GridBagLayout());

        txtUnidadeFatForn.setToolTipText("Unidade Fornecedor");
        txtUnidadeFatForn.setMinimumSize(new Dimension(400, 18));
        txtUnidadeFatForn.setPreferredSize(new Dimension(400, 18));
        txtUnidadeFatForn.putClientProperty("ACCESS", 0);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(txtUnidadeFatForn, gridBagConstraints);

        btnPesquisaUnidadeFatForn.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaUnidadeFatForn.setText("Pesquisar");
        btnPesquisaUnidadeFatForn.setToolTipText("");
        btnPesquisaUnidadeFatForn.setMinimumSize(new Dimension(110, 20));
        btnPesquisaUnidadeFatForn.setPreferredSize(new Dimension(110, 20));
        btnPesquisaUnidadeFatForn.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisaUnidadeFatForn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisaUnidadeFatFornActionPerformed(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 13;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // Only the button's cell has a horizontal weight, so it absorbs all spare width and the
        // inputs stay left-aligned at their preferred sizes.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 4, 3, 0);
        add(btnPesquisaUnidadeFatForn, gridBagConstraints);

        lblDescricaoCredito.setText("Unidade fat. Fornecedor");
        lblDescricaoCredito.setMinimumSize(new Dimension(85, 14));
        lblDescricaoCredito.setPreferredSize(new Dimension(85, 14));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        // The caption fills its 7-column span horizontally, so its longer text can extend past its
        // 85-pixel preferred width when the columns are wider.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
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

        // Losing focus on the identifier field is what triggers the typed-id lookup.
        txtIdUnidadeFatForn.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtIdUnidadeFatFornFocusLost(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(txtIdUnidadeFatForn, gridBagConstraints);
    }

    /**
     * A null id tells findProduto to use FinderFrame.findOne instead of a primary-key load.
     */
    private void btnPesquisaUnidadeFatFornActionPerformed(ActionEvent evt) {
        findProduto(null);
    }

    private void txtIdUnidadeFatFornFocusLost(FocusEvent evt) {
        // If the field is empty, or holds 0 or a negative number, the panel is cleared. A value
        // such as 42 loads primary key 42.
        if ((txtIdUnidadeFatForn.getLong() != null) && (txtIdUnidadeFatForn.getLong() > 0)) {
            findProduto(txtIdUnidadeFatForn.getLong());
        } else {
            clearUnidadeFatForn();
        }
    }

    /**
     * Resets both the held entity and both fields so that the screen matches the model.
     */
    private void clearUnidadeFatForn() {
        setUnidadeFatForn(null);
        txtIdUnidadeFatForn.clear();
        txtUnidadeFatForn.clear();
    }


    /**
     * The description shown is the entity's toString rather than a named property, so changing
     * that method changes what this field displays.
     */
    public void unidadeFatFornToScreen() {
        if (unidadeFatForn != null) {
            txtUnidadeFatForn.setText(unidadeFatForn.toString());
            txtIdUnidadeFatForn.setLong(unidadeFatForn.getIdentificador());
        } else {
            clearUnidadeFatForn();
        }
    }

    /**
     * The result is assigned to the field first because unidadeFatFornToScreen reads it from
     * there. A null result from either branch therefore clears the panel.
     */
    private void findProduto(Long id) {
        try {
            if (id == null) {
                unidadeFatForn = (UnidadeFatFornecedor) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor());
            } else {
                unidadeFatForn = (UnidadeFatFornecedor) Service.simpleFindByPrimaryKey(
                        CoreDAOFactory.getInstance().getDAOUnidadeFatFornecedor(), id);
            }
            unidadeFatFornToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            // The panel is cleared before the modal error, so the previous selection does not
            // survive a failed lookup.
            clearUnidadeFatForn();
            DialogsHelper.showError("Erro ao pesquisar o usuario.");
        }
    }
    private ContatoButton btnPesquisaUnidadeFatForn;
    private ContatoLabel lblContaDebito;
    private ContatoLabel lblDescricaoCredito;
    private ContatoLongTextField txtIdUnidadeFatForn;
    private ContatoTextField txtUnidadeFatForn;

    /**
     * Sends the panel's focus request to the identifier field.
     */
    public void requestFocus() {
        txtIdUnidadeFatForn.requestFocus();
    }

    /**
     * This is the ContatoClearComponent reset. It drops only the held entity and leaves the field
     * text as it is.
     */
    public void clear() {
        unidadeFatForn = null;
    }

    public UnidadeFatFornecedor getUnidadeFatForn() {
        return unidadeFatForn;
    }

    /**
     * Stores the value without refreshing the fields; unidadeFatFornToScreen must be called to
     * display it.
     */
    public void setUnidadeFatForn(UnidadeFatFornecedor unidadeFatForn) {
        this.unidadeFatForn = unidadeFatForn;
    }

    /**
     * With true, the search button is hidden and the identifier field is disabled and made
     * read-only, which blocks both lookup paths. With false, all three are restored and the
     * description field is left as it is.
     */
    public void setVisibleOnly(boolean aux) {
        if (aux) {
            btnPesquisaUnidadeFatForn.setVisible(false);
            txtIdUnidadeFatForn.setEnabled(false);
            txtIdUnidadeFatForn.setReadOnly();
        } else {
            btnPesquisaUnidadeFatForn.setVisible(true);
            txtIdUnidadeFatForn.setEnabled(true);
            txtIdUnidadeFatForn.setReadWrite();
        }
    }
}
