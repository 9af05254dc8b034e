/*
 * Builds a Swing form of optional filters for a CTe listing by representative, checks that each
 * ticked filter is complete, and sends every filter value to a report service that returns a
 * JasperPrint. The constructor first creates and lays out all widgets in initComponents, then
 * initFields wires them: it registers the panel as the print listener, ties each filter body to
 * its checkbox, and gives each entity finder its DAO. Every filter follows one pattern: a checkbox
 * that gates it, a body holding a date range, a code range or a number, and a boolean flag sent to
 * the service beside the values. isValidBeforePrint rejects ticked filters with missing values,
 * one message at a time. print copies all values into a CoreRequestContext, calls the service by
 * operation name, and either exports the result or tells the user the report is empty.
 */
package mentor.gui.frame.transportador.relatorios.listagemcteporrepresentante;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * All of its state is the widgets below; nothing else is kept between calls, so each print reads
 * the form as it stands at that moment. It implements PrintReportListener so that
 * printReportPanel1 can route validation and print requests back here.
 */
public class ListagemCtePorRepresentanteFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print's catch block, to record the service exception after the user sees the
     * error dialog.
     */
    private TLogger logger = TLogger.get(ListagemCtePorRepresentanteFrame.class);

    /**
     * Each checkbox gates one filter: isValidBeforePrint reads its isSelected state, and print
     * sends its isSelectedFlag value as the matching FILTRAR_* attribute.
     */
    private ContatoCheckBox chkFiltrarDataEmissao;
    private ContatoCheckBox chkFiltrarDataPagamentoAgregado;
    private ContatoCheckBox chkFiltrarDataPagamentoFatura;
    private ContatoCheckBox chkFiltrarDestinatario;
    private ContatoCheckBox chkFiltrarExpedidor;
    private ContatoCheckBox chkFiltrarNumeroCte;
    private ContatoCheckBox chkFiltrarRecebedor;
    private ContatoCheckBox chkFiltrarRemetente;
    private ContatoCheckBox chkFiltrarRepresentante;
    private ContatoCheckBox chkFiltrarTipoOperacao;
    private ContatoCheckBox chkFiltrarTomador;
    /**
     * Its getResult value is sent to the service under the FECHO key.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    /**
     * Each date range sits inside a wrapper panel (the *Cte field next to it), and the checkbox
     * controls the wrapper, not the range field itself.
     */
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoPanel pnlDataEmissaoCte;
    private ContatoRangeDateField pnlDataPagamentoAgregado;
    private ContatoPanel pnlDataPagamentoAgregadoCte;
    private ContatoRangeDateField pnlDataPagamentoFatura;
    private ContatoPanel pnlDataPagamentoFaturaCte;
    /**
     * Code-range pickers: initFields gives each one its DAO, and print reads their initial and
     * final codes as the filter bounds.
     */
    private RangeEntityFinderFrame pnlDestinatario;
    private RangeEntityFinderFrame pnlExpedidor;
    /**
     * Thin bordered containers that hold only one checkbox each, so every checkbox gets its own
     * framed row in the column.
     */
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataPagamentoAgregado;
    private ContatoPanel pnlFiltrarDataPagamentoFatura;
    private ContatoPanel pnlFiltrarDestinatario;
    private ContatoPanel pnlFiltrarExpedidor;
    private ContatoPanel pnlFiltrarNumeroCte;
    private ContatoPanel pnlFiltrarRecebedor;
    private ContatoPanel pnlFiltrarRemetente;
    private ContatoPanel pnlFiltrarRepresentante;
    private ContatoPanel pnlFiltrarTipoOperacao;
    private ContatoPanel pnlFiltrarTomador;
    private ContatoPanel pnlNumeroCte;
    private RangeEntityFinderFrame pnlRecebedor;
    private RangeEntityFinderFrame pnlRemetente;
    private RangeEntityFinderFrame pnlRepresentante;
    private RangeEntityFinderFrame pnlTipoOperacao;
    private RangeEntityFinderFrame pnlTomador;
    /**
     * The print and export control; initFields sets this panel as its listener.
     */
    private PrintReportPanel printReportPanel1;
    /**
     * Single CTe number rather than a range; its value is read with getLong, which may yield null
     * when nothing is typed.
     */
    private ContatoLongTextField txtNumeroCte;

    /**
     * The order matters: initComponents creates every field, and initFields dereferences them, so
     * running initFields first would hit null fields.
     */
    public ListagemCtePorRepresentanteFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // Without this registration the print panel has no listener, so print and
        // isValidBeforePrint here would not be reached through it.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        // The three date filters and the CTe number filter link their wrapper panels; the entity
        // filters below link the finder itself, because those finders are added to the layout with
        // no wrapper.
        chkFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissaoCte, true);
        chkFiltrarDataPagamentoFatura.addComponentToControlVisibility(pnlDataPagamentoFaturaCte, true);
        chkFiltrarDataPagamentoAgregado.addComponentToControlVisibility(pnlDataPagamentoAgregadoCte, true);
        chkFiltrarRepresentante.addComponentToControlVisibility(pnlRepresentante, true);
        chkFiltrarTomador.addComponentToControlVisibility(pnlTomador, true);
        chkFiltrarRemetente.addComponentToControlVisibility(pnlRemetente, true);
        chkFiltrarDestinatario.addComponentToControlVisibility(pnlDestinatario, true);
        chkFiltrarRecebedor.addComponentToControlVisibility(pnlRecebedor, true);
        chkFiltrarExpedidor.addComponentToControlVisibility(pnlExpedidor, true);
        chkFiltrarTipoOperacao.addComponentToControlVisibility(pnlTipoOperacao, true);
        chkFiltrarNumeroCte.addComponentToControlVisibility(pnlNumeroCte, true);

        // The four party roles (sender, recipient, receiver, shipper) share the same
        // DAOPessoaTransporte source, while the payer finder searches clients and the
        // operation-type finder gets its DAO from DAOFactory instead of CoreDAOFactory.
        pnlRepresentante.setBaseDAO(CoreDAOFactory.getInstance().getDAORepresentante());
        pnlTomador.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());
        pnlRemetente.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoaTransporte());
        pnlDestinatario.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoaTransporte());
        pnlRecebedor.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoaTransporte());
        pnlExpedidor.setBaseDAO(CoreDAOFactory.getInstance().getDAOPessoaTransporte());
        pnlTipoOperacao.setBaseDAO(DAOFactory.getInstance().getDAOTipoOperacaoCte());
    }

    /**
     * Lays the form out as one GridBagLayout column: each filter takes two rows, the checkbox row
     * on an even gridy and its body on the next odd one (emission date 0–1, invoice payment 2–3,
     * aggregate payment 4–5, up to CTe number 20–21), followed by the closing text on row 22 and
     * the print panel on row 23.
     */
    private void initComponents() {

        pnlFiltrarDataEmissao = new ContatoPanel();
        chkFiltrarDataEmissao = new ContatoCheckBox();
        pnlDataEmissaoCte = new ContatoPanel();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlFiltrarDataPagamentoFatura = new ContatoPanel();
        chkFiltrarDataPagamentoFatura = new ContatoCheckBox();
        pnlDataPagamentoFaturaCte = new ContatoPanel();
        pnlDataPagamentoFatura = new ContatoRangeDateField();
        pnlFiltrarDataPagamentoAgregado = new ContatoPanel();
        chkFiltrarDataPagamentoAgregado = new ContatoCheckBox();
        pnlDataPagamentoAgregadoCte = new ContatoPanel();
        pnlDataPagamentoAgregado = new ContatoRangeDateField();
        pnlFiltrarRepresentante = new ContatoPanel();
        chkFiltrarRepresentante = new ContatoCheckBox();
        pnlRepresentante = new RangeEntityFinderFrame();
        pnlFiltrarTomador = new ContatoPanel();
        chkFiltrarTomador = new ContatoCheckBox();
        pnlTomador = new RangeEntityFinderFrame();
        pnlFiltrarRemetente = new ContatoPanel();
        chkFiltrarRemetente = new ContatoCheckBox();
        pnlRemetente = new RangeEntityFinderFrame();
        pnlFiltrarDestinatario = new ContatoPanel();
        chkFiltrarDestinatario = new ContatoCheckBox();
        pnlDestinatario = new RangeEntityFinderFrame();
        pnlFiltrarRecebedor = new ContatoPanel();
        chkFiltrarRecebedor = new ContatoCheckBox();
        pnlRecebedor = new RangeEntityFinderFrame();
        pnlFiltrarExpedidor = new ContatoPanel();
        chkFiltrarExpedidor = new ContatoCheckBox();
        pnlExpedidor = new RangeEntityFinderFrame();
        pnlFiltrarTipoOperacao = new ContatoPanel();
        chkFiltrarTipoOperacao = new ContatoCheckBox();
        pnlTipoOperacao = new RangeEntityFinderFrame();
        pnlFiltrarNumeroCte = new ContatoPanel();
        chkFiltrarNumeroCte = new ContatoCheckBox();
        pnlNumeroCte = new ContatoPanel();
        txtNumeroCte = new ContatoLongTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();

        // A single column of stacked rows; no component sets gridx above 0.
        setLayout(new GridBagLayout());

        // An empty-title border draws the frame line with no caption; the checkbox text serves as
        // the label instead.
        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataEmissao.setText("Filtrar Data de Emissão");
        // A fresh constraints object for each add keeps settings such as fill and weightx from one
        // component carrying over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Horizontal fill with weightx 1.0 stretches the checkbox across its 652-pixel container,
        // and the 5-pixel left inset keeps the text off the border.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataEmissao.add(chkFiltrarDataEmissao, gridBagConstraints);

        // No gridx or gridy is set here, so the default RELATIVE placement puts this panel in the
        // top cell only because it is the first component added to the column.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Filter groups are separated by a 5-pixel top gap, while a filter body sits 3 pixels
        // below its own checkbox row, so the pairs read as units.
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        pnlDataEmissaoCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataEmissaoCte.setMinimumSize(new Dimension(652, 43));
        pnlDataEmissaoCte.setPreferredSize(new Dimension(652, 43));

        pnlDataEmissao.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The range field is alone in its wrapper, placed at cell (0,0) and anchored to the top.
        pnlDataEmissaoCte.add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // Row 1 places the emission-date body directly under its checkbox row 0.
        add(pnlDataEmissaoCte, gridBagConstraints);

        pnlFiltrarDataPagamentoFatura.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataPagamentoFatura.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataPagamentoFatura.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataPagamentoFatura.setText("Filtrar Data Pagamento/Fatura");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataPagamentoFatura.add(chkFiltrarDataPagamentoFatura, gridBagConstraints);

        // Row 2 starts the invoice-payment pair; its body goes on row 3.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataPagamentoFatura, gridBagConstraints);

        pnlDataPagamentoFaturaCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataPagamentoFaturaCte.setMinimumSize(new Dimension(652, 43));
        pnlDataPagamentoFaturaCte.setPreferredSize(new Dimension(652, 43));

        // Same nesting as the emission date: a range field inside a bordered wrapper that the
        // checkbox shows or hides.
        pnlDataPagamentoFatura.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataPagamentoFaturaCte.add(pnlDataPagamentoFatura, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataPagamentoFaturaCte, gridBagConstraints);

        pnlFiltrarDataPagamentoAgregado.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataPagamentoAgregado.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataPagamentoAgregado.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDataPagamentoAgregado.setText("Filtrar Data Pagamento Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDataPagamentoAgregado.add(chkFiltrarDataPagamentoAgregado, gridBagConstraints);

        // Row 4 starts the aggregate-payment pair; its body goes on row 5.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataPagamentoAgregado, gridBagConstraints);

        pnlDataPagamentoAgregadoCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlDataPagamentoAgregadoCte.setMinimumSize(new Dimension(652, 43));
        pnlDataPagamentoAgregadoCte.setPreferredSize(new Dimension(652, 43));

        pnlDataPagamentoAgregado.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataPagamentoAgregadoCte.add(pnlDataPagamentoAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDataPagamentoAgregadoCte, gridBagConstraints);

        pnlFiltrarRepresentante.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRepresentante.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarRepresentante.setPreferredSize(new Dimension(652, 30));

        chkFiltrarRepresentante.setText("Filtrar Representante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarRepresentante.add(chkFiltrarRepresentante, gridBagConstraints);

        // The representative checkbox takes row 6, and the finder itself goes on row 7.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarRepresentante, gridBagConstraints);

        // Entity finders go straight into the column with no wrapper, anchored to the top with the
        // 3-pixel gap used for filter bodies.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlRepresentante, gridBagConstraints);

        pnlFiltrarTomador.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTomador.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTomador.setPreferredSize(new Dimension(652, 30));

        chkFiltrarTomador.setText("Filtrar Tomador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarTomador.add(chkFiltrarTomador, gridBagConstraints);

        // Payer (tomador) pair on rows 8 and 9.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTomador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlTomador, gridBagConstraints);

        pnlFiltrarRemetente.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRemetente.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarRemetente.setPreferredSize(new Dimension(652, 30));

        chkFiltrarRemetente.setText("Filtrar Remetente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarRemetente.add(chkFiltrarRemetente, gridBagConstraints);

        // Sender pair on rows 10 and 11.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarRemetente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlRemetente, gridBagConstraints);

        pnlFiltrarDestinatario.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDestinatario.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDestinatario.setPreferredSize(new Dimension(652, 30));

        chkFiltrarDestinatario.setText("Filtrar Destinatário");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarDestinatario.add(chkFiltrarDestinatario, gridBagConstraints);

        // Recipient pair on rows 12 and 13.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDestinatario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlDestinatario, gridBagConstraints);

        pnlFiltrarRecebedor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarRecebedor.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarRecebedor.setPreferredSize(new Dimension(652, 30));

        chkFiltrarRecebedor.setText("Filtrar Recebedor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarRecebedor.add(chkFiltrarRecebedor, gridBagConstraints);

        // Receiver pair on rows 14 and 15.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarRecebedor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlRecebedor, gridBagConstraints);

        pnlFiltrarExpedidor.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarExpedidor.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarExpedidor.setPreferredSize(new Dimension(652, 30));

        chkFiltrarExpedidor.setText("Filtrar Expedidor");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarExpedidor.add(chkFiltrarExpedidor, gridBagConstraints);

        // Shipper pair on rows 16 and 17.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarExpedidor, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlExpedidor, gridBagConstraints);

        pnlFiltrarTipoOperacao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoOperacao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTipoOperacao.setPreferredSize(new Dimension(652, 30));

        chkFiltrarTipoOperacao.setText("Filtrar Tipo de Operação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarTipoOperacao.add(chkFiltrarTipoOperacao, gridBagConstraints);

        // Operation-type pair on rows 18 and 19, the last code-range filter.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoOperacao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlTipoOperacao, gridBagConstraints);

        pnlFiltrarNumeroCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarNumeroCte.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarNumeroCte.setPreferredSize(new Dimension(652, 30));

        chkFiltrarNumeroCte.setText("Filtrar Número CTe");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlFiltrarNumeroCte.add(chkFiltrarNumeroCte, gridBagConstraints);

        // The CTe number checkbox takes row 20, and its text field wrapper goes on row 21.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarNumeroCte, gridBagConstraints);

        pnlNumeroCte.setBorder(BorderFactory.createTitledBorder(""));
        pnlNumeroCte.setMinimumSize(new Dimension(652, 45));
        pnlNumeroCte.setPreferredSize(new Dimension(652, 45));
        // Default constraints center the number field inside its 652x45 wrapper without stretching
        // it.
        pnlNumeroCte.add(txtNumeroCte, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        add(pnlNumeroCte, gridBagConstraints);

        // The closing-text component sits below all the filters on row 22; print reads its result.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // This is the only row with weighty 1.0, so any extra vertical space goes to it and the
        // rows above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Sends every filter value whether or not its checkbox is ticked: unticked filters still pass
     * whatever their fields hold, and the FILTRAR_* flags are what tell the service which bounds
     * to apply. The name argument is not read; op is forwarded to the export.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext request = new CoreRequestContext();
            // Each filter contributes three attributes, a flag plus initial and final bounds, e.g.
            // FILTRAR_DATA_EMISSAO, DATA_EMISSAO_INICIAL and DATA_EMISSAO_FINAL; the number filter
            // contributes two.
            request.setAttribute("FILTRAR_DATA_EMISSAO", chkFiltrarDataEmissao.isSelectedFlag());
            request.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
            request.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());
            request.setAttribute("FILTRAR_DATA_PAGAMENTO_FATURA", chkFiltrarDataPagamentoFatura.isSelectedFlag());
            request.setAttribute("DATA_PAGAMENTO_FATURA_INICIAL", pnlDataPagamentoFatura.getDataInicial());
            request.setAttribute("DATA_PAGAMENTO_FATURA_FINAL", pnlDataPagamentoFatura.getDataFinal());
            request.setAttribute("FILTRAR_DATA_PAGAMENTO_AGREGADO", chkFiltrarDataPagamentoAgregado.isSelectedFlag());
            request.setAttribute("DATA_PAGAMENTO_AGREGADO_INICIAL", pnlDataPagamentoAgregado.getDataInicial());
            request.setAttribute("DATA_PAGAMENTO_AGREGADO_FINAL", pnlDataPagamentoAgregado.getDataFinal());
            request.setAttribute("FILTRAR_REPRESENTANTE", chkFiltrarRepresentante.isSelectedFlag());
            // Entity filters send identifier codes from the finder, not entity objects, as the
            // range bounds.
            request.setAttribute("REPRESENTANTE_INICIAL", pnlRepresentante.getIdentificadorCodigoInicial());
            request.setAttribute("REPRESENTANTE_FINAL", pnlRepresentante.getIdentificadorCodigoFinal());
            request.setAttribute("FILTRAR_TOMADOR", chkFiltrarTomador.isSelectedFlag());
            request.setAttribute("TOMADOR_INICIAL", pnlTomador.getIdentificadorCodigoInicial());
            request.setAttribute("TOMADOR_FINAL", pnlTomador.getIdentificadorCodigoFinal());
            request.setAttribute("FILTRAR_REMETENTE", chkFiltrarRemetente.isSelectedFlag());
            request.setAttribute("REMETENTE_INICIAL", pnlRemetente.getIdentificadorCodigoInicial());
            request.setAttribute("REMETENTE_FINAL", pnlRemetente.getIdentificadorCodigoFinal());
            request.setAttribute("FILTRAR_DESTINATARIO", chkFiltrarDestinatario.isSelectedFlag());
            request.setAttribute("DESTINATARIO_INICIAL", pnlDestinatario.getIdentificadorCodigoInicial());
            request.setAttribute("DESTINATARIO_FINAL", pnlDestinatario.getIdentificadorCodigoFinal());
            request.setAttribute("FILTRAR_RECEBEDOR", chkFiltrarRecebedor.isSelectedFlag());
            request.setAttribute("RECEBEDOR_INICIAL", pnlRecebedor.getIdentificadorCodigoInicial());
            request.setAttribute("RECEBEDOR_FINAL", pnlRecebedor.getIdentificadorCodigoFinal());
            request.setAttribute("FILTRAR_EXPEDIDOR", chkFiltrarExpedidor.isSelectedFlag());
            request.setAttribute("EXPEDIDOR_INICIAL", pnlExpedidor.getIdentificadorCodigoInicial());
            request.setAttribute("EXPEDIDOR_FINAL", pnlExpedidor.getIdentificadorCodigoFinal());
            request.setAttribute("FILTRAR_TIPO_OPERACAO", chkFiltrarTipoOperacao.isSelectedFlag());
            request.setAttribute("TIPO_OPERACAO_INICIAL", pnlTipoOperacao.getIdentificadorCodigoInicial());
            request.setAttribute("TIPO_OPERACAO_FINAL", pnlTipoOperacao.getIdentificadorCodigoFinal());
            request.setAttribute("FILTRAR_NUMERO_CTE", chkFiltrarNumeroCte.isSelectedFlag());
            // Sent as read; with an empty field this is whatever getLong returns for no input, and
            // the FILTRAR_NUMERO_CTE flag decides whether it matters.
            request.setAttribute("NUMERO_CTE", txtNumeroCte.getLong());
            // Besides the filters, the request carries the closing text, the menu node currently
            // selected in MenuDispatcher, and the default report parameters built with a null
            // argument.
            request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            request.setAttribute("NODO", MenuDispatcher.getSelectedNodo());
            request.setAttribute("PARAMETROS", RelatorioService.getDefaultParams(null));
            // The string picks the operation inside the listing service, and the untyped result is
            // cast to JasperPrint; a null result is treated as a report with no pages.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagemCtePorRepresentante().execute(request, "gerarListagemCtePorRepresentante");
            if (jasperPrint != null) {
                // op comes from the print panel and is passed through unchanged, so the output
                // mode is chosen there.
                RelatorioService.export(op, jasperPrint);
            } else {
                DialogsHelper.showInfo("Relatório sem páginas. Tente outros filtros!");
            }
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório!");
            logger.error(ex.getMessage(), ex);
        }

    }

    /**
     * Runs the checks in the form's top-to-bottom order and stops at the first failure, showing
     * one message and returning false. For example, with the payer box ticked and only the initial
     * code filled, getIdentificadorCodigoFinal is null, so the payer message appears and the later
     * checks are skipped. Unticked filters never block, even when empty, and ranges are only
     * checked for presence, not for initial being before final.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        // Validation uses isSelected, whereas print sends isSelectedFlag; both are read from the
        // same checkbox.
        if (chkFiltrarDataEmissao.isSelected() && (pnlDataEmissao.getDataInicial() == null || pnlDataEmissao.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data de Emissão Inicial e Final!");
            return false;
        }
        if (chkFiltrarDataPagamentoFatura.isSelected() && (pnlDataPagamentoFatura.getDataInicial() == null || pnlDataPagamentoFatura.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data Pagamento/Fatura Inicial e Final!");
            return false;
        }
        if (chkFiltrarDataPagamentoAgregado.isSelected() && (pnlDataPagamentoAgregado.getDataInicial() == null || pnlDataPagamentoAgregado.getDataFinal() == null)) {
            DialogsHelper.showError("Primeiro informe a Data Pagamento Agregado Inicial e Final!");
            return false;
        }
        // The code-range checks all follow this shape: a ticked finder needs both bounds, and
        // either missing bound fails with that role's message.
        if (chkFiltrarRepresentante.isSelected() && (pnlRepresentante.getIdentificadorCodigoInicial() == null || pnlRepresentante.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Representante Inicial e Final!");
            return false;
        }
        if (chkFiltrarTomador.isSelected() && (pnlTomador.getIdentificadorCodigoInicial() == null || pnlTomador.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Tomador Inicial e Final!");
            return false;
        }
        if (chkFiltrarRemetente.isSelected() && (pnlRemetente.getIdentificadorCodigoInicial() == null || pnlRemetente.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Remetente Inicial e Final!");
            return false;
        }
        if (chkFiltrarDestinatario.isSelected() && (pnlDestinatario.getIdentificadorCodigoInicial() == null || pnlDestinatario.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Destinatário Inicial e Final!");
            return false;
        }
        if (chkFiltrarRecebedor.isSelected() && (pnlRecebedor.getIdentificadorCodigoInicial() == null || pnlRecebedor.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Recebedor Inicial e Final!");
            return false;
        }
        if (chkFiltrarExpedidor.isSelected() && (pnlExpedidor.getIdentificadorCodigoInicial() == null || pnlExpedidor.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Expedidor Inicial e Final!");
            return false;
        }
        if (chkFiltrarTipoOperacao.isSelected() && (pnlTipoOperacao.getIdentificadorCodigoInicial() == null || pnlTipoOperacao.getIdentificadorCodigoFinal() == null)) {
            DialogsHelper.showError("Primeiro informe o Tipo de Operação Inicial e Final!");
            return false;
        }
        // The null test comes first so the < comparison never unboxes a null Long; after that a
        // value of 0 or a negative number fails and 1 or more passes. Unlike the ranges, this
        // field holds a single value.
        if (chkFiltrarNumeroCte.isSelected() && (txtNumeroCte.getLong() == null || txtNumeroCte.getLong() < 1L)) {
            DialogsHelper.showError("Primeiro informe o Número do CTe!");
            return false;
        }
        // Reached only when every ticked filter has its values, or when nothing is ticked at all.
        return true;
    }
}
