/*
 * Edits one CartaoCooperado record as a sub-resource panel with its own toolbar.
 * currentObjectToScreen fills the fields and the embedded address panel from the record, and
 * screenToCurrentObject writes them back. pnlEndereco serves both directions, so it is pointed at
 * an address before each transfer. setCliente has to be called before screenToCurrentObject for
 * the client's address to be copied. isValidBeforeSave then checks the record written last: it
 * needs a card number and leaves the remaining checks to the address panel.
 */
package mentor.gui.frame.pessoas.cooperado;

import com.touchcomp.basementor.model.vo.CartaoCooperado;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Endereco;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosendereco.endereco.EnderecoFrame;
import mentor.validation.text.TextValidation;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * Cards of a cooperative member: number, due date, INCRA registration, whether active, and the
 * delivery address, either typed in or copied from the member's client.
 */
public class CartaoCooperadoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Read only by screenToCurrentObject; while it is null the "utilizar endereço" checkbox has no
     * effect and the typed address is used.
     */
    private Cliente cliente;
    private ContatoToolbarItens toolbarItens;
    private ContatoTextField txtNumeroCartao;
    private ContatoDateTextField txtDataVencimento;
    private ContatoTextField txtRegistroIncra;
    private ContatoCheckBox chkAtivo;
    private ContatoCheckBox chkUtilizarEnderecoCliente;
    /**
     * Embedded address editor; bloquearCampos is applied to it once, at construction.
     */
    private EnderecoFrame pnlEndereco;

    public CartaoCooperadoFrame() {
        initComponents();
        // The toolbar is created inside initComponents, so it can only be bound to this panel
        // after that call.
        toolbarItens.setBasePanel(this);
    }

    /**
     * The client whose address a card may copy; null while no client is chosen.
     */
    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    /**
     * Stacks everything in column 0. The toolbar is at row 0 and each labelled field takes two
     * rows, label then field, so the fields sit at rows 1-2, 3-4 and 5-6. The checkboxes go at
     * rows 7 and 8 and the address panel at row 9.
     */
    private void initComponents() {
        toolbarItens = new ContatoToolbarItens(this);
        txtNumeroCartao = new ContatoTextField();
        txtDataVencimento = new ContatoDateTextField();
        txtRegistroIncra = new ContatoTextField();
        chkAtivo = new ContatoCheckBox();
        chkUtilizarEnderecoCliente = new ContatoCheckBox();
        pnlEndereco = new EnderecoFrame();
        pnlEndereco.bloquearCampos();

        setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.NORTHWEST;
        add(toolbarItens, c);
        addField("Número do Cartão", txtNumeroCartao, 1);
        addField("Data Vencimento", txtDataVencimento, 3);
        addField("Registro INCRA", txtRegistroIncra, 5);
        chkAtivo.setText("Ativo");
        addComponent(chkAtivo, 7);
        chkUtilizarEnderecoCliente.setText("Utilizar endereço do cliente");
        addComponent(chkUtilizarEnderecoCliente, 8);
        addComponent(pnlEndereco, 9);
    }

    private void addField(String label, JComponent field, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        addComponent(lbl, y);
        // A fixed 200x18 minimum and preferred size keeps the field's width the same whatever text
        // it holds.
        field.setMinimumSize(new Dimension(200, 18));
        field.setPreferredSize(new Dimension(200, 18));
        addComponent(field, y + 1);
    }

    /**
     * Builds fresh constraints for each call. weightx 1.0 lets the column take spare width, and
     * NORTHWEST keeps each component at the top-left of its cell.
     */
    private void addComponent(JComponent comp, int y) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.weightx = 1.0;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        // With no current card nothing is written, so the fields keep what they held.
        if (currentObject != null) {
            CartaoCooperado vo = (CartaoCooperado) currentObject;
            txtNumeroCartao.setText(vo.getNumeroCartao());
            txtDataVencimento.setCurrentDate(vo.getDataVencimento());
            txtRegistroIncra.setText(vo.getRegistroIncra());
            chkAtivo.setSelectedFlag(vo.getAtivo());
            // The address panel needs its current object set and then pushed to the screen, hence
            // the pair of calls.
            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.currentObjectToScreen();
        }
    }

    /**
     * With "utilizar endereço do cliente" checked, the card gets a copy of the client's address
     * (never the client's own address object); otherwise the address typed in the panel.
     */
    @Override
    public void screenToCurrentObject() {
        // Reuses the card being edited so that values this screen does not show are kept; a new
        // card is built only when none is current.
        CartaoCooperado vo = currentObject instanceof CartaoCooperado ? (CartaoCooperado) currentObject : new CartaoCooperado();
        vo.setNumeroCartao(txtNumeroCartao.getText());
        vo.setDataVencimento(txtDataVencimento.getCurrentDate());
        vo.setRegistroIncra(txtRegistroIncra.getText());
        vo.setAtivo(chkAtivo.isSelectedFlag());
        // The copy needs all three: the box ticked, a client, and an address on the client's
        // person. If any is missing, the typed address is used instead.
        if (chkUtilizarEnderecoCliente.isSelected() && cliente != null && cliente.getPessoa().getEndereco() != null) {
            Endereco en = cliente.getPessoa().getEndereco();
            // Only CEP, logradouro, número, bairro, complemento and cidade are carried into the
            // new object.
            Endereco e = new Endereco();
            e.setCep(en.getCep());
            e.setLogradouro(en.getLogradouro());
            e.setNumero(en.getNumero());
            e.setBairro(en.getBairro());
            e.setComplemento(en.getComplemento());
            e.setCidade(en.getCidade());
            vo.setEndereco(e);
            // The copy is also shown in the address panel, so the screen matches what the card now
            // holds.
            pnlEndereco.setCurrentObject(e);
            pnlEndereco.currentObjectToScreen();
        } else {
            // The panel gets the card's current address before reading its fields, and whatever
            // object it holds afterwards becomes the card's address.
            pnlEndereco.setCurrentObject(vo.getEndereco());
            pnlEndereco.screenToCurrentObject();
            vo.setEndereco((Endereco) pnlEndereco.getCurrentObject());
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // Also clears the address panel, so the next card does not show the previous address.
        pnlEndereco.clearScreen();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAO(CartaoCooperado.class);
    }

    @Override
    public void getFirstFocus() {
        txtNumeroCartao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // Returns false without a message when no card is current.
        CartaoCooperado vo = (CartaoCooperado) currentObject;
        if (vo == null) {
            return false;
        }
        if (!TextValidation.validateRequired(vo.getNumeroCartao())) {
            DialogsHelper.showError("Informe o número do cartão.");
            txtNumeroCartao.requestFocus();
            return false;
        }
        // Once the number is present, the address panel's own validation decides the result.
        return pnlEndereco.isValidBeforeSave();
    }
}
