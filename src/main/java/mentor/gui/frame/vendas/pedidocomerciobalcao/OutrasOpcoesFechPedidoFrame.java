/*
 * Shows a modal dialog after a counter sales order is saved and offers follow-up actions on that
 * order: a BI report, a plain-text non-fiscal romaneio sent to a printer, a two-copy thermal print
 * through a BI, and a pre-sale generated from the order. showDialog builds the dialog, registers
 * it as the current listener on the calling order frame, blocks until it closes, then returns the
 * same order. Actions start from button clicks through actionPerformed or from function keys
 * through ouvirEventosTeclado. A custom event queue pushed in initFields feeds ouvirEventosTeclado
 * every key press until the window closes. BI reports are built by the business intelligence
 * service from the order, and the BI print and thermal print paths run inside MentorRunnable tasks
 * handed to the main frame; the pre-sale, romaneio text and static romaneio BI paths run on the
 * calling thread.
 */
package mentor.gui.frame.vendas.pedidocomerciobalcao;

import com.touchcomp.basementor.constants.enums.ConstEnumFormImprBI;
import com.touchcomp.basementor.constants.enums.tiposistemastouch.EnumConstTipoSistema;
import com.touchcomp.basementor.model.vo.BusinessIntelligence;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.ItemPedidoComercio;
import com.touchcomp.basementor.model.vo.PedidoComercio;
import com.touchcomp.basementor.model.vo.PreVendaCupomFiscal;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorexceptions.exceptions.impl.builbusinessintelligence.ExceptionBuildBI;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.businessintelligence.CompBIDefaultParams;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.ServiceBuildBusinessIntelligenceImpl;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParameter;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataParamsBIUser;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.exception.ContatoOpenToolsException;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.util.ContatoOpenToolsUtilities;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.JDialog;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.gui.frame.vendas.geracaonfpedidocomercio.GeracaoNFPedidoComercioWizardDialog;
import mentor.gui.frame.vendas.pedidocomerciobalcao.util.UtilImprimirPedidoComercio;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.tools.ContatoFormatUtil;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

class OutrasOpcoesFechPedidoFrame extends JDialog implements ActionListener, OuvirEventosTeclado {

	private static final TLogger logger = TLogger.get(OutrasOpcoesFechPedidoFrame.class);

	/**
	 * Order every action works on; it is assigned only in the constructor, and showDialog reads it
	 * back after the dialog closes.
	 */
	private PedidoComercio pedido;

	private ContatoButton btnFaturarCF;
	private ContatoButton btnFechar;
	private ContatoButton btnGerarNotaFiscal;
	private ContatoButton btnImprimir;
	private ContatoButton btnImprimirNaoDireto;
	private ContatoButton btnImprimirNaoFiscal;
	private ContatoPanel contatoPanel4;
	private ContatoLabel lblMain;

	/**
	 * initComponents must run before initFields, because initFields attaches listeners to the
	 * buttons that initComponents creates. Calling setModalityType after super replaces the
	 * boolean flag, so the dialog is document-modal even when modal is false.
	 */
	public OutrasOpcoesFechPedidoFrame(Frame parent, boolean modal, PedidoComercio ped) {
		super(parent, modal);
		initComponents();
		setModalityType(ModalityType.DOCUMENT_MODAL);
		this.pedido = ped;
		initFields();
		// A opção de gerar nota fiscal não é disponibilizada nesta tela.
		btnGerarNotaFiscal.setVisible(false);
		// Replaces the default caption set in initComponents only when both the order and its
		// identifier exist; for example, identifier 123 gives "Pedido nr: 123. Escolha o que
		// deseja fazer agora:".
		if ((pedido != null)
				&& (pedido.getIdentificador() != null)) {
			lblMain.setText("Pedido nr: " + pedido.getIdentificador() + ". " + "Escolha o que deseja fazer agora:");
		}
	}

