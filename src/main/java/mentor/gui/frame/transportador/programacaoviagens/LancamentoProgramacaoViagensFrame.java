/*
 * Screen for planning trips from open transport orders. Its top part has optional filters for
 * emission date range, sender range and recipient range, each shown by its own checkbox, plus a
 * search button. Below them are a table of matching PedidosTransportes and an embedded
 * ProgramacaoViagensFrame. A search runs from afterShow, showScreen and the button: it checks that
 * every enabled filter has both bounds, asks ServicePedidosTransportesImpl for the open orders of
 * the logged-in company and loads them into the table. Selecting a row hands that order's trip
 * list to the embedded frame.
 */
package mentor.gui.frame.transportador.programacaoviagens;

import com.touchcomp.basementor.model.vo.PedidosTransportes;
import com.touchcomp.basementorservice.service.impl.pedidostransportes.ServicePedidosTransportesImpl;
import com.touchcomp.basementorspringcontext.Context;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListSelectionModel;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Show;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.transportador.programacaoviagens.model.ProgramacaoViagensPedidosTransportesColumnModel;
import mentor.gui.frame.transportador.programacaoviagens.model.ProgramacaoViagensPedidosTransportesTableModel;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;

public class LancamentoProgramacaoViagensFrame extends JPanel implements AfterShow, ActionListener, Show {

    /**
     * Field initializers run before the constructor body, so the service is already taken from the
     * Spring context when initFields, afterShow or a search use it.
     */
    private final ServicePedidosTransportesImpl servicePedidosTransportesImpl = Context.get(ServicePedidosTransportesImpl.class);
    /**
     * The embedded trip editor is created together with this panel and stays the same instance;
     * initFields links it back to this panel and places it in the lower scroll pane.
     */
    public ProgramacaoViagensFrame programacaoViagensFrame = new ProgramacaoViagensFrame();
    private ContatoButton btnPesquisarPedidosTransportes;
    private ContatoCheckBox chkExibirFiltrosPesquisaPedidosTransportesAbertos;
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarDestinatario;
    private ContatoCheckBox chkFiltrarRemetente;
    private JScrollPane jScrollPane2;
    private ContatoRangeDateField pnlDataEmissao;
    private RangeEntityFinderFrame pnlDestinatario;
    private ContatoPanel pnlFiltrosPedidosTransportesAbertos;
    private RangeEntityFinderFrame pnlRemetente;
    private ContatoScrollPane programacaoViagens;
    private ContatoTable tblPedidosTransportes;

    /**
     * Order matters: initComponents creates every component, initFields then wires them, and
     * initTable replaces the placeholder table model set in initComponents.
     */
    public LancamentoProgramacaoViagensFrame() {
        initComponents();
        initFields();
        initTable();

    }

    private void initFields() {
        putClientProperty("ACCESS", -10);

        // The back reference lets the embedded frame reach this panel, which exposes the orders
        // table through getTblPedidosTransportes.
        programacaoViagensFrame.setLancamentoProgramacaoViagensFrame(this);
        programacaoViagens.setViewportView(programacaoViagensFrame);
        ContatoManageComponents.manageComponentsState(programacaoViagensFrame, 0, true, 4);
        // The outer checkbox shows or hides the whole filter panel, and each inner checkbox does
        // the same for its own field. Only the inner ones pass the extra Boolean.TRUE argument.
        chkExibirFiltrosPesquisaPedidosTransportesAbertos.addComponentToControlVisibility(pnlFiltrosPedidosTransportesAbertos);
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissao, Boolean.TRUE);
        chkFiltrarRemetente.addComponentToControlVisibility(pnlRemetente, Boolean.TRUE);
        chkFiltrarDestinatario.addComponentToControlVisibility(pnlDestinatario, Boolean.TRUE);

