/*
 * Edits one Recisao. Values move between screen and record through currentObjectToScreen and
 * screenToCurrentObject; the latter updates the shown record in place, creating one only when none
 * is shown, and totals the deductions and net from the event rows and the taxes already on the
 * record. calcular runs screenToCurrentObject first, replaces the event items with ones built from
 * the collaborator's fixed events, has RecisaoNovaUtilities compute the taxes and redraws the
 * screen. confirmAction saves the rescission and then the collaborator with the dismissal date
 * copied onto it. The option menu offers one entry, the unemployment-insurance file.
 */
package mentor.gui.frame.rh.recisao;

import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoMedias;
import com.touchcomp.basementor.constants.enums.evento.EnumConstEventoParamFolha;
import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EventoColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.MediaRecisaoColaborador;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDeleteButton;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.AutoCompleteSearchColaboradorEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.relatorios.RelatoriosBaseFrame;
import mentor.gui.frame.rh.geracaoarquivos.ArquivoSeguroDesempregoFrame;
import mentor.gui.frame.rh.recisao.homolognet.GeracaoArquivoHomolognetFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.recisao.model.ItemRescisaoColumnModel;
import mentor.gui.frame.rh.recisao.model.ItemRescisaoTableModel;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualAvisoPrevio;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualDemonstracaoCalculoMediaSalarial;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualPedidoDemissaoComAviso;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualPedidoDemissaoSemAviso;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualRescisao;
import mentor.gui.frame.rh.recisao.relatorios.RelatorioIndividualTermoQuitacao;
import mentor.gui.frame.rh.recisao.model.MediaDecAvisoColumnModel;
import mentor.gui.frame.rh.recisao.model.MediaDecAvisoTableModel;
import mentor.gui.model.OptionMenu;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.recisao.ServiceRecisao;
import mentor.utilities.movimentofolha.CalculoEventoUtilities;
import mentor.utilities.recisao.RecisaoNovaUtilities;
import mentor.utilities.geracaoarquivosrh.SeguroDesempregoUtilities;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

/**
 * The rescission of an employee: the dates (dismissal, leave, notice, payment), whether the
 * notice is paid, its events with their values and the totals of INSS, IRRF, FGTS and the net
 * amount. The values of the events that allow it can be typed; the net amount is the earnings
 * less the deductions. Complementary rescissions open here to be confirmed. The Homolognet file
 * of the rescission shown is generated from its panel. The averages of the 13th salary and notice
 * (an event with its reference and value) are added and removed in their table and saved with it.
 * A new rescission takes the collaborator (chosen in the collaborator finder), the dates and the
 * notice; Calcular builds and computes its events and taxes.
 */
public class RecisaoNovaFrame extends BasePanel implements OptionMenuClass {

    private ContatoCheckBox chkAvisoIndenizado;
    private ContatoTable tblItens;
    private ContatoTable tblMedias;
    private ContatoButton btnAdicionarMedia;
    private ContatoDeleteButton btnRemoverMedia;
    private AutoCompleteSearchColaboradorEntityFrame pnlColaborador;
    private ContatoButton btnCalcular;
    private ContatoDateTextField txtDataAfastamento;
    private ContatoDateTextField txtDataDemissao;
    private ContatoDateTextField txtDataFimAviso;
    private ContatoDateTextField txtDataInicioAviso;
    private ContatoDateTextField txtDataPagamento;
    private ContatoTextField txtDescricao;
    private ContatoIntegerTextField txtDiasAviso;
    private IdentificadorTextField txtIdentificador;
    private ContatoDoubleTextField txtVlrDescontos;
    private ContatoDoubleTextField txtVlrInss;
    private ContatoDoubleTextField txtVlrIrrf;
    private ContatoDoubleTextField txtVlrLiquido;
    private ContatoDoubleTextField txtVlrSaldoFgts;
    private GeracaoArquivoHomolognetFrame pnlHomolognet;

