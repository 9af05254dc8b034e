/*
 * Builds a filter panel for a single fixed Jasper listing report: a date range, an optional
 * company range, an observation toggle and a closing-text block. The constructor sets the panel as
 * listener of its own PrintReportPanel. isValidBeforePrint checks that both dates are present and
 * in order, and checks the company range when filtering is on. print gathers the field values into
 * a named-parameter map and passes it, with getReport's path and the operation code, to
 * RelatorioService.exportSQL. No state is shared between validation and printing other than the
 * widgets themselves.
 */
package mentor.gui.frame.financeiro.relatorios;

import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;

import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.relatorios.RelatorioListagemFrame;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemEntradaChequeTerceirosDataEntradaFrame extends ContatoPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioListagemFrame.class);
    private Nodo nodo;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkMostrarObservacao;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoPanel jPanel2;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private PrintReportPanel printReportPanel1;
    private RangeEntityFinderFrame rangeEmpresa;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * initComponents has to run before the rest, because initPropriets and the listener
     * registration use the widgets it creates. The node stored is whatever menu entry is selected
     * when the panel is constructed.
     */
    public ListagemEntradaChequeTerceirosDataEntradaFrame() {
        initComponents();
        initPropriets();
        nodo = MenuDispatcher.getSelectedNodo();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
    }

    /**
     * Builds the outer grid from top to bottom. The date panel is placed without explicit
     * coordinates, the company range goes in row 1, the observation checkbox in row 2, the
     * closing-text block in row 4 and the print controls in row 5. Row 3 stays empty.
     */
    private void initComponents() {

        jPanel2 = new ContatoPanel();
        lblCodInicial = new ContatoLabel();
        lblCodFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        txtDataInicial = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chkMostrarObservacao = new ContatoCheckBox();
        pnlEmpresa = new ContatoPanel();
        rangeEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();

        lblCodInicial.setText("Data Inicial");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        jPanel2.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        jPanel2.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        jPanel2.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        jPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 3, 0);
        // The NORTH anchor and the bottom inset of 3 keep the date fields pinned to the top of
        // their cell, with a small gap above the next row.
        add(jPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 on the last row takes all spare vertical height. Anchored NORTH, it keeps
        // the print controls right under the closing-text block.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkMostrarObservacao.setText("Mostrar Observação");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chkMostrarObservacao, gridBagConstraints);

        rangeEmpresa.setMinimumSize(new java.awt.Dimension(710, 138));
        rangeEmpresa.setPreferredSize(new java.awt.Dimension(710, 138));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlEmpresa.add(rangeEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(710, 28));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(710, 28));
        chkFiltrarEmpresa.setText("Filtrar Empresa");
        chkFiltrarEmpresa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkFiltrarEmpresaActionPerformed(evt);
            }
        });

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        pnlEmpresa.add(pnlFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlEmpresa, gridBagConstraints);
    }

    private void chkFiltrarEmpresaActionPerformed(java.awt.event.ActionEvent evt)
    {
    }

    /**
     * Reads no state, so the path is the same on every call: the listings folder from
     * CoreReportUtil plus one compiled file name.
     */
    public String getReport() {
        return CoreReportUtil.getPathListagens() + "LISTAGEM_CHEQUE_TERCEIROS_DATA_ENTRADA.jasper";
    }

    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();

            h.put("DATA_INICIAL", dataInicial);
            h.put("DATA_FINAL", dataFinal);

            h.put("P_FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            h.put("P_ID_EMPRESA_INICIAL", (Long) rangeEmpresa.getIdentificadorCodigoInicial());
            h.put("P_ID_EMPRESA_FINAL", (Long) rangeEmpresa.getIdentificadorCodigoFinal());

            h.put("FECHO", completaFechoRelatorioFrame1.getResult());
            h.put("P_MOSTRAR_OBSERVAVAO", chkMostrarObservacao.isSelectedFlag());

            RelatorioService.exportSQL(getReport(), h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        Date in = txtDataInicial.getCurrentDate();
        Date fin = txtDataFinal.getCurrentDate();
        if (in == null) {
            DialogsHelper.showError("Informe a data inicial.");
            txtDataInicial.requestFocus();
            return false;
        }
        if (fin == null) {
            DialogsHelper.showError("Informe a data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // before is strict, so equal dates pass. For example, initial 10 with final 10 is
        // accepted, while initial 10 with final 9 is rejected.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
            txtDataFinal.requestFocus();
            return false;
        }
        // The company range is validated only while the filter checkbox is selected. With it
        // cleared, empty or reversed IDs pass validation.
        if (chkFiltrarEmpresa.isSelected()) {
            if ((rangeEmpresa.getIdentificadorCodigoInicial() == null) || (rangeEmpresa.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showInfo("Informe o  de Meio Pagamento Inicial e Final.");
                rangeEmpresa.requestFocus();
                return false;
            }
            // Both IDs are compared as Long values. Start 7 with end 3 is rejected; start 3 with
            // end 3 passes.
            if (((Long) rangeEmpresa.getIdentificadorCodigoInicial()) > ((Long) rangeEmpresa.getIdentificadorCodigoFinal())) {
                DialogsHelper.showInfo("Meio Pagamento Inicial não deve ser Maior que Meio Pagamento Final.");
                rangeEmpresa.requestFocus();
                return false;
            }
        }
        return true;
    }

    /**
     * True only when a menu node is selected and the text of its report list is not blank after
     * trimming.
     */
    public static boolean isSupported() {
        return MenuDispatcher.getSelectedNodo() != null && MenuDispatcher.getSelectedNodo().getListReport() != null && MenuDispatcher.getSelectedNodo().getListReport().toString().trim().length() > 0;
    }

    /**
     * Runs before the constructor sets the node and the listener. It links the company finder to
     * the company DAO and starts with filtering off, so the company range is ignored until the
     * user checks the box.
     */
    private void initPropriets() {
        rangeEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        chkFiltrarEmpresa.addComponentToControlVisibility(rangeEmpresa);
        chkFiltrarEmpresa.setSelected(false);
    }

}
