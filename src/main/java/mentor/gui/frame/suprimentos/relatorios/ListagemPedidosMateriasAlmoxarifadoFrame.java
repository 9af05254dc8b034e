/*
 * Builds a Swing form for a listing of almoxarifado orders, checks the filter ranges the user
 * chose and exports the result as a Jasper report. The constructor lays out the components,
 * captures the menu node selected in MenuDispatcher, seeds the company range with the logged-in
 * company, hides the optional range panels and then registers itself as action and focus listener.
 * Filter check boxes show or hide their range panels, and the "Não Atendidos" radio disables and
 * clears the requisition and attendance-date filters. Through the PrintReportListener callbacks,
 * isValidBeforePrint rejects incomplete or inverted ranges before print turns the form state into
 * a parameter map. That map gets a flag and an initial/final pair per filter, is handed with the
 * node to the report options service, receives TIPO_REL and goes to
 * RelatorioService.exportHibernate.
 */
package mentor.gui.frame.suprimentos.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.empresa.EmpresaUtilities;
import mentor.utilities.empresa.exceptions.EmpresaNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * One instance serves as action listener and focus listener for several of its own components, so
 * actionPerformed and focusLost tell callers apart by event source rather than by separate
 * listener objects.
 */
public class ListagemPedidosMateriasAlmoxarifadoFrame extends ContatoPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * The logger is obtained for RelatorioListagemFrame, not for this class, so errors logged here
     * appear under that category.
     */
    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Read once in initPropriets. A later menu selection does not change it, and print passes this
     * captured node to the report options service.
     */
    private Nodo nodo;
    private ContatoSearchButton btnPesquisarEmpresaFinal;
    private ContatoSearchButton btnPesquisarEmpresaInicial;
    private ContatoCheckBox chcExibirCentroCustoItemPedido;
    private ContatoCheckBox chcExibirGradeProdutos;
    private ContatoCheckBox chkDataAtendimentoPedAlmox;
    private ContatoCheckBox chkDataPedidoAlmox;
    private ContatoCheckBox chkEmpresa;
    private ContatoCheckBox chkIdentPedidoAlmox;
    private ContatoCheckBox chkIdentRequisicao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel7;
    private ContatoButtonGroup groupData;
    private ContatoButtonGroup groupPagRec;
    private ContatoButtonGroup groupTipoTitulo;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblEmpresaFinal;
    private ContatoLabel lblEmpresaInicial;
    private ContatoPanel pnl3;
    private ContatoPanel pnlDataAtendPedAlmox;
    private ContatoPanel pnlDataPedidoAlmox;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlIdPedAlmox;
    private ContatoPanel pnlIdRequisicao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbAtendidos;
    private ContatoRadioButton rdbNaoAtendidos;
    private ContatoDateTextField txtDataAtendimentoFinal;
    private ContatoDateTextField txtDataAtendimentoInicial;
    private ContatoDateTextField txtDataPedAlmoxFinal;
    private ContatoDateTextField txtDataPedAlmoxInicial;
    private ContatoTextField txtDescricaoEmpresaFinal;
    private ContatoTextField txtDescricaoEmpresaInicial;
    private ContatoLongTextField txtIdPedAlmoxFinal;
    private ContatoLongTextField txtIdPedAlmoxInicial;
    private ContatoLongTextField txtIdReqFinal;
    private ContatoLongTextField txtIdReqInicial;
    private ContatoLongTextField txtIdentificadorEmpresaFinal;
    private ContatoLongTextField txtIdentificadorEmpresaInicial;

    /**
     * Order matters: every later step dereferences components created by initComponents. addEvent
     * runs last, so the seeding and hiding done before it happen with this panel not yet
     * registered as listener on those components.
     */
    public ListagemPedidosMateriasAlmoxarifadoFrame() {
        initComponents();
        initPropriets();
        initializeFields();
        visibleAndEnabledPanels();
        addEvent();
    }

    /**
     * Places each component with grid constraints. Rows in the main panel, by gridy: 0 radio
     * buttons, 1 filter-type check boxes, 2 attendance dates, 3 requisition ids, 4 almoxarifado
     * order ids, 5 order dates, 7 company check box, 8 company panel, 9 and 10 display options, 11
     * closing text, 12 print panel.
     */
    private void initComponents(){

        groupPagRec = new ContatoButtonGroup();
        groupData = new ContatoButtonGroup();
        groupTipoTitulo = new ContatoButtonGroup();
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        pnlDataAtendPedAlmox = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataAtendimentoFinal = new ContatoDateTextField();
        txtDataAtendimentoInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel5 = new ContatoPanel();
        contatoPanel3 = new ContatoPanel();
        rdbAtendidos = new ContatoRadioButton();
        rdbNaoAtendidos = new ContatoRadioButton();
        contatoPanel7 = new ContatoPanel();
        chkDataAtendimentoPedAlmox = new ContatoCheckBox();
        chkDataPedidoAlmox = new ContatoCheckBox();
        chkIdentRequisicao = new ContatoCheckBox();
        chkIdentPedidoAlmox = new ContatoCheckBox();
        pnl3 = new ContatoPanel();
        chkEmpresa = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        lblEmpresaInicial = new ContatoLabel();
        lblEmpresaFinal = new ContatoLabel();
        txtIdentificadorEmpresaInicial = new ContatoLongTextField();
        txtIdentificadorEmpresaFinal = new ContatoLongTextField();
        txtDescricaoEmpresaInicial = new ContatoTextField();
        txtDescricaoEmpresaFinal = new ContatoTextField();
        btnPesquisarEmpresaInicial = new ContatoSearchButton();
        btnPesquisarEmpresaFinal = new ContatoSearchButton();
        pnlDataPedidoAlmox = new ContatoPanel();
        txtDataPedAlmoxInicial = new ContatoDateTextField();
        txtDataPedAlmoxFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlIdRequisicao = new ContatoPanel();
        txtIdReqInicial = new ContatoLongTextField();
        txtIdReqFinal = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        pnlIdPedAlmox = new ContatoPanel();
        txtIdPedAlmoxInicial = new ContatoLongTextField();
        txtIdPedAlmoxFinal = new ContatoLongTextField();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        chcExibirGradeProdutos = new ContatoCheckBox();
        chcExibirCentroCustoItemPedido = new ContatoCheckBox();

        pnlDataAtendPedAlmox.setBorder(BorderFactory.createTitledBorder(null, "Data Atendimento Ped. Almox", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataAtendPedAlmox.setMinimumSize(new Dimension(240, 59));
        pnlDataAtendPedAlmox.setPreferredSize(new Dimension(240, 59));

        lblCodInicial.setText("Inicial");

        // A new GridBagConstraints is created before each add so that gridx, insets or anchor set
        // for one component do not carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        
        // With gridx and gridy left RELATIVE, this first label goes to cell (0,0) and "Final",
        // added next, goes to (1,0). The two date fields are placed explicitly in row 1 under
        // them.
        pnlDataAtendPedAlmox.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Final");

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);

        pnlDataAtendPedAlmox.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);

        // The final field is added before the initial one, but its explicit gridx of 1 is what
        // puts it in the right-hand column, not the order of adding.
        pnlDataAtendPedAlmox.add(txtDataAtendimentoFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        
        pnlDataAtendPedAlmox.add(txtDataAtendimentoInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);

        // The attendance-date panel starts hidden (visibleAndEnabledPanels) and is shown only
        // while chkDataAtendimentoPedAlmox is checked.
        add(pnlDataAtendPedAlmox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 on the last row lets it absorb any extra height, and anchor NORTH keeps the
        // print panel at the top of that space, so the form above stays packed.
        gridBagConstraints.weighty = 1.0;
        
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        
        add(completaFechoRelatorioFrame1, gridBagConstraints);
        
        contatoPanel3.setBorder(BorderFactory.createTitledBorder(null, "", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel3.setMaximumSize(new Dimension(200, 30));
        contatoPanel3.setMinimumSize(new Dimension(240, 30));
        contatoPanel3.setPreferredSize(new Dimension(240, 30));
        
        // Putting both radios in groupPagRec makes them mutually exclusive. The starting choice is
        // made in initializeFields.
        groupPagRec.add(rdbAtendidos);
        rdbAtendidos.setText("Atendidos");
        // The method this anonymous listener calls is empty. The visible effect of clicking comes
        // from this panel's own actionPerformed, which addEvent also registers on this radio.
        rdbAtendidos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                rdbAtendidosActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 1.0;
        
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel3.add(rdbAtendidos, gridBagConstraints);

        groupPagRec.add(rdbNaoAtendidos);
        rdbNaoAtendidos.setText("Não Atendidos");
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weightx 1.0 on the second radio gives it the spare width of contatoPanel3, so both
        // buttons sit at the left edge.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel3.add(rdbNaoAtendidos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        
        // contatoPanel3 is the only child added to contatoPanel5. GridBagLayout gives empty
        // columns zero width, so the large gridx and gridwidth values leave no visible gap.
        contatoPanel5.add(contatoPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel5, gridBagConstraints);

        // Each check box in this "Tipo de Filtro" box controls one range panel through
        // actionPerformed, and print reads it as the on/off flag of the matching filter.
        contatoPanel7.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Filtro", TitledBorder.CENTER, TitledBorder.TOP));
        contatoPanel7.setMaximumSize(new Dimension(250, 50));
        contatoPanel7.setMinimumSize(new Dimension(240, 130));
        contatoPanel7.setPreferredSize(new Dimension(240, 130));
        
        chkDataAtendimentoPedAlmox.setText("Data de Atendimento Ped. Almox.");

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel7.add(chkDataAtendimentoPedAlmox, gridBagConstraints);

        chkDataPedidoAlmox.setText("Data do Pedido Almoxarifado");
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel7.add(chkDataPedidoAlmox, gridBagConstraints);

        chkIdentRequisicao.setText("Id. Requisição");
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel7.add(chkIdentRequisicao, gridBagConstraints);

        chkIdentPedidoAlmox.setText("Id. Pedido Almoxarifado");
        
        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        contatoPanel7.add(chkIdentPedidoAlmox, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel7, gridBagConstraints);

        pnl3.setBorder(BorderFactory.createTitledBorder(""));
        pnl3.setMinimumSize(new Dimension(240, 30));
        pnl3.setPreferredSize(new Dimension(240, 30));
        
        chkEmpresa.setText("Filtrar por Empresa");
        // chkEmpresa is not registered in addEvent. This anonymous listener, through
        // chkEmpresaActionPerformed, is the only route that shows or hides the company panel.
        chkEmpresa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chkEmpresaActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.insets = new Insets(0, 35, 0, 0);
        pnl3.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnl3, gridBagConstraints);

        // Company panel grid: labels in rows 0 and 2, and the id field, read-only description and
        // search button for the initial bound in row 1 and for the final bound in row 3.
        pnlEmpresa.setBorder(BorderFactory.createTitledBorder(null, "Empresa", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEmpresa.setMinimumSize(new Dimension(461, 95));
        pnlEmpresa.setPreferredSize(new Dimension(461, 95));
        
        lblEmpresaInicial.setText("Inicial");

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(lblEmpresaInicial, gridBagConstraints);

        lblEmpresaFinal.setText("Final");

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEmpresa.add(lblEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlEmpresa.add(txtIdentificadorEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(txtDescricaoEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // Clicks on both search buttons reach actionPerformed through addEvent. Neither button has
        // an anonymous listener of its own.
        pnlEmpresa.add(btnPesquisarEmpresaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlEmpresa.add(btnPesquisarEmpresaFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        // Row 8 sits directly under the company check box in row 7. The panel starts hidden and
        // follows the check box's state.
        add(pnlEmpresa, gridBagConstraints);

        pnlDataPedidoAlmox.setBorder(BorderFactory.createTitledBorder(null, "Data Pedido Almoxarifado", TitledBorder.CENTER, TitledBorder.TOP));
        pnlDataPedidoAlmox.setMinimumSize(new Dimension(240, 59));
        pnlDataPedidoAlmox.setPreferredSize(new Dimension(240, 59));

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPedidoAlmox.add(txtDataPedAlmoxInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataPedidoAlmox.add(txtDataPedAlmoxFinal, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        pnlDataPedidoAlmox.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Final");

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDataPedidoAlmox.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        // Row 5 puts the order-date range below the two id ranges, even though its check box is
        // second in the filter-type box.
        add(pnlDataPedidoAlmox, gridBagConstraints);

        pnlIdRequisicao.setBorder(BorderFactory.createTitledBorder(null, "Identificador da Requisição", TitledBorder.CENTER, TitledBorder.TOP));
        pnlIdRequisicao.setMinimumSize(new Dimension(240, 59));
        pnlIdRequisicao.setPreferredSize(new Dimension(240, 59));

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlIdRequisicao.add(txtIdReqInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIdRequisicao.add(txtIdReqFinal, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        pnlIdRequisicao.add(contatoLabel3, new GridBagConstraints());

        contatoLabel4.setText("Final");

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIdRequisicao.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlIdRequisicao, gridBagConstraints);

        pnlIdPedAlmox.setBorder(BorderFactory.createTitledBorder(null, "Id. Pedido Almoxarifado", TitledBorder.CENTER, TitledBorder.TOP));
        pnlIdPedAlmox.setMinimumSize(new Dimension(240, 59));
        pnlIdPedAlmox.setPreferredSize(new Dimension(240, 59));

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlIdPedAlmox.add(txtIdPedAlmoxInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIdPedAlmox.add(txtIdPedAlmoxFinal, gridBagConstraints);

        contatoLabel5.setText("Inicial");
        pnlIdPedAlmox.add(contatoLabel5, new GridBagConstraints());

        contatoLabel6.setText("Final");

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlIdPedAlmox.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlIdPedAlmox, gridBagConstraints);

        // The method this listener calls is empty. The check box's state matters only when print
        // writes it as EXIBIR_GRADE_PRODUTOS.
        chcExibirGradeProdutos.setText("Exibir Grade de Produtos");
        chcExibirGradeProdutos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                chcExibirGradeProdutosActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chcExibirGradeProdutos, gridBagConstraints);

        // No listener is attached. print reads this box only as EXIBIR_CENTRO_CUSTO_ITEM.
        chcExibirCentroCustoItemPedido.setText("Exibir centro de custo por item");

        gridBagConstraints = new GridBagConstraints();
        
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chcExibirCentroCustoItemPedido, gridBagConstraints);
        
    }

    private void txtDataAtendimentoFinalActionPerformed(ActionEvent evt) {

    }

    private void txtDataAtendimentoInicialActionPerformed(ActionEvent evt) {

    }

    private void rdbAtendidosActionPerformed(ActionEvent evt) {

    }

    /**
     * Runs on every click of chkEmpresa and both shows or hides the company panel and fills in an
     * empty bound.
     */
    private void chkEmpresaActionPerformed(ActionEvent evt) {
        enableDisableEmpresa();
    }

    private void chcExibirGradeProdutosActionPerformed(ActionEvent evt) {

    }

    /**
     * For each filter, the map holds an int flag from isSelectedFlag plus its two bounds, and the
     * bounds are null when the filter is off. This depends on isValidBeforePrint having passed:
     * with a filter on and an empty id field, getLong() would be null and intValue() would throw a
     * NullPointerException, which the catch below does not handle. Only ExceptionService is
     * caught, logged and shown as a generic error.
     */
    @Override
    public void print(String format, int tipo) {
        try {
            HashMap params = new HashMap();

            params.put("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            
            // Long ids are sent to the report as Integer. The default upper bound 999999999 set by
            // enableDisableEmpresa fits within int range.
            params.put("ID_EMPRESA_INICIAL", (chkEmpresa.isSelected() ? txtIdentificadorEmpresaInicial.getLong().intValue() : null));
            params.put("ID_EMPRESA_FINAL", (chkEmpresa.isSelected() ? txtIdentificadorEmpresaFinal.getLong().intValue() : null));
            
            params.put("FILTRAR_DATA_PED_ALMOX", chkDataPedidoAlmox.isSelectedFlag().intValue());
            
            // Dates go in as the objects returned by getCurrentDate. When the filter is off, the
            // key is still present with a null value.
            params.put("DATA_PED_ALMOX_INICIAL", (chkDataPedidoAlmox.isSelected() ? txtDataPedAlmoxInicial.getCurrentDate() : null));
            params.put("DATA_PED_ALMOX_FINAL", (chkDataPedidoAlmox.isSelected() ? txtDataPedAlmoxFinal.getCurrentDate() : null));
            
            params.put("FILTRAR_ID_PED_ALMOX", chkIdentPedidoAlmox.isSelectedFlag().intValue());
            
            params.put("ID_PED_ALMOX_INICIAL", (chkIdentPedidoAlmox.isSelected() ? txtIdPedAlmoxInicial.getLong().intValue() : null));
            params.put("ID_PED_ALMOX_FINAL", (chkIdentPedidoAlmox.isSelected() ? txtIdPedAlmoxFinal.getLong().intValue() : null));
            
            params.put("FILTRAR_ID_REQUISICAO", chkIdentRequisicao.isSelectedFlag().intValue());
            
            params.put("ID_REQUISICAO_INICIAL", (chkIdentRequisicao.isSelected() ? txtIdReqInicial.getLong().intValue() : null));
            params.put("ID_REQUISICAO_FINAL", (chkIdentRequisicao.isSelected() ? txtIdReqFinal.getLong().intValue() : null));
            
            params.put("FILTRAR_DATA_ATEND_PED_ALMOX", chkDataAtendimentoPedAlmox.isSelectedFlag().intValue());
            
            params.put("DATA_ATEND_PED_ALMOX_INICIAL",(chkDataAtendimentoPedAlmox.isSelected() ? txtDataAtendimentoInicial.getCurrentDate() : null));
            params.put("DATA_ATEND_PED_ALMOX_FINAL", (chkDataAtendimentoPedAlmox.isSelected() ? txtDataAtendimentoFinal.getCurrentDate() : null));
            
            // These two display options have only a flag and no range, so they are sent whatever
            // filters are active.
            params.put("EXIBIR_GRADE_PRODUTOS", chcExibirGradeProdutos.isSelectedFlag().intValue());
            
            params.put("EXIBIR_CENTRO_CUSTO_ITEM", chcExibirCentroCustoItemPedido.isSelectedFlag().intValue());
            
            // The closing text comes from the embedded CompletaFechoRelatorioFrame, so it is
            // included in every export.
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());

            HashMap par = new HashMap();
            // Runs the "setarParametrosRelatorio" operation of the report options service, with
            // the filter map and the node captured at construction placed in a new request
            // context. Its return value is not used here.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                CoreRequestContext.newInstance()
                    .setAttribute("params", params)
                    .setAttribute("nodo", nodo),
                "setarParametrosRelatorio"
            );

            // TIPO_REL is written after the service call, so this is the last value stored under
            // that key: short 1 when "Atendidos" is selected, 0 for "Não Atendidos".
            if (rdbAtendidos.isSelected()) {
                params.put("TIPO_REL", (short) 1);
            } else {
                params.put("TIPO_REL", (short) 0);
            }

            // tipo is passed through unchanged from the print panel's callback, and the same
            // .jasper file from getReport serves both TIPO_REL values.
            RelatorioService.exportHibernate(getReport(), params, tipo);
        } catch (ExceptionService ex) {
            // The log message is the exception's class and the exception is attached, while the
            // user sees only a fixed error text.
            logger.error(((Object) ex).getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    /**
     * Checks the company, attendance-date, order-date, order-id and requisition-id filters in that
     * order. The first failure shows a message, moves focus to the offending field and returns
     * false. Filters that are not checked are skipped, so their fields may be empty. format is not
     * consulted.
     */
    @Override
    public boolean isValidBeforePrint(String format) {

        if (chkEmpresa.isSelected()) {
            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Inicial é Obrigatório!");
                txtIdentificadorEmpresaInicial.requestFocus();
                return false;
            }
            if (txtIdentificadorEmpresaFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Empresa Final é Obrigatório!");
                txtIdentificadorEmpresaFinal.requestFocus();
                return false;
            } 
            
            // The null checks above make the unboxing here safe. Equal bounds pass: initial 5 and
            // final 5 are accepted, while initial 5 and final 3 are rejected with focus on the
            // final field.
            if (txtIdentificadorEmpresaInicial.getLong() > txtIdentificadorEmpresaFinal.getLong()) {
                ContatoDialogsHelper.showError("Empresa Final deve ser maior que a Empresa Inicial!");
                txtIdentificadorEmpresaFinal.requestFocus();
                return false;
            }
        }

        if (chkDataAtendimentoPedAlmox.isSelected()) {

            if (txtDataAtendimentoInicial.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data do Atendimento Pedido Almoxarifado Inicial");
                txtDataAtendimentoInicial.requestFocus();
                return false;
            }

            if (txtDataAtendimentoFinal.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data do Atendimento Pedido Almoxarifado Final");
                txtDataAtendimentoFinal.requestFocus();
                return false;
            } 
            
            // after() is strict, so a range starting and ending on the same day passes. Only an
            // initial date later than the final one is rejected.
            if (txtDataAtendimentoInicial.getCurrentDate().after(txtDataAtendimentoFinal.getCurrentDate())) {
                ContatoDialogsHelper.showError("Data do Atendimento Pedido Almoxarifado Inicial não pode ser"
                        + "maior que Data do Atendimento Pedido Almoxarifado Final");
                txtDataAtendimentoInicial.requestFocus();
                return false;
            }
        }

        if (chkDataPedidoAlmox.isSelected()) {

            if (txtDataPedAlmoxInicial.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data do Pedido Almoxarifado Inicial");
                txtDataPedAlmoxInicial.requestFocus();
                return false;
            }

            if (txtDataPedAlmoxFinal.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data do Pedido Almoxarifado Final");
                txtDataPedAlmoxFinal.requestFocus();
                return false;
            } 
            
            // Same rule as the attendance range: the bounds must both be present and the initial
            // date must not be after the final one.
            if (txtDataPedAlmoxInicial.getCurrentDate().after(txtDataPedAlmoxFinal.getCurrentDate())) {
                ContatoDialogsHelper.showError("Data do Pedido Almoxarifado Inicial não pode ser maior"
                        + "que a Data do Pedido Almoxarifado Final");
                txtDataPedAlmoxInicial.requestFocus();
                return false;
            }
        }

        if (chkIdentPedidoAlmox.isSelected()) {

            if (txtIdPedAlmoxInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Informe Pedido Almoxarifado Inicial");
                txtIdPedAlmoxInicial.requestFocus();
                return false;
            }
            if (txtIdPedAlmoxFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Informe Pedido Almoxarifado Final");
                txtIdPedAlmoxFinal.requestFocus();
                return false;
            } 
            
            // Example: initial 10 and final 12 passes, and so does 12 and 12, while 13 and 12 is
            // rejected with focus on the initial field.
            if (txtIdPedAlmoxInicial.getLong() > txtIdPedAlmoxFinal.getLong()) {
                ContatoDialogsHelper.showError("Pedido Almoxarifado Inicial não pode ser maior que Pedido Almoxarifado Final");
                txtIdPedAlmoxInicial.requestFocus();
                return false;
            }
        }

        if (chkIdentRequisicao.isSelected()) {
            if (txtIdReqInicial.getLong() == null) {
                ContatoDialogsHelper.showError("Informe a Requisição Inicial");
                txtIdReqInicial.requestFocus();
                return false;
            }
            
            if (txtIdReqFinal.getLong() == null) {
                ContatoDialogsHelper.showError("Informe a Requisição Final");
                txtIdReqFinal.requestFocus();
                return false;
            } 
            
            // Mirrors the order-id check. Requisition filters can only reach this point while
            // "Atendidos" is selected, since desabilitarCheckBox unchecks this box otherwise.
            if (txtIdReqInicial.getLong() > txtIdReqFinal.getLong()) {
                ContatoDialogsHelper.showError("Requisição Inicial não pode ser maior que a Requisição Final");
                txtIdReqInicial.requestFocus();
                return false;
            }

        }
        return true;
    }

    /**
     * Returns true only when a node is selected, it has a report list, and that list's toString()
     * is non-blank after trimming. The && chain stops at the first null, so getListReport() is
     * never called on a null node.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0);
    }

    /**
     * Shows the company panel and fills a missing bound. Because of the else-if, one click fills
     * at most one bound: if both ids are empty, only the initial one becomes 0 and the final stays
     * null, which isValidBeforePrint then rejects. The final bound becomes 999999999 only when the
     * initial already has a value. Unchecking just hides the panel, and print then ignores the ids
     * because it reads the check box.
     */
    private void enableDisableEmpresa() {
        if (chkEmpresa.isSelected()) {

            pnlEmpresa.setVisible(true);

            if (txtIdentificadorEmpresaInicial.getLong() == null) {
                txtIdentificadorEmpresaInicial.setLong(0l);
                txtDescricaoEmpresaInicial.setText("Empresa inexistente");
            } else if (txtIdentificadorEmpresaFinal.getLong() == null) {
                txtIdentificadorEmpresaFinal.setLong(999999999l);
                txtDescricaoEmpresaFinal.setText("Empresa inexistente");
            }

        } else {
            pnlEmpresa.setVisible(false);

        }
    }

    /**
     * Handles the search buttons, the four filter check boxes and the two radios. chkEmpresa and
     * the display-option boxes are not registered with this panel, so they never reach this
     * method.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarEmpresaInicial)) {
            // Searches with no id. The company found, or null after a failed lookup, is written by
            // the fill helper, and null only replaces the description with the placeholder.
            Empresa em = pesquisarEmpresa(null);
            preencherEmpresaInicial(em);
        } else if (e.getSource().equals(btnPesquisarEmpresaFinal)) {
            Empresa em = pesquisarEmpresa(null);
            preencherEmpresaFinal(em);
        } else if (e.getSource().equals(chkDataAtendimentoPedAlmox)) {
            habilitaPainelDataAtendimentoPedAlmox();
        } else if (e.getSource().equals(chkDataPedidoAlmox)) {
            habilitaPainelDataPedidoAlmox();
        } else if (e.getSource().equals(chkIdentPedidoAlmox)) {
            habilitaPainelIdentPedidoAlmox();
        } else if (e.getSource().equals(chkIdentRequisicao)) {
            habilitaPainelIdentRequisicao();
        } else if (e.getSource().equals(rdbAtendidos)){
            desabilitarCheckBox();
        } else if (e.getSource().equals(rdbNaoAtendidos)){
            desabilitarCheckBox();            
        }
    }

    /**
     * Looks up the company only for a positive id. For an empty, zero or negative id, only the
     * description is changed and the number stays as typed: a 0 entered here is kept and still
     * passes the null check in isValidBeforePrint.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorEmpresaInicial)) {
            if (txtIdentificadorEmpresaInicial.getLong() != null
                    && txtIdentificadorEmpresaInicial.getLong() > 0) {
                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaInicial.getLong());
                preencherEmpresaInicial(em);
            } else {
                txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
            }
        } else if (e.getSource().equals(txtIdentificadorEmpresaFinal)) {
            if (txtIdentificadorEmpresaFinal.getLong() != null
                    && txtIdentificadorEmpresaFinal.getLong() > 0) {
                Empresa em = pesquisarEmpresa(txtIdentificadorEmpresaFinal.getLong());
                preencherEmpresaFinal(em);
            } else {
                txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
            }
        }
    }

    /**
     * Returns null when the company is not found or the service fails, after logging and showing a
     * dialog. Both outcomes look the same to callers, which then just write the placeholder
     * description.
     */
    private Empresa pesquisarEmpresa(Long id) {
        Empresa em = null;
        try {
            em = EmpresaUtilities.findEmpresa(id);
        } catch (EmpresaNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Empresa inexistente!");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            ContatoDialogsHelper.showError("Erro ao pesquisar a Empresa!");
        }
        return em;
    }

    /**
     * On success, the id field is rewritten with the company's own identifier and the description
     * with the name of its Pessoa. On null, only the description changes, so the id the user typed
     * stays in place.
     */
    private void preencherEmpresaInicial(Empresa em) {
        if (em != null) {
            txtIdentificadorEmpresaInicial.setLong(em.getIdentificador());
            txtDescricaoEmpresaInicial.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaInicial();
        }
    }

    /**
     * Leaves the id field as it is, so a failed lookup does not clear the value that print would
     * send.
     */
    private void clearEmpresaInicial() {
        txtDescricaoEmpresaInicial.setText("Empresa inexistente!");
    }

    /**
     * Same behaviour as the initial bound, applied to the final company fields.
     */
    private void preencherEmpresaFinal(Empresa em) {
        if (em != null) {
            txtIdentificadorEmpresaFinal.setLong(em.getIdentificador());
            txtDescricaoEmpresaFinal.setText(em.getPessoa().getNome());
        } else {
            clearEmpresaFinal();
        }
    }

    private void clearEmpresaFinal() {
        txtDescricaoEmpresaFinal.setText("Empresa inexistente!");
    }

    /**
     * Registers this panel on the company id fields (focus) and on the search buttons, filter
     * check boxes and radios (action). The two radios thus have both this listener and the
     * anonymous one from initComponents.
     */
    private void addEvent() {
        this.txtIdentificadorEmpresaInicial.addFocusListener(this);
        this.txtIdentificadorEmpresaFinal.addFocusListener(this);
        this.btnPesquisarEmpresaInicial.addActionListener(this);
        this.btnPesquisarEmpresaFinal.addActionListener(this);
        this.chkDataAtendimentoPedAlmox.addActionListener(this);
        this.chkDataPedidoAlmox.addActionListener(this);
        this.chkIdentPedidoAlmox.addActionListener(this);
        this.chkIdentRequisicao.addActionListener(this);
        this.rdbAtendidos.addActionListener(this);
        this.rdbNaoAtendidos.addActionListener(this);

    }

    /**
     * The description fields are disabled so only lookups fill them. Every optional range panel
     * starts hidden to match its unchecked box, since panels change only when their check box is
     * clicked.
     */
    private void visibleAndEnabledPanels() {
        txtDescricaoEmpresaFinal.setEnabled(false);
        txtDescricaoEmpresaInicial.setEnabled(false);
        pnlEmpresa.setVisible(false);
        pnlDataAtendPedAlmox.setVisible(false);
        pnlDataPedidoAlmox.setVisible(false);
        pnlIdPedAlmox.setVisible(false);
        pnlIdRequisicao.setVisible(false);
    }

    /**
     * Both company bounds start as the logged-in company, so turning on the company filter without
     * editing gives a single-company range. This requires StaticObjects.getLogedEmpresa() and its
     * Pessoa to be non-null at construction.
     */
    private void initializeFields() {
        txtIdentificadorEmpresaInicial.setLong(StaticObjects.getLogedEmpresa()
                .getIdentificador());
        txtDescricaoEmpresaInicial.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        txtIdentificadorEmpresaFinal.setLong(StaticObjects.getLogedEmpresa()
                .getIdentificador());
        txtDescricaoEmpresaFinal.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
        // setSelected does not fire an ActionEvent, so desabilitarCheckBox does not run here. That
        // matches the "Atendidos" state, since the requisition and attendance-date boxes start
        // enabled.
        rdbAtendidos.setSelected(true);
    }

    /**
     * Required by FocusListener. Lookups happen only when focus leaves a company id field.
     */
    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Registers this panel as the print panel's listener so it can call back isValidBeforePrint
     * and print. The node read here is the one later passed to the report options service.
     */
    private void initPropriets() {
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Panel visibility simply follows the check box. Values typed in a hidden panel are kept, but
     * print ignores them because it checks the box before reading the fields.
     */
    private void habilitaPainelDataAtendimentoPedAlmox() {
        if (chkDataAtendimentoPedAlmox.isSelected()) {
            pnlDataAtendPedAlmox.setVisible(true);
        } else {
            pnlDataAtendPedAlmox.setVisible(false);
        }
    }

    /**
     * Same rule for the order-date range: visible exactly while chkDataPedidoAlmox is checked.
     */
    private void habilitaPainelDataPedidoAlmox() {
        if (chkDataPedidoAlmox.isSelected()) {
            pnlDataPedidoAlmox.setVisible(true);
        } else {
            pnlDataPedidoAlmox.setVisible(false);
        }
    }

    /**
     * Same rule for the almoxarifado order-id range.
     */
    private void habilitaPainelIdentPedidoAlmox() {
        if (chkIdentPedidoAlmox.isSelected()) {
            pnlIdPedAlmox.setVisible(true);
        } else {
            pnlIdPedAlmox.setVisible(false);
        }
    }

    /**
     * Same rule for the requisition-id range. desabilitarCheckBox can also hide this panel
     * directly.
     */
    private void habilitaPainelIdentRequisicao() {
        if (chkIdentRequisicao.isSelected()) {
            pnlIdRequisicao.setVisible(true);
        } else {
            pnlIdRequisicao.setVisible(false);
        }
    }
    
    /**
     * With "Não Atendidos", the requisition and attendance-date filters are disabled, hidden and
     * unchecked, so print sends flag 0 and null bounds for them. Switching back to "Atendidos"
     * only re-enables the two boxes: they stay unchecked and their panels hidden until the user
     * checks them again.
     */
    private void desabilitarCheckBox() {
        if (rdbNaoAtendidos.isSelected()){
            chkIdentRequisicao.setEnabled(false);
            chkDataAtendimentoPedAlmox.setEnabled(false);            
            pnlIdRequisicao.setVisible(false);
            pnlDataAtendPedAlmox.setVisible(false);
            chkDataAtendimentoPedAlmox.setSelected(false);
            chkIdentRequisicao.setSelected(false);
            
        } else {
            chkIdentRequisicao.setEnabled(true);
            chkDataAtendimentoPedAlmox.setEnabled(true);            
        }
    }

    /**
     * Builds the report path from the Jasper utility's base folder. On a system whose separator is
     * "/", it ends in
     * suprimentos/gestaoestoque/listagens/atendimentospedidoalmoxarifado/LISTAGEM_PEDIDO_ALMOXARIFADO_ATENDIDOS.jasper.
     * The same file is used for both radio choices, which the report tells apart by TIPO_REL.
     */
    private String getReport() {                
        return CoreUtilityFactory.getUtilityJasperReports().getPathReports()
                + "suprimentos" + File.separator
                + "gestaoestoque" + File.separator
                + "listagens" + File.separator
                + "atendimentospedidoalmoxarifado" + File.separator
                + "LISTAGEM_PEDIDO_ALMOXARIFADO_ATENDIDOS" + ".jasper";
    }
    
}
