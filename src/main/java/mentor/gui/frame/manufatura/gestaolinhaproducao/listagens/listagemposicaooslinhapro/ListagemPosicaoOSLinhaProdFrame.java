/*
 * Collects filter choices for a listing of production-line service orders and hands them to a
 * Jasper report export. The filters are an emission-date range, a forecast-closing-date range and
 * an initial/final service-order pair, each switched by its own checkbox, plus an order-state
 * choice and a synthetic/analytic choice. Each checkbox's item listener shows or hides the panel
 * with its inputs. The print panel reports back through the PrintReportListener methods:
 * isValidBeforePrint checks the inputs of the enabled filters, and print turns every control's
 * value into one parameter map. That map goes first to the report-options service and then to
 * RelatorioService.exportHibernate.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemposicaooslinhapro;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.event.ItemEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Report filter screen that is its own print listener, so the embedded PrintReportPanel calls back
 * into isValidBeforePrint and print on this instance.
 */
public class ListagemPosicaoOSLinhaProdFrame extends JPanel implements PrintReportListener {

    /**
     * Receives the ExceptionService raised while parameters are prepared or the report is
     * exported, before the user sees the generic error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());
    /**
     * Groups rdbSintetico and rdbAnalitico so that only one can be chosen; print sends 1 for
     * analytic and 0 otherwise.
     */
    private ContatoButtonGroup TipoListagem;
    private ContatoCheckBox chcFiltrarDAtaEmissao;
    private ContatoCheckBox chcFiltrarDAtaPrevFechamento;
    private ContatoCheckBox chcFiltrarOS;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel contatoPanel4;
    /**
     * Keeps rdbAmbos, rdbAberto and rdbFechado exclusive; print maps the selection to the
     * FILTRO_ESTADO_OS code.
     */
    private ContatoButtonGroup groupEstadoOS;
    private ContatoPanel pnlDataEmissao;
    private ContatoPanel pnlDataPrevFechamento;
    private ContatoPanel pnlFiltroEstadoOS;
    private SearchEntityFrame pnlOSFinal;
    private SearchEntityFrame pnlOSInicial;
    /**
     * Holds the two service-order search panels rather than products; its visibility follows
     * chcFiltrarOS through enableFiltrarOS.
     */
    private ContatoPanel pnlProdutos;
    private PrintReportPanel printReportPanelListagem;
    private ContatoRadioButton rdbAberto;
    private ContatoRadioButton rdbAmbos;
    private ContatoRadioButton rdbAnalitico;
    private ContatoRadioButton rdbFechado;
    private ContatoRadioButton rdbSintetico;
    private ContatoDateTextField txtDataFinalEmissao;
    private ContatoDateTextField txtDataFinalPrevFechamento;
    private ContatoDateTextField txtDataInicialEmissao;
    private ContatoDateTextField txtDataInicialPrevFechamento;

    /**
     * Setup order matters: initComponents must create every field before the listener, DAOs and
     * defaults below touch them.
     */
    public ListagemPosicaoOSLinhaProdFrame() {
        initComponents();
        // Registers this panel as the print callback, so pressing print reaches isValidBeforePrint
        // and print here.
        printReportPanelListagem.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // Brings the two date panels in line with their checkboxes' current state, since the item
        // listeners only fire on later changes.
        enableFiltrarDataEmissao();
        enableFiltrarDataPrevFechamento();
        // The service-order panel is hidden directly instead of through enableFiltrarOS, so it
        // starts hidden whatever chcFiltrarOS reports.
        pnlProdutos.setVisible(false);
        // Both search panels look up records through the same service-order DAO, so the initial
        // and final codes refer to the same kind of entity.
        pnlOSInicial.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        pnlOSFinal.setBaseDAO(DAOFactory.getInstance().getOrdemServicoProdLinhaProdDAO());
        chcFiltrarOS.addComponentToControlVisibility(pnlOSInicial);
        chcFiltrarOS.addComponentToControlVisibility(pnlOSFinal);
        // Defaults give a synthetic listing with both order states, so a print with no changes
        // sends SINTETICO_ANALITICO 0 and FILTRO_ESTADO_OS 0.
        rdbSintetico.setSelected(true);
        rdbAmbos.setSelected(true);
    }

