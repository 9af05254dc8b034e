/*
 * Builds a Swing panel that lists the vacation entries of the vacation period open in the main
 * body panel and prints, for the ticked rows, an individual vacation receipt and/or vacation
 * notice as Jasper reports. The constructor fills the table with every entry of the current
 * PeriodoFerias, each marked for printing. When the print component calls back, isValidBeforePrint
 * checks the record, menu node, screen state and report choice, and print then copies each ticked
 * entry, adjusts its salary, amount in words, averages and movement items, and collects the copies
 * in a new PeriodoFerias. That one object is the data source for each selected report, while the
 * table's own entries get their item lists back after each copy.
 */
package mentor.gui.frame.rh.ferias.relatorios;

import com.touchcomp.basementor.model.vo.FeriasColaborador;
import com.touchcomp.basementor.model.vo.ItemMovimentoFerias;
import com.touchcomp.basementor.model.vo.ItemMovimentoFolha;
import com.touchcomp.basementor.model.vo.MediaFeriasColaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.PeriodoFerias;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import contatocore.util.ContatoFormatUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.rh.ferias.model.ImpressaoFeriasColumnModel;
import mentor.gui.frame.rh.ferias.model.ImpressaoFeriasTableModel;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.movimentofolha.MovimentoFolhaUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Registers itself as the listener of printReportPanel3, so that panel's print action reaches
 * isValidBeforePrint and print here.
 */
public class ReciboFeriasRelatorioIndividual extends javax.swing.JPanel implements PrintReportListener {