    public RecisaoNovaFrame() {
        initComponents();
        // The event table gets its model here, after initComponents; the averages table already
        // got its own inside initComponents.
        tblItens.setModel(new ItemRescisaoTableModel(new ArrayList()));
        tblItens.setColumnModel(new ItemRescisaoColumnModel());
        tblItens.setReadWrite();
    }

    /**
     * Lays the form on a grid where each labelled field takes two rows, label above field: rows 0
     * to 7 hold the data fields, the notice check box and Calcular, then the events table at row
     * 8, the totals at rows 9 and 10, the Homolognet panel at 11, the average buttons at 13, the
     * averages table at 14 and a filler at 15.
     */
    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        pnlColaborador = new AutoCompleteSearchColaboradorEntityFrame();
        txtDescricao = new ContatoTextField();
        txtDataDemissao = new ContatoDateTextField();
        txtDataAfastamento = new ContatoDateTextField();
        txtDataPagamento = new ContatoDateTextField();
        txtDataInicioAviso = new ContatoDateTextField();
        txtDataFimAviso = new ContatoDateTextField();
        txtDiasAviso = new ContatoIntegerTextField();
        chkAvisoIndenizado = new ContatoCheckBox();
        tblItens = new ContatoTable();
        txtVlrInss = new ContatoDoubleTextField();
        txtVlrIrrf = new ContatoDoubleTextField();
        txtVlrSaldoFgts = new ContatoDoubleTextField();
        txtVlrDescontos = new ContatoDoubleTextField();
        txtVlrLiquido = new ContatoDoubleTextField();

        setLayout(new GridBagLayout());

        addField("Identificador", txtIdentificador, 0, 0, 1, 80);
        addField("Colaborador", pnlColaborador, 1, 0, 4, 0);
        addField("Descrição", txtDescricao, 0, 2, 5, 500);
        addField("Data Demissão", txtDataDemissao, 0, 4, 1, 0);
        addField("Data Afastamento", txtDataAfastamento, 1, 4, 1, 0);
        addField("Data Pagamento", txtDataPagamento, 2, 4, 1, 0);
        addField("Início Aviso", txtDataInicioAviso, 0, 6, 1, 0);
        addField("Fim Aviso", txtDataFimAviso, 1, 6, 1, 0);
        addField("Dias Aviso", txtDiasAviso, 2, 6, 1, 0);
        chkAvisoIndenizado.setText("Aviso indenizado");
        // The check box and Calcular sit on row 7, beside the notice fields, with no label above
        // them.
        add(chkAvisoIndenizado, constraints(3, 7, 1, new Insets(0, 5, 0, 0)));
        btnCalcular = new ContatoButton();
        btnCalcular.setText("Calcular");
        btnCalcular.addActionListener(e -> calcular());
        add(btnCalcular, constraints(4, 7, 1, new Insets(0, 5, 0, 0)));

        JScrollPane scroll = new JScrollPane(tblItens);
        scroll.setBorder(BorderFactory.createTitledBorder("Eventos da Rescisão"));
        scroll.setMinimumSize(new Dimension(750, 200));
        scroll.setPreferredSize(new Dimension(750, 200));
        // The table spans all five columns and is held at 750 by 200 pixels as both minimum and
        // preferred size.
        add(scroll, constraints(0, 8, 5, new Insets(5, 5, 0, 0)));

        tblMedias = new ContatoTable();
        tblMedias.setModel(new MediaDecAvisoTableModel(new ArrayList()));
        tblMedias.setColumnModel(new MediaDecAvisoColumnModel());
        tblMedias.setReadWrite();
        btnAdicionarMedia = new ContatoButton();
        btnAdicionarMedia.setText("Adicionar Média");
        btnAdicionarMedia.addActionListener(e -> adicionarMedias());
        add(btnAdicionarMedia, constraints(0, 13, 1, new Insets(5, 5, 0, 0)));
        btnRemoverMedia = new ContatoDeleteButton();
        btnRemoverMedia.setText("Remover Média");
        // The remove button gets no listener here; it is handed to tblMedias through
        // addRemoveButton.
        tblMedias.addRemoveButton(btnRemoverMedia);
        add(btnRemoverMedia, constraints(1, 13, 1, new Insets(5, 5, 0, 0)));
        JScrollPane scrollMedias = new JScrollPane(tblMedias);
        scrollMedias.setBorder(BorderFactory.createTitledBorder("Médias de 13º e Aviso"));
        scrollMedias.setMinimumSize(new Dimension(750, 120));
        scrollMedias.setPreferredSize(new Dimension(750, 120));
        add(scrollMedias, constraints(0, 14, 5, new Insets(5, 5, 0, 0)));