	/**
	 * Builds the window. Row 0 of the button panel holds Fechar, Imprimir, Imprimir Nao Fiscal and
	 * Pré-venda CF in columns 0 to 3. Row 1 holds the note button and the thermal print button.
	 */
	private void initComponents() {

		contatoPanel4 = new ContatoPanel();
		btnImprimir = new ContatoButton();
		btnFechar = new ContatoButton();
		btnFaturarCF = new ContatoButton();
		btnImprimirNaoFiscal = new ContatoButton();
		btnGerarNotaFiscal = new ContatoButton();
		btnImprimirNaoDireto = new ContatoButton();
		lblMain = new ContatoLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		getContentPane().setLayout(new GridBagLayout());

		// The fixed 850 x 60 size fits row 0, whose preferred widths add up to 200 + 200 + 220 +
		// 200 = 820 px.
		contatoPanel4.setMinimumSize(new Dimension(850, 60));
		contatoPanel4.setPreferredSize(new Dimension(850, 60));

		btnImprimir.setText("F4 - Imprimir");
		// Keeps the current style, adds bold, and raises the size by 4 points; every button
		// repeats this pattern.
		btnImprimir.setFont(btnImprimir.getFont().deriveFont(btnImprimir.getFont().getStyle() | Font.BOLD, btnImprimir.getFont().getSize() + 4));
		btnImprimir.setMinimumSize(new Dimension(200, 25));
		btnImprimir.setPreferredSize(new Dimension(200, 25));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		contatoPanel4.add(btnImprimir, gridBagConstraints);

		btnFechar.setText("F3 - Fechar");
		btnFechar.setFont(btnFechar.getFont().deriveFont(btnFechar.getFont().getStyle() | Font.BOLD, btnFechar.getFont().getSize() + 4));
		btnFechar.setMinimumSize(new Dimension(200, 25));
		btnFechar.setPreferredSize(new Dimension(200, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		contatoPanel4.add(btnFechar, gridBagConstraints);

		btnFaturarCF.setText("F6 - Pré-venda CF");
		btnFaturarCF.setFont(btnFaturarCF.getFont().deriveFont(btnFaturarCF.getFont().getStyle() | Font.BOLD, btnFaturarCF.getFont().getSize() + 4));
		btnFaturarCF.setMinimumSize(new Dimension(200, 25));
		btnFaturarCF.setPreferredSize(new Dimension(200, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 0;
		contatoPanel4.add(btnFaturarCF, gridBagConstraints);

		btnImprimirNaoFiscal.setText("F5 - Imprimir Nao Fiscal");
		btnImprimirNaoFiscal.setFont(btnImprimirNaoFiscal.getFont().deriveFont(btnImprimirNaoFiscal.getFont().getStyle() | Font.BOLD, btnImprimirNaoFiscal.getFont().getSize() + 4));
		btnImprimirNaoFiscal.setMinimumSize(new Dimension(220, 25));
		btnImprimirNaoFiscal.setPreferredSize(new Dimension(220, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 0;
		contatoPanel4.add(btnImprimirNaoFiscal, gridBagConstraints);

		btnGerarNotaFiscal.setText("F7 - Gerar Nota Fiscal");
		btnGerarNotaFiscal.setFont(btnGerarNotaFiscal.getFont().deriveFont(btnGerarNotaFiscal.getFont().getStyle() | Font.BOLD, btnGerarNotaFiscal.getFont().getSize() + 4));
		btnGerarNotaFiscal.setMinimumSize(new Dimension(200, 25));
		btnGerarNotaFiscal.setPreferredSize(new Dimension(200, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		// The 4 px top inset separates row 1 from row 0.
		gridBagConstraints.insets = new Insets(4, 0, 0, 0);
		contatoPanel4.add(btnGerarNotaFiscal, gridBagConstraints);

		btnImprimirNaoDireto.setText("F8 - Imprimir Termica");
		btnImprimirNaoDireto.setFont(btnImprimirNaoDireto.getFont().deriveFont(btnImprimirNaoDireto.getFont().getStyle() | Font.BOLD, btnImprimirNaoDireto.getFont().getSize() + 4));
		btnImprimirNaoDireto.setMinimumSize(new Dimension(200, 25));
		btnImprimirNaoDireto.setPreferredSize(new Dimension(200, 25));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.insets = new Insets(4, 0, 0, 0);
		contatoPanel4.add(btnImprimirNaoDireto, gridBagConstraints);

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// GridBagLayout gives no space to empty rows, so rows 16 and 14 only fix the order: the
		// label sits above the buttons.
		gridBagConstraints.gridy = 16;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets(10, 0, 2, 0);
		getContentPane().add(contatoPanel4, gridBagConstraints);

		lblMain.setText("O pedido foi salvo com sucesso. Escolha o que deseja fazer agora:");
		lblMain.setFont(lblMain.getFont().deriveFont(lblMain.getFont().getSize() + 9f));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 14;
		gridBagConstraints.anchor = GridBagConstraints.NORTH;
		getContentPane().add(lblMain, gridBagConstraints);

		pack();
	}

	/**
	 * Registers the dialog with the order frame before setVisible, because setVisible on this
	 * modal dialog does not return until the dialog is disposed.
	 */
	public static PedidoComercio showDialog(PedidoComercio ped, PedidoComercio2Frame pedidoComercioFrame) {
		OutrasOpcoesFechPedidoFrame dialog = new OutrasOpcoesFechPedidoFrame(MainFrame.getInstance(), true, ped);
		pedidoComercioFrame.setCurrentListener(dialog);
		dialog.setLocationRelativeTo(null);
		dialog.setVisible(true);
		// Returns the same reference that was passed in, since nothing here reassigns pedido after
		// construction.
		return dialog.pedido;
	}

	private void fechar() {
		this.dispose();
	}

	/**
	 * Builds the report from the order's repository objects in VISUALIZAR format and exports it
	 * with format code op. The work runs in a MentorRunnable that the main frame starts, so the
	 * dialog does not wait for it.
	 */
	private void imprimir(final BusinessIntelligence bi, final int op) {

		// The task name joins this class's canonical name and the BI identifier.
		MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + bi.getIdentificador(), "Gerando BI " + bi.getDescricao()) {

			@Override
			public void run() {
				try {
					DataOutputBI out =
							ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(
									bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(pedido));
					RelatorioService.export(op, out.getJasperPrint());
				} catch (ExceptionService | ExceptionBuildBI ex) {
					logger.error(ex.getClass(), ex);
					DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
				}
			}

		};
		MainFrame.getInstance().registerStartMentorRunnable(m);

	}

	/**
	 * Routes clicks from the six buttons wired in initFields; the same private methods serve the
	 * function keys.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(btnFechar)) {
			fechar();
		} else if (e.getSource().equals(btnImprimir)) {
			imprimir();
		} else if (e.getSource().equals(btnImprimirNaoFiscal)) {
			imprimirNaoFiscal(pedido);
		} else if (e.getSource().equals(btnFaturarCF)) {
			gerarPreVenda();
		} else if (e.getSource().equals(btnGerarNotaFiscal)) {
			gerarNotaFiscal();
		} else if (e.getSource().equals(btnImprimirNaoDireto)) {
			imprimirNaoDireto();
		}
	}

	/**
	 * Static, so it can print the romaneio BI without opening the dialog. Unlike imprimir(bi, op),
	 * it runs synchronously on the caller's thread and catches every exception, showing it as an
	 * error.
	 */
	public static void imprimirRomaneioBI(PedidoComercio pedido) {
		try {
			if (StaticObjects.getOpcoesPedidoComercio() != null
					&& StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio() != null
					&& pedido != null) {
				BusinessIntelligence bi = StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio();
				DataOutputBI out =
						ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(
								bi, ConstEnumFormImprBI.VISUALIZAR, EnumConstTipoSistema.DESKTOP, StaticObjects.getRepoObjects(pedido));

				RelatorioService.export(getFormatoSelecionado(), out.getJasperPrint());
			} else {
				DialogsHelper.showWarning("Primeiro, cadastre um BI no recurso de Opções do Pedido ao Comercio!");
			}
		} catch (Exception ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao imprimir o pedido: " + ex.getMessage());
		}
	}

	/**
	 * Returns the configured romaneio print format, or 0 when the options or the format are
	 * absent; 0 is also the code the F4 path passes.
	 */
	private static Integer getFormatoSelecionado() {
		if (StaticObjects.getOpcoesPedidoComercio() != null
				&& StaticObjects.getOpcoesPedidoComercio().getFormatoImpressaoRomaneio() != null) {
			return StaticObjects.getOpcoesPedidoComercio().getFormatoImpressaoRomaneio();
		}
		return 0;
	}

	/**
	 * Fills the report with IMPRIMIR_TITULOS 1, TIPO_IMPRESSAO 0 and an empty FECHO, then exports
	 * the compiled report from the individual reports path, using format 0 and the order as the
	 * data source.
	 */
	private void matricial() {
		try {
			java.util.HashMap h = new java.util.HashMap();
			Integer tipo = 0; // matricial
			Integer titulos = 1;
			h.put("IMPRIMIR_TITULOS", titulos);
			h.put("TIPO_IMPRESSAO", tipo);
			h.put("FECHO", "");
			RelatorioService.exportDataSource(CoreReportUtil.getPathRelatoriosIndividuais() + "INDIVIDUAL_PEDIDO_RESUMIDO_MATRICIAL.jasper", h, 0, pedido);
		} catch (ExceptionService ex) {
			logger.error(ex.getClass(), ex);
			DialogsHelper.showError("Erro ao gerar o relatório.");
		}
	}

	/**
	 * Maps only F3, F4, F5, F6 and F8, matching the button captions. Because the custom queue
	 * delivers every key press in the application, these keys act while the dialog is open
	 * wherever focus is.
	 */
	@Override
	public void ouvirEventosTeclado(KeyEvent keyEvent) {
		if (keyEvent.getKeyCode() == KeyEvent.VK_F4) {
			imprimir();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F5) {
			imprimirNaoFiscal(pedido);
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F6) {
			gerarPreVenda();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F3) {
			fechar();
		} else if (keyEvent.getKeyCode() == KeyEvent.VK_F8) {
			imprimirNaoDireto();
		}
	}

	/**
	 * Reads the romaneio BI from the order-commerce options and stops with a message when none is
	 * set; printing itself runs asynchronously through imprimir(bi, op).
	 */
	private void imprimir() {
		BusinessIntelligence bi = StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceRomaneio();
		if (bi == null) {
			DialogsHelper.showInfo("Nenhum modelo de relatório definido em opções de pedido comercio.");
			return;
		}
		imprimir(bi, 0);

	}

	/**
	 * The validity check either passes or throws, so a pre-sale that already exists reaches the
	 * catch below and is shown there. The dialog stays open after either outcome.
	 */
	private void gerarPreVenda() {
		try {
			if (isValidBeforeProcessPedido(pedido)) {
				CoreRequestContext r = new CoreRequestContext();
				r.setAttribute("pedidoComercio", pedido);
				// The convenio is the default one from the cupom fiscal options, and realizado
				// starts at 0.
				r.setAttribute("convenioCupomFiscal", StaticObjects.getOpcoesCupomFiscal().getConvenioPadrao());
				r.setAttribute("realizado", (short) 0);
				PreVendaCupomFiscal preVenda = (PreVendaCupomFiscal) CoreServiceFactory.getServicePreVendaCupomFiscal().execute(r, "gerarPreVendaFromPedidoComercio");
				// A null result from the service shows no message at all.
				if (preVenda != null) {
					DialogsHelper.showInfo("Pré-venda numero " + preVenda.getNrPreVenda() + " gerada com sucesso!");
				}
			}
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError("Erro ao gerar Pré Venda.\n" + ex.getMessage());
		}
	}

	/**
	 * Never returns false: it returns true or throws with the order identifier in the message.
	 */
	private Boolean isValidBeforeProcessPedido(PedidoComercio pedido) throws ExceptionService {
		if (pedidoHasPreVenda(pedido)) {
			throw new ExceptionService("O pedido " + pedido.getIdentificador() + " já está relacionado a outra pré-venda!");
		}
		return true;
	}

	/**
	 * Asks the pre-sale service by operation name whether the order already has one. The attribute
	 * key here is "pedido", whereas generation uses "pedidoComercio", and each key must match what
	 * its service operation reads.
	 */
	private Boolean pedidoHasPreVenda(PedidoComercio pedido) throws ExceptionService {
		CoreRequestContext request = new CoreRequestContext();
		request.setAttribute("pedido", pedido);
		return (Boolean) CoreServiceFactory.getServicePreVendaCupomFiscal().execute(request, "pedidoHasPreVenda");
	}

	/**
	 * Sends the text built by getMensagemImpressaoNaoFiscal to UtilImprimirPedidoComercio. The
	 * dialog is disposed on success and on ExceptionService alike, and the WINDOW_CLOSED event
	 * then pops the key queue.
	 */
	public void imprimirNaoFiscal(PedidoComercio ped) {
		try {
			UtilImprimirPedidoComercio u = new UtilImprimirPedidoComercio();
			u.imprimir(getMensagemImpressaoNaoFiscal(ped));
			DialogsHelper.showInfo("Romaneio impresso com sucesso!");
			this.dispose();
		} catch (ExceptionService ex) {
			logger.error(ex.getMessage(), ex);
			DialogsHelper.showError(ex.getMessage());
			this.dispose();
		}
	}

	/**
	 * Builds fixed-width plain text: a company header, the romaneio title, the order or card with
	 * its date, the client, one block per active item, then the totals.
	 */
	private String getMensagemImpressaoNaoFiscal(PedidoComercio ped) {
		Empresa empresa = ped.getEmpresa();

		StringBuilder sb = new StringBuilder();
		sb.append(ToolString.clearSpecialCharacXML(empresa.getPessoa().getNome()));
		sb.append("\n");
		sb.append("CNPJ: ");
		sb.append(empresa.getPessoa().getComplemento().getCnpj());
		sb.append("\n");
		sb.append("Data: ");
		sb.append(DateUtil.dateToStr(new Date()));
		sb.append("\n");
		sb.append("Insc. Estadual: ");
		sb.append(empresa.getPessoa().getComplemento().getInscEst());
		sb.append("\n\n");
		sb.append("               ROMANEIO ");
		sb.append("\n");
		sb.append("-----------------------------------------");
		sb.append("\n");
		// An order paid with a consumption card is identified by card number instead of order
		// identifier.
		if (ped.getCartaoConsumo() != null) {
			sb.append("Cartao: ");
			sb.append(ped.getCartaoConsumo().getNumeroCartao());
		} else {
			sb.append("Id. Pedido: ");
			sb.append(ped.getIdentificador());
		}

		sb.append("     Data:");
		sb.append(DateUtil.dateToStr(ped.getDataEmissao()));
		sb.append("\n");
		sb.append("Cliente: ");
		sb.append(ped.getCliente().getIdentificador());
		sb.append("-");
		// A client name longer than 27 characters keeps only its first 27. The length is tested
		// after trim, but the cut is taken from the untrimmed name.
		if (ped.getCliente().getNome().trim().length() > 27) {
			sb.append(ped.getCliente().getNome().substring(0, 27));
		} else {
			sb.append(ped.getCliente().getNome());
		}

		sb.append("\n\n");
		sb.append("Qtde    ");
		sb.append("UN      ");
		sb.append("Vlr Unit.   ");
		sb.append("Sub Total");
		sb.append("\n");
		sb.append("========================================");
		sb.append("\n");

		for (ItemPedidoComercio i : ped.getItensPedido()) {
			// Items with itemCancelado null or 0 are printed; any other value skips the item.
			if (i.getItemCancelado() == null || i.getItemCancelado().equals((short) 0)) {
				sb.append("Item :");
				sb.append(i.getProduto().getIdentificador().toString());
				sb.append("-");
				if (i.getProduto().getNome().trim().length() > 31) {
					sb.append(i.getProduto().getNome().substring(0, 31));
				} else {
					sb.append(i.getProduto().getNome());
				}
				sb.append("\n");
				// Quantity, unit and unit value go through completaEspacos with widths 8, 8 and 13
				// to line up under the header columns.
				sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getQuantidadeTotal(), 2), 8));
				sb.append(ToolString.completaEspacos(i.getProduto().getUnidadeMedida().getSigla(), 8));
				sb.append(ToolString.completaEspacos(ContatoFormatUtil.formataNumero(i.getValorUnitario(), 2), 13));
				// The line subtotal is computed here as unit value times quantity in double; for
				// example, 2 units at 10.50 print 21.00.
				sb.append(ContatoFormatUtil.formataNumero(Double.valueOf((i.getValorUnitario().doubleValue()) * (i.getQuantidadeTotal().doubleValue())), 2));
				sb.append("\n");
			}
		}

		sb.append("\n");
		// The totals come from the order's stored values rather than from the lines above, so
		// discount and surcharge are printed as recorded.
		sb.append(" SubTotal: ");
		sb.append(ContatoFormatUtil.formataNumero(ped.getValorTotalBruto(), 2));
		sb.append("\n");
		sb.append(" Desconto: ");
		sb.append(ContatoFormatUtil.formataNumero(ped.getValorDesconto(), 2));
		sb.append("\n");
		sb.append("Acrescimo: ");
		sb.append(ContatoFormatUtil.formataNumero(ped.getValorAcrescimo(), 2));
		sb.append("\n");
		sb.append("    Total: ");
		sb.append(ContatoFormatUtil.formataNumero(ped.getValorTotal(), 2));
		sb.append("\n\n");
		sb.append("       Documento Nao Fiscal");
		sb.append("\n");

		return sb.toString();
	}

	/**
	 * Opens the invoice wizard only when the order has no own invoice, pedidoBloqueado is null or
	 * not 1, statusPedido is neither 2 nor 0, and tipoPedido is not 1. Failing any of these shows
	 * one combined message.
	 */
	private void gerarNotaFiscal() {
		if ((pedido.getNotaFiscalPropria() == null) && ((pedido.getPedidoBloqueado() == null) || ((pedido.getPedidoBloqueado() != null) && (pedido
				.getPedidoBloqueado().shortValue() != 1))) && (pedido.getStatusPedido().shortValue() != 2) && (pedido
						.getStatusPedido().shortValue() != 0) && (pedido.getTipoPedido().shortValue() != 1)) {
			GeracaoNFPedidoComercioWizardDialog.showDialog(pedido);
		} else {
			DialogsHelper.showInfo("Não foi possível gerar a nota pois o pedido pode estar bloqueado, cancelado, ser apenas um orçamento ou já foi gerado uma nota para o mesmo!");
		}
	}

	private void initFields() {
		// Each of the six buttons, including the hidden one, routes its clicks to actionPerformed.
		btnFaturarCF.addActionListener(this);
		btnFechar.addActionListener(this);
		btnImprimir.addActionListener(this);
		btnImprimirNaoFiscal.addActionListener(this);
		btnGerarNotaFiscal.addActionListener(this);
		btnImprimirNaoDireto.addActionListener(this);

		// Keyboard shortcuts are caught by pushing a custom queue onto the system event queue.
		// Every KEY_PRESSED event in the application then reaches ouvirEventosTeclado, not just
		// events on this dialog, until the dialog is closed. super.dispatchEvent runs first, so
		// normal component handling happens before the shortcut action.
		EventQueue e = new EventQueue() {
			@Override
			protected void dispatchEvent(AWTEvent event) {
				super.dispatchEvent(event);
				if (event instanceof KeyEvent && event.getID() == KeyEvent.KEY_PRESSED) {
					ouvirEventosTeclado((KeyEvent) event);
				}
				// The dialog closed, the queue is popped: the queue below it takes the keys again.
				if (event.getID() == WindowEvent.WINDOW_CLOSED && event.getSource() == OutrasOpcoesFechPedidoFrame.this) {
					pop();
				}
			}
		};
		// After this push, the custom queue handles dispatch for all later AWT events until the
		// dialog is closed.
		Toolkit.getDefaultToolkit().getSystemEventQueue().push(e);

	}

	/**
	 * Thermal print path. It requires the thermal BI from the options, then builds and prints in a
	 * MentorRunnable, catching every exception and showing it as an error.
	 */
	private void imprimirNaoDireto() {

		final BusinessIntelligence bi = StaticObjects.getOpcoesPedidoComercio().getBusinessIntelligenceTermica();
		if (bi == null) {
			DialogsHelper.showInfo("Primeiro informe o BI em Opções Pedido Comercio.");
			return;
		}

		// This task name is keyed by the order identifier, while imprimir(bi, op) uses the BI
		// identifier.
		MentorRunnable m = new MentorRunnable(getClass().getCanonicalName() + pedido.getIdentificador(), "Gerando BI " + bi.getDescricao()) {

			@Override
			public void run() {
				try {
					// The same BI is built twice, differing only in the copy caption: the first
					// copy for the company, the second for the customer.
					DataOutputBI data = gerarJasperBI(bi, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(),
							"1º Via - EMPRESA");
					DataOutputBI data2 = gerarJasperBI(bi, StaticObjects.getLogedEmpresa(), StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario(),
							"2º Via - CLIENTE");
					imprimir(data, data2, bi);
				} catch (Exception ex) {
					logger.error(ex.getClass(), ex);
					DialogsHelper.showError("Erro ao gerar o relatório.\n" + ex.getMessage());
				}
			}

		};
		MainFrame.getInstance().registerStartMentorRunnable(m);

	}

	/**
	 * Passes descricaoVia to the report as parameter P_DESCRICAO_VIA. The default parameters are
	 * built from the logged company, user and group, with the order as the only object, and the
	 * output format is PDF.
	 */
	private DataOutputBI gerarJasperBI(BusinessIntelligence bi, Empresa empresa, Usuario usuario, Grupo grupoUsuarios, String descricaoVia) throws ExceptionBuildBI {
		DataParamsBIUser outrosParametros = new DataParamsBIUser();
		DataParameter d = new DataParameter("P_DESCRICAO_VIA", descricaoVia);
		outrosParametros.getParamsDadosOutros().add(d);
		DataOutputBI out =
				ConfApplicationContext.getBean(ServiceBuildBusinessIntelligenceImpl.class).gerarConverterFormatoImpBI(
						bi, ConstEnumFormImprBI.PDF, EnumConstTipoSistema.DESKTOP,
						CompBIDefaultParams.getDefParamsMap(empresa, usuario, grupoUsuarios, new Object[]{pedido}), outrosParametros);
		return out;
	}

	/**
	 * When the BI's printer type is 1, only the first copy is sent straight to the named printer
	 * and out2 is not used; any other type sends both copies to that printer.
	 */
	private void imprimir(DataOutputBI out, DataOutputBI out2, BusinessIntelligence bi) throws ContatoOpenToolsException {
		if (ToolMethods.isEquals(bi.getBusinessIntelligenceInf().getTipoImpressora(), (short) 1)) {
			ContatoOpenToolsUtilities.printFileInPrinterDirect(out.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
		} else {
			ContatoOpenToolsUtilities.printFileInPrinterDuasVias(out.getJasperPrint(), out2.getJasperPrint(), bi.getBusinessIntelligenceInf().getNomeImpressora());
		}
	}

}
