/*
 * Builds a Swing filter form for a report that lists service orders by asset, then turns the
 * user's choices into a report request. initComponents creates and lays out the widgets, and
 * initFields then wires them up: it sets this panel as the print panel's listener, links each
 * filter checkbox to its range panel, gives each entity finder its DAO and preselects the Todas
 * status. isValidBeforePrint rejects a relationship filter that is ticked but has an open end.
 * print copies every checkbox, range, status choice and footer into a CoreRequestContext, asks the
 * service-order service for a JasperPrint and exports it with the chosen output option.
 */
package mentor.gui.frame.manutencequipamentos.relatorios;

import com.touchcomp.basementor.constants.enums.ordemservico.EnumConstStatusOrdemServico;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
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
import mentor.gui.components.swing.rangeentityfinder.especificos.centrocusto.CentroCustoRangeEntityFinder;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemOrdemServicoPorAtivoFrame extends JPanel implements PrintReportListener {

    /**
     * Used only by print, to log the service exception after the error dialog has been shown.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    /**
     * Filter checkboxes. print sends each one's isSelectedFlag value as a FILTRAR_* attribute, and
     * isValidBeforePrint reads isSelected on the five relationship checkboxes.
     */
    private ContatoCheckBox chcFiltrarCentroCusto;
    private ContatoCheckBox chcFiltrarDataCadastro;
    private ContatoCheckBox chcFiltrarDataEmissao;
    private ContatoCheckBox chcFiltrarDataPrevisao;
    private ContatoCheckBox chcFiltrarEquipamento;
    private ContatoCheckBox chcFiltrarSetorExecutante;
    private ContatoCheckBox chcFiltrarTipoAtivo;
    private ContatoCheckBox chcFiltrarTipoServico;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoButtonGroup groupStatus;
    /**
     * Cost-centre range finder. Unlike the other finders, it is read through
     * getCurrentObjectInicial/Final, and print turns missing ends into fixed numeric bounds.
     */
    private CentroCustoRangeEntityFinder pnlCentroCusto;
    /**
     * Date range pickers. print sends their start and end dates whether or not the matching
     * checkbox is ticked, and no check in isValidBeforePrint covers them.
     */
    private ContatoRangeDateField pnlDataCadastro;
    private ContatoRangeDateField pnlDataEmissao;
    private ContatoRangeDateField pnlDataPrevisao;
    /**
     * Generic range finders for setor executante, ativo, tipo de ativo and tipo de serviço. They
     * have no DAO until initFields calls setBaseDAO on them.
     */
    private RangeEntityFinderFrame pnlEquipamento;
    /**
     * Bordered single-row header panels, one per filter, each holding only its checkbox.
     */
    private ContatoPanel pnlFiltrarCentroCusto;
    private ContatoPanel pnlFiltrarDataCadastro;
    private ContatoPanel pnlFiltrarDataEmissao;
    private ContatoPanel pnlFiltrarDataPrevisao;
    private ContatoPanel pnlFiltrarEquipamento;
    private ContatoPanel pnlFiltrarSetorExecutante;
    private ContatoPanel pnlFiltrarTipoAtivo;
    private ContatoPanel pnlFiltrarTipoServico;
    private RangeEntityFinderFrame pnlSetorExecutante;
    private ContatoPanel pnlStatus;
    private RangeEntityFinderFrame pnlTipoAtivo;
    private RangeEntityFinderFrame pnlTipoServico;
    private PrintReportPanel printReportPanel1;
    /**
     * Status radio buttons. They share groupStatus, so at most one is selected, and print maps the
     * selection to the STATUS attribute.
     */
    private ContatoRadioButton rdbAbertas;
    private ContatoRadioButton rdbCanceladas;
    private ContatoRadioButton rdbFechadas;
    private ContatoRadioButton rdbTodas;

    /**
     * initFields must run after initComponents, because it dereferences the components that
     * initComponents creates; reversing the two calls would throw a NullPointerException.
     */
    public ListagemOrdemServicoPorAtivoFrame() {
        initComponents();
        initFields();
    }

    /**
     * Every child is placed in column 0 of one GridBagLayout, and its gridy sets the visual order
     * regardless of the order in which it is added. Rows 0–5 hold header/date pairs for cadastro,
     * emissão and previsão. Rows 6–15 hold header/finder pairs for setor executante, ativo, tipo
     * de ativo, tipo de serviço and centro de custo. Row 16 holds status, row 17 the footer panel
     * and row 18 the print panel.
     */
    private void initComponents() {

        groupStatus = new ContatoButtonGroup();
        pnlSetorExecutante = new RangeEntityFinderFrame();
        pnlFiltrarSetorExecutante = new ContatoPanel();
        chcFiltrarSetorExecutante = new ContatoCheckBox();
        pnlFiltrarEquipamento = new ContatoPanel();
        chcFiltrarEquipamento = new ContatoCheckBox();
        pnlEquipamento = new RangeEntityFinderFrame();
        pnlFiltrarTipoAtivo = new ContatoPanel();
        chcFiltrarTipoAtivo = new ContatoCheckBox();
        pnlTipoAtivo = new RangeEntityFinderFrame();
        pnlFiltrarTipoServico = new ContatoPanel();
        chcFiltrarTipoServico = new ContatoCheckBox();
        pnlTipoServico = new RangeEntityFinderFrame();
        pnlFiltrarCentroCusto = new ContatoPanel();
        chcFiltrarCentroCusto = new ContatoCheckBox();
        pnlCentroCusto = new CentroCustoRangeEntityFinder();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        pnlDataPrevisao = new ContatoRangeDateField();
        pnlFiltrarDataPrevisao = new ContatoPanel();
        chcFiltrarDataPrevisao = new ContatoCheckBox();
        pnlDataEmissao = new ContatoRangeDateField();
        pnlDataCadastro = new ContatoRangeDateField();
        pnlFiltrarDataCadastro = new ContatoPanel();
        chcFiltrarDataCadastro = new ContatoCheckBox();
        pnlFiltrarDataEmissao = new ContatoPanel();
        chcFiltrarDataEmissao = new ContatoCheckBox();
        pnlStatus = new ContatoPanel();
        rdbAbertas = new ContatoRadioButton();
        rdbFechadas = new ContatoRadioButton();
        rdbCanceladas = new ContatoRadioButton();
        rdbTodas = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        // Anchor 11 is GridBagConstraints.NORTH, and the 5-pixel top inset separates this row from
        // the one above. Most rows below repeat this pattern.
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlSetorExecutante, gridBagConstraints);

        pnlFiltrarSetorExecutante.setBorder(BorderFactory.createTitledBorder(""));
        // Header panels get the same 652×30 minimum and preferred size, so every header row lines
        // up at one width.
        pnlFiltrarSetorExecutante.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarSetorExecutante.setPreferredSize(new Dimension(652, 30));

        chcFiltrarSetorExecutante.setText("Filtrar Setor Executante");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Fill 2 is HORIZONTAL and anchor 18 is NORTHWEST. Because the header panel has one
        // column, any positive weightx, whether 1.0 here or 0.1 elsewhere, gives the checkbox all
        // the spare width.
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarSetorExecutante.add(chcFiltrarSetorExecutante, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarSetorExecutante, gridBagConstraints);

        pnlFiltrarEquipamento.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEquipamento.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarEquipamento.setPreferredSize(new Dimension(652, 30));

        chcFiltrarEquipamento.setText("Filtrar Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarEquipamento.add(chcFiltrarEquipamento, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEquipamento, gridBagConstraints);

        // The ativo finder goes in row 9, directly under its header in row 8. Each finder sits one
        // row below its header in the same way.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEquipamento, gridBagConstraints);

        pnlFiltrarTipoAtivo.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoAtivo.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTipoAtivo.setPreferredSize(new Dimension(652, 30));

        chcFiltrarTipoAtivo.setText("Filtrar Tipo de Ativo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        pnlFiltrarTipoAtivo.add(chcFiltrarTipoAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoAtivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoAtivo, gridBagConstraints);

        pnlFiltrarTipoServico.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarTipoServico.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarTipoServico.setPreferredSize(new Dimension(652, 30));

        chcFiltrarTipoServico.setText("Filtrar Tipo de Serviço");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarTipoServico.add(chcFiltrarTipoServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarTipoServico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoServico, gridBagConstraints);

        pnlFiltrarCentroCusto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroCusto.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarCentroCusto.setPreferredSize(new Dimension(652, 30));

        chcFiltrarCentroCusto.setText("Filtrar Centro Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 0.1;
        pnlFiltrarCentroCusto.add(chcFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCentroCusto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        // The print panel is the only child with nonzero weighty, so all spare vertical space goes
        // to row 18. The filter rows above therefore stay packed at the top instead of spreading
        // out.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        // The date pickers set only a 652×80 minimum size, with no preferred size, anchor or
        // inset. They use the default CENTER anchor and sit flush against their header row.
        pnlDataPrevisao.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlDataPrevisao, gridBagConstraints);

        pnlFiltrarDataPrevisao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataPrevisao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataPrevisao.setPreferredSize(new Dimension(652, 30));

        chcFiltrarDataPrevisao.setText("Filtrar Data Previsão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataPrevisao.add(chcFiltrarDataPrevisao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataPrevisao, gridBagConstraints);

        pnlDataEmissao.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlDataEmissao, gridBagConstraints);

        // Data cadastro is declared after emissão and previsão in the code, but gridy 1 puts it
        // directly under its header in row 0, at the top of the form.
        pnlDataCadastro.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDataCadastro, gridBagConstraints);

        pnlFiltrarDataCadastro.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataCadastro.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataCadastro.setPreferredSize(new Dimension(652, 30));

        chcFiltrarDataCadastro.setText("Filtrar Data Cadastro");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataCadastro.add(chcFiltrarDataCadastro, gridBagConstraints);

        // The top row has no inset and keeps the default anchor, unlike the other header rows.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(pnlFiltrarDataCadastro, gridBagConstraints);

        pnlFiltrarDataEmissao.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarDataEmissao.setMinimumSize(new Dimension(652, 30));
        pnlFiltrarDataEmissao.setPreferredSize(new Dimension(652, 30));

        chcFiltrarDataEmissao.setText("Filtrar Data Emissão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarDataEmissao.add(chcFiltrarDataEmissao, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = 11;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarDataEmissao, gridBagConstraints);

        // Inside the status panel, Fechadas is fixed at column 0, row 1 and Todas at column 1, row
        // 1. Abertas and Canceladas use RELATIVE positions. All four use anchor 23,
        // FIRST_LINE_START.
        pnlStatus.setBorder(BorderFactory.createTitledBorder("Status"));

        // Adding each radio button to groupStatus before placing it makes the four mutually
        // exclusive.
        groupStatus.add(rdbAbertas);
        rdbAbertas.setText("Abertas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlStatus.add(rdbAbertas, gridBagConstraints);

        groupStatus.add(rdbFechadas);
        rdbFechadas.setText("Fechadas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        pnlStatus.add(rdbFechadas, gridBagConstraints);

        groupStatus.add(rdbCanceladas);
        rdbCanceladas.setText("Canceladas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        pnlStatus.add(rdbCanceladas, gridBagConstraints);

        groupStatus.add(rdbTodas);
        rdbTodas.setText("Todas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        pnlStatus.add(rdbTodas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlStatus, gridBagConstraints);
    }

    /**
     * Collects every filter into one CoreRequestContext and runs the service operation
     * "gerarListagemOrdemServicoPorEquipamento". The result is cast to JasperPrint and handed to
     * RelatorioService.export together with the op value from the caller. Each filter is sent as a
     * flag plus start and end values, and the values are sent even when the flag is off. print
     * does not repeat the checks in isValidBeforePrint, so finder ends may reach the service as
     * null.
     */
    @Override
    public void print(String name, int op) {

        CoreRequestContext request = new CoreRequestContext();

        // Date filters send the picker dates exactly as they are. Any null start or end is left
        // for the service to handle.
        request.setAttribute("FILTRAR_DATA_CADASTRO", chcFiltrarDataCadastro.isSelectedFlag());
        request.setAttribute("DATA_CADASTRO_INICIAL", pnlDataCadastro.getDataInicial());
        request.setAttribute("DATA_CADASTRO_FINAL", pnlDataCadastro.getDataFinal());

        request.setAttribute("FILTRAR_DATA_EMISSAO", chcFiltrarDataEmissao.isSelectedFlag());
        request.setAttribute("DATA_EMISSAO_INICIAL", pnlDataEmissao.getDataInicial());
        request.setAttribute("DATA_EMISSAO_FINAL", pnlDataEmissao.getDataFinal());

        request.setAttribute("FILTRAR_DATA_PREVISAO", chcFiltrarDataPrevisao.isSelectedFlag());
        request.setAttribute("DATA_PREVISAO_INICIAL", pnlDataPrevisao.getDataInicial());
        request.setAttribute("DATA_PREVISAO_FINAL", pnlDataPrevisao.getDataFinal());

        request.setAttribute("FILTRAR_SETOR_EXECUTANTE", chcFiltrarSetorExecutante.isSelectedFlag());
        // The setor, ativo, tipo de ativo and tipo de serviço ranges are sent as the codes typed
        // into the finders, with no default when an end is empty.
        request.setAttribute("SETOR_EXECUTANTE_INICIAL", pnlSetorExecutante.getIdentificadorCodigoInicial());
        request.setAttribute("SETOR_EXECUTANTE_FINAL", pnlSetorExecutante.getIdentificadorCodigoFinal());

        request.setAttribute("FILTRAR_ATIVO", chcFiltrarEquipamento.isSelectedFlag());
        request.setAttribute("ATIVO_INICIAL", pnlEquipamento.getIdentificadorCodigoInicial());
        request.setAttribute("ATIVO_FINAL", pnlEquipamento.getIdentificadorCodigoFinal());

        request.setAttribute("FILTRAR_TIPO_ATIVO", chcFiltrarTipoAtivo.isSelectedFlag());
        request.setAttribute("TIPO_ATIVO_INICIAL", pnlTipoAtivo.getIdentificadorCodigoInicial());
        request.setAttribute("TIPO_ATIVO_FINAL", pnlTipoAtivo.getIdentificadorCodigoFinal());

        request.setAttribute("FILTRAR_TIPO_SERVICO", chcFiltrarTipoServico.isSelectedFlag());
        request.setAttribute("TIPO_SERVICO_INICIAL", pnlTipoServico.getIdentificadorCodigoInicial());
        request.setAttribute("TIPO_SERVICO_FINAL", pnlTipoServico.getIdentificadorCodigoFinal());

        request.setAttribute("FILTRAR_CENTRO_CUSTO", chcFiltrarCentroCusto.isSelectedFlag());
        // Missing cost-centre ends are replaced by 0 and 999999, which leaves that side of the
        // range open. For example, if only a final cost centre with identifier 42 is chosen, the
        // range sent is 0 to 42; if neither end is chosen, it is 0 to 999999.
        request.setAttribute("CENTRO_CUSTO_INICIAL", pnlCentroCusto.getCurrentObjectInicial() == null ? 0L : pnlCentroCusto.getCurrentObjectInicial().getIdentificador().longValue());
        request.setAttribute("CENTRO_CUSTO_FINAL", pnlCentroCusto.getCurrentObjectFinal() == null ? 999999L : pnlCentroCusto.getCurrentObjectFinal().getIdentificador().longValue());

        request.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
        // The status radio buttons are checked in order: Abertas, Fechadas, then Canceladas. The
        // first selected one supplies its enum value. If none of these three is selected, which is
        // the case when Todas is selected (the default set in initFields), the literal short 3 is
        // sent.
        request.setAttribute("STATUS", rdbAbertas.isSelected() ? EnumConstStatusOrdemServico.ABERTO.getValue() : (rdbFechadas.isSelected() ? EnumConstStatusOrdemServico.FECHADA.getValue() : (rdbCanceladas.isSelected() ? EnumConstStatusOrdemServico.CANCELADO.getValue() : (short) 3)));
        // The default report parameters are built for the company returned by
        // StaticObjects.getLogedEmpresa, passing null as the argument, and are sent alongside the
        // filters.
        request.setAttribute("PARAMS", CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null));
        // The currently selected menu node from MenuDispatcher goes into the request along with
        // the filters.
        request.setAttribute("NODO", MenuDispatcher.getSelectedNodo());

        try {
            // The service call and the export share one try block, so a failure in either skips
            // the rest of the step.
            JasperPrint jasperPrint = (JasperPrint) ServiceFactory.getServiceOrdemServico().execute(request, "gerarListagemOrdemServicoPorEquipamento");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Checks the five relationship filters in a fixed order: setor executante, ativo, tipo de
     * ativo, tipo de serviço, then centro de custo. It returns false at the first ticked filter
     * that is missing either end, and shows only that filter's message. For example, if setor
     * executante is ticked with a start code but no end code, its dialog appears and the later
     * filters are not checked. Unticked filters and all date ranges pass without checks.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        if (chcFiltrarSetorExecutante.isSelected() && (pnlSetorExecutante.getIdentificadorCodigoInicial() == null || pnlSetorExecutante.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Setor Executante Inicial e Final!");
            return false;
        }

        if (chcFiltrarEquipamento.isSelected() && (pnlEquipamento.getIdentificadorCodigoInicial() == null || pnlEquipamento.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Ativo Inicial e Final!");
            return false;
        }

        if (chcFiltrarTipoAtivo.isSelected() && (pnlTipoAtivo.getIdentificadorCodigoInicial() == null || pnlTipoAtivo.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Tipo de Ativo Inicial e Final!");
            return false;
        }

        if (chcFiltrarTipoServico.isSelected() && (pnlTipoServico.getIdentificadorCodigoInicial() == null || pnlTipoServico.getIdentificadorCodigoFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro informe um identificador para o Tipo de Serviço Inicial e Final!");
            return false;
        }

        // The cost-centre check tests the selected objects, not typed codes, matching how print
        // reads this finder.
        if (chcFiltrarCentroCusto.isSelected() && (pnlCentroCusto.getCurrentObjectInicial() == null || pnlCentroCusto.getCurrentObjectFinal() == null)) {
            ContatoDialogsHelper.showError("Primeiro o Centro de Custo Inicial e Final!");
            return false;
        }

        return true;
    }

    /**
     * Runs once from the constructor, after initComponents. It registers this panel as the print
     * panel's listener, which is how the print panel reaches print and isValidBeforePrint. It also
     * sets an ACCESS client property on the panel.
     */
    private void initFields() {
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // Datas
        this.chcFiltrarDataCadastro.addComponentToControlVisibility(pnlDataCadastro, true);
        this.chcFiltrarDataEmissao.addComponentToControlVisibility(pnlDataEmissao, true);
        this.chcFiltrarDataPrevisao.addComponentToControlVisibility(pnlDataPrevisao, true);
        //Relacionamentos
        this.chcFiltrarSetorExecutante.addComponentToControlVisibility(pnlSetorExecutante, true);
        this.chcFiltrarEquipamento.addComponentToControlVisibility(pnlEquipamento, true);
        this.chcFiltrarTipoAtivo.addComponentToControlVisibility(pnlTipoAtivo, true);
        this.chcFiltrarTipoServico.addComponentToControlVisibility(pnlTipoServico, true);
        this.chcFiltrarCentroCusto.addComponentToControlVisibility(pnlCentroCusto, true);
        //Preenche os auto complete
        pnlSetorExecutante.setBaseDAO(DAOFactory.getInstance().getDAOSetorExecutante());
        pnlEquipamento.setBaseDAO(DAOFactory.getInstance().getDAOEquipamento());
        pnlTipoAtivo.setBaseDAO(DAOFactory.getInstance().getDAOTipoEquipamento());
        pnlTipoServico.setBaseDAO(DAOFactory.getInstance().getTipoServicoDAO());
        // Preselecting Todas means one status button is always selected from the start. A fresh
        // form therefore sends the literal 3 for STATUS.
        rdbTodas.setSelected(true);
    }

}
