/*
 * Swing form that collects filters for a listing of entry and exit documents by product, checks
 * them, and exports one of two Jasper reports through RelatorioService. The panel registers itself
 * as the PrintReportListener of its embedded PrintReportPanel, so isValidBeforePrint and print are
 * the hooks it offers to that panel. Ticking the date, product and CFOP/NCM checkboxes shows or
 * hides the matching sub-panels. Product range bounds are resolved to names through the product
 * DAO, either by primary key or through a finder dialog. print reads the widget state into a
 * HashMap of report parameters and adds the logged company's identifier and the closing text from
 * CompletaFechoRelatorioFrame.
 */
package mentor.gui.frame.fiscal.relatorios;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.util.Date;
import java.util.HashMap;

import javax.swing.JPanel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Keeps no report state outside its widgets: every parameter is read fresh from the components in
 * print, so any change made between two prints is reflected in the next export.
 */
public class ListagemEntSaiProdNCMFrame extends JPanel implements PrintReportListener {

    /**
     * Used only in the catch blocks of print and of the two product lookups, where the exception
     * is logged before an error dialog is shown.
     */
    private TLogger logger = TLogger.get(ListagemEntSaiProdNCMFrame.class);

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ContatoButton btnProdutoFinal;
    private ContatoButton btnProdutoInicial;
    private ContatoCheckBox chkData;
    private ContatoCheckBox chkNCM;
    private ContatoCheckBox chkProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    /**
     * Each group makes its radio buttons mutually exclusive; initRadios gives each group a
     * starting selection, so print and the ordering getters begin with one button chosen per
     * group.
     */
    private ContatoButtonGroup groupDocFiscal;
    private ContatoButtonGroup groupOrdenarNCM;
    private ContatoButtonGroup groupOrdenarProduto;
    private ContatoLabel lblCodFinal;
    private ContatoLabel lblCodInicial;
    private ContatoPanel pnlData;
    private ContatoPanel pnlFiltrarData;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlOrdenacaoNcm;
    private ContatoPanel pnlOrdenacaoProduto;
    private ContatoPanel pnlPrintNCM;
    private ContatoPanel pnlProduto;
    private ContatoPanel pnlTipoDocFiscal;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbCodAuxiliar;
    private ContatoRadioButton rdbCodNCM;
    private ContatoRadioButton rdbEntrada;
    private ContatoRadioButton rdbIdProduto;
    private ContatoRadioButton rdbNCM;
    private ContatoRadioButton rdbNomeProduto;
    private ContatoRadioButton rdbSaida;
    private ContatoRadioButton rdbTodos;
    /**
     * The date bounds are only sent to the report while chkData is ticked; otherwise print passes
     * null for both, whatever the fields still contain.
     */
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Product range bounds by identifier. Leaving either field triggers a lookup that fills the
     * description beside it, and print converts both values with intValue before they go into the
     * request.
     */
    private ContatoLongTextField txtIdProdutoFinal;
    private ContatoLongTextField txtIdProdutoInicial;
    /**
     * Display-only product names, disabled in initFields and made read-only in initComponents;
     * they show either the found product's name or a not-found message.
     */
    private ContatoTextField txtProdutoFinalDescricao;
    private ContatoTextField txtProdutoInicialDescricao;
    // End of variables declaration//GEN-END:variables

