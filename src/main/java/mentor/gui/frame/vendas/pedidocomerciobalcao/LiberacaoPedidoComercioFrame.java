/*
 * Lists the company's blocked counter-sale orders and saves the ones the user chooses to release,
 * with each release credited to an authorizing user. Carregar asks once for that user, checks them
 * against the release users in the order options, and queries the order service with optional
 * emission-date and client-range filters. Each returned order gets a new release record and is
 * shown in the table. Picking a row fills the client's financial statistics panel below. Confirmar
 * saves the listed orders whose blocked flag reads 0 and then empties the table, so a load must
 * come before a confirm.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.model.vo.LiberacaoPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.configuracoes.user.SelecionarUsuarioSenhaFrame;
import mentor.gui.frame.marketing.relacionamentopessoa.EstatisticasFinanceirasPessoaFrame;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.LibPedidoComColumnModel;
import mentor.gui.frame.vendas.pedidocomerciobalcao.model.LibPedidoComTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class LiberacaoPedidoComercioFrame extends javax.swing.JPanel implements ActionListener {

    private static final TLogger logger = TLogger.get(LiberacaoPedidoComercioFrame.class);
    /**
     * Authorizing user from the selection dialog. Once set it is kept for the life of the panel,
     * so later loads skip the dialog and reuse the same user.
     */
    private Usuario usuario;

    /**
     * The order matters: initComponents creates every widget, initTable then replaces the table's
     * model and adds the selection listener, and initFields wires the buttons and filter panels.
     * Swapping these would leave the later steps working on null fields.
     */
    public LiberacaoPedidoComercioFrame() {
        initComponents();
        initTable();
        initFields();
        // A process screen: its fields and buttons work without the record states.
        putClientProperty("ACCESS", -10);
    }

    /**
     * Builds the layout. The buttons sit at grid row 10, the filters at rows 1 to 4, the order
     * table at rows 11 to 17 and the statistics panel at row 18. Both the table and the statistics
     * panel stretch to share extra space.
     */
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        jScrollPane1 = new javax.swing.JScrollPane();
        tblPedidos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnCarregar = new ContatoButton();
        btnConfirmar = new ContatoButton();
        sroollMaisInfo = new ContatoScrollPane();
        pnlEstatisticas = new EstatisticasFinanceirasPessoaFrame();
        chcFiltrarDatas = new ContatoCheckBox();
        pnlDatas = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel2 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        chcFiltrarCliente = new ContatoCheckBox();
        pnlClientes = new RangeEntityFinderFrame();

        setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(400, 100));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(400, 100));

        // This four-column placeholder model is only used until initTable sets the real order
        // model.
        tblPedidos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblPedidos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 67;
        gridBagConstraints.gridheight = 7;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        btnCarregar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnCarregar.setText("Carregar");
        btnCarregar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCarregar.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(btnCarregar, gridBagConstraints);

        btnConfirmar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnConfirmar.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        contatoPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 67;
        add(contatoPanel1, gridBagConstraints);

        sroollMaisInfo.setAutoscrolls(true);
        sroollMaisInfo.setViewportView(pnlEstatisticas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.gridwidth = 67;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(sroollMaisInfo, gridBagConstraints);

        chcFiltrarDatas.setText("Filtrar por Datas");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(chcFiltrarDatas, gridBagConstraints);

        // Holds the start and end emission dates. Its visibility is tied to chcFiltrarDatas in
        // initFields.
        pnlDatas.setBorder(javax.swing.BorderFactory.createTitledBorder("Data Emissão Pedido"));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel2.setText("Data Inicial");
        pnlDatas.add(contatoLabel2, new java.awt.GridBagConstraints());

        contatoLabel3.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlDatas, gridBagConstraints);

        chcFiltrarCliente.setText("Filtrar por Cliente");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        add(chcFiltrarCliente, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 33;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlClientes, gridBagConstraints);
    }

    /**
     * The table model starts with null rows. Orders enter only through addRows in
     * carregarPedidosBloqueados.
     */
    private void initTable() {
        tblPedidos.setModel(new LibPedidoComTableModel(null));
        tblPedidos.setColumnModel(new LibPedidoComColumnModel());
        // Runs on every selection change. A change that leaves nothing selected, such as after
        // clear, is ignored by showEstatisticas, so the last client's figures stay visible.
        tblPedidos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                showEstatisticas();
            }
        });
    }

    private void showEstatisticas() {
        // Assumes every row object is a PedidoComercio, as loaded by carregarPedidosBloqueados.
        PedidoComercio ped = (PedidoComercio) tblPedidos.getSelectedObject();
        if (ped != null) {
            // The panel is cleared before the new client is set, so figures from the previously
            // selected client don't mix with the new one.
            pnlEstatisticas.clearDados();
            pnlEstatisticas.setPessoa(ped.getCliente());
        }
    }

    /**
     * Both buttons are registered in initFields, and the event source tells them apart. Any other
     * source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregar)) {
            carregarPedidosBloqueados();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmarLiberacao();
        }
    }

    private void initFields() {
        btnCarregar.addActionListener(this);
        btnConfirmar.addActionListener(this);
        // Each filter panel is bound to its checkbox, and the same checkbox flags go to the
        // service as filtrarCliente and filtrarData.
        chcFiltrarCliente.addComponentToControlVisibility(pnlClientes);
        chcFiltrarDatas.addComponentToControlVisibility(pnlDatas);
        // The client range finder searches person records, and its start and end codes become
        // idClienteInicial and idClienteFinal.
        pnlClientes.setBaseDAO(DAOFactory.getInstance().getDAOPessoa());
    }

    private void carregarPedidosBloqueados() {
        try {

            // The dialog opens only while no user is cached. If it returns no user, the check
            // below stops the load with a message.
            if (usuario == null) {
                loadUsuario();
            }

            if (usuario == null) {
                DialogsHelper.showInfo("Informe o usuário.");
                return;
            }

            // Only a user listed in the order options' release users may load. For example, a user
            // who passes the password dialog but is missing from that list gets the message and
            // the table is left unchanged.
            if (!StaticObjects.getOpcoesPedidoComercio().getUsuariosLiberacao().contains(usuario)) {
                DialogsHelper.showInfo("O usuário não está entre os usuários para liberação em Opções Pedido Comercio.");
                return;
            }

            // The dates and client codes are always sent, even with their checkbox off. The
            // service gets the flags alongside them to decide which filters apply.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            request.setAttribute("filtrarData", chcFiltrarDatas.isSelectedFlag());
            request.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
            request.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
            request.setAttribute("filtrarCliente", chcFiltrarCliente.isSelectedFlag());
            request.setAttribute("idClienteInicial", pnlClientes.getIdentificadorCodigoInicial());
            request.setAttribute("idClienteFinal", pnlClientes.getIdentificadorCodigoFinal());
            List<PedidoComercio> pedidos = (List<PedidoComercio>) ServiceFactory.getServicePedidoComercio().execute(request, "findPedidoBloqueados");
            // Each order gets a fresh release record timed at this moment, linked in both
            // directions: order to release and release to order.
            for (PedidoComercio ped : pedidos) {
                LiberacaoPedidoComercio lib = new LiberacaoPedidoComercio();
                lib.setDataLiberacao(new Date());
                // The release is credited to the user chosen in the dialog, who authorizes it,
                // not to the signed-in session user.
                lib.setUsuarioLiberacao(usuario);
                lib.setPedidoComercio(ped);
                ped.setLiberacaoPedidoComercio(lib);
            }

            // The table now holds these orders with their release records until Confirmar saves
            // them or a new load changes them.
            tblPedidos.addRows(pedidos, false);
            DialogsHelper.showInfo("Pedidos carregados.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao carregar os pedidos.");
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showInfo("Erro ao carregar os pedidos." + ex.getMessage());
        }
    }

    /**
     * Goes through every row currently in the table. If the table is empty, an empty list is still
     * saved and the success message still shows.
     */
    private void confirmarLiberacao() {
        try {
            List liberar = new ArrayList();
            for (Object o : tblPedidos.getObjects()) {
                PedidoComercio ped = (PedidoComercio) o;
                // The null check comes first so the comparison with 0 never unboxes a null flag.
                // For example, flag 0 means the order is saved, while flag 1 or null means it is
                // left out.
                if ((ped.getPedidoBloqueado() != null) && (ped.getPedidoBloqueado() == 0)) {
                    liberar.add(ped);
                }
            }
            // The filtered orders are saved as one collection through the order DAO.
            Service.simpleSaveCollection(CoreDAOFactory.getInstance().getDAOPedidoComercio(), liberar);
            DialogsHelper.showInfo("Pedidos salvos.");
            // Rows are cleared only after a successful save. On a failure the catch below runs
            // instead, and the rows stay in place for another try.
            tblPedidos.clear();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao salvar a liberação dos pedidos.");
        }
    }

    /**
     * Opens the user-and-password dialog with no parent component and stores its result in the
     * cached field, which may be null.
     */
    private void loadUsuario() throws FrameDependenceException {
        usuario = SelecionarUsuarioSenhaFrame.showDialog(null);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnCarregar;
    private ContatoButton btnConfirmar;
    private ContatoCheckBox chcFiltrarCliente;
    private ContatoCheckBox chcFiltrarDatas;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * The client range picker, shown or hidden by chcFiltrarCliente.
     */
    private RangeEntityFinderFrame pnlClientes;
    private ContatoPanel pnlDatas;
    private EstatisticasFinanceirasPessoaFrame pnlEstatisticas;
    private ContatoScrollPane sroollMaisInfo;
    /**
     * Holds the loaded orders between Carregar and Confirmar, and its selection drives
     * pnlEstatisticas.
     */
    private ContatoTable tblPedidos;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    // End of variables declaration//GEN-END:variables
}
