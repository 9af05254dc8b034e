/*
 * A Swing panel that gathers filter choices for a report of products sold per customer and hands
 * them to a compiled report export. The checkboxes for date, customer, product, company and fiscal
 * document model each control the visibility of their own input panel, and each range finder is
 * bound to a DAO in initFields. The panel registers itself as the listener of its print panel.
 * isValidBeforePrint rejects incomplete filters with an error dialog and moves focus to the field
 * at fault. print copies every filter value into a parameter map and exports the report file.
 */
package mentor.gui.frame.estoque.relatorios;

import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemProdutosVendidosPorClienteFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in print's catch block, to record export failures before the error dialog is
     * shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoCheckBox chkFiltrarCliente;
    private ContatoCheckBox chkFiltrarData;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkFiltrarModeloDocFiscal;
    private ContatoCheckBox chkFiltrarProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoSearchButton contatoSearchButton1;
    private ContatoButtonGroup groupTipoRelatorio;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private RangeEntityFinderFrame pnlCliente;
    private ContatoPanel pnlData;
    private RangeEntityFinderFrame pnlEmpresa;
    private RangeEntityFinderFrame pnlModeloDocFiscal;
    private RangeEntityFinderFrame pnlProduto;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;

    /**
     * The order matters: initComponents creates every field, so setListener and initFields would
     * hit null fields if they ran first.
     */
    public ListagemProdutosVendidosPorClienteFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
        printReportPanel1.setListener(this);
        initFields();
    }

    /**
     * Builds a single-column GridBagLayout at gridx 0. Rows from top to bottom: date checkbox 0,
     * date panel 1, customer checkbox 2, customer range 3, product checkbox 4, product range 6,
     * company 7 and 8, fiscal model 9 and 10, closing text 12, print panel 13. Unused row numbers
     * such as 5 and 11 hold no component, so they take no height.
     */
    private void initComponents() {

        contatoSearchButton1 = new ContatoSearchButton();
        groupTipoRelatorio = new ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        pnlCliente = new RangeEntityFinderFrame();
        chkFiltrarProduto = new ContatoCheckBox();
        pnlProduto = new RangeEntityFinderFrame();
        chkFiltrarCliente = new ContatoCheckBox();
        chkFiltrarData = new ContatoCheckBox();
        pnlData = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        lblDataFinal = new ContatoLabel();
        txtDataFinal = new ContatoDateTextField();
        chkFiltrarEmpresa = new ContatoCheckBox();
        pnlEmpresa = new RangeEntityFinderFrame();
        chkFiltrarModeloDocFiscal = new ContatoCheckBox();
        pnlModeloDocFiscal = new RangeEntityFinderFrame();

        setLayout(new GridBagLayout());

        // A fresh GridBagConstraints is created before each add, so insets or weights set for one
        // component never carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The print panel has weighty 100 and the date checkbox has weighty 1, so spare vertical
        // height is split about 100 to 1. Nearly all of it falls to the bottom row, and the
        // filters stay packed at the top.
        gridBagConstraints.weighty = 100.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlCliente, gridBagConstraints);

        chkFiltrarProduto.setText("Filtrar Produto");
        // Every filter checkbox is fixed at 300 by 22 pixels, so the centred checkboxes line up
        // with each other in the column.
        chkFiltrarProduto.setMaximumSize(new Dimension(300, 22));
        chkFiltrarProduto.setMinimumSize(new Dimension(300, 22));
        chkFiltrarProduto.setPreferredSize(new Dimension(300, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(chkFiltrarProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlProduto, gridBagConstraints);

        chkFiltrarCliente.setText("Filtrar Cliente");
        chkFiltrarCliente.setMaximumSize(new Dimension(300, 22));
        chkFiltrarCliente.setMinimumSize(new Dimension(300, 22));
        chkFiltrarCliente.setPreferredSize(new Dimension(300, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(chkFiltrarCliente, gridBagConstraints);

        chkFiltrarData.setText("Filtrar Data ");
        chkFiltrarData.setMaximumSize(new Dimension(300, 22));
        chkFiltrarData.setMinimumSize(new Dimension(300, 22));
        chkFiltrarData.setPreferredSize(new Dimension(300, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(chkFiltrarData, gridBagConstraints);

        // The date panel has a fixed size of 652 by 50 and a titled border with an empty title,
        // which draws only a frame around the two date fields.
        pnlData.setBorder(BorderFactory.createTitledBorder(""));
        pnlData.setMaximumSize(new Dimension(652, 50));
        pnlData.setMinimumSize(new Dimension(652, 50));
        pnlData.setPreferredSize(new Dimension(652, 50));

        lblDataInicial.setText("Data Inicial");
        // The labels take default constraints, while the fields are set to gridy 1 in columns 0
        // and 1. Under GridBag rules, each date field then sits below its label.
        pnlData.add(lblDataInicial, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        lblDataFinal.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlData.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlData, gridBagConstraints);

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        chkFiltrarEmpresa.setMaximumSize(new Dimension(300, 22));
        chkFiltrarEmpresa.setMinimumSize(new Dimension(300, 22));
        chkFiltrarEmpresa.setPreferredSize(new Dimension(300, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlEmpresa, gridBagConstraints);

        chkFiltrarModeloDocFiscal.setText("Filtrar Modelo Documento Fiscal");
        chkFiltrarModeloDocFiscal.setMaximumSize(new Dimension(300, 22));
        chkFiltrarModeloDocFiscal.setMinimumSize(new Dimension(300, 22));
        chkFiltrarModeloDocFiscal.setPreferredSize(new Dimension(300, 22));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(chkFiltrarModeloDocFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlModeloDocFiscal, gridBagConstraints);
    }

    /**
     * Every value goes into the map whether or not its checkbox is ticked. The FILTRAR_ flags are
     * what tell the report which ranges to apply. The date, customer and product flags are
     * converted with intValue. The company and fiscal-model flags are stored as isSelectedFlag
     * returns them, so the report parameters must accept that type. The name argument is not read,
     * and op is passed to exportSQL unchanged.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap h = new HashMap();
            h.put("FILTRAR_DATA", chkFiltrarData.isSelectedFlag().intValue());
            h.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            h.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // ID_EMPRESA always holds the company of the logged-in session. It is separate from
            // the ID_EMPRESA_INICIAL and ID_EMPRESA_FINAL range taken from the company filter.
            h.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            h.put("FILTRAR_CLIENTE", chkFiltrarCliente.isSelectedFlag().intValue());
            // The range finder supplies the start and end identifiers, which are null when nothing
            // was chosen. The null-free guarantee exists only when isValidBeforePrint ran first
            // with the filter ticked.
            h.put("ID_CLIENTE_INICIAL", pnlCliente.getIdentificadorCodigoInicial());
            h.put("ID_CLIENTE_FINAL", pnlCliente.getIdentificadorCodigoFinal());
            h.put("FILTRAR_PRODUTO", chkFiltrarProduto.isSelectedFlag().intValue());
            h.put("ID_PRODUTO_INICIAL", pnlProduto.getIdentificadorCodigoInicial());
            h.put("ID_PRODUTO_FINAL", pnlProduto.getIdentificadorCodigoFinal());

            h.put("FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            h.put("ID_EMPRESA_INICIAL", pnlEmpresa.getIdentificadorCodigoInicial());
            h.put("ID_EMPRESA_FINAL", pnlEmpresa.getIdentificadorCodigoFinal());
            h.put("FILTRAR_MODELO_DOC_FISCAL", chkFiltrarModeloDocFiscal.isSelectedFlag());
            h.put("ID_MODELO_DOC_FISCAL_INICIAL", pnlModeloDocFiscal.getIdentificadorCodigoInicial());
            h.put("ID_MODELO_DOC_FISCAL_FINAL", pnlModeloDocFiscal.getIdentificadorCodigoFinal());

            // The report file is found by joining the listings directory from CoreReportUtil with
            // the fixed file name. A directory path without a trailing separator would therefore
            // produce a wrong file path.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_PRODUTOS_VENDIDOS_CLIENTE.jasper", h, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Each ticked filter is checked in screen order, and the first failure stops the checks. Its
     * message is shown, focus moves to the field at fault, and the method returns false. Filters
     * that are not ticked are skipped entirely, so stale values in hidden panels never block
     * printing.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        // Both dates are required once the date filter is ticked. Because before is strict, equal
        // dates pass. For example, a start and end of the same day is accepted, while an end one
        // day before the start is rejected.
        if (chkFiltrarData.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Inicial.");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("Informe a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
            // This comparison cannot see a null, because the two checks above have already
            // returned for any missing date.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Final deve ser maior que a Data Inicial.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        // Only the presence of both ends is checked. A range whose start identifier is greater
        // than its end passes this check and reaches the report as it is. The same holds for the
        // product, company and fiscal-model ranges below.
        if (chkFiltrarCliente.isSelected()) {
            if (pnlCliente.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showError("Informe o Cliente Inicial");
                pnlCliente.requestFocus();
                return false;
            }
            if (pnlCliente.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Informe o Cliente Final");
                pnlCliente.requestFocus();
                return false;
            }
        }

        if (chkFiltrarProduto.isSelected()) {
            if (pnlProduto.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showError("Informe o Produto Inicial");
                pnlProduto.requestFocus();
                return false;
            }
            if (pnlProduto.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Informe o Produto Final");
                pnlProduto.requestFocus();
                return false;
            }
        }

        if (chkFiltrarEmpresa.isSelected()) {
            if (pnlEmpresa.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showError("Informe a Empresa Inicial");
                pnlEmpresa.requestFocus();
                return false;
            }
            if (pnlEmpresa.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Informe a Empresa Final");
                pnlEmpresa.requestFocus();
                return false;
            }
        }

        if (chkFiltrarModeloDocFiscal.isSelected()) {
            if (pnlModeloDocFiscal.getIdentificadorCodigoInicial() == null) {
                DialogsHelper.showError("Informe o Modelo Documento Fiscal Inicial");
                pnlModeloDocFiscal.requestFocus();
                return false;
            }
            if (pnlModeloDocFiscal.getIdentificadorCodigoFinal() == null) {
                DialogsHelper.showError("Informe o Modelo Documento Fiscal Final");
                pnlModeloDocFiscal.requestFocus();
                return false;
            }
        }
 
        // Reached only when every ticked filter has both of its values, and for the date filter an
        // end that is not before the start.
        return true;
    }

    /**
     * Links each checkbox to the panel whose visibility it controls, then binds each range finder
     * to the DAO it searches. Customer and product use CoreDAOFactory, while company and fiscal
     * document model use DAOFactory.
     */
    private void initFields() {
        chkFiltrarData.addComponentToControlVisibility(pnlData, true);

        chkFiltrarCliente.addComponentToControlVisibility(pnlCliente, true);
        pnlCliente.setBaseDAO(CoreDAOFactory.getInstance().getDAOCliente());

        chkFiltrarProduto.addComponentToControlVisibility(pnlProduto, true);
        pnlProduto.setBaseDAO(CoreDAOFactory.getInstance().getDAOProduto());


        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa, true);
        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getDAOEmpresa());

        chkFiltrarModeloDocFiscal.addComponentToControlVisibility(pnlModeloDocFiscal, true);
        pnlModeloDocFiscal.setBaseDAO(DAOFactory.getInstance().getDAOModeloDocFiscal());

    }
}
