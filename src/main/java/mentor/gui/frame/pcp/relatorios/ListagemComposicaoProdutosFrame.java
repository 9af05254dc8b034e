/*
 * Builds a Swing filter screen for a product composition listing and exports that listing from a
 * compiled Jasper report. The constructor creates the widgets, sets default field values, hooks
 * this panel to its print panel and to the product checkbox, and starts with the product range
 * hidden. Each end of the product range is filled by a lookup, either of the id typed into the
 * field when it loses focus or of a null id when its search button is pressed; the lookup writes
 * the found id and name back. As the print listener, isValidBeforePrint checks the range, and
 * print turns both checkboxes and the range into report parameters.
 */
package mentor.gui.frame.pcp.relatorios;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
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
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.service.impl.RelatorioService;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemComposicaoProdutosFrame extends JPanel implements PrintReportListener, ActionListener {

    /**
     * The calls run in this order because every later step reads fields that initComponents
     * creates. initFieldsproduct then sets the defaults, initPropriets registers the print
     * listener, initPanels hides the range panel, and addEvent wires the checkbox that shows it
     * again.
     */
    public ListagemComposicaoProdutosFrame() {
        initComponents();
        initFieldsproduct();
        initPropriets();
        initPanels();
        addEvent();
    }
    /**
     * Each lookup and export failure caught in this class is logged here before any dialog is
     * shown.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnProdutoFinal;
    private ContatoButton btnProdutoInicial;
    private ContatoCheckBox chkGrafico;
    private ContatoCheckBox chkProduto;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoPanel pnlFiltrarProduto;
    private ContatoPanel pnlGrafico;
    private ContatoPanel pnlProduto;
    private PrintReportPanel printReportPanel1;
    private ContatoTextField txtDescricaoProdutoFinal;
    private ContatoTextField txtDescricaoProdutoInicial;
    /**
     * Starts at 9999999 (set in initFieldsproduct), so the range has a high upper bound until a
     * product is chosen.
     */
    private ContatoLongTextField txtProdutoFinal;
    /**
     * Starts empty, so validation rejects printing with the product filter on until an initial
     * product is entered.
     */
    private ContatoLongTextField txtProdutoInicial;

    /**
     * Stacks the sections in column 0 of this panel, rows 1 to 5: filter checkbox, product range,
     * chart checkbox, closing text panel and print panel. The range itself is a small grid inside
     * pnlProduto, with id, description and search button per row.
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

        this.setLayout(new GridBagLayout());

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
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.add(pnlFiltrarProduto, gridBagConstraints);

        pnlProduto.setBorder(BorderFactory.createTitledBorder(null, "Produtos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlProduto.setMinimumSize(new Dimension(470, 120));
        pnlProduto.setPreferredSize(new Dimension(470, 120));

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

        // Leaving the field triggers the lookup with whatever id it holds, which may be null when
        // the field is empty.
        txtProdutoInicial.addFocusListener(new FocusAdapter() {
            @Override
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
            @Override
            public void focusLost(FocusEvent evt) {
                txtProdutoFinalFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlProduto.add(txtProdutoFinal, gridBagConstraints);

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

        btnProdutoInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoInicial.setText("Pesquisar");
        btnProdutoInicial.setMaximumSize(new Dimension(120, 20));
        btnProdutoInicial.setMinimumSize(new Dimension(120, 20));
        btnProdutoInicial.setPreferredSize(new Dimension(120, 20));
        // The button passes a null id to the same lookup the focus listener uses, so both ways of
        // choosing a product share one code path.
        btnProdutoInicial.addActionListener(new ActionListener() {
            @Override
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

        btnProdutoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoFinal.setText("Pesquisar");
        btnProdutoFinal.setMaximumSize(new Dimension(120, 20));
        btnProdutoFinal.setMinimumSize(new Dimension(120, 20));
        btnProdutoFinal.setPreferredSize(new Dimension(120, 20));
        btnProdutoFinal.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnProdutoFinalActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This cell is the only one in pnlProduto given weight, so it takes all spare space. With
        // every cell anchored NORTHWEST, the rest of the grid stays packed in the top-left corner.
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
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        this.add(pnlProduto, gridBagConstraints);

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
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        this.add(pnlGrafico, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        this.add(completaFechoRelatorioFrame1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The only vertical weight on this panel, so spare height goes below the print panel and
        // the sections above stay at the top.
        gridBagConstraints.weighty = 1.0;
        this.add(printReportPanel1, gridBagConstraints);
    }

    private void txtProdutoInicialFocusLost(FocusEvent evt) {
        // An empty field yields null here, so tabbing out of a blank field follows the same path
        // as pressing the search button.
        preencherIdProdutoInicial(txtProdutoInicial.getLong());
    }

    private void txtProdutoFinalFocusLost(FocusEvent evt) {
        preencherIdProdutoFinal(txtProdutoFinal.getLong());
    }

    private void btnProdutoInicialActionPerformed(ActionEvent evt) {
        preencherIdProdutoInicial(null);
    }

    private void btnProdutoFinalActionPerformed(ActionEvent evt) {
        preencherIdProdutoFinal(null);
    }

    private void initPropriets() {
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
    }

    private void initPanels() {
        pnlProduto.setVisible(false);
    }

    private void addEvent() {
        chkProduto.addActionListener(this);
    }

    private void initFieldsproduct() {
        // A wide default upper bound means that filling only the initial product still gives a
        // valid range, as long as its id is 9999999 or less.
        txtProdutoFinal.setLong(9999999L);
        // Both descriptions are read-only and disabled. They only show the result of a lookup,
        // never user input.
        txtDescricaoProdutoInicial.setText("Produto inexistente");
        txtDescricaoProdutoInicial.setEnabled(false);
        txtDescricaoProdutoFinal.setText("Produto inexistente");
        txtDescricaoProdutoFinal.setEnabled(false);
    }

    /**
     * Looks up the product and, on success, writes its id and name back to the initial fields. A
     * null result leaves the screen unchanged, because the null check here means
     * produtoInicialToScreen never reaches its clearing branch from this path. On a not-found
     * error only the description changes, so a typed id that matches no product stays in the field
     * and still passes isValidBeforePrint. Service errors and inactive products show a dialog and
     * leave both fields as they were.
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
     * Mirrors preencherIdProdutoInicial for the upper end of the range and writes to the final
     * fields. It has the same rule that a not-found id keeps the typed number and changes only the
     * description.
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
     * Copying the product's own identifier back normalises the field to the id the lookup
     * returned, and the name fills the read-only description.
     */
    private void produtoFinalToScreen(Produto produto) {
        if (produto != null) {
            txtProdutoFinal.setLong(produto.getIdentificador());
            txtDescricaoProdutoFinal.setText(produto.getNome());
        } else {
            // Empties both the id and the description, so a later validation reports the final
            // product as missing.
            clearProdutoFinal();
        }
    }

    private void clearProdutoFinal() {
        txtProdutoFinal.clear();
        txtDescricaoProdutoFinal.clear();
    }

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
     * Only chkProduto is registered with this listener (in addEvent), but the source check keeps
     * other sources from toggling the panel.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(chkProduto)) {
            habilitarPaineisProduto();
        }
    }

    /**
     * The report name is ignored. With the filter unticked the method returns true whatever the
     * fields hold. With it ticked, both ids must be present and final must not be below initial.
     * For example, initial 50 and final 20 fails because 20 < 50, while 50 and 50 passes and
     * selects a single product. Only the missing-field errors move the focus.
     */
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
            // The earlier null checks make the unboxing in this comparison safe from a
            // NullPointerException.
            if (txtProdutoFinal.getLong() < txtProdutoInicial.getLong()) {
                DialogsHelper.showError("O Campo Produto Inicial não pode ser maior que o Campo Produto Final!");
                return false;
            }
        }
        return true;
    }

    public void print(String name, int op) {
        try {
            // Parameter names must match those declared in the Jasper report, because the export
            // passes the map to it as is.
            HashMap r = new HashMap<String, Object>();
            // The checkbox state is sent as a number rather than a boolean, taken from
            // isSelectedFlag.
            r.put("FILTRAR_PRODUTO", chkProduto.isSelectedFlag().intValue());
            // Ids are narrowed from long to int. Values up to Integer.MAX_VALUE, such as the
            // default 9999999, pass unchanged, and larger ids wrap. With the filter off, null is
            // sent even though the fields may still hold values from an earlier selection.
            r.put("ID_PRODUTO_INICIAL", (chkProduto.isSelected()) ? txtProdutoInicial.getLong().intValue() : null);
            r.put("ID_PRODUTO_FINAL", (chkProduto.isSelected()) ? txtProdutoFinal.getLong().intValue() : null);
            r.put("IMPRIMIR_GRAFICO", chkGrafico.isSelectedFlag().intValue());
            // The report file is resolved under the listings path from CoreReportUtil, and op is
            // passed through unchanged to select the export mode.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_COMPOSICAO_PRODUTO.jasper", r, op);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    /**
     * Only changes visibility. Values already entered stay in the fields while hidden, and print
     * ignores them because it checks chkProduto, not visibility.
     */
    private void habilitarPaineisProduto() {
        if (chkProduto.isSelected()) {
            pnlProduto.setVisible(true);
        } else {
            pnlProduto.setVisible(false);
        }
    }
}
