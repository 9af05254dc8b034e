/*
 * Shows a filter form for the productive-cell efficiency listing and turns it into parameters for
 * a compiled Jasper report. Three checkboxes show or hide the date, productive-cell and company
 * range panels, and the focus and button handlers fill in each cell description by looking up the
 * typed identifier. The embedded PrintReportPanel is given this panel as its listener, so
 * isValidBeforePrint and print receive its requests. print reads the current checkbox and field
 * state into a HashMap and exports the report through RelatorioService. All state is the Swing
 * components themselves; there is no separate model.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemeficienciacelulaprodutiva;

import com.touchcomp.basementor.model.vo.CelulaProdutiva;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.celulaprodutiva.CelulaProdutivaUtilities;
import mentor.utilities.celulaprodutiva.exceptions.CelulaProdutivaNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Form panel that is both the report listener and the event handler for its own checkboxes,
 * buttons and cell identifier fields.
 */
public class ListagemEficienciaPorCelulaProdutivaFrame extends JPanel
        implements PrintReportListener, ActionListener, FocusListener {
    
    /**
     * The order matters: initComponents must run first because every later step uses the
     * components it creates. addEvent wires listeners before initPanels, initFields and
     * initCheckBox set the starting state, so those programmatic changes do not go through
     * actionPerformed.
     */
    public ListagemEficienciaPorCelulaProdutivaFrame() {
        initComponents();
        initPropriets();
        addEvent();
        blockFields();        
        initPanels();
        initFields();        
        initCheckBox();
    }
    
    /**
     * Declared after the constructor but still set before the constructor body runs, because
     * instance field initializers run first; the lookup helpers can therefore log during
     * construction.
     */
    private TLogger logger = TLogger.get(this.getClass());
    
    private ContatoSearchButton btnPesqCelFinal;
    private ContatoSearchButton btnPesqCelInicial;
    private ContatoCheckBox chkDatas;
    private ContatoCheckBox chkFiltrarCelula;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkGraficoData;
    private ContatoCheckBox chkGraficoProdutos;
    private ContatoCheckBox chkProdutos;
    /**
     * Report closing block placed in row 7 of the layout; its content is not set or read anywhere
     * in this panel.
     */
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel13;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoPanel pnlCelulaProdutiva;
    private ContatoPanel pnlData;
    /**
     * Range finder for the company filter, given the company DAO in initPanels; its initial and
     * final identifiers feed both validation and the report parameters.
     */
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarCelula;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlGraficos;
    /**
     * Named "listagem" in initComponents, and print only exports when it receives that same name.
     */
    private PrintReportPanel printReportPanelListagem;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescCelFinal;
    private ContatoTextField txtDescCelInicial;
    private ContatoLongTextField txtIdCelulaFinal;
    private ContatoLongTextField txtIdCelulaInicial;
    
    /**
     * Builds the GridBagLayout by hand. The call order differs from the on-screen order, which
     * follows gridy: date checkbox, date panel at row 1, cell checkbox at 2, cell panel at 3,
     * company checkbox at 4, company range at 5, chart options at 6, closing block at 7, caption
     * at 8, print panel at 10.
     */
    private void initComponents() {
        pnlFiltrarData = new ContatoPanel();
        chkFiltrarData = new ContatoCheckBox();
        pnlFiltrarCelula = new ContatoPanel();
        chkFiltrarCelula = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlCelulaProdutiva = new ContatoPanel();
        txtIdCelulaInicial = new ContatoLongTextField();
        txtIdCelulaFinal = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtDescCelInicial = new ContatoTextField();
        txtDescCelFinal = new ContatoTextField();
        btnPesqCelInicial = new ContatoSearchButton();
        btnPesqCelFinal = new ContatoSearchButton();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        contatoLabel13 = new ContatoLabel();
        printReportPanelListagem = new PrintReportPanel();
        pnlGraficos = new ContatoPanel();
        chkDatas = new ContatoCheckBox();
        chkGraficoData = new ContatoCheckBox();
        chkProdutos = new ContatoCheckBox();
        chkGraficoProdutos = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        pnlFiltrarData.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarData.setPreferredSize(new Dimension(230, 30));

        chkFiltrarData.setText("Filtrar por Data");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarData.add(chkFiltrarData, gridBagConstraints);

        // Default constraints use RELATIVE placement, and since this is the first component added
        // to the panel it sits at the top of the column.
        add(pnlFiltrarData, new GridBagConstraints());

        pnlFiltrarCelula.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarCelula.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarCelula.setPreferredSize(new Dimension(230, 30));

        chkFiltrarCelula.setText("Filtrar por Célula");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarCelula.add(chkFiltrarCelula, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarCelula, gridBagConstraints);

        // The date range is a start field and an end field in row 1, with their labels placed
        // relatively above them.
        pnlData.setBorder(BorderFactory.createTitledBorder(null, "Data de Cadastro", TitledBorder.CENTER, TitledBorder.TOP));
        pnlData.setMinimumSize(new Dimension(230, 60));
        pnlData.setPreferredSize(new Dimension(230, 60));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        pnlData.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 7, 0, 0);
        pnlData.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        // The cell grid has labels in rows 0 and 2 and editable rows in 1 and 3: identifier in
        // column 0, read-only description in column 1, search button in column 2.
        pnlCelulaProdutiva.setBorder(BorderFactory.createTitledBorder(null, "Célula Produtiva", TitledBorder.CENTER, TitledBorder.TOP));
        pnlCelulaProdutiva.setMinimumSize(new Dimension(460, 100));
        pnlCelulaProdutiva.setPreferredSize(new Dimension(460, 100));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCelulaProdutiva.add(txtIdCelulaInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCelulaProdutiva.add(txtIdCelulaFinal, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlCelulaProdutiva.add(contatoLabel3, gridBagConstraints);

        contatoLabel4.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        pnlCelulaProdutiva.add(contatoLabel4, gridBagConstraints);

        contatoLabel5.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        pnlCelulaProdutiva.add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(txtDescCelInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(txtDescCelFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(btnPesqCelInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlCelulaProdutiva.add(btnPesqCelFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlCelulaProdutiva, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        contatoLabel13.setText("Relatório listagem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoLabel13, gridBagConstraints);

        printReportPanelListagem.setName("listagem"); // NOI18N
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 on the last row gives the print panel all spare vertical space, and NORTH
        // keeps it up against the rows above.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanelListagem, gridBagConstraints);

        // Minimum height 200 with preferred height 130 means the layout can reserve more than the
        // preferred size for this block.
        pnlGraficos.setBorder(BorderFactory.createTitledBorder(null, "Impressões detalhadas e gráficos", TitledBorder.CENTER, TitledBorder.TOP));
        pnlGraficos.setMinimumSize(new Dimension(200, 200));
        pnlGraficos.setPreferredSize(new Dimension(200, 130));

        chkDatas.setText("Exibir as Datas");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGraficos.add(chkDatas, gridBagConstraints);

        chkGraficoData.setText("Gráfico por Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlGraficos.add(chkGraficoData, gridBagConstraints);

        chkProdutos.setText("Exibir os Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlGraficos.add(chkProdutos, gridBagConstraints);

        chkGraficoProdutos.setText("Gráfico por Produtos");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlGraficos.add(chkGraficoProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlGraficos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(230, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(230, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);
    }
    
    /**
     * Looks up a cell by identifier and, on success, writes back both the identifier the lookup
     * returned and its description. A not-found result keeps the typed identifier and only swaps
     * the description for a notice. A service error shows a dialog and leaves both fields
     * unchanged.
     */
    private void findCelulaInicial(Long aLong) {
        try {
            CelulaProdutiva cel = CelulaProdutivaUtilities.findCelulaProdutiva(aLong);
            txtIdCelulaInicial.setLong(cel.getIdentificador());
            txtDescCelInicial.setText(cel.getDescricao());
        } catch (CelulaProdutivaNotFoundException ex) {
            logger.error(ex.getClass(), ex);
            txtDescCelInicial.setText("Célula inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Células Produtivas.");
        }
    }
    
    /**
     * Same lookup as findCelulaInicial but for the final field; here the not-found case changes
     * only the description and does not write to the log.
     */
    private void findCelulaFinal(Long aLong) {
        try {
            CelulaProdutiva cel = CelulaProdutivaUtilities.findCelulaProdutiva(aLong);
            txtIdCelulaFinal.setLong(cel.getIdentificador());
            txtDescCelFinal.setText(cel.getDescricao());
        } catch (CelulaProdutivaNotFoundException ex) {
            txtDescCelFinal.setText("Célula inexistente.");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as Células Produtivas.");
        }
    }
    
    /**
     * Builds the report parameters from the current screen state. The date and cell bounds are
     * null unless their filter checkbox is selected. Each display and chart flag goes through
     * intValue before being stored. Any exception raised while building or exporting is logged and
     * shown as one generic report error.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap map = new HashMap();
            map.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag().intValue());
            map.put("FILTRAR_CELULA", chkFiltrarCelula.isSelectedFlag().intValue());
            map.put("IMPRIMIR_PRODUTO", chkProdutos.isSelectedFlag().intValue());
            map.put("IMPRIMIR_DATA", chkDatas.isSelectedFlag().intValue());
            map.put("GRAFICO_DATA", chkGraficoData.isSelectedFlag().intValue());
            map.put("GRAFICO_PRODUTO", chkGraficoProdutos.isSelectedFlag().intValue());
            // The identifier is narrowed from Long to int. The default final value 9999999 fits
            // easily, but any identifier above 2147483647 would not keep its value. When the
            // filter is on, a null identifier would fail on intValue, and isValidBeforePrint
            // rejects that case.
            map.put("CELULA_INICIAL", (chkFiltrarCelula.isSelected())
                    ? txtIdCelulaInicial.getLong().intValue() : null);
            map.put("CELULA_FINAL", (chkFiltrarCelula.isSelected())
                    ? txtIdCelulaFinal.getLong().intValue() : null);
            map.put("DATA_INICIAL", (chkFiltrarData.isSelected())
                    ? txtDataInicial.getCurrentDate() : null);
            map.put("DATA_FINAL", (chkFiltrarData.isSelected())
                    ? txtDataFinal.getCurrentDate() : null);
            // Unlike the other flags, this one is stored as returned by isSelectedFlag, with no
            // intValue conversion.
            map.put("P_FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            // The company bounds are sent whether or not the company filter is selected, so a
            // hidden range panel still passes its last values.
            map.put("P_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            map.put("P_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            
            // Compared without regard to case against the print panel name set in initComponents;
            // any other name builds the map but exports nothing.
            if (name.equalsIgnoreCase("listagem")) {
                RelatorioService.exportSQL(getReport(), map, op);
            }
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar Relatório");
        }
    }
    
    /**
     * Checks the cell, date and company filters in that order, only for the ones that are
     * selected. At the first failure it shows a message and returns false; for the cell and date
     * checks it also moves focus to the offending field first.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if (chkFiltrarCelula.isSelected()) {
            if (txtIdCelulaInicial.getLong() == null) {
                txtIdCelulaInicial.requestFocus();
                DialogsHelper.showError("Informe a Célula Produtica Inicial");
                return false;
            }
            if (txtIdCelulaFinal.getLong() == null) {
                txtIdCelulaFinal.requestFocus();
                DialogsHelper.showError("Informe a Célula Produtica Final");
                return false;
            }
            // Example: inicial 5 and final 3 gives 5 > 3, so the form is rejected. Equal
            // identifiers pass, because the comparison is strict.
            if (txtIdCelulaInicial.getLong() > txtIdCelulaFinal.getLong()) {
                txtIdCelulaInicial.requestFocus();
                DialogsHelper.showError("Célula Produtica Inicial não pode ser maior que a Célula Produtiva Final");
                return false;
            }
        }
        if (chkFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                txtDataInicial.requestFocus();
                DialogsHelper.showError("Informe a Data Inicial");
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                txtDataFinal.requestFocus();
                DialogsHelper.showError("Informe a Data Final");
                return false;
            }
            // Date.after is strict, so a range that starts and ends on the same day is accepted.
            if (txtDataInicial.getCurrentDate().after(txtDataFinal.getCurrentDate())) {
                txtDataInicial.requestFocus();
                DialogsHelper.showError("Data Inicial não pode ser maior que a Data Final");
                return false;
            }
        }
        
        if (chkFiltrarEmpresa.isSelected()) {
            if (pnlEmpresa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showError(" Campo Empresa Inicial é obrigatório");
                pnlEmpresa.requestFocus();
                return false;
            }
            if (pnlEmpresa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError(" Campo Empresa Final é obrigatório");
                pnlEmpresa.requestFocus();
                return false;
            }
            // Both bounds are cast to Long before comparing. Equal bounds pass; only a final below
            // the initial value is rejected.
            if ((Long) pnlEmpresa.getIdentificadorCodigoFinal() < (Long) pnlEmpresa.getIdentificadorCodigoInicial()) {
                DialogsHelper.showError(" Campo Empresa Final deve ser maior que o campo Empresa Inicial!");
                pnlEmpresa.requestFocus();
                return false;
            }
        }
        
        return true;
    }
    
    /**
     * Sends each event to its handler by comparing the event source with the components registered
     * in addEvent. Only the first branch that matches runs.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkFiltrarCelula)) {
            enabledPanelCelula();
        } else if (e.getSource().equals(chkFiltrarData)) {
            enabledPanelData();
        } else if (e.getSource().equals(btnPesqCelFinal)) {
            // Both search buttons call the lookup with a null identifier, not with the value typed
            // in the field; the result depends on how findCelulaProdutiva treats null.
            findCelulaFinal(null);
        } else if (e.getSource().equals(e)) {
            findCelulaInicial(null);
        } else if (e.getSource().equals(btnPesqCelInicial)) {
            findCelulaInicial(null);
        } else if (e.getSource().equals(chkDatas)) {
            habilitarGraficoData();
        } else if (e.getSource().equals(chkProdutos)) {
            habilitarGraficoProduto();
        } else if (e.getSource().equals(chkFiltrarEmpresa)) {
            enabledPanelEmpresa();
        }
    }
    
    @Override
    public void focusGained(FocusEvent e) {
        // Nothing to do when a field gains focus
    }
    
    /**
     * Leaving an identifier field resolves it right away, so the description stays in step with
     * the typed value. An empty field passes null to the lookup.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdCelulaFinal)) {
            findCelulaFinal(txtIdCelulaFinal.getLong());
        } else if (e.getSource().equals(txtIdCelulaInicial)) {
            findCelulaInicial(txtIdCelulaInicial.getLong());
        }
    }
    
    /**
     * The description fields get no listeners, and chkGraficoData and chkGraficoProdutos are not
     * registered, so toggling a chart option only changes its own state.
     */
    private void addEvent() {
        txtIdCelulaFinal.addFocusListener(this);
        txtIdCelulaInicial.addFocusListener(this);
        btnPesqCelFinal.addActionListener(this);
        btnPesqCelInicial.addActionListener(this);
        chkFiltrarCelula.addActionListener(this);
        chkFiltrarData.addActionListener(this);
        chkDatas.addActionListener(this);
        chkProdutos.addActionListener(this);
        chkFiltrarEmpresa.addActionListener(this);
        
    }
    
    /**
     * Descriptions are filled only by the lookup helpers, so users cannot edit them.
     */
    private void blockFields() {
        txtDescCelFinal.setEnabled(false);
        txtDescCelInicial.setEnabled(false);
    }
    
    /**
     * Registers this panel with the print panel so that validation and export come back through
     * isValidBeforePrint and print.
     */
    void initPropriets() {
        printReportPanelListagem.setListener(this);
        putClientProperty("ACCESS", -10);
    }
    
    /**
     * Only hides or shows the panel. The fields keep their values, and print decides what to send
     * from the checkbox state, not from visibility.
     */
    private void enabledPanelCelula() {
        pnlCelulaProdutiva.setVisible(chkFiltrarCelula.isSelected());
    }
    
    private void enabledPanelData() {
        pnlData.setVisible(chkFiltrarData.isSelected());
    }
    
    private void enabledPanelEmpresa() {
        pnlEmpresa.setVisible(chkFiltrarEmpresa.isSelected());
    }
    
    /**
     * Calls CoreReportUtil.instance with the logged-in company before reading getPathReports, then
     * appends the fixed subfolders. The result looks like <reports
     * dir>/manufatura/linhaproducao/listagens/listagemeficienciacelulaprodutiva/LISTAGEM_EFICIENCIA_POR_CELULA_PRODUTIVA.jasper,
     * using the platform separator.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports()
                + File.separator + "manufatura"
                + File.separator + "linhaproducao"
                + File.separator + "listagens"
                + File.separator + "listagemeficienciacelulaprodutiva"
                + File.separator + "LISTAGEM_EFICIENCIA_POR_CELULA_PRODUTIVA.jasper";
    }
    
    /**
     * All three filter panels start hidden to match their unchecked boxes. The company finder is
     * given its DAO here, before the user can open the panel.
     */
    private void initPanels() {
        pnlCelulaProdutiva.setVisible(false);
        pnlData.setVisible(false);
        pnlEmpresa.setVisible(false);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
    }
    
    /**
     * Presets the final cell to 9999999, so with the cell filter on a user who enters only a
     * smaller initial identifier still passes the inicial <= final check. The initial identifier
     * is left empty and must be filled in.
     */
    private void initFields() {
        txtDescCelFinal.setText("Célula inexistente");
        txtDescCelInicial.setText("Célula inexistente");
        txtIdCelulaFinal.setLong(9999999l);
    }
    
    /**
     * Unchecking "Exibir as Datas" also clears the date chart, so GRAFICO_DATA cannot be sent
     * while IMPRIMIR_DATA is off. Checking it only enables the chart option and does not select
     * it.
     */
    private void habilitarGraficoData() {
        if (chkDatas.isSelected()) {
            chkGraficoData.setEnabled(true);
        } else {
            chkGraficoData.setEnabled(false);
            chkGraficoData.setSelected(false);
        }
    }
    
    /**
     * Same rule for products: the product chart can be selected only while "Exibir os Produtos" is
     * checked, and unchecking clears it.
     */
    private void habilitarGraficoProduto() {
        if (chkProdutos.isSelected()) {
            chkGraficoProdutos.setEnabled(true);
        } else {
            chkGraficoProdutos.setEnabled(false);
            chkGraficoProdutos.setSelected(false);
        }
    }
    
    /**
     * Both chart options start disabled because their parent display checkboxes start unchecked;
     * the habilitar methods are the only places that enable them later.
     */
    private void initCheckBox() {
        chkGraficoData.setEnabled(false);
        chkGraficoProdutos.setEnabled(false);
    }
}