        // Sender and recipient finders search the same DAO and differ only in their label; their
        // code bounds are later cast to Long for the query.
        pnlRemetente.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte());
        pnlRemetente.setLblCustom("Remetente");
        pnlDestinatario.setBaseDAO(CoreDAOFactory.getInstance().getDAOUnidadeFatTransporte());
        pnlDestinatario.setLblCustom("Destinatário");
        // The button is the only component wired to actionPerformed.
        btnPesquisarPedidosTransportes.addActionListener(this);

    }

    private void initTable() {

        // Starts with an empty list of orders; the rows come from pesquisarPedidosTransportes.
        tblPedidosTransportes.setModel(new ProgramacaoViagensPedidosTransportesTableModel(new ArrayList<>()));
        tblPedidosTransportes.setColumnModel(new ProgramacaoViagensPedidosTransportesColumnModel());
        // Single selection guarantees getSelectedObject refers to exactly one order, the one whose
        // trips are shown below.
        tblPedidosTransportes.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
        tblPedidosTransportes.setReadWrite();

        // Each selection change loads the chosen order's trip list into the embedded frame, moves
        // it to the first entry and refreshes its navigation buttons. When the selection is
        // cleared, vo is null and the embedded frame keeps what it showed.
        tblPedidosTransportes.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                PedidosTransportes vo = (PedidosTransportes) tblPedidosTransportes.getSelectedObject();
                if (vo != null) {
                    programacaoViagensFrame.setList(vo.getProgramacaoViagens());
                    programacaoViagensFrame.first();
                    programacaoViagensFrame.getToolbarItensBasicButtons().manageItemNavigationButtons();
                }
            }
        });
    }

    /**
     * Gives other code, such as the linked embedded frame, access to the orders table.
     */
    public ContatoTable getTblPedidosTransportes() {
        return tblPedidosTransportes;
    }

    public void setTblPedidosTransportes(ContatoTable tblPedidosTransportes) {
        this.tblPedidosTransportes = tblPedidosTransportes;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        chkExibirFiltrosPesquisaPedidosTransportesAbertos = new ContatoCheckBox();
        pnlFiltrosPedidosTransportesAbertos = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoRangeDateField();
        chkFiltrarRemetente = new ContatoCheckBox();
        pnlRemetente = new RangeEntityFinderFrame();
        chkFiltrarDestinatario = new ContatoCheckBox();
        pnlDestinatario = new RangeEntityFinderFrame();
        btnPesquisarPedidosTransportes = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblPedidosTransportes = new ContatoTable();
        programacaoViagens = new ContatoScrollPane();

        setLayout(new GridBagLayout());

        // Rows inside the filter panel alternate a checkbox and its field: 0 date checkbox, 1 date
        // range, 2 sender checkbox, 3 sender range, 4 recipient checkbox, 5 recipient range.
        chkExibirFiltrosPesquisaPedidosTransportesAbertos.setText("Exibir Filtros para Pesquisa dos Pedidos de Transportes em Abertos");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkExibirFiltrosPesquisaPedidosTransportesAbertos, gridBagConstraints);

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        gridBagConstraints = new GridBagConstraints();
        // No gridx/gridy is set, so RELATIVE placement puts this first checkbox in row 0 of the
        // filter panel.
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrosPedidosTransportesAbertos.add(chkFiltrarDataEmissao, gridBagConstraints);

        // A minimum size keeps the date range from collapsing when the filter panel is narrow.
        pnlDataEmissao.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlFiltrosPedidosTransportesAbertos.add(pnlDataEmissao, gridBagConstraints);

        chkFiltrarRemetente.setText("Filtrar Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltrosPedidosTransportesAbertos.add(chkFiltrarRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlFiltrosPedidosTransportesAbertos.add(pnlRemetente, gridBagConstraints);

        chkFiltrarDestinatario.setText("Filtrar Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlFiltrosPedidosTransportesAbertos.add(chkFiltrarDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrosPedidosTransportesAbertos.add(pnlDestinatario, gridBagConstraints);

        // Rows of the main panel: 0 outer checkbox, 1 filter panel, 2 search button, 3 orders
        // table, 4 embedded trip editor.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrosPedidosTransportesAbertos, gridBagConstraints);

        btnPesquisarPedidosTransportes.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarPedidosTransportes.setText("Pesquisar");
        btnPesquisarPedidosTransportes.setMinimumSize(new Dimension(137, 20));
        btnPesquisarPedidosTransportes.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnPesquisarPedidosTransportes, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(23, 200));
        jScrollPane2.setPreferredSize(new Dimension(452, 200));

        // A 4x4 placeholder model that initTable replaces with the orders table model.
        tblPedidosTransportes.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPedidosTransportes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // The table only stretches horizontally at its fixed 200-pixel height; the embedded editor
        // below has both weights at 1.0 and takes all remaining space.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(programacaoViagens, gridBagConstraints);
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The list of open orders is filled as soon as the screen is shown.
        pesquisarPedidosTransportes();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Other action sources are ignored.
        if (e.getSource().equals(btnPesquisarPedidosTransportes)) {
            pesquisarPedidosTransportes();
        }
    }

    public void pesquisarPedidosTransportes() {
        // Each enabled filter needs both bounds. For example, ticking the date filter with only a
        // start date shows an error and no query runs. Unticked filters skip the check entirely.
        if (chkFiltrarDataEmissao.isSelected() && ((pnlDataEmissao.getDataInicial() == null) || (pnlDataEmissao.getDataFinal() == null))) {
            DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
            return;
        }

        if (chkFiltrarRemetente.isSelected() && ((pnlRemetente.getIdentificadorCodigoInicial() == null) || (pnlRemetente.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe o Remetente Inicial e Final!");
            return;
        }

        if (chkFiltrarDestinatario.isSelected() && ((pnlDestinatario.getIdentificadorCodigoInicial() == null) || (pnlDestinatario.getIdentificadorCodigoFinal() == null))) {
            DialogsHelper.showError("Primeiro informe o Destinatário Inicial e Final!");
            return;
        }

        // Every bound is passed even for disabled filters, together with each checkbox's flag. The
        // bounds are cast to Long, so the finders must return Long codes or null.
        List<PedidosTransportes> listPedidosTransportes = servicePedidosTransportesImpl.pesquisarPedidosTransportesEmpresaDataEmissaoAbertos(
                StaticObjects.getLogedEmpresa(),
                chkFiltrarDataEmissao.isSelectedFlag(),
                pnlDataEmissao.getDataInicial(), pnlDataEmissao.getDataFinal(),
                chkFiltrarRemetente.isSelectedFlag(),
                (Long) pnlRemetente.getIdentificadorCodigoInicial(), (Long) pnlRemetente.getIdentificadorCodigoFinal(),
                chkFiltrarDestinatario.isSelectedFlag(),
                (Long) pnlDestinatario.getIdentificadorCodigoInicial(), (Long) pnlDestinatario.getIdentificadorCodigoFinal());

        // The new results are written into the table, whose selection listener then drives the
        // embedded editor.
        tblPedidosTransportes.addRows(listPedidosTransportes, false);
    }

    @Override
    public void showScreen() {
        // A search refreshes the orders and the embedded editor is then cleared, so no trip list
        // from an earlier selection stays on screen.
        pesquisarPedidosTransportes();
        programacaoViagensFrame.clear();
    }

}
