/*
 * Builds a Swing form that gathers filters for the stock ledger listing "Livro Modelo 3" and
 * passes them to a stock-listing service, which returns a JasperReports JasperPrint for export.
 * The constructor creates the widgets, wires listeners and binds the product finder and the
 * stock-centre table to their DAOs. afterShow then fills the movement-type combo, or stops the
 * frame with FrameDependenceException when no types exist. When the print panel asks for a report,
 * isValidBeforePrint checks the movement type and print copies every widget into one
 * CoreRequestContext under fixed attribute names. The radio buttons and the product range keep the
 * movement-type and grade combos in step with the current choices.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.listagens.livromodelo3;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementorlogger.TLogger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaodeestoque.listagens.livromodelo3.model.LivroMod3ColumnModel;
import mentor.gui.frame.suprimentos.gestaodeestoque.listagens.livromodelo3.model.LivroMod3TableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * Frame responsavel pela impressao do Livro Modelo 3
 */
public class ListagemLivroModelo3Frame extends JPanel implements PrintReportListener, AfterShow, ActionListener, EntityChangedListener {

    /**
     * Logger keyed to the runtime class; used only on the failure paths of afterShow and print.
     */
    private TLogger logger = TLogger.get(this.getClass());

    public ListagemLivroModelo3Frame() {
        // initComponents must run first, because every later step reads fields that it creates.
        initComponents();
        initPropriets();
        initEvents();
        setBaseDao();
        // initTable runs after initComponents so that it replaces the placeholder table model that
        // the generated code installs.
        initTable();
        // Starts disabled to match the default own-stock selection made in initPropriets, since
        // that mode never reads the movement-type combo.
        comboToBeAble(Boolean.FALSE);
    }

    /**
     * Each filter check box controls the visibility of the widgets that hold its values: the date
     * range, the product/grade panel, and the stock-centre table with its two buttons. The three
     * stock-type radios send their events to actionPerformed. The cost/invoice radios get no
     * listener because print only reads them.
     */
    private void initEvents() {
        chkData.addComponentToControlVisibility(rangeDateField);
        chkProduto.addComponentToControlVisibility(pnlProdutoAndGrade, true);
        chkCentroEstoque.addComponentToControlVisibility(scrollTable, true);
        chkCentroEstoque.addComponentToControlVisibility(btnAdicionar, true);
        chkCentroEstoque.addComponentToControlVisibility(btnRemover, true);

        rdbEmPoderTerceiros.addActionListener(this);
        rdbProprio.addActionListener(this);
        rdbTerceiros.addActionListener(this);
    }

    /**
     * Registers this panel as the print listener, so the print panel calls isValidBeforePrint and
     * print. It also sets the defaults the form opens with: own stock, cost value, first page 1,
     * and all three monetary-value check boxes ticked.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        completaFechoRelatorioFrame1.setPanelToRepaint(this);
        putClientProperty("ACCESS", -10);
        rdbProprio.setSelected(true);

        // The page field is 1-based and print subtracts one, so this default reaches the service
        // as 0.
        txtPaginaInicial.setLong(1L);

        rdbBuscarValorCusto.setSelected(true);

        // Both ends of the product range report to objectChanged, so the grade combo is refreshed
        // whichever end the user changes.
        rangeEntityProduto.getPnlInicial().addEntityChangedListener(this);
        rangeEntityProduto.getPnlFinal().addEntityChangedListener(this);

        chkExibirValoresMonetariosNotaFiscalTerceirosPropria.setSelected(true);
        chkExibirValoresMonetariosComunicadoProducao.setSelected(true);
        chkExibirValoresMonetariosRequisicao.setSelected(true);
    }

    /**
     * Makes the product range finder look up Produto records through the product DAO.
     */
    private void setBaseDao() {
        rangeEntityProduto.setBaseDAO(DAOFactory.getInstance().getProdutoDAO());
    }

    /**
     * Loads every movement type into cmbTipoMovimento. A service failure and an empty or null
     * result both throw FrameDependenceException with the same message, so the frame cannot be
     * used unless at least one type exists. On success the new model is set first and the combo's
     * own clear() is called afterwards.
     */
    @Override
    public void afterShow() throws FrameDependenceException {
        String msgTipoMovimento = "Primeiro cadastre Tipos de Movimento";
        Collection lista = null;
        try {
            lista = (Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoMovimentoDAO());
        } catch (ExceptionService e) {
            logger.error(e.getMessage(), e);
            throw new FrameDependenceException(msgTipoMovimento);
        }
        if (lista != null && !lista.isEmpty()) {
            DefaultComboBoxModel model = new DefaultComboBoxModel(lista.toArray());
            cmbTipoMovimento.setModel(model);
            cmbTipoMovimento.clear();
        } else {
            throw new FrameDependenceException(msgTipoMovimento);
        }
    }

