/*
 * Builds a Swing panel where the user chooses filters for the product composition listing: a
 * product code range, a date range, a company range and a chart toggle. It then checks those
 * filters and hands them to the report export. The constructor builds the widgets, fills in
 * default values and ties each filter panel's visibility to its checkbox. Leaving a product code
 * field or pressing a search button looks the product up through ProdutoUtilities and fills in its
 * code and name. As the PrintReportListener, isValidBeforePrint rejects incomplete or inverted
 * ranges, and print turns the widget state into a parameter map for the report file named by
 * getReport.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.listagens.listagemcompcustoproduto;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.components.swing.rangeentityfinder.RangeEntityFinderFrame;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

/**
 * Plays two listener roles. The print panel calls it through PrintReportListener. As an
 * ActionListener it is registered only on chkProduto, so actionPerformed reacts to that checkbox
 * alone.
 */
public class ListagemComposicaoProdutosFrame extends JPanel implements PrintReportListener, ActionListener {

    /**
     * The order of these calls matters. initComponents creates every widget, and the later steps
     * call methods on those fields, so they would fail with a NullPointerException if run first.
     * initPanels hides the product panel only after it has been created and laid out.
     */
    public ListagemComposicaoProdutosFrame() {
        initComponents();
        initFieldsproduct();
        initPropriets();
        initPanels();
        addEvent();
    }
    /**
     * Instance initializers run before the constructor body, so the logger is already set when the
     * constructor's helpers run, even though it is declared after the constructor.
     */
    private final TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnProdutoFinal;
    private ContatoButton btnProdutoInicial;
    private ContatoCheckBox chcFiltrarDatas;
    private ContatoCheckBox chkFiltrarEmpresa;
    private ContatoCheckBox chkGrafico;
    private ContatoCheckBox chkProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel pnlDatas;
    private RangeEntityFinderFrame pnlEmpresa;
    private ContatoPanel pnlFiltrarEmpresa;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlGrafico;
    private ContatoPanel pnlProduto;
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoTextField txtDescricaoProdutoFinal;
    private ContatoTextField txtDescricaoProdutoInicial;
    private ContatoLongTextField txtProdutoFinal;
    private ContatoLongTextField txtProdutoInicial;

    /**
     * Places everything in one GridBagLayout column. The dates panel is at row 1, the company
     * checkbox at row 2 and the company range at row 3. The product checkbox and panel are at rows
     * 8 and 9, the chart toggle at row 10, the closing-text block at row 11 and the print buttons
     * at row 12. Rows 4 to 7 hold nothing, so GridBagLayout gives them no height.
     */
    private void initComponents() {

        pnlFiltrarProduto = new ContatoPanel();
        chkProduto = new ContatoCheckBox();
        pnlProduto = new ContatoPanel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        txtProdutoInicial = new ContatoLongTextField();
        txtProdutoFinal = new ContatoLongTextField();
        txtDescricaoProdutoInicial = new ContatoTextField();
        txtDescricaoProdutoFinal = new ContatoTextField();
        btnProdutoInicial = new ContatoButton();
        btnProdutoFinal = new ContatoButton();
        contatoLabel7 = new ContatoLabel();
        contatoLabel8 = new ContatoLabel();
        pnlGrafico = new ContatoPanel();
        chkGrafico = new ContatoCheckBox();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        printReportPanel1 = new PrintReportPanel();
        chcFiltrarDatas = new ContatoCheckBox();
        pnlDatas = new ContatoPanel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        pnlEmpresa = new RangeEntityFinderFrame();
        pnlFiltrarEmpresa = new ContatoPanel();
        chkFiltrarEmpresa = new ContatoCheckBox();

        setLayout(new GridBagLayout());

        // An empty-title border draws a plain frame around the checkbox, matching the other
        // single-checkbox panels built the same way below.
        pnlFiltrarProduto.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarProduto.setMinimumSize(new Dimension(160, 30));
        pnlFiltrarProduto.setPreferredSize(new Dimension(160, 30));

        chkProduto.setText("Filtrar por Produto");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarProduto.add(chkProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarProduto, gridBagConstraints);

        pnlProduto.setBorder(BorderFactory.createTitledBorder(null, "Produtos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlProduto.setMinimumSize(new Dimension(470, 110));
        pnlProduto.setPreferredSize(new Dimension(470, 110));

        contatoLabel5.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(contatoLabel6, gridBagConstraints);

        // Leaving the initial code field runs a lookup with whatever number was typed, so the
        // description follows the code without a button press.
        txtProdutoInicial.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtProdutoInicialFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtProdutoInicial, gridBagConstraints);

        txtProdutoFinal.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtProdutoFinal, gridBagConstraints);

        // The description fields are read-only because only the lookup methods fill them. Each one
        // mirrors the product found for the code beside it.
        txtDescricaoProdutoInicial.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescricaoProdutoInicial, gridBagConstraints);

