/*
 * Edits one UnidadeFatFornecedor as a sub-resource panel with its own toolbar. afterShow loads
 * every CategoriaPessoa into the combo. currentObjectToScreen and screenToCurrentObject move the
 * person, category and default flag between the record and the widgets. The owning FornecedorFrame
 * arrives through setPnlFornecedor and is read only by newAction, to start a unit on the
 * supplier's person. isValidBeforeSave checks the record from the last screenToCurrentObject.
 */
package mentor.gui.frame.pessoas.fornecedor;

import com.touchcomp.basementor.model.vo.CategoriaPessoa;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.UnidadeFatFornecedor;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Collection;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.especificos.pessoa.PessoaSearchFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * The billing units of a supplier, kept in the supplier's list: each one is a person (the
 * supplier itself or one of its branches) with its category, and one of them is the default unit
 * the purchase documents use.
 */
public class UnidadeFatFornFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Null until setPnlFornecedor is called; while it is null, newAction skips the prefill.
     */
    private FornecedorFrame pnlFornecedor;
    private ContatoCheckBox chkUnidadeFatPadrao;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoLabel lblCategoriaPessoa;
    private PessoaSearchFrame pnlPessoa;
    private ContatoToolbarItens toolbarItens;

    public UnidadeFatFornFrame() {
        initComponents();
        // The toolbar is created in initComponents, so it can only be bound to this panel
        // afterwards.
        toolbarItens.setBasePanel(this);
    }

    /**
     * Single column: toolbar at row 0, person search at row 1, category label and combo at rows
     * 2-3, checkbox at row 4. The last row takes weight 1.0, so spare space falls below it.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        pnlPessoa = new PessoaSearchFrame();
        lblCategoriaPessoa = new ContatoLabel();
        cmbCategoriaPessoa = new ContatoComboBox();
        chkUnidadeFatPadrao = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        toolbarItens.setRollover(true);
        add(toolbarItens, constraints(0, 0, new Insets(0, 5, 0, 0)));

        pnlPessoa.setBorder(BorderFactory.createTitledBorder("Pessoa da Unidade"));
        add(pnlPessoa, constraints(0, 1, new Insets(5, 5, 0, 0)));

        lblCategoriaPessoa.setText("Categoria");
        add(lblCategoriaPessoa, constraints(0, 2, new Insets(3, 5, 0, 0)));
        cmbCategoriaPessoa.setMinimumSize(new Dimension(300, 20));
        cmbCategoriaPessoa.setPreferredSize(new Dimension(300, 20));
        add(cmbCategoriaPessoa, constraints(0, 3, new Insets(0, 5, 0, 0)));

        chkUnidadeFatPadrao.setText("Unidade de faturamento padrão");
        GridBagConstraints last = constraints(0, 4, new Insets(3, 5, 0, 0));
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(chkUnidadeFatPadrao, last);
    }

    private GridBagConstraints constraints(int x, int y, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        try {
            // Reloaded on every afterShow, replacing the combo's model. On failure the error is
            // logged and shown, the old model stays, and the panel is still shown.
            Collection categorias = (Collection) Service.simpleFindAll(CoreDAOFactory.getInstance().getDAOCategoriaPessoa());
            cmbCategoriaPessoa.setModel(new DefaultComboBoxModel(categorias.toArray()));
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Categorias de Pessoa.");
        }
    }

    @Override
    public void currentObjectToScreen() {
        UnidadeFatFornecedor vo = (UnidadeFatFornecedor) currentObject;
        if (vo != null) {
            pnlPessoa.setAndShowCurrentObject(vo.getPessoa());
            // Selecting the stored category relies on afterShow having filled the combo first.
            cmbCategoriaPessoa.setSelectedItem(vo.getCategoriaPessoa());
            chkUnidadeFatPadrao.setSelectedFlag(vo.getUnidadeFatPadrao());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // Reuses the unit being edited. A new one is built only when none is current, as right
        // after newAction.
        UnidadeFatFornecedor vo = currentObject instanceof UnidadeFatFornecedor ? (UnidadeFatFornecedor) currentObject : new UnidadeFatFornecedor();
        vo.setPessoa((Pessoa) pnlPessoa.getCurrentObject());
        // The cast requires the combo to hold only CategoriaPessoa items, as afterShow loads it,
        // or a null selection.
        vo.setCategoriaPessoa((CategoriaPessoa) cmbCategoriaPessoa.getSelectedItem());
        vo.setUnidadeFatPadrao(chkUnidadeFatPadrao.isSelectedFlag());
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlPessoa.clearScreen();
    }

    /**
     * A new unit starts on the supplier's own person when the supplier's panel has one.
     */
    @Override
    public void newAction() throws ExceptionService {
        // Dropping the current object makes the next screenToCurrentObject build a new unit rather
        // than overwrite the one that was shown.
        currentObject = null;
        // The prefill needs both the owning panel and a person on it; otherwise the person search
        // keeps what it held.
        if (pnlFornecedor != null && pnlFornecedor.getPessoa() != null) {
            pnlPessoa.setAndShowCurrentObject(pnlFornecedor.getPessoa());
        }
    }

    @Override
    public boolean isValidBeforeSave() {
        // Returns false without a message when no unit is current. The person is checked before
        // the category; for example, a unit with a person but no category shows the category error
        // and focuses the combo.
        UnidadeFatFornecedor vo = (UnidadeFatFornecedor) currentObject;
        if (vo == null) {
            return false;
        }
        if (vo.getPessoa() == null) {
            DialogsHelper.showError("Informe a Pessoa da Unidade de Faturamento!");
            pnlPessoa.requestFocus();
            return false;
        }
        if (vo.getCategoriaPessoa() == null) {
            DialogsHelper.showError("Informe a Categoria da Unidade de Faturamento!");
            cmbCategoriaPessoa.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(UnidadeFatFornecedor.class);
    }

    @Override
    public void getFirstFocus() {
        pnlPessoa.requestFocus();
    }

    public void setPnlFornecedor(FornecedorFrame pnlFornecedor) {
        this.pnlFornecedor = pnlFornecedor;
    }
}