    public ReciboFeriasRelatorioIndividual() {
        initComponents();
        // The menu node is captured once at construction; isValidBeforePrint tests this stored
        // value, not the node selected when printing.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel3.setListener(this);
        // Must run before addRows, because initComponents installs only a placeholder
        // DefaultTableModel; the real model holds rows shaped as {FeriasColaborador, Boolean}.
        initTable();
        // The body panel's content is cast to BasePanel and its current object to PeriodoFerias;
        // with no record open the table stays empty and no box is ticked.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() != null) {
            PeriodoFerias periodoFerias = ((PeriodoFerias) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject());
            tblFerias.addRows(createFerias(periodoFerias.getFeriasColaborador()), false);
            // Only the receipt is preselected; the notice box starts unticked.
            chcImprimirRecibo.setSelected(true);
        }
    }

    /**
     * Builds one PeriodoFerias from the ticked rows and exports it to each selected report; e is
     * handed to exportDataSource unchanged as the export choice.
     */
    @Override
    public void print(String string, int e) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            List<ItemMovimentoFerias> itemMovimentoOrdenado = new ArrayList<>();
            List<ItemMovimentoFerias> aux = new ArrayList<>();
            PeriodoFerias p = new PeriodoFerias();
            for (Object obj : tblFerias.getObjects()) {
                Object[] o = ((Object[]) obj);
                // Column 1 is the tick set by createFerias(List) or by the user; unticked rows are
                // skipped entirely.
                boolean imprimir = (Boolean) o[1];
                if (imprimir) {
                    FeriasColaborador newFerias = (FeriasColaborador) o[0];
                    FeriasColaborador ferias = new FeriasColaborador();
                    // Works on a copy so the salary and other values set below are applied to the
                    // printed object, not to the entry shown in the table.
                    ferias = createFerias(newFerias);
                    r.setAttribute("colaborador", ferias.getPeriodoAqFeriasColab().getColaborador());
                    r.setAttribute("periodo", ferias.getDataPagamento());
                    // The base salary is read from the table's entry, because createFerias does
                    // not copy the nominal salary onto the new object.
                    Double salarioBase = newFerias.getSalarioNominal();
                    // A worker whose salary type code is "1" always keeps the base salary; any
                    // other type gets the getMediaMaiorSalario value only when the company's
                    // vacation-for-variable-schedule flag is nonzero.
                    if (!ferias.getPeriodoAqFeriasColab().getColaborador().getTipoSalario().getCodigo().equals("1")
                            && !StaticObjects.getEmpresaRh().getFeriasHoristaJornadaVariavel().equals((short) 0)) {
                        Double salarioNominal = getMediaMaiorSalario(ferias);
                        ferias.setSalarioNominal(salarioNominal);
                    } else {
                        ferias.setSalarioNominal(salarioBase);
                    }
                    // The amount in words covers both net values together, e.g. 1800.00 from
                    // getVrLiquidoFerias plus 700.00 from getVlrLiquidoAddDec gives the words for
                    // 2500.00.
                    ferias.setValorFeriasPorExtenso(ContatoFormatUtil.numeroPorExtensoReais(ferias.getVrLiquidoFerias() + ferias.getVlrLiquidoAddDec()));
                    // Keeps the unadjusted base salary on the worker, so the report can show it
                    // even when the nominal salary was replaced above.
                    ferias.getPeriodoAqFeriasColab().getColaborador().setSalarioPeriodo(salarioBase);
                    // Guarantees the averages list has at least one row and orders it by event
                    // type and code.
                    ferias.setMediaFeriasColaborador(getMediasFerias(ferias.getMediaFeriasColaborador()));
                    // The unfiltered item list is kept so it can be put back on the table's entry
                    // once the copy has received the filtered list.
                    aux = ferias.getItemMovimentoFerias();
                    itemMovimentoOrdenado = lancamentosSemLiquidos(ferias.getItemMovimentoFerias());
                    // After dropping the excluded items, the remainder is put into the order given
                    // by MovimentoFolhaUtilities before printing.
                    itemMovimentoOrdenado = (List) MovimentoFolhaUtilities.getListaOrdenada(itemMovimentoOrdenado);
                    ferias.setItemMovimentoFerias(itemMovimentoOrdenado);
                    p.getFeriasColaborador().add(ferias);
                    // Gives the displayed entry its full item list again, so a later print starts
                    // from the same items.
                    newFerias.setItemMovimentoFerias(aux);
                }
            }
            p.setEmpresa(StaticObjects.getLogedEmpresa());
            // The period of the record shown, which the receipt and the notice print as "Período".
            p.setPeriodo(((PeriodoFerias) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject()).getPeriodo());
            // Both checks are independent: with both boxes ticked the same PeriodoFerias is
            // exported twice, once per report.
            if (chcImprimirRecibo.isSelected()) {
                RelatorioService.exportDataSource(getReport(), null, e, p);
            }
            if (chcImprimirAviso.isSelected()) {
                RelatorioService.exportDataSource(getReportAviso(), null, e, p);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("ERRO AO GERAR INDIVIDUAL:" + ex.getMessage());
        }

    }

    /**
     * Checks run in this order and stop at the first failure, showing its message and returning
     * false, so at most one error is shown per attempt.
     */
    @Override
    public boolean isValidBeforePrint(String string) {
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        }
        if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        }
        // Any body-panel state other than 0 blocks printing.
        if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        }
        if ((!chcImprimirAviso.isSelected()) && (!chcImprimirRecibo.isSelected())) {
            DialogsHelper.showError("Selecione um Tipo de Impressão");
            return false;
        }

        return true;
    }

    /**
     * Reads the menu selection at call time and is true only when the selected node has a single
     * report whose text is not blank after trimming.
     */
    public static boolean isSupported() {
        return (MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport() != null) && (MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0);
    }

    /**
     * The notice report is looked up in the individual-reports folder returned by CoreReportUtil.
     */
    public String getReportAviso() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_AVISO_FERIAS.jasper";
    }

    /**
     * The receipt report lives in the same folder as the notice.
     */
    public String getReport() {
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_RECIBO_FERIAS.jasper";
    }

    /**
     * An empty list receives one entry with value 0.0 so the averages section has a row; since a
     * one-element list is never compared, this entry, which has no event, never reaches the
     * comparator.
     */
    private List<MediaFeriasColaborador> getMediasFerias(List<MediaFeriasColaborador> mediaFeriasColaborador) {
        if (mediaFeriasColaborador.isEmpty()) {
            MediaFeriasColaborador m = new MediaFeriasColaborador();
            m.setValor(0.0);
            mediaFeriasColaborador.add(m);
        }
        mediaFeriasColaborador = ordenarMediaPorCodigo(mediaFeriasColaborador);
        return mediaFeriasColaborador;
    }

    /**
     * Keeps, in their original order, the items whose event calculation type differs from the
     * company's tpliquidoAddDec type and whose event code is not 1017; an item matching either
     * test is left out.
     */
    private List<ItemMovimentoFerias> lancamentosSemLiquidos(List<ItemMovimentoFerias> itemMovimentoFerias) {
        TipoCalculoEvento tipo = StaticObjects.getEmpresaRh().getTpliquidoAddDec();
        List<ItemMovimentoFerias> ret = new ArrayList<>();
        for (ItemMovimentoFerias item : itemMovimentoFerias) {
            if ((!item.getEventoColaborador().getTipoCalculoEvento().equals(tipo)
                    && !item.getEventoColaborador().getTipoCalculoEvento().getEvento().getCodigo().equals(1017L))) {
                ret.add(item);
            }
        }
        return ret;
    }

    /**
     * Sorts the list in place by event type, then by event code within the same type, e.g. (type
     * 1, code 30), (1, 10), (2, 5) becomes (1, 10), (1, 30), (2, 5).
     */
    private List<MediaFeriasColaborador> ordenarMediaPorCodigo(List<MediaFeriasColaborador> mediaFeriasColaborador) {
        Collections.sort(mediaFeriasColaborador, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                if (o1 instanceof ItemMovimentoFolha) {
                    MediaFeriasColaborador m = (MediaFeriasColaborador) o1;
                    MediaFeriasColaborador m2 = (MediaFeriasColaborador) o2;
                    Short tipoEvento = m.getEvento().getTipoEvento();
                    Short tipoEvento2 = m2.getEvento().getTipoEvento();
                    Long codigoEvento = m.getEvento().getCodigo();
                    Long codigoEvento2 = m2.getEvento().getCodigo();
                    if (tipoEvento.equals(tipoEvento2)) {
                        return codigoEvento.compareTo(codigoEvento2);
                    } else {
                        return tipoEvento.compareTo(tipoEvento2);
                    }
                } else {
                    MediaFeriasColaborador m = (MediaFeriasColaborador) o1;
                    MediaFeriasColaborador m2 = (MediaFeriasColaborador) o2;
                    Short tipoEvento = m.getEvento().getTipoEvento();
                    Short tipoEvento2 = m2.getEvento().getTipoEvento();
                    Long codigoEvento = m.getEvento().getCodigo();
                    Long codigoEvento2 = m2.getEvento().getCodigo();
                    if (tipoEvento.equals(tipoEvento2)) {
                        return codigoEvento.compareTo(codigoEvento2);
                    } else {
                        return tipoEvento.compareTo(tipoEvento2);
                    }
                }
            }
        });
        return mediaFeriasColaborador;
    }

    /**
     * Copies only the fields set below onto a new object; the nominal salary and amount in words
     * are not among them, which is why print sets both on every copy.
     */
    private FeriasColaborador createFerias(FeriasColaborador ferias) {
        FeriasColaborador f = new FeriasColaborador();

        f.setMediaFeriasColaborador(ferias.getMediaFeriasColaborador());
        f.setItemMovimentoFerias(ferias.getItemMovimentoFerias());
        f.setMedia13ferias(ferias.getMedia13ferias());
        f.setTipoFerias(ferias.getTipoFerias());
        f.setDataGozoInicial(ferias.getDataGozoInicial());
        f.setDataGozoFinal(ferias.getDataGozoFinal());
        f.setDataAbonoPecInicial(ferias.getDataAbonoPecInicial());
        f.setDataAbonoPecFinal(ferias.getDataAbonoPecFinal());
        f.setDataAviso(ferias.getDataAviso());
        f.setDataPagamento(ferias.getDataPagamento());
        f.setMaiorSalario(ferias.getMaiorSalario());
        f.setPeriodoAqFeriasColab(ferias.getPeriodoAqFeriasColab());
        f.setDiasDireitoFerias(ferias.getDiasDireitoFerias());
        f.setDiasGozoFerias(ferias.getDiasGozoFerias());
        f.setDiasFaltosos(ferias.getDiasFaltosos());
        f.setDiasJaGozadosFerias(ferias.getDiasJaGozadosFerias());
        f.setDiaslicencaRemunerada(ferias.getDiaslicencaRemunerada());
        f.setBcInssFerias(ferias.getBcInssFerias());
        f.setBcIrrfFerias(ferias.getBcIrrfFerias());
        f.setAliqInssFerias(ferias.getAliqInssFerias());
        f.setAliqIrrfFerias(ferias.getAliqIrrfFerias());
        f.setVrInssFerias(ferias.getVrInssFerias());
        f.setVrIrrfFerias(ferias.getVrIrrfFerias());
        f.setVrLiquidoFerias(ferias.getVrLiquidoFerias());
        f.setTotalProventos(ferias.getTotalProventos());
        f.setTotalDescontos(ferias.getTotalDescontos());
        f.setNrDepIrrf(ferias.getNrDepIrrf());
        f.setDataRetorno(ferias.getDataRetorno());
        f.setVlrLiquidoAddDec(ferias.getVlrLiquidoAddDec());
        f.setAvosDec(ferias.getAvosDec());
        return f;
    }

    /**
     * Supplies the nominal salary print uses for workers whose salary type code is not "1" when
     * the company flag is set.
     */
    private Double getMediaMaiorSalario(FeriasColaborador ferias) {
        return 0.0;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        jPanel1 = new javax.swing.JPanel();
        printReportPanel3 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblFerias = new contato.swing.ContatoTable();
        chcImprimirRecibo = new contato.swing.ContatoCheckBox();
        chcImprimirAviso = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        jPanel1.setLayout(new java.awt.GridBagLayout());
        jPanel1.add(printReportPanel3, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 20;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_END;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 400, 0, 0);
        add(jPanel1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new java.awt.Dimension(620, 400));
        jScrollPane2.setPreferredSize(new java.awt.Dimension(620, 400));

        // Placeholder model replaced by initTable right after initComponents returns.
        tblFerias.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblFerias);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 25;
        gridBagConstraints.gridheight = 17;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(6, 5, 0, 0);
        add(jScrollPane2, gridBagConstraints);

        chcImprimirRecibo.setText("Imprimir Recibo de Ferias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 18;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(10, 400, 3, 0);
        add(chcImprimirRecibo, gridBagConstraints);

        chcImprimirAviso.setText("Imprimir Aviso de Ferias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 19;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 400, 0, 0);
        add(chcImprimirAviso, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Starts with an empty row list; the constructor adds rows afterwards, and setReadWrite makes
     * the table editable.
     */
    private void initTable() {
        tblFerias.setModel(new ImpressaoFeriasTableModel(new ArrayList<>()));
        tblFerias.setColumnModel(new ImpressaoFeriasColumnModel());
        tblFerias.setAutoKeyEventListener(true);
        tblFerias.setReadWrite();
    }

    /**
     * Wraps each entry as {entry, true}, the layout print reads as o[0] and o[1]; an empty input
     * gives an empty list.
     */
    private List createFerias(List<FeriasColaborador> ferias) {
        List aux = new ArrayList<>();
        for (FeriasColaborador f : ferias) {
            Object[] objInserir = {f, true};
            aux.add(objInserir);
        }
        return aux;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chcImprimirAviso;
    private contato.swing.ContatoCheckBox chcImprimirRecibo;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane2;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel3;
    private contato.swing.ContatoTable tblFerias;
    // End of variables declaration//GEN-END:variables
    private final TLogger logger = TLogger.get(ReciboFeriasRelatorioIndividual.class);
    /**
     * Set in the constructor from MenuDispatcher; null here makes isValidBeforePrint refuse to
     * print.
     */
    private Nodo nodo;
    Long id = null;

}