    public ListagemEntSaiProdNCMFrame() {
        // Must run first: every later init step dereferences widgets that are only created here.
        initComponents();
        // Hooks this panel into printReportPanel1 as its listener before the field defaults and
        // visibility are set.
        initPropriets();
        initFields();
        // Hides the date and product panels to match their checkboxes, which start unticked.
        initPanels();
        // Picks the starting radio in each group: code ordering for NCM, all document types, and
        // ordering by product identifier.
        initRadios();
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        groupDocFiscal = new ContatoButtonGroup();
        groupOrdenarNCM = new ContatoButtonGroup();
        groupOrdenarProduto = new ContatoButtonGroup();
        pnlData = new contato.swing.ContatoPanel();
        lblCodInicial = new contato.swing.ContatoLabel();
        lblCodFinal = new contato.swing.ContatoLabel();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        pnlTipoDocFiscal = new contato.swing.ContatoPanel();
        rdbEntrada = new contato.swing.ContatoRadioButton();
        rdbSaida = new contato.swing.ContatoRadioButton();
        rdbTodos = new contato.swing.ContatoRadioButton();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlOrdenacaoNcm = new contato.swing.ContatoPanel();
        rdbCodNCM = new contato.swing.ContatoRadioButton();
        rdbNCM = new contato.swing.ContatoRadioButton();
        pnlOrdenacaoProduto = new contato.swing.ContatoPanel();
        rdbIdProduto = new contato.swing.ContatoRadioButton();
        rdbCodAuxiliar = new contato.swing.ContatoRadioButton();
        rdbNomeProduto = new contato.swing.ContatoRadioButton();
        pnlProduto = new contato.swing.ContatoPanel();
        contatoLabel8 = new contato.swing.ContatoLabel();
        contatoLabel9 = new contato.swing.ContatoLabel();
        txtIdProdutoInicial = new contato.swing.ContatoLongTextField();
        txtIdProdutoFinal = new contato.swing.ContatoLongTextField();
        txtProdutoInicialDescricao = new contato.swing.ContatoTextField();
        txtProdutoFinalDescricao = new contato.swing.ContatoTextField();
        btnProdutoInicial = new contato.swing.ContatoButton();
        btnProdutoFinal = new contato.swing.ContatoButton();
        contatoLabel10 = new contato.swing.ContatoLabel();
        contatoLabel11 = new contato.swing.ContatoLabel();
        pnlFiltrarData = new contato.swing.ContatoPanel();
        chkData = new contato.swing.ContatoCheckBox();
        pnlPrintNCM = new contato.swing.ContatoPanel();
        chkNCM = new contato.swing.ContatoCheckBox();
        pnlFiltrarProduto = new contato.swing.ContatoPanel();
        chkProduto = new contato.swing.ContatoCheckBox();

        // The form is one GridBagLayout column. Rows 0 to 3 hold the date checkbox, date panel,
        // product checkbox and product range. Rows 5 to 8 hold the CFOP/NCM checkbox, document
        // type and the two ordering panels. Rows 9 and 10 hold the closing-text editor and the
        // print panel.
        setLayout(new java.awt.GridBagLayout());

        // Starts hidden through initPanels and only appears while chkData is ticked.
        pnlData.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data Entrada/Saida", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlData.setMinimumSize(new java.awt.Dimension(280, 60));
        pnlData.setPreferredSize(new java.awt.Dimension(280, 60));

        lblCodInicial.setText("Data Inicial");
        // The two labels use relative placement, so they fill row 0 left to right above the date
        // fields that are pinned to row 1.
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.EAST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlData.add(lblCodInicial, gridBagConstraints);

        lblCodFinal.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 1);
        pnlData.add(lblCodFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlData.add(txtDataFinal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlData.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlData, gridBagConstraints);

        pnlTipoDocFiscal.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Documento Fiscal", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlTipoDocFiscal.setToolTipText("Tipo de Apuração");
        pnlTipoDocFiscal.setMaximumSize(new java.awt.Dimension(280, 50));
        pnlTipoDocFiscal.setMinimumSize(new java.awt.Dimension(280, 50));
        pnlTipoDocFiscal.setPreferredSize(new java.awt.Dimension(280, 50));

        groupDocFiscal.add(rdbEntrada);
        rdbEntrada.setText("Entrada");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlTipoDocFiscal.add(rdbEntrada, gridBagConstraints);

        groupDocFiscal.add(rdbSaida);
        rdbSaida.setText("Saída");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlTipoDocFiscal.add(rdbSaida, gridBagConstraints);

        groupDocFiscal.add(rdbTodos);
        rdbTodos.setText("Todos");
        // Added with default relative constraints, so it follows rdbSaida in the same row.
        pnlTipoDocFiscal.add(rdbTodos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlTipoDocFiscal, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        // The print panel is the only top-level cell with vertical weight, so it takes the spare
        // height and the filter panels above stay packed at the top.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        pnlOrdenacaoNcm.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenar NCM", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacaoNcm.setToolTipText("Tipo de Apuração");
        pnlOrdenacaoNcm.setMaximumSize(new java.awt.Dimension(280, 50));
        pnlOrdenacaoNcm.setMinimumSize(new java.awt.Dimension(280, 50));
        pnlOrdenacaoNcm.setPreferredSize(new java.awt.Dimension(280, 50));

        groupOrdenarNCM.add(rdbCodNCM);
        rdbCodNCM.setText("Codigo NCM");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacaoNcm.add(rdbCodNCM, gridBagConstraints);

        groupOrdenarNCM.add(rdbNCM);
        rdbNCM.setText("NCM");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlOrdenacaoNcm.add(rdbNCM, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacaoNcm, gridBagConstraints);

        pnlOrdenacaoProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Ordenar Produto", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));
        pnlOrdenacaoProduto.setToolTipText("Tipo de Apuração");
        pnlOrdenacaoProduto.setMaximumSize(new java.awt.Dimension(280, 50));
        pnlOrdenacaoProduto.setMinimumSize(new java.awt.Dimension(280, 50));
        pnlOrdenacaoProduto.setPreferredSize(new java.awt.Dimension(280, 50));

        groupOrdenarProduto.add(rdbIdProduto);
        rdbIdProduto.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlOrdenacaoProduto.add(rdbIdProduto, gridBagConstraints);

        groupOrdenarProduto.add(rdbCodAuxiliar);
        rdbCodAuxiliar.setText("Cód. Auxiliar");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        pnlOrdenacaoProduto.add(rdbCodAuxiliar, gridBagConstraints);

        groupOrdenarProduto.add(rdbNomeProduto);
        rdbNomeProduto.setText("Nome Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        pnlOrdenacaoProduto.add(rdbNomeProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlOrdenacaoProduto, gridBagConstraints);

        pnlProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Filtros Produtos", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        pnlProduto.setMinimumSize(new java.awt.Dimension(446, 74));
        pnlProduto.setPreferredSize(new java.awt.Dimension(446, 100));

        contatoLabel8.setText("Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel9, gridBagConstraints);

        // Leaving the initial id field runs a lookup that fills the description with the product's
        // name or with the not-found message.
        txtIdProdutoInicial.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtIdProdutoInicial, gridBagConstraints);

        txtIdProdutoFinal.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtIdProdutoFinal, gridBagConstraints);

        // Read-only so the descriptions can only be changed by the lookup methods, never typed
        // into directly.
        txtProdutoInicialDescricao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProduto.add(txtProdutoInicialDescricao, gridBagConstraints);

        txtProdutoFinalDescricao.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProduto.add(txtProdutoFinalDescricao, gridBagConstraints);

        btnProdutoInicial.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoInicial.setText("Pesquisar");
        btnProdutoInicial.setMaximumSize(new java.awt.Dimension(110, 20));
        btnProdutoInicial.setMinimumSize(new java.awt.Dimension(110, 20));
        btnProdutoInicial.setPreferredSize(new java.awt.Dimension(110, 20));
        btnProdutoInicial.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProduto.add(btnProdutoInicial, gridBagConstraints);

        btnProdutoFinal.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoFinal.setText("Pesquisar");
        btnProdutoFinal.setMaximumSize(new java.awt.Dimension(110, 20));
        btnProdutoFinal.setMinimumSize(new java.awt.Dimension(110, 20));
        btnProdutoFinal.setPreferredSize(new java.awt.Dimension(110, 20));
        btnProdutoFinal.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        // The only cell in pnlProduto with nonzero weights. It absorbs the panel's spare space,
        // which keeps the NORTHWEST-anchored fields packed in the top-left corner.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProduto.add(btnProdutoFinal, gridBagConstraints);

        contatoLabel10.setText("Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProduto.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        pnlProduto.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlProduto, gridBagConstraints);

        pnlFiltrarData.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarData.setMinimumSize(new java.awt.Dimension(280, 30));
        pnlFiltrarData.setPreferredSize(new java.awt.Dimension(280, 30));

        chkData.setText("Filtrar por Data    ");
        // Toggling the checkbox only shows or hides pnlData; the date values themselves are left
        // untouched.
        chkData.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkDataActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarData.add(chkData, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlFiltrarData, gridBagConstraints);

        pnlPrintNCM.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlPrintNCM.setMinimumSize(new java.awt.Dimension(280, 30));
        pnlPrintNCM.setPreferredSize(new java.awt.Dimension(280, 30));

        chkNCM.setText("Exibir por CFOP/NCM");
        // Switching the CFOP/NCM view also resets the product filter and hides or shows the
        // ordering panels.
        chkNCM.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkNCMActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlPrintNCM.add(chkNCM, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlPrintNCM, gridBagConstraints);

        pnlFiltrarProduto.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new java.awt.Dimension(280, 30));
        pnlFiltrarProduto.setPreferredSize(new java.awt.Dimension(280, 30));

        chkProduto.setText("Filtrar por Produto");
        // Shows or hides the product range panel to follow the checkbox.
        chkProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        pnlFiltrarProduto.add(chkProduto, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void txtIdProdutoInicialFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdProdutoInicialFocusLost
        // If the field yields null here, preencherIdProdutoInicial opens the finder dialog instead
        // of doing a key lookup.
        preencherIdProdutoInicial(txtIdProdutoInicial.getLong());
    }//GEN-LAST:event_txtIdProdutoInicialFocusLost

    private void txtIdProdutoFinalFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdProdutoFinalFocusLost
        preencherIdProdutoFinal(txtIdProdutoFinal.getLong());
    }//GEN-LAST:event_txtIdProdutoFinalFocusLost

    private void btnProdutoInicialActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProdutoInicialActionPerformed
        // Passing null makes the lookup open the product finder dialog rather than search by key.
        preencherIdProdutoInicial(null);
    }//GEN-LAST:event_btnProdutoInicialActionPerformed

