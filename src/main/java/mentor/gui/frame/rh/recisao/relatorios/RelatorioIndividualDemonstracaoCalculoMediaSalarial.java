/*
 * Prints a report showing how the average salary was calculated for the termination record open in
 * the main body panel. print builds a new Recisao from the open record's items and averages, adds
 * average entries derived from flagged items and copies over the collaborator, salary and avos
 * fields. It then exports that object to a Jasper template with one AVOS_AVISO parameter.
 * isValidBeforePrint requires an open record, a menu node captured at construction and body-panel
 * state 0. The constructor registers this panel as the listener of the embedded print panel.
 */
package mentor.gui.frame.rh.recisao.relatorios;

import com.touchcomp.basementor.constants.enums.evento.EnumConstTipoCalculoEvento;
import com.touchcomp.basementor.model.vo.ItemMovimentoRescisao;
import com.touchcomp.basementor.model.vo.MediaRecisaoColaborador;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.Recisao;
import com.touchcomp.basementor.model.vo.TipoCalculoEvento;
import com.touchcomp.basementorlogger.TLogger;

import java.util.HashMap;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.recisao.RecisaoUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

public class RelatorioIndividualDemonstracaoCalculoMediaSalarial extends JPanel implements PrintReportListener {

    /**
     * Used only to record ExceptionService failures raised in print.
     */
    private final TLogger logger = TLogger.get(RelatorioIndividualDemonstracaoCalculoMediaSalarial.class);
    /**
     * Menu node selected when the panel was built; isValidBeforePrint refuses to print while it is
     * null, so a panel created with no selection can never print.
     */
    private Nodo nodo;
    Long id = null;
    // Variáveis declaradas - não modificar
    private javax.swing.JPanel jPanel2;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel2;

