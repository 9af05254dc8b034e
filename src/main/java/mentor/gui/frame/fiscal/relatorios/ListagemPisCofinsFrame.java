/*
 * Builds the PIS/Cofins listing filter: an optional date range, an Entradas/Saídas choice, an
 * optional single Empresa, closing text and a print panel. As a PrintReportListener it offers
 * isValidBeforePrint and print. isValidBeforePrint checks the dates and requires that any picked
 * company belong to the logged-in company's group. print fills a parameter map and exports one of
 * two Jasper report files through RelatorioService.exportSQL. Date-panel visibility is kept by
 * hand through chkData and habilitarPainelData, while the company finder's visibility is tied to
 * its check box by the component itself.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.util.Date;
import java.util.HashMap;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemPisCofinsFrame extends javax.swing.JPanel implements PrintReportListener {

    private final TLogger logger = TLogger.get(ListagemPisCofinsFrame.class);

    public ListagemPisCofinsFrame() {
        initComponents();
        // Registers this panel so the print panel's actions reach print and isValidBeforePrint
        // below.
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        // The date panel starts hidden; habilitarPainelData shows it only once chkData is ticked.
        pnlData.setVisible(false);
        // Entradas is the default choice, so without user action print sends TIPO 0 and exports
        // the entradas report.
        rdbEntradas.setSelected(true);
        // Unlike the date panel, the company finder's visibility follows chcFiltrarEmpresa through
        // the check box, and the finder loads Empresa records through this DAO.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        chcFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);
    }

    /**
     * Single GridBagLayout column: the date check box panel, the date panel at row 1, the
     * Entradas/Saídas radios at row 2, the company panel at row 9, closing text at row 11 and the
     * print panel at row 12. Empty row numbers take no height.
     */
    private void initComponents() {

        groupTipoRelatorio = new contato.swing.ContatoButtonGroup();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkData = new contato.swing.ContatoCheckBox();
        pnlData = new contato.swing.ContatoPanel();
        lblDataEmissao = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        lblDataAgendamento = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbEntradas = new contato.swing.ContatoRadioButton();
        rdbSaidas = new contato.swing.ContatoRadioButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnFiltrarEmpresa = new contato.swing.ContatoPanel();
        chcFiltrarEmpresa = new contato.swing.ContatoCheckBox();
        pnlEmpresa = new mentor.gui.components.swing.entityfinder.SearchEntityFrame();

        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(170, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(650, 30));

        chkData.setText("Filtrar por Data");
        // Each toggle runs habilitarPainelData, which shows the date panel or hides it and clears
        // both dates.
        chkData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        pnlFiltrarData.add(chkData, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints1);

        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlData.setMinimumSize(new java.awt.Dimension(240, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(650, 60));

        lblDataEmissao.setText("Data Inicial");
        lblDataEmissao.setMaximumSize(new java.awt.Dimension(48, 14));
        lblDataEmissao.setMinimumSize(new java.awt.Dimension(48, 14));
        lblDataEmissao.setPreferredSize(new java.awt.Dimension(58, 14));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlData.add(lblDataEmissao, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data de Emissão");
        txtDataInicial.putClientProperty("ACCESS", 1);
        // Leaving either date field runs the same order check, so a reversed range is flagged
        // whichever field was edited last.
        txtDataInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlData.add(txtDataInicial, gridBagConstraints);

        lblDataAgendamento.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(lblDataAgendamento, gridBagConstraints);

        txtDataFinal.setToolTipText("Informe a Data de Agendamento");
        txtDataFinal.putClientProperty("ACCESS", 1);
        txtDataFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtDataFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlData, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(150, 30));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(650, 30));

        // Both radios share groupTipoRelatorio, so picking one clears the other. print treats any
        // state other than Entradas as Saídas.
        groupTipoRelatorio.add(rdbEntradas);
        rdbEntradas.setText("Entradas");
        contatoPanel1.add(rdbEntradas, new java.awt.GridBagConstraints());

        groupTipoRelatorio.add(rdbSaidas);
        rdbSaidas.setText("Saídas");
        contatoPanel1.add(rdbSaidas, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(15, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // Weights of 1.0 in both directions give the print panel all spare space, keeping the rows
        // above it packed at the top.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(650, 100));
        pnFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(650, 100));

        chcFiltrarEmpresa.setText("Filtrar Empresa");
        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 1;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints2.weightx = 1.0;
        pnFiltrarEmpresa.add(chcFiltrarEmpresa, gridBagConstraints2);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        pnFiltrarEmpresa.add(pnlEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnFiltrarEmpresa, gridBagConstraints);
    }

    private void chkDataActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarPainelData();
    }

    /**
     * Delegates to the shared no-argument check, so edits to either date field go through one
     * rule.
     */
    private void txtDataInicialFocusLost(java.awt.event.FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    private void txtDataFinalFocusLost(java.awt.event.FocusEvent evt) {
        txtDataFinalFocusLost();
    }

    /**
     * Acts only when both dates are filled. after() is strict, so equal dates pass. With the
     * initial date on the 10th and the final on the 5th, the error shows, the final date is
     * cleared and focus returns to it for re-entry.
     */
    private void txtDataFinalFocusLost() {
        if ((txtDataFinal.getCurrentDate() != null) && (txtDataInicial.getCurrentDate() != null)) {
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                ContatoDialogsHelper.showError("A data inicial não pode ser maior que a data final!");
                txtDataFinal.clear();
                txtDataFinal.requestFocus();
            }
        }
    }

    /**
     * Unticking also clears both dates, so the hidden fields keep no values for the validator to
     * check or for a later re-show to display.
     */
    private void habilitarPainelData() {
        if (chkData.isSelected() == true) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
            txtDataInicial.clear();
            txtDataFinal.clear();
        }
    }

    /**
     * grupo and empresa are read before the try block, so only the ExceptionService thrown by the
     * export is caught here.
     */
    @Override
    public void print(String name, int op) {
        Integer tipo = null;
        GrupoEmpresa grupo = StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
        Empresa empresa = (Empresa) pnlEmpresa.getCurrentObject();
        try {
            // TIPO 0 means Entradas and 1 means Saídas. The same radio test at the end picks the
            // matching report file, so the two always agree.
            if (rdbEntradas.isSelected()) {
                tipo = 0;
            } else {
                tipo = 1;
            }
            HashMap params = new HashMap();
            // FILTRAR_DATA is converted to an int, while FILTRAR_EMPRESA goes in as the flag
            // object itself. Both dates are sent as null whenever chkData is unticked, whatever
            // the fields hold.
            params.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
            params.put("DATA_INICIAL", chkData.isSelected() ? txtDataInicial.getCurrentDate() : null);
            params.put("DATA_FINAL", chkData.isSelected() ? txtDataFinal.getCurrentDate() : null);
            params.put("TIPO", tipo);
            params.put("FILTRAR_EMPRESA", chcFiltrarEmpresa.isSelectedFlag());
            // ID_EMPRESA is added whenever a company is picked, even with chcFiltrarEmpresa
            // unticked, and is absent from the map when none is picked. FILTRAR_EMPRESA travels
            // alongside it.
            if (empresa != null) {
                params.put("ID_EMPRESA", empresa.getIdentificador().intValue());
            }
            // The group id always comes from the logged-in company, never from the company picked
            // in the finder.
            params.put("ID_GRUPO_EMPRESA", grupo.getIdentificador());
            if (rdbEntradas.isSelected()) {
                // The path is the listings directory from CoreReportUtil plus the report file
                // name; op is passed to exportSQL unchanged.
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PIS_COFINS_ENTRADAS.jasper", params, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_PIS_COFINS_SAIDAS.jasper", params, op);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Stops at the first failed check, showing an error and focusing the field to correct before
     * returning false. It returns true only when every check passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        GrupoEmpresa grupo = StaticObjects.getLogedEmpresa().getEmpresaDados().getGrupoEmpresa();
        Empresa empresa = (Empresa) pnlEmpresa.getCurrentObject();

        // The date checks run only with chkData ticked, matching print, which ignores the fields
        // otherwise.
        if (chkData.isSelected()) {
            if (dataInicial == null) {
                DialogsHelper.showError("Informe a data inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (dataFinal == null) {
                DialogsHelper.showError("Informe a data final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // Applies the focus-lost rule again at print time. before() is strict, so a final date
            // equal to the initial one is accepted.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data inicial não pode ser maior que o Data final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }
        // A ticked company filter requires a picked company.
        if (chcFiltrarEmpresa.isSelected() && (empresa == null)) {
            DialogsHelper.showError("Informe uma empresa.");
            pnlEmpresa.requestFocus();
            return false;
        }

        // Runs whenever a company is picked, ticked or not, because print sends its id either way.
        // The group's list must contain the company's EmpresaDados, as matched by contains.
        if ((empresa != null) && (!grupo.getEmpresas().contains(empresa.getEmpresaDados()))) {
            DialogsHelper.showError("A empresa deve pertencer ao grupo de empresas da empresa logada.");
            pnlEmpresa.requestFocus();
            return false;
        }

        return true;
    }
    private contato.swing.ContatoCheckBox chcFiltrarEmpresa;
    private contato.swing.ContatoCheckBox chkData;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoPanel contatoPanel1;
    /**
     * Holds the Entradas and Saídas radios so that only one is selected at a time.
     */
    private contato.swing.ContatoButtonGroup groupTipoRelatorio;
    private contato.swing.ContatoLabel lblDataAgendamento;
    private contato.swing.ContatoLabel lblDataEmissao;
    private contato.swing.ContatoPanel pnFiltrarEmpresa;
    private contato.swing.ContatoPanel pnlData;
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbEntradas;
    private contato.swing.ContatoRadioButton rdbSaidas;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
}
