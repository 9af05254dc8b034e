/*
 * Edits one item of a correction letter: a read-only identifier, a choice of which document field
 * is corrected, and a free-text description. currentObjectToScreen copies a loaded
 * ItemCartaCorrecao into the widgets. screenToCurrentObject builds a fresh one from them, and
 * isValidBeforeSave then checks the widgets. The item kind is saved as its position in the combo
 * list, so the list order and the saved numbers must stay in step. The panel also holds a
 * CartaCorrecaoFrame reference for callers, and its confirm and delete actions do nothing.
 */
package mentor.gui.frame.fiscal.cartacorrecao;

import com.touchcomp.basementor.model.vo.ItemCartaCorrecao;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;

import mentorcore.exceptions.ExceptionService;

public class ItemCartaCorrecaoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Only set and read through the accessor pair below; no other code in this class uses it.
     */
    private CartaCorrecaoFrame cartaCorrecaoFrame;

    public ItemCartaCorrecaoFrame() {
        initComponents();
        // The toolbar is created inside initComponents, so it can only be bound to this panel
        // after that call.
        contatoToolbarItens1.setBasePanel(this);
    }

    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        cmbItem = new ContatoComboBox();
        contatoLabel4 = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoToolbarItens1, gridBagConstraints);

        // The identifier is never typed by the user; it is only filled from a loaded object.
        txtIdentificador.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        // The 22 labels take indexes 0 to 21, and the saved item is that index, for example CFOP
        // is 7. Inserting or reordering labels would make saved records show a different label.
        cmbItem.setModel(new DefaultComboBoxModel(new String[]{
                    "Raz\u00e3o Social", "Endere\u00e7o", "Municipio", "Unidade de Federa\u00e7\u00e3o", "CNPJ",
                    "Inscri\u00e7\u00e3o Estadual", "Natureza de Opera\u00e7\u00e3o",
                    "CFOP", "Via de Transporte", "Data de Emiss\u00e3o", "Data de Saida",
                    "Unidade de Medida", "Descri\u00e7\u00e3o do Produto", "Classifica\u00e7\u00e3o Fiscal",
                    "Nome do Transportador", "Endere\u00e7o do Transportador", "Termo de Isen\u00e7\u00e3o do IPI",
                    "Termo de Isen\u00e7\u00e3o do ICMS", "Peso Bruto", "Peso Liquido", "Identifica\u00e7\u00e3o do Volume", "Outros"
                }));
        cmbItem.setMinimumSize(new Dimension(350, 20));
        cmbItem.setPreferredSize(new Dimension(350, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(cmbItem, gridBagConstraints);

        contatoLabel4.setText("Item");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(350, 18));
        txtDescricao.setPreferredSize(new Dimension(350, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricao, gridBagConstraints);

        contatoLabel2.setText("Descri\u00e7\u00e3o");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            ItemCartaCorrecao vo = (ItemCartaCorrecao) currentObject;
            // A null identifier skips the setter, so the field keeps whatever it held rather than
            // being cleared.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }
            txtDescricao.setText(vo.getDescricao());
            // The stored short is used directly as the combo index, the same index
            // screenToCurrentObject writes.
            cmbItem.setSelectedIndex(vo.getItem());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new instance is built on every call, so only identifier, description and item reach
        // currentObject; any other value the previous object held is not carried over.
        ItemCartaCorrecao vo = new ItemCartaCorrecao();
        // A null or zero value leaves the identifier unset on the new object.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        // The selected index is narrowed to short; with no selection it is -1, which
        // isValidBeforeSave rejects.
        vo.setItem((short) cmbItem.getSelectedIndex());
        this.currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getItemCartaCorrecaoDAO();
    }

    @Override
    public void getFirstFocus() {
        cmbItem.requestFocus();
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    public CartaCorrecaoFrame getCartaCorrecaoFrame() {
        return cartaCorrecaoFrame;
    }

    public void setCartaCorrecaoFrame(CartaCorrecaoFrame cartaCorrecaoFrame) {
        this.cartaCorrecaoFrame = cartaCorrecaoFrame;
    }

    @Override
    public boolean isValidBeforeSave() {
        boolean valor = true;
        ItemCartaCorrecao vo = (ItemCartaCorrecao) this.currentObject;
        // With no current object the check fails without showing any message.
        if (vo == null) {
            return false;
        }
        // getSelectedIndex returns -1 when no entry is chosen.
        valor = (cmbItem.getSelectedIndex() > -1);
        if (!valor) {
            ContatoDialogsHelper.showError("O Campo Item é obrigatorio!");
            cmbItem.requestFocus();
            return false;
        }
        // The text is trimmed first, so a description of only spaces counts as empty.
        valor = (txtDescricao.getText().trim().length() > 0);
        if (!valor) {
            ContatoDialogsHelper.showError("O Campo Descrição é Obrigatorio!");
            txtDescricao.requestFocus();
            return false;
        }
        return valor;
    }

    private ContatoComboBox cmbItem;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel4;
    private ContatoToolbarItens contatoToolbarItens1;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;

}
