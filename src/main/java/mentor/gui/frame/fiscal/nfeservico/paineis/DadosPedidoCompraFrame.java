/*
 * Edits the purchase-order reference of an RPS and converts between three fields and an
 * RpsDadosPedidoCompra. The constructor builds the layout and locks the identifier. showDados
 * copies a stored object onto the screen, and getDados always builds a fresh object from the
 * current field text. Nothing needs loading after display.
 */
package mentor.gui.frame.fiscal.nfeservico.paineis;

import com.touchcomp.basementor.model.vo.RpsDadosPedidoCompra;

import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;

public class DadosPedidoCompraFrame extends JPanel implements AfterShow {

    public DadosPedidoCompraFrame() {
        initComponents();
        // The identifier is read-only, so its value only comes from showDados and is handed back
        // by getDados.
        txtIdentificador.setReadOnly();
    }

    private void initComponents() {

        txtIdentificador = new ContatoLongTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtNumeroPedidoCompra = new ContatoTextField();
        txtNumeroItensPedCompra = new ContatoTextField();
        contatoLabel41 = new ContatoLabel();

        setLayout(new GridBagLayout());

        // Rows, top to bottom: identifier field on row 1 under its label on row 0, order number on
        // row 6 under its label on row 4, and item numbers on row 8 under the label on row 7.
        // Empty rows take no height.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 4, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(4, 4, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Número do Pedido de Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtNumeroPedidoCompra, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        // Only this last cell carries weight, so spare width and height collect at the bottom
        // right and the other components stay packed at the top left.
        add(txtNumeroItensPedCompra, gridBagConstraints);

        contatoLabel41.setText("Itens do Pedido Compra(Se mais de um, separe os números por ;)");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel41, gridBagConstraints);
    }

    public RpsDadosPedidoCompra getDados() {
        // Unlike the work panel there is no opt-out checkbox: an object is returned even when
        // every field is blank.
        RpsDadosPedidoCompra vo = new RpsDadosPedidoCompra();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setNumeroPedidoCompra(txtNumeroPedidoCompra.getText());
        // The item list is stored exactly as typed. The label asks for ";" between numbers, but
        // nothing here splits or checks the text.
        vo.setNumeroItensPedidoCompra(txtNumeroItensPedCompra.getText());
        return vo;
    }

    public void showDados(RpsDadosPedidoCompra vo) {
        // A null argument leaves the fields untouched rather than clearing them.
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtNumeroItensPedCompra.setText(vo.getNumeroItensPedidoCompra());
            txtNumeroPedidoCompra.setText(vo.getNumeroPedidoCompra());
        }
    }

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel41;
    private ContatoLongTextField txtIdentificador;
    private ContatoTextField txtNumeroItensPedCompra;
    private ContatoTextField txtNumeroPedidoCompra;

    /**
     * No combo or sub-panel needs filling after display, so this does nothing.
     */
    public void afterShow() throws FrameDependenceException {
    }
}
