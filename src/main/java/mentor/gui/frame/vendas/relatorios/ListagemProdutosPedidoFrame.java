/*
 * Swing panel that gathers a date range, a product id range and a per-line aliquot flag, then
 * exports a Jasper listing through RelatorioService. Product bounds are filled in two ways that
 * meet in preencherIdProdutoInicial/preencherIdProdutoFinal: leaving an id field looks the product
 * up by primary key, and the Pesquisar buttons open a finder dialog. Either way, a found product
 * writes its id and name back to the screen. The text fields are the only state.
 * isValidBeforePrint checks them field by field, and print reads them again to build the report
 * parameter map.
 */
package mentor.gui.frame.vendas.relatorios;

import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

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
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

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
 * One object handles its own buttons, id fields and print panel, and sorts events by comparing the
 * source reference. Any new control must be registered in initComponents and also added as a
 * branch in actionPerformed or focusLost.
 */
public class ListagemProdutosPedidoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {


    /**
     * Logger keyed by the runtime class, so a subclass logs under its own name.
     */
    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnProdutoFinal;
    private ContatoButton btnProdutoInicial;
    private ContatoCheckBox chkAliquota;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel11;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel4;
    /**
     * Supplies the print actions. The constructor registers this panel as its PrintReportListener,
     * so print and isValidBeforePrint run as its callbacks.
     */
    private PrintReportPanel printReportPanel1;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    /**
     * Lower product bound, sent as P_ID_INICIAL. It holds whatever id was typed or picked, whether
     * or not a product was found.
     */
    private ContatoLongTextField txtIdProdutoFinal;
    /**
     * Upper product bound, sent as P_ID_FINAL.
     */
    private ContatoLongTextField txtIdProdutoInicial;
    /**
     * Display-only product name for the upper bound. Its text is never read back when printing.
     */
    private ContatoTextField txtProdutoFinalDescricao;
    private ContatoTextField txtProdutoInicialDescricao;