        txtDescricaoProdutoFinal.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(txtDescricaoProdutoFinal, gridBagConstraints);

        btnProdutoInicial.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProdutoInicial.setText("Pesquisar");
        btnProdutoInicial.setMaximumSize(new Dimension(120, 20));
        btnProdutoInicial.setMinimumSize(new Dimension(120, 20));
        btnProdutoInicial.setPreferredSize(new Dimension(120, 20));
        btnProdutoInicial.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProdutoInicialActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoInicial, gridBagConstraints);

        btnProdutoFinal.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnProdutoFinal.setText("Pesquisar");
        btnProdutoFinal.setMaximumSize(new Dimension(120, 20));
        btnProdutoFinal.setMinimumSize(new Dimension(120, 20));
        btnProdutoFinal.setPreferredSize(new Dimension(120, 20));
        btnProdutoFinal.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The large weights on the last cell in column 2 and row 3 take up all the spare space in
        // pnlProduto. With NORTHWEST anchors, this keeps the labels, fields and buttons packed in
        // the top-left corner when the panel grows.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(btnProdutoFinal, gridBagConstraints);

        contatoLabel7.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(contatoLabel7, gridBagConstraints);

        contatoLabel8.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlProduto.add(contatoLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(pnlProduto, gridBagConstraints);

        pnlGrafico.setBorder(BorderFactory.createTitledBorder(""));
        pnlGrafico.setMinimumSize(new Dimension(160, 30));
        pnlGrafico.setPreferredSize(new Dimension(160, 30));

        chkGrafico.setText("Imprimir Gráfico");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlGrafico.add(chkGrafico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlGrafico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // weighty 1.0 on the last row gives it the leftover vertical space, so the rows above stay
        // together at the top of the panel.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        chcFiltrarDatas.setText("Filtrar Datas");
        add(chcFiltrarDatas, new GridBagConstraints());

        pnlDatas.setBorder(BorderFactory.createTitledBorder(null, "Datas", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDatas.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        pnlDatas.add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlDatas.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(pnlDatas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(pnlEmpresa, gridBagConstraints);

        pnlFiltrarEmpresa.setBorder(BorderFactory.createTitledBorder(""));
        pnlFiltrarEmpresa.setMinimumSize(new Dimension(160, 30));
        pnlFiltrarEmpresa.setPreferredSize(new Dimension(160, 30));

        chkFiltrarEmpresa.setText("Filtrar Empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        pnlFiltrarEmpresa.add(chkFiltrarEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlFiltrarEmpresa, gridBagConstraints);
    }

    /**
     * Passes the typed value, which may be null if the field is empty, straight to the
     * initial-product lookup.
     */
    private void txtProdutoInicialFocusLost(FocusEvent evt) {
        preencherIdProdutoInicial(txtProdutoInicial.getLong());
    }

    private void txtProdutoFinalFocusLost(FocusEvent evt) {
        preencherIdProdutoFinal(txtProdutoFinal.getLong());
    }

    /**
     * Passes null instead of the typed code, so the lookup runs without an identifier. Whatever
     * product comes back fills the fields, and a null result leaves them as they were.
     */
    private void btnProdutoInicialActionPerformed(ActionEvent evt) {
        preencherIdProdutoInicial(null);
    }

    private void btnProdutoFinalActionPerformed(ActionEvent evt) {
        preencherIdProdutoFinal(null);
    }

    /**
     * Links the print panel to this class, so its validation and printing callbacks land here. The
     * dates and company panels then show or hide with their checkboxes through the checkbox
     * helper, while the product panel is handled by this class's own listener. The company range
     * finder gets the company DAO it searches with.
     */
    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        chcFiltrarDatas.addComponentToControlVisibility(pnlDatas);
        chkFiltrarEmpresa.addComponentToControlVisibility(pnlEmpresa);

        pnlEmpresa.setBaseDAO(DAOFactory.getInstance().getEmpresaDAO());
    }

    /**
     * The product panel starts hidden to match chkProduto, which starts unselected. After that,
     * habilitarPaineisProduto keeps the two in step.
     */
    private void initPanels(){
        pnlProduto.setVisible(false);
    }

    /**
     * Registers this class as chkProduto's listener. actionPerformed checks the event source, so
     * adding this listener to other widgets would not change their behaviour.
     */
    private void addEvent() {
        chkProduto.addActionListener(this);
    }

    /**
     * Prefills the final code with 9999999 and leaves the initial code empty, so turning on the
     * product filter still requires an initial code before printing. Both descriptions start with
     * a placeholder text and are disabled.
     */
    private void initFieldsproduct() {
        txtProdutoFinal.setLong(9999999L);
        txtDescricaoProdutoInicial.setText("Produto inexistente");
        txtDescricaoProdutoInicial.setEnabled(false);
        txtDescricaoProdutoFinal.setText("Produto inexistente");
        txtDescricaoProdutoFinal.setEnabled(false);
    }

    /**
     * Finds the product for the given identifier and, if one comes back, writes its code and name
     * into the initial fields. A not-found result only replaces the description with an error text
     * and keeps the typed code, so validation still sees a code. A service error or an inactive
     * product logs the exception and shows a dialog, leaving both fields unchanged.
     */
    public void preencherIdProdutoInicial(Long id) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(id);
            if (produto != null) {
                produtoInicialToScreen(produto);
            }
        } catch (ProdutoNotFoundException ex) {
            txtDescricaoProdutoInicial.setText("Produto inicial inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto inativo.");
        }
    }

    /**
     * Same flow as the initial lookup, but for the final fields. For example, typing a code with
     * no matching product leaves that code in txtProdutoFinal and shows "Produto final
     * inexistente!" as its description.
     */
    public void preencherIdProdutoFinal(Long id) {
        try {
            Produto produto = ProdutoUtilities.findProdutoPorIdentificador(id);
            if (produto != null) {
                produtoFinalToScreen(produto);
            }
        } catch (ProdutoNotFoundException ex) {
            txtDescricaoProdutoFinal.setText("Produto final inexistente!");
            logger.error(ex.getClass(), ex);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o produto.");
        } catch (ProdutoNotActiveException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Produto inativo.");
        }
    }

    /**
     * Writes back the found product's own identifier as well as its name, so the code field holds
     * the stored identifier and not just what was typed. A null product clears both fields.
     */
    private void produtoFinalToScreen(Produto produto) {
        if (produto != null) {
            txtProdutoFinal.setLong(produto.getIdentificador());
            txtDescricaoProdutoFinal.setText(produto.getNome());
        } else {
            clearProdutoFinal();
        }
    }

    /**
     * Empties both the code and the description, which leaves the code null for the checks in
     * isValidBeforePrint.
     */
    private void clearProdutoFinal() {
        txtProdutoFinal.clear();
        txtDescricaoProdutoFinal.clear();
    }

    /**
     * Mirror of produtoFinalToScreen for the initial fields. A non-null product sets the code and
     * name, and null clears both.
     */
    private void produtoInicialToScreen(Produto produto) {
        if (produto != null) {
            txtProdutoInicial.setLong(produto.getIdentificador());
            txtDescricaoProdutoInicial.setText(produto.getNome());
        } else {
            clearProdutoInicial();
        }
    }

    private void clearProdutoInicial() {
        txtProdutoInicial.clear();
        txtDescricaoProdutoInicial.clear();
    }

    /**
     * Only chkProduto is handled. Any other source is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkProduto)) {
            habilitarPaineisProduto();
        }
    }

    /**
     * Checks each enabled filter in turn: product, then dates, then company. At the first problem
     * it shows a message and returns false, and it returns true only when every enabled filter
     * passes. Product codes are compared with a strict less-than, so initial 50 with final 20 is
     * rejected, while 20 and 20 passes. Disabled filters are not checked at all, whatever their
     * fields contain.
     */
    @Override
    public boolean isValidBeforePrint(String name) {

        if (chkProduto.isSelected()) {
            if (txtProdutoInicial.getLong() == null) {
                DialogsHelper.showError("O Campo Produto Inicial é obrigatório!");
                txtProdutoInicial.requestFocus();
                return false;
            }
            if (txtProdutoFinal.getLong() == null) {
                DialogsHelper.showError("O Campo Produto Final é obrigatório!");
                txtProdutoFinal.requestFocus();
                return false;
            }
            // Both getLong calls are known to be non-null here, because the two checks above
            // return early otherwise. This makes the auto-unboxing comparison safe.
            if (txtProdutoFinal.getLong() < txtProdutoInicial.getLong()) {
                DialogsHelper.showError("O Campo Produto Inicial não pode ser maior que o Campo Produto Final!");
                return false;
            }
        }

        if (chcFiltrarDatas.isSelected()) {
            if (txtDataInicial.getCurrentDate() == null) {
                DialogsHelper.showError("O Campo Data Inicial é obrigatório!");
                txtDataInicial.requestFocus();
                return false;
            }
            if (txtDataFinal.getCurrentDate() == null) {
                DialogsHelper.showError("O Campo Data Final é obrigatório!");
                txtDataFinal.requestFocus();
                return false;
            }
            // Date.before is strict, so an initial date equal to the final date is accepted. Only
            // a final date earlier than the initial one is refused.
            if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
                DialogsHelper.showError("O Campo Data Inicial não pode ser maior que o Campo Data Final!");
                return false;
            }
        }

        if (chkFiltrarEmpresa.isSelected()) {
            if ((pnlEmpresa.getIdentificadorCodigoInicial() == null) || (pnlEmpresa.getIdentificadorCodigoFinal() == null)) {
                DialogsHelper.showError("Informe campo de Empresa Inicial e Empresa Final!");
                return false;
            } else if ((Long) pnlEmpresa.getIdentificadorCodigoInicial() > (Long) pnlEmpresa.getIdentificadorCodigoFinal()) {
                DialogsHelper.showError("O Identificador da Empresa Inicial deve ser menor que o Identificador da Empresa Final!");
                return false;
            }
        }

        return true;
    }

    /**
     * Builds the report parameter map from the widgets. Product and company bounds are set to null
     * when their filters are off. The dates are always sent as typed, and the FILTRAR_DATA flag
     * tells the report whether to use them. The options service receives the same map together
     * with the selected menu node before the export runs, and op is passed through unchanged. An
     * ExceptionService from either step is logged and shown as one generic error.
     */
    @Override
    public void print(String name, int op) {
        try {
            HashMap r = new HashMap();
            r.put("FILTRAR_PRODUTO", chkProduto.isSelectedFlag());
            r.put("ID_PRODUTO_INICIAL", chkProduto.isSelected() ? txtProdutoInicial.getLong() : null);
            r.put("ID_PRODUTO_FINAL", chkProduto.isSelected() ? txtProdutoFinal.getLong() : null);
            r.put("FILTRAR_DATA", chcFiltrarDatas.isSelectedFlag());
            r.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            r.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            r.put("P_FILTRAR_EMPRESA", chkFiltrarEmpresa.isSelectedFlag());
            r.put("P_EMPRESA_INICIAL", chkFiltrarEmpresa.isSelected() ? pnlEmpresa.getIdentificadorCodigoInicial() : null);
            r.put("P_EMPRESA_FINAL", chkFiltrarEmpresa.isSelected() ? pnlEmpresa.getIdentificadorCodigoFinal() : null);
            r.put("IMPRIMIR_GRAFICO", chkGrafico.isSelectedFlag());

            // The options service is called by the operation name "setarParametrosRelatorio"
            // through a request context. It receives the map under "params" and the current menu
            // node under "nodo".
            ServiceFactory.getServiceOpcoesRelatorio().execute(CoreRequestContext.newInstance().setAttribute("params", r).setAttribute("nodo", MenuDispatcher.getSelectedNodo()), "setarParametrosRelatorio");
            RelatorioService.exportHibernate(getReport(), r, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * CoreReportUtil is first initialised with the logged-in company, and only then is the reports
     * path read. The result is that path followed by manufatura, linhaproducao, listagens and
     * listagemcompcustoproduto, joined with the platform separator, ending in
     * LISTAGEM_COMPOSICAO_PRODUTO.jasper.
     */
    private String getReport() {
        CoreReportUtil.instance(StaticObjects.getLogedEmpresa());
        return CoreReportUtil.getPathReports() + File.separator + "manufatura" + File.separator + "linhaproducao" +
                File.separator + "listagens" + File.separator + "listagemcompcustoproduto" + File.separator +
                "LISTAGEM_COMPOSICAO_PRODUTO.jasper";
    }

    /**
     * Shows the product panel only while chkProduto is selected. Hiding it does not clear the
     * codes, but print sends null bounds whenever the checkbox is off, so leftover values never
     * reach the report.
     */
    private void habilitarPaineisProduto() {
        if (chkProduto.isSelected()) {
            pnlProduto.setVisible(true);
        } else {
            pnlProduto.setVisible(false);
        }
    }

}
