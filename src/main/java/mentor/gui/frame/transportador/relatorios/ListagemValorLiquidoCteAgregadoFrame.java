/*
 * Swing panel that gathers filters, asks the agregado payment service for ListagemTranspAgregado
 * rows, and prints them with one of two Jasper templates. The constructor builds the widgets, ties
 * filter checkboxes to their panels, and swaps the placeholder table models for event and
 * freight-component models. When the print panel calls back, isValidBeforePrint checks the
 * selected filters. Then print sends them to the service, gerarRelatorio builds the report
 * parameters, and printRelatorio chooses between one report for the whole list and one per
 * agregado. In per-agregado mode with saving on, each agregado is written as a PDF and an XML file
 * into the chosen directory.
 */
package mentor.gui.frame.transportador.relatorios;

import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.buildbusinessintelligence.model.DataOutputBI;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.transportador.relatorios.model.ListagemValorLiqCteAgregComponenteFreteNaoCompoemCalculoColumnModel;
import mentor.gui.frame.transportador.relatorios.model.ListagemValorLiqCteAgregComponenteFreteNaoCompoemCalculoTableModel;
import mentor.gui.frame.transportador.relatorios.model.ListagemValorLiqCteAgregEventoColumnModel;
import mentor.gui.frame.transportador.relatorios.model.ListagemValorLiqCteAgregEventoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.util.properties.MentorProperties;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionExportRelatorio;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.pagtotranspagregado.model.ListagemTranspAgregado;
import mentorcore.util.CoreReportUtil;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.jasperreports.auxiliar.FormImpressaoExporterPDF;

import net.sf.jasperreports.engine.JasperPrint;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.output.XMLOutputter;

public class ListagemValorLiquidoCteAgregadoFrame extends ContatoPanel implements PrintReportListener, ActionListener {

    /**
     * Records failures in print and pesquisarEventos before their error dialogs are shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Groups rdbRelatorioCompleto and rdbRelatorioSimplificado so at most one is selected. The
     * shown code selects neither, and every template choice below treats anything other than
     * complete as simplified.
     */
    private ContatoButtonGroup TipoRelatorio;
    private ContatoButton btnPesquisarLocalGeracaoArquivo;
    /**
     * Each Exibir checkbox is sent twice: to the service request under a camel-case key, and to
     * the report parameters under an upper-case key.
     */
    private ContatoCheckBox chkExibirAdiantamentos;
    private ContatoCheckBox chkExibirConsumos;
    private ContatoCheckBox chkExibirCtes;
    private ContatoCheckBox chkExibirOutrosEventos;
    private ContatoCheckBox chkExibirPreRps;
    private ContatoCheckBox chkExibirSomentePlacaPrincipal;
    private ContatoCheckBox chkFiltrarDataPagamento;
    private ContatoCheckBox chkFiltrarTransportadorAgregado;
    /**
     * When selected, printRelatorio handles each agregado separately instead of one report over
     * the whole list. While XML saving is on, habilitarDesabilitarCampo forces this option on and
     * locks it.
     */
    private ContatoCheckBox chkGerarAgregadoArquivo;
    private ContatoCheckBox chkImprimirFechoCadaFolha;
    /**
     * Turns on writing one PDF and one XML per agregado into txtLocalGeracaoArquivo. It also shows
     * pnlDiretorio and, through actionPerformed, toggles chkGerarAgregadoArquivo.
     */
    private ContatoCheckBox chkSalvarDadosArquivoXml;
    /**
     * Top closing block. Its getResult becomes FECHO_SUPERIOR, and completaFechoRelatorioFrame2
     * supplies FECHO_INFERIOR.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame2;
    private ContatoLabel lblLocalGeracaoArquivo;
    private ContatoPanel pnlDiretorio;
    /**
     * The dates are read whether or not the date filter is on. isValidBeforePrint requires both
     * ends only when it is on.
     */
    private ContatoRangeDateField pnlDataPagamento;
    private RangeEntityFinderFrame pnlTransportadorAgregado;
    private PrintReportPanel printReportPanel1;
    /**
     * Target directory for the PDF and XML files. The field is not editable, so its text comes
     * only from the directory chooser or the stored last directory.
     */
    private ContatoTextField txtLocalGeracaoArquivo;
    private ContatoRadioButton rdbRelatorioCompleto;
    private ContatoRadioButton rdbRelatorioSimplificado;
    private ContatoPanel pnlTipoRelatorio;
    private ContatoButton btnAdicionarEventos;
    private ContatoButton btnRemoverEventos;
    private ContatoPanel pnlAdicionarRemoverEventos;
    private ContatoCheckBox chkFiltrosEventosDesconto;
    private ContatoPanel pnlEventos;
    private JScrollPane jScrollPane;
    /**
     * Discount events picked by the user; print sends its rows as listEventos.
     * tblComponenteFreteNaoCompoemCalculo works the same way and is sent as listComponenteFretes.
     */
    private MentorTable tblEventos;
    private ContatoCheckBox chkFiltrosComponenteFreteNaoCompoemCalculo;
    private ContatoPanel pnlComponenteFreteNaoCompoemCalculo;
    private ContatoPanel pnlAdicionarRemoverComponenteFreteNaoCompoemCalculo;
    private ContatoButton btnAdicionarComponenteFreteNaoCompoemCalculo;
    private ContatoButton btnRemoverComponenteFreteNaoCompoemCalculo;
    private JScrollPane jScrollPane1;
    private MentorTable tblComponenteFreteNaoCompoemCalculo;
    private ContatoPanel pnlOpcoes;