    /**
     * Every field is null until initComponents runs, so it must come before the listener
     * registration and the defaults below.
     */
    public ListagemProdutosPedidoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        this.putClientProperty("ACCESS", -10);
        this.txtProdutoInicialDescricao.setEnabled(false);
        this.txtProdutoFinalDescricao.setEnabled(false);
        // The defaults span ids 0 to 9999999, so an untouched form lists every product id in that
        // range. No lookup runs for them, so the description fields keep placeholder text.
        this.txtIdProdutoInicial.setLong(0L);
        this.txtIdProdutoFinal.setLong(9999999L);
        this.txtProdutoInicialDescricao.setText("Produto inexistente");
        this.txtProdutoFinalDescricao.setText("Produto inexistente");
    }

    /**
     * Builds the layout top to bottom on a GridBagLayout: date panel, product filter panel at
     * gridy 1, aliquot checkbox at gridy 2, report closing block at gridy 3 and print panel at
     * gridy 4. Only focus and action listeners are attached here.
     */
    private void initComponents() {
        contatoPanel1 = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel4 = new ContatoPanel();
        contatoLabel8 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtIdProdutoInicial = new ContatoLongTextField();
        txtIdProdutoFinal = new ContatoLongTextField();
        txtProdutoInicialDescricao = new ContatoTextField();
        txtProdutoFinalDescricao = new ContatoTextField();
        btnProdutoInicial = new ContatoButton();
        btnProdutoFinal = new ContatoButton();
        contatoLabel10 = new ContatoLabel();
        contatoLabel11 = new ContatoLabel();
        completaFechoRelatorioFrame1 = new CompletaFechoRelatorioFrame();
        chkAliquota = new ContatoCheckBox();




        setLayout(new GridBagLayout());

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Data Atendimento", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        contatoLabel1.setText(" Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 1, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtDataFinal, gridBagConstraints);

        // Default constraints put the date panel in the first free cell. As the first component
        // added to the outer grid, it ends up above the rows that have explicit gridy values.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The print panel is the only outer component with vertical weight, so surplus height goes
        // to its row. Anchor NORTH keeps the panel at the top of that row instead of centred.
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        contatoPanel4.setBorder(BorderFactory.createTitledBorder(null, "Filtros Produtos", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        contatoPanel4.setMinimumSize(new Dimension(500, 115));
        contatoPanel4.setPreferredSize(new Dimension(500, 115));

        contatoLabel8.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        contatoLabel9.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel9, gridBagConstraints);

        // Registers this as focus listener, so leaving the field triggers a product lookup through
        // focusLost.
        txtIdProdutoInicial.addFocusListener(this);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtIdProdutoInicial, gridBagConstraints);

        txtIdProdutoFinal.addFocusListener(this);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtIdProdutoFinal, gridBagConstraints);

        txtProdutoInicialDescricao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Spanning eleven columns (1 to 11) leaves column 12 free for the search button on the
        // same row.
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtProdutoInicialDescricao, gridBagConstraints);

        txtProdutoFinalDescricao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(txtProdutoFinalDescricao, gridBagConstraints);

        btnProdutoInicial.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoInicial.setText("Pesquisar");
        btnProdutoInicial.setMinimumSize(new Dimension(109, 18));
        btnProdutoInicial.setPreferredSize(new Dimension(109, 18));
        btnProdutoInicial.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnProdutoInicial, gridBagConstraints);

        btnProdutoFinal.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnProdutoFinal.setText("Pesquisar");
        btnProdutoFinal.setMinimumSize(new Dimension(109, 18));
        btnProdutoFinal.setPreferredSize(new Dimension(109, 18));
        btnProdutoFinal.addActionListener(this);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 12;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This button is the only child of contatoPanel4 with non-zero weights, so all spare space
        // goes to its column and row. That pushes the whole grid toward the top-left; any positive
        // value would act the same.
        gridBagConstraints.weightx = 11.0;
        gridBagConstraints.weighty = 11.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(btnProdutoFinal, gridBagConstraints);

        contatoLabel10.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel4.add(contatoLabel10, gridBagConstraints);

        contatoLabel11.setText("Produto");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel4.add(contatoLabel11, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        add(contatoPanel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chkAliquota.setText("Exibir Alíquota a cada Linha");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chkAliquota, gridBagConstraints);

    }

    /**
     * Sources are compared by reference; events from any other component fall through both
     * branches and are ignored.
     */
    @Override
    public void actionPerformed(ActionEvent evt) {
        if (evt.getSource() == btnProdutoInicial) {
            btnProdutoInicialActionPerformed(evt);
        } else if (evt.getSource() == btnProdutoFinal) {
            btnProdutoFinalActionPerformed(evt);
        }
    }

    @Override
    public void focusGained(FocusEvent evt) {
    }

    /**
     * Fires on every focus loss, even if the id is unchanged, so each exit from an id field
     * repeats the database lookup.
     */
    @Override
    public void focusLost(FocusEvent evt) {
        if (evt.getSource() == txtIdProdutoInicial) {
            txtIdProdutoInicialFocusLost(evt);
        } else if (evt.getSource() == txtIdProdutoFinal) {
            txtIdProdutoFinalFocusLost(evt);
        }
    }

    /**
     * The field's current value goes straight to the lookup. If getLong yields null,
     * preencherIdProdutoInicial takes its finder branch, as if the search button had been pressed.
     */
    private void txtIdProdutoInicialFocusLost(FocusEvent evt) {
        preencherIdProdutoInicial(txtIdProdutoInicial.getLong());
    }

    private void txtIdProdutoFinalFocusLost(FocusEvent evt) {
        preencherIdProdutoFinal(txtIdProdutoFinal.getLong());
    }

    /**
     * Passing null selects the finder-dialog branch instead of a primary-key lookup.
     */
    private void btnProdutoInicialActionPerformed(ActionEvent evt) {
        preencherIdProdutoInicial(null);
    }

    private void btnProdutoFinalActionPerformed(ActionEvent evt) {
        preencherIdProdutoFinal(null);
    }

    /**
     * Builds the parameter map from the screen and hands it with op to RelatorioService.exportSQL.
     * Only ExceptionService is caught, where it is logged and reported in a dialog; other
     * exceptions propagate to the caller.
     */
    @Override
    public void print(String name, int op) {
        try {
            // Turns the checkbox into the EXIBIR parameter: checked gives 1, unchecked gives 0.
            Integer exibir = null;
            if (chkAliquota.isSelected()) {
                exibir = 1;
            } else {
                exibir = 0;
            }
            HashMap r = new HashMap();
            r.put("P_DATA_INICIAL", txtDataInicial.getCurrentDate());
            r.put("P_DATA_FINAL", txtDataFinal.getCurrentDate());
            r.put("P_ID_INICIAL", txtIdProdutoInicial.getLong());
            r.put("P_ID_FINAL", txtIdProdutoFinal.getLong());
            // The company id comes from the logged-in session, not from the form, so the same
            // screen filters by whichever company is active.
            r.put("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            r.put("EXIBIR", exibir);
            r.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // The report file name is joined straight onto the listing directory path, with no
            // separator added here.
            RelatorioService.exportSQL(CoreReportUtil.getPathListagens() + "LISTAGEM_PRODUTO_PEDIDO.jasper", r, op);
        } catch (ExceptionService ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao gerar o Relatório.");
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing a message and
     * focusing the field to correct. Dates with start the 10th and end the 5th fail the third
     * check, with focus on the final date. Identical start and end dates pass, because before is
     * strict.
     */
    @Override
    public boolean isValidBeforePrint(String name) {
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
        // Both dates are known to be non-null here, because the two checks above return first.
        // Reordering them would let a null reach before.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("Data Inicial deve ser menor ou igual a Data Final.");
            txtDataFinal.requestFocus();
            return false;
        }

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
        // Comparing the two Long values unboxes them. The null checks just above must stay before
        // this line, or a blank field would throw NullPointerException. Example: initial 100 and
        // final 50 is rejected, while 50 and 50 is accepted.
        if (txtIdProdutoFinal.getLong() < txtIdProdutoInicial.getLong()) {
            DialogsHelper.showError("Produto Inicial deve ser menor ou igual ao Produto Final.");
            txtIdProdutoFinal.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * With an id, the product is fetched by primary key; with null, FinderFrame.findOne lets the
     * user pick one. A null result from either path only changes the description text. The id
     * field keeps its previous value, so that value is still used as the bound.
     */
    public void preencherIdProdutoInicial(Long id) {
        try {
            Produto produto = null;
            if (id != null) {
                produto = (Produto) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getProdutoDAO(), id);
            } else {
                produto = (Produto) FinderFrame.findOne(DAOFactory.getInstance().getProdutoDAO());
            }
            if (produto != null) {
                produtoInicialToScreen(produto);
            } else {
                txtProdutoInicialDescricao.setText("Produto inicial inexistente!");
            }
        } catch (ExceptionService ex) {
            // Lookup failures are logged with the exception class and shown as a generic dialog.
            // The fields stay as they were.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Produto.");
        }
    }

    /**
     * Mirror of preencherIdProdutoInicial for the upper bound, differing only in the target fields
     * and the not-found message.
     */
    public void preencherIdProdutoFinal(Long id) {
        try {
            Produto produto = null;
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
     * Writes the product's identifier back, so a product picked in the finder replaces whatever id
     * was typed. The name fills the read-only description.
     */
    private void produtoFinalToScreen(Produto produto) {
        txtIdProdutoFinal.setLong(produto.getIdentificador());
        txtProdutoFinalDescricao.setText(produto.getNome());
    }

    /**
     * Same as produtoFinalToScreen, but for the lower-bound fields.
     */
    private void produtoInicialToScreen(Produto produto) {
        txtIdProdutoInicial.setLong(produto.getIdentificador());
        txtProdutoInicialDescricao.setText(produto.getNome());
    }
}