    private void btnProdutoFinalActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnProdutoFinalActionPerformed
        preencherIdProdutoFinal(null);
    }//GEN-LAST:event_btnProdutoFinalActionPerformed

    private void chkProdutoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkProdutoActionPerformed
        enableDisableProduto();
    }//GEN-LAST:event_chkProdutoActionPerformed

    private void chkDataActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkDataActionPerformed
        enabledDisabledPanelDate();
    }//GEN-LAST:event_chkDataActionPerformed

    private void chkNCMActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkNCMActionPerformed
        // The two helpers act on separate panels, so they can run in either order; both read
        // chkNCM's new state.
        desabilitarProduto();
        desabilitarOrdenacao();

    }//GEN-LAST:event_chkNCMActionPerformed

    @Override
    public void print(String name, int op) {
        try {

            // Both dates are read even when the filter is off; the ternaries below drop them
            // unless chkData is ticked.
            Date dataInicial = txtDataInicial.getCurrentDate();
            Date dataFinal = txtDataFinal.getCurrentDate();

            HashMap request = new HashMap();

            // The flag goes in as an int next to the dates, so the report receives both the on/off
            // switch and the bounds.
            request.put("FILTRAR_DATA", chkData.isSelectedFlag().intValue());
            request.put("DATA_INICIAL", (chkData.isSelected() ? dataInicial : null));
            request.put("DATA_FINAL", (chkData.isSelected() ? dataFinal : null));

            // Only the keys of the chosen branch are put in the map. With Entrada, FILTRAR_SAIDA
            // is absent; with Saída, FILTRAR_ENTRADA and CONSTANTE_ENTRADA are absent.
            if (rdbEntrada.isSelected()) {
                request.put("FILTRAR_ENTRADA", EnumConstantsMentorSimNao.SIM.getValue());
                // These short values are fixed report parameters for the entry case; the Saída
                // branch sends only its own faturamento constant.
                request.put("CONSTANTE_ENTRADA", (short) 0);
                request.put("CONSTANTE_FATURAMENTO_ENTRADA", (short) 2);

            } else if (rdbSaida.isSelected()) {

                request.put("FILTRAR_SAIDA", EnumConstantsMentorSimNao.SIM.getValue());
                request.put("CONSTANTE_FATURAMENTO_SAIDA", (short) 1);
            } else if (rdbTodos.isSelected()) {
                request.put("FILTRAR_ENTRADA", EnumConstantsMentorSimNao.NAO.getValue());
                request.put("FILTRAR_SAIDA", EnumConstantsMentorSimNao.NAO.getValue());
            }

            // The ids are unboxed only while chkProduto is ticked. isValidBeforePrint rejects null
            // ids in that state, because a null Long here would throw on intValue.
            request.put("FILTRAR_PRODUTO", chkProduto.isSelectedFlag().intValue());
            request.put("ID_INICIAL", (chkProduto.isSelected() ? txtIdProdutoInicial.getLong().intValue() : null));
            request.put("ID_FINAL", (chkProduto.isSelected() ? txtIdProdutoFinal.getLong().intValue() : null));

            // Both ordering strings are always sent, even when chkNCM hides the panels that set
            // them.
            request.put("ORDENACAO_NCM", getOrdNcm());
            request.put("ORDENACAO_PRODUTO", getOrdProduto());

            // Scopes the report to the company of the logged-in session.
            request.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            request.put("FECHO", completaFechoRelatorioFrame1.getResult());

            // The CFOP/NCM checkbox picks which .jasper file under the listings path is exported.
            // Both reports receive the same request map, and op is passed through unchanged.
            if (chkNCM.isSelected()) {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_DOCUMENTOS_FISCAIS_POR_CST_NCM.jasper", request, op);
            } else {
                RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_ENT_SAI_PROD_NCM.jasper", request, op);
            }

        } catch (ExceptionService ex) {
            // Only ExceptionService is caught here; it is logged and reported to the user with a
            // generic message, and any other exception propagates to the caller.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }

    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Date checks run only when the date filter is on, and they stop at the first failure,
        // focusing the field at fault.
        if (chkData.isSelected()) {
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

            // before is strict, so equal dates pass. For example, an initial date of the 10th with
            // a final date of the 10th is accepted, but a final date of the 9th is rejected.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("Data Inicial deve ser menor ou igual a Data Final.");
                txtDataFinal.requestFocus();
                return false;
            }
        }

        // Same pattern for the product range. The null checks come first, so the comparison below
        // never unboxes a null Long.
        if (chkProduto.isSelected()) {

            if (txtIdProdutoInicial.getLong() == null) {
                DialogsHelper.showError("Informe o Produto Inicial.");
                txtIdProdutoInicial.requestFocus();
                return false;
            }

            if (txtIdProdutoFinal.getLong() == null) {
                DialogsHelper.showError("Informe o Produto Final.");
                txtIdProdutoFinal.requestFocus();
                return false;
            }

            // Equal ids pass: initial 5 and final 5 is a one-product range, while initial 5 and
            // final 4 fails and focuses the final field.
            if (txtIdProdutoFinal.getLong() < txtIdProdutoInicial.getLong()) {
                DialogsHelper.showError("Produto Inicial deve ser menor ou igual ao Produto Final.");
                txtIdProdutoFinal.requestFocus();
                return false;
            }
        }

        // Reached when every enabled filter is complete and ordered, or when both filters are off.
        return true;
    }

    /**
     * Resolves the initial product either by primary key, when id is non-null, or through the
     * finder dialog, when id is null. On success it writes the product's identifier and name back
     * to the screen. On a null result only the description changes to the not-found message, and
     * the id field keeps what it held. ExceptionService from either lookup is logged and shown as
     * an error dialog.
     */
    public void preencherIdProdutoInicial(Long id) {

        try {

            Produto produto;

            if (id != null) {
                produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id);
            } else {
                produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }

            // A null result comes either from a key that matches no product or from the finder
            // dialog closing without a choice.
            if (produto != null) {
                produtoInicialToScreen(produto);
            } else {
                txtProdutoInicialDescricao.setText("Produto inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        }
    }

    /**
     * Mirror of preencherIdProdutoInicial for the final bound. It updates only txtIdProdutoFinal
     * and txtProdutoFinalDescricao, with the same null and error handling.
     */
    public void preencherIdProdutoFinal(Long id) {

        try {

            Produto produto;

            if (id != null) {
                produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id);
            } else {
                produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }

            if (produto != null) {
                produtoFinalToScreen(produto);
            } else {
                txtProdutoFinalDescricao.setText("Produto Final inexistente!");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        }
    }

    /**
     * Overwrites the id field with the product's own identifier, so after a finder pick the field
     * and description agree.
     */
    private void produtoFinalToScreen(Produto produto) {
        txtIdProdutoFinal.setLong(produto.getIdentificador());
        txtProdutoFinalDescricao.setText(produto.getNome());
    }

    private void produtoInicialToScreen(Produto produto) {
        txtIdProdutoInicial.setLong(produto.getIdentificador());
        txtProdutoInicialDescricao.setText(produto.getNome());
    }

    private void initPropriets() {
        printReportPanel1.setListener(this);
        // Sets the ACCESS client property to -10; nothing in this class reads it back.
        putClientProperty("ACCESS", -10);
    }

    private void initFields() {
        // The descriptions are disabled as well as read-only, so they render greyed and cannot
        // take focus for editing.
        txtProdutoInicialDescricao.setEnabled(false);
        txtProdutoFinalDescricao.setEnabled(false);

        // Only the final bound gets a preset; the initial id stays empty, so printing with the
        // product filter on and no initial id stops at "Informe o Produto Inicial."
        txtIdProdutoFinal.setLong(999999L);

        // Both descriptions start with the not-found text until a lookup succeeds.
        txtProdutoInicialDescricao.setText("Produto inicial inexistente!");
        txtProdutoFinalDescricao.setText("Produto Final inexistente!");

    }

    /**
     * Pure visibility toggle: hiding the panel keeps the typed ids, but print ignores them unless
     * chkProduto is ticked.
     */
    private void enableDisableProduto() {
        if (chkProduto.isSelected()) {
            pnlProduto.setVisible(true);
        } else {
            pnlProduto.setVisible(false);
        }
    }

    /**
     * Matches the initial unticked state of chkData and chkProduto; without this, both panels
     * would show while their filters are off.
     */
    private void initPanels() {
        pnlProduto.setVisible(false);
        pnlData.setVisible(false);
    }

    /**
     * Same pattern as enableDisableProduto, applied to the date panel and chkData.
     */
    private void enabledDisabledPanelDate() {
        if (chkData.isSelected()) {
            pnlData.setVisible(true);
        } else {
            pnlData.setVisible(false);
        }
    }

    private void initRadios() {
        rdbCodNCM.setSelected(true);
        rdbTodos.setSelected(true);
        rdbIdProduto.setSelected(true);
    }

    /**
     * The product checkbox is cleared whether NCM is turned on or off. When NCM is turned on, both
     * the product range panel and its checkbox panel are hidden. When it is turned off, the
     * checkbox reappears unticked. The range panel was already hidden, so the two stay consistent.
     */
    private void desabilitarProduto() {
        chkProduto.setSelected(false);
        if (chkNCM.isSelected()) {
            pnlProduto.setVisible(false);
            pnlFiltrarProduto.setVisible(false);
        } else {
            pnlFiltrarProduto.setVisible(true);
        }
    }

    /**
     * Value sent as ORDENACAO_NCM: "CODIGO_CFOP" when rdbCodNCM is selected, otherwise
     * "DESCRICAO_CFOP".
     */
    private String getOrdNcm() {
        if (rdbCodNCM.isSelected()) {
            return "CODIGO_CFOP";
        }
        // Any state other than rdbCodNCM selected, including neither radio selected, falls through
        // to this value.
        return "DESCRICAO_CFOP";
    }

    /**
     * Value sent as ORDENACAO_PRODUTO, chosen by the first selected radio in the order identifier,
     * auxiliary code, name.
     */
    private String getOrdProduto() {
        if (rdbIdProduto.isSelected()) {
            return "id_produto";
        } else if (rdbCodAuxiliar.isSelected()) {
            return "codigo_Auxiliar";
        } else if (rdbNomeProduto.isSelected()) {
            return "nome";
        }
        // Returned only if no ordering radio is selected; print then puts null under
        // ORDENACAO_PRODUTO.
        return null;
    }

    /**
     * Hides both ordering panels while the CFOP/NCM view is on and shows them again when it is
     * off. The radio selections themselves are kept, so print still sends them either way.
     */
    private void desabilitarOrdenacao() {
        if (chkNCM.isSelected()) {
            pnlOrdenacaoNcm.setVisible(false);
            pnlOrdenacaoProduto.setVisible(false);
        } else {
            pnlOrdenacaoNcm.setVisible(true);
            pnlOrdenacaoProduto.setVisible(true);
        }
    }
}