        addField("INSS", txtVlrInss, 0, 9, 1, 0);
        addField("IRRF", txtVlrIrrf, 1, 9, 1, 0);
        addField("Saldo FGTS", txtVlrSaldoFgts, 2, 9, 1, 0);
        addField("Descontos", txtVlrDescontos, 3, 9, 1, 0);
        addField("Líquido", txtVlrLiquido, 4, 9, 1, 0);
        pnlHomolognet = new GeracaoArquivoHomolognetFrame();
        pnlHomolognet.setBorder(BorderFactory.createTitledBorder("Homolognet"));
        // Marks the Homolognet panel with the ACCESS client property, using a value different from
        // the 0 that the loop at the end of this method puts on the identifier and total fields.
        pnlHomolognet.putClientProperty("ACCESS", -10);
        add(pnlHomolognet, constraints(0, 11, 5, new Insets(5, 5, 0, 0)));
        // An empty label on the last row takes all the weight, so the spare room collects below
        // and to the right and the form stays at the top-left.
        GridBagConstraints filler = constraints(0, 15, 5, new Insets(0, 0, 0, 0));
        filler.weightx = 1.0;
        filler.weighty = 1.0;
        add(new ContatoLabel(), filler);

        // The identifier and the five total fields are marked with the ACCESS client property 0.
        for (JComponent c : new JComponent[]{txtIdentificador, txtVlrInss, txtVlrIrrf,
            txtVlrSaldoFgts, txtVlrDescontos, txtVlrLiquido}) {
            c.putClientProperty("ACCESS", 0);
        }
    }

    /**
     * Places a label at row y and its field at row y + 1, in the same column and span. A size of 0
     * keeps the field's own size; any other size fixes the field at that width and 18 pixels high,
     * e.g. 500 for the description.
     */
    private void addField(String label, Component field, int x, int y, int width, int size) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        add(lbl, constraints(x, y, width, new Insets(3, 5, 0, 0)));
        if (size > 0) {
            field.setMinimumSize(new Dimension(size, 18));
            field.setPreferredSize(new Dimension(size, 18));
        }
        add(field, constraints(x, y + 1, width, new Insets(0, 5, 0, 0)));
    }

    /**
     * The caller chooses the insets; every cell is anchored at its top-left corner.
     */
    private GridBagConstraints constraints(int x, int y, int width, Insets insets) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = insets;
        return c;
    }

    /**
     * An average of the 13th salary and notice for each event chosen in the search, its value to
     * be typed.
     */
    private void adicionarMedias() {
        // One average is added for each event kind chosen in the finder, none if nothing is
        // chosen. Each is flagged for a typed value (informarValor 1), set as a value average of
        // the rescission calculation, and starts with reference and value 0.0.
        for (Object o : FinderFrame.find(DAOFactory.getInstance().getDAOTipoCalculoEvento())) {
            MediaRecisaoColaborador media = new MediaRecisaoColaborador();
            media.setTipoCalculoEvento((TipoCalculoEvento) o);
            media.setInformarValor((short) 1);
            media.setTipoEvento(EnumConstEventoMedias.MEDIA_VALOR.getValue());
            media.setTipoMedia(EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
            media.setReferencia(0.0);
            media.setValor(0.0);
            tblMedias.addRow(media);
        }
    }

    @Override
    public void currentObjectToScreen() {
        Recisao vo = (Recisao) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            pnlColaborador.setCurrentObject(vo.getColaborador());
            pnlColaborador.currentObjectToScreen();
            txtDescricao.setText(vo.getDescricao());
            txtDataDemissao.setCurrentDate(vo.getDataDemissao());
            txtDataAfastamento.setCurrentDate(vo.getDataAfastamento());
            txtDataPagamento.setCurrentDate(vo.getDataPagamento());
            txtDataInicioAviso.setCurrentDate(vo.getDataInicioAviso());
            txtDataFimAviso.setCurrentDate(vo.getDataFimAviso());
            txtDiasAviso.setInteger(vo.getDiasAviso());
            chkAvisoIndenizado.setSelectedFlag(vo.getAvisoIndenizado());
            tblItens.addRows(vo.getItemRescisao(), false);
            tblMedias.addRows(vo.getMediaRecisao(), false);
            txtVlrInss.setDouble(vo.getVlrInss());
            txtVlrIrrf.setDouble(vo.getVrlIrrf());
            txtVlrSaldoFgts.setDouble(vo.getVlrSaldoFgts());
            txtVlrDescontos.setDouble(vo.getVlrDescontos());
            txtVlrLiquido.setDouble(vo.getVlrLiquido());
        }
    }

    /**
     * Takes the collaborator, the description, the dates, the notice and its kind and the typed
     * event values (a new rescission when none is shown), and adds the events up again into the
     * deductions (with the taxes computed) and the net amount.
     */
    @Override
    public void screenToCurrentObject() {
        // An existing record is updated in place, so values not on the screen, such as the
        // twelfths and the 13th and vacation taxes, stay as they were; a new record gets the
        // logged company and the current moment as creation date.
        Recisao vo = (Recisao) currentObject;
        if (vo == null) {
            vo = new Recisao();
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
            currentObject = vo;
        }
        vo.setColaborador((Colaborador) pnlColaborador.getCurrentObject());
        vo.setDataDemissao(txtDataDemissao.getCurrentDate());
        vo.setDataAfastamento(txtDataAfastamento.getCurrentDate());
        vo.setDataInicioAviso(txtDataInicioAviso.getCurrentDate());
        vo.setDataFimAviso(txtDataFimAviso.getCurrentDate());
        vo.setDiasAviso(txtDiasAviso.getInteger());
        vo.setAvisoIndenizado(chkAvisoIndenizado.isSelectedFlag());
        vo.setDescricao(txtDescricao.getText());
        vo.setDataPagamento(txtDataPagamento.getCurrentDate());
        // The rows are copied into a new list before the record's list is cleared, so this works
        // even when the table's rows and the record's list are the same collection; the same holds
        // for the averages below.
        List itens = new ArrayList(tblItens.getObjects());
        vo.getItemRescisao().clear();
        vo.getItemRescisao().addAll(itens);
        List medias = new ArrayList(tblMedias.getObjects());
        vo.getMediaRecisao().clear();
        vo.getMediaRecisao().addAll(medias);
        double proventos = 0.0;
        double descontos = 0.0;
        // Every item is linked back to this record and a missing value counts as 0. An item is a
        // deduction when its event's tipoEvento equals EVENTO_DESCONTO; any other kind adds to the
        // earnings.
        for (Object o : vo.getItemRescisao()) {
            ItemMovimentoRescisao item = (ItemMovimentoRescisao) o;
            item.setRecisao(vo);
            double valor = item.getValor() != null ? item.getValor() : 0.0;
            if (EnumConstEventoParamFolha.EVENTO_DESCONTO.getValue().equals(item.getEventoColaborador().getTipoCalculoEvento().getEvento().getTipoEvento())) {
                descontos += valor;
            } else {
                proventos += valor;
            }
        }
        // The taxes are the sum of the six INSS and IRRF fields already on the record, each passed
        // through CalculoEventoUtilities.num; this method does not recompute them.
        double impostos = CalculoEventoUtilities.num(vo.getVlrInss()) + CalculoEventoUtilities.num(vo.getVlrInss13())
                + CalculoEventoUtilities.num(vo.getVrlIrrf()) + CalculoEventoUtilities.num(vo.getVlrIrrf13())
                + CalculoEventoUtilities.num(vo.getVlrIrrfFerias()) + CalculoEventoUtilities.num(vo.getVlrIrrfFeriasGozadas());
        // Both totals are rounded to 2 places, the net from the already rounded deductions; e.g.
        // earnings 5000.00, event deductions 300.00 and taxes 450.55 give 750.55 in deductions and
        // 4249.45 net.
        vo.setVlrDescontos(ContatoFormatUtil.arrredondarNumero(descontos + impostos, 2));
        vo.setVlrLiquido(ContatoFormatUtil.arrredondarNumero(proventos - vo.getVlrDescontos(), 2));
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblItens.clear();
    }

    @Override
    public boolean isValidBeforeSave() {
        Recisao vo = (Recisao) currentObject;
        if (vo == null) {
            DialogsHelper.showError("Nenhuma rescisão para salvar.");
            return false;
        }
        if (vo.getColaborador() == null) {
            DialogsHelper.showError("Informe o Colaborador!");
            return false;
        }
        if (vo.getDataPagamento() == null) {
            DialogsHelper.showError("Informe a Data de Pagamento!");
            txtDataPagamento.requestFocus();
            return false;
        }
        if (vo.getDataDemissao() != null && vo.getDataPagamento().before(vo.getDataDemissao())) {
            DialogsHelper.showError("A Data de Pagamento não pode ser anterior à Data de Demissão!");
            txtDataPagamento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Saves the rescission and gives its collaborator its dismissal date, which the later payrolls,
     * SEFIP and RAIS read from the collaborator.
     */
    @Override
    public void confirmAction() throws ExceptionService {
        // The base save runs first; if it throws, the collaborator is left untouched. Only after
        // it returns is the dismissal date copied to the collaborator, which is then saved on its
        // own.
        super.confirmAction();
        Recisao vo = (Recisao) currentObject;
        vo.getColaborador().setDataDemissao(vo.getDataDemissao());
        Service.simpleSave(DAOFactory.getInstance().getDAOColaborador(), vo.getColaborador());
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAORecisao();
    }

    @Override
    public void getFirstFocus() {
        txtDataPagamento.requestFocus();
    }

    /**
     * Imprimir: the notice, the salary averages, the resignation letters with and without notice,
     * the discharge term and the termination statement (TRCT) of the rescission shown. The panels
     * read that rescission when they are built, so one must be shown.
     */
    @Override
    public void print() throws ExceptionService {
        if (getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return;
        }
        // Each panel is registered under its title on the shared report frame, which is then
        // shown.
        RelatoriosBaseFrame relatorio = RelatoriosBaseFrame.getInstance();
        relatorio.putPanel("Aviso Prévio", new RelatorioIndividualAvisoPrevio());
        relatorio.putPanel("Demonstração Médias", new RelatorioIndividualDemonstracaoCalculoMediaSalarial());
        relatorio.putPanel("Pedido Demissão com Aviso", new RelatorioIndividualPedidoDemissaoComAviso());
        relatorio.putPanel("Pedido Demissão sem Aviso", new RelatorioIndividualPedidoDemissaoSemAviso());
        relatorio.putPanel("Termo de Quitação", new RelatorioIndividualTermoQuitacao());
        relatorio.putPanel("Termo de Rescisão", new RelatorioIndividualRescisao());
        relatorio.setVisible(true);
    }

    /**
     * Calcular: the items of the rescission are the collaborator's fixed events of the rescission
     * kind of calculation in force at the dismissal (ServiceRecisao's lookup), each valued by its
     * formula over the payroll's variables and DIAS_SALDO (the days of the dismissal's month, up to
     * 30), DIAS_AVISO (the notice days), AVOS_13 (twelfths of the year up to the dismissal) and
     * AVOS_FERIAS (twelfths since the last anniversary of the admission), a twelfth for each month
     * or 15 days or more of one; the dismissal is projected by an indemnified notice. Each item's
     * reference is the first of those its formula names (the days or twelfths the statement prints
     * with it), else 0. Then the taxes, deductions and net (RecisaoNovaUtilities).
     */
    private void calcular() {
        // Runs first so the collaborator, dates and notice typed on screen are on the record
        // before anything is computed.
        screenToCurrentObject();
        Recisao vo = (Recisao) currentObject;
        Colaborador colaborador = vo.getColaborador();
        if (colaborador == null || vo.getDataDemissao() == null) {
            DialogsHelper.showError("Informe o Colaborador e a Data de Demissão!");
            return;
        }
        try {
            // The end date includes the notice only when it is indemnified: a dismissal on the
            // 10th of a 31-day month with 30 notice days ends on the 9th of the next month;
            // otherwise the end is the dismissal itself.
            Date fim = vo.getDataDemissao();
            int diasAviso = vo.getDiasAviso() != null ? vo.getDiasAviso() : 0;
            if (Short.valueOf((short) 1).equals(vo.getAvisoIndenizado())) {
                fim = ToolDate.nextDays(fim, diasAviso);
            }
            // The 13th-salary count starts on 1 January of the end date's year, or at the
            // admission when that is later.
            Calendar inicio13 = Calendar.getInstance();
            inicio13.setTime(fim);
            inicio13.set(inicio13.get(Calendar.YEAR), Calendar.JANUARY, 1);
            Date inicioAno = colaborador.getDataAdmissao().after(inicio13.getTime()) ? colaborador.getDataAdmissao() : inicio13.getTime();
            // Steps the admission forward one year at a time and stops at the last anniversary not
            // after the end date: admitted on 20 June and ending on 9 April, it stops at 20 June
            // of the year before the end. The vacation count starts there.
            Calendar aquisitivo = Calendar.getInstance();
            aquisitivo.setTime(colaborador.getDataAdmissao());
            while (true) {
                aquisitivo.add(Calendar.YEAR, 1);
                if (aquisitivo.getTime().after(fim)) {
                    aquisitivo.add(Calendar.YEAR, -1);
                    break;
                }
            }
            vo.setNrAvosDec((double) avos(inicioAno, fim));
            vo.setNrAvosFerias((double) avos(aquisitivo.getTime(), fim));
            // DIAS_SALDO uses the real dismissal, not the projected end: a dismissal on the 31st
            // gives 30, on the 10th gives 10.
            Calendar demissao = Calendar.getInstance();
            demissao.setTime(vo.getDataDemissao());
            Map<String, Double> variaveis = new HashMap<>();
            variaveis.put("DIAS_SALDO", (double) Math.min(demissao.get(Calendar.DAY_OF_MONTH), 30));
            variaveis.put("DIAS_AVISO", (double) diasAviso);
            variaveis.put("AVOS_13", vo.getNrAvosDec());
            variaveis.put("AVOS_FERIAS", vo.getNrAvosFerias());
            // The fixed events come from ServiceRecisao for the collaborator, the dismissal date
            // and the RH company held by StaticObjects.
            List eventos = (List) ServiceFactory.getServiceRecisao().execute(CoreRequestContext.newInstance().setAttribute("colaborador", colaborador)
                    .setAttribute("dataParametro", vo.getDataDemissao()).setAttribute("empresaRh", StaticObjects.getEmpresaRh()),
                    ServiceRecisao.FIND_EVENTOS_FIXOS_COLABORADORES);
            // The old items are dropped. Events with no kind of calculation, or whose calculation
            // is not of the rescission payroll, are skipped.
            vo.getItemRescisao().clear();
            for (Object o : eventos) {
                EventoColaborador evento = (EventoColaborador) o;
                TipoCalculoEvento tipo = evento.getTipoCalculoEvento();
                if (tipo.getTipoCalculo() == null || !EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue().equals(tipo.getTipoCalculo().getTipoFolha())) {
                    continue;
                }
                // The value is the VALOR entry of the map the calculation returns. The formula is
                // upper-cased so the variable names are found whatever their case; a missing
                // formula becomes empty and gives reference 0.
                Double valor = (Double) CalculoEventoUtilities.calcularEvento(colaborador, tipo.getEvento(), null, 0, variaveis, null).get("VALOR");
                String formula = tipo.getEvento().getFormula() != null ? tipo.getEvento().getFormula().toUpperCase() : "";
                Double referencia = 0.0;
                // Names are tried in this fixed order and the first one in the formula whose value
                // is not 0 is kept; e.g. a formula using DIAS_SALDO with a dismissal on the 10th
                // gives reference 10, and one naming DIAS_AVISO and AVOS_13 with no notice days
                // falls through to the 13th twelfths.
                for (String nome : new String[]{"DIAS_SALDO", "DIAS_AVISO", "AVOS_13", "AVOS_FERIAS"}) {
                    referencia = referencia == 0.0 && formula.contains(nome) ? variaveis.get(nome) : referencia;
                }
                ItemMovimentoRescisao item = RecisaoNovaUtilities.createItemMovimentoRescisao(evento, valor, referencia, (short) 0, (short) 0);
                item.setRecisao(vo);
                vo.getItemRescisao().add(item);
            }
            // Taxes, deductions and net are computed on the record, then both tables are emptied
            // and refilled from it by currentObjectToScreen.
            RecisaoNovaUtilities.calculoImpostosRecisao(vo);
            tblItens.clear();
            tblMedias.clear();
            currentObjectToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Twelfths from the start to the end (both days counted): whole months, plus one for 15 days or
     * more left.
     */
    private static int avos(Date inicio, Date fim) {
        // Counts whole months by stepping one month at a time from the start while the step is not
        // after the day following the end. The leftover, from the last step to the end with both
        // days counted, adds one twelfth at 15 days or more: from 1 January to 9 April the steps
        // reach 1 April, 3 months, and 9 days left give 3; to 20 April the 20 days give 4; to 31
        // March exactly 3.
        Calendar c = Calendar.getInstance();
        c.setTime(inicio);
        int avos = 0;
        while (true) {
            c.add(Calendar.MONTH, 1);
            if (c.getTime().after(ToolDate.nextDays(fim, 1))) {
                c.add(Calendar.MONTH, -1);
                return CalculoEventoUtilities.dataDiff(c.getTime(), fim) + 1 >= 15 ? avos + 1 : avos;
            }
            avos++;
        }
    }

    @Override
    public List getOptions() {
        List options = new ArrayList();
        options.add(OptionMenu.newInstance().setIdOption(1).setTexto("Arquivo Seguro Desemprego"));
        return options;
    }

    @Override
    public void processOption(OptionMenu option) {
        // Only id 1 is handled; any other option does nothing.
        if (option.getIdOption() == 1) {
            arquivoSeguroDesemprego();
        }
    }

    /**
     * The unemployment-insurance file of the rescission shown, with the last three remunerations
     * given in their dialog (nothing when it is closed without generating), saved where chosen.
     */
    private void arquivoSeguroDesemprego() {
        // Does nothing without a shown record, when the dialog returns no remunerations, or when
        // no file is chosen; the suggested name is built from "segurodesemprego" with the txt
        // extension. Service and file errors are logged and shown.
        Recisao recisao = (Recisao) currentObject;
        if (recisao == null) {
            return;
        }
        try {
            HashMap remuneracoes = new ArquivoSeguroDesempregoFrame().AbrirPeriodo(recisao);
            if (remuneracoes.isEmpty()) {
                return;
            }
            File arquivo = ContatoFileChooserUtilities.getDirectoryAndFileToSave(CoreUtilityFactory.getUtilityFile().getFileName("segurodesemprego", "txt"));
            if (arquivo != null) {
                SeguroDesempregoUtilities.gerarArquivoSeguroDesemprego(arquivo, recisao, remuneracoes);
            }
        } catch (ExceptionService | IOException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }
}
