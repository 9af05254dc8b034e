/*
 * A dialog shown after an order is saved that offers closing, printing a report model picked in
 * the combo, invoicing, releasing and delivery control, each also bound to a function key.
 * showDialog builds it and registers it as the order frame's current key listener so F1 to F5
 * reach ouvirEventosTeclado. It then fills the report combo and blocks until the dialog closes,
 * returning the order field, which invoicing may replace. Printing writes the order id into the
 * chosen report's filters and runs as a registered task. Printing and invoicing both require the
 * order's release record to have liberado equal to 1.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.businessintelligence.EnumConstBITipoGeracao;
import com.touchcomp.basementor.constants.enums.opcoesrelatoriosbi.EnumConstOpcoesRelatoriosBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.DadoAdicionalBI;
import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.WhereNodeBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.opcoesrelatoriosbi.ServiceOpcoesRelatoriosBIImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;
import com.touchcomp.basementortools.tools.system.ToolSystem;

import contato.dialog.ContatoDialogsHelper;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.print.PrintService;
import javax.swing.DefaultComboBoxModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.faturamentonfe.FaturamentoNFeUtilities;

import mentorcore.exceptions.ExceptionService;

class OutrasOpcoesFechPedidoFrame extends javax.swing.JDialog implements ActionListener, OuvirEventosTeclado {

    private final static TLogger logger = TLogger.get(OutrasOpcoesFechPedidoFrame.class);
    /**
     * Order handled by the dialog. gerarNotaFiscal overwrites it with the invoicing result, and
     * showDialog returns whatever it holds when the dialog closes.
     */
    private Pedido pedido;
    /**
     * Owning order frame that performs the release and delivery-control actions. The shown code
     * uses it without a null check.
     */
    private PedidoOtimizadoFrame pedidoFrame;

    /**
     * Creates new form OutrasOpcoesFechPedidoFrame
     */
    public OutrasOpcoesFechPedidoFrame(java.awt.Frame parent, boolean modal, Pedido ped, PedidoOtimizadoFrame pedidoFrame) {
        super(parent, modal);
        initComponents();
        // Replaces the modality chosen by super(parent, modal), so only windows in the same owner
        // hierarchy are blocked rather than the whole application.
        setModalityType(ModalityType.DOCUMENT_MODAL);
        pedido = ped;
        this.pedidoFrame = pedidoFrame;
        // Must run after initComponents, because it attaches listeners to the components created
        // there.
        initFields();
        // Without an order id, the label keeps the generic "saved" text set in initComponents.
        if (pedido != null
                && pedido.getIdentificador() != null) {
            lblMain.setText("Pedido nr: " + pedido.getIdentificador() + ". Escolha o que deseja fazer agora:");
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel4 = new contato.swing.ContatoPanel();
        btnFechar = new contato.swing.ContatoButton();
        btnGerarNotaFiscal = new contato.swing.ContatoButton();
        btnLiberarPedido = new contato.swing.ContatoButton();
        cmbImpressao = new contato.swing.ContatoComboBox();
        btnControleEntrega = new contato.swing.ContatoButton();
        lblMain = new contato.swing.ContatoLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel4.setMinimumSize(new java.awt.Dimension(950, 60));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(950, 60));

        // Button captions name the keys mapped in ouvirEventosTeclado. F2 has no button because it
        // prints the item selected in cmbImpressao.
        btnFechar.setText("F1 - Fechar");
        btnFechar.setFont(btnFechar.getFont().deriveFont(btnFechar.getFont().getStyle() | java.awt.Font.BOLD, btnFechar.getFont().getSize() + 4));
        btnFechar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnFechar.setPreferredSize(new java.awt.Dimension(200, 25));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnFechar, gridBagConstraints);

        btnGerarNotaFiscal.setText("F3 - Faturar");
        btnGerarNotaFiscal.setFont(btnGerarNotaFiscal.getFont().deriveFont(btnGerarNotaFiscal.getFont().getStyle() | java.awt.Font.BOLD, btnGerarNotaFiscal.getFont().getSize() + 4));
        btnGerarNotaFiscal.setMinimumSize(new java.awt.Dimension(200, 25));
        btnGerarNotaFiscal.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(btnGerarNotaFiscal, gridBagConstraints);

        btnLiberarPedido.setText("F4 - Liberar Pedido");
        btnLiberarPedido.setFont(btnLiberarPedido.getFont().deriveFont(btnLiberarPedido.getFont().getStyle() | java.awt.Font.BOLD, btnLiberarPedido.getFont().getSize() + 4));
        btnLiberarPedido.setMinimumSize(new java.awt.Dimension(250, 25));
        btnLiberarPedido.setPreferredSize(new java.awt.Dimension(250, 25));
        // Only a mouse click triggers release here, not keyboard activation of the button. F4
        // covers the keyboard path.
        btnLiberarPedido.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                btnLiberarPedidoMouseClicked(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel4.add(btnLiberarPedido, gridBagConstraints);

        // The combo sits in column 1, between Fechar in column 0 and Faturar in column 3.
        // GridBagLayout collapses the unused column 2.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.VERTICAL;
        gridBagConstraints.insets = new java.awt.Insets(0, 2, 0, 0);
        contatoPanel4.add(cmbImpressao, gridBagConstraints);

        btnControleEntrega.setText("F5 - Cont. Entrega");
        btnControleEntrega.setFont(btnControleEntrega.getFont().deriveFont(btnControleEntrega.getFont().getStyle() | java.awt.Font.BOLD, btnControleEntrega.getFont().getSize() + 4));
        btnControleEntrega.setMinimumSize(new java.awt.Dimension(200, 25));
        btnControleEntrega.setPreferredSize(new java.awt.Dimension(200, 25));
        btnControleEntrega.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnControleEntregaActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnControleEntrega, gridBagConstraints);

        // Only the relative order of the rows matters, so row 16 places the button panel below the
        // label in row 14.
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 2, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);

        lblMain.setText("O pedido foi salvo com sucesso. Escolha o que deseja fazer agora:");
        lblMain.setFont(lblMain.getFont().deriveFont(lblMain.getFont().getSize() + 9f));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(lblMain, gridBagConstraints);

        // Sizes the dialog from the preferred sizes. showDialog later overrides the width.
        pack();
    }

    private void btnLiberarPedidoMouseClicked(java.awt.event.MouseEvent evt) {                                              
        liberarPedido();
    }                                             

    private void btnControleEntregaActionPerformed(java.awt.event.ActionEvent evt) {                                                   
        controleEntrega();
    }                                                  

    /**
     * A release record with liberado equal to 1 only produces a warning. A missing record or any
     * other value sends the order to the frame's release screen.
     */
    private void liberarPedido() {
        if (pedido.getLiberacaoPedidoPed() != null
                && pedido.getLiberacaoPedidoPed().getLiberado() != null
                && pedido.getLiberacaoPedidoPed().getLiberado().shortValue() == (short) 1) {
            ContatoDialogsHelper.showWarning("Pedido ja liberado");
        } else {
            pedidoFrame.goToLiberacaoPedido202(pedido);
        }

    }

    /**
     * The listener is registered before showing, so function keys reach this dialog. The width is
     * the main frame's on-screen width minus 200 (1920 gives 1720), and the packed height is kept.
     * afterShow must come before setVisible, because setVisible blocks on a modal dialog until it
     * is disposed.
     */
    public static Pedido showDialog(Pedido ped, PedidoOtimizadoFrame pedidoOtimizadoFrame) {
        OutrasOpcoesFechPedidoFrame dialog = new OutrasOpcoesFechPedidoFrame(MainFrame.getInstance(), true, ped, pedidoOtimizadoFrame);
        pedidoOtimizadoFrame.setCurrentListener(dialog);
        Dimension d = dialog.getPreferredSize();
        d.width = MainFrame.getInstance().getMainFrameSizeOnScreen().getSize().width - 200;
        dialog.setPreferredSize(d);
        dialog.setSize(d);
        dialog.afterShow();
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return dialog.pedido;
    }
    // Variables declaration

    private contato.swing.ContatoButton btnControleEntrega;
    private contato.swing.ContatoButton btnFechar;
    private contato.swing.ContatoButton btnGerarNotaFiscal;
    private contato.swing.ContatoButton btnLiberarPedido;
    private contato.swing.ContatoComboBox cmbImpressao;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoLabel lblMain;
    // End of variables declaration                   

    private void fechar() {
        // Disposing closes the dialog and lets the blocked setVisible in showDialog return.
        dispose();
    }

    /**
     * Recursively sets both parameters of every node to the order id's text, so id 1234 gives
     * "1234" and "1234". It descends into children only when the child list is non-empty. The
     * nodes are changed in place, and a null list or id throws NullPointerException.
     */
    private void construir(List<WhereNodeBI> nodosSelecao, Long id) {
        for (WhereNodeBI c : nodosSelecao) {
            c.setParametro1(id.toString());
            c.setParametro2(id.toString());
            if (c.getFilhos() != null
                    && c.getFilhos().size() > 0) {
                construir(c.getFilhos(), id);
            }
        }
    }

    /**
     * Sets each additional-data entry's parameter value to the order id's text, in place. This
     * list is not recursive.
     */
    private void construirDadosAdicionais(List<DadoAdicionalBI> nodosSelecao, Long id) {
        for (DadoAdicionalBI c : nodosSelecao) {
            c.setValorParametro(id.toString());
        }
    }

    /**
     * Builds a named task that fills the report parameters and generates the output in preview
     * format for the desktop. It then routes the result by printer type: 1 prints directly to the
     * configured printer name, and 0 prints to the system default printer. A null or any other
     * type exports with op instead. Exceptions inside the task are logged and shown, not rethrown.
     */
    private void imprimir(BusinessIntelligence bi, final int op) {
        MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + bi.getIdentificador(), "Gerando BI " + bi.getDescricao()) {
            @Override
            public void run() {
                try {
                    // Only object-based reports carry filter nodes to fill. The additional data
                    // below is filled for every type.
                    if (bi.getTipoBI().shortValue() == EnumConstBITipoGeracao.TIPO_GERACAO_BI_OBJETOS.getValue()) {
                        construir(bi.getBusinessIntelligenceObjetos().getClasseModeloBI().getNodosCondicao(), pedido.getIdentificador());
                    }
                    construirDadosAdicionais(bi.getDadosAdicionalBI(), pedido.getIdentificador());
                    DataOutputBI out = ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects());
                    if (bi.getBusinessIntelligenceInf().getTipoImpressora() != null && bi.getBusinessIntelligenceInf().getTipoImpressora() == (short) 1) {
                        ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
                    } else if (bi.getBusinessIntelligenceInf().getTipoImpressora() != null && bi.getBusinessIntelligenceInf().getTipoImpressora() == (short) 0) {
                        // With printer type 0 and no default printer, nothing is printed and the
                        // user is only informed.
                        PrintService name = ToolSystem.getDefaultPrinter();
                        if (name != null) {
                            ContatoOpenToolsUtilities.printFileInPrinter(out.getJasperPrint(), name.getName());
                        } else {
                            DialogsHelper.showInfo("Nenhuma impressora definida como padrão.");
                        }
                    } else {
                        RelatorioService.export(op, out.getJasperPrint());
                    }
                } catch (Exception ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
                }
            }
        };
        // The main frame receives the task and starts it.
        MainFrame.getInstance().registerStartMentorRunnable(m);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Selecting an item in the combo triggers printing straight away, because the combo's
        // action events are routed here.
        if (e.getSource().equals(btnFechar)) {
            fechar();
        } else if (e.getSource().equals(cmbImpressao)) {
            imprimir();
        } else if (e.getSource().equals(btnGerarNotaFiscal)) {
            gerarNotaFiscal();
        }

    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        // Keys other than F1 to F5 are ignored. F5 calls controleEntrega even when initFields has
        // hidden its button.
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            fechar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            imprimir();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
            gerarNotaFiscal();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
            liberarPedido();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
            controleEntrega();
        }
    }

    private void imprimir() {
        // Ignores triggers that arrive while the dialog is not visible, such as combo events
        // outside the shown period.
        if (!isVisible()) {
            return;
        }
        // As in liberarPedido, a null release record counts as not released.
        if (pedido.getLiberacaoPedidoPed() == null
                || !TMethods.isEquals(pedido.getLiberacaoPedidoPed().getLiberado(), (short) 1)) {
            DialogsHelper.showInfo("Pedido bloqueado. Libere o pedido para continuar.");
            return;
        }
        // An empty combo, as left by afterShow when no models are configured, yields null here.
        BusinessIntelligence bi = (BusinessIntelligence) cmbImpressao.getSelectedItem();
        if (bi == null) {
            DialogsHelper.showInfo("Nenhum modelo de relatorio selecionado.");
            return;
        }
        // Export option 7 is used only when the report's printer type is neither 0 nor 1.
        imprimir(bi, 7);
    }

    private void gerarNotaFiscal() {
        if (pedido.getLiberacaoPedidoPed() == null
                || !TMethods.isEquals(pedido.getLiberacaoPedidoPed().getLiberado(), (short) 1)) {
            DialogsHelper.showInfo("Pedido bloqueado. Libere o pedido para continuar.");
            return;
        }
        // Only the first expedition is checked. If it already has its own invoice, its number is
        // shown and nothing is invoiced again.
        if ((pedido.getExpedicao() != null && !pedido.getExpedicao().isEmpty()) && pedido.getExpedicao().get(0).getNotaFiscalPropria() != null) {
            DialogsHelper.showInfo("Esse pedido ja foi faturado! Foi gerado a nota fiscal nr:" + pedido.getExpedicao().get(0).getNotaFiscalPropria().getNumeroNota());
            return;
        }
        try {
            // On success the order is replaced by the returned one. On ExceptionService the old
            // order is kept and the error is shown.
            pedido = FaturamentoNFeUtilities.faturarEnviarPedidoAbrirTelaLote(pedido, null);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
        // Closes after both success and failure of invoicing, but not when the order is blocked or
        // already invoiced, since those cases return earlier.
        dispose();
    }

    private void initFields() {
        // These three components route to actionPerformed. Liberar and Cont. Entrega got their own
        // listeners in initComponents.
        btnFechar.addActionListener(this);
        cmbImpressao.addActionListener(this);
        btnGerarNotaFiscal.addActionListener(this);

        // The delivery-control button is shown only when the sales option equals SIM.
        boolean res = TMethods.isEquals(StaticObjects.getOpcoesVendas().getGerarControleEntragaPedidoOtimizado(), EnumConstantsMentorSimNao.SIM.getValue());
        btnControleEntrega.setVisible(res);
    }

    /**
     * Runs before the dialog becomes visible, despite its name. It loads the order-commerce report
     * models for the logged company into the combo.
     */
    private void afterShow() {
        ServiceOpcoesRelatoriosBIImpl service = Context.get(ServiceOpcoesRelatoriosBIImpl.class);
        List<BusinessIntelligence> rels = service.getBIs(EnumConstOpcoesRelatoriosBI.BI_PEDIDO_COMERCIO, StaticObjects.getLogedEmpresa());
        cmbImpressao.setModel(new DefaultComboBoxModel<>(rels.toArray()));
        // An empty list only produces a hint. The combo stays empty, so printing reports that no
        // model is selected.
        if (rels.isEmpty()) {
            DialogsHelper.showInfo("Defina os relatorios a serem utilizados neste recurso, em Opcoes Relatorios BI.");
        }
    }

    private void controleEntrega() {
        // Any failure is logged and shown, and the dialog stays open.
        try {
            pedidoFrame.gerarControleEntrega(pedido);
        } catch (Exception ex) {
            logger.error(ex);
            ContatoDialogsHelper.showError(ex.getMessage());
        }
    }

}