    /**
     * Returns the selected movement type, or null when nothing is selected. isValidBeforePrint
     * relies on that null to reject the third-party modes.
     */
    private TipoMovimento getTipoMovimento() {
        return (TipoMovimento) cmbTipoMovimento.getSelectedItem();
    }

    /**
     * Turns the form state into one request and asks the service for "gerarListagemLivroMod3".
     * Each flag is sent next to its values, so dates, product ends and centres always travel even
     * when their check box is off, and the service decides whether to use them. op comes from the
     * print panel and only chooses how RelatorioService exports the result.
     */
    @Override
    public void print(String name, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            r.setAttribute("exibirProdutosSemMovimentos", chkExibirProdutosSemMovimento.isSelected());
            // Converts the 1-based page typed by the user to the offset sent to the service;
            // typing 5 sends 4.
            r.setAttribute("numInicialPagina", txtPaginaInicial.getLong().intValue() - 1);
            r.setAttribute("filtrarData", chkData.isSelectedFlag());
            r.setAttribute("dataInicial", rangeDateField.getDataInicial());
            r.setAttribute("dataFinal", rangeDateField.getDataFinal());
            r.setAttribute("filtrarProduto", chkProduto.isSelectedFlag());
            // An empty initial finder sends 0 and an empty final finder sends 9999999, so an open
            // end widens the range. Picking products 12 and nothing else sends 12 to 9999999.
            r.setAttribute("produtoInicial",
                    rangeEntityProduto.getCurrentObjectInicial() != null ? ((Produto) rangeEntityProduto.getCurrentObjectInicial()).getIdentificador() : 0l);
            r.setAttribute("produtoFinal",
                    rangeEntityProduto.getCurrentObjectFinal() != null ? ((Produto) rangeEntityProduto.getCurrentObjectFinal()).getIdentificador() : 9999999l);
            r.setAttribute("filtrarCentroEstoque", chkCentroEstoque.isSelectedFlag());
            // getObjects returns null for an empty table, and that null is the signal to send the
            // full range. With centres 3 and 7 in the table the attribute is {3, 7}; with none it
            // is {0, 9999999}.
            if (getObjects(tblCentroEstoque.getObjects()) == null) {
                // sem centros de estoque na tabela, envia a faixa completa
                Object[] o = {0l, 9999999l};
                r.setAttribute("centroEstoque", o);
            } else {
                r.setAttribute("centroEstoque", getObjects(tblCentroEstoque.getObjects()));
            }

            // The button group keeps at most one of these radios selected, and rdbProprio starts
            // selected, so one branch normally runs. Own stock sends type 0 with the fixed
            // movement 9, and the two third-party modes send 1 or 2 with the combo's identifier.
            if (rdbProprio.isSelected()) {
                r.setAttribute("tipoEstoque", (short) 0);
                r.setAttribute("tipoMovimento", 9L);
            } else if (rdbTerceiros.isSelected()) {
                r.setAttribute("tipoEstoque", (short) 1);
                // getTipoMovimento is non-null here only because isValidBeforePrint refuses both
                // third-party modes while the combo has no selection.
                r.setAttribute("tipoMovimento", getTipoMovimento().getIdentificador());
            } else if (rdbEmPoderTerceiros.isSelected()) {
                r.setAttribute("tipoEstoque", (short) 2);
                r.setAttribute("tipoMovimento", getTipoMovimento().getIdentificador());
            }

            // Only the cost radio is tested, so any state other than cost sends 1, which is the
            // invoice-value choice.
            if (rdbBuscarValorCusto.isSelected()) {
                r.setAttribute("movimentacao", (short) 0);
            } else {
                r.setAttribute("movimentacao", (short) 1);
            }

            // Sends the GradeCor object itself, not its identifier. This is null whenever
            // showGradeCor has just reset the combo or no single product is chosen.
            r.setAttribute("gradeCor", cmbGradeCor.getSelectedItem());

            r.setAttribute("exibirValoresMonetariosNotaFiscalTerceirosPropria",
                    chkExibirValoresMonetariosNotaFiscalTerceirosPropria.isSelectedFlag());
            r.setAttribute("exibirValoresMonetariosComunicadoProducao",
                    chkExibirValoresMonetariosComunicadoProducao.isSelectedFlag());
            // The attribute key is written exactly as the service expects to read it, so renaming
            // it here would change what the service receives.
            r.setAttribute("exibirValoresMonetariosRequiscao",
                    chkExibirValoresMonetariosRequisicao.isSelectedFlag());

            // Dispatches by operation name through the stock-listing service and casts the untyped
            // result to JasperPrint before export.
            JasperPrint jasperPrint = (JasperPrint) CoreServiceFactory.getServiceListagensEstoque().execute(r,
                    "gerarListagemLivroMod3");
            RelatorioService.export(op, jasperPrint);
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao gerar Relatório");
            ex.printStackTrace();
            System.out.println("\n\n\n");
            logger.error(ex.getMessage(), ex);
        }
    }

    /**
     * Blocks printing when a third-party stock mode is chosen without a movement type. It shows a
     * message and moves focus to the combo so the user can fix it; own stock always passes.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
        if ((rdbEmPoderTerceiros.isSelected() || rdbTerceiros.isSelected()) && getTipoMovimento() == null) {
            DialogsHelper.showInfo("Para gerar o relatório com movimentações de terceiros é necessário informar o Tipo de Movimento");
            cmbTipoMovimento.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Enables the movement-type combo only for the two third-party modes. isSelected is read from
     * the button that fired, and choosing own stock always disables the combo.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(rdbEmPoderTerceiros)) {
            comboToBeAble(rdbEmPoderTerceiros.isSelected());
        } else if (e.getSource().equals(rdbTerceiros)) {
            comboToBeAble(rdbTerceiros.isSelected());
        } else if (e.getSource().equals(rdbProprio)) {
            comboToBeAble(Boolean.FALSE);
        }
    }

    /**
     * Only toggles the enabled state and keeps any selection. print ignores the combo for own
     * stock, so a leftover selection there has no effect.
     */
    private void comboToBeAble(Boolean able) {
        cmbTipoMovimento.setEnabled(able);
    }

    /**
     * Binds the table to the stock-centre DAO and hands it the Add/Remove buttons, which the table
     * itself handles. It then swaps in the listing's own table and column models in place of the
     * design-time placeholder, and makes the table editable.
     */
    private void initTable() {
        tblCentroEstoque.setCoreBaseDAO(DAOFactory.getInstance().getDAOCentroEstoque());
        tblCentroEstoque.addInsertButton(btnAdicionar);
        tblCentroEstoque.addRemoveButton(btnRemover);
        tblCentroEstoque.setModel(new LivroMod3TableModel(null));
        tblCentroEstoque.setColumnModel(new LivroMod3ColumnModel());
        tblCentroEstoque.setEnabled(true);
        tblCentroEstoque.setReadWrite();
    }

    /**
     * Maps each CentroEstoque row to its identifier, in table order; two rows with ids 3 and 7
     * give {3, 7}. An empty list returns null instead of an empty array, so print can substitute
     * the full range.
     */
    private Object[] getObjects(List objects) {
        if (objects.isEmpty()) {
            return null;
        }
        Object centrosEst[] = new Object[objects.size()];
        for (int i = 0; i < objects.size(); i++) {
            CentroEstoque o = (CentroEstoque) objects.get(i);
            centrosEst[i] = o.getIdentificador();
        }
        return centrosEst;
    }

    /**
     * A null change, such as a finder being cleared, is ignored. Once both ends hold a product,
     * the grades of that product are loaded if both ends are the same product, and the grade combo
     * is emptied if they differ. Nothing happens while either end is empty.
     */
    @Override
    public void objectChanged(Object change, Object source) {
        if (change != null) {
            if (source.equals(rangeEntityProduto.getPnlInicial())) {
                if (rangeEntityProduto.getCurrentObjectInicial() != null && rangeEntityProduto.getCurrentObjectFinal() != null) {
                    if (rangeEntityProduto.getCurrentObjectInicial().equals(rangeEntityProduto.getCurrentObjectFinal())) {
                        showGradeCor(rangeEntityProduto.getCurrentObjectInicial());
                    } else {
                        cmbGradeCor.clearData();
                    }
                }

            } else if (source.equals(rangeEntityProduto.getPnlFinal())) {
                if (rangeEntityProduto.getCurrentObjectInicial() != null && rangeEntityProduto.getCurrentObjectFinal() != null) {
                    if (rangeEntityProduto.getCurrentObjectInicial().equals(rangeEntityProduto.getCurrentObjectFinal())) {
                        showGradeCor(rangeEntityProduto.getCurrentObjectInicial());
                    } else {
                        cmbGradeCor.clearData();
                    }
                }
            }
        }
    }

    /**
     * Required by EntityChangedListener; search-time changes do not affect this form.
     */
    @Override
    public void objectFindChanged(Object change, Object source) {
    }

    /**
     * Asks the grade service ("findGradeCor") for the grades of the given product's identifier. On
     * a service error it shows a dialog and keeps the empty list, so the combo ends up with no
     * items rather than stale ones.
     */
    private void showGradeCor(Object o) {
        List<GradeCor> listGrades = new ArrayList<GradeCor>();
        try {
            listGrades = (List<GradeCor>) CoreServiceFactory.getServiceGradeCor().execute(CoreRequestContext.newInstance().setAttribute("idProduto", ((Produto) o).getIdentificador()), "findGradeCor");
        } catch (ExceptionService ex) {
            DialogsHelper.showError("Erro ao pesquisar as grades! " + ex.getCause());
        }

        // Index -1 leaves no grade chosen, so print sends null for gradeCor until the user picks
        // one.
        cmbGradeCor.setModel(new DefaultComboBoxModel(listGrades.toArray()));
        cmbGradeCor.setSelectedIndex(-1);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Generated layout. The main panel uses a GridBagLayout whose gridy values set the order
        // from top to bottom: stock type 0, date 1–2, stock centres 3–5, product 6–7, products
        // without movement 8, first page 9, valuation 10, monetary values 11, movement type 12,
        // SPED note 13–14, closing block 15, print panel 16.
        groupTipoEstoque = new contato.swing.ContatoButtonGroup();
        contatoButton1 = new contato.swing.ContatoButton();
        groupMovimentacoes = new contato.swing.ContatoButtonGroup();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkData = new contato.swing.ContatoCheckBox();
        rangeDateField = new contato.swing.ContatoRangeDateField();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chkProduto = new contato.swing.ContatoCheckBox();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlTipo = new contato.swing.ContatoPanel();
        rdbProprio = new contato.swing.ContatoRadioButton();
        rdbTerceiros = new contato.swing.ContatoRadioButton();
        rdbEmPoderTerceiros = new contato.swing.ContatoRadioButton();
        pnlTipoMovimento = new contato.swing.ContatoPanel();
        cmbTipoMovimento = new contato.swing.ContatoComboBox();
        pnlFiltrarCentroEstoque = new contato.swing.ContatoPanel();
        chkCentroEstoque = new contato.swing.ContatoCheckBox();
        pnlProdutosSemMovimento = new contato.swing.ContatoPanel();
        chkExibirProdutosSemMovimento = new contato.swing.ContatoCheckBox();
        pnlPaginaInicialRelatorio = new contato.swing.ContatoPanel();
        txtPaginaInicial = new contato.swing.ContatoLongTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        scrollTable = new javax.swing.JScrollPane();
        tblCentroEstoque = new mentor.gui.components.swing.mentortable.MentorTable();
        btnAdicionar = new contato.swing.ContatoButton();
        btnRemover = new contato.swing.ContatoButton();
        contatoLabel2 = new contato.swing.ContatoLabel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        pnlMovimentacoes = new contato.swing.ContatoPanel();
        rdbBuscarValorCusto = new contato.swing.ContatoRadioButton();
        rdbBuscarValorNota = new contato.swing.ContatoRadioButton();
        pnlProdutoAndGrade = new contato.swing.ContatoPanel();
        rangeEntityProduto = new mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame();
        cmbGradeCor = new contato.swing.ContatoComboBox();
        contatoLabel4 = new contato.swing.ContatoLabel();
        pnlExibirValoresMonetarios = new contato.swing.ContatoPanel();
        chkExibirValoresMonetariosNotaFiscalTerceirosPropria = new contato.swing.ContatoCheckBox();
        chkExibirValoresMonetariosComunicadoProducao = new contato.swing.ContatoCheckBox();
        chkExibirValoresMonetariosRequisicao = new contato.swing.ContatoCheckBox();

        contatoButton1.setText("contatoButton1");

        // Every row except the stock-centre table spans both grid columns; column 1 only holds the
        // Add and Remove buttons.
        setLayout(new java.awt.GridBagLayout());

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(652, 40));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(652, 40));

        chkData.setText("Filtrar Data");
        chkData.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        java.awt.GridBagConstraints gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.weightx = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints1);

        java.awt.GridBagConstraints gridBagConstraints5 = new java.awt.GridBagConstraints();
        gridBagConstraints5.gridx = 0;
        gridBagConstraints5.gridy = 1;
        gridBagConstraints5.gridwidth = 2;
        gridBagConstraints5.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints5.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints5);

        rangeDateField.setMinimumSize(new java.awt.Dimension(652, 80));
        java.awt.GridBagConstraints gridBagConstraints7 = new java.awt.GridBagConstraints();
        gridBagConstraints7.gridx = 0;
        gridBagConstraints7.gridy = 2;
        gridBagConstraints7.gridwidth = 2;
        gridBagConstraints7.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints7.insets = new java.awt.Insets(5, 0, 0, 0);
        add(rangeDateField, gridBagConstraints7);

        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(652, 40));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(652, 40));

        chkProduto.setText("Filtrar Produto");
        java.awt.GridBagConstraints gridBagConstraints8 = new java.awt.GridBagConstraints();
        gridBagConstraints8.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints8.weightx = 1.0;
        pnlFiltrarProduto.add(chkProduto, gridBagConstraints8);

        java.awt.GridBagConstraints gridBagConstraints10 = new java.awt.GridBagConstraints();
        gridBagConstraints10.gridx = 0;
        gridBagConstraints10.gridy = 6;
        gridBagConstraints10.gridwidth = 2;
        gridBagConstraints10.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints10.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints10);

        java.awt.GridBagConstraints gridBagConstraints9 = new java.awt.GridBagConstraints();
        gridBagConstraints9.gridx = 0;
        gridBagConstraints9.gridy = 15;
        gridBagConstraints9.gridwidth = 2;
        gridBagConstraints9.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints9.insets = new java.awt.Insets(6, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints9);

        java.awt.GridBagConstraints gridBagConstraints1_1 = new java.awt.GridBagConstraints();
        gridBagConstraints1_1.gridx = 0;
        gridBagConstraints1_1.gridy = 16;
        gridBagConstraints1_1.gridwidth = 2;
        gridBagConstraints1_1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints1_1.weighty = 1.0;
        // The print panel is the only row with vertical weight, so it absorbs extra height and the
        // rows above stay packed at the top.
        add(printReportPanel1, gridBagConstraints1_1);

        pnlTipo.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo de Estoque", javax.swing.border.TitledBorder.TOP, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION));
        pnlTipo.setMinimumSize(new java.awt.Dimension(652, 47));
        pnlTipo.setPreferredSize(new java.awt.Dimension(652, 47));

        // Putting the three radios in one group makes the stock types mutually exclusive, and
        // print's if/else chain relies on that.
        groupTipoEstoque.add(rdbProprio);
        rdbProprio.setText("Estoque Proprio");
        pnlTipo.add(rdbProprio, new java.awt.GridBagConstraints());

        groupTipoEstoque.add(rdbTerceiros);
        rdbTerceiros.setText("Estoque de Terceiros");
        pnlTipo.add(rdbTerceiros, new java.awt.GridBagConstraints());

        groupTipoEstoque.add(rdbEmPoderTerceiros);
        rdbEmPoderTerceiros.setText("Estoque em Poder de Terceiros");
        pnlTipo.add(rdbEmPoderTerceiros, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints2 = new java.awt.GridBagConstraints();
        gridBagConstraints2.gridx = 0;
        gridBagConstraints2.gridy = 0;
        gridBagConstraints2.gridwidth = 2;
        gridBagConstraints2.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints2.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipo, gridBagConstraints2);

        // The movement-type combo sits in its own row near the bottom; actionPerformed and
        // comboToBeAble only enable or disable it and never hide it.
        pnlTipoMovimento.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Tipo Movimento", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoMovimento.setMinimumSize(new java.awt.Dimension(652, 50));
        pnlTipoMovimento.setPreferredSize(new java.awt.Dimension(652, 50));

        cmbTipoMovimento.setMinimumSize(new java.awt.Dimension(330, 20));
        cmbTipoMovimento.setPreferredSize(new java.awt.Dimension(330, 20));
        pnlTipoMovimento.add(cmbTipoMovimento, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints3 = new java.awt.GridBagConstraints();
        gridBagConstraints3.gridx = 0;
        gridBagConstraints3.gridy = 12;
        gridBagConstraints3.gridwidth = 2;
        gridBagConstraints3.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints3.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoMovimento, gridBagConstraints3);

        pnlFiltrarCentroEstoque.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarCentroEstoque.setMinimumSize(new java.awt.Dimension(652, 40));
        pnlFiltrarCentroEstoque.setPreferredSize(new java.awt.Dimension(652, 40));

        chkCentroEstoque.setText("Filtrar Centro de Estoque");
        java.awt.GridBagConstraints gridBagConstraints4 = new java.awt.GridBagConstraints();
        gridBagConstraints4.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints4.weightx = 1.0;
        pnlFiltrarCentroEstoque.add(chkCentroEstoque, gridBagConstraints4);

        java.awt.GridBagConstraints gridBagConstraints6 = new java.awt.GridBagConstraints();
        gridBagConstraints6.gridx = 0;
        gridBagConstraints6.gridy = 3;
        gridBagConstraints6.gridwidth = 2;
        gridBagConstraints6.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints6.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarCentroEstoque, gridBagConstraints6);

        pnlProdutosSemMovimento.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlProdutosSemMovimento.setMinimumSize(new java.awt.Dimension(652, 40));
        pnlProdutosSemMovimento.setPreferredSize(new java.awt.Dimension(652, 40));

        chkExibirProdutosSemMovimento.setText("Exibir produtos sem movimentos");
        java.awt.GridBagConstraints gridBagConstraints11 = new java.awt.GridBagConstraints();
        gridBagConstraints11.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints11.weightx = 1.0;
        pnlProdutosSemMovimento.add(chkExibirProdutosSemMovimento, gridBagConstraints11);

        java.awt.GridBagConstraints gridBagConstraints11_1 = new java.awt.GridBagConstraints();
        gridBagConstraints11_1.gridx = 0;
        gridBagConstraints11_1.gridy = 8;
        gridBagConstraints11_1.gridwidth = 2;
        gridBagConstraints11_1.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints11_1.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlProdutosSemMovimento, gridBagConstraints11_1);

        pnlPaginaInicialRelatorio.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlPaginaInicialRelatorio.setMinimumSize(new java.awt.Dimension(652, 45));
        pnlPaginaInicialRelatorio.setPreferredSize(new java.awt.Dimension(652, 45));

        java.awt.GridBagConstraints gridBagConstraints3_1 = new java.awt.GridBagConstraints();
        gridBagConstraints3_1.gridx = 0;
        gridBagConstraints3_1.gridy = 1;
        gridBagConstraints3_1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints3_1.weightx = 1.0;
        // The page field sits in row 1 of this panel, below its label in row 0.
        pnlPaginaInicialRelatorio.add(txtPaginaInicial, gridBagConstraints3_1);

        contatoLabel1.setText("Informar pagina inicial");
        java.awt.GridBagConstraints gridBagConstraints1_2 = new java.awt.GridBagConstraints();
        gridBagConstraints1_2.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlPaginaInicialRelatorio.add(contatoLabel1, gridBagConstraints1_2);

        java.awt.GridBagConstraints gridBagConstraints13 = new java.awt.GridBagConstraints();
        gridBagConstraints13.gridx = 0;
        gridBagConstraints13.gridy = 9;
        gridBagConstraints13.gridwidth = 2;
        gridBagConstraints13.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints13.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlPaginaInicialRelatorio, gridBagConstraints13);

        scrollTable.setMaximumSize(new java.awt.Dimension(530, 300));
        scrollTable.setMinimumSize(new java.awt.Dimension(530, 300));
        scrollTable.setPreferredSize(new java.awt.Dimension(530, 300));

        // Placeholder model with four generic columns; initTable replaces it with
        // LivroMod3TableModel and LivroMod3ColumnModel.
        tblCentroEstoque.setModel(new javax.swing.table.DefaultTableModel(
                new Object [][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String [] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        scrollTable.setViewportView(tblCentroEstoque);

        java.awt.GridBagConstraints gridBagConstraints15 = new java.awt.GridBagConstraints();
        gridBagConstraints15.gridx = 0;
        gridBagConstraints15.gridy = 4;
        // The table spans rows 4 and 5 and fills its cell, so Add (row 4) and Remove (row 5) line
        // up beside it in column 1.
        gridBagConstraints15.gridheight = 2;
        gridBagConstraints15.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints15.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints15.insets = new java.awt.Insets(5, 0, 0, 0);
        add(scrollTable, gridBagConstraints15);

        btnAdicionar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/find.png")));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new java.awt.Dimension(120, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(120, 20));
        java.awt.GridBagConstraints gridBagConstraints14_1 = new java.awt.GridBagConstraints();
        gridBagConstraints14_1.gridx = 1;
        gridBagConstraints14_1.gridy = 4;
        gridBagConstraints14_1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints14_1.insets = new java.awt.Insets(5, 5, 0, 0);
        add(btnAdicionar, gridBagConstraints14_1);

        btnRemover.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/delete.png")));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new java.awt.Dimension(77, 23));
        btnRemover.setMinimumSize(new java.awt.Dimension(120, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(120, 20));
        java.awt.GridBagConstraints gridBagConstraints14_1_1 = new java.awt.GridBagConstraints();
        gridBagConstraints14_1_1.gridx = 1;
        gridBagConstraints14_1_1.gridy = 5;
        gridBagConstraints14_1_1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints14_1_1.insets = new java.awt.Insets(5, 5, 0, 0);
        add(btnRemover, gridBagConstraints14_1_1);

        // These two labels tell the user which SPED item types the listing covers. The form itself
        // sends no item-type filter, so changing this text changes nothing in the request.
        contatoLabel2.setForeground(new java.awt.Color(115, 1, 1));
        contatoLabel2.setText("*Somente são listados produtos e seus respectivos movimentos onde o tipo de item SPED é:");
        java.awt.GridBagConstraints gridBagConstraints14 = new java.awt.GridBagConstraints();
        gridBagConstraints14.gridx = 0;
        gridBagConstraints14.gridy = 13;
        gridBagConstraints14.gridwidth = 2;
        gridBagConstraints14.anchor = java.awt.GridBagConstraints.NORTH;
        add(contatoLabel2, gridBagConstraints14);

        contatoLabel3.setForeground(new java.awt.Color(115, 1, 1));
        contatoLabel3.setText("00, 01, 02, 03, 04, 05, 06 e 10");
        contatoLabel3.setFont(new java.awt.Font("Ubuntu", 1, 15));
        java.awt.GridBagConstraints gridBagConstraints14_1_1_1 = new java.awt.GridBagConstraints();
        gridBagConstraints14_1_1_1.gridx = 0;
        gridBagConstraints14_1_1_1.gridy = 14;
        gridBagConstraints14_1_1_1.gridwidth = 2;
        gridBagConstraints14_1_1_1.anchor = java.awt.GridBagConstraints.NORTH;
        add(contatoLabel3, gridBagConstraints14_1_1_1);

        pnlMovimentacoes.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Movimentações", javax.swing.border.TitledBorder.TOP, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION));
        pnlMovimentacoes.setMinimumSize(new java.awt.Dimension(652, 47));
        pnlMovimentacoes.setPreferredSize(new java.awt.Dimension(652, 47));

        // Valuation choice; initPropriets selects the cost option, which print sends as 0.
        groupMovimentacoes.add(rdbBuscarValorCusto);
        rdbBuscarValorCusto.setText("Buscar pelo Valor Custo (Recomendado)");
        pnlMovimentacoes.add(rdbBuscarValorCusto, new java.awt.GridBagConstraints());

        groupMovimentacoes.add(rdbBuscarValorNota);
        rdbBuscarValorNota.setText("Buscar pelo Valor da Nota");
        pnlMovimentacoes.add(rdbBuscarValorNota, new java.awt.GridBagConstraints());

        java.awt.GridBagConstraints gridBagConstraints3_1_1 = new java.awt.GridBagConstraints();
        gridBagConstraints3_1_1.gridx = 0;
        gridBagConstraints3_1_1.gridy = 10;
        gridBagConstraints3_1_1.gridwidth = 2;
        gridBagConstraints3_1_1.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints3_1_1.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlMovimentacoes, gridBagConstraints3_1_1);

        // Inside the product panel, the range finder is in row 0, the "Grade Cor" label in row 1
        // and the grade combo in row 2. The whole panel shows or hides with chkProduto.
        java.awt.GridBagConstraints gridBagConstraints11_1_1 = new java.awt.GridBagConstraints();
        gridBagConstraints11_1_1.gridx = 0;
        gridBagConstraints11_1_1.gridy = 0;
        pnlProdutoAndGrade.add(rangeEntityProduto, gridBagConstraints11_1_1);

        java.awt.GridBagConstraints gridBagConstraints11_2 = new java.awt.GridBagConstraints();
        gridBagConstraints11_2.gridx = 0;
        gridBagConstraints11_2.gridy = 2;
        gridBagConstraints11_2.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlProdutoAndGrade.add(cmbGradeCor, gridBagConstraints11_2);

        contatoLabel4.setText("Grade Cor");
        java.awt.GridBagConstraints gridBagConstraints11_1_1_1 = new java.awt.GridBagConstraints();
        gridBagConstraints11_1_1_1.gridx = 0;
        gridBagConstraints11_1_1_1.gridy = 1;
        gridBagConstraints11_1_1_1.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlProdutoAndGrade.add(contatoLabel4, gridBagConstraints11_1_1_1);

        java.awt.GridBagConstraints gridBagConstraints17 = new java.awt.GridBagConstraints();
        gridBagConstraints17.gridx = 0;
        gridBagConstraints17.gridy = 7;
        gridBagConstraints17.gridwidth = 2;
        gridBagConstraints17.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints17.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlProdutoAndGrade, gridBagConstraints17);

        // Each of these three check boxes maps one-to-one to an exibirValoresMonetarios* attribute
        // in print. All three start ticked.
        pnlExibirValoresMonetarios.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Exibir Valores Monetários", javax.swing.border.TitledBorder.TOP, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION));
        pnlExibirValoresMonetarios.setMinimumSize(new java.awt.Dimension(652, 47));
        pnlExibirValoresMonetarios.setPreferredSize(new java.awt.Dimension(652, 47));

        chkExibirValoresMonetariosNotaFiscalTerceirosPropria.setText("Nota Fiscal Terceiros / Própria");
        java.awt.GridBagConstraints gridBagConstraints1_3_1 = new java.awt.GridBagConstraints();
        gridBagConstraints1_3_1.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlExibirValoresMonetarios.add(chkExibirValoresMonetariosNotaFiscalTerceirosPropria, gridBagConstraints1_3_1);

        chkExibirValoresMonetariosComunicadoProducao.setText("Comunicado de Produção");
        java.awt.GridBagConstraints gridBagConstraints3_1_1_1 = new java.awt.GridBagConstraints();
        gridBagConstraints3_1_1_1.insets = new java.awt.Insets(0, 3, 0, 3);
        pnlExibirValoresMonetarios.add(chkExibirValoresMonetariosComunicadoProducao, gridBagConstraints3_1_1_1);

        chkExibirValoresMonetariosRequisicao.setText("Requisição");
        java.awt.GridBagConstraints gridBagConstraints2_1 = new java.awt.GridBagConstraints();
        gridBagConstraints2_1.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlExibirValoresMonetarios.add(chkExibirValoresMonetariosRequisicao, gridBagConstraints2_1);

        java.awt.GridBagConstraints gridBagConstraints3_2 = new java.awt.GridBagConstraints();
        gridBagConstraints3_2.gridx = 0;
        gridBagConstraints3_2.gridy = 11;
        gridBagConstraints3_2.gridwidth = 2;
        gridBagConstraints3_2.anchor = java.awt.GridBagConstraints.PAGE_START;
        gridBagConstraints3_2.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlExibirValoresMonetarios, gridBagConstraints3_2);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnAdicionar;
    private contato.swing.ContatoButton btnRemover;
    private contato.swing.ContatoCheckBox chkCentroEstoque;
    private contato.swing.ContatoCheckBox chkData;
    private contato.swing.ContatoCheckBox chkExibirProdutosSemMovimento;
    private contato.swing.ContatoCheckBox chkExibirValoresMonetariosComunicadoProducao;
    private contato.swing.ContatoCheckBox chkExibirValoresMonetariosNotaFiscalTerceirosPropria;
    private contato.swing.ContatoCheckBox chkExibirValoresMonetariosRequisicao;
    private contato.swing.ContatoCheckBox chkProduto;
    /**
     * Filled only by showGradeCor, when both product ends are the same product, and emptied when
     * they differ.
     */
    private contato.swing.ContatoComboBox cmbGradeCor;
    /**
     * Filled by afterShow from every stored movement type. It is enabled only in the third-party
     * stock modes.
     */
    private contato.swing.ContatoComboBox cmbTipoMovimento;
    private mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private contato.swing.ContatoButton contatoButton1;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoButtonGroup groupMovimentacoes;
    /**
     * Holds the three stock-type radios; print turns the selected one into tipoEstoque 0, 1 or 2.
     */
    private contato.swing.ContatoButtonGroup groupTipoEstoque;
    private contato.swing.ContatoPanel pnlExibirValoresMonetarios;
    private contato.swing.ContatoPanel pnlFiltrarCentroEstoque;
    private contato.swing.ContatoPanel pnlFiltrarData;
    private contato.swing.ContatoPanel pnlFiltrarProduto;
    private contato.swing.ContatoPanel pnlMovimentacoes;
    private contato.swing.ContatoPanel pnlPaginaInicialRelatorio;
    private contato.swing.ContatoPanel pnlProdutoAndGrade;
    private contato.swing.ContatoPanel pnlProdutosSemMovimento;
    private contato.swing.ContatoPanel pnlTipo;
    private contato.swing.ContatoPanel pnlTipoMovimento;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRangeDateField rangeDateField;
    /**
     * Its initial and final panels both notify objectChanged. Its current objects are read as
     * Produto both in print and in showGradeCor.
     */
    private mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame rangeEntityProduto;
    private contato.swing.ContatoRadioButton rdbBuscarValorCusto;
    private contato.swing.ContatoRadioButton rdbBuscarValorNota;
    private contato.swing.ContatoRadioButton rdbEmPoderTerceiros;
    private contato.swing.ContatoRadioButton rdbProprio;
    private contato.swing.ContatoRadioButton rdbTerceiros;
    private javax.swing.JScrollPane scrollTable;
    /**
     * Its rows are CentroEstoque objects, which getObjects turns into identifiers for the
     * centroEstoque attribute.
     */
    private mentor.gui.components.swing.mentortable.MentorTable tblCentroEstoque;
    /**
     * A 1-based page number, read as a Long; print sends it minus one.
     */
    private contato.swing.ContatoLongTextField txtPaginaInicial;
    // End of variables declaration//GEN-END:variables

}