    /**
     * Builds the controls and places them in one GridBagLayout column. The gridy values set the
     * vertical order: forecast-closing filter (3, 4), emission filter (6, 7), service-order filter
     * (9, 10), state (11), listing type (13), closing text (14), report label (15) and print panel
     * (16).
     */
    private void initComponents() {

        TipoListagem = new ContatoButtonGroup();
        groupEstadoOS = new ContatoButtonGroup();
        pnlDataEmissao = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicialEmissao = new ContatoDateTextField();
        txtDataFinalEmissao = new ContatoDateTextField();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoPanel4 = new ContatoPanel();
        rdbSintetico = new ContatoRadioButton();
        rdbAnalitico = new ContatoRadioButton();
        chcFiltrarDAtaEmissao = new ContatoCheckBox();
        pnlProdutos = new ContatoPanel();
        pnlOSFinal = new SearchEntityFrame();
        pnlOSInicial = new SearchEntityFrame();
        chcFiltrarOS = new ContatoCheckBox();
        printReportPanelListagem = new PrintReportPanel();
        contatoLabel13 = new ContatoLabel();
        chcFiltrarDAtaPrevFechamento = new ContatoCheckBox();
        pnlDataPrevFechamento = new ContatoPanel();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        txtDataInicialPrevFechamento = new ContatoDateTextField();
        txtDataFinalPrevFechamento = new ContatoDateTextField();
        pnlFiltroEstadoOS = new ContatoPanel();
        rdbAmbos = new ContatoRadioButton();
        rdbAberto = new ContatoRadioButton();
        rdbFechado = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        // Fixed minimum and preferred sizes keep the date panel at 244x40 whether or not it is
        // visible.
        pnlDataEmissao.setMinimumSize(new java.awt.Dimension(244, 40));
        pnlDataEmissao.setPreferredSize(new java.awt.Dimension(244, 40));

        contatoLabel1.setText("Data Inicial");
        pnlDataEmissao.add(contatoLabel1, new java.awt.GridBagConstraints());

        contatoLabel2.setText("Data Final");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataEmissao.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEmissao.add(txtDataInicialEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataEmissao.add(txtDataFinalEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlDataEmissao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoPanel4.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de Listagem"));
        contatoPanel4.setMinimumSize(new java.awt.Dimension(180, 50));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(180, 50));

        TipoListagem.add(rdbSintetico);
        rdbSintetico.setText("Sintetico");
        contatoPanel4.add(rdbSintetico, new java.awt.GridBagConstraints());

        TipoListagem.add(rdbAnalitico);
        rdbAnalitico.setText("Analitico");
        contatoPanel4.add(rdbAnalitico, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        add(contatoPanel4, gridBagConstraints);

        chcFiltrarDAtaEmissao.setText("Filtrar por Datas Emissão");
        // Each state change, select or deselect, re-evaluates the panel visibility rather than
        // toggling it, so the panel always matches the checkbox.
        chcFiltrarDAtaEmissao.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDAtaEmissaoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        add(chcFiltrarDAtaEmissao, gridBagConstraints);

        pnlProdutos.setMinimumSize(new java.awt.Dimension(600, 100));
        pnlProdutos.setPreferredSize(new java.awt.Dimension(600, 100));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        // The final search panel gets row 1 explicitly, while the initial one is added with
        // default constraints.
        pnlProdutos.add(pnlOSFinal, gridBagConstraints);
        pnlProdutos.add(pnlOSInicial, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        add(pnlProdutos, gridBagConstraints);

        chcFiltrarOS.setText("Filtrar OS");
        chcFiltrarOS.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarOSItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        add(chcFiltrarOS, gridBagConstraints);

        printReportPanelListagem.setName("listagem"); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // No other component in this layout has a vertical weight, so all spare height goes to the
        // print panel's cell, with the panel pinned to the top of it.
        gridBagConstraints.weighty = 0.1;
        add(printReportPanelListagem, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        add(contatoLabel13, gridBagConstraints);

        chcFiltrarDAtaPrevFechamento.setText("Filtrar por Previsão Fechamento");
        chcFiltrarDAtaPrevFechamento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                chcFiltrarDAtaPrevFechamentoItemStateChanged(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFiltrarDAtaPrevFechamento, gridBagConstraints);

        pnlDataPrevFechamento.setMinimumSize(new java.awt.Dimension(244, 40));
        pnlDataPrevFechamento.setPreferredSize(new java.awt.Dimension(244, 40));

        contatoLabel7.setText("Data Inicial");
        pnlDataPrevFechamento.add(contatoLabel7, new java.awt.GridBagConstraints());

        contatoLabel8.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataPrevFechamento.add(txtDataInicialPrevFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlDataPrevFechamento.add(txtDataFinalPrevFechamento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(pnlDataPrevFechamento, gridBagConstraints);

        pnlFiltroEstadoOS.setBorder(javax.swing.BorderFactory.createTitledBorder("Estado Ordem Serviço"));

        groupEstadoOS.add(rdbAmbos);
        rdbAmbos.setText("Ambas");
        pnlFiltroEstadoOS.add(rdbAmbos, new java.awt.GridBagConstraints());

        groupEstadoOS.add(rdbAberto);
        rdbAberto.setText("Aberta");
        pnlFiltroEstadoOS.add(rdbAberto, new java.awt.GridBagConstraints());

        groupEstadoOS.add(rdbFechado);
        rdbFechado.setText("Fechada");
        pnlFiltroEstadoOS.add(rdbFechado, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        add(pnlFiltroEstadoOS, gridBagConstraints);
    }

    /**
     * Forwarded from the item listener; the event itself is not read, only the checkbox's current
     * state.
     */
    private void chcFiltrarDAtaEmissaoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataEmissao();
    }

    private void chcFiltrarOSItemStateChanged(ItemEvent evt) {
        enableFiltrarOS();
    }

    private void chcFiltrarDAtaPrevFechamentoItemStateChanged(ItemEvent evt) {
        enableFiltrarDataPrevFechamento();
    }

    /**
     * Builds the report parameters and exports. Each filter sends its flag together with its
     * values. The dates and codes are read even when the checkbox is off or the panel is hidden,
     * so they may be null or left over from earlier input. The name argument is not used here; op
     * is passed unchanged to the exporter.
     */
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();

            h.put("FILTRAR_DATA_EMISSAO", chcFiltrarDAtaEmissao.isSelectedFlag());
            h.put("DATA_INICIAL_EMISSAO", txtDataInicialEmissao.getCurrentDate());
            h.put("DATA_FINAL_EMISSAO", txtDataFinalEmissao.getCurrentDate());

            h.put("FILTRAR_DATA_PREV_FECH", chcFiltrarDAtaPrevFechamento.isSelectedFlag());
            h.put("DATA_INICIAL_PREV_FECH", txtDataInicialPrevFechamento.getCurrentDate());
            h.put("DATA_FINAL_PREV_FECH", txtDataFinalPrevFechamento.getCurrentDate());

            h.put("FILTRAR_OS", chcFiltrarOS.isSelectedFlag());
            // Codes are read from each search panel's identifier text field, whereas
            // isValidBeforePrint checks the panels' getValue.
            h.put("CODIGO_OS_INICIAL", pnlOSInicial.getTxtIdentificadorCodigo().getValue());
            h.put("CODIGO_OS_FINAL", pnlOSFinal.getTxtIdentificadorCodigo().getValue());
            // Order-state codes: Aberta gives 1 and Fechada gives 2. Any other case gives 0,
            // including Ambas and the case where nothing in the group is selected. Example: with
            // rdbFechado chosen, the first test fails, the second succeeds, and estado becomes 2.
            Short ambos = 0;
            Short osAberta = 1;
            Short osFechada = 2;
            Short estado;
            if (rdbAberto.isSelected()) {
                estado = osAberta;
            } else {
                if (rdbFechado.isSelected()) {
                    estado = osFechada;
                } else {
                    estado = ambos;
                }
            }
            h.put("FILTRO_ESTADO_OS", estado);
            // This value is an autoboxed Integer, while FILTRO_ESTADO_OS holds a Short, so the two
            // codes reach the report with different types.
            h.put("SINTETICO_ANALITICO", rdbAnalitico.isSelected() ? 1 : 0);

            // Adds the text from the closing-text component, so it travels in the same map as the
            // filters.
            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The map and the selected menu node are handed to the report-options service under
            // the operation setarParametrosRelatorio. The same map object is then exported, so
            // anything this step does to it happens before the export.
            ServiceFactory.getServiceOpcoesRelatorio().execute(
                    CoreRequestContext.newInstance()
                    .setAttribute("params", h)
                    .setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // Combines the compiled report path, the parameter map and the caller's output option
            // into a single export call.
            RelatorioService.exportHibernate(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o relatório...");
        }
    }

    /**
     * Returns the absolute path of the compiled report under the reports root, which is resolved
     * for the logged-in company.
     */
    private String getReport() {
        // Initialises the report utility with the logged company first, because getPathReports is
        // read right after and the root path is taken from it.
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        // File.separator is used so the path suits the host platform.
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" + File.separator + "listagens" + File.separator + "listagemposicaooslinhaprod" + File.separator + "LISTAGEM_POSICAO_OS_LINHA_PROD.jasper";

    }

    /**
     * Checks only the filters whose checkbox is on, in the order forecast closing, emission,
     * service order. The first failure shows a message, moves focus to the offending field and
     * returns false. If every check passes, or no filter is on, it returns true.
     */
    public boolean isValidBeforePrint(String name) {

        if (chcFiltrarDAtaPrevFechamento.isSelected()) {
            if (txtDataInicialPrevFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Inicial Obrigatorio");
                txtDataInicialPrevFechamento.requestFocus();
                return false;
            } else if (txtDataFinalPrevFechamento.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Prev. Fechamento Final Obrigatorio");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            } else if (txtDataInicialPrevFechamento.getCurrentDate().after(txtDataFinalPrevFechamento.getCurrentDate())) {
                DialogsHelper.showError(" Data Prev. Fechamento Inicial menor que Data Prev. Fechamento Final");
                txtDataFinalPrevFechamento.requestFocus();
                return false;
            }
        }

        if (chcFiltrarDAtaEmissao.isSelected()) {
            if (txtDataInicialEmissao.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Inicial Obrigatorio");
                txtDataInicialEmissao.requestFocus();
                return false;
            } else if (txtDataFinalEmissao.getCurrentDate() == null) {
                DialogsHelper.showError("Campo Data Final Obrigatorio");
                txtDataFinalEmissao.requestFocus();
                return false;
            } else if (txtDataInicialEmissao.getCurrentDate().after(txtDataFinalEmissao.getCurrentDate())) {
                DialogsHelper.showError(" Data Inicial menor que Data Final");
                txtDataFinalEmissao.requestFocus();
                return false;
            }
        }

        // Only the presence of both orders is required here; nothing compares the initial code
        // with the final one.
        if (chcFiltrarOS.isSelected()) {
            // Reads the selected entity of the search panel, whereas print sends the panel's code
            // field.
            if (pnlOSInicial.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Inicial é obrigatório");
                pnlOSInicial.requestFocus();
                return false;
            } else if (pnlOSFinal.getValue() == null) {
                DialogsHelper.showError(" Campo Produto Final é obrigatório");
                pnlOSFinal.requestFocus();
                return false;
            }
        }

        return true;
    }

    /**
     * Only shows or hides the date panel; its field values stay as they are and are still read by
     * print.
     */
    private void enableFiltrarDataEmissao() {
        boolean b = chcFiltrarDAtaEmissao.isSelected();
        pnlDataEmissao.setVisible(b);
    }

    private void enableFiltrarDataPrevFechamento() {
        boolean b = chcFiltrarDAtaPrevFechamento.isSelected();
        pnlDataPrevFechamento.setVisible(b);
    }

    /**
     * Called only from the checkbox listener, so pnlProdutos stays hidden until the user first
     * changes chcFiltrarOS.
     */
    private void enableFiltrarOS() {
        boolean b = chcFiltrarOS.isSelected();
        pnlProdutos.setVisible(b);
    }
}