    /**
     * Order matters: initComponents creates every widget, and the later steps dereference those
     * fields. initTable also replaces the placeholder models that initComponents installs.
     */
    public ListagemValorLiquidoCteAgregadoFrame() {
        initComponents();
        initPropriets();
        initPanel();
        initTable();
    }

    private void initPropriets() {
        this.putClientProperty("ACCESS", -10);

        // Labels tell the two closing-block frames apart; gerarRelatorio maps frame 1 to
        // FECHO_SUPERIOR and frame 2 to FECHO_INFERIOR.
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        completaFechoRelatorioFrame1.getjLabel1().setText("Modelo de Fecho de Relatório Superior");
        completaFechoRelatorioFrame2.setPanelToRepaint(this);
        completaFechoRelatorioFrame2.getjLabel1().setText("Modelo de Fecho de Relatório Inferior");
        // With this listener set, the print panel calls isValidBeforePrint and print on this
        // panel.
        printReportPanel1.setListener(this);
    }

    private void initPanel() {
        // Each filter checkbox is tied to the panel that holds its inputs. print still reads those
        // inputs whatever the flag, sending both the flag and the values.
        chkFiltrarDataPagamento.addComponentToControlVisibility(pnlDataPagamento, true);
        chkFiltrarTransportadorAgregado.addComponentToControlVisibility(pnlTransportadorAgregado, true);
        // The range finder looks up transportadores agregados through this DAO. print sends its
        // start and end codes as transpAgregadoInicial and transpAgregadoFinal.
        pnlTransportadorAgregado.setBaseDAO(CoreDAOFactory.getInstance().getDAOTransportadorAgregado());

        // This panel is the single ActionListener, and actionPerformed dispatches on the event
        // source. The remove buttons are also handed to their tables in initTable through
        // addRemoveButton.
        btnAdicionarEventos.addActionListener(this);
        btnRemoverEventos.addActionListener(this);
        chkFiltrosEventosDesconto.addComponentToControlVisibility(pnlEventos, true);
        // Listening to the checkbox lets pesquisarEventos preload matching events as soon as the
        // filter is switched on.
        chkFiltrosEventosDesconto.addActionListener(this);

        btnAdicionarComponenteFreteNaoCompoemCalculo.addActionListener(this);
        btnRemoverComponenteFreteNaoCompoemCalculo.addActionListener(this);
        chkFiltrosComponenteFreteNaoCompoemCalculo.addComponentToControlVisibility(pnlComponenteFreteNaoCompoemCalculo, true);
        chkFiltrosComponenteFreteNaoCompoemCalculo.addActionListener(this);

        chkSalvarDadosArquivoXml.addComponentToControlVisibility(pnlDiretorio, true);
        // Listening here lets habilitarDesabilitarCampo keep chkGerarAgregadoArquivo in step with
        // the save option.
        chkSalvarDadosArquivoXml.addActionListener(this);
        btnPesquisarLocalGeracaoArquivo.addActionListener(this);

    }

    private void initTable() {
        // Both typed models start from empty lists. Duplicate checking is turned on for rows added
        // later by pesquisarEventos, adicionarEventos and adicionarComponenteFretes.
        tblEventos.setModel(new ListagemValorLiqCteAgregEventoTableModel(new ArrayList<>()));
        tblEventos.setColumnModel(new ListagemValorLiqCteAgregEventoColumnModel());
        tblEventos.setAutoKeyEventListener(true);
        tblEventos.setReadWrite();
        tblEventos.setCheckDuplicateObjects(true, false);
        tblEventos.addRemoveButton(btnRemoverEventos);

        // Same setup as tblEventos, for the freight components that isValidBeforePrint requires
        // when their filter is on.
        tblComponenteFreteNaoCompoemCalculo.setModel(new ListagemValorLiqCteAgregComponenteFreteNaoCompoemCalculoTableModel(new ArrayList<>()));
        tblComponenteFreteNaoCompoemCalculo.setColumnModel(new ListagemValorLiqCteAgregComponenteFreteNaoCompoemCalculoColumnModel());
        tblComponenteFreteNaoCompoemCalculo.setAutoKeyEventListener(true);
        tblComponenteFreteNaoCompoemCalculo.setReadWrite();
        tblComponenteFreteNaoCompoemCalculo.setCheckDuplicateObjects(true, false);
        tblComponenteFreteNaoCompoemCalculo.addRemoveButton(btnRemoverComponenteFreteNaoCompoemCalculo);

    }

