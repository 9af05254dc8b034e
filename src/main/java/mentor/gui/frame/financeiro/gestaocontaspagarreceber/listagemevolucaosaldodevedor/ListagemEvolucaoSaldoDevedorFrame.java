/*
 * Swing panel that collects filters, validates them, and asks the financial listings service for
 * the GERAR_LISTAGEM_EVOLUACAO_SALDO_DEVEDOR report as a JasperPrint, which it then exports.
 * isValidBeforePrint checks the mandatory Data Base and Data Limite and each optional filter whose
 * checkbox is ticked. print copies the same field values into a CoreRequestContext. The optional
 * filters are the empresa range, the carteira de cobrança range and the vencimento dates; each is
 * governed by a checkbox that is also linked to the visibility of its panel, and its values are
 * sent as null when the box is unticked. Default report parameters are filled for the selected
 * menu node before the listing service runs.
 */
package mentor.gui.frame.financeiro.gestaocontaspagarreceber.listagemevolucaosaldodevedor;

import com.touchcomp.basementorlogger.TLogger;

import contato.dialog.ContatoDialogsHelper;

import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.service.impl.listagensFinanceiro.ServiceListagensFinanceiro;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * setPropriets registers this instance on printReportPanel1 as its PrintReportListener, whose
 * callbacks are isValidBeforePrint and print.
 */
public class ListagemEvolucaoSaldoDevedorFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * Used only by print, to record ExceptionService failures.
     */
    private TLogger logger = TLogger.get(this.getClass());

    /**
     * Construtor
     */
    public ListagemEvolucaoSaldoDevedorFrame() {
        // Components must exist before setPropriets, which dereferences them to wire the listener,
        // DAOs and visibility links; swapping these calls would throw NullPointerException.
        initComponents();
        setPropriets();
        initRadios();
    }

    private void initRadios() {
    }

    /**
     * Checks in a fixed order and stops at the first problem: it shows a message, moves focus to
     * the offending field and returns false. nomeRel is not consulted. The optional filters are
     * checked only while their checkbox is ticked, so leftover values in a hidden panel never
     * block printing.
     */
    @Override
    public boolean isValidBeforePrint(String nomeRel) {
        if (txtDataBase.getCurrentDate() == null) {
            DialogsHelper.showInfo("Data Base é obrigatório.");
            txtDataBase.requestFocus();
            return false;
        }

        if (txtDataLimite.getCurrentDate() == null) {
            DialogsHelper.showInfo("Data Limite é obrigatório.");
            txtDataLimite.requestFocus();
            return false;
        }

        // before is strict, so equal dates pass: a base on day 10 with a limit on day 10 is
        // accepted, while a limit on day 9 is rejected. The null checks above guarantee that both
        // dates exist here.
        if (txtDataLimite.getCurrentDate().before(txtDataBase.getCurrentDate())) {
            DialogsHelper.showInfo("Data Limite deve ser maior que a data base.");
            txtDataLimite.requestFocus();
            return false;
        }

        // Range validity is decided by pnlEmpresa.isValidInfo; this method adds no message of its
        // own and only moves focus.
        if (chkEmpresa.isSelected()) {
            if (!pnlEmpresa.isValidInfo()) {
                pnlEmpresa.requestFocus();
                return false;
            }

        }

        if (chkCarteira.isSelected()) {
            if (!pnlCarteiraCobranca.isValidInfo()) {
                pnlCarteiraCobranca.requestFocus();
                return false;
            }
        }

        // Both vencimento ends are required once this filter is on; the order check mirrors the
        // base/limit rule and accepts equal dates.
        if (chkDataVencimento.isSelected()) {
            if (txtDataVencimentoInicial.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data de Vencimento Inicial.");
                txtDataVencimentoInicial.requestFocus();
                return false;
            }

            if (txtDataVencimentoFinal.getCurrentDate() == null) {
                ContatoDialogsHelper.showError("Informe a Data de Vencimento Final.");
                txtDataVencimentoFinal.requestFocus();
                return false;
            }

            // Focus goes to the initial field here, whereas the base/limit check focuses the later
            // date.
            if (txtDataVencimentoFinal.getCurrentDate().before(txtDataVencimentoInicial.getCurrentDate())) {
                ContatoDialogsHelper.showError("Data de Vencimento Inicial não pode ser maior que a Data de Vencimento Final.");
                txtDataVencimentoInicial.requestFocus();
                return false;
            }
        }

        return true;
    }

    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Builder code that creates every component and places it in this panel's single-column
        // GridBagLayout by gridy: 1 Data Base field, 2–3 Data Limite label and field, 4–5
        // vencimento checkbox and dates, 6–7 carteira checkbox and range, 9–10 empresa checkbox
        // and range, 13 completaFechoRelatorioFrame1, 14 print panel. Row numbers with no
        // component take no height.
        GrupoTipoTitulo = new contato.swing.ContatoButtonGroup();
        GrupoTipoRelatorio = new contato.swing.ContatoButtonGroup();
        pnlFiltrarDataVencimento = new contato.swing.ContatoPanel();
        chkDataVencimento = new contato.swing.ContatoCheckBox();
        pnlFiltrarEmpresa = new contato.swing.ContatoPanel();
        chkEmpresa = new contato.swing.ContatoCheckBox();
        pnlDataVencimento = new contato.swing.ContatoPanel();
        txtDataVencimentoInicial = new contato.swing.ContatoDateTextField();
        txtDataVencimentoFinal = new contato.swing.ContatoDateTextField();
        contatoLabel3 = new contato.swing.ContatoLabel();
        contatoLabel4 = new contato.swing.ContatoLabel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlEmpresa = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        contatoLabel5 = new contato.swing.ContatoLabel();
        txtDataBase = new contato.swing.ContatoDateTextField();
        pnlCarteiraCobranca = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        pnlFiltrarEmpresa1 = new contato.swing.ContatoPanel();
        chkCarteira = new contato.swing.ContatoCheckBox();
        contatoLabel6 = new contato.swing.ContatoLabel();
        txtDataLimite = new contato.swing.ContatoDateTextField();

        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        // Minimum size equals preferred size, so GridBagLayout keeps this strip at 250x30 even
        // when the window is narrower than the preferred layout.
        pnlFiltrarDataVencimento.setMinimumSize(new java.awt.Dimension(250, 30));
        pnlFiltrarDataVencimento.setPreferredSize(new java.awt.Dimension(250, 30));

        chkDataVencimento.setText("Filtrar por Data de Vencimento");
        pnlFiltrarDataVencimento.add(chkDataVencimento, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarDataVencimento, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new java.awt.Dimension(250, 30));
        pnlFiltrarEmpresa.setPreferredSize(new java.awt.Dimension(250, 30));

        chkEmpresa.setText("Filtrar por Empresa                 ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa.add(chkEmpresa, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);

        // Titled, centred border around the two vencimento date fields; chkDataVencimento is
        // linked to this panel's visibility in setPropriets.
        pnlDataVencimento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Vencimento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlDataVencimento.setMinimumSize(new java.awt.Dimension(250, 60));
        pnlDataVencimento.setPreferredSize(new java.awt.Dimension(250, 60));

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataVencimento.add(txtDataVencimentoInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataVencimento.add(txtDataVencimentoFinal, gridBagConstraints);

        contatoLabel3.setText("Inicial");
        pnlDataVencimento.add(contatoLabel3, new java.awt.GridBagConstraints());

        contatoLabel4.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        pnlDataVencimento.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        add(pnlDataVencimento, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1 gives the print panel all spare vertical space, and anchor NORTH keeps it at
        // the top of its enlarged cell instead of centring it.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        contatoLabel5.setText("Data Base");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        add(txtDataBase, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlCarteiraCobranca, gridBagConstraints);

        // pnlFiltrarEmpresa1 holds chkCarteira and sits at row 6, directly above the carteira
        // range finder at row 7.
        pnlFiltrarEmpresa1.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa1.setMinimumSize(new java.awt.Dimension(250, 30));
        pnlFiltrarEmpresa1.setPreferredSize(new java.awt.Dimension(250, 30));

        chkCarteira.setText("Filtrar por Carteira Cobrança                 ");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarEmpresa1.add(chkCarteira, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        add(pnlFiltrarEmpresa1, gridBagConstraints);

        contatoLabel6.setText("Data Limite");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(0, 20, 0, 0);
        add(txtDataLimite, gridBagConstraints);
    }
    // </editor-fold>//GEN-END:initComponents

    private void setPropriets() {
        // Registers this panel as printReportPanel1's listener; nothing else in the class calls
        // isValidBeforePrint or print.
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        // The two range finders search different entities, so each gets its own DAO: empresa from
        // DAOFactory and carteira de cobrança from CoreDAOFactory.
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());
        pnlCarteiraCobranca.setBaseDAO(CoreDAOFactory.getInstance().getDAOCarteiraCobranca());
        // Each checkbox is linked to the panel holding its inputs; validation and print likewise
        // read those inputs only while the box is ticked.
        chkEmpresa.addComponentToControlVisibility(pnlEmpresa);
        chkCarteira.addComponentToControlVisibility(pnlCarteiraCobranca);
        chkDataVencimento.addComponentToControlVisibility(pnlDataVencimento);
    }

    /**
     * Builds one CoreRequestContext with every filter, fills the default report parameters for the
     * current menu node, asks the financial listings service for the JasperPrint and exports it in
     * format tipo. nomeRel is not used. Only ExceptionService is caught, logged and reported with
     * a generic error dialog; other exceptions leave the method.
     */
    @Override
    public void print(String nomeRel, int tipo) {
        try {
            CoreRequestContext requestContext = new CoreRequestContext();
            // Each FILTRAR_* flag is sent as an int from isSelectedFlag, and each range bound is
            // null while its checkbox is off. For example, with empresa ticked and a range of 1 to
            // 5, the flag is sent with 1 and 5; with it unticked, the flag is sent with two nulls,
            // so values typed before unticking are not sent.
            requestContext.setAttribute("FILTRAR_EMPRESA", chkEmpresa.isSelectedFlag().intValue());
            requestContext.setAttribute("ID_EMPRESA_INICIAL", chkEmpresa.isSelected() ? pnlEmpresa.getIdentificadorCodigoInicial() : null);
            requestContext.setAttribute("ID_EMPRESA_FINAL", chkEmpresa.isSelected() ? pnlEmpresa.getIdentificadorCodigoFinal() : null);
            requestContext.setAttribute("FILTRAR_CART_COBRANCA", chkCarteira.isSelectedFlag().intValue());
            requestContext.setAttribute("ID_CART_COB_INICIAL", chkCarteira.isSelected() ? pnlCarteiraCobranca.getIdentificadorCodigoInicial() : null);
            requestContext.setAttribute("ID_CART_COB_FINAL", chkCarteira.isSelected() ? pnlCarteiraCobranca.getIdentificadorCodigoFinal() : null);
            requestContext.setAttribute("FILTRAR_DATA_VENCIMENTO", chkDataVencimento.isSelectedFlag().intValue());
            // These two are sent as the fields hold them; only isValidBeforePrint checks them for
            // null.
            requestContext.setAttribute("DATA_BASE", txtDataBase.getCurrentDate());
            requestContext.setAttribute("DATA_LIMITE", txtDataLimite.getCurrentDate());
            requestContext.setAttribute("DATA_VENCIMENTO_INICIAL", chkDataVencimento.isSelected() ? txtDataVencimentoInicial.getCurrentDate() : null);
            requestContext.setAttribute("DATA_VENCIMENTO_FINAL", chkDataVencimento.isSelected() ? txtDataVencimentoFinal.getCurrentDate() : null);
            requestContext.setAttribute("FECHO", completaFechoRelatorioFrame1.getResult());
            // One parametros map is stored under HASH_PARAMETROS and also handed to
            // setarParametrosRelatorio along with the selected menu node. Because both refer to
            // the same instance, any entries that call puts in the map reach the listing service,
            // so that call has to run before the listing call below.
            Map parametros = RelatorioService.getDefaultParams(null);
            requestContext.setAttribute("HASH_PARAMETROS", parametros);
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", parametros).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            // The service result is cast to JasperPrint; any other return type throws
            // ClassCastException, which the catch below does not handle.
            JasperPrint jp = (JasperPrint) CoreServiceFactory.getServiceListagensFinanceiro().execute(requestContext, ServiceListagensFinanceiro.GERAR_LISTAGEM_EVOLUACAO_SALDO_DEVEDOR);
            RelatorioService.export(tipo, jp);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    // <editor-fold defaultstate="collapsed" desc=" Variables Declaration ">//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup GrupoTipoRelatorio;
    private contato.swing.ContatoButtonGroup GrupoTipoTitulo;
    private contato.swing.ContatoCheckBox chkCarteira;
    private contato.swing.ContatoCheckBox chkDataVencimento;
    private contato.swing.ContatoCheckBox chkEmpresa;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    /**
     * Range finder for the carteira de cobrança filter; its DAO is set in setPropriets, and its
     * bounds are read only while chkCarteira is ticked.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlCarteiraCobranca;
    private contato.swing.ContatoPanel pnlDataVencimento;
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame pnlEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarDataVencimento;
    private contato.swing.ContatoPanel pnlFiltrarEmpresa;
    private contato.swing.ContatoPanel pnlFiltrarEmpresa1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    /**
     * Mandatory dates, always sent as DATA_BASE and DATA_LIMITE; Data Limite must not fall before
     * Data Base.
     */
    private contato.swing.ContatoDateTextField txtDataBase;
    private contato.swing.ContatoDateTextField txtDataLimite;
    private contato.swing.ContatoDateTextField txtDataVencimentoFinal;
    private contato.swing.ContatoDateTextField txtDataVencimentoInicial;
    // End of variables declaration//GEN-END:variables

}
