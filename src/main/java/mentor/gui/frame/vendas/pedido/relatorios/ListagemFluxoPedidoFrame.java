/*
 * Builds a filter panel for the order situation listing and turns its choices into parameters for
 * a Jasper report exported through RelatorioService. The user picks one of three date types, may
 * set a date range, may choose one order situation, and may ask for a break by situation. print
 * packs these choices into a map under fixed keys and exports it with the path from getReport. The
 * print panel calls back through the PrintReportListener methods, where isValidBeforePrint checks
 * the range while filtering is on. afterShow fills the situation combo, and the Filtrar Data
 * checkbox shows or hides the date fields.
 */
package mentor.gui.frame.vendas.pedido.relatorios;

import com.touchcomp.basementor.model.vo.SituacaoPedidos;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemFluxoPedidoFrame extends ContatoPanel implements PrintReportListener, AfterShow {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    /**
     * Holds the three date-type radio buttons so that selecting one clears the others, which lets
     * print test them with a single if/else-if chain.
     */
    private ContatoButtonGroup Datas;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkQuebrarSituacaoPedido;
    private ContatoComboBox cmbSituacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoLabel lblSituacaoPedido;
    /**
     * Holds the initial and final date fields; it is visible only while chkFiltrarData is checked,
     * through habilitarData.
     */
    private ContatoPanel pnlData;
    private ContatoPanel pnlTipoData;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbDataEmissaoNota;
    private ContatoRadioButton rdbDataEmissaoPedido;
    private ContatoRadioButton rdbDataPrevisaoSaida;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * Registers this panel as the print panel's listener, so its print and validation calls land
     * in this class.
     */
    public ListagemFluxoPedidoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);

        // The filter checkbox starts unchecked, so the date fields start hidden; one date type is
        // preselected so print always finds a selected radio and sets TIPO_DATA.
        pnlData.setVisible(false);
        rdbDataEmissaoPedido.setSelected(true);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        Datas = new ContatoButtonGroup();
        pnlData = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        cmbSituacao = new ContatoComboBox();
        chkFiltrarData = new ContatoCheckBox();
        lblSituacaoPedido = new ContatoLabel();
        pnlTipoData = new ContatoPanel();
        rdbDataEmissaoPedido = new ContatoRadioButton();
        rdbDataPrevisaoSaida = new ContatoRadioButton();
        rdbDataEmissaoNota = new ContatoRadioButton();
        chkQuebrarSituacaoPedido = new ContatoCheckBox();

        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlData.setMinimumSize(new java.awt.Dimension(240, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(240, 60));

        lblCodInicial.setText("Data Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlData.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        // The main panel stacks its parts by gridy: filter checkbox 1, date panel 2, situation
        // label 3, combo 4, break checkbox 5, closing text 6, print panel 7.
        add(pnlData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        cmbSituacao.setMinimumSize(new java.awt.Dimension(300, 25));
        cmbSituacao.setPreferredSize(new java.awt.Dimension(300, 25));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(cmbSituacao, gridBagConstraints);

        chkFiltrarData.setText("Filtrar Data");
        // Every click on the checkbox goes through habilitarData, keeping the date panel's
        // visibility in step with the checkbox.
        chkFiltrarData.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chkFiltrarDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkFiltrarData, gridBagConstraints);

        lblSituacaoPedido.setText("Situação de Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(lblSituacaoPedido, gridBagConstraints);

        pnlTipoData.setBorder(BorderFactory.createTitledBorder(null, "Tipo de Data", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoData.setMinimumSize(new java.awt.Dimension(470, 50));
        pnlTipoData.setPreferredSize(new java.awt.Dimension(470, 50));

        // Adding each radio to the group before placing it in pnlTipoData is what makes the three
        // date types mutually exclusive.
        Datas.add(rdbDataEmissaoPedido);
        rdbDataEmissaoPedido.setText("Data Emissão do Pedido");
        pnlTipoData.add(rdbDataEmissaoPedido, new java.awt.GridBagConstraints());

        Datas.add(rdbDataPrevisaoSaida);
        rdbDataPrevisaoSaida.setText("Data Previsão de Saída");
        pnlTipoData.add(rdbDataPrevisaoSaida, new java.awt.GridBagConstraints());

        Datas.add(rdbDataEmissaoNota);
        rdbDataEmissaoNota.setText("Data Emissão da Nota");
        pnlTipoData.add(rdbDataEmissaoNota, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoData, gridBagConstraints);

        chkQuebrarSituacaoPedido.setText("Quebrar por Situação de Pedido");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(chkQuebrarSituacaoPedido, gridBagConstraints);
    }

    private void chkFiltrarDataActionPerformed(ActionEvent evt) {
        habilitarData();
    }

    public void print(String name, int op) {
        try {

            HashMap parametros = new HashMap();

            // TIPO_DATA tells the report which date was chosen: 0 for order issue, 1 for expected
            // departure, 2 for invoice issue.
            if (rdbDataEmissaoPedido.isSelected()){
                parametros.put("TIPO_DATA",0);
            } else if (rdbDataPrevisaoSaida.isSelected()){
                parametros.put("TIPO_DATA",1);
            } else if (rdbDataEmissaoNota.isSelected()){
                parametros.put("TIPO_DATA",2);
            }

            // Each date type owns its own key pair (none, 1 or 2 as suffix); the chosen pair gets
            // the range and the other two pairs are put as null, so the report receives exactly
            // one active range.
            if (chkFiltrarData.isSelected()) {

                if (rdbDataEmissaoPedido.isSelected()){

                    // With expected departure selected and the filter on, for example, only
                    // DATA_INICIAL1 and DATA_FINAL1 would carry the typed dates, as the next
                    // branch shows.
                    parametros.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
                    parametros.put("DATA_FINAL", txtDataFinal.getCurrentDate());

                    parametros.put("DATA_INICIAL1", null);
                    parametros.put("DATA_FINAL1", null);

                    parametros.put("DATA_INICIAL2", null);
                    parametros.put("DATA_FINAL2", null);

                } else if (rdbDataPrevisaoSaida.isSelected()){

                    parametros.put("DATA_INICIAL", null);
                    parametros.put("DATA_FINAL", null);

                    parametros.put("DATA_INICIAL1", txtDataInicial.getCurrentDate());
                    parametros.put("DATA_FINAL1", txtDataFinal.getCurrentDate());

                    parametros.put("DATA_INICIAL2", null);
                    parametros.put("DATA_FINAL2", null);

                } else if (rdbDataEmissaoNota.isSelected()){

                    parametros.put("DATA_INICIAL", null);
                    parametros.put("DATA_FINAL", null);

                    parametros.put("DATA_INICIAL1", null);
                    parametros.put("DATA_FINAL1", null);

                    parametros.put("DATA_INICIAL2", txtDataInicial.getCurrentDate());
                    parametros.put("DATA_FINAL2", txtDataFinal.getCurrentDate());
                }
            } else {

                // With the filter off the typed dates are cleared, so re-checking the filter later
                // shows empty fields and isValidBeforePrint requires new dates.
                txtDataInicial.clear();
                txtDataFinal.clear();

                if (rdbDataEmissaoPedido.isSelected()){

                    // Without a filter the chosen pair still gets a range, built from two fixed
                    // wide-apart dates parsed by formatarData; a failed parse puts null here after
                    // the error dialog, and printing goes on.
                    parametros.put("DATA_INICIAL", formatarData("11/11/1111"));
                    parametros.put("DATA_FINAL", formatarData("11/11/9999"));

                    parametros.put("DATA_INICIAL1", null);
                    parametros.put("DATA_FINAL1", null);

                    parametros.put("DATA_INICIAL2", null);
                    parametros.put("DATA_FINAL2", null);

                } else if (rdbDataPrevisaoSaida.isSelected()){

                    parametros.put("DATA_INICIAL", null);
                    parametros.put("DATA_FINAL", null);

                    parametros.put("DATA_INICIAL1", formatarData("11/11/1111"));
                    parametros.put("DATA_FINAL1", formatarData("11/11/9999"));

                    parametros.put("DATA_INICIAL2", null);
                    parametros.put("DATA_FINAL2", null);

                } else if (rdbDataEmissaoNota.isSelected()){

                    parametros.put("DATA_INICIAL", null);
                    parametros.put("DATA_FINAL", null);

                    parametros.put("DATA_INICIAL1", null);
                    parametros.put("DATA_FINAL1", null);

                    parametros.put("DATA_INICIAL2", formatarData("11/11/1111"));
                    parametros.put("DATA_FINAL2", formatarData("11/11/9999"));
                }

            }

            // FILTRAR_DATA is passed as an int taken from the checkbox flag, while
            // QUEBRA_SIT_PEDIDO below receives the flag object as returned.
            parametros.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag().intValue());

            // The combo holds SituacaoPedidos objects loaded by afterShow; it yields null while
            // nothing is selected.
            SituacaoPedidos s = (SituacaoPedidos) cmbSituacao.getSelectedItem();
            if (s == null) {

                parametros.put("ID_SITUACAO_INICIAL", 1l);
                parametros.put("ID_SITUACAO_FINAL", 9999l);
            } else {

                // A chosen situation narrows the range to one value: an identifier of 3 gives both
                // bounds 3L, so only that situation falls inside it.
                parametros.put("ID_SITUACAO_INICIAL", s.getIdentificador().longValue());
                parametros.put("ID_SITUACAO_FINAL", s.getIdentificador().longValue());
            }

            parametros.put("QUEBRA_SIT_PEDIDO", chkQuebrarSituacaoPedido.isSelectedFlag());
            // FECHO carries whatever closing text the CompletaFechoRelatorioFrame returns.
            parametros.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The op value received from the print panel is passed through unchanged to choose the
            // export; an ExceptionService from the export is logged and reported by a dialog and
            // is not rethrown.
            RelatorioService.exportHibernate(getReport(), parametros, op);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");

        }
    }

    /**
     * Appends the fixed report file name to the listing directory returned by CoreReportUtil,
     * which also sets the report's path separators and location.
     */
    public String getReport() {

        return (CoreReportUtil.getNewPathListagens()) + "LISTAGEM_SITUACAO_PEDIDO.jasper";
    }

    /**
     * Checks run only while the filter is checked, in order: missing initial date, then missing
     * final date, then reversed range; the first failure shows its message, focuses the field and
     * stops printing.
     */
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarData.isSelected()) {
            Date in = txtDataInicial.getCurrentDate();
            Date fin = txtDataFinal.getCurrentDate();
            if (in == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            } else if (fin == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            } else if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when a menu node is selected and its list report has text that is not
     * blank after trimming.
     */
    public static boolean isSupported() {
        return ((MenuDispatcher.getSelectedNodo() != null) && (MenuDispatcher.getSelectedNodo().getListReport() != null)
                && (MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0));
    }

    /**
     * This fills the situation combo after the frame is shown, with no situation selected, so
     * print uses the full 1 to 9999 range until one is chosen. An empty or null result leaves the
     * current model as it is. A lookup failure is raised as FrameDependenceException.
     */
    public void afterShow() throws FrameDependenceException {
        try {
            List lista = Service.simpleFindAll(DAOFactory.getInstance().getSituacaoPedidosDAO());
            if ((lista != null) && (!lista.isEmpty())) {
                // The model is built only from a non-empty result, so a null or empty list keeps
                // whatever items the combo already had.
                DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
                model.setSelectedItem(null);
                cmbSituacao.setModel(model);
            }
        } catch (ExceptionService e) {
            // The original exception is logged before being replaced by FrameDependenceException,
            // so its cause is kept only in the log.
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException("Erro ao pesquisar as Situações.");
        }
    }

    /**
     * Only visibility changes here; the typed dates remain in their fields until print clears them
     * on a run with the filter off.
     */
    private void habilitarData() {
        if (chkFiltrarData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
        }
    }

    /**
     * Returns the parsed Date as Object, or null after an error dialog when parsing fails, which
     * callers put straight into the parameter map.
     */
    private Object formatarData(String texto){
        Date date = null;
        try {
            DateFormat formatter;
            // With a yy pattern, SimpleDateFormat takes a year of more than two digits literally
            // when parsing, so four-digit years such as those print passes keep their full value
            // instead of being mapped near the current century.
            formatter = new SimpleDateFormat("dd/MM/yy");
            date = formatter.parse(texto);
        } catch (ParseException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao formatar a Data!");
        }
        return date;
    }
}
