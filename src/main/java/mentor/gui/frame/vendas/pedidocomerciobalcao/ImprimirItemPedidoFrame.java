/*
 * Lets the user mark order items and type an observation, then builds a plain-text ticket from the
 * marked items and sends it to UtilImprimirPedidoComercio.imprimir. Each row is a HashMap holding
 * an ItemPedidoComercio under "ITEM" and a Boolean under "IMPRIMIR". F1 or the confirm button
 * prints, and F3 or the cancel button closes the dialog. Keys reach ouvirEventosTeclado either
 * through the order frame's setCurrentListener or, when no order frame is given, through an
 * EventQueue pushed on the system queue. If nothing is marked, an error is shown and the dialog
 * stays open. After a print attempt the dialog is always disposed, whether it succeeded or failed.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ImpressaoItemPedidoComercioColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ImpressaoItemPedidoComercioTableModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilImprimirPedidoComercio;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.ContatoFormatUtil;

public class ImprimirItemPedidoFrame extends JDialog implements OuvirEventosTeclado, ActionListener {

    private static final TLogger logger = TLogger.get(ImprimirItemPedidoFrame.class);

    /**
     * The same maps are given to the table and later read by getMensagemImpressao, so the IMPRIMIR
     * flags it sees are whatever the maps hold at confirm time.
     */
    private List<HashMap> itens;

    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoScrollPane scroll1;
    private ContatoTable tblItens;
    private ContatoTextComponent txtObservacao;

    /**
     * initTable must follow initComponents because it replaces the placeholder table model, and it
     * must come before addRows so the rows go into the print model.
     */
    public ImprimirItemPedidoFrame(Frame parent, boolean modal, List<HashMap> itens) {
        super(parent, modal);
        initComponents();
        initTable();

        this.itens = itens;

        btnCancelar.addActionListener(this);
        btnConfirmar.addActionListener(this);

        tblItens.addRows(itens, false);
        txtObservacao.requestFocus();
    }

    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnConfirmar = new ContatoButton();
        scroll1 = new ContatoScrollPane();
        txtObservacao = new ContatoTextComponent();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();

        // The window close box just disposes the dialog and does not go through cancelar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setMinimumSize(new java.awt.Dimension(650, 600));
        getContentPane().setLayout(new GridBagLayout());

        contatoLabel1.setText("Observações:");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(contatoLabel1, gridBagConstraints);

        btnCancelar.setText("F3 - Cancelar");
        // Enlarges the button font by 9 points over its default size.
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getSize() + 9f));
        btnCancelar.setMinimumSize(new Dimension(200, 25));
        btnCancelar.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        btnConfirmar.setText("F1 - Confirmar");
        btnConfirmar.setFont(btnConfirmar.getFont().deriveFont(btnConfirmar.getFont().getSize() + 9f));
        btnConfirmar.setMinimumSize(new Dimension(200, 25));
        btnConfirmar.setPreferredSize(new Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // The button panel takes row 6 across two columns, below the observation area.
        getContentPane().add(contatoPanel1, gridBagConstraints);

        // The observation area is fixed at 800x150 through its minimum, preferred and maximum
        // sizes.
        scroll1.setMaximumSize(new Dimension(800, 150));
        scroll1.setMinimumSize(new Dimension(800, 150));
        scroll1.setPreferredSize(new Dimension(800, 150));
        scroll1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 5, 0);
        // The observation box is in row 3 under its label (row 2) and takes the extra space
        // (weights 1.0).
        getContentPane().add(scroll1, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 324));

        tblItens.setModel(new DefaultTableModel(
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
        tblItens.setRowHeight(22);
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // The item table keeps the default RELATIVE grid position and is only stretched
        // horizontally.
        getContentPane().add(jScrollPane1, gridBagConstraints);

        pack();
    }

    /**
     * The parent is the main application frame and the dialog is modal, so this call blocks until
     * the dialog is disposed. With an order frame, keys are routed by that frame; without one, the
     * dialog installs its own key hook.
     */
    public static void showDialog(PedidoComercio2Frame pedidoComercio2, List<HashMap> itens) throws FrameDependenceException {
        ImprimirItemPedidoFrame dialog = new ImprimirItemPedidoFrame(MainFrame.getInstance(), true, itens);
        if (pedidoComercio2 != null) {
            pedidoComercio2.setCurrentListener(dialog);
        } else {
            dialog.initDefaulListener();
        }
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    /**
     * Nothing is returned from this dialog, so clearing itens after dispose only drops the
     * reference to the list.
     */
    private void cancelar() {
        this.dispose();
        itens = null;
    }

    private void confirmarImpressao() {
        try {
            UtilImprimirPedidoComercio u = new UtilImprimirPedidoComercio();
            // getMensagemImpressao returns null when no item is marked, after its error; the
            // dialog then stays open for the user to mark one.
            String mensagem = getMensagemImpressao();
            if (mensagem == null) {
                return;
            }
            // Once imprimir returns, the dialog is disposed whether it reported success or not;
            // the success message is shown only on true.
            Boolean sucess = u.imprimir(mensagem);
            if (sucess) {
                DialogsHelper.showInfo("Item impresso com sucesso!");
            }
            this.dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            this.dispose();
        }
    }

    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmarImpressao();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            cancelar();
        }
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmarImpressao();
        }
    }

    /**
     * Pushes an EventQueue subclass that dispatches every event normally first and then passes
     * each KEY_PRESSED event to ouvirEventosTeclado. While this queue is in place, F1 and F3 are
     * handled no matter which component has focus.
     */
    private void initDefaulListener() {
        EventQueue e = new EventQueue() {
            @Override
            protected void dispatchEvent(AWTEvent event) {
                super.dispatchEvent(event);
                if (event instanceof KeyEvent && event.getID() == KeyEvent.KEY_PRESSED) {
                    ouvirEventosTeclado((KeyEvent) event);
                }
            }
        };
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);
    }

    /**
     * Builds one text block per marked item and appends the observation and a closing rule. It
     * returns null after showing an error when no item is marked. For two marked items the result
     * is block 1, an extra newline, block 2, an optional OBS section and then the rule line.
     */
    private String getMensagemImpressao() {
        StringBuilder sb = new StringBuilder();
        Boolean show = false;
        int cont = 1;
        for (HashMap item : itens) {
            ItemPedidoComercio itemPedidoComercio = (ItemPedidoComercio) item.get("ITEM");
            // The flag is unboxed, so every map must hold a non-null Boolean under IMPRIMIR.
            Boolean imprimir = (Boolean) item.get("IMPRIMIR");
            if (imprimir) {
                show = true;
                // cont counts only marked items, so the blank separator line goes between blocks
                // and never before the first one.
                if (cont > 1) {
                    sb.append("\n");
                }

                // The CARTAO line appears only when the order has a consumption card.
                if (itemPedidoComercio.getPedidoComercio().getCartaoConsumo() != null) {
                    sb.append("CARTAO: ");
                    sb.append(itemPedidoComercio.getPedidoComercio().getCartaoConsumo().getNumeroCartao());
                    sb.append("\n");
                }
                sb.append("CLIENTE: ");
                sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getIdentificador());
                sb.append("-");
                //Nome do cliente limitado a 27 caracteres
                if (itemPedidoComercio.getPedidoComercio().getCliente().getNome().trim().length() > 27) {
                    sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getNome().substring(0, 27));
                } else {
                    sb.append(itemPedidoComercio.getPedidoComercio().getCliente().getNome());
                }
                sb.append("\n");

                sb.append("ITEM: ");
                sb.append(itemPedidoComercio.getProduto().getIdentificador());
                sb.append("-");
                //Nome do item limitado a 31 caracteres
                if (itemPedidoComercio.getProduto().getNome().trim().length() > 31) {
                    sb.append(itemPedidoComercio.getProduto().getNome().substring(0, 31));
                } else {
                    sb.append(itemPedidoComercio.getProduto().getNome());
                }
                sb.append("\n");

                sb.append("QTDE: ");
                // The total quantity is formatted through ContatoFormatUtil with 2 as the decimals
                // argument.
                sb.append(ContatoFormatUtil.formataNumero(itemPedidoComercio.getQuantidadeTotal(), 2));
                sb.append("\n");
                cont++;

            }
        }

        if (show) {
            // The OBS header and text are added only when the observation field is not empty, and
            // only when at least one item was marked.
            if (txtObservacao.getText() != null && txtObservacao.getText().length() > 0) {
                sb.append("OBS: \n");
                sb.append(txtObservacao.getText());
                sb.append("\n");
            }
            sb.append("=========================================");
            sb.append("\n");
            return sb.toString();
        } else {
            DialogsHelper.showError("Selecione ao menos um item para ser impresso!");
            return null;
        }
    }

    /**
     * Replaces the placeholder four-column model set in initComponents with the print item model
     * and its columns, then calls setReadWrite on the table.
     */
    private void initTable() {
        tblItens.setModel(new ImpressaoItemPedidoComercioTableModel(null));
        tblItens.setColumnModel(new ImpressaoItemPedidoComercioColumnModel());
        tblItens.setReadWrite();
    }

}