    // Fim da declaração de variáveis 
    public RelatorioIndividualDemonstracaoCalculoMediaSalarial() {
        initComponents();
        // Read once here, so a later change of menu selection does not update this field.
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel2.setListener(this);
    }

    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        printReportPanel2 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());

        jPanel2.add(printReportPanel2, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // Internal padding makes the print panel's container 175 by 171 pixels larger than its
        // preferred size, with top and bottom insets of 54 and 55.
        gridBagConstraints.ipadx = 175;
        gridBagConstraints.ipady = 171;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(54, 0, 55, 0);
        add(jPanel2, gridBagConstraints);


    }

    @Override
    public void print(String name, int op) {
        try {
            // The record comes from whatever BasePanel fills the body panel at print time; the
            // cast fails if that content is not a BasePanel holding a Recisao.
            Recisao recisao = (Recisao) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            // The averages derived by getMediaRescisao are added to this new object, which serves
            // as the report's data source, rather than to the open record.
            Recisao r = new Recisao();
            HashMap m = new HashMap();
            r.getItemRescisao().addAll(recisao.getItemRescisao());
            r.getMediaRecisao().addAll(recisao.getMediaRecisao());
            getMediaRescisao(r);
            // Runs after getMediaRescisao, so the derived entries are part of the list passed to
            // RecisaoUtilities and set back on r.
            r.setMediaRecisao(RecisaoUtilities.getListaOrdenadaMediaRescisao(r.getMediaRecisao()));
            r.setMediasFeriasVencidas(recisao.getMediasFeriasVencidas());
            r.setColaborador(recisao.getColaborador());
            r.setMaiorSalario(recisao.getMaiorSalario());
            // Both avos counts pass through getAvos, so a zero or negative count reaches the
            // report as 1.0.
            r.setNrAvosDec(getAvos(recisao.getNrAvosDec()));
            r.setNrAvosFerias(getAvos(recisao.getNrAvosFerias()));
            r.setDiasAviso(recisao.getDiasAviso());
            // Counts days from admission to the afastamento date: 400 days gives AVOS_AVISO 12.0,
            // while 200 days gives r's férias avos, for example 7.0, or 1.0 when the record holds
            // 0.
            if (DateUtil.diferenceDayBetweenDates(recisao.getColaborador().getDataAdmissao(), recisao.getDataAfastamento()).intValue() >= 365) {
                m.put("AVOS_AVISO", 12d);
            } else {
                m.put("AVOS_AVISO", r.getNrAvosFerias());
            }

            // r is the data source and m carries only AVOS_AVISO; only ExceptionService is caught,
            // so other exceptions propagate to the caller.
            RelatorioService.exportDataSource(getReport(), m, op, r);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in order and stop at the first failure, each with its own message: no open
        // record, no menu node captured at construction, then any body-panel state other than 0.
        if (((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject() == null) {
            DialogsHelper.showError("Primeiro, selecione um registro.");
            return false;
        } else if (nodo == null) {
            DialogsHelper.showError("Primeiro, selecione um recurso que suporte impressão.");
            return false;
        } else if (MainFrame.getInstance().getBodyPanel().getCurrentState() != 0) {
            DialogsHelper.showError("O estado atual da tela não permite impressão.");
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when a menu node is selected and its single report has a non-blank string form; it
     * reads the current selection, not the nodo field.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getSingleReport() != null && MenuDispatcher.getSelectedNodo().getSingleReport().toString().trim().length() > 0;
    }

    public String getReport() {
        // Template file name appended to the individual-report path supplied by CoreReportUtil.
        return CoreReportUtil.getNewPathIndividuais() + "INDIVIDUAL_DEMONSTRACAO_MEDIA.jasper";
    }

    /**
     * For every item whose compoeMediaRescisao equals 1, appends three averages, one each for
     * férias, 13º and rescisão. Each uses the item's event calculation type, referência and valor,
     * with informarValor and tipoEvento set to 1. Items with a null flag are skipped, and two
     * flagged items add six entries.
     */
    private void getMediaRescisao(Recisao rescisao) {
        for (ItemMovimentoRescisao item : rescisao.getItemRescisao()) {
            if (item.getCompoeMediaRescisao() != null && item.getCompoeMediaRescisao().equals((short) 1)) {
                MediaRecisaoColaborador media = createMediaRecisao(item.getEventoColaborador().getTipoCalculoEvento(), item.getReferencia(), item.getValor(), (short) 1, (short) 1, EnumConstTipoCalculoEvento.CALCULO_FERIAS.getValue());
                rescisao.getMediaRecisao().add(media);
                media = createMediaRecisao(item.getEventoColaborador().getTipoCalculoEvento(), item.getReferencia(), item.getValor(), (short) 1, (short) 1, EnumConstTipoCalculoEvento.CALCULO_DEC_13O.getValue());
                rescisao.getMediaRecisao().add(media);
                media = createMediaRecisao(item.getEventoColaborador().getTipoCalculoEvento(), item.getReferencia(), item.getValor(), (short) 1, (short) 1, EnumConstTipoCalculoEvento.CALCULO_RESCISAO.getValue());
                rescisao.getMediaRecisao().add(media);
            }
        }
    }

    /**
     * Sets the six given fields on a new MediaRecisaoColaborador and returns it without any
     * validation.
     */
    public static MediaRecisaoColaborador createMediaRecisao(TipoCalculoEvento evento, Double referencia, Double valor, Short informarValor, Short tipoEvento, Short tipoMedia) {
        MediaRecisaoColaborador media = new MediaRecisaoColaborador();
        media.setTipoCalculoEvento(evento);
        media.setReferencia(referencia);
        media.setValor(valor);
        media.setInformarValor(informarValor);
        media.setTipoEvento(tipoEvento);
        media.setTipoMedia(tipoMedia);
        return media;
    }

    /**
     * Floors the count at 1.0: 5.0 stays 5.0, while 0.0 and -2.0 both become 1.0.
     */
    private Double getAvos(Double nrAvos) {
        if (nrAvos > 0) {
            return nrAvos;
        } else {
            return 1.0;
        }
    }
}