    /**
     * Main panel rows by gridy: 1–2 payment date filter, 3–4 agregado range, 5–6 events, 7–8
     * freight components, 9–10 XML option and directory, 11 options, 12–13 top and bottom closing
     * blocks, 14 print panel. pnlTipoRelatorio is the one component added without gridx or gridy.
     */
    private void initComponents() {
        TipoRelatorio = new ContatoButtonGroup();
        pnlTransportadorAgregado = new RangeEntityFinderFrame();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chkFiltrarTransportadorAgregado = new ContatoCheckBox();
        pnlDataPagamento = new ContatoRangeDateField();
        chkFiltrarDataPagamento = new ContatoCheckBox();
        pnlOpcoes = new ContatoPanel();
        chkGerarAgregadoArquivo = new ContatoCheckBox();
        chkExibirSomentePlacaPrincipal = new ContatoCheckBox();
        chkExibirCtes = new ContatoCheckBox();
        chkExibirPreRps = new ContatoCheckBox();
        chkExibirConsumos = new ContatoCheckBox();
        chkExibirAdiantamentos = new ContatoCheckBox();
        chkExibirOutrosEventos = new ContatoCheckBox();
        chkImprimirFechoCadaFolha = new ContatoCheckBox();
        chkSalvarDadosArquivoXml = new ContatoCheckBox();
        pnlDiretorio = new ContatoPanel();
        lblLocalGeracaoArquivo = new ContatoLabel();
        txtLocalGeracaoArquivo = new ContatoTextField();
        btnPesquisarLocalGeracaoArquivo = new ContatoButton();
        chkFiltrosEventosDesconto = new ContatoCheckBox();
        pnlEventos = new ContatoPanel();
        jScrollPane = new JScrollPane();
        tblEventos = new MentorTable();
        pnlAdicionarRemoverEventos = new ContatoPanel();
        btnAdicionarEventos = new ContatoButton();
        btnRemoverEventos = new ContatoButton();
        pnlTipoRelatorio = new ContatoPanel();
        rdbRelatorioCompleto = new ContatoRadioButton();
        rdbRelatorioSimplificado = new ContatoRadioButton();
        chkFiltrosComponenteFreteNaoCompoemCalculo = new ContatoCheckBox();
        pnlComponenteFreteNaoCompoemCalculo = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblComponenteFreteNaoCompoemCalculo = new MentorTable();
        pnlAdicionarRemoverComponenteFreteNaoCompoemCalculo = new ContatoPanel();
        btnAdicionarComponenteFreteNaoCompoemCalculo = new ContatoButton();
        btnRemoverComponenteFreteNaoCompoemCalculo = new ContatoButton();
        completaFechoRelatorioFrame2 = new CompletaFechoRelatorioFrame();

        GridBagConstraints gridBagConstraints;

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlTransportadorAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        // weighty 1.0 on the last row gives it all spare height, so the NORTH-anchored rows above
        // stay packed at the top.
        add(printReportPanel1, gridBagConstraints);

        chkFiltrarTransportadorAgregado.setText("Filtrar por Transportador Agregado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarTransportadorAgregado, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(pnlDataPagamento, gridBagConstraints);

        chkFiltrarDataPagamento.setText("Filtrar por Data de Pagamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrarDataPagamento, gridBagConstraints);

        // Options are laid out in two columns of four rows. Column 0 uses gridy 0–3, and column 1
        // repeats gridy 0–3 with a 10 pixel left inset.
        pnlOpcoes.setBorder(BorderFactory.createTitledBorder(null, "Opções", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlOpcoes.setMinimumSize(new Dimension(430, 130));
        pnlOpcoes.setPreferredSize(new Dimension(430, 130));

        chkGerarAgregadoArquivo.setText("Gerar Agregado por Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(chkGerarAgregadoArquivo, gridBagConstraints);

        chkExibirSomentePlacaPrincipal.setText("Exibir Somente Placa Principal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(chkExibirSomentePlacaPrincipal, gridBagConstraints);

        chkExibirCtes.setText("Exibir CTes");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(chkExibirCtes, gridBagConstraints);

        chkExibirPreRps.setText("Exibir Pre-RPS");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlOpcoes.add(chkExibirPreRps, gridBagConstraints);

        chkExibirConsumos.setText("Exibir Consumos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlOpcoes.add(chkExibirConsumos, gridBagConstraints);

        chkExibirAdiantamentos.setText("Exibir Adiantamentos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlOpcoes.add(chkExibirAdiantamentos, gridBagConstraints);

        chkExibirOutrosEventos.setText("Exibir Outros Eventos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlOpcoes.add(chkExibirOutrosEventos, gridBagConstraints);

        chkImprimirFechoCadaFolha.setText("Imprimir Fecho a Cada Folha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 10, 0, 0);
        pnlOpcoes.add(chkImprimirFechoCadaFolha, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlOpcoes, gridBagConstraints);

        chkSalvarDadosArquivoXml.setText("Salvar Dados no Arquivo XML");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkSalvarDadosArquivoXml, gridBagConstraints);

        pnlDiretorio.setBorder(BorderFactory.createTitledBorder(null, "Diretório", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDiretorio.setMinimumSize(new Dimension(430, 70));
        pnlDiretorio.setPreferredSize(new Dimension(430, 70));

        lblLocalGeracaoArquivo.setText("Local de Geração do Arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDiretorio.add(lblLocalGeracaoArquivo, gridBagConstraints);

        txtLocalGeracaoArquivo.setEditable(false);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDiretorio.add(txtLocalGeracaoArquivo, gridBagConstraints);

        btnPesquisarLocalGeracaoArquivo.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarLocalGeracaoArquivo.setText("Pesquisar");
        btnPesquisarLocalGeracaoArquivo.setMinimumSize(new Dimension(127, 18));
        btnPesquisarLocalGeracaoArquivo.setPreferredSize(new Dimension(127, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDiretorio.add(btnPesquisarLocalGeracaoArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlDiretorio, gridBagConstraints);

        chkFiltrosEventosDesconto.setText("Filtros de Eventos de Desconto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrosEventosDesconto, gridBagConstraints);

        pnlEventos.setBorder(BorderFactory.createTitledBorder(null, "Eventos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlEventos.setMinimumSize(new Dimension(430, 220));
        pnlEventos.setPreferredSize(new Dimension(430, 220));

        jScrollPane.setMinimumSize(new Dimension(400, 160));
        jScrollPane.setPreferredSize(new Dimension(400, 160));

        // Placeholder model with four empty rows. initTable replaces it with the event model right
        // after initComponents returns.
        tblEventos.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane.setViewportView(tblEventos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlEventos.add(jScrollPane, gridBagConstraints);

        pnlAdicionarRemoverEventos.setMinimumSize(new Dimension(280, 24));
        pnlAdicionarRemoverEventos.setPreferredSize(new Dimension(280, 24));

        btnAdicionarEventos.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarEventos.setText("Adicionar");
        btnAdicionarEventos.setMinimumSize(new Dimension(127, 18));
        btnAdicionarEventos.setPreferredSize(new Dimension(127, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverEventos.add(btnAdicionarEventos, gridBagConstraints);

        btnRemoverEventos.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverEventos.setText("Remover");
        btnRemoverEventos.setMinimumSize(new Dimension(127, 18));
        btnRemoverEventos.setPreferredSize(new Dimension(127, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverEventos.add(btnRemoverEventos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlEventos.add(pnlAdicionarRemoverEventos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlEventos, gridBagConstraints);

        pnlTipoRelatorio.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Relatório", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoRelatorio.setMinimumSize(new Dimension(430, 46));
        pnlTipoRelatorio.setPreferredSize(new Dimension(430, 46));

        TipoRelatorio.add(rdbRelatorioCompleto);
        rdbRelatorioCompleto.setText("Relatório Completo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlTipoRelatorio.add(rdbRelatorioCompleto, gridBagConstraints);

        TipoRelatorio.add(rdbRelatorioSimplificado);
        rdbRelatorioSimplificado.setText("Relatório Simplificado");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlTipoRelatorio.add(rdbRelatorioSimplificado, gridBagConstraints);

        // No gridx or gridy is set, so GridBagConstraints.RELATIVE places this panel after
        // pnlEventos, the component added just before, rather than at a fixed row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoRelatorio, gridBagConstraints);

        chkFiltrosComponenteFreteNaoCompoemCalculo.setText("Filtros de Componente Frete que não compõem o Cálculo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(chkFiltrosComponenteFreteNaoCompoemCalculo, gridBagConstraints);

        pnlComponenteFreteNaoCompoemCalculo.setBorder(BorderFactory.createTitledBorder(null, "Componente de Fretes", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlComponenteFreteNaoCompoemCalculo.setMinimumSize(new Dimension(430, 220));
        pnlComponenteFreteNaoCompoemCalculo.setPreferredSize(new Dimension(430, 220));

        jScrollPane1.setMinimumSize(new Dimension(400, 160));
        jScrollPane1.setPreferredSize(new Dimension(400, 160));

        // Placeholder like the one for tblEventos, replaced by the component model in initTable.
        tblComponenteFreteNaoCompoemCalculo.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        jScrollPane1.setViewportView(tblComponenteFreteNaoCompoemCalculo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlComponenteFreteNaoCompoemCalculo.add(jScrollPane1, gridBagConstraints);

        pnlAdicionarRemoverComponenteFreteNaoCompoemCalculo.setMinimumSize(new Dimension(280, 24));
        pnlAdicionarRemoverComponenteFreteNaoCompoemCalculo.setPreferredSize(new Dimension(280, 24));

        btnAdicionarComponenteFreteNaoCompoemCalculo.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnAdicionarComponenteFreteNaoCompoemCalculo.setText("Adicionar");
        btnAdicionarComponenteFreteNaoCompoemCalculo.setMinimumSize(new Dimension(127, 18));
        btnAdicionarComponenteFreteNaoCompoemCalculo.setPreferredSize(new Dimension(127, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemoverComponenteFreteNaoCompoemCalculo.add(btnAdicionarComponenteFreteNaoCompoemCalculo, gridBagConstraints);

        btnRemoverComponenteFreteNaoCompoemCalculo.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemoverComponenteFreteNaoCompoemCalculo.setText("Remover");
        btnRemoverComponenteFreteNaoCompoemCalculo.setMinimumSize(new Dimension(127, 18));
        btnRemoverComponenteFreteNaoCompoemCalculo.setPreferredSize(new Dimension(127, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemoverComponenteFreteNaoCompoemCalculo.add(btnRemoverComponenteFreteNaoCompoemCalculo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlComponenteFreteNaoCompoemCalculo.add(pnlAdicionarRemoverComponenteFreteNaoCompoemCalculo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        add(pnlComponenteFreteNaoCompoemCalculo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame2, gridBagConstraints);
    }

    /**
     * Sends every filter to the service's gerarRelArqValorLiquidoTranspAgreg and prints the
     * returned list. Any exception from the request, the parameters or the export is logged and
     * ends in one generic dialog. Files written earlier in the per-agregado loop can therefore
     * already exist when that dialog appears.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            // Key names must match what the service reads. Flags use isSelectedFlag, while
            // printRelatorio and the validation use isSelected.
            r.setAttribute("filtrarDataPagamento", chkFiltrarDataPagamento.isSelectedFlag());
            r.setAttribute("dataPagamentoInicial", pnlDataPagamento.getDataInicial());
            r.setAttribute("dataPagamentoFinal", pnlDataPagamento.getDataFinal());
            r.setAttribute("filtrarTranspAgregado", chkFiltrarTransportadorAgregado.isSelectedFlag());
            r.setAttribute("transpAgregadoInicial", pnlTransportadorAgregado.getIdentificadorCodigoInicial());
            r.setAttribute("transpAgregadoFinal", pnlTransportadorAgregado.getIdentificadorCodigoFinal());
            r.setAttribute("exibirSomentePlacaPrincipal", chkExibirSomentePlacaPrincipal.isSelectedFlag());
            r.setAttribute("exibirCtes", chkExibirCtes.isSelectedFlag());
            r.setAttribute("exibirPreRps", chkExibirPreRps.isSelectedFlag());
            r.setAttribute("exibirConsumos", chkExibirConsumos.isSelectedFlag());
            r.setAttribute("exibirAdiantamentos", chkExibirAdiantamentos.isSelectedFlag());
            r.setAttribute("exibirOutrosEventos", chkExibirOutrosEventos.isSelectedFlag());
            r.setAttribute("filtrosEventos", chkFiltrosEventosDesconto.isSelectedFlag());
            r.setAttribute("listEventos", tblEventos.getObjects());
            r.setAttribute("filtrosComponenteFretes", chkFiltrosComponenteFreteNaoCompoemCalculo.isSelectedFlag());
            r.setAttribute("listComponenteFretes", tblComponenteFreteNaoCompoemCalculo.getObjects());

            // The result is cast without a check. A different element type only surfaces later,
            // inside printRelatorio or the report fill.
            List<ListagemTranspAgregado> l = (List<ListagemTranspAgregado>) CoreServiceFactory.getServicePagtoTransportadorAgregado().execute(r, "gerarRelArqValorLiquidoTranspAgreg");
            gerarRelatorio(l, op);
        } catch (Exception ex) {
            logger.error(ex.getMessage(), ex);
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao gerar relatório!");
        }
    }

    private void gerarRelatorio(List<ListagemTranspAgregado> l, int op) throws ExceptionService, UnsupportedEncodingException, FileNotFoundException, IOException, ExceptionExportRelatorio {
        // Starts from the logged company's default report parameters. It then adds the filters
        // under the upper-case keys the templates read, the per-page closing option, both closing
        // blocks and the company address. The same map is reused for every per-agregado report.
        HashMap h = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
        h.put("FILTRAR_DATA_PAGAMENTO", chkFiltrarDataPagamento.isSelectedFlag());
        h.put("DATA_PAGAMENTO_INICIAL", pnlDataPagamento.getDataInicial());
        h.put("DATA_PAGAMENTO_FINAL", pnlDataPagamento.getDataFinal());
        h.put("FILTRAR_TRANSP_AGREGADO", chkFiltrarTransportadorAgregado.isSelectedFlag());
        h.put("TRANSP_AGREGADO_INICIAL", pnlTransportadorAgregado.getIdentificadorCodigoInicial());
        h.put("TRANSP_AGREGADO_FINAL", pnlTransportadorAgregado.getIdentificadorCodigoFinal());
        h.put("EXIBIR_SOMENTE_PLACA_PRINCIPAL", chkExibirSomentePlacaPrincipal.isSelectedFlag());
        h.put("EXIBIR_CTES", chkExibirCtes.isSelectedFlag());
        h.put("EXIBIR_PRE_RPS", chkExibirPreRps.isSelectedFlag());
        h.put("EXIBIR_CONSUMOS", chkExibirConsumos.isSelectedFlag());
        h.put("EXIBIR_ADIANTAMENTOS", chkExibirAdiantamentos.isSelectedFlag());
        h.put("EXIBIR_OUTROS_EVENTOS", chkExibirOutrosEventos.isSelectedFlag());
        h.put("IMPRIMIR_FECHO_CADA_FOLHA", chkImprimirFechoCadaFolha.isSelectedFlag());
        h.put("FECHO_SUPERIOR", completaFechoRelatorioFrame1.getResult());
        h.put("FECHO_INFERIOR", completaFechoRelatorioFrame2.getResult());

        // Every link of this chain is dereferenced. A company lacking an address, city or UF
        // throws NullPointerException, which print turns into the generic error.
        Endereco end = StaticObjects.getLogedEmpresa().getPessoa().getEndereco();
        h.put("ENDERECO_EMP", end.getLogradouro());
        h.put("BAIRRO_EMP", end.getBairro());
        h.put("NUMERO_EMP", end.getNumero());
        h.put("CEP_EMP", end.getCep());
        h.put("COMPLEMENTO_EMP", end.getComplemento());
        h.put("CIDADE_EMP", end.getCidade().getDescricao());
        h.put("UF_EMP", end.getCidade().getUf().getSigla());

        printRelatorio(h, op, l);
    }

    /**
     * Routes output by mode. In per-agregado mode each row gets its own report, plus files when
     * saving. Otherwise one report is built from the whole list.
     */
    private void printRelatorio(HashMap h, int op, List<ListagemTranspAgregado> l) throws ExceptionService, UnsupportedEncodingException, FileNotFoundException, IOException, ExceptionExportRelatorio {
        if (chkGerarAgregadoArquivo.isSelected()) {
            for (ListagemTranspAgregado t : l) {
                // For each agregado the report comes first, then the XML. With saving on, an
                // agregado named A leaves A.pdf and then A.xml in the directory. A failure in
                // either stops the loop, and files for earlier agregados remain.
                verificarCaminhoRelatorio(h, op, t);
                gerarArquivoXml(t);
            }
            // Shown once after the loop, not once per file, and only in saving mode. It also
            // appears when the list was empty.
            if (chkSalvarDadosArquivoXml.isSelected()) {
                DialogsHelper.showInfo("Arquivo gerado com sucesso!");
            }
        } else {
            // One report over the whole list, exported through RelatorioService with the op chosen
            // on the print panel.
            caminhoRelatorioList(h, op, l);
        }
    }

    /**
     * In saving mode this builds a JasperPrint for this one agregado and exports it as a PDF into
     * the chosen directory. Otherwise it hands the agregado to caminhoRelatorioObject, which
     * honours op.
     */
    private void verificarCaminhoRelatorio(HashMap h, int op, ListagemTranspAgregado t) throws ExceptionService, IOException, ExceptionExportRelatorio {
        if (chkSalvarDadosArquivoXml.isSelected()) {
            Collection lista = new ArrayList();
            String caminho = "";
            // Only the folder differs between the two templates; the file name is the same. The
            // else branch also covers the case where neither radio button is selected.
            if (rdbRelatorioCompleto.isSelected()) {
                // instance is called for the logged company before the static getPathReports is
                // read, in every branch; keep that order when editing the paths.
                CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
                caminho = CoreReportUtil.getPathReports() + "transportes" + File.separator + "listagens" + File.separator + "valorliquidocteagregado" + File.separator + "LISTAGEM_VALOR_LIQUIDO_CTE_AGREGADO.jasper";
            } else {
                CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
                caminho = CoreReportUtil.getPathReports() + "transportes" + File.separator + "listagens" + File.separator + "valorliquidocteagregadosimplicado" + File.separator + "LISTAGEM_VALOR_LIQUIDO_CTE_AGREGADO.jasper";
            }
            // A one-element collection as the data source keeps each PDF limited to this agregado.
            lista.add(t);
            CoreRequestContext relatorio = new CoreRequestContext();
            relatorio.setAttribute("path", caminho);
            relatorio.setAttribute("parametros", h);
            relatorio.setAttribute("dados", lista);
            // The template path, the shared parameter map and the one-element data go to
            // getJasperPrintDataSource. The JasperPrint it returns is wrapped in DataOutputBI for
            // the PDF exporter.
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getCoreReportService().execute(relatorio, "getJasperPrintDataSource");
            // The file name comes from getNomeTranspAgregado. Two agregados with the same
            // name write to the same path, and the later one replaces the earlier. Path
            // separators and other characters invalid in file names are replaced.
            File arquivo = new File(txtLocalGeracaoArquivo.getText() + File.separator + nomeArquivo(t) + ".pdf");
            DataOutputBI out = new DataOutputBI(jp);
            // op is not consulted in this branch: saving mode always exports a PDF file, whatever
            // print option was picked.
            CoreUtilityFactory.getUtilityJasperReports().export(new FormImpressaoExporterPDF(), out, arquivo);
        } else {
            caminhoRelatorioObject(h, op, t);
        }
    }

    /**
     * Exports one agregado's report with the selected template and the print panel's op. It is
     * reached once per agregado when per-agregado mode is on and saving is off.
     */
    private void caminhoRelatorioObject(HashMap h, int op, ListagemTranspAgregado t) throws ExceptionService {
        if (rdbRelatorioCompleto.isSelected()) {
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "transportes" + File.separator + "listagens" + File.separator + "valorliquidocteagregado" + File.separator + "LISTAGEM_VALOR_LIQUIDO_CTE_AGREGADO.jasper", h, op, t);
        } else {
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "transportes" + File.separator + "listagens" + File.separator + "valorliquidocteagregadosimplicado" + File.separator + "LISTAGEM_VALOR_LIQUIDO_CTE_AGREGADO.jasper", h, op, t);
        }
    }

    /**
     * Whole-list counterpart of caminhoRelatorioObject, passing the list itself as the data
     * source.
     */
    private void caminhoRelatorioList(HashMap h, int op, List l) throws ExceptionService {
        if (rdbRelatorioCompleto.isSelected()) {
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "transportes" + File.separator + "listagens" + File.separator + "valorliquidocteagregado" + File.separator + "LISTAGEM_VALOR_LIQUIDO_CTE_AGREGADO.jasper", h, op, l);
        } else {
            CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
            RelatorioService.exportDataSource(CoreReportUtil.getPathReports() + "transportes" + File.separator + "listagens" + File.separator + "valorliquidocteagregadosimplicado" + File.separator + "LISTAGEM_VALOR_LIQUIDO_CTE_AGREGADO.jasper", h, op, l);
        }
    }

    /**
     * Checks run in screen order and stop at the first failure, showing its message. Only selected
     * filters are checked, so a switched-off filter with empty inputs passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarDataPagamento.isSelected()) {
            if (pnlDataPagamento.getDataInicial() == null) {
                DialogsHelper.showError("Informe a Data de Pagamento Inicial!");
                return false;
            }
            if (pnlDataPagamento.getDataFinal() == null) {
                DialogsHelper.showError("Informe a Data de Pagamento Final!");
                return false;
            }
        }
        if (chkFiltrarTransportadorAgregado.isSelected()) {
            // No message is shown here; pnlTransportadorAgregado.isValidInfo alone decides.
            if (!pnlTransportadorAgregado.isValidInfo()) {
                return false;
            }
        }
        if (chkFiltrosEventosDesconto.isSelected()) {
            if (tblEventos.getObjects().isEmpty()) {
                DialogsHelper.showError("Informe ao menos um Evento de Desconto!");
                return false;
            }
        }
        if (chkFiltrosComponenteFreteNaoCompoemCalculo.isSelected()) {
            if (tblComponenteFreteNaoCompoemCalculo.getObjects().isEmpty()) {
                DialogsHelper.showError("Informe ao menos um Componente de Frete que não irar compor o Cálculo!");
                return false;
            }
        }
        if (chkSalvarDadosArquivoXml.isSelected()) {
            // A path made only of spaces counts as empty after trim.
            if (txtLocalGeracaoArquivo.getText() == null || txtLocalGeracaoArquivo.getText().trim().length() <= 0) {
                DialogsHelper.showError("Informe o caminho a ser salvo os arquivos!");
                return false;
            }
            File arquivo = new File(txtLocalGeracaoArquivo.getText());
            // isDirectory is false both for a missing path and for a regular file, so both are
            // refused. Write access is not tested before printing.
            if (!arquivo.isDirectory()) {
                DialogsHelper.showError("Não existe o caminho a ser salvo os arquivos, informe outro caminho!");
                return false;
            }
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkSalvarDadosArquivoXml)) {
            habilitarDesabilitarCampo();
        } else if (e.getSource().equals(chkFiltrosEventosDesconto)) {
            pesquisarEventos();
        } else if (e.getSource().equals(btnAdicionarEventos)) {
            adicionarEventos();
        } else if (e.getSource().equals(btnAdicionarComponenteFreteNaoCompoemCalculo)) {
            adicionarComponenteFretes();
        } else if (e.getSource().equals(btnPesquisarLocalGeracaoArquivo)) {
            pesquisarDiretorio();
        }
    }

    /**
     * Reloads the last stored directory into the field every time the checkbox changes. Saving
     * needs per-agregado mode, so turning saving on forces chkGerarAgregadoArquivo on and locks
     * it. Turning saving off clears and unlocks that option, even if the user had selected it
     * before.
     */
    private void habilitarDesabilitarCampo() {
        txtLocalGeracaoArquivo.setText(MentorProperties.getInstance().getLastDirectoryExportArquivoAgreg());
        if (chkSalvarDadosArquivoXml.isSelected()) {
            chkGerarAgregadoArquivo.setSelected(true);
            chkGerarAgregadoArquivo.setEnabled(false);
        } else {
            chkGerarAgregadoArquivo.setSelected(false);
            chkGerarAgregadoArquivo.setEnabled(true);
        }
    }

    /**
     * Cancelling the chooser returns null and leaves the field and the stored directory unchanged.
     * A chosen directory is stored so habilitarDesabilitarCampo can reload it later.
     */
    private void pesquisarDiretorio() {
        File selected = ContatoFileChooserUtilities.getDirectoryToSave("local_arquivo");
        if (selected != null) {
            txtLocalGeracaoArquivo.setText(selected.getAbsolutePath());
            MentorProperties.getInstance().setLastDirectoryExportArquivoAgreg(txtLocalGeracaoArquivo.getText());
        }
    }

    /**
     * Does nothing unless saving is on. Otherwise it asks the service for gerarXmlCteValorLiquido
     * elements for this agregado and wraps them under a Mentor root with the CNPJ element first.
     * It writes them as nomeArquivo(t).xml in UTF-8, replacing any existing file of that name.
     */
    private void gerarArquivoXml(ListagemTranspAgregado t) throws UnsupportedEncodingException, FileNotFoundException, IOException, ExceptionService {
        if (chkSalvarDadosArquivoXml.isSelected()) {
            // The returned list is added directly as child content, so in JDOM each item must be
            // Content with no other parent, or addContent throws IllegalAddException.
            List lista = (List) CoreServiceFactory.getServicePagtoTransportadorAgregado().execute(requestContext(t), "gerarXmlCteValorLiquido");
            Element mentor1 = new Element("Mentor");
            mentor1.addContent(new Element("CNPJ").setText(t.getCnpj()));
            mentor1.addContent(lista);
            Document doc = new Document();
            doc.setRootElement(mentor1);
            // The stream is opened before the try. If opening fails there is nothing to close, and
            // the exception propagates to print. UTF8 is a Java alias for UTF-8.
            Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(txtLocalGeracaoArquivo.getText() + File.separator + nomeArquivo(t) + ".xml"), "UTF8"));
            try {
                XMLOutputter xout = new XMLOutputter();
                xout.output(doc, out);
                // XMLOutputter with no Format uses its raw default. flush, then close in finally,
                // keeps the file handle released even when output throws.
                out.flush();
            } finally {
                out.close();
            }
        }
    }

    /**
     * Gives the base name shared by the PDF and the XML. String.valueOf turns a null name into the
     * text null. Example: ABC/XYZ: Ltda becomes ABC_XYZ_ Ltda, because the slash and the colon
     * each become an underscore.
     */
    private String nomeArquivo(ListagemTranspAgregado t) {
        return String.valueOf(t.getNomeTranspAgregado()).replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * Only the agregado and the payment-date filter go to the XML service; the event and component
     * lists are not sent.
     */
    private CoreRequestContext requestContext(ListagemTranspAgregado t) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("listagemTranspAgregado", t);
        r.setAttribute("filtrarDataPagamento", chkFiltrarDataPagamento.isSelectedFlag());
        r.setAttribute("dataPagamentoInicial", pnlDataPagamento.getDataInicial());
        r.setAttribute("dataPagamentoFinal", pnlDataPagamento.getDataFinal());
        return r;
    }

    /**
     * Searches only when the filter ends up selected. It loads active events whose tipoEvento and
     * infEventoAutList are both 1, ordered by descricao, and appends them to tblEventos.
     * Unchecking hides the panel but leaves existing rows, which print still sends as listEventos.
     */
    private void pesquisarEventos() {
        try {
            if (chkFiltrosEventosDesconto.isSelected()) {
                BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getEventoTranspAgregadoDAO().getVOClass());
                b.and().equal("ativo", Short.valueOf("1"));
                b.and().equal("tipoEvento", Short.valueOf("1"));
                b.and().equal("infEventoAutList", Short.valueOf("1"));
                b.ascend("descricao");
                List evento = Service.executeSearch(b);
                tblEventos.addRows(evento, true);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Eventos!");
        }
    }

    private void adicionarEventos() {
        // The manual finder filters on ativo and tipoEvento equal to 1 but not on
        // infEventoAutList, so it can offer events that pesquisarEventos does not preload.
        List eventos = FinderFrame.find(DAOFactory.getInstance().getEventoTranspAgregadoDAO(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf("1")), new BaseFilter("tipoEvento", EnumConstantsCriteria.EQUAL, Short.valueOf("1"))}));
        tblEventos.addRows(eventos, true);
    }

    private void adicionarComponenteFretes() {
        // The finder is limited to active freight components. The chosen rows are appended to the
        // component table, which print sends as listComponenteFretes.
        List componenteFretes = FinderFrame.find(CoreDAOFactory.getInstance().getDAOComponenteFrete(), Arrays.asList(new BaseFilter[]{new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf("1"))}));
        tblComponenteFreteNaoCompoemCalculo.addRows(componenteFretes, true);
    }

}
