/*
 * Shows a modal dialog for recording deliveries of a PedidoComercio and returns the resulting
 * ControleEntregaPedidoComercio. On construction it builds one delivery item per non-cancelled
 * order item, each with zero delivered quantity, and shows them in an editable table. F1 or its
 * button sets every item's delivered quantity to the ordered total. F3 or Salvar wraps the table's
 * items in a new control record and closes the dialog. showDialog registers the dialog as the
 * order frame's current key listener, so F1 and F3 reach ouvirEventosTeclado. Closing the dialog
 * without saving returns null.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.ControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemControleEntregaPedidoComercio;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ItemControleEntregaPedidoComercioColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.ItemControleEntregaPedidoComercioTableModel;
import mentor.service.StaticObjects;

class ControleEntregaPedidoComercioFrame
        extends JDialog
        implements ActionListener, OuvirEventosTeclado {

    private static final TLogger logger = TLogger.get(ControleEntregaPedidoComercioFrame.class);

    public ControleEntregaPedidoComercioFrame(Frame parent, boolean modal, PedidoComercio ped) {
        super(parent, modal);
        initComponents();
        // Replaces the modality given to super with DOCUMENT_MODAL, which blocks only the windows
        // in the same window hierarchy as the owner.
        setModalityType(ModalityType.DOCUMENT_MODAL);
        pedidoComercio = ped;
        btnSalvar.addActionListener(this);
        btnEntregueTotalmente.addActionListener(this);
        if ((pedidoComercio != null)
                && (pedidoComercio.getIdentificador() != null)) {
            lblMain.setText("Pedido nr: " + pedidoComercio.getIdentificador());
        }

        // Starts null, and only fechar assigns it, so a dialog closed by the window button returns
        // null from showDialog.
        controleEntrega = null;
        initTable();
        createItensControleEntrega();
    }

    private void initComponents() {

        contatoPanel4 = new ContatoPanel();
        btnSalvar = new ContatoButton();
        lblMain = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        tblItens = new ContatoTable();
        btnEntregueTotalmente = new ContatoButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        contatoPanel4.setMinimumSize(new Dimension(850, 60));
        contatoPanel4.setPreferredSize(new Dimension(850, 60));
        btnSalvar.setText("F3 - Salvar");
        btnSalvar.setFont(btnSalvar.getFont().deriveFont(btnSalvar.getFont().getStyle() | Font.BOLD, btnSalvar.getFont().getSize() + 4));
        btnSalvar.setMinimumSize(new Dimension(200, 25));
        btnSalvar.setPreferredSize(new Dimension(200, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnSalvar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Row 16 only places the button panel below the label (row 1), the button (row 2) and the
        // table (row 3). The rows in between are empty.
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(10, 0, 2, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);

        lblMain.setText("Pedido:");
        lblMain.setFont(lblMain.getFont().deriveFont(lblMain.getFont().getSize() + 9f));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(lblMain, gridBagConstraints);

        jScrollPane1.setMinimumSize(new Dimension(452, 402));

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
        jScrollPane1.setViewportView(tblItens);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnEntregueTotalmente.setText("F1 - Entregue Totalmente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        getContentPane().add(btnEntregueTotalmente, gridBagConstraints);

        pack();

    }

    /**
     * pedidFrame forwards keyboard events to this dialog through setCurrentListener before the
     * dialog is shown. setVisible(true) blocks until fechar or the window close disposes the
     * dialog, and then controleEntrega is read.
     */
    public static ControleEntregaPedidoComercio showDialog(PedidoComercio pedidoComercio, PedidoComercio2Frame pedidFrame) {
        ControleEntregaPedidoComercioFrame dialog = new ControleEntregaPedidoComercioFrame(MainFrame.getInstance(), true, pedidoComercio);
        pedidFrame.setCurrentListener(dialog);
        dialog.setLocationRelativeTo(null);
        dialog.setTitle("Controle de Entrega");
        dialog.setVisible(true);
        return dialog.controleEntrega;

    }

    //<editor-fold defaultstate="collapsed" desc=" Listeners ">
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnSalvar)) {
            fechar();
        } else if (e.getSource().equals(btnEntregueTotalmente)) {
            setarQuantidadeTotalControleEntrega();
        }
    }

    /**
     * Creates the control record with the current time as both registration and delivery date, the
     * order's company and the logged-in user. It then links the items exactly as the table holds
     * them, with any quantities edited there.
     */
    private void fechar() {
        controleEntrega = new ControleEntregaPedidoComercio();
        controleEntrega.setDataCadastro(new Date());
        controleEntrega.setDataEntrega(new Date());
        controleEntrega.setEmpresa(pedidoComercio.getEmpresa());
        controleEntrega.setUsuario(StaticObjects.getUsuario());
        // Vinculando os itens ao controle de entrega
        for (Object o : tblItens.getObjects()) {
            ItemControleEntregaPedidoComercio i = (ItemControleEntregaPedidoComercio) o;
            i.setControleEntregaPedidoComercio(controleEntrega);
        }

        controleEntrega.setItemControleEntregaPedidoComercio(tblItens.getObjects());
        dispose();
    }

    /**
     * Receives the key events that PedidoComercio2Frame forwards after showDialog registers this
     * dialog. F1 and F3 do the same as the two buttons, and other keys are ignored.
     */
    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            setarQuantidadeTotalControleEntrega();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            fechar();

        }
    }

    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc=" Objetos Background ">
    private PedidoComercio pedidoComercio;
    /**
     * Result handed back by showDialog. It stays null unless the user saves.
     */
    private ControleEntregaPedidoComercio controleEntrega;
    //</editor-fold>
    private ContatoButton btnEntregueTotalmente;
    private ContatoButton btnSalvar;
    private ContatoPanel contatoPanel4;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblMain;
    private ContatoTable tblItens;

    //<editor-fold defaultstate="collapsed" desc=" Metodos Swing ">
    private void initTable() {
        // Replaces the placeholder model from initComponents. setReadWrite leaves the table
        // editable so delivered quantities can be typed in.
        tblItens.setModel(new ItemControleEntregaPedidoComercioTableModel(null));
        tblItens.setColumnModel(new ItemControleEntregaPedidoComercioColumnModel());
        tblItens.setReadWrite();
    }
    
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc=" Componentes Negocio ">
    //<editor-fold defaultstate="collapsed" desc=" - Metodos de Negocio ">
    private void createItensControleEntrega() {
        // A null order leaves the table empty. Items are added in the order's item order.
        if (pedidoComercio != null) {
            List itens = new ArrayList();
            for (ItemPedidoComercio itemPedido : pedidoComercio.getItensPedido()) {
                // Only items whose cancel flag is 0 become delivery items. Cancelled items never
                // show up in the table or in the saved record.
                if (itemPedido.getItemCancelado() == (short) 0) {
                    ItemControleEntregaPedidoComercio item = new ItemControleEntregaPedidoComercio();
                    item.setItemPedidoComercio(itemPedido);
                    item.setQuantidadeEntregue(0.0d);
                    itens.add(item);
                }
            }
            tblItens.addRows(itens, false);
        }
    }

    //</editor-fold>
    //</editor-fold>
    //<editor-fold defaultstate="collapsed" desc=" Comportamentos ">
    //<editor-fold defaultstate="collapsed" desc=" - Os Botoes">
    private void setarQuantidadeTotalControleEntrega() {
        // Copies each order item's total quantity into its delivery item. An order item of 5 units
        // gets quantidadeEntregue 5.0, replacing any value typed by hand.
        for (Object o : tblItens.getObjects()) {
            ItemControleEntregaPedidoComercio i = (ItemControleEntregaPedidoComercio) o;
            i.setQuantidadeEntregue(i.getItemPedidoComercio().getQuantidadeTotal());
        }
        // The items were changed directly, not through the table model, so the table has to be
        // repainted to show the new quantities.
        tblItens.repaint();

    }
//</editor-fold>//</editor-fold>
}
